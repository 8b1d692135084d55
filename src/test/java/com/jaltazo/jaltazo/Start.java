/*
 * Launches the LoginOtp activity under Robolectric against the test portal, announces the portal's
 * API url, and dumps the visible text of the window's view tree to standard output as an indented
 * outline.
 */
package com.jaltazo.jaltazo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltazo.jaltazo.Login.LoginOtp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see the README): the portal stand-in, then the launcher activity under
 * Robolectric, printing what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTestBase {

    @Test
    public void start() {
        Activity a = Robolectric.buildActivity(LoginOtp.class).setup().get();
        System.out.println("== " + a.getClass().getSimpleName() + " (portal at " + portal.apiUrl() + ")");
        print(a.getWindow().getDecorView(), "");
    }

    /**
     * Walks the tree depth first, adding one space of indent per level. A view that is not VISIBLE
     * is skipped together with all its children. An empty EditText still prints its hint, e.g.
     * hint "Phone" gives " [Phone]" after the indent.
     */
    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String hint = v instanceof EditText && t.getHint() != null ? " [" + t.getHint() + "]" : "";
            if (t.getText().length() > 0 || !hint.isEmpty()) System.out.println(indent + t.getText() + hint);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }
}

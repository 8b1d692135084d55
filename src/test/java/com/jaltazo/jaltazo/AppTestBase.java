package com.jaltazo.jaltazo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Retrofit.EndPoint;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import portal.Portal;

/** Starts the portal stand-in once, loads its store afresh before each test and points the app at it. */
public abstract class AppTestBase {
    protected static Portal portal;
    protected static final String MOBILE = "9876543210";

    @Before
    public void startPortal() throws Exception {
        if (portal == null) {
            portal = new Portal(new File("stubs/portal"), 0);
        } else {
            portal.reset();
        }
        EndPoint.BASE_URL = portal.apiUrl();
        // on a device FirebaseInitProvider does this from the manifest before the app starts
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    /** Runs the main looper until the condition holds (Retrofit posts its callbacks there). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** The state a finished login leaves: the token and number, and the first child chosen. */
    protected static MySharedPreference loggedIn(String studentId) {
        MySharedPreference prefs = new MySharedPreference(RuntimeEnvironment.getApplication());
        prefs.putPreferenceString(MySharedPreference.TOKEN_ID, portal.issueToken(MOBILE));
        prefs.putPreferenceString(MySharedPreference.Mobile_Number, MOBILE);
        prefs.putPreferenceString(MySharedPreference.STUDENT_ID, studentId);
        return prefs;
    }

    /** Lays a list out (Robolectric draws no frames by itself) and returns its row's view. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}

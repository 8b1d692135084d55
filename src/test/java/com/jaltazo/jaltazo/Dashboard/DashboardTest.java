/*
 * Checks how the dashboard's child list and the shared preferences stay in step. The first loaded
 * child is stored as the current student. A tap on another row stores that child and renames the
 * header. A child picked in the main activity's own list shows on the dashboard once the dashboard
 * resumes. Both activities read and write the same MySharedPreference store, and that store is
 * what links them.
 */
package com.jaltazo.jaltazo.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.hdodenhof.circleimageview.CircleImageView;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTestBase {

    @Test
    public void listsTheChildrenAndStoresThePickedOne() {
        MySharedPreference prefs = loggedIn("");
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView children = d.findViewById(R.id.rv_children);
        // Setup returning is not enough: the test reads the rows and the header only once both
        // rows and the name view are there.
        waitFor(() -> children.getChildCount() == 2 && d.findViewById(R.id.txt_user_name) != null);
        assertEquals("S1001", prefs.getPreferenceString(MySharedPreference.STUDENT_ID));
        assertEquals("Anika Raman", ((TextView) d.findViewById(R.id.txt_user_name)).getText().toString());

        children.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs the tasks the click posted to the main looper, so the stored id and the header
        // change before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("S1002", prefs.getPreferenceString(MySharedPreference.STUDENT_ID));
        assertEquals("Arjun Raman", ((TextView) d.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void showsTheChildPickedInTheMenuOnComingBack() {
        MySharedPreference prefs = loggedIn("");
        ActivityController<Dashboard> c = Robolectric.buildActivity(Dashboard.class).setup();
        Dashboard d = c.get();
        RecyclerView children = d.findViewById(R.id.rv_children);
        waitFor(() -> d.findViewById(R.id.txt_user_name) != null);
        // Stops the dashboard without destroying it, so this same instance and its views are
        // checked after the restart below.
        c.pause().stop();

        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menuChildren = m.findViewById(R.id.rv_children);
        waitFor(() -> menuChildren.getChildCount() == 2);
        menuChildren.findViewHolderForAdapterPosition(1).itemView.performClick();
        // On the restart the dashboard must pick up the child chosen in the menu: the header
        // changes to the second child and that row's image gets the orange border.
        c.restart().start().resume();
        waitFor(() -> "Arjun Raman".equals(((TextView) d.findViewById(R.id.txt_user_name)).getText().toString()));
        CircleImageView picked = row(children, 1).findViewById(R.id.child_1);
        assertEquals(d.getResources().getColor(R.color.orange), picked.getBorderColor());
    }
}

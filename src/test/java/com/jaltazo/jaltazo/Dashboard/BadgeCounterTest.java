/*
 * Checks the dashboard's per-tile badges after two pushes arrive before it opens. push delivers
 * each notification. The dashboard is built through a controller so it can be paused and resumed.
 * The test expects only the homework and school badges to show, and the homework badge to be gone
 * once its tile is tapped and the screen resumes.
 */
package com.jaltazo.jaltazo.Dashboard;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.jaltazo.jaltazo.Notification.PushTest.push;

@RunWith(RobolectricTestRunner.class)
public class BadgeCounterTest extends AppTestBase {

    @Test
    public void aPushRaisesOnlyItsTilesBadgeUntilTheTileIsOpened() {
        loggedIn("");
        push("35", "Maths homework");
        push("42", "Sports day");
        // Kept as a controller so that pause and resume can be played after the tile tap.
        ActivityController<Dashboard> c = Robolectric.buildActivity(Dashboard.class).setup();
        Dashboard d = c.get();
        waitFor(() -> d.findViewById(R.id.daily_hw_layout) != null);
        assertEquals(View.VISIBLE, d.findViewById(R.id.daily_hw_layout).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.daily_school_layout).getVisibility());
        // No push went to the message tile, so its badge stays hidden.
        assertEquals(View.GONE, d.findViewById(R.id.daily_message_layout).getVisibility());

        d.findViewById(R.id.home_work_layout).performClick();
        // Pausing and resuming acts like coming back from the opened screen; the badges are
        // checked after that, not straight after the click.
        c.pause().resume();
        assertEquals(View.GONE, d.findViewById(R.id.daily_hw_layout).getVisibility());
        // The school badge must survive, showing that opening one tile clears only its own count.
        assertEquals(View.VISIBLE, d.findViewById(R.id.daily_school_layout).getVisibility());
    }
}

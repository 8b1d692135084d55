/*
 * Robolectric tests of the main activity, run against the portal that AppTestBase starts or resets
 * before each test. Each test logs a student in with loggedIn, builds the activity with setup,
 * then taps a child row or a drawer entry. It then checks the next started intent, the result
 * code, or the stored preferences. waitFor runs the main looper until lists filled from network
 * responses appear.
 */
package com.jaltazo.jaltazo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.NotificationMessage;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.NotificationScreen;
import com.jaltazo.jaltazo.Food.FoodMenu;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Login.LoginOtp;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.ViewMessage.ChatGroupList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void pickingAnotherChildReturnsSix() {
        MySharedPreference prefs = loggedIn("S1001");
        // The stored child position is 0, so tapping row 1 below picks a child other than the
        // stored one.
        prefs.putPreferenceString(MySharedPreference.Child_pos, "0");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView children = m.findViewById(R.id.rv_children);
        // The portal's data for this login gives two children; the wait returns once both rows are
        // attached.
        waitFor(() -> children.getChildCount() == 2);
        children.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A change of child finishes with result 6 and stores the second child's id as STUDENT_ID.
        assertEquals(6, shadowOf(m).getResultCode());
        assertTrue(m.isFinishing());
        assertEquals("S1002", prefs.getPreferenceString(MySharedPreference.STUDENT_ID));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        loggedIn("S1001");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = m.findViewById(R.id.list_left_drawer);
        // MainActivity.screens is ordered like the drawer rows, so row i must open screens[i].
        for (int i = 0; i < MainActivity.screens.length; i++) {
            shadowOf(menu).performItemClick(i);
            Intent opened = next(m);
            assertEquals(MainActivity.screens[i].getName(), opened.getComponent().getClassName());
            // Each screen is also built with the intent it received, so a crash in its startup
            // fails this test.
            Robolectric.buildActivity((Class<? extends android.app.Activity>) MainActivity.screens[i], opened).setup();
        }
    }

    @Test
    public void logoutForgetsTheLoginAndOpensIt() {
        MySharedPreference prefs = loggedIn("S1001");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logout is the row just past the last screen, at index screens.length.
        shadowOf((ListView) m.findViewById(R.id.list_left_drawer)).performItemClick(MainActivity.screens.length);
        assertEquals("", prefs.getPreferenceString(MySharedPreference.TOKEN_ID));
        Intent login = next(m);
        assertEquals(LoginOtp.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly NEW_TASK together with CLEAR_TASK, which empties the back
        // stack so back cannot return to the logged-out screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void theMenusScreensWork() {
        // No login is set up here; the nine rows are counted straight after setup, with no
        // waitFor.
        NotificationScreen s = Robolectric.buildActivity(NotificationScreen.class).setup().get();
        assertEquals(9, ((RecyclerView) s.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        NotificationMessage n = Robolectric.buildActivity(NotificationMessage.class).setup().get();
        ((Button) n.findViewById(R.id.msgontheway)).performClick();
        assertEquals(ChatGroupList.class.getName(), next(n).getComponent().getClassName());

        FoodMenu f = Robolectric.buildActivity(FoodMenu.class).setup().get();
        TextView lunch = f.findViewById(R.id.txt_lunch);
        // Tapping lunch marks it as chosen: its text turns white while the morning text is black.
        lunch.performClick();
        assertEquals(f.getResources().getColor(R.color.white_color), lunch.getCurrentTextColor());
        assertEquals(f.getResources().getColor(R.color.black), ((TextView) f.findViewById(R.id.txt_morning)).getCurrentTextColor());
    }
}

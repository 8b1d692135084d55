/*
 * Tests the meet-staff booking screen. Picking a department fills a second spinner with its slots.
 * With a slot and a reason, the create button books the slot on the test portal and shows a
 * confirmation dialog, and that dialog's button finishes the activity. open() logs in and waits
 * for the department list, and select() sets a spinner entry and lets the looper run so the
 * spinner's listener fires. The other tests cover the refusals: with nothing picked the department
 * toast shows, and with no slot picked, including after a department with no slots or a failed
 * slot request, the date toast shows.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import com.google.gson.JsonObject;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeetStaffTest extends AppTestBase {

    private Meet_staff_activity open() {
        loggedIn("S1001");
        Meet_staff_activity a = Robolectric.buildActivity(Meet_staff_activity.class).setup().get();
        Spinner departments = a.findViewById(R.id.spinner_select_department);
        // Departments arrive after setup, so every test starts only once the spinner has its
        // adapter.
        waitFor(() -> departments.getAdapter() != null);
        return a;
    }

    /** Picks a spinner entry as a user would: the spinner tells its listener on its next layout pass. */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void bookingASlotReachesPortalAndConfirms() {
        Meet_staff_activity a = open();
        Spinner departments = a.findViewById(R.id.spinner_select_department);
        // Position 4 is the department that has slots in the test data; the tests below rely on
        // it.
        assertEquals("Class Teacher", departments.getAdapter().getItem(4));
        Spinner dates = a.findViewById(R.id.spinner_select_date);
        select(departments, 4);
        waitFor(() -> dates.getAdapter() != null);
        // Three entries come back for that department; position 2 is the slot on 2027-01-06 at
        // 11:30 AM, with its date and time text joined with no space before "Time".
        assertEquals(3, dates.getAdapter().getCount());
        assertEquals("Date:2027-01-06Time: 11:30 AM", dates.getAdapter().getItem(2));
        select(dates, 2);
        ((EditText) a.findViewById(R.id.edt_description_reason)).setText("Progress in maths");
        a.findViewById(R.id.create_msg_button).performClick();
        // The confirmation dialog appears once the booking call returns, so the portal data is
        // read only after the dialog is shown.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.appointment_schedule) != null);
        JsonObject booked = portal.data.getAsJsonArray("appointments").get(0).getAsJsonObject();
        // Spinner position 2 books the slot with id 2, the second element of the portal's
        // meet_slots array, which is now marked with the student's id.
        assertEquals(2, booked.get("meet_staff_date_id").getAsInt());
        assertEquals("Progress in maths", booked.get("reason").getAsString());
        assertEquals("S1001", portal.data.getAsJsonArray("meet_slots").get(1).getAsJsonObject().get("booked_by").getAsString());
        // Tapping the dialog's button is what finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.appointment_schedule).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bookingWithoutDepartmentOrDateIsRefused() {
        Meet_staff_activity a = open();
        // With nothing picked at all, the department check runs before the date check.
        a.findViewById(R.id.create_msg_button).performClick();
        assertEquals(a.getString(R.string.selectdepartment), ShadowToast.getTextOfLatestToast());
        Spinner departments = a.findViewById(R.id.spinner_select_department);
        Spinner dates = a.findViewById(R.id.spinner_select_date);
        select(departments, 4);
        waitFor(() -> dates.getAdapter() != null);
        // The department now has slots but none is picked, so the date toast follows.
        a.findViewById(R.id.create_msg_button).performClick();
        assertEquals(a.getString(R.string.selectdate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void departmentWithoutSlotsShowsMessageAndDropsTheEarlierSlot() {
        Meet_staff_activity a = open();
        Spinner departments = a.findViewById(R.id.spinner_select_department);
        Spinner dates = a.findViewById(R.id.spinner_select_date);
        select(departments, 4);
        waitFor(() -> dates.getAdapter() != null);
        // Picks a slot first, so the test can show that switching departments drops it.
        select(dates, 1);
        // Position 2 has no slots: the date spinner hides, the no-dates text shows, and the
        // earlier slot no longer counts, so no appointment is made.
        select(departments, 2);
        TextView none = a.findViewById(R.id.txt_nodateAvailable);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No dates are available for this department", none.getText().toString());
        assertEquals(View.GONE, dates.getVisibility());
        a.findViewById(R.id.create_msg_button).performClick();
        assertEquals(a.getString(R.string.selectdate), ShadowToast.getTextOfLatestToast());
        assertEquals(0, portal.data.getAsJsonArray("appointments").size());
    }

    @Test
    public void failedSlotCallLeavesNoEarlierDateToPick() {
        Meet_staff_activity a = open();
        Spinner departments = a.findViewById(R.id.spinner_select_department);
        Spinner dates = a.findViewById(R.id.spinner_select_date);
        select(departments, 4);
        waitFor(() -> dates.getAdapter() != null);
        select(dates, 1);
        // Removing meet_slots from the portal data makes the slot request for the next department
        // fail.
        portal.data.remove("meet_slots");
        select(departments, 2);
        // The progress dialog closing marks the end of the failed call; after it the date spinner
        // is hidden and the earlier slot cannot be booked.
        waitFor(() -> !a.progressDialog.isShowing());
        assertEquals(View.GONE, dates.getVisibility());
        a.findViewById(R.id.create_msg_button).performClick();
        assertEquals(a.getString(R.string.selectdate), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the leave flow against the test portal's JSON. Applying a leave with a date and a reason
 * adds it to the student's leave array and finishes the activity. The leave list screen then shows
 * the earlier approved entry and the new requested one. pickDate opens the date dialog from the
 * date field and confirms it. The second test checks that a missing date or a blank reason shows
 * only a toast and stores nothing.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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
public class LeaveTest extends AppTestBase {

    /**
     * Returns the student's leave array from the portal data, so the tests see exactly what the
     * activity sent.
     */
    private static JsonArray leaves(String studentId) {
        return portal.data.getAsJsonObject("students").getAsJsonObject(studentId).getAsJsonArray("leaves");
    }

    private static void pickDate(Apply_leave_activity a, int year, int month, int day) {
        a.findViewById(R.id.txt_leave_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 11 is December; picking (2026, 11, 24) is
        // expected in storage as "2026-12-24".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the positive button posted run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appliedLeaveReachesPortalAndListShowsItRequested() {
        loggedIn("S1001");
        Apply_leave_activity a = Robolectric.buildActivity(Apply_leave_activity.class).setup().get();
        pickDate(a, 2026, 11, 24);
        ((EditText) a.findViewById(R.id.edt_leave_reason)).setText("Family function");
        a.findViewById(R.id.btn_apply_leave).performClick();
        // The activity finishing marks the return of the portal call; only after it are the toast
        // and the stored entry checked.
        waitFor(a::isFinishing);
        assertEquals("Your leave request has been sent", ShadowToast.getTextOfLatestToast());
        // Index 1, because the student already has one leave at index 0, which the list below
        // shows as Approved; the new request must carry status id 25.
        JsonObject stored = leaves("S1001").get(1).getAsJsonObject();
        assertEquals("2026-12-24", stored.get("leaveDate").getAsString());
        assertEquals(25, stored.get("statusId").getAsInt());

        LeaveListActivity list = Robolectric.buildActivity(LeaveListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_leavelist);
        waitFor(() -> rv.getAdapter() != null);
        // Gives the list a real size so it lays out and binds its rows; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        View approved = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Approved", ((TextView) approved.findViewById(R.id.status_hw)).getText().toString());
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Family function", ((TextView) row.findViewById(R.id.description)).getText().toString());
        // The stored 2026-12-24 shows as "Dec 24" right after the label, with no space between
        // them.
        assertEquals("Date applied:Dec 24", ((TextView) row.findViewById(R.id.date_till_hw)).getText().toString());
        assertEquals("Leave Requested", ((TextView) row.findViewById(R.id.status_hw)).getText().toString());
    }

    @Test
    public void missingDateOrReasonIsRefused() {
        loggedIn("S1002");
        Apply_leave_activity a = Robolectric.buildActivity(Apply_leave_activity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_leave_reason)).setText("Fever");
        // No date is picked yet, so the date toast comes first even though a reason is typed.
        a.findViewById(R.id.btn_apply_leave).performClick();
        assertEquals(a.getString(R.string.selectleavedate), ShadowToast.getTextOfLatestToast());
        pickDate(a, 2026, 11, 24);
        ((EditText) a.findViewById(R.id.edt_leave_reason)).setText("  ");
        // A reason of only spaces must be refused as if it were empty.
        a.findViewById(R.id.btn_apply_leave).performClick();
        assertEquals(a.getString(R.string.enterleavereason), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Neither refused attempt may reach the portal.
        assertEquals(0, leaves("S1002").size());
    }
}

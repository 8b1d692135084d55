/*
 * Robolectric tests of the homework flow: the subjects grid, a subject's list, the detail screen,
 * uploading and attachments. Each test is checked both on screen and in portal.data afterwards.
 * subject builds Homework_regsub with the extras the grid sends and waits for its adapter. open
 * taps a row there, builds HwDescription from the started intent, and waits for result 11.
 * homework reads one entry back from the portal's JSON so a test can confirm what the app sent.
 */
package com.jaltazo.jaltazo.Dailyhomework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltazo.jaltazo.Activity.WebView_Activity;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends AppTestBase {
    /**
     * Set by subject so that open and the tests can read the intent this activity started.
     */
    private Homework_regsub regsub;


    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A subject's list as the subjects grid opens it, once loaded. */
    private Homework_regsub subject(String id, String name) {
        Intent i = new Intent().putExtra("sub_name", name).putExtra("hw_id", id);
        regsub = Robolectric.buildActivity(Homework_regsub.class, i).setup().get();
        RecyclerView rv = regsub.findViewById(R.id.rv_hw_list);
        // The test waits for an adapter to be set on the list, taken as the sign that it has
        // loaded.
        waitFor(() -> rv.getAdapter() != null);
        return regsub;
    }

    /** Taps a homework of the subject's list and waits until the detail screen has marked it read. */
    private HwDescription open(String subject, int index) {
        subject(subject, "Subject");
        row(regsub.findViewById(R.id.rv_hw_list), index).findViewById(R.id.main_layout).performClick();
        // next(regsub) is the intent the row click started, so the detail screen gets exactly the
        // extras the list sends.
        HwDescription d = Robolectric.buildActivity(HwDescription.class, next(regsub)).setup().get();
        waitFor(() -> shadowOf(d).getResultCode() == 11);
        return d;
    }

    private JsonObject homework(String subject, int index) {
        // The path is students, then S1001, then homework, then the subject id, then the index;
        // the tests read it after the app's requests and rely on it reflecting what the server
        // stored.
        return portal.data.getAsJsonObject("students").getAsJsonObject("S1001").getAsJsonObject("homework")
                .getAsJsonArray(subject).get(index).getAsJsonObject();
    }

    @Test
    public void subjectsGridShowsCountsAndOpensASubject() {
        loggedIn("S1001");
        Homework_Activity a = Robolectric.buildActivity(Homework_Activity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_homeworklist);
        waitFor(() -> rv.getAdapter() != null);
        // Three subjects are shown; Mathematics shows 1 unread, and the third row hides its badge.
        assertEquals(3, rv.getAdapter().getItemCount());
        View maths = row(rv, 0);
        assertEquals("Mathematics", text(maths, R.id.subject_name));
        assertEquals("1", text(maths, R.id.txt_count));
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.notification_layout).getVisibility());
        maths.findViewById(R.id.main_hwlayout).performClick();
        Intent i = next(a);
        assertEquals(Homework_regsub.class.getName(), i.getComponent().getClassName());
        assertEquals("Mathematics", i.getStringExtra("sub_name"));
        // The grid sends the subject id as the String extra hw_id and its name as sub_name.
        assertEquals("11", i.getStringExtra("hw_id"));
    }

    @Test
    public void subjectListShowsItsHomework() {
        loggedIn("S1001");
        subject("11", "Mathematics");
        // The toolbar title is the subject name followed by " Homefuns".
        assertEquals("Mathematics Homefuns", text(regsub.getWindow().getDecorView(), R.id.toolbar_title));
        RecyclerView rv = regsub.findViewById(R.id.rv_hw_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("Fractions worksheet", text(first, R.id.title_hw));
        // The label and the date are joined with no space after the colon.
        assertEquals("Last Date to Complete the work:Dec 22", text(first, R.id.date_till_hw));
        assertEquals("Pending", text(first, R.id.status_hw));
        assertEquals("Completed", text(row(rv, 1), R.id.status_hw));
    }

    @Test
    public void turnedScreensKeepTheirSubjectAndHomework() {
        loggedIn("S1001");
        Intent i = new Intent().putExtra("sub_name", "Mathematics").putExtra("hw_id", "11");
        // recreate() rebuilds the activity as a rotation would; the title and list must still come
        // from the extras.
        regsub = Robolectric.buildActivity(Homework_regsub.class, i).setup().recreate().get();
        RecyclerView rv = regsub.findViewById(R.id.rv_hw_list);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals("Mathematics Homefuns", text(regsub.getWindow().getDecorView(), R.id.toolbar_title));
        row(rv, 0).findViewById(R.id.main_layout).performClick();
        // The detail screen, recreated straight after setup, must still show its homework's title.
        HwDescription d = Robolectric.buildActivity(HwDescription.class, next(regsub)).setup().recreate().get();
        assertEquals("Fractions worksheet", text(d.getWindow().getDecorView(), R.id.title_hw));
    }

    @Test
    public void openingAHomeworkMarksItReadAndReturns11() {
        loggedIn("S1001");
        HwDescription d = open("11", 0);
        assertEquals("Fractions worksheet", text(d.getWindow().getDecorView(), R.id.title_hw));
        // The portal's record is checked as well as the screen, to prove the read request was
        // sent.
        assertTrue(homework("11", 0).get("read").getAsBoolean());
        // back on the subjects grid, nothing of Mathematics is unread: the total shows instead
        Homework_Activity a = Robolectric.buildActivity(Homework_Activity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_homeworklist);
        waitFor(() -> rv.getAdapter() != null);
        // The count goes from 1 before to 2 now: with nothing unread, the badge shows the
        // subject's two homeworks.
        assertEquals("2", text(row(rv, 0), R.id.txt_count));
    }

    @Test
    public void notUnderstoodReachesThePortalAndReturns21() {
        loggedIn("S1001");
        HwDescription d = open("12", 1);
        // For homework index 1 of subject 12, the not-understood checkbox is shown.
        assertEquals(View.VISIBLE, d.findViewById(R.id.checkboxlayout).getVisibility());
        ((CheckBox) d.findViewById(R.id.checkbox_hw_notunderstand)).setChecked(true);
        // Checking the box sends the request, and the dialog with the homefun button comes only
        // after the response, so the wait checks for the dialog and for that button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.homefun) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.homefun).performClick();
        assertEquals(21, shadowOf(d).getResultCode());
        assertTrue(d.isFinishing());
        // homeworkUnderstand "1" in the portal record confirms the flag reached the server.
        assertEquals("1", homework("12", 1).get("homeworkUnderstand").getAsString());
    }

    @Test
    public void uploadWithAPictureReturns15AndThePortalKeepsIt() throws Exception {
        loggedIn("S1001");
        HwDescription d = open("11", 0);
        d.findViewById(R.id.layout_upload_hw).performClick();
        Intent start = next(d);
        // The detail screen passes the homework id 101 to UploadHomework as hwid.
        assertEquals("101", start.getStringExtra("hwid"));
        UploadHomework u = Robolectric.buildActivity(UploadHomework.class, start).setup().get();
        ((EditText) u.findViewById(R.id.edt_description)).setText("All ten sums done.");
        // the picture comes through the crop picker, which asks the system picker for an image
        u.findViewById(R.id.layout_add_image).performClick();
        Intent cropStart = next(u);
        // The crop screen asks the system picker for an image. Its answer is fed back with the
        // image file, and the crop's own result is then passed on to UploadHomework, as the
        // framework would do on a device.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropStart).setup().get();
        Uri picked = Uri.fromFile(new File("stubs/portal/files/maths.png").getAbsoluteFile());
        shadowOf(crop).receiveResult(next(crop), Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(u).receiveResult(cropStart, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // One view in layout_images shows that the picture was accepted.
        assertEquals(1, ((LinearLayout) u.findViewById(R.id.layout_images)).getChildCount());

        u.findViewById(R.id.btn_submit).performClick();
        // Finishing marks the point where the upload's response has come back.
        waitFor(u::isFinishing);
        assertEquals(15, shadowOf(u).getResultCode());
        JsonObject hw = homework("11", 0);
        // The upload moves the homework's current_status_id to "24" and stores a reply with the
        // description and an image name.
        assertEquals("24", hw.get("current_status_id").getAsString());
        JsonObject reply = hw.getAsJsonArray("replies").get(0).getAsJsonObject();
        assertEquals("All ten sums done.", reply.get("description").getAsString());
        // The stored image name must lead to a non-empty uploaded file.
        assertTrue(portal.uploaded(reply.getAsJsonArray("images").get(0).getAsString()).length() > 0);

        // Result 15 is passed back to the detail screen, which must then relabel and disable its
        // button and set result 21.
        shadowOf(d).receiveResult(start, 15, null);
        Button button = d.findViewById(R.id.layout_upload_hw);
        assertEquals("Homefun Submitted", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(21, shadowOf(d).getResultCode());
    }

    @Test
    public void uploadRefusesAnEmptyDescriptionOrNoPicture() {
        loggedIn("S1001");
        // These extras match what the detail screen sends, so UploadHomework can be built without
        // it.
        Intent start = new Intent().putExtra("hwid", "101").putExtra("subject_id", "11").putExtra("Status", 1);
        UploadHomework u = Robolectric.buildActivity(UploadHomework.class, start).setup().get();
        u.findViewById(R.id.btn_submit).performClick();
        // The description is checked before the picture.
        assertEquals("Please enter a description", ShadowToast.getTextOfLatestToast());
        ((EditText) u.findViewById(R.id.edt_description)).setText("Done");
        u.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please add a picture of the homework", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen or adds a reply on the portal.
        assertFalse(u.isFinishing());
        assertEquals(0, homework("11", 0).getAsJsonArray("replies").size());
    }

    @Test
    public void anAttachmentOpensInTheWebPageScreen() {
        loggedIn("S1001");
        HwDescription d = open("11", 0);
        View attachment = row(d.findViewById(R.id.rv_homework_link), 0);
        assertEquals("Worksheet PDF", text(attachment, R.id.txt_doc));
        attachment.findViewById(R.id.document_layout).performClick();
        Intent i = next(d);
        // The expected link is portal.base followed by /files/worksheet.pdf, and the attachment's
        // intent must carry exactly that.
        String link = portal.base + "/files/worksheet.pdf";
        assertEquals(link, i.getStringExtra("url"));
        WebView_Activity w = Robolectric.buildActivity(WebView_Activity.class, i).setup().get();
        // The web screen shows the title Homefun Detail and loads the same URL.
        assertEquals("Homefun Detail", text(w.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(link, shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
        // the drive attachment's own layout opens its link as well
        d.findViewById(R.id.drive_layout).performClick();
        // The drive layout starts an intent whose data is that same URL.
        assertEquals(Uri.parse(link), next(d).getData());
    }
}

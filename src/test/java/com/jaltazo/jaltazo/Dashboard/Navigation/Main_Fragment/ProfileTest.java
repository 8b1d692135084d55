/*
 * Tests the profile hub and the about screen, both built on the test portal's profile JSON. The
 * hub's tiles start the badge and about screens, and the about screen fills one list per section.
 * The edit dialogs send changes back, and the tests read those changes from the stored profile.
 * about() opens the screen from the hub and waits for it to load, open() taps a row and returns
 * its edit dialog, pick() and cancel() answer the crop picker, and stored() reads one field of one
 * row. Several tests change the portal data before the screen loads, to add rows or reorder
 * categories, and then check that each dialog keeps its own row's category, picture and date.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.Dashboard.Badge_Activity;
import com.jaltazo.jaltazo.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    @Test
    public void hubOpensBadgesAndAbout() {
        loggedIn("S1001");
        StudentProfile hub = Robolectric.buildActivity(StudentProfile.class).setup().get();
        hub.findViewById(R.id.student_badge_layout).performClick();
        // Builds the badge screen from the intent the hub started, so it gets the same extras as a
        // real launch.
        Intent badges = next(hub);
        assertEquals(Badge_Activity.class.getName(), badges.getComponent().getClassName());
        Badge_Activity b = Robolectric.buildActivity(Badge_Activity.class, badges).setup().get();
        RecyclerView grid = b.findViewById(R.id.rv_badge_list);
        waitFor(() -> grid.getAdapter() != null);
        // Badges show in portal order, with Star reader first and Maths whiz second.
        assertEquals("Star reader", text(grid, 0, R.id.txt_badge));
        assertEquals("Maths whiz", text(grid, 1, R.id.txt_badge));

        hub.findViewById(R.id.studentabout_us_assment).performClick();
        assertEquals(StudentAboutUS.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void aboutShowsEverySection() {
        // four certificates earned: the inline list shows three, its full list all four
        JsonArray earned = profile("S1001").getAsJsonArray("certificatesEarned");
        // Adds Quiz 2, Quiz 3 and Quiz 4 after the student's one existing earned certificate,
        // Spelling Bee, for four in all.
        for (int i = 2; i <= 4; i++) earned.add(entry("id", i, "certificateName", "Quiz " + i, "certificatePhotoName", "", "certificateCategoryId", "1"));
        StudentAboutUS a = about("S1001");
        assertEquals("City Music School", text(a, R.id.rv_certification, 0, R.id.sub_heading));
        // Row 0's date shows as day-month-year; the same certification is stored as 2026-03-12, as
        // the KYC and certification edit test checks.
        assertEquals("12-03-2026", text(a, R.id.rv_certification, 0, R.id.txt_date));
        assertEquals("Spelling Bee", text(a, R.id.rv_certification_earned, 0, R.id.txt_certification_earned));
        assertEquals(3, list(a, R.id.rv_certification_earned).getAdapter().getItemCount());
        assertEquals("Break the ice", text(a, R.id.rv_fav_idoms, 1, R.id.txt_idom_fav));
        assertEquals("Completed Reading", text(a, R.id.rv_fav_books, 1, R.id.reading_status));
        assertEquals("Certificate", text(a, R.id.rv_kyc, 0, R.id.document_name_2));
        assertEquals("Active Since 2025", text(a, R.id.rv_volunteer, 0, R.id.txt_since_date));
        assertEquals("Visited on May 2026", text(a, R.id.rv_places_travelled, 0, R.id.txt_date_issused));
        assertEquals("Swimming", text(a, R.id.rv_skills_hobbies, 1, R.id.txt_hobbies_skills));
        assertEquals("English", text(a, R.id.rv_fav_subject, 0, R.id.txt_subject));
        assertEquals(2, list(a, R.id.rv_badges).getAdapter().getItemCount());
        assertEquals("Ms. Kavya", text(a, R.id.rv_appreciation, 0, R.id.txt_appericiation_name));

        a.findViewById(R.id.txt_viewall_certification_earned).performClick();
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.rv_viewall);
        // The view-all dialog lists all four; Quiz 4, the last one added, is at index 3.
        assertEquals(4, all.getAdapter().getItemCount());
        assertEquals("Quiz 4", text(all, 3, R.id.txt_certification_earned));
    }

    @Test
    public void editsBookIdiomAndSkill() {
        StudentAboutUS a = about("S1001");
        // Row 0's book opens its edit dialog, which saves to the portal; the card updates only
        // once that call returns.
        Dialog d = open(a, R.id.rv_fav_books, 0, R.id.favbook_1);
        ((EditText) d.findViewById(R.id.edt_book_name)).setText("Matilda, again");
        // Status position 1 in the dialog's list is Completed Reading.
        select(d.findViewById(R.id.edt_book_status), 1);
        d.findViewById(R.id.latyout_save).performClick();
        // The save is asynchronous, so the test waits on the card's text, then checks both the
        // stored status and the card.
        waitFor(() -> "Matilda, again".equals(text(a, R.id.rv_fav_books, 0, R.id.favbook_heading)));
        assertEquals("Completed Reading", stored("S1001", "myFavouriteBooks", 0, "readingStatus"));
        assertEquals("Completed Reading", text(a, R.id.rv_fav_books, 0, R.id.reading_status));

        // Idioms reuse the same text field id as skills and save with txt_save.
        d = open(a, R.id.rv_fav_idoms, 0, R.id.fav_idoms_layout);
        ((EditText) d.findViewById(R.id.edt_hobbies_skills)).setText("Once in a blue moon");
        d.findViewById(R.id.txt_save).performClick();
        waitFor(() -> "Once in a blue moon".equals(text(a, R.id.rv_fav_idoms, 0, R.id.txt_idom_fav)));
        assertEquals("Once in a blue moon", stored("S1001", "myFavouriteIdoms", 0, "favourite_idoms"));

        // Row 1 of the skills list, so the edit must reach the stored row at index 1 and leave row
        // 0 as it was.
        d = open(a, R.id.rv_skills_hobbies, 1, R.id.layout_hobbiess);
        ((EditText) d.findViewById(R.id.edt_hobbies_skills)).setText("Chess");
        d.findViewById(R.id.txt_save).performClick();
        waitFor(() -> "Chess".equals(text(a, R.id.rv_skills_hobbies, 1, R.id.txt_hobbies_skills)));
        assertEquals("Chess", stored("S1001", "mySkillsAndHobbies", 1, "skillHobbiesName"));
    }

    @Test
    public void editsKycDocumentAndCertificationWithPictures() throws Exception {
        StudentAboutUS a = about("S1001");
        Dialog d = open(a, R.id.rv_kyc, 0, R.id.kyc_main_layout);
        Spinner category = d.findViewById(R.id.kyc_cat_id);
        // The KYC category list loads after the dialog opens, so the selection waits for its
        // adapter.
        waitFor(() -> category.getAdapter() != null);
        ((EditText) d.findViewById(R.id.edt_document_name)).setText("Passport copy");
        // Category position 2 is stored as id "2" and shows on the card as Passport, while the
        // typed text is kept as the document name.
        select(category, 2);
        d.findViewById(R.id.txt_save_kyc).performClick();
        waitFor(() -> "Passport".equals(text(a, R.id.rv_kyc, 0, R.id.document_name_1)));
        assertEquals("Passport copy", stored("S1001", "myKYCDocuments", 0, "documentName"));
        assertEquals("2", stored("S1001", "myKYCDocuments", 0, "kycCategoryId"));

        d = open(a, R.id.rv_certification, 0, R.id.certification_layout);
        // The crop result is a fresh file whose bytes are later compared with the file the portal
        // stored for the logo.
        byte[] logo = pick(a, d.findViewById(R.id.btn_upload_certification));
        ((EditText) d.findViewById(R.id.edt_prgm_heading)).setText("Piano Grade 2");
        d.findViewById(R.id.savecertification_layout).performClick();
        waitFor(() -> "Piano Grade 2".equals(text(a, R.id.rv_certification, 0, R.id.txt_heading)));
        // Only the heading and logo were edited, so the issued date stays stored as 2026-03-12.
        assertEquals("2026-03-12", stored("S1001", "myCertifications", 0, "issuedDate"));
        // The stored logo value leads back to an uploaded file, and that file's bytes must equal
        // the picked file's.
        assertTrue(Arrays.equals(logo, uploaded(stored("S1001", "myCertifications", 0, "companyLogo"))));
    }

    @Test
    public void aRowsCategoryIsPreselectedWhereverTheListHasIt() {
        // the portal lists its first category last; a KYC category name ends in a space
        for (String c : new String[] {"certificate_categories", "kyc_categories"}) portal.data.getAsJsonArray(c).add(portal.data.getAsJsonArray(c).remove(0));
        // Only the stored category name changes; the row's category id is left as it was.
        profile("S1001").getAsJsonArray("myKYCDocuments").get(0).getAsJsonObject().addProperty("kycCategoryName", "Birth ");
        StudentAboutUS a = about("S1001");
        Dialog d = open(a, R.id.rv_kyc, 0, R.id.kyc_main_layout);
        Spinner kyc = d.findViewById(R.id.kyc_cat_id);
        waitFor(() -> kyc.getAdapter() != null);
        // The spinner must still select Birth Certificate, and saving without touching it must
        // keep id "1".
        assertEquals("Birth Certificate", kyc.getSelectedItem());
        d.findViewById(R.id.txt_save_kyc).performClick();
        waitFor(() -> "KYC document updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", stored("S1001", "myKYCDocuments", 0, "kycCategoryId"));

        a.findViewById(R.id.txt_viewall_certification_earned).performClick();
        // Runs the same check on the inline list's row and on the row in the view-all dialog.
        for (RecyclerView rv : new RecyclerView[] {list(a, R.id.rv_certification_earned), ShadowDialog.getLatestDialog().findViewById(R.id.rv_viewall)}) {
            row(rv, 0).findViewById(R.id.certification_earned_list).performClick();
            // The edit dialog is second from the top, because a progress dialog is shown over it
            // while its categories load.
            Spinner category = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).findViewById(R.id.verification_cat_id);
            waitFor(() -> category.getAdapter() != null);
            // The row's own category must be selected even though the reorder moved it to the end
            // of the list.
            assertEquals("Academics", category.getSelectedItem());
        }
    }

    @Test
    public void aCancelledPickerKeepsThePictureAndAPastDateIsTaken() throws Exception {
        StudentAboutUS a = about("S1001");
        // Keeps the logo as first stored, to compare with after the cancelled edit.
        String logo = stored("S1001", "myVolunteeringActivities", 0, "organisationLogo");
        // a picture picked but not saved, then the picker cancelled when the row is edited again
        Dialog d = open(a, R.id.rv_volunteer, 0, R.id.myvolunteer_layout);
        pick(a, d.findViewById(R.id.btn_upload_volunteer));
        // Closed without saving, so the picked picture must not stick to the row.
        d.dismiss();
        d = open(a, R.id.rv_volunteer, 0, R.id.myvolunteer_layout);
        // A cancelled crop gives no data, so the save must send the row's stored logo.
        cancel(a, d.findViewById(R.id.btn_upload_volunteer));
        d.findViewById(R.id.save_volunteer_btn).performClick();
        waitFor(() -> "Volunteering activity updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(logo, stored("S1001", "myVolunteeringActivities", 0, "organisationLogo"));

        logo = stored("S1001", "myCertifications", 0, "companyLogo");
        // Runs the same check through the view-all certifications dialog, whose rows open their
        // own edit dialog.
        a.findViewById(R.id.txt_viewall_certification).performClick();
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.rv_viewall);
        row(all, 0).findViewById(R.id.certification_layout).performClick();
        pick(a, ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload_certification));
        ShadowDialog.getLatestDialog().dismiss();
        row(all, 0).findViewById(R.id.certification_layout).performClick();
        d = ShadowDialog.getLatestDialog();
        cancel(a, d.findViewById(R.id.btn_upload_certification));
        d.findViewById(R.id.txt_issused_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's minimum date must lie before 10 January 2025 (month 0 is January), so a
        // past issue date can be chosen.
        assertTrue(picker.getDatePicker().getMinDate() < new java.util.GregorianCalendar(2025, 0, 10).getTimeInMillis());
        // This date is expected in storage as 2025-01-10.
        picker.updateDate(2025, 0, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.savecertification_layout).performClick();
        waitFor(() -> "Certification updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2025-01-10", stored("S1001", "myCertifications", 0, "issuedDate"));
        assertEquals(logo, stored("S1001", "myCertifications", 0, "companyLogo"));
    }

    @Test
    public void anEmptySkillIsRefused() {
        StudentAboutUS a = about("S1001");
        Dialog d = open(a, R.id.rv_skills_hobbies, 0, R.id.layout_hobbiess);
        ((EditText) d.findViewById(R.id.edt_hobbies_skills)).setText("");
        // An empty skill is refused with a toast, and the stored value stays Drawing.
        d.findViewById(R.id.txt_save).performClick();
        assertEquals("Please type hobbies and skills", ShadowToast.getTextOfLatestToast());
        assertEquals("Drawing", stored("S1001", "mySkillsAndHobbies", 0, "skillHobbiesName"));
    }

    @Test
    public void categoriesAndDatesStayWithTheirRow() throws Exception {
        JsonObject p = profile("S1001");
        // Adds a second row to each of the four sections, so each dialog check below has a row 1
        // to save.
        p.getAsJsonArray("myKYCDocuments").add(entry("id", 2, "kycCategoryId", 3, "kycCategoryName", "Aadhaar Card", "documentName", "Aadhaar", "documentImage", "", "certificatePhotoName", ""));
        p.getAsJsonArray("certificatesEarned").add(entry("id", 2, "certificateName", "Chess cup", "certificatePhotoName", "", "certificateCategoryId", "1"));
        p.getAsJsonArray("placesIHaveTravelled").add(entry("id", 2, "visitedDate", "2025-12-24", "placeVisited", "Ooty", "firstPhotoName", "", "secondPhotoName", ""));
        p.getAsJsonArray("myCertifications").add(entry("id", 2, "companyName", "Chess Club", "programHeading", "Level 1", "issuedDate", "2025-01-10", "companyLogo", ""));
        StudentAboutUS a = about("S1001");

        // a picture (or date) picked in row 0's dialog; row 1's dialog then still saves, with its own
        // category, picture (or date)
        int[][] rows = {
                {R.id.rv_certification_earned, R.id.certification_earned_list, R.id.btn_upload_certification, R.id.certification_earned_layout},
                {R.id.rv_kyc, R.id.kyc_main_layout, R.id.btn_upload_kyc, R.id.txt_save_kyc},
                {R.id.rv_places_travelled, R.id.places_travelled_layout, R.id.visited_date, R.id.txt_save_volunteers},
                {R.id.rv_certification, R.id.certification_layout, R.id.txt_issused_date, R.id.savecertification_layout}};
        // Each rows entry holds the list id, the row view that opens its dialog, the picture or
        // date control, and the save button; answers holds, in the same order, the toast each save
        // gives.
        String[] answers = {"Certificate updated", "KYC document updated", "Place updated", "Certification updated"};
        for (int i = 0; i < rows.length; i++) {
            int[] ids = rows[i];
            String answer = answers[i];
            Dialog d = open(a, ids[0], 0, ids[1]);
            // The first two sections take a picture; the last two take a date, confirmed with
            // whatever the picker shows by default.
            if (i < 2) {
                pick(a, d.findViewById(ids[2]));
            } else {
                d.findViewById(ids[2]).performClick();
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Row 0's dialog is closed unsaved, then row 1's dialog is opened and saved straight
            // away.
            d.dismiss();
            open(a, ids[0], 1, ids[1]).findViewById(ids[3]).performClick();
            // The toast marks the save's reply; answer is copied into an effectively final local
            // so the lambda can use it.
            waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        // Row 1 must keep its own category ids, empty pictures and dates, none of them taken from
        // row 0's picks.
        assertEquals("1", stored("S1001", "certificatesEarned", 1, "certificateCategoryId"));
        assertEquals("", stored("S1001", "certificatesEarned", 1, "certificatePhotoName"));
        assertEquals("", stored("S1001", "myKYCDocuments", 1, "documentImage"));
        assertEquals("3", stored("S1001", "myKYCDocuments", 1, "kycCategoryId"));
        assertEquals("2025-12-24", stored("S1001", "placesIHaveTravelled", 1, "visitedDate"));
        assertEquals("2025-01-10", stored("S1001", "myCertifications", 1, "issuedDate"));
    }

    // --- helpers

    /** The about screen as the hub opens it, with its profile loaded. */
    private StudentAboutUS about(String student) {
        // Goes through the hub so the about screen gets the intent the hub builds.
        loggedIn(student);
        StudentProfile hub = Robolectric.buildActivity(StudentProfile.class).setup().get();
        hub.findViewById(R.id.studentabout_us_assment).performClick();
        StudentAboutUS a = Robolectric.buildActivity(StudentAboutUS.class, next(hub)).setup().get();
        // A non-empty skills list is taken as the sign that the profile has loaded.
        waitFor(() -> list(a, R.id.rv_skills_hobbies).getAdapter().getItemCount() > 0);
        return a;
    }

    /** Taps a row's view and returns the edit dialog it opens. */
    private static Dialog open(Activity a, int list, int row, int view) {
        row(list(a, list), row).findViewById(view).performClick();
        // the KYC and certificate dialogs show a progress dialog over them while their categories load
        for (int i = ShadowDialog.getShownDialogs().size() - 1; ; i--) {
            if (!(ShadowDialog.getShownDialogs().get(i) instanceof ProgressDialog)) return ShadowDialog.getShownDialogs().get(i);
        }
    }

    /** Starts the crop picker from this upload button and hands back a real picked file; returns its bytes. */
    private static byte[] pick(Activity a, View upload) throws Exception {
        upload.performClick();
        // Takes the intent the button started for a result, which must target the crop library's
        // activity.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // nanoTime keeps file names apart, and the bytes include the name, so two picks in one
        // test have different contents, as the places test needs.
        File file = new File(a.getCacheDir(), "cropped_" + System.nanoTime() + ".jpg");
        byte[] bytes = ("picture " + file.getName()).getBytes();
        Files.write(file.toPath(), bytes);
        // Delivers RESULT_OK with the file's URI as the data to the activity.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return bytes;
    }

    /** Starts the crop picker from this upload button and cancels it. */
    private static void cancel(Activity a, View upload) {
        upload.performClick();
        // Delivers RESULT_CANCELED with null data, as when the user backs out of the picker.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    private static void select(Spinner spinner, int position) {
        // The listener is called directly with a null view and the position also passed as the row
        // id, so the dialog sees the selection without waiting for a layout pass.
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }


    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int list, int position, int id) {
        return text(list(a, list), position, id);
    }

    private static JsonObject profile(String student) {
        return portal.data.getAsJsonObject("students").getAsJsonObject(student).getAsJsonObject("profile");
    }

    private static String stored(String student, String section, int index, String field) {
        // Throws a NullPointerException if the section, index or field is missing; getAsString
        // turns numbers into text, so an id stored as 2 reads as "2".
        return profile(student).getAsJsonArray(section).get(index).getAsJsonObject().get(field).getAsString();
    }

    private static byte[] uploaded(String url) throws Exception {
        // Reads the bytes of the file that portal.uploaded gives for a stored picture value.
        return Files.readAllBytes(portal.uploaded(url).toPath());
    }

    private static JsonObject entry(Object... pairs) {
        JsonObject o = new JsonObject();
        // Takes key and value pairs in turn: entry("id", 2, "placeVisited", "Ooty") gives
        // {"id":2,"placeVisited":"Ooty"}. Number values stay numbers and any other value is cast
        // to String; an odd count fails on pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Number) o.addProperty((String) pairs[i], (Number) pairs[i + 1]);
            else o.addProperty((String) pairs[i], (String) pairs[i + 1]);
        }
        return o;
    }

    @Test
    public void placesTakeAPastDateAndBothPictures() throws Exception {
        // Row 1's date is stored as a month name and year rather than yyyy-MM-dd.
        profile("S1001").getAsJsonArray("placesIHaveTravelled").add(entry("id", 2, "visitedDate", "December 2025", "placeVisited", "Ooty", "firstPhotoName", "", "secondPhotoName", ""));
        StudentAboutUS a = about("S1001");
        // a date in another form shows as stored, not as the row above's month
        assertEquals("Visited on December 2025", text(a, R.id.rv_places_travelled, 1, R.id.txt_date_issused));

        Dialog d = open(a, R.id.rv_places_travelled, 0, R.id.places_travelled_layout);
        // Two picks, one for each picture slot; their bytes differ, so each stored photo can be
        // matched to its own pick.
        byte[] one = pick(a, d.findViewById(R.id.btn_upload_placestravelled1));
        byte[] two = pick(a, d.findViewById(R.id.btn_upload_placestravelled2));
        // Month 11 is December, so this is expected in storage as 2025-12-24.
        visited(d, 2025, 11, 24);
        d.findViewById(R.id.txt_save_volunteers).performClick();
        waitFor(() -> "2025-12-24".equals(stored("S1001", "placesIHaveTravelled", 0, "visitedDate")));
        assertTrue(Arrays.equals(one, uploaded(stored("S1001", "placesIHaveTravelled", 0, "firstPhotoName"))));
        assertTrue(Arrays.equals(two, uploaded(stored("S1001", "placesIHaveTravelled", 0, "secondPhotoName"))));

        // the full list's dialog: a cancelled crop keeps the row's picture, the past date is sent as yyyy-MM-dd
        a.findViewById(R.id.txt_viewall_places).performClick();
        // Row 1 of the view-all list is the December 2025 row added above.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_viewall), 1).findViewById(R.id.places_travelled_layout).performClick();
        Dialog e = ShadowDialog.getLatestDialog();
        e.findViewById(R.id.btn_upload_placestravelled1).performClick();
        // Cancelling the crop must leave row 1's first photo empty, as stored.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // 5 January 2025, expected in storage as 2025-01-05; this dialog saves with its own button
        // id.
        visited(e, 2025, 0, 5);
        e.findViewById(R.id.placestravelled_btn).performClick();
        waitFor(() -> "2025-01-05".equals(stored("S1001", "placesIHaveTravelled", 1, "visitedDate")));
        assertEquals("", stored("S1001", "placesIHaveTravelled", 1, "firstPhotoName"));
    }

    @Test
    public void aRefusedBookSaveIsShown() {
        StudentAboutUS a = about("S1001");
        a.findViewById(R.id.txt_viewall_fav_books).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_viewall), 0).findViewById(R.id.favbook_1).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_book_name)).setText("");
        d.findViewById(R.id.latyout_save).performClick();
        waitFor(() -> "Please enter the book name".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks this visit date in a places dialog's date picker. */
    private static void visited(Dialog d, int year, int month, int day) {
        d.findViewById(R.id.visited_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // a day before today is open to the user
        assertTrue(picker.getDatePicker().getMinDate() < new java.util.GregorianCalendar(year, month, day).getTimeInMillis());
        // Sets the date on the inner DatePicker, then confirms it with the dialog's positive
        // button.
        picker.getDatePicker().updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

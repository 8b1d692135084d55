/*
 * Drives the report, news, document and fee screens end to end under Robolectric. Each test logs a
 * student in, starts a screen, waits for its data, and then follows the Intent that screen starts
 * into the next screen. The static helpers start screens fresh or recreated, wait for a PDF pager
 * or a list to fill, and read texts. portal.data, edited before a screen starts, decides what that
 * screen receives. Loading is asynchronous, so checks on loaded content go through waitFor rather
 * than asserting right after setup.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltazo.jaltazo.Activity.WebView_Activity;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;



@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends AppTestBase {

    /**
     * Runs create, start and resume in one go, so the returned screen has already begun loading
     * its data.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen as it is after a rotation: started, then recreated from its saved state. */
    static <T extends Activity> T rotated(Class<T> screen, Intent intent) {
        // Both instances get the same Intent, so a check on the recreated screen shows it rebuilds
        // its content from that Intent and its saved state.
        return Robolectric.buildActivity(screen, intent).setup().recreate().get();
    }

    /** Waits until the screen's PDF pager holds the downloaded file (one page). */
    static void showsPdf(Activity a, int rootId) {
        LinearLayout root = a.findViewById(rootId);
        // The PDF screens add the pager to this layout only after the file is downloaded, so one
        // child marks the end of loading; the cast below throws if that child is any other view.
        waitFor(() -> root.getChildCount() == 1);
        assertEquals(1, ((RemotePDFViewPager) root.getChildAt(0)).getAdapter().getCount());
    }

    /** Lays the list out once its rows arrived and taps row i. */
    static void tapRow(Activity a, int listId, int i) {
        RecyclerView rv = a.findViewById(listId);
        // The adapter is set only once the rows arrive, so tapping earlier would find no row to
        // click.
        waitFor(() -> rv.getAdapter() != null);
        row(rv, i).findViewById(R.id.layout_title).performClick();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The entry shown on opening is the newer week with a PDF, and the button offers Previous.
     * Clicking it swaps to the older week, which shows an image and empties the pager layout, and
     * the button turns to Next. A second click returns to the first entry and downloads the PDF
     * again.
     */
    @Test
    public void weeklyUpdateShowsFirstEntryThenTheOther() {
        loggedIn("S1001");
        Weekly_Activity a = start(Weekly_Activity.class, new Intent());
        showsPdf(a, R.id.remote_pdf_root);
        assertEquals("14/12/2026 to 18/12/2026", text(a, R.id.txt_startdate_end_date));
        assertEquals("Previous", a.prv_btn.getText().toString());
        a.prv_btn.performClick();
        assertEquals("07/12/2026 to 11/12/2026", text(a, R.id.txt_startdate_end_date));
        assertEquals(View.VISIBLE, a.image_events.getVisibility());
        waitFor(() -> a.image_events.getDrawable() != null);
        // Zero children proves the old pager was removed, not just covered by the image.
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.remote_pdf_root)).getChildCount());
        assertEquals("Next", a.prv_btn.getText().toString());
        a.prv_btn.performClick();
        assertEquals("14/12/2026 to 18/12/2026", text(a, R.id.txt_startdate_end_date));
        showsPdf(a, R.id.remote_pdf_root);
    }

    /**
     * Follows the chain from the performance screen through the monthly list to the PDF screen,
     * feeding each started Intent into the next start; row 1 is the October report.
     */
    @Test
    public void performanceOpensMonthlyReportPdf() {
        loggedIn("S1001");
        StudentPerformace perf = start(StudentPerformace.class, new Intent());
        perf.findViewById(R.id.monthly_report_layout).performClick();
        Monthly_Activity list = start(Monthly_Activity.class, next(perf));
        tapRow(list, R.id.rv_raksfavsite, 1);
        Intent open = next(list);
        assertEquals(portal.base + "/files/report-oct.pdf", open.getStringExtra("url"));
        NewsandEvents_Activity pdf = start(NewsandEvents_Activity.class, open);
        assertEquals("October report", text(pdf, R.id.toolbar_title));
        showsPdf(pdf, R.id.remote_pdf_root_events_docx);
        // The progress dialog is checked only after showsPdf, because it stays up while the
        // download runs.
        assertFalse(pdf.pd.isShowing());
        // Recreating from the same Intent must restore the title and download the PDF again.
        NewsandEvents_Activity again = rotated(NewsandEvents_Activity.class, open);
        assertEquals("October report", text(again, R.id.toolbar_title));
        showsPdf(again, R.id.remote_pdf_root_events_docx);
    }

    /**
     * Tears the screen down right after setup without waiting for its list, so the pending call
     * must end up cancelled and its dialog dismissed.
     */
    @Test
    public void leavingMonthlyReportsEarlyClosesTheDialog() {
        loggedIn("S1001");
        ActivityController<Monthly_Activity> c = Robolectric.buildActivity(Monthly_Activity.class, new Intent()).setup();
        c.pause().stop().destroy();
        assertTrue(c.get().call.isCanceled());
        assertFalse(c.get().progressDialog.isShowing());
    }

    /**
     * Row 0 of the newsletter list opens the PDF screen, with url and title extras taken from the
     * list entry.
     */
    @Test
    public void newsletterOpensItsPdf() {
        loggedIn("S1001");
        NewsLetterLayout list = start(NewsLetterLayout.class, new Intent());
        tapRow(list, R.id.rv_raksfavsite, 0);
        Intent open = next(list);
        assertEquals(NewsandEvents_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(portal.base + "/files/newsletter-dec.pdf", open.getStringExtra("url"));
        assertEquals("December newsletter", open.getStringExtra("title"));
    }

    /**
     * Row 0 carries a PDF and opens the PDF screen with photourl and description extras as well.
     * Row 1 points at an image file and opens the image screen instead.
     */
    @Test
    public void newsAndEventsOpenPdfOrImageScreen() {
        loggedIn("S1001");
        RaksEventsandNews list = start(RaksEventsandNews.class, new Intent());
        tapRow(list, R.id.rv_raksfavsite, 0);
        Intent pdf = next(list);
        assertEquals(NewsandEvents_Activity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(portal.base + "/files/annual-day.pdf", pdf.getStringExtra("url"));
        assertEquals("https://school-portal.example/annual-day", pdf.getStringExtra("photourl"));
        assertEquals("The annual day programme.", pdf.getStringExtra("description"));
        tapRow(list, R.id.rv_raksfavsite, 1);
        Intent image = next(list);
        assertEquals(NewsandEventsImage_Activity.class.getName(), image.getComponent().getClassName());
        assertEquals(portal.base + "/files/science-fair.png", image.getStringExtra("url"));
        // The recreated image screen still takes its toolbar title from the Intent extras.
        assertEquals("Science fair", text(rotated(NewsandEventsImage_Activity.class, image), R.id.toolbar_title));
    }

    /**
     * Blanking photoUrl on the first news entry makes its row start nothing, so next returns null.
     * In the second part, a PDF link with no file behind it makes the download fail; the dialog
     * must still close and the back arrow must finish the screen.
     */
    @Test
    public void newsPdfWithoutLinkOpensNothingAndFailedDownloadCanBeLeft() {
        loggedIn("S1001");
        portal.data.getAsJsonArray("news_events").get(0).getAsJsonObject().addProperty("photoUrl", "");
        RaksEventsandNews list = start(RaksEventsandNews.class, new Intent());
        tapRow(list, R.id.rv_raksfavsite, 0);
        assertNull(next(list));

        // Built by hand in the shape the list builds, so the PDF screen can be given a link whose
        // file does not exist.
        Intent open = new Intent().putExtra("url", portal.base + "/files/missing.pdf").putExtra("title", "Annual day");
        NewsandEvents_Activity pdf = start(NewsandEvents_Activity.class, open);
        waitFor(() -> !pdf.pd.isShowing());
        pdf.findViewById(R.id.layout_back_arrow).performClick();
        assertTrue(pdf.isFinishing());
    }

    /**
     * Row 1 of the favourite sites opens a web page in the web view screen rather than a PDF
     * screen.
     */
    @Test
    public void favouriteSiteOpensWebPage() {
        loggedIn("S1001");
        RaksDigitalfavsite list = start(RaksDigitalfavsite.class, new Intent());
        tapRow(list, R.id.rv_raksfavsite, 1);
        Intent open = next(list);
        assertEquals(WebView_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(portal.base + "/files/maths-games.html", open.getStringExtra("url"));
        assertEquals("Maths games", open.getStringExtra("title"));
    }

    /**
     * The academic document opens a PDF screen directly. The handbook screen looks up a link,
     * starts the PDF screen with it and finishes itself, so waiting for isFinishing marks when its
     * Intent is ready.
     */
    @Test
    public void schoolDocsOpenAcademicPdfAndGradeHandbook() {
        loggedIn("S1002");
        SchoolDocx docs = start(SchoolDocx.class, new Intent().putExtra("title", "School Docx"));
        docs.findViewById(R.id.acedimc_docx_layout).performClick();
        PdfWebView_Activity academic = start(PdfWebView_Activity.class, next(docs));
        showsPdf(academic, R.id.remote_pdf_root_school_docx);
        assertFalse(academic.progressDialog.isShowing());

        docs.findViewById(R.id.handbooks_books_layout).performClick();
        Handbook_Activity handbook = start(Handbook_Activity.class, next(docs));
        waitFor(handbook::isFinishing);
        Intent open = next(handbook);
        assertEquals(portal.base + "/files/handbook-grade7.pdf", open.getStringExtra("url"));
        assertEquals("Handbook", open.getStringExtra("title"));
        // The Intent from the handbook screen is started twice, fresh and recreated, and both must
        // show the one-page PDF.
        showsPdf(start(WebView_Monthly.class, open), R.id.remote_pdf_root_school_docx);
        showsPdf(rotated(WebView_Monthly.class, open), R.id.remote_pdf_root_school_docx);
    }

    /**
     * Only the entry shown on opening is checked: its range text and a one-page PDF.
     */
    @Test
    public void assessmentsShowDateRangeAndPdf() {
        loggedIn("S1001");
        StudentAssesments a = start(StudentAssesments.class, new Intent());
        showsPdf(a, R.id.remote_pdf_root);
        assertEquals("11/01/2027 to 22/01/2027", text(a, R.id.txt_startdate_end_date));
    }

    /**
     * The pay links are read from the first parent's first child in portal.data and written into
     * payurl and payurl2, so the urls the screen opens can be compared with those exact values.
     */
    @Test
    public void payFeesOpenPayPageAndListSplitUp() {
        JsonObject child = portal.data.getAsJsonArray("parents").get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject();
        String payLink = child.get("pay_link_1").getAsString(), booksLink = child.get("pay_link_2").getAsString();
        MySharedPreference prefs = loggedIn("S1001");
        prefs.putPreferenceString(MySharedPreference.payurl, payLink);
        prefs.putPreferenceString(MySharedPreference.payurl2, booksLink);
        Pay_fees_activity pay = start(Pay_fees_activity.class, new Intent());
        pay.findViewById(R.id.feeyspayment).performClick();
        Intent open = next(pay);
        assertEquals(WebView_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(payLink, open.getStringExtra("url"));
        assertEquals("Term Fee", open.getStringExtra("title"));
        pay.findViewById(R.id.uniform_books_layout).performClick();
        assertEquals(booksLink, next(pay).getStringExtra("url"));

        // The split-up list holds four rows; row 2 is the third term, with its amount shown to two
        // decimals and an unpaid status.
        pay.findViewById(R.id.fees_splitup).performClick();
        Fee_SplitUpActivity fees = start(Fee_SplitUpActivity.class, next(pay));
        RecyclerView rv = fees.findViewById(R.id.rv_feesplitup);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(4, rv.getAdapter().getItemCount());
        View row = row(rv, 2);
        assertEquals("Term 3 Fee", ((TextView) row.findViewById(R.id.txt_term)).getText().toString());
        assertEquals("12500.00", ((TextView) row.findViewById(R.id.txt_amount)).getText().toString());
        assertEquals("Not paid", ((TextView) row.findViewById(R.id.txt_paidstatus)).getText().toString());
    }

    /**
     * Removes index 1 before index 0, because removing index 0 first would shift the second entry
     * down and leave it in the list; with both entries gone the no-update text shows.
     */
    @Test
    public void refusalsShowNoDataAndCloseTheDialog() {
        loggedIn("S1001");
        portal.data.getAsJsonObject("students").getAsJsonObject("S1001").getAsJsonArray("weekly").remove(1);
        portal.data.getAsJsonObject("students").getAsJsonObject("S1001").getAsJsonArray("weekly").remove(0);
        Weekly_Activity weekly = start(Weekly_Activity.class, new Intent());
        waitFor(() -> weekly.txt_noupdate_available.getVisibility() == View.VISIBLE);

        // Without a handbook key, and then with a link to a missing file, the academic PDF screen
        // must still close its dialog.
        portal.data.remove("handbook");
        PdfWebView_Activity academic = start(PdfWebView_Activity.class, new Intent());
        waitFor(() -> !academic.progressDialog.isShowing());
        portal.data.addProperty("handbook", portal.base + "/files/missing.pdf");
        PdfWebView_Activity missing = start(PdfWebView_Activity.class, new Intent());
        waitFor(() -> !missing.progressDialog.isShowing());

        // An empty grade_handbooks object keeps the handbook screen open with its text shown,
        // instead of starting a PDF screen.
        portal.data.add("grade_handbooks", new JsonObject());
        Handbook_Activity handbook = start(Handbook_Activity.class, new Intent());
        waitFor(() -> handbook.textView.getVisibility() == View.VISIBLE);
        assertFalse(handbook.isFinishing());
    }
}

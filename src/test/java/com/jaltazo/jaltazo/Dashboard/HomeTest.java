/*
 * Drives the dashboard home screen: the child's name, the time-of-day greeting, the activity each
 * tile starts, and the PDF each banner's read-more button opens. home() logs in, builds the
 * dashboard and returns it once the header name view exists. To tell which PDF was loaded,
 * loadedAsset follows private fields inside the PDFView library through field(), which reads them
 * by reflection.
 */
package com.jaltazo.jaltazo.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.Dailyhomework.Adapter.BannerPdfactivity;
import com.jaltazo.jaltazo.Dailyhomework.Homework_Activity;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.Apply_leave_activity;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.Meet_staff_activity;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.NewsLetterLayout;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.Pay_fees_activity;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.RaksDigitalfavsite;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.RaksEventsandNews;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.SchoolDocx;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.StudentAboutUS;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.StudentAssesments;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.StudentPerformace;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.StudentProfile;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.Weekly_Activity;
import com.jaltazo.jaltazo.DigitalDairy.StudentDigital_calendar_Activityduplicate;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.ViewMessage.ChatGroupList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    static Dashboard home() {
        loggedIn("");
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        waitFor(() -> d.findViewById(R.id.txt_user_name) != null);
        return d;
    }

    @Test
    public void showsTheChildAndGreetingAndEachTileOpensItsScreen() {
        Dashboard d = home();
        assertEquals("Anika Raman", ((TextView) d.findViewById(R.id.txt_user_name)).getText().toString());
        // Uses the same hour rule as the screen: before 12 is morning, before 16 afternoon,
        // otherwise evening, so at hour 14 the expected text is "Happy Afternoon".
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertEquals(hour < 12 ? "Happy Morning" : hour < 16 ? "Happy Afternoon" : "Happy Evening",
                ((TextView) d.findViewById(R.id.txt_greetingmsg)).getText().toString());

        // Each pair is a tile's view id and the activity its click must start; two views, the
        // about-us tile and the student picture, both lead to StudentAboutUS.
        Object[][] tiles = {
                {R.id.newsletter_layout, NewsLetterLayout.class}, {R.id.studentassisment_layout, StudentAssesments.class},
                {R.id.student_profile_layout, StudentProfile.class}, {R.id.studentpeformace_layout, StudentPerformace.class},
                {R.id.studentabout_us_assment, StudentAboutUS.class}, {R.id.img_student, StudentAboutUS.class},
                {R.id.pay_fees_layout, Pay_fees_activity.class}, {R.id.newsandevents_layout, RaksEventsandNews.class},
                {R.id.apply_leave_layout, Apply_leave_activity.class}, {R.id.meet_staff_layout, Meet_staff_activity.class},
                {R.id.student_digital_dairy, SchoolDocx.class}, {R.id.view_message_layout, ChatGroupList.class},
                {R.id.second_layout, Weekly_Activity.class}, {R.id.home_work_layout, Homework_Activity.class},
                {R.id.calendar_layout, StudentDigital_calendar_Activityduplicate.class}, {R.id.food_menu_layout, RaksDigitalfavsite.class}};
        for (Object[] tile : tiles) {
            d.findViewById((Integer) tile[0]).performClick();
            // Compares class names, so an intent with no component fails here with a
            // NullPointerException rather than a mismatch.
            assertEquals(((Class<?>) tile[1]).getName(), next(d).getComponent().getClassName());
        }
    }

    @Test
    public void readMoreOpensEachBannersPdf() throws Exception {
        Dashboard d = home();
        RecyclerView banners = d.findViewById(R.id.rv_list_banner);
        // Expected asset per adapter position: position 0 must load two.pdf and position 1
        // one.pdf.
        String[] expected = {"two.pdf", "one.pdf"};
        for (int i = 0; i < 2; i++) {
            // Scrolls and idles first so the row at position i is laid out, because
            // findViewHolderForAdapterPosition returns null for a row with no bound view holder.
            banners.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            banners.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.readnow).performClick();
            Intent pdf = next(d);
            assertEquals(BannerPdfactivity.class.getName(), pdf.getComponent().getClassName());
            // Starts the PDF screen with the exact intent the banner sent, so whatever extras it
            // carries reach the viewer.
            BannerPdfactivity screen = Robolectric.buildActivity(BannerPdfactivity.class, pdf).setup().get();
            assertEquals(expected[i], loadedAsset(screen.findViewById(R.id.pdfv)));
        }
    }

    /** The asset name inside the document source that PDFView was asked to load. */
    static String loadedAsset(PDFView view) throws Exception {
        // Walks from the view to its decoding task and then to the task's document source; each
        // step names a private field, so a renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        Object task = field(view, "decodingAsyncTask");
        Object source = field(task, "docSource");
        return (String) field(source, "assetName");
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only in the object's own runtime class, not its superclasses, and
        // setAccessible lets the test read a private field.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

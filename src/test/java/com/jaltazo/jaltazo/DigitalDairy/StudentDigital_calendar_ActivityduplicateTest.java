/*
 * Checks the calendar screen: event markers on the month's days, the list shown for a tapped day,
 * and month switching with the arrows. open logs in and starts the screen, and marker waits until
 * a day has a marker and returns its colour. tap lays the calendar out at a fixed size, so a touch
 * at computed pixels lands on a chosen day. Tests edit portal.data before calling open to change
 * which days carry events.
 */
package com.jaltazo.jaltazo.DigitalDairy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StudentDigital_calendar_ActivityduplicateTest extends AppTestBase {

    /**
     * Marker colour of a day with events; the tests expect days without events to carry a WHITE
     * marker rather than none.
     */
    static final int BLUE = Color.argb(255, 0, 0, 255);
    static final int WHITE = Color.argb(255, 255, 255, 255);

    StudentDigital_calendar_Activityduplicate a;
    CompactCalendarView calendar;

    /** Opens the calendar as the home screen's tile does: a plain start without extras. */
    void open() {
        loggedIn("S1001");
        a = Robolectric.buildActivity(StudentDigital_calendar_Activityduplicate.class).setup().get();
        calendar = a.findViewById(R.id.compactcalendar_view);
    }

    /** The colour of the marker on that day, once the month's markers have arrived. */
    int marker(LocalDate day) {
        // Local midnight in the default zone, the instant passed to the calendar's per-day lookup.
        Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
        // Markers arrive only after the month's data loads, so an empty list means the month is
        // not loaded yet.
        waitFor(() -> !calendar.getEvents(date).isEmpty());
        return calendar.getEvents(date).get(0).getColor();
    }

    /**
     * Taps the day of the shown month where the calendar draws it: sized 700 px and drawn once, its
     * cells are 100 px (7 columns; a row of weekday names, then the weeks from Monday).
     */
    void tap(int day) {
        // Without measure, layout and one draw, the view has no size or cell geometry, and a touch
        // would hit no day.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 700);
        calendar.draw(new Canvas(Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888)));
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Monday is 1, so cell counts from the top-left Monday. If the 1st is a Wednesday (3), day
        // 18 is cell 17 + 2 = 19, which gives x = 5*100+50 = 550 and y = (2+1)*100+50 = 350; the
        // +1 skips the weekday-name row.
        int cell = day - 1 + first.getDayOfWeek().getValue() - 1;
        float x = (cell % 7) * 100 + 50, y = (cell / 7 + 1) * 100 + 50;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point make one tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Days 5 and 18 carry events, while day 6 and the month's last day do not; the slider has two
     * pages and at least one is attached.
     */
    @Test
    public void opensWithThisMonthsEventDaysMarked() {
        open();
        YearMonth month = YearMonth.now();
        assertEquals(BLUE, marker(month.atDay(5)));
        assertEquals(BLUE, marker(month.atDay(18)));
        assertEquals(WHITE, marker(month.atDay(6)));
        assertEquals(WHITE, marker(month.atEndOfMonth()));
        ViewPager slider = a.findViewById(R.id.Calendar_imageSlider);
        assertEquals(2, slider.getAdapter().getCount());
        assertTrue(slider.getChildCount() > 0);
    }

    @Test
    public void tappingADayListsItsEventsOrTheNoDataText() {
        open();
        // Lets the month's markers load before tapping, so the tap reads loaded data.
        marker(YearMonth.now().atDay(1));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        tap(18);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measures and lays the list out so that row view holders exist to be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10:00-12:00", ((TextView) row.findViewById(R.id.txt_time)).getText().toString());
        assertEquals("Parents meeting - Meet the class teachers.", ((TextView) row.findViewById(R.id.txt_description)).getText().toString());

        // A day without events hides the list and shows the no-data text instead.
        tap(6);
        waitFor(() -> a.findViewById(R.id.txt_nodatafound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * Repeats the load and tap under a French locale, where month and day names differ.
     */
    @Test
    @Config(qualifiers = "fr")
    public void aFrenchDeviceOpensTheMonthAndListsATappedDay() {
        open();
        assertEquals(BLUE, marker(YearMonth.now().atDay(5)));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        tap(18);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void rightArrowLoadsNextMonthsMarkers() {
        open();
        // Lets the current month finish loading before switching to the next.
        marker(YearMonth.now().atDay(1));
        a.findViewById(R.id.right_layout).performClick();
        YearMonth next = YearMonth.now().plusMonths(1);
        assertEquals(BLUE, marker(next.atDay(12)));
        assertEquals(WHITE, marker(next.atDay(13)));
    }

    @Test
    public void monthWithoutEventsOpensWithoutACrash() {
        // An empty event list must still give the month white markers.
        portal.data.add("calendar_events", new JsonArray());
        open();
        assertEquals(WHITE, marker(YearMonth.now().atDay(5)));
    }

    @Test
    public void leftArrowsIntoLastYearMarkThatYearsLastDay() {
        // December 31 of last year is added as an extra event; left clicks equal to the month
        // number reach it, so in March three clicks go to February, January and then December.
        YearMonth december = YearMonth.now().withMonth(12).minusYears(1);
        JsonObject event = new JsonObject();
        event.addProperty("eventDate", december.atDay(31).toString());
        portal.data.getAsJsonArray("calendar_events").add(event);
        open();
        marker(YearMonth.now().atDay(1));
        for (int i = 0; i < YearMonth.now().getMonthValue(); i++) a.findViewById(R.id.left_arrow_layout).performClick();
        assertEquals(BLUE, marker(december.atDay(31)));
    }
}

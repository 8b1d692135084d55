/*
 * Shows a month calendar with a marker on every day, blue where the server reports an event, and a
 * horizontal list of one day's events. onCreate wires the views, turns the calendar's first shown
 * day into a "yyyy-MM" string and calls callloadeventApi, which stores the month's events in
 * MonthWiseeventDetails and marks each day through addEvents and getEvents. The arrow layouts
 * scroll the calendar and, guided by the counters count, duplicatecount and findclickedstatus,
 * call callloadeventApi_1, which marks the month and also loads the list for its 1st day through
 * callApi. Tapping a day calls callApi for that date. The last arrow-fetched month is saved in
 * Session so onActivityResult can reload its markers when MainActivity returns.
 */
package com.jaltazo.jaltazo.DigitalDairy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.DigitalDairy.Adapter.MyAdapter;
import com.jaltazo.jaltazo.DigitalDairy.pojo.CalendarEventList;
import com.jaltazo.jaltazo.DigitalDairy.pojo.MyListData;
import com.jaltazo.jaltazo.Global.Global;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.CalendarMonthWise;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Sessions.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentDigital_calendar_Activityduplicate extends AppCompatActivity {

    /**
     * Copy of count taken on right-arrow taps only while findclickedstatus is still 0, so it holds
     * the furthest month reached to the right before any left tap.
     */
    int duplicatecount;
    ImageView threedots;
    /**
     * Pager that holds the two CalendarslidepageFragment pages supplied by
     * CalendarSlidePagerAdapter.
     */
    ViewPager Calendar_imageSlider;
    /**
     * Two-digit month ("01" to "12") of the last month computed by onCreate or an arrow tap that
     * led to a fetch.
     */
    String monthnumber;
    /**
     * The number of pages to show in the pager.
     */
    private static final int NUM_PAGES = 2;
    ProgressDialog progressDialog;
    TextView monthanddate;
    Spinner spinner;
    LinearLayout layout_back_arrow;
    TextView txt_nodatafound;
    LinearLayoutManager HorizontalLayout;
    String monthyear;
    ApiService apiService;
    MySharedPreference mySharedPreference;

    LinearLayout right_layout;
    LinearLayout left_arrow_layout;

    TextView textView;

    String tokenid;
    private RecyclerView recyclerView;
    private MyAdapter mAdapter;
    /**
     * 0 until the left arrow is first tapped, then 2 from then on; the right arrow checks it to
     * decide whether to compare count with duplicatecount.
     */
    int findclickedstatus;


    String[] eventFilters = {"Upcoming", "Today", "Completed"};

    private CompactCalendarView compactCalendarView;
    /**
     * Assigned from the same view id as compactCalendarView, so markers added through either field
     * land on one calendar.
     */
    private CompactCalendarView compactCalendarView1;
    ImageView returnback;
    final List<String> mutableBookings = new ArrayList<>();
    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Scratch calendar shared by addEvents and addEventsright; each loop step resets it from
     * firstDayOfMonth before moving it, so no state leaks between days.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    private SimpleDateFormat dateFormatForDisplaying = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    private boolean shouldShow = false;

    /**
     * Events of the tapped day that back the adapter; replaced by each successful callApi
     * response.
     */
    private List<CalendarEventList.EventDetail> calendarEventLists = new ArrayList<>();

    /**
     * Events of the requested month; cleared before each month request, replaced on a status "1"
     * reply and read by getEvents and getEventsRight while markers are built.
     */
    private List<CalendarMonthWise.EventDetail> MonthWiseeventDetails = new ArrayList<>();

    private List<MyListData> myListData = new ArrayList<>();

    /**
     * Set to 2 by both arrow handlers; callloadeventApi_1 only loads the day list for the 1st on a
     * status "1" reply when it equals 2.
     */
    int leftright_count = 0;
    /**
     * Net arrow taps from the starting month, right adding 1 and left subtracting 1, so 0 is the
     * month marked in onCreate. Left taps fetch only while it is negative and right taps only
     * while it is positive, so coming back to the start fetches nothing.
     */
    int count = 0;
    String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar);


        apiService = RetrofitSingleton.creaservice(ApiService.class);

        Calendar_imageSlider = findViewById(R.id.Calendar_imageSlider);

        // Instantiate a ViewPager and a PagerAdapter.
        pagerAdapter = new CalendarSlidePagerAdapter(getSupportFragmentManager());
        Calendar_imageSlider.setAdapter(pagerAdapter);

        threedots = findViewById(R.id.threedots);
        // The three-dots view is hidden, though its click listener below is still attached.
        threedots.setVisibility(View.GONE);

        mySharedPreference = new MySharedPreference(this);

        recyclerView = findViewById(R.id.recycler_view);

        right_layout = findViewById(R.id.right_layout);
        left_arrow_layout = findViewById(R.id.left_arrow_layout);

        monthanddate = findViewById(R.id.cureent_month_year);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back-arrow layout acts like the system back button and finishes this screen.
                onBackPressed();
            }
        });

        textView = findViewById(R.id.toolbar_title);
        txt_nodatafound = findViewById(R.id.txt_nodatafound);

        textView.setText("Calendar");

        spinner = findViewById(R.id.spinner_event);
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.spinner_item, eventFilters);
        aa.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(aa);

        compactCalendarView = findViewById(R.id.compactcalendar_view);
        compactCalendarView1 = findViewById(R.id.compactcalendar_view);
        // Weeks start on Monday with three-letter day names, and month swiping is turned off so
        // the month only changes through the arrow layouts, which keeps count in step with the
        // shown month.
        compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.shouldScrollMonth(false);

        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(StudentDigital_calendar_Activityduplicate.this, MainActivity.class);
                // Request code 11 is the one onActivityResult checks for.
                startActivityForResult(intent, 11);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

                String Dateformat = String.valueOf(dateClicked);
                String[] date = Dateformat.split("\\s");
                // Date.toString() always yields "EEE MMM dd HH:mm:ss zzz yyyy" in English, so after
                // splitting on whitespace index 1 is the month abbreviation, 2 the day and 5 the
                // year. Joining day, month and year feeds the English "ddMMMyyyy" parser below,
                // which is then reformatted to the "yyyy-MM-dd" form the event-list call takes.
                String changedate = date[2] + date[1] + date[5];

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH);
                Date parsedDate = null;
                try {
                    parsedDate = simpleDateFormat.parse(changedate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String convertedDate = simpleDateFormat1.format(parsedDate);
                // Without a network connection only a toast is shown and the list below the
                // calendar keeps its previous content.
                if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                    callApi(convertedDate);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {

            }
        });


        String Dateformat = String.valueOf(compactCalendarView.getFirstDayOfCurrentMonth());

        String[] date = Dateformat.split("\\s");
        // The header starts as "Mon yyyy" with a space; the arrow handlers switch to an underscore
        // form because that same string is fed to their "MMM_yyyy" parser.
        String convertedDate = date[1] + " " + date[5];
        monthanddate.setText(convertedDate);

        left_arrow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Marks that a left tap happened, which makes later right taps fetch only past
                // duplicatecount.
                findclickedstatus = 2;
                leftright_count = 2;
                count = count - 1;
                // The calendar must scroll before getFirstDayOfCurrentMonth is read, so the header
                // and request refer to the new month.
                compactCalendarView.scrollLeft();


                String Dateformat = String.valueOf(compactCalendarView.getFirstDayOfCurrentMonth());

                String[] date = Dateformat.split("\\s");

                // Month abbreviation and year joined with "_", for example "Mar_" plus the year,
                // which is both shown and parsed with "MMM_yyyy".
                String changedate = date[1] + "_" + date[5];
                monthanddate.setText(changedate);

                if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM_yyyy", Locale.ENGLISH);
                    Date parsedDate = null;
                    try {
                        parsedDate = simpleDateFormat.parse(changedate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Reformats the parsed month to "yyyy-MM", the form the month-wise request and
                    // loadEvents_right split on "-".
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                    String convertedDate = simpleDateFormat1.format(parsedDate);


                    month = convertedDate.toString();
                    String[] arr = month.split("-");
                    String monthnumber = arr[1];
                    // Only months before the starting one are fetched here; for example after two
                    // right taps (count 2) a left tap gives count 1 and loads nothing, since that
                    // month was marked on the way out.
                    if (count < 0) {
                        // The local monthnumber shadows the field, so the field is written
                        // explicitly.
                        StudentDigital_calendar_Activityduplicate.this.monthnumber = monthnumber;
                        if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                            // Session keeps the month so onActivityResult can reload it after
                            // MainActivity returns.
                            Session.getInstance().setDateform(month);
                            Session.getInstance().setMonth_number(monthnumber);
                            callloadeventApi_1(month, monthnumber);
                        } else {
                            Global.Toast(StudentDigital_calendar_Activityduplicate.this, getString(R.string.internet));
                        }
                    }

                } else {
                    Global.Toast(StudentDigital_calendar_Activityduplicate.this, getString(R.string.internet));
                }
            }
        });
        right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                leftright_count = 2;

                count = count + 1;
                // Example: two right taps give count 2 and duplicatecount 2; three left taps give
                // count -1; then three right taps reach count 2, not above 2, so nothing loads,
                // and a fourth reaches 3 and loads.
                if (findclickedstatus == 0) {
                    duplicatecount = count;
                }


                compactCalendarView.scrollRight();

                String Dateformat = String.valueOf(compactCalendarView.getFirstDayOfCurrentMonth());

                String[] date = Dateformat.split("\\s");

                String changedate = date[1] + "_" + date[5];
                monthanddate.setText(changedate);

                if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM_yyyy", Locale.ENGLISH);
                    Date parsedDate = null;
                    try {
                        parsedDate = simpleDateFormat.parse(changedate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                    String convertedDate = simpleDateFormat1.format(parsedDate);

                    month = convertedDate.toString();
                    String[] arr = month.split("-");
                    String monthnumber = arr[1];
                    Log.e("COUNT", "Right ARROW" + count);
                    if (count > 0) {
                        StudentDigital_calendar_Activityduplicate.this.monthnumber = monthnumber;
                        if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {

                            Log.e("COUNT", " DUPLICATE:" + findclickedstatus);
                            // Before any left tap every right tap past the start fetches; after
                            // one, only months beyond duplicatecount do, since the ones between
                            // were marked earlier.
                            if (findclickedstatus == 2) {
                                Log.e("COUNT", "COUNT " + count + " DUPLICATE:" + duplicatecount);
                                // After a left scroll, only months beyond the last loaded one are fetched
                                if (count > duplicatecount) {
                                    if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                                        Session.getInstance().setDateform(month);
                                        Session.getInstance().setMonth_number(monthnumber);
                                        callloadeventApi_1(month, monthnumber);
                                    } else {
                                        Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {

                                if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                                    Session.getInstance().setDateform(month);
                                    Session.getInstance().setMonth_number(monthnumber);
                                    callloadeventApi_1(month, monthnumber);
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Global.Toast(StudentDigital_calendar_Activityduplicate.this, getString(R.string.internet));
                        }
                    }
                } else {
                    Global.Toast(StudentDigital_calendar_Activityduplicate.this, getString(R.string.internet));
                }
            }
        });

        // The first load uses callloadeventApi, which marks the month but does not fill the day
        // list; the list stays empty until a day is tapped or an arrow loads the 1st.
        if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {

            Dateformat = String.valueOf(compactCalendarView.getFirstDayOfCurrentMonth());

            String[] date1 = Dateformat.split("\\s");

            String changedate = date1[1] + "_" + date1[5];

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM_yyyy", Locale.ENGLISH);
            Date parsedDate = null;
            try {
                parsedDate = simpleDateFormat.parse(changedate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
            // Reuses the convertedDate local from the header step, now holding the "yyyy-MM" form.
            convertedDate = simpleDateFormat1.format(parsedDate);


            month = convertedDate.toString();
            String[] arr = month.split("-");
            // Here the field monthnumber is set directly, unlike the arrow handlers' locals.
            monthnumber = arr[1];

            if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                callloadeventApi(month, monthnumber);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
            }

        } else {
            Global.Toast(StudentDigital_calendar_Activityduplicate.this, getString(R.string.internet));
        }

    }

    /**
     * Month request used by the arrow handlers. The token is read from preferences on each call
     * and sent as a Bearer header. On status "1" the month's markers are added and, with
     * leftright_count at 2, the 1st's events are listed. On any other status no markers are added,
     * but the list for the 1st is still requested, so the screen shows its events or the no-data
     * text. An unsuccessful HTTP reply or a failed call changes nothing on screen, and
     * MonthWiseeventDetails stays cleared.
     */
    private void callloadeventApi_1(String dateform, String month_number) {


        // Cleared before the request so markers are never built from the previous month's events.
        MonthWiseeventDetails.clear();

        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService.Calendar_MonthWise(dateform, "Bearer " + tokenid).enqueue(new Callback<CalendarMonthWise>() {
            @Override
            public void onResponse(Call<CalendarMonthWise> call, Response<CalendarMonthWise> response) {
                if (response.isSuccessful()) {
                    CalendarMonthWise calendarMonthWise = new CalendarMonthWise();
                    calendarMonthWise = response.body();
                    String status = calendarMonthWise.getStatus();
                    if (status.equals("1")) {
                        MonthWiseeventDetails = calendarMonthWise.getEventDetails();

                        loadEvents_right(dateform);

                        if (leftright_count == 2) {

                            // Appends "-01" to "yyyy-MM" to get the 1st day of the month in the
                            // day-list form.
                            String convertedDate = dateform + "-" + "01";
                            if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                                callApi(convertedDate);
                            } else {
                                Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                    else
                    {
                        String convertedDate = dateform + "-" + "01";
                        if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                            callApi(convertedDate);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CalendarMonthWise> call, Throwable t) {

            }
        });
    }

    private void loadEvents_right(String monthyear) {
        // The "yyyy-MM" month part is one-based, and Calendar.MONTH is zero-based, so "03" becomes
        // 2. The year is passed too, so a month beyond the current year is marked in its own year.
        String[] arr = monthyear.split("-");
        addEventsright(Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[0]));
    }

    private void addEventsright(int month, int year) {
        currentCalender.setTime(new Date());
        // Moving to the 1st before the month is changed keeps a late current day, such as the
        // 31st, from rolling into the following month when the target month is shorter.
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        // Number of marker days; for a zero-based month of 3 (April) this is 30.
        int days = daysIn(month, year);
        // Adds one marker for each day of the chosen month from the 1st, each at local midnight.
        for (int i = 0; i < days; i++) {
            currentCalender.setTime(firstDayOfMonth);
            // A value of -1 keeps the current month or year; loadEvents_right passes parsed
            // values, which are 0 or more for a valid "yyyy-MM".
            if (month > -1) {
                currentCalender.set(Calendar.MONTH, month);
            }
            if (year > -1) {
                currentCalender.set(Calendar.ERA, GregorianCalendar.AD);
                currentCalender.set(Calendar.YEAR, year);
            }
            // Offset i counts from the 1st, so i = 0 is the 1st and i = 29 the 30th.
            currentCalender.add(Calendar.DATE, i);
            // Clears the time of day carried over from new Date(), so each marker sits at the
            // start of its day.
            setToMidnight(currentCalender);
            long timeInMillis = currentCalender.getTimeInMillis();

            List<Event> events = getEventsRight(timeInMillis, i);

            compactCalendarView1.addEvents(events);
        }
    }

    // Days with an event get a blue marker, all other days a white one
    private List<Event> getEventsRight(long timeInMillis, int day) {
        // With no events in the month every day gets a white marker; the loop returns on the first
        // match, so several events on one day still give one marker, and only the day part of each
        // event date is compared, not its month or year.
        if (MonthWiseeventDetails.size() > 0) {
            for (int k = 0; k < MonthWiseeventDetails.size(); k++) {
                // The loop index is a zero-based offset from the 1st, so an event whose date ends
                // in "-05" matches day 4.
                if (day == Integer.parseInt(MonthWiseeventDetails.get(k).getEventDate().split("-")[2]) - 1) {
                    return Arrays.asList(new Event(Color.argb(255, 0, 0, 255), timeInMillis, "Event at " + new Date(timeInMillis)));
                }
            }
        }
        return Arrays.asList(new Event(Color.argb(255, 255, 255, 255), timeInMillis, "Event 3 at " + new Date(timeInMillis)));
    }

    /**
     * Month request used on start and after onActivityResult; same request and token as
     * callloadeventApi_1, but on status "1" it only adds markers and never touches the day list,
     * and any other reply leaves the calendar as it was.
     */
    private void callloadeventApi(String dateform, String month_number) {

        MonthWiseeventDetails.clear();
        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService.Calendar_MonthWise(dateform, "Bearer " + tokenid).enqueue(new Callback<CalendarMonthWise>() {
            @Override
            public void onResponse(Call<CalendarMonthWise> call, Response<CalendarMonthWise> response) {
                if (response.isSuccessful()) {
                    CalendarMonthWise calendarMonthWise = new CalendarMonthWise();
                    calendarMonthWise = response.body();
                    String status = calendarMonthWise.getStatus();
                    if (status.equals("1")) {
                        MonthWiseeventDetails = calendarMonthWise.getEventDetails();
                        loadEvents(dateform);

                    }
                }
            }

            @Override
            public void onFailure(Call<CalendarMonthWise> call, Throwable t) {

            }
        });
    }


    /**
     * Loads one day's events; a status "1" reply shows the list, any other status hides it and
     * shows the no-data text, and an unsuccessful or failed call changes nothing.
     */
    private void callApi(String convertedDate) {

        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService.Calendar_EventList(convertedDate, "Bearer " + tokenid).enqueue(new Callback<CalendarEventList>() {
            @Override
            public void onResponse(Call<CalendarEventList> call, Response<CalendarEventList> response) {
                if (response.isSuccessful()) {
                    CalendarEventList calendarEventList = new CalendarEventList();
                    calendarEventList = response.body();
                    String status = calendarEventList.getStatus();

                    if (status.equals("1")) {
                        recyclerView.setVisibility(View.VISIBLE);
                        txt_nodatafound.setVisibility(View.GONE);
                        List<CalendarEventList.EventDetail> eventDetails = calendarEventList.getEventDetails();

                        calendarEventLists = eventDetails;

                        // A new adapter and horizontal layout manager are made on every successful
                        // reply, replacing the previous day's list entirely.
                        mAdapter = new MyAdapter(calendarEventLists, StudentDigital_calendar_Activityduplicate.this);
                        HorizontalLayout = new LinearLayoutManager(StudentDigital_calendar_Activityduplicate.this, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(HorizontalLayout);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        txt_nodatafound.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CalendarEventList> call, Throwable t) {

            }
        });
    }

    /**
     * Splits "yyyy-MM" into a zero-based month and a year, as loadEvents_right does, but marks
     * through compactCalendarView.
     */
    private void loadEvents(String monthyear) {
        String[] arr = monthyear.split("-");
        addEvents(Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[0]));
    }

    /**
     * Same day-by-day marker loop as addEventsright, adding to compactCalendarView, which is the
     * same view as compactCalendarView1.
     */
    private void addEvents(int month, int year) {
        currentCalender.setTime(new Date());
        currentCalender.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = currentCalender.getTime();
        int days = daysIn(month, year);
        for (int j = 0; j < days; j++) {
            currentCalender.setTime(firstDayOfMonth);
            if (month > -1) {
                currentCalender.set(Calendar.MONTH, month);
            }
            if (year > -1) {
                currentCalender.set(Calendar.ERA, GregorianCalendar.AD);
                currentCalender.set(Calendar.YEAR, year);
            }
            currentCalender.add(Calendar.DATE, j);
            setToMidnight(currentCalender);
            long timeInMillis = currentCalender.getTimeInMillis();

            List<Event> events = getEvents(timeInMillis, j);

            compactCalendarView.addEvents(events);
        }

    }

    /**
     * The number of days of the zero-based month in the year; -1 stands for the current one.
     */
    private int daysIn(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // Setting the day to 1 before changing the month avoids rolling a late current day into
        // the next month, which would change the maximum; for month 1 (February) it returns 28 or
        // 29 depending on the year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (month > -1) {
            calendar.set(Calendar.MONTH, month);
        }
        if (year > -1) {
            calendar.set(Calendar.YEAR, year);
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void setToMidnight(Calendar calendar) {
        // HOUR_OF_DAY is used rather than HOUR so both morning and afternoon times end up at 0.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Same matching rule as getEventsRight: blue for a day whose event date's day part minus one
     * equals the loop offset, white otherwise.
     */
    private List<Event> getEvents(long timeInMillis, int day) {
        if (MonthWiseeventDetails.size() > 0) {
            for (int k = 0; k < MonthWiseeventDetails.size(); k++) {
                if (day == Integer.parseInt(MonthWiseeventDetails.get(k).getEventDate().split("-")[2]) - 1) {
                    return Arrays.asList(new Event(Color.argb(255, 0, 0, 255), timeInMillis, "Event at " + new Date(timeInMillis)));
                }
            }
        }
        return Arrays.asList(new Event(Color.argb(255, 255, 255, 255), timeInMillis, "Event 3 at " + new Date(timeInMillis)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when the activity started for request 11 returns result code 6.
        if (requestCode == 11 && resultCode == 6) {

            String stuid = mySharedPreference.getPreferenceString("STUDENT_ID");
            mySharedPreference.putPreferenceString("STUDENT_ID", stuid);
            if (GlobalMethods.isNetworkAvailable(StudentDigital_calendar_Activityduplicate.this)) {
                // Reloads the markers for the month last stored in Session by an arrow fetch.
                callloadeventApi(Session.getInstance().getDateform(), Session.getInstance().getMonth_number());
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each pager position gets a new CalendarslidepageFragment, and the page count is fixed at
     * NUM_PAGES.
     */
    private class CalendarSlidePagerAdapter extends FragmentStatePagerAdapter {
        public CalendarSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new CalendarslidepageFragment();
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}

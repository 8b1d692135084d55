/*
 * Builds the dashboard home screen: it inflates the layout, loads stored notifications from the
 * local SQLite helper into a list, and wires each tile to start its screen. Badge layouts are
 * shown or hidden from counter strings kept in shared preferences. Most tile clicks clear their
 * counter before starting the next screen, and onResume re-runs Countmethod, so a badge disappears
 * when the user returns. The homework and message tiles may also delete a stored notification row
 * and start their screen for a result, which onActivityResult passes on to the host activity as
 * 253. A horizontal RecyclerView shows two fixed banners, and a greeting with a sun image is
 * chosen from the device's hour of day.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Dailyhomework.Adapter.BannerAdapter;
import com.jaltazo.jaltazo.Dailyhomework.Homework_Activity;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.Dashboard_Banner;
import com.jaltazo.jaltazo.DigitalDairy.StudentDigital_calendar_Activityduplicate;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Global.NotificationList;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.HandbookUrl;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Sessions.Session;
import com.jaltazo.jaltazo.SqliteActivity.DatabaseHelper;
import com.jaltazo.jaltazo.ViewMessage.ChatGroupList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    ImageView btn_menu;
    TextView txt_user_name, txt_hwnotification_count, txt_msgnotification_count, txt_weeklynotification_count, txt_schoolnotification_count, txt_fav_count, txt_schooldocx_count, txt_studentprofile_count, txt_greetingmsg, txt_newsletter_count, txt_newsandevents_count, txt_studentperformace_count;
    LinearLayout food_menu_layout, newsletter_layout, meet_staff_layout, home_work_layout, fourth_layout, student_digital_dairy, view_message_layout, weekly_layout, calendar_layout,
            studentabout_us_assment, apply_leave_layout, student_profile_layout, studentpeformace_layout, pay_fees_layout, track_layout, newsandevents_layout, studentassisment_layout;
    /**
     * Badge containers whose visibility Countmethod sets from the preference counters; each is
     * found in onCreateView before Countmethod first runs.
     */
    RelativeLayout daily_hw_layout, daily_message_layout, daily_newsandevents_layout, daily_school_layout, daily_weekly_layout, daily_fav_layout, daily_schooldocx_layout, daily_newsletter_layout, daily_studentperformace_layout, daily_studentprofile_layout;
    ApiService apiService;
    DatabaseHelper helper;
    /**
     * tokenid is filled from the "TOKEN_ID" preference by callstudentdocx and sent as a Bearer
     * token.
     */
    String tokenid, token;
    NotificationList notification;
    /**
     * Rebuilt from the SQLite table by viewalldatafromsqlite; the homework and message click
     * handlers check whether it is empty before deleting rows.
     */
    List<NotificationList> notificationLists = new ArrayList<>();
    MySharedPreference mySharedPreference;
    String user_name;
    View view;
    RecyclerView rv_list_banner;
    LinearLayoutManager HorizontalLayout;
    private BannerAdapter mAdapter;
    ArrayList<Dashboard_Banner.Datum> datumArrayList = new ArrayList<>();
    /**
     * Backing list handed to BannerAdapter; prepareData appends to this same instance, so the
     * adapter sees the added entries after notifyDataSetChanged.
     */
    ArrayList<Bannerpojo> bannerpojos = new ArrayList<>();


    ImageView sun;

    CircleImageView circleImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // The helper must exist before viewalldatafromsqlite runs a few lines below, because that
        // method reads from it.
        helper = new DatabaseHelper(getActivity());
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23; it draws dark status bar icons so they
        // stay readable on the white status bar colour set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags;
            flags = view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
        }
        // Fills notificationLists before any click listener is attached, so the size checks in the
        // homework and message handlers see the stored rows.
        viewalldatafromsqlite();
        mySharedPreference = new MySharedPreference(getActivity());
        user_name = mySharedPreference.getPreferenceString("STUDENT_NAME");
        String gender = mySharedPreference.getPreferenceString("STUDENT_GENDER");
        circleImageView = view.findViewById(R.id.img_student);


        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openaboutus();
            }
        });

        // Falls back to the child name held by Session when the stored name is empty or is the
        // literal text "null"; the later checks in the condition add no other case.
        if (user_name.equals("") || user_name.equals(null) || user_name.equals("null") || user_name.isEmpty() || TextUtils.isEmpty(user_name)) {
            user_name = Session.getInstance().getChildonename();
        }

        // Only a gender of "Female", in any letter case, selects the first drawable; any other
        // value, including an empty one, selects the second.
        if (gender.equalsIgnoreCase("Female")) {

            Glide.with(getActivity()).load(R.drawable.babyimage).placeholder(R.drawable.babyimage).into(circleImageView);
        } else {

            Glide.with(getActivity()).load(R.drawable.boybaby).placeholder(R.drawable.boybaby).into(circleImageView);

        }

        // All of these lookups must come before Countmethod at the end of this block, because it
        // changes the visibility of these layouts.
        studentabout_us_assment = view.findViewById(R.id.studentabout_us_assment);
        studentpeformace_layout = view.findViewById(R.id.studentpeformace_layout);
        daily_hw_layout = view.findViewById(R.id.daily_hw_layout);
        daily_message_layout = view.findViewById(R.id.daily_message_layout);
        studentassisment_layout = view.findViewById(R.id.studentassisment_layout);

        daily_school_layout = view.findViewById(R.id.daily_school_layout);
        daily_weekly_layout = view.findViewById(R.id.daily_weekly_layout);
        daily_fav_layout = view.findViewById(R.id.daily_fav_layout);
        daily_schooldocx_layout = view.findViewById(R.id.daily_schooldocx_layout);
        daily_newsandevents_layout = view.findViewById(R.id.daily_newsandevents_layout);
        daily_newsletter_layout = view.findViewById(R.id.daily_newsletter_layout);
        daily_studentperformace_layout = view.findViewById(R.id.daily_studentperformace_layout);
        daily_studentprofile_layout = view.findViewById(R.id.daily_studentprofile_layout);

        txt_hwnotification_count = view.findViewById(R.id.txt_hwnotification_count);
        txt_msgnotification_count = view.findViewById(R.id.txt_msgnotification_count);
        txt_weeklynotification_count = view.findViewById(R.id.txt_weeklynotification_count);
        txt_schoolnotification_count = view.findViewById(R.id.txt_schoolnotification_count);
        txt_fav_count = view.findViewById(R.id.txt_fav_count);
        txt_schooldocx_count = view.findViewById(R.id.txt_schooldocx_count);
        student_profile_layout = view.findViewById(R.id.student_profile_layout);
        sun = view.findViewById(R.id.sun);
        fourth_layout = view.findViewById(R.id.fourth_layout);
        newsletter_layout = view.findViewById(R.id.newsletter_layout);
        txt_greetingmsg = view.findViewById(R.id.txt_greetingmsg);
        track_layout = view.findViewById(R.id.track_layout);
        newsandevents_layout = view.findViewById(R.id.newsandevents_layout);
        pay_fees_layout = view.findViewById(R.id.pay_fees_layout);
       rv_list_banner = view.findViewById(R.id.rv_list_banner);
        apply_leave_layout = view.findViewById(R.id.apply_leave_layout);
        meet_staff_layout = view.findViewById(R.id.meet_staff_layout);


        // Sets the badges once as the view is built; onResume repeats this whenever the fragment
        // comes back into view.
        Countmethod();
        newsletter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clearing the counter to an empty string makes Countmethod hide
                // daily_newsletter_layout when the user comes back and onResume runs.
                mySharedPreference.putPreferenceString(mySharedPreference.newsletternotification, "");

                Intent intent = new Intent(getActivity(), NewsLetterLayout.class);
                startActivity(intent);

            }
        });


        studentassisment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StudentAssesments.class);
                startActivity(intent);
            }
        });


        student_profile_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clears the studentbadge counter, which Countmethod uses for
                // daily_studentprofile_layout.
                mySharedPreference.putPreferenceString(mySharedPreference.studentbadge, "");
                Intent intent = new Intent(getActivity(), StudentProfile.class);
                startActivity(intent);
            }
        });

        studentpeformace_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clears the monthlyreport counter, which drives daily_studentperformace_layout.
                mySharedPreference.putPreferenceString(mySharedPreference.monthlyreport, "");

                Intent intent = new Intent(getActivity(), StudentPerformace.class);
                startActivity(intent);
            }
        });


        studentabout_us_assment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StudentAboutUS.class);
                startActivity(intent);
            }
        });


        track_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile opens no screen; it only shows a short toast.
                Toast.makeText(getActivity(), "Under Construction", Toast.LENGTH_SHORT).show();
            }
        });

        pay_fees_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), Pay_fees_activity.class);
                startActivity(intent);
            }
        });

        newsandevents_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Clears the newsevents counter behind daily_newsandevents_layout before the
                // events screen opens.
                mySharedPreference.putPreferenceString(mySharedPreference.newsevents, "");
                Intent intent = new Intent(getActivity(), RaksEventsandNews.class);
                startActivity(intent);
            }
        });


        apply_leave_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Apply_leave_activity.class);
                startActivity(intent);
            }
        });


        meet_staff_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Meet_staff_activity.class);
                startActivity(intent);
            }
        });


        txt_user_name = view.findViewById(R.id.txt_user_name);
        txt_user_name.setText(user_name);
        gettimefromandroid();

        food_menu_layout = view.findViewById(R.id.food_menu_layout);
        weekly_layout = view.findViewById(R.id.second_layout);


        student_digital_dairy = view.findViewById(R.id.student_digital_dairy);
        calendar_layout = view.findViewById(R.id.calendar_layout);
        view_message_layout = view.findViewById(R.id.view_message_layout);
        home_work_layout = view.findViewById(R.id.home_work_layout);

        student_digital_dairy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The documents screen opens only when GlobalMethods reports a network; otherwise
                // the user sees the internet toast and stays here.
                if (GlobalMethods.isNetworkAvailable(getActivity())) {


                    Intent intent = new Intent(getActivity(), SchoolDocx.class);
                    intent.putExtra("title", "School Docx");
                    startActivity(intent);


                } else {
                    Toast.makeText(getActivity(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
                }
            }
        });


        view_message_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the message counter, deletes notification row 36 only when stored
                // notifications were loaded, and then starts ChatGroupList with request code 254,
                // which onActivityResult handles.
                mySharedPreference.putPreferenceString(mySharedPreference.messagecount, "");


                if (notificationLists.size() > 0) {
                    helper.deleteData(36);

                }
                Intent intent = new Intent(getActivity(), ChatGroupList.class);
                startActivityForResult(intent, 254);
            }
        });
        weekly_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the weeklyupdatenotification counter, which drives daily_weekly_layout.
                mySharedPreference.putPreferenceString(mySharedPreference.weeklyupdatenotification, "");


                Intent intent = new Intent(getActivity(), Weekly_Activity.class);
                startActivity(intent);
            }
        });

        home_work_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches clear hwcount. When stored notifications exist, row 35 is deleted
                // and the screen starts for result 252. Otherwise a plain startActivity is used,
                // so onActivityResult never receives 252 on that path.
                if (notificationLists.size() > 0) {
                    mySharedPreference.putPreferenceString(mySharedPreference.hwcount, "");
                    helper.deleteData(35);
                    Intent intent = new Intent(getActivity(), Homework_Activity.class);
                    startActivityForResult(intent, 252);


                } else {

                    mySharedPreference.putPreferenceString(mySharedPreference.hwcount, "");
                    Intent intent = new Intent(getActivity(), Homework_Activity.class);
                    startActivity(intent);
                }

            }
        });


        calendar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar key clears daily_school_layout in Countmethod, not a calendar-named
                // badge.
                mySharedPreference.putPreferenceString(mySharedPreference.calendareventnotification, "");


                Intent intent = new Intent(getActivity(), StudentDigital_calendar_Activityduplicate.class);
                startActivity(intent);
            }
        });
        food_menu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), RaksDigitalfavsite.class);
                startActivity(intent);


            }
        });


        // When online, this reads the size of the Session banner list as text. When offline, it
        // shows the internet toast each time the view is created.
        if (GlobalMethods.isNetworkAvailable(getActivity())) {

            String my_count;
            my_count = String.valueOf(Session.getInstance().getBannerlist().size());

        } else {

            Toast.makeText(getActivity(), getString(R.string.internet), Toast.LENGTH_SHORT).show();

        }

        // The adapter is created over the list while it is still empty; prepareData below fills it
        // and notifies the adapter.
        mAdapter = new BannerAdapter(bannerpojos,getActivity());
        // Horizontal orientation with reverseLayout false, so banners scroll left to right in
        // insertion order.
        HorizontalLayout
                = new LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        rv_list_banner.setLayoutManager(
                HorizontalLayout);
        rv_list_banner.setItemAnimator(
                new DefaultItemAnimator());
        rv_list_banner.setAdapter(mAdapter);

        // Fill the banner list for the recyclerview
        prepareData();


        return view;
    }

    /**
     * Maps each preference counter to one badge layout. An empty string hides the badge and any
     * other text shows it; the number itself is never displayed here. For example, hwcount "3"
     * shows daily_hw_layout, and after the homework tile stores "" it is hidden on the next
     * onResume.
     */
    private void Countmethod(){
        String hw_count = mySharedPreference.getPreferenceString(mySharedPreference.hwcount);
        String stdbadge_count = mySharedPreference.getPreferenceString(mySharedPreference.studentbadge);
        String newsevents_count = mySharedPreference.getPreferenceString(mySharedPreference.newsevents);


        String newsletter_count = mySharedPreference.getPreferenceString(mySharedPreference.newsletternotification);
        String monthlyreport_count = mySharedPreference.getPreferenceString(mySharedPreference.monthlyreport);
        String msgcount = mySharedPreference.getPreferenceString(mySharedPreference.messagecount);


        String timingupdate_count = mySharedPreference.getPreferenceString(mySharedPreference.weeklyupdatenotification);

        String badge_count = mySharedPreference.getPreferenceString(mySharedPreference.studentbadge);


        String eventupdate_count = mySharedPreference.getPreferenceString(mySharedPreference.calendareventnotification);



        // Only emptiness matters here: a stored "0" is non-empty and would still show the badge.
        if (hw_count.equals("") || hw_count.equals(null) || hw_count.isEmpty()) {

            daily_hw_layout.setVisibility(View.GONE);

        } else {
            daily_hw_layout.setVisibility(View.VISIBLE);
        }

        if (msgcount.equals("") || msgcount.equals(null) || msgcount.isEmpty()) {

            daily_message_layout.setVisibility(View.GONE);

        } else {
            daily_message_layout.setVisibility(View.VISIBLE);
        }
        if (stdbadge_count.equals("") || stdbadge_count.equals(null) || stdbadge_count.isEmpty()) {

            daily_studentprofile_layout.setVisibility(View.GONE);

        } else {
            daily_studentprofile_layout.setVisibility(View.VISIBLE);
        }


        // The calendar event counter controls daily_school_layout.
        if (eventupdate_count.equals("") || eventupdate_count.equals(null) || eventupdate_count.isEmpty()) {

            daily_school_layout.setVisibility(View.GONE);

        } else {
            daily_school_layout.setVisibility(View.VISIBLE);
        }



        if (newsevents_count.equals("") || newsevents_count.equals(null) || newsevents_count.isEmpty()) {

            daily_newsandevents_layout.setVisibility(View.GONE);

        } else {
            daily_newsandevents_layout.setVisibility(View.VISIBLE);
        }

        // The weekly update counter controls daily_weekly_layout.
        if (timingupdate_count.equals("") || timingupdate_count.equals(null) || timingupdate_count.isEmpty()) {

            daily_weekly_layout.setVisibility(View.GONE);

        } else {
            daily_weekly_layout.setVisibility(View.VISIBLE);
        }

        if (monthlyreport_count.equals("") || monthlyreport_count.equals(null) || monthlyreport_count.isEmpty()) {

            daily_studentperformace_layout.setVisibility(View.GONE);

        } else {
            daily_studentperformace_layout.setVisibility(View.VISIBLE);
        }
        // The studentbadge key is read again into badge_count, so this sets
        // daily_studentprofile_layout to the same result as the check on stdbadge_count above.
        if (badge_count.equals("") || badge_count.equals(null) || badge_count.isEmpty()) {

            daily_studentprofile_layout.setVisibility(View.GONE);

        } else {
            daily_studentprofile_layout.setVisibility(View.VISIBLE);
        }


        if (newsletter_count.equals("") || newsletter_count.equals(null) || newsletter_count.isEmpty()) {

            daily_newsletter_layout.setVisibility(View.GONE);

        } else {
            daily_newsletter_layout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adds two fixed banners, each with a title, two drawable ids and a button label.
     * notifyDataSetChanged is required because items were added after the adapter was attached.
     */
    private void prepareData() {
        Bannerpojo banner = new Bannerpojo("Psychosocial Support for Children during Covid-19", R.drawable.caregivers, R.drawable.headertwo, "Read More");
        bannerpojos.add(banner);

        banner = new Bannerpojo("Vision of Lil and Raks Jaltazo", R.drawable.vision, R.drawable.pdfone, "Read More");
        bannerpojos.add(banner);

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Clears the list and rebuilds it from every cursor row, reading column 0 as the id, 1 as the
     * title, 2 as the body and 3 as the notification id. The cursor is closed on both the empty
     * and the filled path.
     */
    private void viewalldatafromsqlite() {
        Cursor res = helper.getAllData();
        notificationLists.size();
        notificationLists.clear();
        // An empty table leaves notificationLists empty, which sends the homework click down its
        // plain startActivity branch and skips the message tile's delete.
        if (res.getCount() == 0) {
            res.close();
            return;


        }
        while (res.moveToNext()) {
            final String id = res.getString(0);
            final String title = res.getString(1);

            final String body = res.getString(2);

            final String notification_id = res.getString(3);


            // A new object per row keeps list entries distinct, even though the field is
            // reassigned on each pass.
            notification = new NotificationList();

            notification.setId(id);
            notification.setTitle(title);
            notification.setBody(body);
            notification.setNotification_id(notification_id);

            notificationLists.add(notification);


        }
        res.close();

    }




    /**
     * Reads the token from preferences and sends it as a "Bearer " header through the Retrofit
     * service. The call is enqueued, so onResponse and onFailure run later, and the failure path
     * does nothing.
     */
    private void callstudentdocx() {
        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        Call<HandbookUrl> call = apiService.HANDBOOK_URL_CALL("Bearer " + tokenid);
        call.enqueue(new Callback<HandbookUrl>() {

            @Override
            public void onResponse(Call<HandbookUrl> call, Response<HandbookUrl> response) {
                if (response.isSuccessful()) {
                    HandbookUrl handbookUrl = response.body();
                    // The status is compared as the string "1", so a successful HTTP response with
                    // any other status value is passed over.
                    if (handbookUrl.getStatus().equals("1")) {

                        handbookUrl.getHandbookURL();
                    }
                }
            }

            @Override
            public void onFailure(Call<HandbookUrl> call, Throwable t) {

            }
        });


    }

    /**
     * Picks the greeting and image from the 24-hour clock. Hour 9 gives "Happy Morning", 14 gives
     * "Happy Afternoon", and 18 or 22 give "Happy Evening" with the evening image. It must run
     * after txt_greetingmsg and sun are found.
     */
    private void gettimefromandroid() {


        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

        // The drawable id is boxed so Glide loads it as a resource id; the morning and afternoon
        // branches both use it.
        Integer morning = R.drawable.sun;


        // The four ranges together cover hours 0 to 23, which is everything HOUR_OF_DAY returns.
        if (timeOfDay >= 0 && timeOfDay < 12) {
            txt_greetingmsg.setText("Happy Morning");
            Glide.with(this).load(morning).into(sun);
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            txt_greetingmsg.setText("Happy Afternoon");
            Glide.with(this).load(morning).into(sun);
        } else if (timeOfDay >= 16 && timeOfDay < 21) {
            txt_greetingmsg.setText("Happy Evening");
            Glide.with(this).load(R.drawable.evengsun).into(sun);
        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            txt_greetingmsg.setText("Happy Evening");
            Glide.with(this).load(R.drawable.evengsun).into(sun);

        }


    }

    /**
     * Request 252 comes from the homework screen and 254 from the message list. Either one sets
     * result 253 on the host activity whatever resultCode was, and other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to

        if (requestCode == 252) {

            getActivity().setResult(253);


        } else if (requestCode == 254) {

            getActivity().setResult(253);

        }
    }

    /**
     * Recomputes the badges when the user returns, picking up counters that the click handlers
     * cleared before leaving.
     */
    @Override
    public void onResume() {
        Countmethod();


        super.onResume();
    }

    /**
     * Opens the same screen as the studentabout_us_assment tile; it is reached from the profile
     * picture.
     */
    private void openaboutus() {
        Intent intent1 = new Intent(getActivity(), StudentAboutUS.class);
        startActivity(intent1);
    }
}

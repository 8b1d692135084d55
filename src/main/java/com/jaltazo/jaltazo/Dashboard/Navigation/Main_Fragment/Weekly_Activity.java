/*
 * Fetches the student's weekly updates and shows one at a time, as a PDF pager or as an image,
 * with its date range. callweeklyapi sends the stored token and student id and displays entry 0 of
 * the returned list. When the list holds at least two entries, entry 1 and entry 0 are also stored
 * in the Session singleton and prv_btn is shown. The button reads those stored entries back and
 * uses its own label to choose between them; setDownloadButtonListener and the image branches
 * rewrite that label. Entries with image_type 44 are downloaded and shown in root once onSuccess
 * runs; any other type has its photoUrl loaded into image_events with Glide.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Dashboard.Pojo.Weeklyupdatepojo;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Retrofit.WeeklyUpdateDetails;
import com.jaltazo.jaltazo.Sessions.Session;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Weekly_Activity extends AppCompatActivity implements DownloadFile.Listener {
    WebView mWebview;
    ProgressDialog pd = null;
    ApiService apiService;
    ProgressDialog progressDialog;
    LinearLayout layout_back_arrow;
    ImageView threedots;
    String token;
    MySharedPreference mySharedPreference;
    String photourl;
    LinearLayout pdf_layout;
    TextView textView;
    RemotePDFViewPager remotePDFViewPager;
    LinearLayout root;
    Button prv_btn;
    /**
     * Holds entry 1 of the response, the one the button shows when its label is not "Next". Only
     * element 0 is ever read.
     */
    ArrayList<Weeklyupdatepojo> weeklyupdatepojos = new ArrayList<>();
    /**
     * Holds entry 0 of the response, the one shown first and again when the button reads "Next".
     * Only element 0 is read.
     */
    ArrayList<Weeklyupdatepojo> weeklyupdatepojos2 = new ArrayList<>();
    /**
     * Set to 1 after moving to entry 1 and to 2 when entry 0 is shown. setDownloadButtonListener
     * reads it to choose the next button label.
     */
    int statusbtnclicked;
    PDFPagerAdapter adapter;
    List<WeeklyUpdateDetails.Hand_bookURL> data = new ArrayList<>();
    TextView txt_noupdate_available;
    TextView txt_startdate_end_date;
    ImageView img_weekly_update;
    ImageView image_events;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_update);
        apiService= RetrofitSingleton.creaservice(ApiService.class);

        layout_back_arrow=findViewById(R.id.layout_back_arrow);
        mySharedPreference=new MySharedPreference(Weekly_Activity.this);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        textView =findViewById(R.id.toolbar_title);
        prv_btn=findViewById(R.id.prv_btn);
        txt_noupdate_available=findViewById(R.id.txt_noupdate_available);
        txt_startdate_end_date=findViewById(R.id.txt_startdate_end_date);
        textView.setText("Weekly Update");
        threedots=findViewById(R.id.threedots);
        img_weekly_update=findViewById(R.id.img_weekly_update);
        image_events=findViewById(R.id.image_events);
           threedots.setVisibility(View.GONE);
        mWebview=findViewById(R.id.weekly_update_web_view);
        root = findViewById(R.id.remote_pdf_root);
        // The update list is requested only when the network is available; otherwise only a toast
        // appears and nothing is loaded.
        boolean connection_value= GlobalMethods.isNetworkAvailable(Weekly_Activity.this);
        if (connection_value==true)
        {
            callweeklyapi();
        }else {
            Toast.makeText(getApplicationContext(),getString(R.string.internet),Toast.LENGTH_SHORT).show();
        }

        prv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are read from Session on every click, so the button works on the
                // entries stored by the last successful response.
                weeklyupdatepojos = Session.getInstance().getWeeklyupdatepojos();
                weeklyupdatepojos2 = Session.getInstance().getWeeklyupdatepojos1();
                // The label sets the direction: "Next" returns to entry 0, and any other text
                // moves to entry 1.
                if (prv_btn.getText().equals("Next")){
                    // This is set before the size check, so setDownloadButtonListener then writes
                    // "Previous" as the label.
                    statusbtnclicked=2;
                    Log.e("TAG","NEXTCLIKED"+prv_btn.getText());
                    // The list is empty when the response has not arrived or held fewer than two
                    // entries, and then the click does nothing.
                    if (weeklyupdatepojos2.size() > 0) {
                        Log.e("TAG", "TEST" + weeklyupdatepojos2.get(0).getEndDate());
                        String endDate = weeklyupdatepojos2.get(0).getEndDate();
                        String start_date = weeklyupdatepojos2.get(0).getStartDate();
                        photourl = weeklyupdatepojos2.get(0).getPhotoUrl();
                        int image_type=weeklyupdatepojos2.get(0).getImage_type();
                        // The server dates are parsed as yyyy-MM-dd and shown as dd/MM/yyyy,
                        // joined as "<start> to <end>".
                        DateFormat curr_format1 = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat curr_format2 = new SimpleDateFormat("dd/MM/yyyy");
                        Date date1 = null;
                        try {
                            date1 = curr_format1.parse(start_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String convert_start_date = curr_format2.format(date1);
                        /*End date format dd/mm/yyy*/
                        DateFormat curr1 = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat curr2 = new SimpleDateFormat("dd/MM/yyyy");
                        Date curr_date1 = null;
                        try {
                            curr_date1 = curr1.parse(endDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String convert_end_date = curr2.format(curr_date1);
                        String dateStr = convert_start_date + " to " + convert_end_date;
                        txt_startdate_end_date.setText("");
                        txt_startdate_end_date.setText(dateStr);
                        // Only type 44 rebuilds the pager. Any other type clears the earlier PDF
                        // from root, shows its photo in image_events instead and sets the label
                        // itself.
                        if (image_type==44){
                            image_events.setVisibility(View.GONE);
                            setDownloadButtonListener();
                        }else {
                            image_events.setVisibility(View.VISIBLE);
                            Glide.with(Weekly_Activity.this).load(photourl).into(image_events);
                            root.removeAllViews();
                            prv_btn.setText("Previous");
                        }
                        // Once an entry is shown, the placeholder image and the no-update text are
                        // hidden.
                        img_weekly_update.setVisibility(View.GONE);
                        txt_noupdate_available.setVisibility(View.GONE);

                    }
                }else {
                    if (weeklyupdatepojos.size() > 0) {
                        // Unlike the "Next" branch, the status changes only when an entry exists,
                        // so setDownloadButtonListener then writes "Next".
                        statusbtnclicked=1;
                        Log.e("TAG", "TEST" + weeklyupdatepojos.get(0).getEndDate());
                        String endDate = weeklyupdatepojos.get(0).getEndDate();
                        String start_date = weeklyupdatepojos.get(0).getStartDate();
                        photourl = weeklyupdatepojos.get(0).getPhotoUrl();
                        int image_type=weeklyupdatepojos.get(0).getImage_type();
                        DateFormat curr_format1 = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat curr_format2 = new SimpleDateFormat("dd/MM/yyyy");
                        Date date1 = null;
                        try {
                            date1 = curr_format1.parse(start_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String convert_start_date = curr_format2.format(date1);
                        /*End date format dd/mm/yyy*/
                        DateFormat curr1 = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat curr2 = new SimpleDateFormat("dd/MM/yyyy");
                        Date curr_date1 = null;
                        try {
                            curr_date1 = curr1.parse(endDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String convert_end_date = curr2.format(curr_date1);
                        Log.e("TAG", "TEST" + weeklyupdatepojos.get(0).getEndDate());
                        String dateStr = convert_start_date + " to " + convert_end_date;
                        txt_startdate_end_date.setText("");
                        txt_startdate_end_date.setText(dateStr);
                        Log.e("TAG","image_type"+image_type);
                        if (image_type==44){
                            image_events.setVisibility(View.GONE);
                            setDownloadButtonListener();
                        }else {
                            Log.e("TAG", "WeeklyActivity43");
                            image_events.setVisibility(View.VISIBLE);
                            Glide.with(Weekly_Activity.this).load(photourl).into(image_events);
                            root.removeAllViews();
                            // setDownloadButtonListener is not called on this path, so the label
                            // is set here directly, letting the next click return to entry 0.
                            prv_btn.setText("Next");
                        }



                        img_weekly_update.setVisibility(View.GONE);
                        txt_noupdate_available.setVisibility(View.GONE);
                    } else {
                        // With no stored entry the click is only logged and the screen stays as it
                        // is.
                        Log.e("TAG", "buttonClicked" + weeklyupdatepojos.size());
                    }
                }


            }
        });

        pDialog = new ProgressDialog(Weekly_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        // This listener runs only if the hidden three-dots button is made visible; it opens
        // MainActivity for a result with request code 10.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Weekly_Activity.this,MainActivity.class);
                startActivityForResult(intent,10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
    }
    private void callweeklyapi() {
        // The dialog stays up until the call fails, the response arrives, or a PDF download
        // finishes in onSuccess.
        progressDialog = new ProgressDialog(Weekly_Activity.this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // The stored token is sent as a Bearer header together with the stored STUDENT_ID.
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        mySharedPreference.getPreferenceString("STUDENT_ID");
        apiService= RetrofitSingleton.creaservice(ApiService.class);
        Call<WeeklyUpdateDetails> call = apiService.WEEKLY_UPDATE_DETAILS_CALL("Bearer " + token,mySharedPreference.getPreferenceString("STUDENT_ID"));
        // Retrofit runs the call in the background and delivers these callbacks on the Android
        // main thread, which is why they can update views directly.
        call.enqueue(new Callback<WeeklyUpdateDetails>() {
            @Override
            public void onResponse(Call<WeeklyUpdateDetails> call, Response<WeeklyUpdateDetails>  response) {
                if (response.isSuccessful()){
                    Log.e("TAG","WeeklyActivity"+response.isSuccessful());
                    progressDialog.dismiss();
                    WeeklyUpdateDetails weeklyUpdateDetails=response.body();
                    // Only status "1" displays an entry; any other status shows the no-update
                    // text.
                    if (weeklyUpdateDetails.getStatus().equals("1")){
                        // With two or more entries, entry 1 becomes the button's "previous" item
                        // and entry 0 its "next" item. Both are appended to the field lists and
                        // handed to Session. With a single entry the button stays hidden.
                        if (weeklyUpdateDetails.getHandbookURL().size()>1){
                            prv_btn.setVisibility(View.VISIBLE);
                            Weeklyupdatepojo weeklyupdatepojo=new Weeklyupdatepojo();
                            weeklyupdatepojo.setEndDate(weeklyUpdateDetails.getHandbookURL().get(1).getEndDate());
                            weeklyupdatepojo.setImage_type(weeklyUpdateDetails.getHandbookURL().get(1).getImage_type());
                            weeklyupdatepojo.setStartDate(weeklyUpdateDetails.getHandbookURL().get(1).getStartDate());
                            weeklyupdatepojo.setPhotoUrl(weeklyUpdateDetails.getHandbookURL().get(1).getPhotoUrl());
                            weeklyupdatepojos.add(weeklyupdatepojo);
                            Session. getInstance().setWeeklyupdatepojos(weeklyupdatepojos);
                            Weeklyupdatepojo weeklyupdatepojo2=new Weeklyupdatepojo();
                            weeklyupdatepojo2.setEndDate(weeklyUpdateDetails.getHandbookURL().get(0).getEndDate());
                            weeklyupdatepojo2.setImage_type(weeklyUpdateDetails.getHandbookURL().get(0).getImage_type());
                            weeklyupdatepojo2.setStartDate(weeklyUpdateDetails.getHandbookURL().get(0).getStartDate());
                            weeklyupdatepojo2.setPhotoUrl(weeklyUpdateDetails.getHandbookURL().get(0).getPhotoUrl());
                            weeklyupdatepojos2.add(weeklyupdatepojo2);
                            Session. getInstance().setWeeklyupdatepojos1(weeklyupdatepojos2);
                            Log.e("TAG","WeeklyActivitysizesize"+weeklyupdatepojos2.size());

                        }else {
                            prv_btn.setVisibility(View.GONE);
                        }
                        // Entry 0 is always the first one displayed, whatever the list size.
                        photourl=weeklyUpdateDetails.getHandbookURL().get(0).getPhotoUrl();
                        Log.e("TAG","PHOTOURL"+photourl);
                        String start_date=weeklyUpdateDetails.getHandbookURL().get(0).getStartDate();
                        DateFormat curr_format1 = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat curr_format2 = new SimpleDateFormat("dd/MM/yyyy");
                        Date date1=null;
                        try {
                             date1= curr_format1.parse(start_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String convert_start_date=curr_format2.format(date1);
                        /*End date format dd/mm/yyy*/
                        String date=weeklyUpdateDetails.getHandbookURL().get(0).getEndDate();
                        DateFormat curr1 = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat curr2 = new SimpleDateFormat("dd/MM/yyyy");
                        Date curr_date1=null;
                        try {
                           curr_date1= curr1.parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String convert_end_date=curr2.format(curr_date1);
                        String dateStr = convert_start_date+" to "+convert_end_date;
                        txt_startdate_end_date.setText(dateStr);
                        int imagetype=weeklyUpdateDetails.getHandbookURL().get(0).getImage_type();
                        // Setting the status to 2 before building the pager makes
                        // setDownloadButtonListener label the button "Previous", so the first
                        // click moves to entry 1.
                        if (imagetype==44){
                            image_events.setVisibility(View.GONE);
                            Log.e("TAG","WeeklyActivity44");
                            statusbtnclicked=2;
                            setDownloadButtonListener();

                        }
                        else {
                            Log.e("TAG", "WeeklyActivity43");
                            image_events.setVisibility(View.VISIBLE);
                            Glide.with(Weekly_Activity.this).load(photourl).into(image_events);
                        }

                        img_weekly_update.setVisibility(View.GONE);
                        txt_noupdate_available.setVisibility(View.GONE);

                    }
                    else {
                        // For a status other than "1", the web view and placeholder are hidden and
                        // only the no-update text shows.
                        img_weekly_update.setVisibility(View.GONE);
                        mWebview.setVisibility(View.GONE);
                        txt_noupdate_available.setVisibility(View.VISIBLE);

                    }

                }else{
                    Log.e("TAG","WeeklyActivity"+response.isSuccessful());
                    // A non-success HTTP response only closes the dialog and leaves every view
                    // unchanged.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<WeeklyUpdateDetails> call, Throwable t) {
                Log.e("TAG","WeeklyActivity"+t);
                // A network or parsing failure only logs the error and closes the dialog.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Each call builds a fresh pager for the current photourl, which the callers set first. The
     * old pager stays in root until onSuccess for the new download replaces it. A status of 1
     * gives the label "Next"; any other value gives "Previous".
     */
    private void setDownloadButtonListener() {
        Log.e("TAG","WeeklyActivity"+statusbtnclicked);
        remotePDFViewPager = new RemotePDFViewPager(this, photourl, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
        if (statusbtnclicked==1){
           prv_btn.setText("Next");
        }else {
           prv_btn.setText("Previous");
       }
    }
    @Override
    public void onSuccess(String url, String destinationPath) {
        Log.e("TAG","WeeklyActivity"+destinationPath);
        Log.e("TAG","WeeklyActivity"+url);
        // The url argument is the downloaded address, and the adapter opens the local copy named
        // after its last path segment.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
        // This closes the dialog shown by callweeklyapi. On downloads started from the button,
        // that dialog has already been dismissed by the response callback.
        progressDialog.dismiss();
    }

    @Override
    public void onFailure(Exception e) {
        // A failed download is only printed, so root keeps the previously shown pager or stays
        // empty.
        e.printStackTrace();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }
    public void updateLayout() {
        Log.e("TAG","WeeklyActivity"+"updateLayout");
        // Clearing root leaves the new pager as its only child. The image branches clear root the
        // same way so that no stale PDF stays under an image.
        root.removeAllViewsInLayout();
        root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

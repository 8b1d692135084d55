/*
 * Shows the student's current assessment schedule. onCreate checks for a network and calls
 * callassesmentapi, which sends the saved token and student id. When the status is "1", it writes
 * the start and end dates as "dd/MM/yyyy to dd/MM/yyyy" and starts a remote PDF download from the
 * returned photo URL. The activity is its own DownloadFile.Listener: onSuccess builds a
 * PDFPagerAdapter for the downloaded file, and updateLayout puts the pager into the
 * remote_pdf_root container. The steps run in the order API response, setDownloadButtonListener,
 * onSuccess, updateLayout, with photourl and remotePDFViewPager carrying the data between them.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.AssesmentsSchedule;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAssesments extends AppCompatActivity implements DownloadFile.Listener {

    LinearLayout layout_back_arrow;
    WebView mWebview;
    MySharedPreference mySharedPreference;
    ApiService apiService;
    PDFPagerAdapter adapter;
    String token;
    TextView textView;
    ImageView img_weekly_update, threedots;
    TextView txt_noupdate_available, txt_startdate_end_date;
    ProgressDialog progressDialog;
    private ProgressDialog pDialog;
    ProgressDialog pd = null;
    LinearLayout root;
     RemotePDFViewPager remotePDFViewPager;
     String photourl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentsassements);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        mySharedPreference = new MySharedPreference(this);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textView = findViewById(R.id.toolbar_title);
        txt_noupdate_available = findViewById(R.id.txt_noupdate_available);
        txt_startdate_end_date = findViewById(R.id.txt_startdate_end_date);
        textView.setText("Student Assessments");
        threedots=findViewById(R.id.threedots);
        img_weekly_update = findViewById(R.id.img_weekly_update);
        threedots.setVisibility(View.GONE);


        mWebview = findViewById(R.id.weekly_update_web_view);
        root = findViewById(R.id.remote_pdf_root);


        // The assessment request runs only with a network; otherwise a toast with
        // R.string.internet is shown and the date and PDF views keep their layout defaults.
        if (GlobalMethods.isNetworkAvailable(StudentAssesments.this)) {
            Log.e("TAG","TESTStudent Assesments");
            callassesmentapi();


        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();

        }

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Opens MainActivity with request code 10 and a left slide; this is reachable only if the
        // hidden three-dots button is made visible.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StudentAssesments.this, MainActivity.class);
                startActivityForResult(i, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });


    }

    private void callassesmentapi() {
        Log.e("TAG","TESTStudent Assesments");

        // The loading dialog is shown before the request and closed when the HTTP response arrives
        // or the call fails.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // The token is read from "TOKEN_ID" and sent with a "Bearer " prefix; the student id from
        // "STUDENT_ID" identifies whose schedule is returned.
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String mStudentID = mySharedPreference.getPreferenceString("STUDENT_ID");

        Log.e("TAG","TEST :: "+ mStudentID);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        apiService.ASSESMENTS_SCHEDULE_CALL("Bearer " + token, mStudentID).enqueue(new Callback<AssesmentsSchedule>() {
            @Override
            public void onResponse(Call<AssesmentsSchedule> call, Response<AssesmentsSchedule> response) {
                Log.e("TAG","TEST"+response);
                if (response.isSuccessful()) {
                    Log.e("TAG","TEST"+response);
                    progressDialog.dismiss();
                    AssesmentsSchedule assesmentsSchedule = response.body();
                    // Only a status string of "1" is treated as a schedule; any other value goes
                    // to the no-update branch below.
                    if (assesmentsSchedule.getStatus().equals("1")) {

                         // Stored in a field because setDownloadButtonListener reads it there
                         // instead of taking a parameter.
                         photourl = assesmentsSchedule.getData().getPhotoUrl();
                        Log.e("TAG",""+photourl);

                        String Created_on = assesmentsSchedule.getData().getStartDate();
                        // The server's yyyy-MM-dd dates are reparsed and printed as day/month/year
                        // with slashes, each using its own pair of formatters.
                        DateFormat dfInput = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat dfOutput = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {
                            date = dfInput.parse(Created_on);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }


                        String formattedTime = dfOutput.format(date);


                        String Ended_on = assesmentsSchedule.getData().getEndDate();
                        DateFormat dfInput1 = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat dfOutput1 = new SimpleDateFormat("dd/MM/yyyy");
                        Date date1 = null;
                        try {
                            date1 = dfInput1.parse(Ended_on);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }


                        String formattedTime1 = dfOutput1.format(date1);

                        // Joins the two formatted dates with " to " into the single line shown in
                        // txt_startdate_end_date.
                        String FormatDate=formattedTime+" "+"to"+" "+formattedTime1;

                        txt_startdate_end_date.setText(FormatDate);



                        // Starts the remote PDF download; the pager becomes visible only after
                        // onSuccess calls back.
                        setDownloadButtonListener();

                        // The placeholder image and the no-update text are hidden once a schedule
                        // is present.
                        img_weekly_update.setVisibility(View.GONE);
                        txt_noupdate_available.setVisibility(View.GONE);

                    } else {


                        // Any non-"1" status hides the image and the web view and shows the
                        // no-update message.
                        img_weekly_update.setVisibility(View.GONE);
                        mWebview.setVisibility(View.GONE);
                        txt_noupdate_available.setVisibility(View.VISIBLE);


                    }

                } else {
                    // A non-2xx HTTP response only closes the dialog.
                    progressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<AssesmentsSchedule> call, Throwable t) {

                Log.e("TAG","TESTStudent Assesments Failure");
                progressDialog.dismiss();

            }
        });



    }

    private void setDownloadButtonListener() {
         // Passing this activity as both Context and listener routes download results to
         // onSuccess, onFailure and onProgressUpdate below; the id identifies the pager once it is
         // added to the layout.
         remotePDFViewPager = new RemotePDFViewPager(this, photourl, this);
        remotePDFViewPager.setId(R.id.pdfassesmentsViewPager);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
         // FileUtil derives the file name from the URL, and the adapter opens the downloaded file
         // by that name.
         adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
        // Closes the loading dialog again now that the PDF is shown.
        progressDialog.dismiss();

    }

    /**
     * Download errors are ignored, so the screen changes only when a download succeeds.
     */
    @Override
    public void onFailure(Exception e) {

    }

    /**
     * Progress is not reported; the loading dialog is the only sign of activity.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    public void updateLayout() {

        // Clears the container before adding, so a second successful download replaces the pager
        // instead of stacking another; the pager fills the width and wraps its height.
        root.removeAllViewsInLayout();

        root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}

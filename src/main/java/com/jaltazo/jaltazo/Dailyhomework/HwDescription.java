/*
 * Shows one homework item to a student and reports the student's actions on it to the server.
 * onCreate reads the homework's text, ids, status code and staff feedback from the launching
 * intent, stores the ids in Session and shared preferences, and takes the attachment list and
 * button state from Session. callhwreadApi then reads those ids back from preferences to mark the
 * homework read. Ticking the checkbox runs callapi, and the upload button starts UploadHomework
 * with request code 14, whose result 15 is handled in onActivityResult. The result returned to the
 * caller is whichever setResult ran last: 11 after the read call, 100 when messaging is opened, 21
 * after the checkbox success dialog or a finished upload.
 */
package com.jaltazo.jaltazo.Dailyhomework;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Dailyhomework.Adapter.MyListofAttachment;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectWiseHomeWorkDetails;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Sessions.Session;
import com.jaltazo.jaltazo.ViewMessage.CreateMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HwDescription extends AppCompatActivity {
    LinearLayout layout_back_arrow, checkboxlayout, layout_button,bottom_layout;

    /**
     * Filled from the intent extras in onCreate; hw_id and subid are then overwritten by
     * callhwreadApi with the values read back from shared preferences.
     */
    String heading, desc, date_tocomplete, hw_id, status_msg, status_id;
    ImageView returnback, threedots;
    /**
     * token is read again from preferences before each request rather than kept between calls.
     */
    String token, subid;
    ApiService apiService;
    TextView title_hw, date_till_hw, toolbar_title, description, txt_success;
    Button button, button_no;
    CheckBox checkBox;
    Button layout_upload_hw;
    String stafffeedback;
    TextView txt_stafffeedback,txt_feedbacktitle;
    RelativeLayout relativeLayout;
ImageView img_slide,img_video,img_document,img_pdf,img_excel,img_picture;
    RelativeLayout document_layout,pdf_layout,drive_layout,google_sheet_layout,video_layout,imageslide_layout;
    /**
     * One link per attachment type code. When several uploads share a type, the last one in the
     * list wins, and a type with no upload leaves its field null.
     */
    String attachment_word, attachment_pdf, attachment_excel, attachment_drive, attachment__slide,attachment_video, test_hwid;
    /**
     * After the attachment loop these hold the type and link of the last upload it visited.
     */
    String attachmentlink, attachmenttype;
    /**
     * Copied from Session once in onCreate; the value 2, together with a matching homework id,
     * hides the button layout.
     */
    int button_status;

    //Recyclerview
    RecyclerView recyclerView;
    MyListofAttachment mAdapter;
    LinearLayoutManager HorizontalLayout;
    /**
     * Starts empty and is replaced in onCreate by Session's list, which also feeds the attachment
     * adapter and the per-type links.
     */
    ArrayList<SubjectWiseHomeWorkDetails.HomeworkDetail.HomeworkUpload> homeworkUploads = new ArrayList<>();

    Dialog dialog;
    Bundle extras;
    Button btb_submission;
    /**
     * Shown only while callapi's request is pending, and dismissed on every outcome of it.
     */
    ProgressDialog pd = null;
    /**
     * Read from Session and written back, both in onCreate and after an upload result.
     */
    private List<SubjectWiseHomeWorkDetails.HomeworkDetail> myListData = new ArrayList<>();
    MySharedPreference mySharedPreference;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homewor_details);
        Log.e("TAG","HomeworkDescription");
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        checkboxlayout = findViewById(R.id.checkboxlayout);
        txt_success = findViewById(R.id.txt_success);

        recyclerView = findViewById(R.id.rv_homework_link);
        toolbar_title = findViewById(R.id.toolbar_title);
        layout_upload_hw = findViewById(R.id.layout_upload_hw);
        mySharedPreference = new MySharedPreference(this);
        relativeLayout=findViewById(R.id.bottombutton);
        document_layout=findViewById(R.id.document_layout);
        pdf_layout=findViewById(R.id.pdf_layout);
        drive_layout=findViewById(R.id.drive_layout);
        google_sheet_layout=findViewById(R.id.google_sheet_layout);
        video_layout=findViewById(R.id.video_layout);
        imageslide_layout=findViewById(R.id.imageslide_layout);
        txt_feedbacktitle = findViewById(R.id.txt_feedbacktitle);
        img_slide=findViewById(R.id.img_slide);
        img_video = findViewById(R.id.img_video);
        img_document = findViewById(R.id.img_document);
        img_pdf = findViewById(R.id.img_pdf);
        img_excel = findViewById(R.id.img_excel);
        img_picture = findViewById(R.id.img_drive_layout);
        txt_stafffeedback = findViewById(R.id.txt_stafffeedback);
        title_hw = findViewById(R.id.title_hw);
        date_till_hw = findViewById(R.id.date_till_hw);
        checkBox = findViewById(R.id.checkbox_hw_notunderstand);
        layout_button = findViewById(R.id.layout_button);
        bottom_layout = findViewById(R.id.bottom_layout);
        description = findViewById(R.id.description);
        threedots = findViewById(R.id.threedots);
        toolbar_title.setText("Homework Detail");

        // Read before callhwreadApi runs, so the later check against 2 sees the value left by the
        // previous screen, not the 1 that a successful read call stores.
        button_status = Session.getInstance().getButton_status();
        homeworkUploads = Session.getInstance().getHomeworkUploads();

        myListData = Session.getInstance().getHomeworkDetails_uploadingfindingstatus();
        Log.e("TAG", "TESTINGHW DESCRIPTION" + myListData.size());
        Session.getInstance().setHomeworkDetails_uploadingfindingstatus(myListData);
        // Sets a VM policy with no checks and lets this thread do any disk or network work without
        // StrictMode penalties.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        threedots.setVisibility(View.GONE);
        // Only checking sends the request; unchecking sends nothing, and checking again sends it
        // again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    callapi();
                }
            }
        });
        // The icon is set to GONE just above, so this route to MainActivity stays idle while it is
        // hidden.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HwDescription.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

        // With no uploads the whole attachment area is hidden and no adapter is attached to the
        // list.
        if(homeworkUploads.size()>0){
            bottom_layout.setVisibility(View.VISIBLE);
            mAdapter = new MyListofAttachment(homeworkUploads, this);
            //Horizontal Layout manager for recyclerview
            HorizontalLayout = new LinearLayoutManager(HwDescription.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(HorizontalLayout);
            // false keeps the first attachment at the start of the horizontal list.
            HorizontalLayout.setStackFromEnd(false);
            recyclerView.setLayoutManager(HorizontalLayout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        }else{
            bottom_layout.setVisibility(View.GONE);
        }

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hw_id is read when tapped, so it carries the value callhwreadApi loaded from
                // preferences.
                Intent intent=new Intent(HwDescription.this, CreateMessage.class);
                intent.putExtra("hw_id",hw_id);
                // Sets the result this activity returns when it later finishes, unless a later
                // setResult replaces it; the message screen is started without a request code, so
                // no result comes back from it.
                setResult(100);
                startActivity(intent);
            }
        });


        // Without extras only heading is cleared; the id fields keep their null defaults until
        // callhwreadApi loads them from preferences.
        extras = getIntent().getExtras();
        if (extras == null) {
            heading = null;

        } else {
            heading = extras.getString("heading");
            desc = extras.getString("Description");
            date_tocomplete = extras.getString("timedate");
            hw_id = extras.getString("hwid");
            subid = extras.getString("subid");
            status_msg = extras.getString("statusmsg");
            status_id = extras.getString("status_id");
            stafffeedback = extras.getString("stafffeedback");
            description.setText(desc);
            Log.e("TAG", "date_tocomplete" + date_tocomplete);
            date_till_hw.setText(date_tocomplete);
            title_hw.setText(heading);

            // Storing the ids in both Session and preferences before callhwreadApi runs is what
            // lets that method, which reads preferences, send this homework's ids.
            Session.getInstance().setHwid(hw_id);
            Session.getInstance().setSubjid(subid);
            mySharedPreference.putPreferenceString(MySharedPreference.subid, subid);
            mySharedPreference.putPreferenceString(MySharedPreference.hw_id, hw_id);
            // The status code chooses which controls show. Only 23 shows the not-understood
            // checkbox; 24 labels the upload button as submitted and disables it; 19 and 23 set
            // the upload label; 22 keeps the layout's label. A code outside these four leaves the
            // views as the layout defines them.
            if (status_id.equals("22")) {
                checkboxlayout.setVisibility(View.GONE);
                // Together the four checks pass only for a non-empty string: feedback "Good work"
                // shows the title and text, while "" hides both. The success text is hidden either
                // way, in this and every later branch.
                if(!stafffeedback.isEmpty() && !stafffeedback.equals(null) && !stafffeedback.equals("") && !TextUtils.isEmpty(stafffeedback)) {
                    txt_success.setVisibility(View.GONE);
                    txt_feedbacktitle.setVisibility(View.VISIBLE);
                    txt_stafffeedback.setVisibility(View.VISIBLE);
                    txt_stafffeedback.setText(stafffeedback);
                }else{
                    txt_success.setVisibility(View.GONE);
                    txt_stafffeedback.setVisibility(View.GONE);
                    txt_feedbacktitle.setVisibility(View.GONE);
                }
                layout_button.setVisibility(View.VISIBLE);
            } else if (status_id.equals("23")) {
                checkboxlayout.setVisibility(View.VISIBLE);
                layout_upload_hw.setText("Upload Homework");
                layout_button.setVisibility(View.VISIBLE);
                if(!stafffeedback.isEmpty() && !stafffeedback.equals(null) && !stafffeedback.equals("") && !TextUtils.isEmpty(stafffeedback)) {
                    txt_success.setVisibility(View.GONE);
                    txt_feedbacktitle.setVisibility(View.VISIBLE);
                    txt_stafffeedback.setVisibility(View.VISIBLE);
                    txt_stafffeedback.setText(stafffeedback);
                }else{
                    txt_success.setVisibility(View.GONE);
                    txt_stafffeedback.setVisibility(View.GONE);
                    txt_feedbacktitle.setVisibility(View.GONE);
                }
            }
            else if (status_id.equals("24")) {
                layout_upload_hw.setText("Homework Submitted");
                // Disabling the button stops another upload from being started from this screen.
                layout_upload_hw.setEnabled(false);
                checkboxlayout.setVisibility(View.GONE);
                layout_button.setVisibility(View.VISIBLE);
                if(!stafffeedback.isEmpty() && !stafffeedback.equals(null) && !stafffeedback.equals("") && !TextUtils.isEmpty(stafffeedback)) {
                    txt_success.setVisibility(View.GONE);
                    txt_feedbacktitle.setVisibility(View.VISIBLE);
                    txt_stafffeedback.setVisibility(View.VISIBLE);
                    txt_stafffeedback.setText(stafffeedback);
                }else{
                    txt_success.setVisibility(View.GONE);
                    txt_stafffeedback.setVisibility(View.GONE);
                    txt_feedbacktitle.setVisibility(View.GONE);
                }

            }
            else if (status_id.equals("19")) {
                checkboxlayout.setVisibility(View.GONE);
                layout_upload_hw.setText("Upload Homework");
                layout_button.setVisibility(View.VISIBLE);
                if(!stafffeedback.isEmpty() && !stafffeedback.equals(null) && !stafffeedback.equals("") && !TextUtils.isEmpty(stafffeedback)) {
                    txt_success.setVisibility(View.GONE);
                    txt_feedbacktitle.setVisibility(View.VISIBLE);
                    txt_stafffeedback.setVisibility(View.VISIBLE);
                    txt_stafffeedback.setText(stafffeedback);
                }else{
                    txt_success.setVisibility(View.GONE);
                    txt_stafffeedback.setVisibility(View.GONE);
                    txt_feedbacktitle.setVisibility(View.GONE);
                }
            }
        }

        // Each attachment's link goes to the field of its type code (as in MyListofAttachment),
        // which the matching layout below opens.
        for (SubjectWiseHomeWorkDetails.HomeworkDetail.HomeworkUpload upload : homeworkUploads) {
            attachmenttype = upload.getAttachmentType();
            attachmentlink = upload.getAttachmentLink();
            // Type codes outside 1 to 6 are skipped and leave every link field unchanged.
            if (attachmenttype.equals("1")) {
                attachment_word = attachmentlink;
            } else if (attachmenttype.equals("2")) {
                attachment_pdf = attachmentlink;
            } else if (attachmenttype.equals("3")) {
                attachment_excel = attachmentlink;
            } else if (attachmenttype.equals("4")) {
                attachment_drive = attachmentlink;
            } else if (attachmenttype.equals("5")) {
                attachment__slide = attachmentlink;
            } else if (attachmenttype.equals("6")) {
                attachment_video = attachmentlink;
            }
        }
        google_sheet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The log shows the last link the loop visited, not necessarily the type 3 link
                // opened here.
                Log.e("TAG", "TEST" + attachmentlink);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Each layout listener parses its link when tapped and hands it to whatever
                // installed app handles ACTION_VIEW for that URI.
                intent.setData(Uri.parse(attachment_excel));
                startActivity(intent);
            }
        });
        document_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(attachment_word));
                startActivity(intent);
            }
        });
        drive_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(attachment_drive));
                startActivity(intent);
            }
        });
        imageslide_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(attachment__slide));
                startActivity(intent);
            }
        });
        video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(attachment_video));
                startActivity(intent);
            }
        });


        layout_upload_hw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hw_id is saved to preferences again and also sent as the hwid extra, together
                // with the subject id and a Status of 1.
                mySharedPreference.putPreferenceString(MySharedPreference.hw_id, hw_id);
                Intent intent = new Intent(HwDescription.this, UploadHomework.class);
                intent.putExtra("hwid", hw_id);
                intent.putExtra("subject_id", subid);
                intent.putExtra("Status",1);
                // Request code 14 is the one onActivityResult checks for.
                startActivityForResult(intent, 14);
            }
        });

        // Runs after the extras were written to preferences above, since it reads its ids from
        // there.
        callhwreadApi();

        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Session's hwid was set from the extra in onCreate, while hw_id now holds the value read
        // back from preferences; when they match under button status 2 the button layout is
        // hidden, otherwise it is shown.
        if (button_status == 2) {
            test_hwid = Session.getInstance().getHwid();
            if (test_hwid.equals(hw_id)) {
                layout_button.setVisibility(View.GONE);

            } else {
                layout_button.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Sends the not-understood flag for this homework and student with the saved token. Only a
     * successful HTTP response whose body status is "1" opens the success dialog; its button
     * returns result 21 and closes the screen.
     */
    private void callapi() {
        pd = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        pd.setMessage("Loading...");
        pd.show();
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        // A service is created for each call rather than kept between calls.
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // The token is sent with a "Bearer " prefix; "1" is the flag value this screen sends every
        // time.
        apiService.homeworkUnderstand("Bearer " + token, student_id, hw_id, "1").enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    // Any other body status, an HTTP error or a network failure just closes the
                    // progress dialog, with no message to the user.
                    if (response.body().getStatus().equals("1")) {
                        pd.dismiss();
                        dialog = new Dialog(HwDescription.this, R.style.AppBaseTheme);
                        dialog.setContentView(R.layout.homefunsuccess);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        btb_submission = dialog.findViewById(R.id.homefun);
                        btb_submission.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The same result code 21 is returned after a finished upload.
                                setResult(21);
                                finish();

                            }
                        });
                    } else {
                        pd.dismiss();

                    }
                } else {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                pd.dismiss();
            }
        });
    }


    //Calling a API
    private void callhwreadApi() {
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        // These assignments replace the extras' values in the fields, so later clicks send the
        // stored ids.
        hw_id = mySharedPreference.getPreferenceString(MySharedPreference.hw_id);
        subid = mySharedPreference.getPreferenceString(MySharedPreference.subid);
        Log.e("TAG", "HomeworkDescription" + student_id + "::" + hw_id + ":::" + " " + subid);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        apiService.updateHomeworkReadE_CALL("Bearer " + token, student_id, hw_id, subid).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    // Because the call is asynchronous, this can replace a result set earlier,
                    // such as 100 from the message button, or be replaced by a later one such as
                    // 21.
                    setResult(11);
                    Session.getInstance().setButton_status(1);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the upload round trip (request 14 answered with result 15) is handled; any other
        // pair, including a cancelled upload, leaves the screen as it was.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "TESTING" + requestCode + resultCode);
        if (requestCode == 14 && resultCode == 15) {
            Log.e("TAG", "TESTINGINSIDE RESULT");
            // Session's detail list is read after the upload screen returns, so the size log shows
            // what that screen left there.
            myListData = Session.getInstance().getHomeworkDetails_uploadingfindingstatus();
            Session.getInstance().setHomeworkDetails_uploadingfindingstatus(myListData);
            Log.e("TAG", "TESTINGDEscriptiomAPI" + myListData.size());
            // The button is relabelled and disabled, and result 21 is set before onBackPressed so
            // the caller receives it when this screen closes.
            layout_upload_hw.setText("Homefun Submitted");
            layout_button.setVisibility(View.VISIBLE);
            layout_upload_hw.setEnabled(false);
            setResult(21);
            onBackPressed();
        }

    }

}

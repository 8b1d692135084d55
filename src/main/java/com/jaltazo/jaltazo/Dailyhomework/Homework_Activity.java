/*
 * Shows the student's home fun subjects in a three-column grid fetched from the server. onCreate
 * wires the toolbar and calls loadSubjects only when the network is up. loadSubjects reads the
 * token and student id from shared preferences and sends the request. When the status is "1" it
 * gives the returned list to MyHomeAdapter and also stores it in the Session singleton.
 * onActivityResult reloads the grid when a child screen returns result 501, which Homework_regsub
 * sets when it closes, and leaving this screen always reports result 151.
 */
package com.jaltazo.jaltazo.Dailyhomework;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Dailyhomework.Adapter.MyHomeAdapter;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectDetails;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Sessions.Session;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Homework_Activity extends AppCompatActivity {
    /**
     * A new dialog is created on each loadSubjects call, and every callback branch dismisses it.
     */
    ProgressDialog progressDialog;
    ApiService apiService;
    RecyclerView rv_homeworklist;
    String token;
    MySharedPreference mySharedPreference;
    private MyHomeAdapter mAdapter;
    /**
     * Starts as an empty list so it is not null before the first response, then is replaced whole
     * by the server list.
     */
    private List<SubjectDetails.HomeworkDetail> myListData = new ArrayList<>();
    private List<SubjectDetails> subjectDetails = new ArrayList<>();
    TextView txt_nodata, textView, monthanddate;
    LinearLayout layout_back_arrow;
    ImageView threedots;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        mySharedPreference = new MySharedPreference(this);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textView = findViewById(R.id.toolbar_title);
        textView.setText("Home Fun");
        txt_nodata = findViewById(R.id.txt_nodata);
        threedots = findViewById(R.id.threedots);
        // The menu icon is hidden, so the click handler below runs only if the view is made
        // visible again.
        threedots.setVisibility(View.GONE);
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Homework_Activity.this, MainActivity.class);
                // Request code 10 is matched in onActivityResult, where result 6 reads STUDENT_ID
                // and writes the same value back.
                startActivityForResult(intent, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

            }
        });
        rv_homeworklist = findViewById(R.id.rv_homeworklist);
        // With no network nothing is fetched, and the grid and no-data views keep their layout
        // defaults.
        if (GlobalMethods.isNetworkAvailable(this)) {
            loadSubjects();
        } else {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }

    }

    private void loadSubjects() {
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The token and student id are read at call time, so each reload picks up whatever is
        // stored in preferences then.
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // The token is sent with a "Bearer " prefix, and the student id selects whose subjects are
        // returned.
        Call<SubjectDetails> call = apiService.SUBJECT_DETAILS_CALL("Bearer " + token, student_id);
        call.enqueue(new Callback<SubjectDetails>() {
            @Override
            public void onResponse(Call<SubjectDetails> call, Response<SubjectDetails> response) {
                // On a non-2xx response only the dialog is dismissed; no message is shown and the
                // views stay as they were.
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    SubjectDetails subjectDetails = response.body();
                    // The status is compared as a string; any value other than "1" shows the
                    // no-data text and hides the grid.
                    if (subjectDetails.getStatus().equals("1")) {
                        txt_nodata.setVisibility(View.GONE);
                        rv_homeworklist.setVisibility(View.VISIBLE);
                        myListData = subjectDetails.getHomeworkDetails();
                        mAdapter = new MyHomeAdapter(myListData, Homework_Activity.this);
                        // The Session copy is what onActivityResult reads back into myListData
                        // after a child screen returns.
                        Session.getInstance().setHomeworkDetails(myListData);
                        // Three subjects per row
                        GridLayoutManager mLayoutManager = new GridLayoutManager(Homework_Activity.this, 3, RecyclerView.VERTICAL, false);
                        rv_homeworklist.setLayoutManager(mLayoutManager);
                        rv_homeworklist.setItemAnimator(new DefaultItemAnimator());
                        rv_homeworklist.setAdapter(mAdapter);
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                        rv_homeworklist.setVisibility(View.GONE);
                    }

                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SubjectDetails> call, Throwable t) {
                // A network failure only dismisses the dialog, with no message and no change to
                // the views.
                progressDialog.dismiss();

            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 6) {
            String Staring_studentid = mySharedPreference.getPreferenceString("STUDENT_ID");
            mySharedPreference.putPreferenceString("STUDENT_ID", Staring_studentid);
        }
        // Result 501 is what Homework_regsub reports when it closes. The fetch started by
        // loadSubjects is asynchronous, so the Session list read below is the one stored by the
        // previous successful load.
        if (requestCode == 500 && resultCode == 501) {
            loadSubjects();
            if (GlobalMethods.isNetworkAvailable(Homework_Activity.this)) {
                myListData = Session.getInstance().getHomeworkDetails();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The result is set before super so the caller receives 151 when this activity finishes.
        setResult(151);
        super.onBackPressed();
    }
}

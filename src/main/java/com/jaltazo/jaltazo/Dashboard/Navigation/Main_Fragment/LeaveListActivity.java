/*
 * Fetches the signed-in student's leave requests from the server and shows them in a scrolling
 * list, or a no-data text when the list comes back empty. onCreate wires up the toolbar and then,
 * only when the device reports a network, calls callapi. callapi sends one asynchronous request
 * carrying the stored token and student id. Its callback closes the progress dialog and, on status
 * "1", builds the RecyclerView with a LeaveAdapter. The progressDialog field is shared with
 * onDestroy, which closes it if the screen goes away before the answer arrives.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Dashboard.Adapter.LeaveAdapter;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.LeaveDetails;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveListActivity extends AppCompatActivity {
    ImageView threedots;
    TextView toolbartextView;
    TextView monthanddate,textView;
    LinearLayout layout_back_arrow;
    MySharedPreference mySharedPreference;
    ProgressDialog progressDialog;
    ApiService apiService;
    LeaveAdapter leaveAdapter;
    /**
     * Starts empty and is replaced as a whole by the server's list in the callback, never appended
     * to.
     */
    List<LeaveDetails.Message> messageArrayList = new ArrayList<>();
RecyclerView rv_leavelist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leavelist);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        rv_leavelist =findViewById(R.id.rv_leavelist);
        textView =findViewById(R.id.txt_nodata);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeaveListActivity.this.onBackPressed();
            }
        });
        toolbartextView = findViewById(R.id.toolbar_title);
        toolbartextView.setText("Leave Request");
        threedots = findViewById(R.id.threedots);
        // The menu icon is hidden at once, so the click handler attached below has no visible
        // target on this screen.
        threedots.setVisibility(View.GONE);
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LeaveListActivity.this, MainActivity.class);
                startActivityForResult(intent, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
        mySharedPreference = new MySharedPreference(this);

        // When offline, no request is sent and no dialog is created; the list and the no-data text
        // keep their layout defaults.
        if(GlobalMethods.isNetworkAvailable(this)){
            callapi();
        }else{
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }

    }

    private void callapi() {
        // A new dialog is built on each call, and the field keeps the latest one so onDestroy can
        // close it.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Loading");
        progressDialog.show();
        String tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id=mySharedPreference.getPreferenceString("STUDENT_ID");
        Log.e("TAG","STUDENTID"+student_id);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // The header value is "Bearer " followed by the stored token; for a token "abc" it becomes
        // "Bearer abc".
        Call<LeaveDetails> getcall = apiService.getLeaveDetails("Bearer " + tokenid,student_id);
        getcall.enqueue(new Callback<LeaveDetails>() {
            @Override
            public void onResponse(Call<LeaveDetails> call, Response<LeaveDetails> response) {
                if (response.isSuccessful()) {
                    // The dialog is closed before the body is read, so it closes whatever status
                    // follows.
                    progressDialog.dismiss();
                    LeaveDetails leaveDetails = response.body();
                    // Only status "1" changes the screen; any other status leaves both views as
                    // they were once the dialog is gone.
                    if (leaveDetails.getStatus().equals("1")){
                        messageArrayList=leaveDetails.getMessage();

                        if(messageArrayList.size()>0) {
                            textView.setVisibility(View.GONE);
                            rv_leavelist.setVisibility(View.VISIBLE);

                            // The adapter, layout manager and animator are set on each successful
                            // load rather than once in onCreate.
                            leaveAdapter = new LeaveAdapter(messageArrayList, LeaveListActivity.this);
                            RecyclerView.LayoutManager recyclerviewManager = new LinearLayoutManager(getApplicationContext());
                            rv_leavelist.setLayoutManager(recyclerviewManager);
                            rv_leavelist.setItemAnimator(new DefaultItemAnimator());
                            rv_leavelist.setAdapter(leaveAdapter);
                        }
                        else {
                            // An empty list shows the no-data text and hides the RecyclerView.
                            textView.setVisibility(View.VISIBLE);
                            rv_leavelist.setVisibility(View.GONE);
                        }
                            }

                } else {
                    // A non-2xx answer only closes the dialog and shows no message.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LeaveDetails> call, Throwable t) {
                // A network failure is handled the same way: the dialog closes and nothing is
                // shown.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null-checked because the dialog exists only after callapi has run, which is skipped when
        // offline; closing it here keeps its window from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}

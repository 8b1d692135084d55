/*
 * Fetches the logged-in student's monthly report entries from the server and lists their headings.
 * onCreate binds the views and hides the three-dots button. If the network is available it calls
 * callmonthlyreportapi; otherwise it shows a toast. That method shows a progress dialog, reads the
 * token and student id from preferences and enqueues a Retrofit call. When the reply has status
 * "1", its list goes to a MonthlyreportAdapter in the RecyclerView; any other status shows the
 * empty-text view. The call and the dialog are kept in fields so that onDestroy can reach them.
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
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.Monthly_report;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Monthly_Activity extends AppCompatActivity {

    MySharedPreference mySharedPreference;
    LinearLayout layout_back_arrow;
    TextView toolbar_title;
    RecyclerView recyclerView;
    TextView textView;
    ImageView threedots;
    MonthlyreportAdapter monthlyreportAdapter;
    ProgressDialog progressDialog;
    ApiService apiService;
    /**
     * Replaced by the server's list on a status "1" reply; the initial empty list is never handed
     * to an adapter.
     */
    private List<Monthly_report.MonthlyList> myListData = new ArrayList<>();
    String token;
    /**
     * Kept as a field, unlike a local variable, so the pending request can still be reached after
     * onCreate returns.
     */
    Call<Monthly_report> call;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raksfavsite);
        textView = findViewById(R.id.txt_data);
        mySharedPreference = new MySharedPreference(getApplicationContext());
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        threedots = findViewById(R.id.threedots);
        toolbar_title.setText("Monthly Report");
        Log.e("TAG","MONTHLYREPORT");
        // The button is gone, so the click listener set further down only acts if something makes
        // it visible again.
        threedots.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.rv_raksfavsite);

        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without a network no request is made, and the list and empty text stay as the layout
        // defines them.
        if (GlobalMethods.isNetworkAvailable(this)){
            callmonthlyreportapi();
        }else
            {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();

        }
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Monthly_Activity.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });


    }
    private void callmonthlyreportapi(){
        Log.e("TAG","MONTHLYREPORTAPI CALLED");
        // A new dialog is created on each call and overwrites the field, so onDestroy only
        // dismisses the most recent one.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);


        Log.e("TAG","STUDENTID"+student_id);

        // The token is sent with a "Bearer " prefix, so a stored token "abc" becomes the header
        // value "Bearer abc".
        call = apiService.MONTHLY_REPORT_CALL("Bearer "+token,student_id);
        call.enqueue(new Callback<Monthly_report>() {
            @Override
            public void onResponse(Call<Monthly_report> call, Response<Monthly_report> response) {
                Monthly_report monthly_report;
                if (response.isSuccessful())
                {
                    progressDialog.dismiss();

                    monthly_report= response.body();
                    // The status is compared as the string "1"; any other value hides the list and
                    // shows txt_data instead.
                    if(monthly_report.getStatus().equals("1")){

                        myListData = monthly_report.getMonthlyList();
                        textView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The activity is passed as the context because the adapter starts
                        // NewsandEvents_Activity from it when a row is tapped.
                        monthlyreportAdapter = new MonthlyreportAdapter(myListData,Monthly_Activity.this);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(Monthly_Activity.this);

                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(monthlyreportAdapter);
                    }else {
                        textView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }else {
                    // A non-success HTTP reply, for example 401 or 500, only closes the dialog and
                    // leaves the views as they were.
                    progressDialog.dismiss();
                }            }

            @Override
            public void onFailure(Call<Monthly_report> call, Throwable t) {
                // Also runs when the call is cancelled from onDestroy, because Retrofit reports a
                // cancellation through onFailure.
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A request still pending when the screen goes is cancelled, and its dialog closed with it.
        if (call != null) {
            call.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}

/*
 * Fetches the logged-in student's earned badges from the server and shows them in a three-column
 * grid, or a no-data message when the server's status is anything but "1". onCreate binds the
 * views, hides the three-dots button, sets the toolbar title and wires the back arrow, then calls
 * callapi last. callapi reads the token and student id from shared preferences, shows a progress
 * dialog and enqueues an asynchronous Retrofit call. Each branch of that call's callback dismisses
 * the dialog.
 */
package com.jaltazo.jaltazo.Dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.DigitalDairy.Adapter.BagdeAdapter;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Retrofit.StudetBadge;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Badge_Activity extends AppCompatActivity {
    RecyclerView rv_badge_list;
    ImageView threedots ;
    private GridLayoutManager HorizontalLayout;
    /**
     * Starts as an empty list and is replaced by the server's list only when the status is "1".
     */
    private List<StudetBadge.BadgeList> badgeLists = new ArrayList<>();
    TextView txt_heading,txt_nodatafound,textView;

    //RETROFIT DEFINATION
    ApiService apiService;
    MySharedPreference mySharedPreference;
    ProgressDialog progressDialog;

    // BADGE LIST
    private BagdeAdapter mAdapter;
    LinearLayout layout_back_arrow;
    String tokenid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge);

        apiService = RetrofitSingleton.creaservice(ApiService.class);
        mySharedPreference = new MySharedPreference(this);


        txt_nodatafound = findViewById(R.id.txt_data_badge);
        textView = findViewById(R.id.toolbar_title);
        txt_heading = findViewById(R.id.txt_heading);
        threedots =findViewById(R.id.threedots);

        rv_badge_list =findViewById(R.id.rv_badge_list);

        threedots.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);

        textView.setText("Badge Earned");

        // Opens MainActivity with request code 10 and a left slide transition. The button is
        // hidden just above, so this runs only if its visibility is changed back.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Badge_Activity.this, MainActivity.class);
                startActivityForResult(intent, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });


        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        // Runs after every view field has been bound, because the asynchronous callback writes to
        // txt_nodatafound and rv_badge_list.
        callapi();
    }




    private void callapi() {
        // A new dialog is created on each call, and the callback dismisses this same instance
        // through the field.
        progressDialog = new ProgressDialog(Badge_Activity.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        String tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        String studentid = mySharedPreference.getPreferenceString("STUDENT_ID");

        apiService =  RetrofitSingleton.creaservice(ApiService.class);
        // The stored token is sent with a "Bearer " prefix, so a stored value abc goes out as
        // "Bearer abc", and the student id is the second argument.
        Call<StudetBadge> call = apiService.STUDET_BADGE_CALL("Bearer " + tokenid, studentid);


        call.enqueue(new Callback<StudetBadge>() {
            @Override
            public void onResponse(Call<StudetBadge> call, Response<StudetBadge> response) {
                Log.e("TAG", "HITEST :: "+response.toString());
                // For a non-2xx HTTP response the dialog is only dismissed, so both the grid and
                // the no-data text keep their layout visibility.
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    StudetBadge responseData = response.body();

                    // The status is compared as a string. Only the exact value "1" shows the grid,
                    // and any other value such as "0" shows the no-data text instead.
                    if (responseData.getStatus().equals("1")){
                        badgeLists =  responseData.getBadgeList();
                        txt_nodatafound.setVisibility(View.GONE);
                        rv_badge_list.setVisibility(View.VISIBLE);
                        // Show the earned badges in a three-column grid
                        mAdapter = new BagdeAdapter(badgeLists, Badge_Activity.this);
                        // Uses three columns, so for example seven badges fill rows of 3, 3 and 1.
                        GridLayoutManager mLayoutManager = new GridLayoutManager(Badge_Activity.this, 3);
                        rv_badge_list.setLayoutManager(mLayoutManager);
                        rv_badge_list.setItemAnimator(new DefaultItemAnimator());
                        rv_badge_list.setAdapter(mAdapter);

                    }else {
                        txt_nodatafound.setVisibility(View.VISIBLE);
                        rv_badge_list.setVisibility(View.GONE);
                    }

                }else{
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<StudetBadge> call, Throwable t) {
                // Network or parsing failures are only logged. The user sees the dialog close, and
                // the views are left unchanged.
                progressDialog.dismiss();
                Log.e("TAG", "HITEST :: "+t.getMessage());
            }
        });
    }

}

/*
 * Lists the homework entries for one subject, chosen by the hw_id and sub_name extras given by the
 * launcher. onCreate stores hw_id in the Session singleton and calls callhwapi when the network is
 * up. callhwapi sends the token, student id and hw_id to the server. For status "1" with a
 * non-empty list, it keeps the list in Session and as JSON in shared preferences, then shows it in
 * a vertical list through HomeworkMyAdapter. onActivityResult refetches when a screen started with
 * request code 10 returns 11, 2 or 21, and every way back reports result 501 to the caller.
 */
package com.jaltazo.jaltazo.Dailyhomework;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Dailyhomework.Adapter.HomeworkMyAdapter;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectWiseHomeWorkDetails;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Sessions.Session;
import com.jaltazo.jaltazo.ViewMessage.CreateMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Homework_regsub extends AppCompatActivity {
    TextView toolbar_title, txt_nodatafound;
    LinearLayout layout_back_arrow;
    /**
     * Stays null when the activity starts without extras, and is then sent in the request as it
     * is.
     */
    String hw_id;
    ImageView threedots;
    ProgressDialog progressDialog;
    RecyclerView rv_hw_list;
    HomeworkMyAdapter adapterHomework;
    Bundle extras;
    RelativeLayout relativeLayout;
    String sub_name;
    String token;
    MySharedPreference mySharedPreference;
    ApiService apiService;
    /**
     * Holds the latest server list; myListData_dummy only receives the Session copy in
     * onActivityResult, where its size is logged.
     */
    private List<SubjectWiseHomeWorkDetails.HomeworkDetail> myListData = new ArrayList<>();
    private List<SubjectWiseHomeWorkDetails.HomeworkDetail> myListData_dummy = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homewor_regsub);
        rv_hw_list = findViewById(R.id.rv_hw_list);
        relativeLayout = findViewById(R.id.bottombutton);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        threedots = findViewById(R.id.threedots);
        txt_nodatafound = findViewById(R.id.txt_nodatafound);
        mySharedPreference = new MySharedPreference(Homework_regsub.this);
        // The menu icon is hidden; its handler opens MainActivity without asking for a result,
        // unlike the one in Homework_Activity.
        threedots.setVisibility(View.GONE);
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Homework_regsub.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

            }
        });
        // Extras are read on every creation, as a recreation with saved state keeps the intent.
        extras = getIntent().getExtras();
        if (extras == null) {
            sub_name = null;
        } else {
            sub_name = extras.getString("sub_name");
            hw_id = extras.getString("hw_id");
            // Stored in the Session singleton so the id can be read outside this activity.
            Session.getInstance().setHwid(hw_id);

        }
        if (GlobalMethods.isNetworkAvailable(Homework_regsub.this)) {
            callhwapi();

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();

        }
        // The title is the subject name followed by " Homefuns", for example "Maths Homefuns" for
        // a sub_name of "Maths".
        toolbar_title.setText(sub_name + " Homefuns");
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed sets the same result again, so the caller receives 501 either way.
                setResult(501);
                onBackPressed();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar opens CreateMessage with no extras and expects no result.
                Intent intent = new Intent(Homework_regsub.this, CreateMessage.class);
                startActivity(intent);
            }
        });
    }
    private void callhwapi() {
        progressDialog = new ProgressDialog(Homework_regsub.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // hw_id narrows the request to the chosen subject, and the token is sent with a "Bearer "
        // prefix.
        Call<SubjectWiseHomeWorkDetails> call = apiService.SUBJECT_WISE_HOME_WORK_DETAILS_CALL("Bearer " + token, student_id, hw_id);
        call.enqueue(new Callback<SubjectWiseHomeWorkDetails>() {
            @Override
            public void onResponse(Call<SubjectWiseHomeWorkDetails> call, Response<SubjectWiseHomeWorkDetails> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    SubjectWiseHomeWorkDetails subjectWiseHomeWorkDetails = response.body();
                    // Status "1" alone is not enough: an empty list also falls through to the
                    // no-data text below.
                    if (subjectWiseHomeWorkDetails.getStatus().equals("1")) {
                        myListData = subjectWiseHomeWorkDetails.getHomeworkDetails();
                        if(myListData.size()>0){
                            // This Session copy is what onActivityResult reads back into
                            // myListData_dummy.
                            Session.getInstance().setHomeworkDetails_uploadingfindingstatus(myListData);
                            // Keep a JSON copy of the list in shared preferences
                            SharedPreferences mypref = getSharedPreferences("shared preferences", MODE_PRIVATE);
                            SharedPreferences.Editor editor = mypref.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(myListData);
                            editor.putString("mylistdata", json);
                            // commit writes synchronously on the main thread before the list is
                            // shown. The single key is overwritten on each non-empty load, so it
                            // holds only the most recently opened subject's list.
                            editor.commit();
                            txt_nodatafound.setVisibility(View.GONE);
                            rv_hw_list.setVisibility(View.VISIBLE);
                            // Each load builds a new adapter and layout manager, so a refetch from
                            // onActivityResult redraws the list from scratch.
                            adapterHomework = new HomeworkMyAdapter(myListData, Homework_regsub.this);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            rv_hw_list.setLayoutManager(mLayoutManager);
                            rv_hw_list.setItemAnimator(new DefaultItemAnimator());
                            rv_hw_list.setAdapter(adapterHomework);
                        }
                        else {
                            rv_hw_list.setVisibility(View.GONE);
                            txt_nodatafound.setVisibility(View.VISIBLE);
                        }

                    } else {
                        rv_hw_list.setVisibility(View.GONE);
                        txt_nodatafound.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-2xx response only the dialog is dismissed, with no message, unlike
                    // onFailure, which shows a toast.
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<SubjectWiseHomeWorkDetails> call, Throwable t) {
                progressDialog.dismiss();
                // Every failure shows the same no-internet message, whatever the cause.
                Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();

            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "Homeworkresult Code :: " + resultCode);
        // This runs before the request code checks, so it happens for every result that comes
        // back.
        myListData_dummy = Session.getInstance().getHomeworkDetails_uploadingfindingstatus();
        Log.e("TAG", "TestingDummy" + myListData_dummy.size());

        // Only request code 10 with result 11, 2 or 21 triggers a refetch; any other combination
        // is just logged.
        if (requestCode == 10 && resultCode == 11) {
            callhwapi();
        }
        if (requestCode == 10 && resultCode == 2) {
            callhwapi();

        }
        if (requestCode == 10 && resultCode == 21) {
            callhwapi();

        }
    }
    @Override
    public void onBackPressed() {
        // 501 is the result Homework_Activity checks for its request code 500 before it reloads
        // its subjects.
        setResult(501);
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        Log.e("TAG", "HomeworkOnresume");
        super.onResume();
    }
}

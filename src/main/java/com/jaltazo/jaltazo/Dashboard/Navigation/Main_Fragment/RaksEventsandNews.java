/*
 * Shows the student's news and events fetched from the server. onCreate sets up the toolbar and
 * back arrow, then checks for a network and only then calls callnewseventsapi. That method reads
 * the saved token and student id, sends an authenticated asynchronous request and, when the status
 * is "1", either fills the RecyclerView with a NewsandEventsAdapter or swaps it for an empty-state
 * text. A progress dialog is shown before the request and dismissed on each completion path of the
 * callback. Without a network only a toast appears, and the list keeps whatever state the layout
 * gives it.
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
import com.jaltazo.jaltazo.Retrofit.GetNewsevents;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaksEventsandNews extends AppCompatActivity {
    NewsandEventsAdapter newsandEventsAdapter;
    RecyclerView recyclerView;
    LinearLayout layout_back_arrow;
    ProgressDialog progressDialog;
    MySharedPreference mySharedPreference;
    String token;
    TextView textView;
    ApiService apiService;
    ImageView threedots;
    TextView toolbar_title;

    /**
     * Starts empty and is replaced wholesale by the list from a successful response; the adapter
     * is built around whatever list this field holds at that moment.
     */
    private List<GetNewsevents.HandbookURL> myListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raksfavsite);
        textView=findViewById(R.id.txt_data);
        mySharedPreference=new MySharedPreference(getApplicationContext());
        layout_back_arrow = findViewById(R.id.layout_back_arrow);

        toolbar_title=findViewById(R.id.toolbar_title);
        threedots=findViewById(R.id.threedots);

        // The title is fixed text, and the three-dots button is hidden, so its click listener
        // below only fires if something makes the button visible again.
        toolbar_title.setText("Raks News & Events");
        threedots.setVisibility(View.GONE);
        Log.e("TAG","TESTEDNEWSANDEVENTS1");

        recyclerView = findViewById(R.id.rv_raksfavsite);


        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request is attempted only when GlobalMethods reports a network; otherwise a short
        // toast with the R.string.internet message is the only feedback and no dialog is shown.
        if (GlobalMethods.isNetworkAvailable(RaksEventsandNews.this)) {
            callnewseventsapi();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();

        }
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RaksEventsandNews.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
    }

    private void callnewseventsapi() {
        // A new dialog in MyAlertDialogStyle is created on each call; the success, HTTP-error and
        // failure callbacks below all dismiss it, so the screen is not left blocked.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // Both values are read from shared preferences under "TOKEN_ID" and "STUDENT_ID"; the
        // token is sent with a "Bearer " prefix as the authorization value.
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String mStudentID = mySharedPreference.getPreferenceString("STUDENT_ID");
        Log.e("ATG", "SIZE:: "+mStudentID);

        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread, which is why views are touched directly inside them.
        apiService.GET_NEWSEVENTS_CALL("Bearer " + token, mStudentID).enqueue(new Callback<GetNewsevents>() {
            @Override
            public void onResponse(Call<GetNewsevents> call, Response<GetNewsevents> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    GetNewsevents getNewsevents = response.body();
                    // Only a status string of "1" counts as data; any other status closes the
                    // dialog and leaves the views as they were.
                    if (getNewsevents.getStatus().equals("1")) {
                        myListData = getNewsevents.getHandbookURL();
                        // A non-empty list hides the empty-state text and attaches a fresh
                        // vertical LinearLayoutManager, default animator and adapter; a list of
                        // size 0 shows the text and hides the RecyclerView instead.
                        if (myListData.size() > 0) {
                            textView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            newsandEventsAdapter = new NewsandEventsAdapter(myListData, RaksEventsandNews.this);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(newsandEventsAdapter);
                        }else {
                            textView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }

                } else {
                    // A non-2xx HTTP response only closes the dialog, with no message to the user.
                    progressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<GetNewsevents> call, Throwable t) {
                // Network or conversion errors likewise only close the dialog.
                progressDialog.dismiss();

            }
        });
    }
}

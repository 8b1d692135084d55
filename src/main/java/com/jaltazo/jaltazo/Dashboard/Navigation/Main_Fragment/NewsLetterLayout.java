/*
 * Loads the student's newsletter entries from the server and lists them. onCreate binds the views,
 * hides the three-dots button and, when the network is available, calls callnewsletterapi;
 * otherwise it shows a toast. That method shows a progress dialog, reads the token and student id
 * from preferences and enqueues a Retrofit call. On a successful reply with status "1", a
 * non-empty list is handed to a NewsLetterAdapter in the RecyclerView, and an empty list shows the
 * txt_data message instead. The call is held only in a local variable and no onDestroy is defined
 * here.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.GetNewLetter;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsLetterLayout extends AppCompatActivity {

    MySharedPreference mySharedPreference;
    LinearLayout layout_back_arrow;
    TextView toolbar_title;
    RecyclerView recyclerView;
    TextView textView;
    ImageView threedots;

    ProgressDialog progressDialog;

    NewsLetterAdapter newsLetterAdapter;


    ApiService apiService;

    /**
     * Replaced by the reply's list; the initial empty list is never bound.
     */
    private List<GetNewLetter.HandbookURL> myListData = new ArrayList<>();
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raksnewsletter);
        textView = findViewById(R.id.txt_data);

        mySharedPreference = new MySharedPreference(getApplicationContext());
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        threedots = findViewById(R.id.threedots);
        toolbar_title.setText("Greenfield NewsLetter");

        // Hidden, so the listener attached below only acts if the button is made visible again.
        threedots.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.rv_raksfavsite);

        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The request is only sent when a network is reported; otherwise the views keep their
        // layout state.
        if (GlobalMethods.isNetworkAvailable(this)){
            callnewsletterapi();
        }else
        {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();

        }
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewsLetterLayout.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });


    }
    private void callnewsletterapi(){
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The token is sent as "Bearer " plus the stored value, together with the stored student
        // id.
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);



        Call<GetNewLetter> call = apiService.GET_NEW_LETTER_CALL("Bearer "+token,student_id);
        call.enqueue(new Callback<GetNewLetter>() {
            @Override
            public void onResponse(Call<GetNewLetter> call, Response<GetNewLetter> response) {
                GetNewLetter getNewLetter;
                // Every outcome (success, HTTP error or failure) dismisses the dialog, but only a
                // success changes the views.
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    getNewLetter=response.body();
                    // A status other than "1" changes no views: neither the list nor the empty
                    // text is shown.
                    if (getNewLetter.getStatus().equals("1"))
                    {
                        myListData=getNewLetter.getHandbookURL();
                        // For example, status "1" with zero items shows txt_data and hides the
                        // list, while three items show three rows.
                        if (myListData.size() > 0) {
                            textView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            newsLetterAdapter = new NewsLetterAdapter(myListData, NewsLetterLayout.this);
                            // The layout manager gets the application context, while the adapter
                            // gets the activity so that it can start activities.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(newsLetterAdapter);
                        } else {
                            textView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }}else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetNewLetter> call, Throwable t) {
                // A network failure only closes the dialog; no message is shown.
                progressDialog.dismiss();

            }
        });

    }
}

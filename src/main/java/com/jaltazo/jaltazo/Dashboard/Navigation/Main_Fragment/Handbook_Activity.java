/*
 * Fetches the stored student's handbook and passes it to a viewer screen. onCreate sets up the
 * toolbar and back arrow. It then calls callhandbookapi only when GlobalMethods reports a network;
 * otherwise a toast shows and nothing loads. callhandbookapi reads TOKEN_ID and STUDENT_ID from
 * MySharedPreference and enqueues the Retrofit call. Its callback either starts WebView_Monthly
 * with url and title extras and finishes this screen, or reveals txt_data.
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

import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.HandbookUrl;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The handbook screen. It asks the API for the handbook of the stored student's grade and hands
 * its URL to WebView_Monthly, which downloads and shows the PDF; this screen then closes.
 */
public class Handbook_Activity extends AppCompatActivity {
    LinearLayout layout_back_arrow;
    TextView toolbar_title;
    TextView textView;
    ImageView threedots;
    ProgressDialog progressDialog;
    ApiService apiService;
    MySharedPreference mySharedPreference;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handbook);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        threedots = findViewById(R.id.threedots);
        textView = findViewById(R.id.txt_data);
        toolbar_title.setText("Handbook");
        // The three-dots menu has no use on this screen, so it is removed from the layout rather
        // than left inactive.
        threedots.setVisibility(View.GONE);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must be set before callhandbookapi runs, because that method reads the token and student
        // id from it.
        mySharedPreference = new MySharedPreference(getApplicationContext());
        if (GlobalMethods.isNetworkAvailable(this)) {
            callhandbookapi();
        } else {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void callhandbookapi() {
        // A new dialog is made on each call. Both onResponse and onFailure dismiss it, so it
        // closes whether the request succeeds, fails or returns an error code.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // The token goes in as a Bearer value and only the student id is passed; no grade is sent
        // from this screen.
        Call<HandbookUrl> call = apiService.getHandbookGradeWise("Bearer " + token, mySharedPreference.getPreferenceString("STUDENT_ID"));
        call.enqueue(new Callback<HandbookUrl>() {
            @Override
            public void onResponse(Call<HandbookUrl> call, Response<HandbookUrl> response) {
                progressDialog.dismiss();
                // A non-2xx response dismisses the dialog and changes nothing else: no toast, and
                // txt_data stays hidden.
                if (response.isSuccessful()) {
                    HandbookUrl handbookUrl = response.body();
                    // Status "1" opens the grade's handbook; any other status shows the no-data text.
                    if (handbookUrl.getStatus().equals("1")) {
                        Intent intent = new Intent(Handbook_Activity.this, WebView_Monthly.class);
                        intent.putExtra("url", handbookUrl.getHandbookURL());
                        intent.putExtra("title", "Handbook");
                        startActivity(intent);
                        // finish takes this screen off the back stack, so backing out of the
                        // viewer skips the empty handbook screen.
                        finish();
                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HandbookUrl> call, Throwable t) {
                // On a network failure the dialog closes and txt_data is not shown, so the screen
                // stays blank.
                progressDialog.dismiss();
            }
        });
    }
}

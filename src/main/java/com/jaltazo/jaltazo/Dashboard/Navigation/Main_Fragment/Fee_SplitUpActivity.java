/*
 * Fetches the stored student's fee rows through FEE_SPLIT_UP_CALL. It shows them in a list, or
 * shows a text view when there are none. The call starts from onCreate only when a network is
 * available. The reply decides which of the two views is visible, and a new adapter is built from
 * the returned list for each successful reply.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.FeeSplitUp;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the stored student's fees (getFeeSplitUp), one row per fee with its amount, due date and
 * whether it is paid.
 */
public class Fee_SplitUpActivity extends AppCompatActivity {
    LinearLayout layout_back_arrow;
    TextView toolbar_title;
    TextView textView;
    ImageView threedots;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    ApiService apiService;
    MySharedPreference mySharedPreference;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_splitup);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        threedots = findViewById(R.id.threedots);
        textView = findViewById(R.id.txt_data);
        recyclerView = findViewById(R.id.rv_feesplitup);
        toolbar_title.setText("Fee Split-up");
        // This screen has no menu, so the three-dots icon is hidden.
        threedots.setVisibility(View.GONE);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The application context is enough for reading preferences here.
        mySharedPreference = new MySharedPreference(getApplicationContext());
        if (GlobalMethods.isNetworkAvailable(this)) {
            callfeesplitupapi();
        } else {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void callfeesplitupapi() {
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        // The service is created inside this method, so apiService stays null until the first
        // fetch starts.
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        Call<FeeSplitUp> call = apiService.FEE_SPLIT_UP_CALL("Bearer " + token, mySharedPreference.getPreferenceString("STUDENT_ID"));
        call.enqueue(new Callback<FeeSplitUp>() {
            @Override
            public void onResponse(Call<FeeSplitUp> call, Response<FeeSplitUp> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    FeeSplitUp feeSplitUp = response.body();
                    // The list appears only when the status is "1" and at least one fee came back.
                    // An error status and an empty list both show txt_data instead.
                    if (feeSplitUp.getStatus().equals("1") && feeSplitUp.getFeeDetails().size() > 0) {
                        textView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(Fee_SplitUpActivity.this));
                        recyclerView.setAdapter(new Fee_SplitUpAdapter(feeSplitUp.getFeeDetails()));
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<FeeSplitUp> call, Throwable t) {
                // On failure neither view's visibility is changed, so the layout's initial state
                // remains.
                progressDialog.dismiss();
            }
        });
    }
}

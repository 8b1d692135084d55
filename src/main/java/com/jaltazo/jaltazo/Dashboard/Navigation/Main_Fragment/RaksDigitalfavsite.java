/*
 * Loads a list of RaksFavsite.FavSite entries from the server and shows it in a RecyclerView. When
 * the network is available, onCreate calls callfavapi. That method shows a dialog, sends
 * favSiteslist with the stored token as a Bearer header, and on status "1" replaces myListData
 * with the returned list and binds it through RaksfaveAdapter. Only that path hides txt_data and
 * shows the list; every other outcome leaves both views as the layout defines them.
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
import com.jaltazo.jaltazo.Retrofit.RaksFavsite;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaksDigitalfavsite extends AppCompatActivity {
    LinearLayout layout_back_arrow;
    TextView toolbar_title;
    ImageView threedots;
    RecyclerView recyclerView;
    MySharedPreference mySharedPreference;
    ProgressDialog progressDialog;
    String token;
    TextView textView;
    ApiService apiService;
    RaksfaveAdapter raksfaveAdapter;
    /**
     * Starts empty and is replaced, not filled, by the response, so the adapter receives the list
     * object that came from the server.
     */
    private List<RaksFavsite.FavSite> myListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raksfavsite);
        textView = findViewById(R.id.txt_data);

        mySharedPreference = new MySharedPreference(getApplicationContext());
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        threedots = findViewById(R.id.threedots);

        toolbar_title.setText("Raks Favourite Sites");
        threedots.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rv_raksfavsite);

        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // When offline, only a toast is shown and no request is sent.
        if (GlobalMethods.isNetworkAvailable(this)) {
            callfavapi();
        } else {

            Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }

        // The icon is hidden above, so this handler has no effect until it is shown; unlike the
        // other screens, it starts MainActivity without asking for a result.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RaksDigitalfavsite.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
    }

    private void callfavapi() {
        progressDialog = new ProgressDialog(RaksDigitalfavsite.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        token = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        Call<RaksFavsite> call = apiService.favSiteslist("Bearer " + token);
        call.enqueue(new Callback<RaksFavsite>() {
            @Override
            public void onResponse(Call<RaksFavsite> call, Response<RaksFavsite> response) {
                if (response.isSuccessful()) {
                    // The dialog closes as soon as a successful HTTP response arrives, before the
                    // status is checked, so a status other than "1" leaves the screen unchanged
                    // and shows no message.
                    progressDialog.dismiss();
                    RaksFavsite raksFavsite = response.body();
                    if (raksFavsite.getStatus().equals("1")) {

                        myListData = raksFavsite.getFavSites();

                        textView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        raksfaveAdapter = new RaksfaveAdapter(myListData, RaksDigitalfavsite.this);
                        // The single-argument constructor lays the items out vertically.
                        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(horizontalLayoutManager);
                        // DefaultItemAnimator animates later additions, removals and moves of
                        // rows.
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(raksfaveAdapter);
                    }

                } else {
                    // A non-successful HTTP response only closes the dialog, and no message is
                    // shown.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<RaksFavsite> call, Throwable t) {
                // A network or parsing failure also only closes the dialog, leaving txt_data and
                // the list as the layout set them.
                progressDialog.dismiss();

            }
        });
    }
}

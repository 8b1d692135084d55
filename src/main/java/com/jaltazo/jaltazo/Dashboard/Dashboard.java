/*
 * Loads the parent's children into a list, then places HomeFragment in home_container for the
 * child stored under STUDENT_ID. The children call runs once, from onCreate, and showHome is
 * reached whether it succeeds or fails. showHome also runs when the adapter reports a pick, and
 * when onRestart finds that the stored child differs from shownStudent. shownStudent records the
 * child the current fragment was built for, and onRestart compares against it.
 */
package com.jaltazo.jaltazo.Dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Dashboard.Adapter.Children_adapternavigation;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.HomeFragment;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.GetChildrenDetails;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home after login: the parent's children (the chosen one is stored by Children_adapternavigation)
 * above HomeFragment, which shows the chosen child's home.
 */
public class Dashboard extends AppCompatActivity implements Children_adapternavigation.CallBack {
    RecyclerView rv_children;
    MySharedPreference mySharedPreference;
    ApiService apiService;
    ProgressDialog progressDialog;
    /** The child whose home is shown. */
    String shownStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        mySharedPreference = new MySharedPreference(this);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        rv_children = findViewById(R.id.rv_children);
        rv_children.setLayoutManager(new LinearLayoutManager(this));
        // a tapped push notification opens the stored notifications
        if (savedInstanceState == null && "1".equals(getIntent().getStringExtra("statusfromfirebase"))) {
            // The savedInstanceState check stops a recreation, such as a rotation, from opening
            // the notifications a second time for the same tap.
            Intent intent = new Intent(this, NotificationActivity.class);
            intent.putExtra("statusfromfirebase", "1");
            startActivity(intent);
        }
        callchildren();
    }

    private void callchildren() {
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Call<GetChildrenDetails> call = apiService.GET_CHILDREN_DETAILS_CALL("Bearer " + mySharedPreference.getPreferenceString(MySharedPreference.TOKEN_ID),
                mySharedPreference.getPreferenceString(MySharedPreference.Mobile_Number));
        call.enqueue(new Callback<GetChildrenDetails>() {
            @Override
            public void onResponse(Call<GetChildrenDetails> call, Response<GetChildrenDetails> response) {
                progressDialog.dismiss();
                GetChildrenDetails _res = response.body();
                if (_res != null && _res.getStatus().equals("1")) {
                    rv_children.setAdapter(new Children_adapternavigation(Dashboard.this, _res.getChildrenDetails(), Dashboard.this));
                } else if (_res != null) {
                    Toast.makeText(Dashboard.this, _res.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // after the rows are bound, so the home reads the stored child
                rv_children.post(new Runnable() {
                    @Override
                    public void run() {
                        showHome();
                    }
                });
            }

            @Override
            public void onFailure(Call<GetChildrenDetails> call, Throwable t) {
                progressDialog.dismiss();
                showHome();
            }
        });
    }

    private void showHome() {
        // Network callbacks can arrive after the activity has started closing, and then no
        // fragment is committed. commitAllowingStateLoss lets the replace happen even after state
        // was saved, for example when the reply lands while the screen is in the background.
        if (!isFinishing()) {
            shownStudent = mySharedPreference.getPreferenceString(MySharedPreference.STUDENT_ID);
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new HomeFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // another child may have been picked in MainActivity meanwhile
        if (shownStudent != null && !shownStudent.equals(mySharedPreference.getPreferenceString(MySharedPreference.STUDENT_ID))
                && rv_children.getAdapter() != null) {
            // shownStudent is null until showHome first runs, so a restart before the first load
            // changes nothing. notifyDataSetChanged rebinds the child rows before the home is
            // rebuilt for the newly stored child.
            rv_children.getAdapter().notifyDataSetChanged();
            rv_children.post(new Runnable() {
                @Override
                public void run() {
                    showHome();
                }
            });
        }
    }

    @Override
    public void callchilderselected(String status) {
        // Only status "1" rebuilds the home.
        if (status.equals("1")) {
            showHome();
        }
    }
}

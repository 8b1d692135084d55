/*
 * Collects a leave date and a reason for the stored student and sends them with applyLeaveCreate.
 * Tapping the date text opens a picker that writes leave_date. The apply button runs validation,
 * which calls callapplyleaveApi only when both values are present and a network is available. The
 * request carries the stored token and student id, and the screen closes when the reply's status
 * is "1".
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for applying for the current student's leave: a leave date from a date picker and a
 * reason, both required. It closes once the server accepts the request.
 */
public class Apply_leave_activity extends AppCompatActivity {
    ApiService apiService;
    MySharedPreference mySharedPreference;
    LinearLayout layout_back_arrow;
    TextView textView, txt_leave_date;
    EditText edt_leave_reason;
    Button btn_apply_leave;
    ProgressDialog progressDialog;
    /** The picked date as yyyy-MM-dd, the form the leave list reads; empty until one is picked. */
    String leave_date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);
        mySharedPreference = new MySharedPreference(this);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        textView = findViewById(R.id.toolbar_title);
        textView.setText("Apply Leave");
        txt_leave_date = findViewById(R.id.txt_leave_date);
        edt_leave_reason = findViewById(R.id.edt_leave_reason);
        btn_apply_leave = findViewById(R.id.btn_apply_leave);
        txt_leave_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker();
            }
        });
        btn_apply_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Apply_leave_activity.this.onBackPressed();
            }
        });
    }

    private void datepicker() {
        // The picker opens on the device's current date.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.PickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based
                        leave_date = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                        // For example, a pick of year 2024, monthOfYear 2, day 5 is stored as
                        // "2024-03-05". Locale.US keeps the digits in ASCII whatever the device
                        // language is.
                        txt_leave_date.setText(leave_date);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /** The date is checked before the reason, and only the first failing message is shown. */
    private void validation() {
        if (leave_date.isEmpty()) {
            Toast.makeText(this, getString(R.string.selectleavedate), Toast.LENGTH_SHORT).show();
        } else if (edt_leave_reason.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.enterleavereason), Toast.LENGTH_SHORT).show();
        } else if (GlobalMethods.isNetworkAvailable(this)) {
            callapplyleaveApi();
        } else {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void callapplyleaveApi() {
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Loading");
        progressDialog.show();
        // The token and student are read at send time, so the leave is filed for whichever child
        // is stored at that moment.
        String tokenId = mySharedPreference.getPreferenceString("TOKEN_ID");
        String studentId = mySharedPreference.getPreferenceString("STUDENT_ID");
        // The reason is read untrimmed here, although validation trimmed it for the emptiness
        // check.
        String reason = edt_leave_reason.getText().toString();
        Call<CommonResponse> getcall = apiService.applyLeaveCreate("Bearer " + tokenId, studentId, leave_date, reason);
        getcall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressDialog.dismiss();
                // A non-2xx reply only closes the dialog, with no message, and the form stays
                // filled.
                if (response.isSuccessful()) {
                    CommonResponse messageResponse = response.body();
                    // On a status other than "1" the form stays open with the server's message.
                    Toast.makeText(Apply_leave_activity.this, messageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    if (messageResponse.getStatus().equals("1")) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network failure also leaves the form as it was, so Apply can be tapped again.
                progressDialog.dismiss();
            }
        });
    }
}

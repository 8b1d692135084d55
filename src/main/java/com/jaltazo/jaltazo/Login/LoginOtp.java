/*
 * Runs the phone-number login screen: it reads the mobile field, strips formatting, checks for
 * exactly ten digits and network access, and then either asks the server to start an OTP login or
 * first shows the terms screen. A stored login flag short-circuits straight to the dashboard.
 * Results from the terms screen (request 199) and from screens started with request 2 come back
 * through onActivityResult, which either retries the login call or closes this screen. The field
 * mobile_number and the shared preferences connect the click handlers, the API call and the result
 * handler.
 */
package com.jaltazo.jaltazo.Login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Dashboard.Dashboard;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.Response.UserCheckLogin;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import me.dkzwm.widget.fet.FormattedEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginOtp extends AppCompatActivity {
EditText email;
TextView need_help;
FormattedEditText edt_mobile_number;
    ApiService apiService;
    MySharedPreference mySharedPreference;
    int status;
    ProgressDialog progressDialog;
    LinearLayout pglayout;
    TextView pgtitle;
    Dialog termsandcontion;
    LinearLayout layout_otp_continue;

    /**
     * mobile_number keeps the trimmed raw text, and valid_mobile_number is the same text with '-',
     * '+' and '^' removed; only the second is sent to the server.
     */
    String mobile_number, valid_mobile_number;
    /**
     * Used with String.matches, so the whole string must be exactly ten digits: "987-654-3210"
     * becomes "9876543210" and passes, while "+91-9876543210" becomes twelve digits and fails.
     */
    String MobilePattern = "[0-9]{10}";

    Button btn_otp_continue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before the logged-in check below, which reads it.
        mySharedPreference = new MySharedPreference(getApplicationContext());
        // EnterOtp_Activity stores "1" after a good OTP: the parent goes straight to Dashboard
        if (mySharedPreference.getPreferenceString(MySharedPreference.IS_LOGGED_IN).equals("1")) {
            startActivity(new Intent(this, Dashboard.class));
            finish();
            // Returning stops the layout and listeners from being set up for an activity that is
            // already finishing.
            return;
        }
        setContentView(R.layout.activity_loginotp);
        email = findViewById(R.id.email);
        need_help = findViewById(R.id.need_help);
        pglayout= findViewById(R.id.dialoglayout);
        pgtitle= findViewById(R.id.txt_pgtitle);
        layout_otp_continue = findViewById(R.id.layout_otp_continue);

        apiService = RetrofitSingleton.creaservice(ApiService.class);

        need_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LoginOtp.this, HelpScreen.class);
                // Request code 2 is also used for the OTP screen, so onActivityResult closes this
                // activity whenever any request-2 screen returns result 3.
                startActivityForResult(i,2);
            }
        });

        btn_otp_continue = findViewById(R.id.btn_otp_continue);

        edt_mobile_number = findViewById(R.id.edt_mobile_number);
        listner();

        // The container and the button inside it run the same validation, so a tap on either one
        // starts the same flow.
        layout_otp_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobile_number = edt_mobile_number.getText().toString().trim();
                valid_mobile_number = mobile_number;
                // strip formatting characters before validating the digits
                valid_mobile_number = valid_mobile_number.replaceAll("[-+^]*", "");

                // The empty check runs on the trimmed raw text, so input made only of '-' passes
                // here and is then rejected by the digit pattern.
                if (TextUtils.isEmpty(mobile_number)) {
                    Toast.makeText(LoginOtp.this, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                } else if (!valid_mobile_number.matches(MobilePattern)) {
                    Toast.makeText(LoginOtp.this, getString(R.string.checkmblnumber), Toast.LENGTH_SHORT).show();
                } else {
                    if (GlobalMethods.isNetworkAvailable(LoginOtp.this)) {
                        // Only the stored value "1" counts as accepted; a missing value or the "2"
                        // written on decline opens the terms screen again.
                        if(mySharedPreference.getPreferenceString(MySharedPreference.terms_condition).equals("1")) {
                            callApiLogin();
                        } else {
                            accepttermsandcondition();
                        }
                    }
                    else
                    {
                        Toast.makeText(LoginOtp.this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void accepttermsandcondition() {
        Intent intent = new Intent(getApplicationContext(), Termsandconditions.class);
        // The answer comes back in onActivityResult with request code 199.
        startActivityForResult(intent, 199);
    }

    /**
     * Wires the continue button with the same checks as the container listener in onCreate.
     */
    private void listner() {
        btn_otp_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobile_number = edt_mobile_number.getText().toString().trim();
                valid_mobile_number = mobile_number;
                valid_mobile_number = valid_mobile_number.replaceAll("[-+^]*", "");

                if (TextUtils.isEmpty(mobile_number)) {
                    Toast.makeText(LoginOtp.this, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                } else if (!valid_mobile_number.matches(MobilePattern)) {
                    Toast.makeText(LoginOtp.this, getString(R.string.checkmblnumber), Toast.LENGTH_SHORT).show();
                } else {
                    if (GlobalMethods.isNetworkAvailable(LoginOtp.this)) {
                        if(mySharedPreference.getPreferenceString(MySharedPreference.terms_condition).equals("1")) {
                            callApiLogin();
                        } else {
                            accepttermsandcondition();
                        }
                    }
                    else
                    {
                        Toast.makeText(LoginOtp.this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Reads the field again because it is also called from onActivityResult after the terms screen
     * closes, when the click handler's values may be stale.
     */
    private void callApiLogin() {
        mobile_number = edt_mobile_number.getText().toString().trim();
        valid_mobile_number = mobile_number;
        valid_mobile_number = valid_mobile_number.replaceAll("[-+^]*", "");
        // A new dialog is made on each call, and every callback branch below dismisses it.
        progressDialog = new ProgressDialog(LoginOtp.this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Login");
        progressDialog.show();
        // Sends only the stripped ten-digit string.
        Call<UserCheckLogin> checkLoginCall = apiService.USER_CHECK_LOGIN_CALL(valid_mobile_number);
        checkLoginCall.enqueue(new Callback<UserCheckLogin>() {
            @Override
            public void onResponse(Call<UserCheckLogin> call, Response<UserCheckLogin> response) {
                if (response.isSuccessful()){
                    UserCheckLogin userCheckLogin = response.body();
                    if (userCheckLogin!=null){
                        String status = userCheckLogin.getStatus();
                        String message = userCheckLogin.getMessage();
                        Log.e("TAG", "VALIDMOBILE"+message+" "+status);
                        // Only server status "1" moves on to OTP entry; any other status just
                        // shows the server's message.
                        if (status.equals("1"))
                        {
                         progressDialog.dismiss();
                            // The number is stored before EnterOtp_Activity is started, so it is
                            // already in preferences when that screen opens.
                            mySharedPreference.putPreferenceString("Mobile_Number", valid_mobile_number);
                            Toast.makeText(LoginOtp.this, message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LoginOtp.this, EnterOtp_Activity.class);
                            startActivityForResult(intent,2);

                        }else
                        {
                            Toast.makeText(LoginOtp.this, message, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }else
                    {
                        // An empty body or a non-2xx response closes the dialog without showing
                        // any message.
                        progressDialog.dismiss();
                    }
                }else {
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<UserCheckLogin> call, Throwable t) {
                // On a network or parsing failure the exception message is shown as is.
                Toast.makeText(LoginOtp.this,t.getMessage(),Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 3) {
            // Result 4 passes the outcome on to whoever started this screen before it closes.
            setResult(4);
            finish();
        }
        // 201 is returned when the terms were accepted
        if (requestCode == 199 && resultCode == 201) {
            callApiLogin();
        }
    }
}

/*
 * Lets the user type or auto-fill a four-digit OTP for the number saved under "Mobile_Number",
 * verifies it with the server and, on success, stores the session and profile and opens the
 * Dashboard as a new task. onCreate looks up the views, starts a 30-second timer that keeps resend
 * disabled, and starts SMS User Consent. While the screen is visible, smsReceiver opens the
 * consent screen, and onActivityResult copies the digits from the approved SMS into the four
 * boxes. Submit checks only that every box is filled and then calls callDashboard, and the resend
 * link calls call_loginapi.
 */
package com.jaltazo.jaltazo.Login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jaltazo.jaltazo.Dashboard.Dashboard;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Notification.MyFirebaseMessagingService;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.Response.UserCheckLogin;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Retrofit.UserOTPVERIFY;
import com.jaltazo.jaltazo.Sessions.Session;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterOtp_Activity extends AppCompatActivity {
    /**
     * One digit per box: callDashboard joins them in order one to four, and getOtpFromMessage
     * fills them by position.
     */
    EditText edt_Otp_one, edt_Otp_two, edt_Otp_three, edt_Otp_four;
    private LinearLayout linOtp, layout_enterotp;
    Button btn_otp_submit;
    TextView txt_resend_otp, counttime;
    ProgressDialog progressDialog;
    MySharedPreference mySharedPreference;
    /**
     * valid_mobile_number is read from preferences in onCreate and again in callDashboard; token
     * is the push token sent with verification and is set in initialize.
     */
    String valid_mobile_number, token;
    ApiService apiService;
    ArrayList<UserOTPVERIFY.StudentDetail> studentDetails = new ArrayList<>();
    /**
     * Set to 1 on every timer tick and never set back to 0, so after the first tick onBackPressed
     * shows the discard dialog.
     */
    int OTPStatus = 0;
    ArrayList<UserOTPVERIFY.UserDetails> userDetails = new ArrayList<>();
    /**
     * Request code passed with the consent intent in smsReceiver and matched in onActivityResult;
     * any other request code is ignored there.
     */
    private static final int REQ_USER_CONSENT = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_otp);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        mySharedPreference = new MySharedPreference(getApplicationContext());
        valid_mobile_number = mySharedPreference.getPreferenceString("Mobile_Number");
        // initialize must run before countDown and the listener below, because it looks up
        // counttime and txt_resend_otp, which both of them use.
        initialize();
        countDown();
        txt_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // countDown keeps this link disabled for its 30-second run, so a resend can only
                // start after that; without a network only a toast is shown.
                if (GlobalMethods.isNetworkAvailable(EnterOtp_Activity.this))
                    call_loginapi();
                else
                    Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests a new OTP through the check-login endpoint with the stored number. The dialog is
     * dismissed on status "1", on any other status (after its message is shown), on an HTTP error
     * and on failure.
     */
    private void call_loginapi() {
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("OTP Resending");
        progressDialog.show();
        // Uses the number read in onCreate; the response only closes the dialog or shows the
        // server message, and nothing from it is stored.
        Call<UserCheckLogin> call = apiService.USER_CHECK_LOGIN_CALL(valid_mobile_number);
        call.enqueue(new Callback<UserCheckLogin>() {
            @Override
            public void onResponse(Call<UserCheckLogin> call, Response<UserCheckLogin> response) {
                if (response.isSuccessful()) {
                    UserCheckLogin _res = response.body();
                    if (_res != null) {
                        String res_code = _res.getStatus();
                        if (res_code.equals("1")) {
                            progressDialog.dismiss();


                        } else {
                            Toast.makeText(getApplicationContext(), _res.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UserCheckLogin> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void countDown() {
        // Runs 30 000 ms with a tick every 1 000 ms; the label shows whole seconds by integer
        // division, so 29 999 ms left reads "29".
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                OTPStatus = 1;
                counttime.setText("seconds remaining: " + String.valueOf(millisUntilFinished / 1000) + "sec");
                // Disabled again on every tick, so the resend link stays off for the whole run.
                txt_resend_otp.setEnabled(false);
            }

            public void onFinish() {
                // The counter label is hidden once the run ends, and nothing in this screen shows
                // it again.
                counttime.setVisibility(View.GONE);
                txt_resend_otp.setEnabled(true);
            }
        }.start();

    }

    private void initialize() {

        layout_enterotp = findViewById(R.id.layout_enterotp);
        edt_Otp_one = findViewById(R.id.edt_otp_one);
        edt_Otp_two = findViewById(R.id.edt_otp_two);
        edt_Otp_three = findViewById(R.id.edt_otp_three);
        edt_Otp_four = findViewById(R.id.edt_otp_four);
        counttime = findViewById(R.id.txt_counter);
        // Task listeners run later on the main thread, so when this succeeds its token replaces
        // the one read at the next step; if it never succeeds, callDashboard sends the getToken_2
        // value.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(EnterOtp_Activity.this,
                new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Log.e("newToken", newToken);
                        token = newToken;


                    }
                });
        token = MyFirebaseMessagingService.getToken_2(this);
        Log.e("newToken", token);
        linOtp = findViewById(R.id.linOtp);
        txt_resend_otp = findViewById(R.id.txt_resend_otp);
        btn_otp_submit = findViewById(R.id.btn_otp_submit);

        // The four boxes get their focus-moving watchers only when this consent request succeeds;
        // see otplistiner.
        startSmsUserConsent();

        btn_otp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValidate shows its own toast when a box is empty, so a failed check shows that
                // toast and then this one.
                if (isValidate()) {
                    callDashboard();


                } else {
                    Toast.makeText(EnterOtp_Activity.this, "Please Enter Correct OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Starts listening for one consent-eligible SMS; on success the box watchers are installed,
     * and on failure only a toast is shown.
     */
    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // No sender phone number given, so messages from any sender are accepted
        client.startSmsUserConsent(null).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                otplistiner();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getApplicationContext(),"On OnFailure", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Joins the four boxes into the OTP, so 4, 8, 2, 1 becomes "4821", and posts it with the
     * number, a fixed version code "1" and the push token. Status "1" saves the session and
     * profile and starts the Dashboard. Any other status shows the server message; a null body, an
     * HTTP error or a failure only closes the dialog.
     */
    private void callDashboard() {
        progressDialog = new ProgressDialog(EnterOtp_Activity.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Submitting OTP");
        progressDialog.show();
        String edttxtone = edt_Otp_one.getText().toString().trim();
        String edttxttwo = edt_Otp_two.getText().toString().trim();
        String edttxtthree = edt_Otp_three.getText().toString().trim();
        String edttxtfour = edt_Otp_four.getText().toString().trim();

        String otp = edttxtone + edttxttwo + edttxtthree + edttxtfour;
        String appVesionCode = "1";
        // Read again so that the number sent is the one in preferences at submit time.
        valid_mobile_number = mySharedPreference.getPreferenceString("Mobile_Number");
        Call<UserOTPVERIFY> call = apiService.USER_OTPVERIFY_CALL(valid_mobile_number, otp, appVesionCode, token);
        call.enqueue(new Callback<UserOTPVERIFY>() {
            @Override
            public void onResponse(Call<UserOTPVERIFY> call, Response<UserOTPVERIFY> response) {
                if (response.isSuccessful()) {
                    UserOTPVERIFY _res = response.body();
                    if (_res != null) {
                        String status = _res.getStatus();
                        if (status.equals("1")) {
                            progressDialog.dismiss();
                            String tokenid = _res.getToken();
                            // The session token and the logged-in flag are saved first, then the
                            // profile fields below.
                            mySharedPreference.putPreferenceString("TOKEN_ID", tokenid);
                            mySharedPreference.putPreferenceString("IS_LOGGED_IN", "1");

                            String name = _res.getUserDetails().getName();
                            String email = _res.getUserDetails().getEmail();
                            String mobileno = _res.getUserDetails().getMobileNo();
                            String role_id = _res.getUserDetails().getRoleId();
                            String photoUrl = _res.getUserDetails().getPhotoUrl();


                            mySharedPreference.putPreferenceString("USER_NAME", name);
                            mySharedPreference.putPreferenceString("User_Email", email);
                            // Replaces the stored number with the one the server returns.
                            mySharedPreference.putPreferenceString("Mobile_Number", mobileno);
                            mySharedPreference.putPreferenceString("User_image_URL", photoUrl);
                            mySharedPreference.putPreferenceString(MySharedPreference.ROLE_ID, role_id);


                            // Only the first child's name goes into the Session singleton; the
                            // full list stays in studentDetails.
                            studentDetails = (ArrayList<UserOTPVERIFY.StudentDetail>) _res.getStudentDetails();
                            String child1name = studentDetails.get(0).getNameOfTheChild();
                            Session.getInstance().setChildonename(child1name);
                            final Intent intent = new Intent(EnterOtp_Activity.this, Dashboard.class);
                            // CLEAR_TASK together with NEW_TASK removes every activity in the
                            // current task, so Back from the Dashboard cannot return to this
                            // screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);


                        } else {
                            Toast.makeText(getApplicationContext(), _res.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                    } else {
                        progressDialog.dismiss();
                    }


                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UserOTPVERIFY> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private boolean isValidate() {
        // Only emptiness is tested here; whether the digits are right is decided by the server.
        if (edt_Otp_one.getText().toString().isEmpty() || edt_Otp_two.getText().toString().isEmpty() || edt_Otp_three.getText().toString().isEmpty() || edt_Otp_four.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Enter Valid OTP", Toast.LENGTH_SHORT).show();
            return false;
        } else
            return true;
    }

    /**
     * Each of the first three boxes moves focus to the next one as soon as an edit begins in it
     * (beforeTextChanged fires before the text changes, deletions included), so input walks from
     * box one to box four; the last box only makes its cursor visible.
     */
    private void otplistiner() {
        edt_Otp_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edt_Otp_two.requestFocus();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_Otp_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edt_Otp_three.requestFocus();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_Otp_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edt_Otp_four.requestFocus();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_Otp_four.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                edt_Otp_four.setCursorVisible(true);

            }
        });


    }

    @Override
    public void onBackPressed() {
        // Once the timer has ticked, Back asks for confirmation: OK finishes only this activity,
        // and Cancel keeps the screen open.
        if (OTPStatus == 1) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(EnterOtp_Activity.this, R.style.AlertDialogCustom);
            alertDialog.setTitle("Discard?");
            alertDialog.setMessage("Your change will be discarded");
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            EnterOtp_Activity.this.finish();
                        }
                    });
            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            alertDialog.create().show();

        } else {
            super.onBackPressed();
        }
    }


    /**
     * While this screen is shown, an SMS for the consent request starts the consent screen for
     * REQ_USER_CONSENT; onActivityResult then reads the code out of it.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A missing extras bundle or a missing status is treated as no message.
            Status smsStatus = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // Only SUCCESS goes on; any other status, such as a timeout, is ignored.
            if (smsStatus != null && smsStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                // The consent screen shows the SMS to the user, and its text comes back in
                // onActivityResult only if they allow it.
                startActivityForResult(consentIntent, REQ_USER_CONSENT);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // SEND_PERMISSION accepts only broadcasts from senders holding Play services' permission;
        // with the unregister in onStop, the receiver is active only while the screen is visible.
        registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null);

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(smsReceiver);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_USER_CONSENT) {

            // RESULT_OK means the user allowed the read; a denial or null data leaves the boxes as
            // they are.
            if (resultCode == RESULT_OK && data != null) {

                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

                if (message != null && !message.equals("")) {
                    getOtpFromMessage(message);
                } else {
                    Log.e("TAG", "ELSE");
                }

            }
        }
    }

    private void getOtpFromMessage(String message) {
        // The empty first alternative lets a match start anywhere, so find() returns the first run
        // of four digits: "Code 4821 for login" gives "4821" and "123456" gives "1234"; a message
        // without four digits in a row changes nothing.
        Pattern otpPattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {

            String s = matcher.group(0);

            // Writes digit i into box i + 1; if the watchers are installed, each setText fires
            // them and moves focus along to box four.
            for (int i = 0; i < s.length(); i++) {


                if (i == 0) {
                    char x = s.charAt(i); // Obtain character using charAt() method
                    String otpone = String.valueOf(x);

                    edt_Otp_one.setText(otpone);

                } else if (i == 1) {
                    char x = s.charAt(i); // Obtain character using charAt() method
                    String otptwo = String.valueOf(x);
                    edt_Otp_two.setText(otptwo);

                } else if (i == 2) {
                    char x = s.charAt(i); // Obtain character using charAt() method
                    String otpthree = String.valueOf(x);
                    edt_Otp_three.setText(otpthree);

                } else if (i == 3) {
                    char x = s.charAt(i); // Obtain character using charAt() method
                    String otpfour = String.valueOf(x);
                    edt_Otp_four.setText(otpfour);

                }

            }
        }
    }
}

/*
 * Collects a department, subject and message for a new conversation and posts it to the server.
 * onCreate reads the token and, when the network is up, calls calldepartmentApi. That call fills
 * the spinner with a placeholder followed by the looked-up department names and replaces
 * messageDepartmentlist. validation maps the chosen spinner position back into that list and hands
 * the department id to callcreateApi. Both requests share tokenid, apiService and progressDialog.
 * A send only gets past validation after the lookup has filled the spinner, because with no
 * adapter the selected position is -1.
 */
package com.jaltazo.jaltazo.ViewMessage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.AllLookup;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.MessageCreation;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts a conversation with a department: department (from lookup), subject and message, sent
 * with the stored mobile number and student. Opened from ChatGroupList (request 1), HwDescription
 * and Homework_regsub; on status "1" it sets result 2, which makes ChatGroupList reload, and closes.
 */
public class CreateMessage extends AppCompatActivity {
    LinearLayout layout_back_arrow;
    TextView textView;
    Spinner spinner_department;
    EditText edt_subject, edt_message;
    Button create_msg_button;
    ProgressDialog progressDialog;
    /**
     * Read once in onCreate and sent with a "Bearer " prefix by both requests, so a token stored
     * later is not used until the activity is created again.
     */
    String tokenid;
    ApiService apiService;
    MySharedPreference mySharedPreference;
    /**
     * Starts empty so it is never null before the lookup answers; calldepartmentApi replaces the
     * reference with the server's list, which then supplies the department ids.
     */
    List<AllLookup.MessageDepartment> messageDepartmentlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createmessage);
        mySharedPreference = new MySharedPreference(this);
        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");

        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        textView = findViewById(R.id.toolbar_title);
        textView.setText("New Message");
        spinner_department = findViewById(R.id.spinner_select_department);
        edt_subject = findViewById(R.id.edt_subject);
        edt_message = findViewById(R.id.edt_message);
        create_msg_button = findViewById(R.id.create_msg_button);
        // The arrow goes through onBackPressed so it behaves like the system back key; no result
        // is set on this path, so the caller receives RESULT_CANCELED.
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        create_msg_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });

        // The lookup is only attempted here. If the network is down at start, the spinner never
        // gets an adapter and validation keeps asking for a department until the screen is
        // reopened.
        if (GlobalMethods.isNetworkAvailable(this)) {
            calldepartmentApi();
        } else {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Position 0 of the spinner is the "Select Department" placeholder, so position i is
     * messageDepartmentlist index i - 1. Only the first failing check is shown.
     */
    private void validation() {
        // Example: with departments A and B loaded, the spinner holds [Select Department, A, B];
        // choosing B gives position 2, which is list index 1.
        int position = spinner_department.getSelectedItemPosition();
        // Trimmed so input made only of spaces counts as empty and the server gets no leading or
        // trailing spaces.
        String subject = edt_subject.getText().toString().trim();
        String message = edt_message.getText().toString().trim();
        if (position < 1) {
            Toast.makeText(this, getString(R.string.selectdepartment), Toast.LENGTH_SHORT).show();
        } else if (subject.isEmpty()) {
            Toast.makeText(this, getString(R.string.subjectisempty), Toast.LENGTH_SHORT).show();
        } else if (message.isEmpty()) {
            Toast.makeText(this, getString(R.string.messageisempty), Toast.LENGTH_SHORT).show();
        } else if (GlobalMethods.isNetworkAvailable(this)) {
            // The numeric id is turned into text because MESSAGE_CREATION_CALL takes every field
            // as a String.
            String department_id = String.valueOf(messageDepartmentlist.get(position - 1).getId());
            callcreateApi(department_id, subject, message);
        } else {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void calldepartmentApi() {
        // A new dialog is made for each call and stored in the shared field; callcreateApi
        // overwrites the same field, and each callback dismisses whatever the field holds when it
        // runs.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Loading");
        progressDialog.show();
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // enqueue runs the request in the background, and Retrofit delivers onResponse and
        // onFailure on the Android main thread, which is why the callbacks can touch views.
        apiService.ALL_LOOKUP_CALL("Bearer " + tokenid).enqueue(new Callback<AllLookup>() {
            @Override
            public void onResponse(Call<AllLookup> call, Response<AllLookup> response) {
                // Dismissed first so the dialog closes on every response, including an
                // unsuccessful HTTP status.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    AllLookup mesageResponse = response.body();
                    // Only status "1" fills the spinner; any other status leaves it without an
                    // adapter and shows nothing.
                    if (mesageResponse.getStatus().equals("1")) {
                        messageDepartmentlist = mesageResponse.getMessageDepartment();
                        ArrayList<String> array_departmentlist = new ArrayList<>();
                        // The placeholder takes index 0 and the names follow in the server's
                        // order; validation rejects position 0.
                        array_departmentlist.add("Select Department");
                        for (int i = 0; i < messageDepartmentlist.size(); i++) {
                            array_departmentlist.add(messageDepartmentlist.get(i).getName());
                        }
                        // spinner_formessageitem draws the closed spinner and
                        // spinner_dropdown_msgitem draws each row of the open list.
                        ArrayAdapter<String> ArrSpinAadp = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.spinner_formessageitem, array_departmentlist);
                        ArrSpinAadp.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                        spinner_department.setAdapter(ArrSpinAadp);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllLookup> call, Throwable t) {
                // A transport failure only closes the dialog: the spinner stays empty and no
                // message is shown.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sent without a photo. On a status other than "1" the server's message is shown and the form
     * stays open.
     */
    private void callcreateApi(String department_id, String subject, String message) {
        // The number and student are read at send time, so the message is filed under whichever
        // student is stored at that moment.
        String mobile_no = mySharedPreference.getPreferenceString("Mobile_Number");
        String studentid = mySharedPreference.getPreferenceString("STUDENT_ID");
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Sending...");
        progressDialog.show();
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // The arguments go in this order: token, mobile number, student id, department id,
        // subject, message, then an empty string.
        apiService.MESSAGE_CREATION_CALL("Bearer " + tokenid, mobile_no, studentid, department_id, subject, message, "")
                .enqueue(new Callback<MessageCreation>() {
                    @Override
                    public void onResponse(Call<MessageCreation> call, Response<MessageCreation> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            MessageCreation messageCreation = response.body();
                            // The server's text is toasted for every successful HTTP response
                            // before the status is checked, so both acceptance and refusal show a
                            // message.
                            Toast.makeText(CreateMessage.this, messageCreation.getMessage(), Toast.LENGTH_SHORT).show();
                            if (messageCreation.getStatus().equals("1")) {
                                // The result must be set before finish so it reaches the caller's
                                // onActivityResult.
                                setResult(2);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageCreation> call, Throwable t) {
                        // On failure the form stays filled, so the user can tap send again.
                        progressDialog.dismiss();
                    }
                });
    }
}

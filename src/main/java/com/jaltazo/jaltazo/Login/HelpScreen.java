/*
 * Collects a help request (name, optional student id, mobile number and description), checks it on
 * submit and posts it to the server. validation reads and cleans the inputs into the activity's
 * fields and stops at the first missing or malformed value with a toast. Only when every check
 * passes and a network is available does it call callHelpApi, which sends those same fields. On
 * status "1" a dialog that cannot be cancelled is shown, and its OK sets result code 3 and closes
 * the screen.
 */
package com.jaltazo.jaltazo.Login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import me.dkzwm.widget.fet.FormattedEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpScreen extends AppCompatActivity {
    FormattedEditText edt_mobile_number;
    EditText edt_name, edt_student_id,edt_description;
    Button btn_otp_continue;
    String mobile_number,name,description;
    /**
     * Whole-string match of exactly ten digits, applied to the number after stripping.
     */
    String MobilePattern = "[0-9]{10}";
    /**
     * valid_mobile_number is the cleaned number that is both validated and sent; student_id falls
     * back to fixed text when left empty.
     */
    String valid_mobile_number,student_id;
    String mobile_no;
    ProgressDialog progressDialog;
    ApiService apiService;
    /**
     * Kept as a field so the OK listener can dismiss the dialog it belongs to.
     */
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpscreen);
       inti();
    }
    private void inti() {
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        edt_mobile_number = findViewById(R.id.edt_mobile_number);
        edt_description = findViewById(R.id.edt_description);
        edt_name = findViewById(R.id.edt_name);
        edt_student_id = findViewById(R.id.edt_student_id);
        btn_otp_continue = findViewById(R.id.btn_otp_continue);
        btn_otp_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                validation();
            }
        });
    }

    private void validation() {

        description = edt_description.getText().toString().trim();
        description = edt_description.getText().toString().trim();
        name = edt_name.getText().toString().trim();
        student_id = edt_student_id.getText().toString().trim();

        mobile_number = edt_mobile_number.getText().toString().trim();
        valid_mobile_number = mobile_number;
        // Removes every '-', '+' and '^', so "987-654-3210" becomes "9876543210"; spaces and other
        // characters stay and then fail MobilePattern.
        valid_mobile_number = valid_mobile_number.replaceAll("[-+^]*", "");




        boolean error = false;

        // The student id is optional: an empty one is sent as the literal text "student_id".
        if (TextUtils.isEmpty(student_id))
        {
            student_id = "student_id";
        }

        // In this else-if chain only the first failing field is reported, in the order name, empty
        // number, number format, description.
        if (TextUtils.isEmpty(name) || name.isEmpty() || name == null || name.equals("")) {


            error = true;
            Toast.makeText(getApplicationContext(), "Please enter your Name", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(mobile_number)) {
            error = true;
            Toast.makeText(getApplicationContext(), "Please enter your mobile number", Toast.LENGTH_SHORT).show();

        } else if (!valid_mobile_number.matches(MobilePattern)) {
            error = true;
            Toast.makeText(getApplicationContext(), getString(R.string.checkmblnumber), Toast.LENGTH_SHORT).show();

        }

        else if (TextUtils.isEmpty(description) || description.isEmpty() || description == null || description.equals("")) {
            error = true;
            Toast.makeText(getApplicationContext(), getString(R.string.descriptionisempty), Toast.LENGTH_SHORT).show();

        }


        if (!(error)) {
            if (GlobalMethods.isNetworkAvailable(HelpScreen.this)) {

                callHelpApi();

            } else {

                Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
            }


        }
    }

    private void callHelpApi() {
        progressDialog=new ProgressDialog(HelpScreen.this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Submitting");
        progressDialog.show();
         // Sends the values captured by the latest validation, with the cleaned number.
         Call<CommonResponse> call=apiService.COMMON_RESPONSE_CALL(name,student_id,valid_mobile_number,description);
         call.enqueue(new Callback<CommonResponse>() {
             @Override
             public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                 Log.e("TAG","status"+response.isSuccessful());
                 if (response.isSuccessful()){
                     CommonResponse _res=response.body();
                     if (_res!=null){
                         String status = _res.getStatus();
                         String message = _res.getMessage();
                         // The server message is shown for every parsed body, and shown again in
                         // each status branch.
                         Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                         if (status.equals("1")){
                             progressDialog.dismiss();
                             Toast.makeText(HelpScreen.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                             dialog = new Dialog(HelpScreen.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                             dialog.setContentView(R.layout.dialog_authroziation);
                             dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                             // Neither Back nor a tap outside closes the dialog, so OK is the only
                             // way out.
                             dialog.setCancelable(false);
                             dialog.setCanceledOnTouchOutside(false);
                             dialog.show();
                             TextView txt_ok = dialog.findViewById(R.id.txt_ok);
                             txt_ok.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     dialog.dismiss();
                                     // Result code 3 goes back to whatever started this screen for
                                     // a result.
                                     setResult(3);
                                     finish();
                                 }
                             });

                         } else {

                             Toast.makeText(HelpScreen.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                             progressDialog.dismiss();
                         }

                     }  else      {
                         progressDialog.dismiss();
                     }
                 } else {
                     // An HTTP error shows the response's status text, and a transport failure
                     // below shows the exception message.
                     Toast.makeText(getApplicationContext(),response.message(),Toast.LENGTH_SHORT).show();
                     progressDialog.dismiss();
                 }
             }

             @Override
             public void onFailure(Call<CommonResponse> call, Throwable t) {
                 Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_SHORT).show();
                 progressDialog.dismiss();
             }
         });
    }


}

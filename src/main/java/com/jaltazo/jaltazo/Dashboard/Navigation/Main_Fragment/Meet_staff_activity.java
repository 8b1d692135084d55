/*
 * Lets a student book a meeting with staff by picking a department, then one of its free slots,
 * adding a reason and submitting. onCreate loads the departments into the first spinner; choosing
 * one calls calldateAPI, which fills the second spinner with that department's slots. Choosing a
 * slot sets dateid, and the submit button runs validation before callappointmentApi posts the
 * booking. A successful booking opens a confirmation dialog whose button closes the screen. The
 * int fields department_id and dateid hold the current choice, with 0 meaning none, and each
 * request replaces the one shared progressDialog field.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.AllLookup;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.DepartmentbyDate;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Meet_staff_activity extends AppCompatActivity {
    ApiService apiService;
    MySharedPreference mySharedPreference;
    LinearLayout layout_back_arrow;
    TextView textView, txt_nodateAvailable;
    ImageView threedots;
    String tokenid;
    ProgressDialog progressDialog;
    Spinner spinner_select_department, spinner_select_date;
    /**
     * Department records kept in step with array_departmentlist but shifted by one, so spinner
     * position p maps to entry p - 1.
     */
    ArrayList<AllLookup.MessageDepartment> messageDepartmentlist;
    /**
     * Slots of the chosen department, mapped to array_datelist with the same one-place shift.
     */
    List<DepartmentbyDate.Datum> datumArrayList;
    ArrayList<String> array_departmentlist, array_datelist;
    /**
     * department_id and dateid are what validation() checks and what the booking sends; index and
     * index2 are the last list positions mapped from the spinners.
     */
    int index, index2, dateid,department_id;
     /**
      * String copies of the same choices, set in the spinner listeners.
      */
     String availdate,department_name,departmentid,date_id;
    EditText edt_description_reason;
Dialog bookdialog;
    Button btb_submission, create_msg_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);
        mySharedPreference = new MySharedPreference(this);
        messageDepartmentlist = new ArrayList<>();
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        textView = findViewById(R.id.toolbar_title);
        txt_nodateAvailable = findViewById(R.id.txt_nodateAvailable);
        textView.setText("Meet Staff");
        threedots = findViewById(R.id.threedots);
        edt_description_reason = findViewById(R.id.edt_description_reason);
        create_msg_button = findViewById(R.id.create_msg_button);
        create_msg_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting always goes through validation(), which may stop before any request.
                validation();
            }
        });
        threedots.setVisibility(View.GONE);
        spinner_select_department = findViewById(R.id.spinner_select_department);
        spinner_select_date = findViewById(R.id.spinner_select_date);

        // Departments are fetched once, when the screen opens; offline, the department spinner
        // gets no adapter and nothing here loads it again.
        if(GlobalMethods.isNetworkAvailable(this)){
            calldepartmentApi1();
        }else {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }


        // Position 0 of each spinner is the "Select ..." placeholder
        spinner_select_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    // For example, spinner position 3 selects messageDepartmentlist entry 2.
                    index = i - 1;
                    department_id = messageDepartmentlist.get(index).getId();
                    departmentid=String.valueOf(department_id);
                    department_name = messageDepartmentlist.get(index).getName();
                    // Each department choice asks for that department's slots, which also clears
                    // the slot chosen before.
                    calldateAPI(department_id);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_select_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i > 0) {
                    // Same one-place shift as the department spinner: position 1 is slot entry 0.
                    index2 = i - 1;
                    dateid =datumArrayList.get(index2).getId();
                    date_id=String.valueOf(dateid);
                    availdate = datumArrayList.get(index2).getAvailableDate();
                } else {
                    // Going back to the placeholder clears the slot, so validation() refuses to
                    // submit; the string copies keep their older values.
                    dateid = 0;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Meet_staff_activity.this, MainActivity.class);
                startActivityForResult(intent, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Meet_staff_activity.this.onBackPressed();
            }
        });
    }

    private void validation() {

        // Set to true once a check fails, which blocks the request.
        boolean repeatvalid = false;



         // The department is checked before the slot, and else-if means only one toast is shown,
         // the department one first.
         if (department_id == 0) {
            Toast.makeText(this, getString(R.string.selectdepartment), Toast.LENGTH_SHORT).show();
             repeatvalid = true;
        }
         else if(dateid == 0){
            Toast.makeText(this, getString(R.string.selectdate), Toast.LENGTH_SHORT).show();
             repeatvalid = true;
        }

        if (!repeatvalid) {
            // The network is checked again at submit time, since it may have changed since the
            // screen opened.
            if(GlobalMethods.isNetworkAvailable(this)){
                callappointmentApi();
            }else {
                Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
            }

        }
    }


    private void callappointmentApi() {
        // The reason text is sent as typed; validation() does not require it.
        String description=edt_description_reason.getText().toString();
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Loading");
        progressDialog.show();
        String tokenId = mySharedPreference.getPreferenceString("TOKEN_ID");
        String studentId = mySharedPreference.getPreferenceString("STUDENT_ID");

        apiService = RetrofitSingleton.creaservice(ApiService.class);
        String department=String.valueOf(department_id);
        // By this point validation() has ensured dateid is not 0.
        String dateId=String.valueOf(dateid);
        // Arguments go in this order: auth header, department id, slot id, reason text, student
        // id.
        Call<CommonResponse> getcall = apiService.createMeetStaffAppointment("Bearer " + tokenId,department,
                dateId,description, studentId);
        getcall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    CommonResponse messageResponse = response.body();
                    // Status "1" means the booking was made; any other status shows the server's
                    // message and leaves the form filled so the user can try again.
                    if (messageResponse.getStatus().equals("1")) {
                        progressDialog.dismiss();
                        // The progress dialog is closed before the confirmation dialog is shown.
                        dialogbox();

                    }else{
                        progressDialog.dismiss();
                        Toast.makeText(Meet_staff_activity.this, messageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-2xx answer only closes the dialog, with no message.
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    private void calldateAPI(int department_id) {
        // Fresh lists on each call, so the date spinner never mixes slots of two departments; the
        // placeholder added first keeps the one-place shift.
        datumArrayList = new ArrayList<>();
        array_datelist = new ArrayList<>();
        array_datelist.add("Select date and time");
        // The earlier department's slot and date entries are dropped until this answer brings new
        // ones.
        dateid = 0;
        // Hidden until this department's slots arrive.
        spinner_select_date.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Loading");
        progressDialog.show();
        String tokenId = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        String depid=String.valueOf(department_id);
        Call<DepartmentbyDate> getcall = apiService.DEPARTMENTBY_DATE_CALL("Bearer " + tokenId,depid);
        getcall.enqueue(new Callback<DepartmentbyDate>() {
            @Override
            public void onResponse(Call<DepartmentbyDate> call, Response<DepartmentbyDate> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    DepartmentbyDate mesageResponse = response.body();
                    if (mesageResponse.getStatus().equals("1")) {
                        // Replaces the empty list made above with the server's slots.
                        datumArrayList = mesageResponse.getData();



                        // With status "1" and an empty data list, the date spinner stays hidden.
                        if (datumArrayList.size() >0) {
                            for (int i = 0; i < datumArrayList.size(); i++) {
                                String time=datumArrayList.get(i).getStartTime();
                                String date=datumArrayList.get(i).getAvailableDate();
                                // Builds the spinner label; a date "X" and time "Y" give
                                // "Date:XTime: Y", with no space before "Time:".
                                String str="Date:"+date+"Time: "+time;
                                array_datelist.add(str);
                            }
                            // The placeholder and at least one slot are in the list by now, so
                            // this check passes.
                            if (array_datelist.size()>0) {
                                ArrayAdapter<String> ArrSpinAadp = new ArrayAdapter<String>(Meet_staff_activity.this,
                                        R.layout.spinner_formessageitem, array_datelist);

                                ArrSpinAadp.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                                spinner_select_date.setAdapter(ArrSpinAadp);
                                spinner_select_date.setVisibility(View.VISIBLE);
                                // Hides any no-slot message left from an earlier department.
                                txt_nodateAvailable.setVisibility(View.GONE);
                            }
                        }


                    } else {
                        // On a status other than "1", the server's message replaces the date
                        // spinner and the previous department's slot is dropped. The progress
                        // dialog was already dismissed above.
                        dateid = 0;
                        Toast.makeText(Meet_staff_activity.this, mesageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        txt_nodateAvailable.setText(mesageResponse.getMessage());
                        spinner_select_date.setVisibility(View.GONE);
                        txt_nodateAvailable.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On a non-2xx answer the date spinner stays hidden, and any earlier no-slot
                    // message stays as it was.
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<DepartmentbyDate> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    private void calldepartmentApi1() {
        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Loading");
        progressDialog.show();
        array_departmentlist = new ArrayList<>();
        messageDepartmentlist.clear();
        array_departmentlist.size();
        // The placeholder fills position 0, which the department listener skips.
        array_departmentlist.add("Select Department");

        apiService = RetrofitSingleton.creaservice(ApiService.class);
        Call<AllLookup> getcall = apiService.ALL_LOOKUP_CALL("Bearer " + tokenid);
        getcall.enqueue(new Callback<AllLookup>() {
            @Override
            public void onResponse(Call<AllLookup> call, Response<AllLookup> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    AllLookup mesageResponse = response.body();
                    // Any status other than "1" leaves the department spinner without an adapter
                    // and shows no message.
                    if (mesageResponse.getStatus().equals("1")) {

                        // The returned list is cast to ArrayList to fit the field's type,
                        // replacing the list cleared above.
                        messageDepartmentlist = (ArrayList<AllLookup.MessageDepartment>) mesageResponse.getMessageDepartment();

                        for (int i = 0; i < messageDepartmentlist.size(); i++) {
                            String name=messageDepartmentlist.get(i).getName();
                            array_departmentlist.add(name);
                        }
                        // The placeholder is always in the list, so this check passes even when
                        // the server sends no departments.
                        if (array_departmentlist.size() > 0) {
                            ArrayAdapter<String> ArrSpinAadp = new ArrayAdapter<String>(getApplicationContext(),
                                    R.layout.spinner_formessageitem, array_departmentlist);
                            ArrSpinAadp.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                            spinner_select_department.setAdapter(ArrSpinAadp);
                        }


                    }
                } else {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<AllLookup> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    private void dialogbox() {
        bookdialog = new Dialog(Meet_staff_activity.this, R.style.AppBaseTheme);
        bookdialog.setContentView(R.layout.appointmentshedule);
        // A transparent window background lets the dialog layout's own shape show instead of a
        // plain box.
        bookdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bookdialog.show();
        btb_submission = bookdialog.findViewById(R.id.appointment_schedule);
        btb_submission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog first, then going back and finishing, ends the booking screen
                // after confirmation.
                bookdialog.dismiss();
                onBackPressed();
                finish();
            }
        });
    }
}

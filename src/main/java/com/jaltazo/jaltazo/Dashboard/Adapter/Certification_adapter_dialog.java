/*
 * Lists a student's certifications and lets each one be edited in a dialog, then sends the edit as
 * a multipart update request. Tapping a row opens a form filled from that row. The image button
 * starts the cropper on the activity and reports through CallBack1, the date field opens
 * datepicker, and the save area calls callsavecertification. One set of dialog fields, s_date and
 * uploadstatus is shared by whichever row's dialog is open, so it is reset on each tap. On a
 * status "1" reply the dialog closes and CallBack tells the host.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Interface.Api;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.EndPoint;
import com.jaltazo.jaltazo.Retrofit.profilepojo;
import com.jaltazo.jaltazo.Sessions.Session;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Certification_adapter_dialog extends RecyclerView.Adapter<Certification_adapter_dialog.MyViewHolder> {
    Activity context;
    /**
     * Replaced by the constructor's list reference, which is read by position when binding and
     * saving.
     */
    ArrayList<profilepojo.MyCertification> myCertificationslist = new ArrayList<>();
    /**
     * Views of the edit dialog that is open now; they are looked up again on every row tap, and
     * callsavecertification and datepicker read whichever dialog set them last.
     */
    EditText edt_company_name,edt_prgm_heading;
    TextView txt_issused_date,txt_image_upload;
    CallBack1 callBack1;
    Uri certification_imageuri;
    ApiService apiService;
    /**
     * 0 after a row is tapped and 1 once the upload button has launched the cropper;
     * callsavecertification uses it to choose where the image comes from.
     */
    int uploadstatus;
    MySharedPreference mySharedPreference;
    Dialog dialog,ImageDialog;
    String token,text,status,hw_id;
    ProgressDialog progressDialog;
    String month,day;
    CallBack callBack;
    /**
     * Holds the row date in display form, written during each bind before it is put on the row.
     */
    String shown_date;
    int places_date;
    private int mYear, mMonth, mDay;

    public Certification_adapter_dialog(ArrayList<profilepojo.MyCertification> myCertificationslist, Activity context,
                                        CallBack1 callBack1, CallBack callBack) {
        this.myCertificationslist = myCertificationslist;
        this.context = context;
        this.callBack1 = callBack1;
        this.callBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_studentcertification_adpater, parent, false);
        return new MyViewHolder(itemView);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sub_heading, txt_date, txt_heading;
        LinearLayout certification_layout;
        ImageView  certifiction_img;
        View view_line;

        public MyViewHolder(View v) {
            super(v);
            sub_heading = v.findViewById(R.id.sub_heading);
            view_line = v.findViewById(R.id.view_line);
            txt_heading = v.findViewById(R.id.txt_heading);
            txt_date = v.findViewById(R.id.txt_date);
            certifiction_img = v.findViewById(R.id.certifiction_img);
            certification_layout = v.findViewById(R.id.certification_layout);

        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final profilepojo.MyCertification myList_Data = myCertificationslist.get(position);

        // Hides the separator under the last row only; with 3 items, position 2 gives id_position
        // 3, which equals the size, so its line is GONE.
        int id_position =  position + 1;
        if(id_position == myCertificationslist.size() ){
            holder.view_line.setVisibility(View.GONE);

        }else {
            holder.view_line.setVisibility(View.VISIBLE);

        }
        // Recreated on each bind; callsavecertification reads the token and student id through it,
        // and a dialog can only be opened from a row that has been bound.
        mySharedPreference = new MySharedPreference(context);
        holder.sub_heading.setText(myList_Data.getCompanyName());
        holder.txt_heading.setText(myList_Data.getProgramHeading());
        // The issued date is read as yyyy-MM-dd and shown as dd-MM-yyyy, so 2021-03-05 is shown as
        // 05-03-2021.
        String Date = myList_Data.getIssuedDate();
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = null;
        try {
            newDate = spf.parse(Date);
            spf = new SimpleDateFormat("dd-MM-yyyy");
            String date = spf.format(newDate);
            Log.i("TAG", date);
            shown_date= date;
        } catch (ParseException e) {
        }
        text = "Visited on "+shown_date;
        holder.txt_date.setText(shown_date);
        holder.certification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a date or picture picked for another certification must not carry over
                s_date = null;
                uploadstatus = 0;
                Session.getInstance().setCertificationimg_imageuri(null);
                // The field is overwritten on each tap; the save callback dismisses the dialog it
                // holds at reply time.
                dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.certification_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                edt_company_name = dialog.findViewById(R.id.edt_company_name);
                edt_prgm_heading = dialog.findViewById(R.id.edt_prgm_heading);
                txt_image_upload = dialog.findViewById(R.id.txt_image_upload);
                ImageView imgClose = dialog.findViewById(R.id.img_close_certification);
                LinearLayout btnUpload = dialog.findViewById(R.id.btn_upload_certification);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btnUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cropper is started on the activity, so its result goes to the
                        // activity and not to this adapter; a 200x200 output is requested.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Certification Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);
                        // Set as soon as the cropper is launched, before any image is chosen; the
                        // host is told through callBack1 at the same moment.
                        uploadstatus = 1;
                        callBack1.callcertificationstatus(1);

                    }
                });
                txt_issused_date = dialog.findViewById(R.id.txt_issused_date);
                // Shows the stored date string as it is, not the dd-MM-yyyy form used on the row.
                txt_issused_date.setText(myCertificationslist.get(position).getIssuedDate());
                // The label is set the same way for every certification, whether or not it has an
                // image.
                txt_image_upload.setText("Image Updated");
                edt_company_name.setText(myCertificationslist.get(position).getCompanyName());
                edt_prgm_heading.setText(myCertificationslist.get(position).getProgramHeading());

                RelativeLayout savecertification_layout = dialog.findViewById(R.id.savecertification_layout);

                savecertification_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id and logo come from the position captured when this row was bound.
                        int id = myCertificationslist.get(position).getId();
                        // With no date picked, the stored issued date is sent unchanged.
                        if (s_date == null){
                            s_date = myCertificationslist.get(position).getIssuedDate();
                        }
                        String company_logo = myCertificationslist.get(position).getCompanyLogo() ;
                        // The company and heading texts are read from the dialog's edit fields
                        // inside callsavecertification, so edits made up to this tap are sent.
                        callsavecertification(id,company_logo);
                        }
                });
                txt_issused_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datepicker();

                    }
                });


            }
        });

        Glide.with(context).load(myList_Data.getCompanyLogo()).into(holder.certifiction_img);
        holder.certifiction_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();
                ImageView imageView = ImageDialog.findViewById(R.id.image_View);
                ImageView closeImage = ImageDialog.findViewById(R.id.close);
                Glide.with(context).load(myList_Data.getCompanyLogo()).into(imageView);
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDialog.dismiss();
                    }
                });

            }
        });

    }




    @Override
    public int getItemCount() {
        return myCertificationslist.size();
    }
    public interface CallBack1{
        void callcertificationstatus(int uploadstatus);
    }
    public interface CallBack{
        void callcertificationupdate();
    }
    String s_date;

    /**
     * Opens a picker on today's date. It shows the picked date unpadded as day-month-year and
     * stores s_date zero-padded as yyyy-MM-dd for the request. Picking 5 March 2021 gives
     * monthOfYear 2, shows "5-3-2021" and stores "2021-03-05".
     */
    private void datepicker(){
        final Calendar c = Calendar.getInstance();

        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,R.style.PickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // When places_date is 1 the field text is left as it was; otherwise it
                        // shows the picked date.
                        if(places_date == 1){

                        }else{
                            txt_issused_date.setText(dayOfMonth+"-"+(monthOfYear + 1)+"-"+year);
                        }
                        // DatePicker months start at 0, hence the +1; both parts are padded to two
                        // digits so the request date always has the form yyyy-MM-dd.
                        int months = monthOfYear + 1;
                        if (months < 10){
                            month = "0"+months;
                        }else {
                            month = String.valueOf(months);
                        }
                        if (dayOfMonth < 10){
                            day = "0"+dayOfMonth;
                        }else {
                            day = String.valueOf(dayOfMonth);
                        }

                        s_date = year + "-" +  month + "-" + day;
                        Log.e("TAG", "TEST"+s_date);

                        SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                        Date newDate = null;
                        try {
                            newDate = spf.parse(s_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }



                }, mYear, mMonth, mDay);
        // Days after today cannot be picked, and the picker opens on today.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Gathers the dialog's texts, the picked or stored date and an optional image file. It sends
     * them as multipart parts with the bearer token, then acts on the reply's status.
     */
    private void callsavecertification(int id , String company_logo) {
        // uploadstatus 1 means the cropper was opened; when it returned an image, the image comes
        // from the URI held in Session. Otherwise the row's stored logo string is reused.
        if (uploadstatus == 1 && Session.getInstance().getCertificationimg_imageuri() != null){
            Log.e("TAG", "CertificationResponse"+uploadstatus);
             certification_imageuri = Session.getInstance().getCertificationimg_imageuri();

        }else {
            certification_imageuri = Uri.parse(company_logo);
            Log.e("TAG", "CertificationResponse"+certification_imageuri);
        }

        String idd = Integer.toString(id);
        // STUDENT_ID is the value Children_adapter writes for the selected child, so the update
        // goes to whichever child was last chosen there.
        String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        String prgm_heading = edt_prgm_heading.getText().toString();
        String text_company_name = edt_company_name.getText().toString();
        // Shown before the request and dismissed in each reply branch and in onFailure.
        progressDialog = new ProgressDialog(context,R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();

        File file;
        // An empty URI path gives a File with an empty name, whose length() is 0.
        if (TextUtils.isEmpty(certification_imageuri.getPath())) {
            file = new File("");
        } else {
            file = new File(certification_imageuri.getPath());
        }

        RequestBody requestfile = null;
        // File.length() returns 0 for a path that names no existing file. For example, a logo URL
        // parsed as a URI yields a remote path, so requestfile stays null and no new image part is
        // built.
        if (file.length() != 0) {
            requestfile = RequestBody.create(MediaType.parse("image/*"), file);
        }

        RequestBody Student_id = RequestBody.create(MediaType.parse("text/plain"), student_id);
        RequestBody Program_heading = RequestBody.create(MediaType.parse("text/plain"), prgm_heading);
        RequestBody Issuesd_date = RequestBody.create(MediaType.parse("text/plain"), s_date);
        RequestBody Company_name = RequestBody.create(MediaType.parse("text/plain"), text_company_name);
        RequestBody id_req = RequestBody.create(MediaType.parse("text/plain"), idd);
        // Lenient Gson accepts loosely formed JSON in the reply; a new Retrofit client is built on
        // each save.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        // The token is sent with the "Bearer " prefix.
        String bearerToken = "Bearer " + token;
        Call<CommonResponse> responseCall = api.UpdateMyCertifications(bearerToken,Student_id,requestfile,Company_name,Program_heading,Issuesd_date,id_req);
        responseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Success needs both an HTTP success code and a body status of "1"; any other
                // status shows the server's message and leaves the dialog open for another try.
                if (response.isSuccessful()) {
                    final CommonResponse commonResponse = response.body();
                    Log.e("TAG", "TEST" + commonResponse.getStatus());
                    String check_status = commonResponse.getStatus();
                    if (check_status.equals("1")) {
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        progressDialog.dismiss();
                        // Called after both dialogs are closed so the host can reload the list.
                        callBack.callcertificationupdate();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else{
                    progressDialog.dismiss();
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Network or conversion failures close the progress dialog and show the
                // exception's message.
                progressDialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}

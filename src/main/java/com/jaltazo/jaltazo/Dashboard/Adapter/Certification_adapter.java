/*
 * Shows up to three certification entries in a list and lets the user edit one in a dialog, then
 * sends the changes to the server. Binding fills each row with the company name, the program
 * heading, the issued date rewritten from year-month-day to day-month-year, and the logo loaded
 * with Glide. Tapping a row opens the edit dialog, and tapping a logo opens a larger view of it.
 * The edit dialog's views, s_date and uploadstatus are adapter fields, so they always belong to
 * the most recently opened dialog. A crop result reaches the Activity, which puts it into Session,
 * and callsavecertification reads it from there when building the request; after a save whose
 * status is "1" the dialog closes and CallBack tells the owner to reload.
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

import androidx.annotation.NonNull;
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

public class Certification_adapter extends  RecyclerView.Adapter<Certification_adapter.MyViewHolder>{
    /**
     * The constructor replaces this empty list with the caller's own list object, so the caller's
     * later changes to it show up once the adapter is notified.
     */
    ArrayList<profilepojo.MyCertification> myCertificationslist = new ArrayList<>();
    Activity context;
    CallBack1 callBack1;
    CallBack callBack;
    /**
     * Caps the rows shown at three, so items past the third are never bound or editable here.
     */
    private final int limit = 3;
    /**
     * These view fields point into the edit dialog opened last; each row tap overwrites them, and
     * save reads from them.
     */
    EditText edt_company_name,edt_prgm_heading;
    TextView txt_issused_date,txt_image_upload;
    /**
     * s_date is the issued date in yyyy-MM-dd as sent to the server; month and day are its
     * zero-padded parts built by the date picker.
     */
    String s_date,month,day,shown_date;
    RelativeLayout txt_save_certification;
    ProgressDialog progressDialog;
    MySharedPreference mySharedPreference;
    String token,hw_id,text,status;
    ApiService apiService;
    Dialog dialog,ImageDialog;

    /**
     * When this is 1, the picker still builds s_date but leaves the dialog's date label unchanged.
     */
    int places_date;

    private int mYear;
    private int mMonth;
    private int mDay;
    Uri certification_imageuri;
    /**
     * 0 until the crop flow is started from the open dialog, then 1; callsavecertification checks
     * it.
     */
    int uploadstatus;

    /**
     * callBack1 is told when a crop starts; callBack is told after a successful save.
     */
    public Certification_adapter(ArrayList<profilepojo.MyCertification> myCertificationslist, Activity context, CallBack1 callBack1, CallBack callBack) {
        this.myCertificationslist = myCertificationslist;
        this.context = context;
        this.callBack1 = callBack1;
        this.callBack = callBack;
    }


    @NonNull
    @Override
    public Certification_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_studentcertification_adpater, parent, false);

        return new Certification_adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final profilepojo.MyCertification myList_Data = myCertificationslist.get(position);
        int size = myCertificationslist.size();

        // Hides the divider only on the item at index size - 1, for example the third row of a
        // three-item list.
        if(position + 1 == size){
            Log.e("TAG", "CerPosition" + size +" ::"+position);
            holder.view_line.setVisibility(View.GONE);
        }
        else  {
            Log.e("TAG", "CerPosition" + size +" ::"+position);
            holder.view_line.setVisibility(View.VISIBLE);
        }
        // callsavecertification reads the token and student id through this helper, and it is only
        // reachable from a bound row, so the helper is set by then.
        mySharedPreference=new MySharedPreference(context);


        holder.sub_heading.setText(myList_Data.getCompanyName());
        holder.txt_heading.setText(myList_Data.getProgramHeading());

        String dateStr = myList_Data.getIssuedDate();
        // The server date must match yyyy-MM-dd exactly for parse to succeed; the result is shown
        // as dd-MM-yyyy.
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateObj = curFormater.parse(dateStr);
            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy");
            String newDateStr = postFormater.format(dateObj);

            Log.i("TAG",newDateStr);
            // shown_date is a field, so if parsing fails the date text keeps the value from an earlier
            // bind.
            shown_date = newDateStr;

        } catch (ParseException e) {

        }

        holder.txt_date.setText(shown_date);



        // The edit dialog is prefilled from the tapped item, and its save sends that item's id.
        holder.certification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a date or picture picked for another certification must not carry over
                s_date = null;
                uploadstatus = 0;
                Session.getInstance().setCertificationimg_imageuri(null);

                // Kept in a field so the success path of the save request can dismiss it.
                dialog = new Dialog(context,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.certification_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                edt_company_name = dialog.findViewById(R.id.edt_company_name);
                edt_prgm_heading = dialog.findViewById(R.id.edt_prgm_heading);
                txt_image_upload = dialog.findViewById(R.id.txt_image_upload);

                ImageView img_close =dialog.findViewById(R.id.img_close_certification);
                LinearLayout btn_upload_certification = dialog.findViewById(R.id.btn_upload_certification);

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                btn_upload_certification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The crop screen is started on the Activity with a 200x200 requested
                        // size, so its result goes to the Activity's result handling and not to
                        // this adapter.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Certification Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200,200)
                                .start(context);
                        // The cropped result is delivered to the Activity, not to this adapter.
                        // This flag only switches callsavecertification over to the Session URI,
                        // once a crop has put one there; opening a dialog sets it back.
                        uploadstatus=1;

                        // Lets the owner know a crop has begun, passing 1, so it can store the
                        // result in Session.
                        callBack1.callcertificationstatus(uploadstatus);
                    }
                });


                txt_issused_date = dialog.findViewById(R.id.txt_issused_date);
                // The label shows the raw server date until the picker writes d-M-yyyy text into
                // it; the request sends s_date, not this label's text.
                txt_issused_date.setText(myCertificationslist.get(position).getIssuedDate());
                // This label reads "Image Updated" whenever the dialog opens, whether or not a new
                // image is chosen.
                txt_image_upload.setText("Image Updated");
                edt_company_name.setText(myCertificationslist.get(position).getCompanyName());
                edt_prgm_heading.setText(myCertificationslist.get(position).getProgramHeading());

                txt_save_certification = dialog.findViewById(R.id.savecertification_layout);
                txt_save_certification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = myCertificationslist.get(position).getId();

                        // s_date is set by the date picker or here, and reset when a dialog opens.
                        if(s_date == null){
                            s_date = myCertificationslist.get(position).getIssuedDate();
                        }

                        // The current logo string is passed so save can fall back to it when no
                        // cropped image is waiting in Session.
                        String company_logo = myCertificationslist.get(position).getCompanyLogo();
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


       // Glide loads the logo from the item's logo string into the row.
       Glide.with(context).load(myList_Data.getCompanyLogo()).into(holder.certifiction_img);


        holder.certifiction_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A separate field from dialog, so viewing a logo does not replace the edit dialog
                // that save dismisses.
                ImageDialog = new Dialog(context,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();



                ImageView imageView =ImageDialog.findViewById(R.id.image_View);
                ImageView close =ImageDialog.findViewById(R.id.close);
                Glide.with(context).load(myList_Data.getCompanyLogo()).into(imageView);


                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDialog.dismiss();
                    }
                });


            }
        });


    }

    /**
     * Returns the list size, but never more than limit; with five items it returns 3.
     */
    @Override
    public int getItemCount() {

        if(myCertificationslist.size()>limit){
            return limit;
        }
        return myCertificationslist.size();
    }

    /**
     * Looks up each row view once per holder, so binding only sets text, visibility and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sub_heading;
        public TextView txt_heading;
        public TextView txt_date;
        ImageView certifiction_img;
        LinearLayout certification_layout;
        View view_line;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);

            sub_heading = itemView.findViewById(R.id.sub_heading);
            view_line = itemView.findViewById(R.id.view_line);
            txt_heading = itemView.findViewById(R.id.txt_heading);
            txt_date = itemView.findViewById(R.id.txt_date);
            certifiction_img = itemView.findViewById(R.id.certifiction_img);
            certification_layout = itemView.findViewById(R.id.certification_layout);

        }
    }

    /**
     * Opens a date picker set to today that cannot go past the current moment. The chosen date
     * goes into the label as unpadded d-M-yyyy text and into s_date as zero-padded yyyy-MM-dd. For
     * example, picking the 7th of March gives month 3 → "03", day 7 → "07", and s_date
     * "year-03-07".
     */
    private void datepicker() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);



        DatePickerDialog datePickerDialog1 = new DatePickerDialog(context,R.style.PickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if(places_date==1) {


                        } else {
                            txt_issused_date.setText(dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year);

                        }

                        // DatePicker counts months from 0, so January arrives as 0 and becomes 1
                        // here.
                        int month1 =  monthOfYear + 1;

                        if(month1 < 10){
                            // Adding the int 0 to a String concatenates, so 3 becomes "03".
                            month = 0 + String.valueOf(month1);
                        }
                        else {
                            month =  String.valueOf(month1);
                        }

                        if(dayOfMonth < 10){

                            day = 0 + String.valueOf(dayOfMonth);
                        }
                        else {
                            day =  String.valueOf(dayOfMonth);
                        }

                        // This padded form replaces any earlier value, so save sends the picked
                        // date instead of the item's old one.
                        s_date = year + "-" + month + "-" + day ;

                        Log.e("TAG", "TEST" + s_date);

                        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");


                        Date date = null;
                        try {
                            date = originalFormat.parse(s_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                }, mYear, mMonth, mDay);
        // Stops dates later than now from being picked.
        datePickerDialog1.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog1.show();


    }
    /**
     * Works out which image to send, reads the edited text from the dialog fields, shows a
     * progress dialog, and enqueues the update request. The reply is handled on its callback, and
     * every outcome dismisses the progress dialog.
     */
    private void callsavecertification(int id, final String company_logo) {

        // A value of 1 means the crop flow was started in this dialog; when it returned an image,
        // the image comes from the Session URI. Otherwise the item's existing logo string is
        // parsed as the URI.
        if(uploadstatus== 1 && Session.getInstance().getCertificationimg_imageuri() != null){
            Log.e("TAG", "CertificationResponse" + uploadstatus);
            certification_imageuri = Session.getInstance().getCertificationimg_imageuri();

        } else {
            // For a server logo this gives a URI whose path is a remote path, so the file check
            // below normally finds nothing on the device and sends no image part.
            certification_imageuri = Uri.parse(company_logo);


            Log.e("TAG", "CertificationResponse" + certification_imageuri);
        }


        String id1 = Integer.toString(id);

        // Stored under "TOKEN_ID" and sent as a Bearer authorization value.
        String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");

        String  prgm_head = edt_prgm_heading.getText().toString();
        String date = txt_issused_date.getText().toString();
        String company_name = edt_company_name.getText().toString();

        // Shown before the request and dismissed on success, on a status other than "1", on an
        // HTTP error and on failure.
        progressDialog  = new ProgressDialog(context,R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();


        RequestBody certification_image = null;

        // Each text field is sent as its own text/plain body; s_date comes from the picker or from
        // the item's stored date.
        RequestBody studentId = RequestBody.create(MediaType.parse("text/plain"), student_id);
        RequestBody sProgramHeading = RequestBody.create(MediaType.parse("text/plain"), prgm_head);
        RequestBody sIssuedDate = RequestBody.create(MediaType.parse("text/plain"), s_date);
        RequestBody sCompanyName = RequestBody.create(MediaType.parse("text/plain"), company_name);
        RequestBody cetification_id = RequestBody.create(MediaType.parse("text/plain"), id1);

        File file;
        // File.length() is 0 for a file that does not exist, so an image part is only built when
        // the URI path names a readable, non-empty local file.
        if (TextUtils.isEmpty(certification_imageuri.getPath())) {
            file = new File(""); //file is empty
        } else {
            file = new File(certification_imageuri.getPath());  //file is selected
        }
        if (file.length() != 0) {  //image is uploaded

            certification_image = RequestBody.create(MediaType.parse("image/*"), file);
        }

        // Lenient Gson accepts slightly malformed JSON in the reply; a fresh Retrofit instance is
        // built on every save.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        //creating a call object for the request
        Call<CommonResponse> call1 = api.UpdateMyCertifications("Bearer " + token,studentId,certification_image,sCompanyName,sProgramHeading,sIssuedDate,cetification_id);

        call1.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

                if (response.isSuccessful()) {
                    CommonResponse mResult = response.body();
                    Log.e("TAG", "TEST" + mResult.getStatus());

                    // Only status "1" counts as success; any other status shows the server's
                    // message and keeps the edit dialog open so the user can retry.
                    if (mResult.getStatus().equals("1"))
                    {


                        Toast.makeText(context, mResult.getMessage(), Toast.LENGTH_SHORT).show();

                        dialog.dismiss();
                        progressDialog.dismiss();
                        // Called after both dialogs close, so the owner can reload the
                        // certification list.
                        callBack.callcertificationupdate();

                    }
                    else{
                        progressDialog.dismiss();
                        Toast.makeText(context, mResult.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached on a non-2xx HTTP reply, where no body is read.
                    progressDialog.dismiss();
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                // Covers network errors and failures to convert the reply; the edit dialog stays
                // open.
                progressDialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Implemented by the owner and called only after a save whose status is "1".
     */
    public interface CallBack {
        void callcertificationupdate();
    }
    /**
     * Implemented by the owner; receives uploadstatus, which is 1 when a crop has just been
     * started.
     */
    public interface CallBack1 {
        void callcertificationstatus(int status);
    }

}

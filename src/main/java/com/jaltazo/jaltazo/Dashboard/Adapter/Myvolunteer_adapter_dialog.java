/*
 * Shows a user's volunteering entries as a list and lets each one be edited in a dialog and sent
 * back to the server. Binding a row fills it from its entry and sets handlers: tapping the row
 * opens an edit dialog prefilled from that entry, and tapping the logo opens a large preview. The
 * edit dialog can launch an image crop, set a join year through a month/year picker, and on save
 * pass the row's logo and id to callvolunteerapi, which builds a multipart update from the
 * dialog's fields and posts it asynchronously. The dialog views, upload flag and year state live
 * in adapter fields that these handlers share, so they always refer to the most recently opened
 * dialog. The owner hears about an upload tap and a successful save through CallBack1.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.theophrast.ui.widget.SquareImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Myvolunteer_adapter_dialog extends RecyclerView.Adapter<Myvolunteer_adapter_dialog.MyViewHolder> {
    /**
     * Holds the caller's own list, not a copy, so getItemCount and every bind read whatever the
     * caller has put into it.
     */
    ArrayList<profilepojo.MyVolunteeringActivity> myVolunteeringActivities = new ArrayList<>();
    Activity context;
    ApiService apiService;
    CallBack1 volunteer_callback;
    MySharedPreference mySharedPreference;
    /**
     * These dialog views are replaced each time a row's edit dialog opens; callvolunteerapi reads
     * them, so a save always uses the values in the most recently opened dialog.
     */
    Dialog volunteer_dialog;
    EditText volunteer_name, volunteer_heading;
    Spinner edt_volunter_status;
    TextView volunteer_photo_name;
    ProgressDialog progressDialog;
    /**
     * The picker year, v_year and yearselectionstatus outlive a dialog; unlike uploadstatus they
     * are not reset when a new edit dialog opens.
     */
    int volunter_year;
    int pos;
    int uploadstatus;
    String v_year;
    String text;
    String token;
    int yearselectionstatus;
    RelativeLayout txt_save_volunters;
    TextView txt_join_date;
    Dialog Calendardialog,ImageDialog;
     String  voulnterstaus,hw_id;
    String status;



    /**
     * Spinner entries: a stored status of exactly "Active" preselects index 0, and the chosen
     * entry's text is what save sends as the status.
     */
    String[] selectstatus = {"Active","Not Active"};

    /**
     * Takes the list to show, the activity used for dialogs, Glide and the cropper, and the owner
     * to notify.
     */
    public Myvolunteer_adapter_dialog(ArrayList<profilepojo.MyVolunteeringActivity> myVolunteeringActivities, Activity context, CallBack1 volunteer_callback) {
        this.myVolunteeringActivities = myVolunteeringActivities;
        this.context = context;
        this.volunteer_callback = volunteer_callback;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from myvolunteer_adapter and its views are looked up once in
        // MyViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myvolunteer_adapter, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        pos = position;
        final profilepojo.MyVolunteeringActivity myList_data = myVolunteeringActivities.get(position);

        // Created on every bind; callvolunteerapi reads the token and student id through it, which
        // works because a row must be bound before its dialog can be opened and saved.
        mySharedPreference = new MySharedPreference(context);

        // Only the integer part of the join date is shown, e.g. a join year of 2019 with status
        // Active reads "Active Since 2019".
        String join_space = String.valueOf(myList_data.getJoinDate().intValue());
        holder.txt_since_date.setText(myList_data.getStatus() + " Since " + join_space);
        holder.txt_volunteer_descrption.setText(myList_data.getOrganisationName());
        holder.txt_volunteer_name.setText(myList_data.getHeading());

        // The row position is captured by the listeners inside, so the dialog is prefilled from,
        // and saves, the entry that was tapped.
        holder.myvolunteer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a picture picked for another entry must not carry over
                uploadstatus = 0;
                Session.getInstance().setVolunteer_image_uri(null);
                // The transparent window background lets the layout's own shape show instead of
                // the theme's box.
                volunteer_dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                volunteer_dialog.setContentView(R.layout.volunter_dialog);
                volunteer_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                volunteer_dialog.show();

                volunteer_name = volunteer_dialog.findViewById(R.id.edt_volunteer_name);
                volunteer_heading = volunteer_dialog.findViewById(R.id.edt_volunteer_heading);
                edt_volunter_status = volunteer_dialog.findViewById(R.id.edt_volunter_status);
                volunteer_photo_name = volunteer_dialog.findViewById(R.id.txt_volunteer_photo_name);
                LinearLayout upload = volunteer_dialog.findViewById(R.id.btn_upload_volunteer);
                ImageView close = volunteer_dialog.findViewById(R.id.img_close_volunteer);

                txt_join_date = volunteer_dialog.findViewById(R.id.txt_volunteerjoin_date);
                txt_save_volunters = volunteer_dialog.findViewById(R.id.save_volunteer_btn);



                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        volunteer_dialog.dismiss();
                    }
                });

                // This local text hides the field of the same name; the date text set here is what
                // save later sends as the year unless the picker changes it.
                String text = Integer.toString(myVolunteeringActivities.get(position).getJoinDate().intValue());

                txt_join_date.setText(text);


                volunteer_heading.setText(myVolunteeringActivities.get(position).getHeading());

                ArrayAdapter ad = new ArrayAdapter(context,R.layout.spinner_fordialog,selectstatus);
                ad.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                edt_volunter_status.setAdapter(ad);
                voulnterstaus = myVolunteeringActivities.get(position).getStatus();
                // The match is case-sensitive: any other status, such as "active" or "Inactive",
                // preselects "Not Active".
                if (voulnterstaus.equals("Active")) {
                    edt_volunter_status.setSelection(0);
                } else {
                    edt_volunter_status.setSelection(1);
                }

                // The position parameter here is the spinner index, not the row; it hides the row
                // position only inside this listener.
                edt_volunter_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        voulnterstaus = edt_volunter_status.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });





                volunteer_name.setText(myVolunteeringActivities.get(position).getOrganisationName());

                // The label reads "Image Updated" whether or not an image has been chosen.
                volunteer_photo_name.setText("Image Updated");

                upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the cropper library's activity from context with a 200 by 200
                        // rectangle request; its result is delivered to that activity, not to this
                        // adapter.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);
                        // Opening a dialog resets this flag. After an upload tap, this dialog's save
                        // uses the Session image URI, once a crop has put one there, instead of the
                        // row's logo.
                        uploadstatus = 1;
                        // The owner receives 1 here, the same value it gets after a successful
                        // save.
                        volunteer_callback.call_volunteer_callback(1);

                    }
                });


                txt_join_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a second dialog on top of the edit dialog to pick a month and
                        // year.
                        Calendardialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                        Calendardialog.setContentView(R.layout.month_year_picker_dialog);
                        Calendardialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Calendardialog.show();
                        Calendar instance = Calendar.getInstance();

                        LinearLayout btn_ok_volunter = Calendardialog.findViewById(R.id.layout_btn_ok);
                        final NumberPicker picker_month = Calendardialog.findViewById(R.id.picker_month);
                        final NumberPicker picker_year = Calendardialog.findViewById(R.id.picker_year);

                        // Registering the OK handler before the pickers are set up is harmless,
                        // since it reads the year only when tapped.
                        btn_ok_volunter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // only the year is taken from the picker
                                yearselectionstatus=1;
                                volunter_year = picker_year.getValue();
                                String text = Integer.toString(volunter_year);
                                txt_join_date.setText(text);
                                v_year = text;


                                Calendardialog.dismiss();
                            }
                        });

                        // Calendar.MONTH counts from 0, so adding 1 maps it onto the picker's 1 to
                        // 12, e.g. March gives 2 + 1 = 3; the month is shown but never read.
                        picker_month.setMinValue(1);
                        picker_month.setMaxValue(12);
                        picker_month.setValue(instance.get(Calendar.MONTH) + 1);
                        int year = instance.get(Calendar.YEAR);

                        // Years run from 1900 to 3500 and the picker starts on the current year.
                        picker_year.setMinValue(1900);
                        picker_year.setMaxValue(3500);
                        picker_year.setValue(year);


                    }
                });


                txt_save_volunters.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's logo and id are read when save is tapped; the id keeps only
                        // its integer part, e.g. 12 becomes "12".
                        final String organisationLogo = myVolunteeringActivities.get(position).getOrganisationLogo();
                        final String id = Integer.toString(myVolunteeringActivities.get(position).getId().intValue());

                        callvolunteerapi(organisationLogo,id);


                    }
                });


            }
        });

        // Glide loads the logo into the row's square image on every bind.
        Glide.with(context).load(myList_data.getOrganisationLogo()).into(holder.volunteer_img);


        holder.volunteer_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A separate preview dialog shows the same logo, loaded again by Glide, with its
                // own close button.
                ImageDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();
                ImageView imageView = ImageDialog.findViewById(R.id.image_View);
                ImageView close = ImageDialog.findViewById(R.id.close);

                Glide.with(context).load(myList_data.getOrganisationLogo()).into(imageView);

                close.setOnClickListener(new View.OnClickListener() {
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
        // One row per entry in the caller's list.
        return myVolunteeringActivities.size();
    }

    /**
     * Sends the edited entry as a multipart update; organisationLogo is the image source when no
     * cropped image is used, and id is sent as the volunteer id part.
     */
    private void callvolunteerapi(String organisationLogo, String id) {


        if(yearselectionstatus==1) {
            volunter_year = myVolunteeringActivities.get(pos).getJoinDate().intValue();
            v_year = Integer.toString(volunter_year);
            Log.e("TAG","YEAR"+v_year);

        }
        else
        {
            v_year = Integer.toString(volunter_year);
            Log.e("TAG","YEAR"+v_year);
        }

        Uri filepath;
        // The cropped image is used only when upload was tapped in this dialog and the Session
        // holds a URI; otherwise the logo string is parsed, and its path names a local file only
        // if the logo is one.
        if (uploadstatus == 1 && Session.getInstance().getVolunteer_image_uri() != null) {
            filepath = Session.getInstance().getVolunteer_image_uri();
        } else {
            filepath = Uri.parse(organisationLogo);
        }

        Log.e("TAG", "RESPONSECODEAPI CALL");

        String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String studentid = mySharedPreference.getPreferenceString("STUDENT_ID");

        String v_orgname = volunteer_name.getText().toString().trim();
        String v_heading = volunteer_heading.getText().toString().trim();
        String v_status = edt_volunter_status.getSelectedItem().toString();
        // Whatever the branch above set, the year sent is the date text shown in the dialog: the
        // row's year, or the picker's year after OK.
        v_year = txt_join_date.getText().toString().trim();

        // Shown before the request starts and dismissed in every callback path below.
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();


        Log.e("TAG", "RESPONSECODE" + filepath.getPath());
        File file = null;
        RequestBody requestFile = null;
        // A URI with no path becomes new File(""), whose length is 0, so it takes the no-image
        // branch below, as does any path naming no existing file.
        if (TextUtils.isEmpty(filepath.getPath()))
        {
            file = new File("");
            Log.e("TAG", "RESPONSECODE1" + file);
        } else {
            file = new File(filepath.getPath());
            Log.e("TAG", "RESPONSECODE2" + file);
        }
        // an empty or missing file is sent without an image part
        if (file.length() == 0) {
            Log.e("TAG", "RESPONSECODE3" + requestFile);
        } else {
            Log.e("TAG", "RESPONSECODE4" + file);
            requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        }

        // Text parts follow the argument order of UpdateMyVolunteeringActivities: the organisation
        // name field fills orgname, the heading field fills description and the join year fills
        // month.
        RequestBody sid = RequestBody.create(MediaType.parse("text/plain"), studentid );
        RequestBody orgname = RequestBody.create(MediaType.parse("text/plain"), v_orgname );
        RequestBody month = RequestBody.create(MediaType.parse("text/plain"), v_year );
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), v_heading );
        RequestBody status = RequestBody.create(MediaType.parse("text/plain"), v_status );
        RequestBody volunteer_id = RequestBody.create(MediaType.parse("text/plain"), id );





        // Lenient Gson accepts slightly malformed JSON in the reply; a new Retrofit client is
        // built for each save.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api service = retrofit.create(Api.class);


        // The stored token is sent with a "Bearer " prefix, and a null requestFile is passed as
        // is.
        Call<CommonResponse> call = service.UpdateMyVolunteeringActivities("Bearer " + token,sid, requestFile,orgname,description,month,status,volunteer_id);
        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread, so
        // they can close dialogs and show toasts.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {

                    CommonResponse commonResponse = response.body();
                    // A body status of "1" means success: the edit dialog closes and the owner
                    // receives 1 so it can reload the list.
                    if (commonResponse.getStatus().equals("1")) {
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        volunteer_dialog.dismiss();
                        volunteer_callback.call_volunteer_callback(1);
                        progressDialog.dismiss();


                    } else {
                        // For any other status only the progress dialog closes, leaving the edit
                        // dialog open with its values for another try.
                        progressDialog.dismiss();
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // A non-2xx reply closes both dialogs and shows a generic message.
                    volunteer_dialog.dismiss();
                    progressDialog.dismiss();
                    Toast.makeText(context, "Some error  ...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network or conversion failure closes both dialogs and shows the exception's
                // message.
                progressDialog.dismiss();
                volunteer_dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Looks up the row's logo, heading, organisation and since-date views once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        SquareImageView volunteer_img;
        TextView txt_volunteer_name, txt_volunteer_descrption, txt_since_date;
        LinearLayout myvolunteer_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            volunteer_img = itemView.findViewById(R.id.img_volunteer);
            txt_volunteer_name = itemView.findViewById(R.id.txt_volunteer_name);
            txt_volunteer_descrption = itemView.findViewById(R.id.txt_volunteer_descrption);
            txt_since_date = itemView.findViewById(R.id.txt_since_date);
            myvolunteer_layout = itemView.findViewById(R.id.myvolunteer_layout);

        }
    }

    /**
     * This adapter only ever passes 1, after an upload tap and after a successful save.
     */
    public interface CallBack1 {
        void call_volunteer_callback(int status);
    }

}

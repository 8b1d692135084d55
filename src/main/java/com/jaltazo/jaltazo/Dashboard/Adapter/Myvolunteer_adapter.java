/*
 * Shows a student's volunteering records as cards and lets each one be edited in a dialog and
 * saved to the server as a multipart request. Binding a row fills the card and wires its taps: the
 * card opens the edit dialog, and the logo opens a full-size image dialog. Inside the edit dialog
 * the upload, join-date and save controls act on that row. The dialog's views, the picked year,
 * the upload flag and the last bound position are adapter fields, so a save reads whichever dialog
 * was opened last. Results go back to the host through CallBack1.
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

public class Myvolunteer_adapter extends RecyclerView.Adapter<Myvolunteer_adapter.MyViewHolder> {
     /**
      * Each position maps to one card, and this list is read again inside the click listeners to
      * fill and save the dialog.
      */
     ArrayList<profilepojo.MyVolunteeringActivity> myVolunteeringActivities = new ArrayList<>();

    Activity context;


    /**
     * Host hook. It receives 1 both when the cropper is started and after a successful save.
     */
    CallBack1 volunteer_callback;
    EditText  volunteer_name;
    EditText volunteer_heading;
    Spinner edt_volunter_status;
    Dialog volunteer_dialog;
    TextView volunteer_photo_name;
    ApiService apiService;
    MySharedPreference mySharedPreference;
    String token;
    String status;
    ProgressDialog progressDialog;
    String hw_id,text;

    String voulnterstaus;
    TextView txt_join_date;
    String v_year;
    Dialog Calendardialog;
   int volunter_year;
    RelativeLayout txt_save_volunters;
    /**
     * Becomes 1 the first time a year is confirmed in the picker, and nothing in this class sets
     * it back, so it stays 1 for later dialogs of this adapter.
     */
    int yearselectionstatus;
    /**
     * Position of the most recently bound row. callvolunteerapi reads it rather than the position
     * of the tapped card.
     */
    int pos;
    Dialog ImageDialog;
    /**
     * Index 0 is Active and index 1 is Not Active, which matches the selection rule used when the
     * dialog opens.
     */
    String[] selectstatus = {"Active", "Not Active"};
    /**
     * 1 once the cropper was started in the current dialog. It decides whether the save looks for
     * a Uri in the session.
     */
    int uploadstatus;
    public Myvolunteer_adapter(ArrayList<profilepojo.MyVolunteeringActivity> myVolunteeringActivities, Activity context, CallBack1 volunteer_callback) {
        this.myVolunteeringActivities = myVolunteeringActivities;
        this.context = context;
        this.volunteer_callback = volunteer_callback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myvolunteer_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        pos=position;
        profilepojo.MyVolunteeringActivity myList_Data = myVolunteeringActivities.get(position);
        // Recreated on each bind. callvolunteerapi reads the token and the student id through it,
        // so a row must have been bound before any save.
        mySharedPreference = new MySharedPreference(context);

        // Number.intValue drops any fraction, so a join date of 2019.0 with status Active shows as
        // "Active Since 2019".
        String d = String.valueOf(myList_Data.getJoinDate().intValue());
        String since_date = myList_Data.getStatus() + " " + "Since" + " " + d;
        holder.txt_since_date.setText(since_date);
        holder.txt_volunteer_descrption.setText(myList_Data.getOrganisationName());
        holder.txt_volunteer_name.setText(myList_Data.getHeading());
        holder.myvolunteer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a picture picked for another entry must not carry over
                uploadstatus = 0;
                Session.getInstance().setVolunteer_image_uri(null);
                // A new dialog is built on every tap, and its views are stored in fields so that
                // the save path can read them later.
                volunteer_dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                volunteer_dialog.setContentView(R.layout.volunter_dialog);
                volunteer_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                volunteer_dialog.show();
                volunteer_name = volunteer_dialog.findViewById(R.id.edt_volunteer_name);
                volunteer_heading=volunteer_dialog.findViewById(R.id.edt_volunteer_heading);
                edt_volunter_status=volunteer_dialog.findViewById(R.id.edt_volunter_status);
                volunteer_photo_name = volunteer_dialog.findViewById(R.id.txt_volunteer_photo_name);
                LinearLayout btn_upload_volunteer = volunteer_dialog.findViewById(R.id.btn_upload_volunteer);
                ImageView img_close_volunteer = volunteer_dialog.findViewById(R.id.img_close_volunteer);
                txt_join_date=volunteer_dialog.findViewById(R.id.txt_volunteerjoin_date);
                txt_save_volunters=volunteer_dialog.findViewById(R.id.save_volunteer_btn);
                img_close_volunteer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        volunteer_dialog.dismiss();
                    }
                });
           // The dialog is filled from the row at the position this card was bound with.
           String v_joindaet= Integer.toString(myVolunteeringActivities.get(position).getJoinDate().intValue());

                txt_join_date.setText(v_joindaet);
                volunteer_heading.setText(myVolunteeringActivities.get(position).getHeading());


                ArrayAdapter aa = new ArrayAdapter(context,R.layout.spinner_fordialog,selectstatus);
                //Setting the ArrayAdapter data on the Spinner

                aa.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                edt_volunter_status.setAdapter(aa);
                voulnterstaus=myVolunteeringActivities.get(position).getStatus();
                // Any status other than exactly "Active", for example "Inactive", selects index 1,
                // Not Active.
                if(voulnterstaus.equals("Active")){
                    edt_volunter_status.setSelection(0);
                }else
                {
                    edt_volunter_status.setSelection(1);
                }
                edt_volunter_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long arg3) {
                        // This field is updated, but the save reads the spinner's selection
                        // directly.
                        voulnterstaus = edt_volunter_status.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                volunteer_name.setText(myVolunteeringActivities.get(position).getOrganisationName());
                volunteer_photo_name.setText("Image Updated");
                btn_upload_volunteer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CropImage starts its activity for a result on the host Activity, so the
                        // cropped image reaches that Activity and not this adapter. The requested
                        // output size is 200 by 200.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);

                        // This is set as soon as the cropper starts, before any crop result
                        // exists. From then on, saves read the image Uri from Session, once a crop
                        // has put one there.
                        uploadstatus=1;
                        // Tells the host with the value 1, the same value that is sent after a
                        // successful save.
                        volunteer_callback.call_volunteer_callback(1);
                    }
                });

          txt_join_date.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Calendardialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                  Calendardialog.setContentView(R.layout.month_year_picker_dialog);
                  Calendardialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                  Calendardialog.show();
                  Calendar c = Calendar.getInstance();
                  LinearLayout layout_btn_ok = Calendardialog.findViewById(R.id.layout_btn_ok);
                  NumberPicker picker_month = Calendardialog.findViewById(R.id.picker_month);
                  NumberPicker picker_year = Calendardialog.findViewById(R.id.picker_year);
                  layout_btn_ok.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {

                          // Only the year picker's value is read. The month picker is shown but
                          // its value is never used.
                          yearselectionstatus=1;
                          volunter_year = picker_year.getValue();

                         String year_s= Integer.toString(volunter_year);
                          txt_join_date.setText(year_s);
                          v_year=year_s;

                          Calendardialog.dismiss();


                      }
                  });

                  // Calendar.MONTH counts from 0, so the +1 maps it into the picker's range of 1
                  // to 12: in March MONTH is 2 and the picker shows 3.
                  picker_month.setMinValue(1);
                  picker_month.setMaxValue(12);
                  picker_month.setValue(c.get(Calendar.MONTH) + 1);
                  int year = c.get(Calendar.YEAR);
                  // Years run from 1900 to 3500 and start at the current year. The ranges are set
                  // after the OK listener, which works because the value is read only on click.
                  picker_year.setMinValue(1900);
                  picker_year.setMaxValue(3500);
                  picker_year.setValue(year);



              }
          });

                txt_save_volunters.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current logo string and the record id go along, so a save without a
                        // new crop sends the existing logo reference again.
                        String imguri=myVolunteeringActivities.get(position).getOrganisationLogo();
                        String volunterid=Integer.toString(myVolunteeringActivities.get(position).getId().intValue());
                        callvolunteerapi(imguri,volunterid);


                    }
                });

            }

        });

        // Glide loads the logo into the card. Tapping it shows the same logo in a separate dialog.
        Glide.with(context).load(myList_Data.getOrganisationLogo()).into(holder.volunteer_img);
        holder.volunteer_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();
                ImageView image_View=ImageDialog.findViewById(R.id.image_View);
                ImageView close=ImageDialog.findViewById(R.id.close);
                Glide.with(context).load(myList_Data.getOrganisationLogo()).into(image_View);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageDialog.dismiss();
                    }
                });
            }
        });

    }


    @Override
    public int getItemCount() {
        return myVolunteeringActivities.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        SquareImageView volunteer_img;
        TextView txt_volunteer_name;
        TextView txt_volunteer_descrption;
        TextView txt_since_date;
        LinearLayout myvolunteer_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            volunteer_img = itemView.findViewById(R.id.img_volunteer);
            txt_volunteer_name = itemView.findViewById(R.id.txt_volunteer_name);
            txt_volunteer_descrption = itemView.findViewById(R.id.txt_volunteer_descrption);
            txt_since_date = itemView.findViewById(R.id.txt_since_date);
            myvolunteer_layout = itemView.findViewById(R.id.myvolunteer_layout);

        }
    }

    /**
     * Builds the update request from the open dialog's fields and sends it with enqueue, so the
     * reply is handled on the main thread by Retrofit's Android callback.
     */
    private void callvolunteerapi(String v_imgage,String v_id) {
        if(yearselectionstatus==1){
            volunter_year=myVolunteeringActivities.get(pos).getJoinDate().intValue();
            v_year= Integer.toString(volunter_year);
        }else
        {
            v_year= Integer.toString(volunter_year);
        }

        // A newly cropped image is taken from the session, otherwise the existing logo is sent
        Uri v_uriimage ;
        // Both conditions are needed: uploadstatus becomes 1 as soon as the cropper opens, but the
        // session Uri stays null until a crop result is stored there.
        if(uploadstatus==1 && Session.getInstance().getVolunteer_image_uri()!=null){
            v_uriimage=Session.getInstance().getVolunteer_image_uri();
        }else
        {
            v_uriimage= Uri.parse(v_imgage);
        }
        Log.e("TAG", "RESPONSECODEAPI CALL");
        // The token and the student id come from preferences. The token is sent as a Bearer
        // header.
        String token=mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id=mySharedPreference.getPreferenceString("STUDENT_ID");

        String organization_name = volunteer_name.getText().toString().trim();
        String heading=volunteer_heading.getText().toString().trim();
        String  status=edt_volunter_status.getSelectedItem().toString();
        // The year that is actually sent is the text in the join-date field: either the stored
        // join date or the year confirmed in the picker.
        v_year=txt_join_date.getText().toString();
        // The progress dialog stays up until one of the callbacks below dismisses it.
        progressDialog=new ProgressDialog(context,R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();


        File file = TextUtils.isEmpty(v_uriimage.getPath()) ? new File(""): new File(v_uriimage.getPath());

        // A length of 0 gives a null image part, so a file is attached only when a non-empty local
        // file exists at that path.
        RequestBody requestFile = file.length() != 0 ? RequestBody.create(MediaType.parse("image/*"), file): null;
        Log.e("TAG", "YEAR" + v_year);
        RequestBody reqStuId = RequestBody.create(MediaType.parse("text/plain"), student_id);
        // The parts go to the call in this order: student id, image, organisation name, heading,
        // year, status, record id.
        RequestBody reqHeading = RequestBody.create(MediaType.parse("text/plain"), organization_name);
        RequestBody reqDate = RequestBody.create(MediaType.parse("text/plain"), v_year);
        RequestBody reqPost = RequestBody.create(MediaType.parse("text/plain"), heading);
         RequestBody reqType = RequestBody.create(MediaType.parse("text/plain"), status);
         RequestBody reqStuId1 = RequestBody.create(MediaType.parse("text/plain"), v_id);

        // Lenient Gson accepts slightly malformed JSON. The Retrofit client is rebuilt on every
        // save.
        Gson gson = new GsonBuilder().setLenient().create();
        Api api = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Api.class);
        Call<CommonResponse> call = api.UpdateMyVolunteeringActivities("Bearer "+token,reqStuId,requestFile, reqHeading,reqPost, reqDate, reqType,reqStuId1 );

        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    CommonResponse data = response.body();
                    String sta = data.getStatus();
                    // Status "1" means the record was saved: the host is notified and both dialogs
                    // close. Any other status closes only the progress dialog, so the edit dialog
                    // stays open for another try.
                    if (sta.equals("1")) {

                        Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                        volunteer_callback.call_volunteer_callback(1);
                        volunteer_dialog.dismiss();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An HTTP error closes both dialogs and shows a generic message.
                    volunteer_dialog.dismiss();
                    progressDialog.dismiss();
                    Toast.makeText(context, "Some error  ...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network or parsing failure closes both dialogs and shows the exception's
                // message.
                progressDialog.dismiss();
                volunteer_dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Implemented by the host to react to upload starts and successful saves. The adapter always
     * passes 1.
     */
    public interface CallBack1 {
        void call_volunteer_callback(int id);
    }
}

/*
 * Shows earned certificates in a RecyclerView and lets each one be edited in a dialog. The dialog
 * loads certificate categories into a spinner and sends the name, category and an optional image
 * as a multipart update. Binding a row wires up three taps: the thumbnail opens a full image
 * dialog, the row opens the edit dialog, and the edit dialog's buttons either start a crop
 * activity or submit the changes. The edit dialog's views, the chosen category id and the upload
 * flag are held in adapter fields that the bind listeners, the category callback and the update
 * call all share, so the row tap must run first to fill them. Outcomes reach the host through the
 * two callback interfaces.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jaltazo.jaltazo.Retrofit.CertificateCategory;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.EndPoint;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Retrofit.profilepojo;
import com.jaltazo.jaltazo.Sessions.Session;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists all of a student's earned certificates. Tapping a row opens an edit
 * dialog. Tapping the thumbnail opens a larger view of the same photo. Dialog, spinner and upload
 * state live in adapter fields, so only the most recently opened edit dialog is tracked.
 */
public class CertificationEarned_adapter_dialog extends RecyclerView.Adapter<CertificationEarned_adapter_dialog.MyViewHolder> {
    private final  int limit=3;
    ArrayList<profilepojo.CertificatesEarned> certificatesEarnedArrayList=new ArrayList<>();
    /**
     * Invoked only after an update whose response status is "1", once both dialogs are dismissed.
     */
    CertificationEarned_adapter_dialog.CallBack callBack;
    Activity context;
    MySharedPreference mySharedPreference;
    /**
     * Receives 1 each time the upload button launches the crop screen.
     */
    CallBack1 callBack1;
    /**
     * Category data from the last successful category response; spinner row n maps to index n - 1
     * here because row 0 is the placeholder.
     */
    List<CertificateCategory.Datum> certificationdatumList;
    int certification_earned_status;
    EditText edt_certification_earned;
    TextView certification_earned_upload;
    Dialog certificationearned_dialog;
    Spinner verification_cat_id;
    /**
     * Data index of the last spinner row picked past the placeholder, used only to look up that
     * category's id.
     */
    int certification_id;
    /**
     * Category id sent on save, as text; it starts as the tapped row's own id and is overwritten
     * by any real spinner pick.
     */
    String certification_cat_id;
    ProgressDialog pd=null;
    ApiService apiService;
    Button btn_upload_certification;
    ArrayList<String> array_certification_cat_list;
    ProgressDialog progressDialog;
    String  token;
    RelativeLayout txt_save_certification;
    /**
     * Becomes 1 once the upload button is pressed in the current dialog and is reset to 0 each
     * time an edit dialog opens; the save reads it to choose the image source.
     */
    int uploadstatus;
    String status;
    /**
     * Compared with each category id in the response to find which spinner row to preselect.
     */
    int cat_id;
    Dialog ImageDialog;
    String kyc_doc_id;
    int kyc_index;
    String hw_id;
    String text;
    int kyc_cat_id;
    int statusclick;
    public interface CallBack1{
        void callcertificationimage(int status);
    }
    public interface CallBack{
        void callcertificationearned();
    }
    /**
     * Stores the caller's list reference as passed, so the item count, the row tap and the save
     * all read whatever that list holds when they run.
     */
    public CertificationEarned_adapter_dialog(ArrayList<profilepojo.CertificatesEarned> certificatesEarnedArrayList, Activity context,CallBack1 callBack1,CallBack callBack) {
        this.certificatesEarnedArrayList=certificatesEarnedArrayList;
        this.context=context;
        this.callBack1=callBack1;
        this.callBack = callBack;



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.certification_adapter, parent, false);
        return  new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final profilepojo.CertificatesEarned myList_Data = certificatesEarnedArrayList.get(position);
        holder.certification_earned.setText(myList_Data.getCertificateName());
        mySharedPreference=new MySharedPreference(context);
        Glide.with(context).load(myList_Data.getCertificatePhotoName()).into(holder.img_upload_certification);
     holder.img_upload_certification.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Each thumbnail tap builds a new dialog into ImageDialog; the close button dismisses
             // whatever ImageDialog holds when it is tapped, which is the most recently opened
             // one.
             ImageDialog=new Dialog(context,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
             ImageDialog.setContentView(R.layout.image_dialog_layout);
             ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
             ImageDialog.show();
             ImageView imageView = ImageDialog.findViewById(R.id.image_View);
             ImageView close_view = ImageDialog.findViewById(R.id.close);
             Glide.with(context).load(myList_Data.getCertificatePhotoName()).into(imageView);

             close_view.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     ImageDialog.dismiss();
                 }
             });
         }
     });


        holder.certification_earned_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The category id must be numeric text: Integer.parseInt throws
                // NumberFormatException before any dialog opens if it is not.
                String certificateCategoryId=myList_Data.getCertificateCategoryId();
                String certificateName=certificatesEarnedArrayList.get(position).getCertificateName();
                // The category id is kept as an int to find the spinner row to preselect.
                cat_id=Integer.parseInt(certificateCategoryId);
                // The row's own category is sent unless another one is picked in the spinner.
                certification_cat_id=certificateCategoryId;


                // a picture picked for another certificate must not carry over
                uploadstatus = 0;
                Session.getInstance().setCertification_imageuri(null);
                // A new dialog replaces the field on every tap. The views looked up below are
                // stored in fields that the category callback and the save read, so these lookups
                // must happen before the category request starts.
                certificationearned_dialog=new Dialog(context,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                certificationearned_dialog.setContentView(R.layout.certification_earned_dialog);
                certificationearned_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                certificationearned_dialog.show();


                edt_certification_earned=certificationearned_dialog.findViewById(R.id.edt_certification_earned);
               edt_certification_earned.setText(certificateName);
                certification_earned_upload=certificationearned_dialog.findViewById(R.id.certification_earned_upload);
                LinearLayout btn_upload_certification=certificationearned_dialog.findViewById(R.id.btn_upload_certification);
                ImageView img_close_certification_earned=certificationearned_dialog.findViewById(R.id.img_close_certification_earned);
                img_close_certification_earned.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        certificationearned_dialog.dismiss();
                    }
                });
                // The label is set to "Image Updated" each time the dialog opens, whether or not a
                // new image is chosen.
                certification_earned_upload.setText("Image Updated");
                txt_save_certification= certificationearned_dialog.findViewById(R.id.certification_earned_layout);
                verification_cat_id = certificationearned_dialog.findViewById(R.id.verification_cat_id);
                btn_upload_certification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statusclick = 2;


                        // Launches the crop screen from the Activity with a 200 by 200 requested
                        // size and guidelines, flipping and rotation turned off; the crop result
                        // is delivered to the Activity, not to this adapter.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);

                        // Setting uploadstatus to 1 makes a later save take the cropped image URI
                        // from Session, once a crop has put one there, instead of the existing
                        // photo name.
                        uploadstatus = 1;
                        callBack1.callcertificationimage(1);

                    }
                });
                ///Call Spinner API

                String  certification_name=certificatesEarnedArrayList.get(position).getCertificateName();

                // Called after cat_id, certification_cat_id and verification_cat_id are set above,
                // because the response handler reads all three to build and preselect the spinner.
                callgetcertificationcategoryapi(certification_name);

                // The save reads the edited name, the row id and the certification_cat_id field at
                // the moment of tapping, so a spinner pick made before saving is what gets sent.
                txt_save_certification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("TAG","TESTCERTIFICATIONCERTIFICATION");

                        int id=myList_Data.getId();


                        String certification_name=edt_certification_earned.getText().toString().trim();

                        // The stored photo name becomes the image source whenever no cropped URI
                        // is used.
                        String image_name=certificatesEarnedArrayList.get(position).getCertificatePhotoName();

                        //Call Update Certification Earned Api
                        callupdatecertificationearnedapi(certification_name,certification_cat_id,id,image_name);

                    }
                });


            }
        });




    }

    @Override
    public int getItemCount() {
        // The full list: every certificate shows.
        return certificatesEarnedArrayList.size();

    }

    /**
     * Finds the three row views once per holder, so binding only sets the text, loads the image
     * and attaches listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView certification_earned;

        LinearLayout certification_earned_list;
       ImageView img_upload_certification;



        public MyViewHolder(View itemView) {
            super(itemView);
            this.certification_earned = itemView.findViewById(R.id.txt_certification_earned);
      this.img_upload_certification=itemView.findViewById(R.id.img_upload_certification);

            this.certification_earned_list=itemView.findViewById(R.id.certification_earned_list);


        }
    }

    /**
     * Each call makes a fresh data list and progress dialog and sends GetCertificatesCategories
     * with the bearer token. On a "1" status it fills the spinner with a placeholder followed by
     * every category name, in response order.
     */
    private void callgetcertificationcategoryapi(String certificationName) {
        certificationdatumList = new ArrayList<>();
        String TOKEN = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        pd = new ProgressDialog(context,R.style.MyAlertDialogStyle);
        pd.setMessage("Loading...");
        pd.show();


        // pd is dismissed on every outcome: an HTTP error, a status other than "1", a network
        // failure, and success.
        apiService.GetCertificatesCategories("Bearer "+TOKEN).enqueue(new Callback<CertificateCategory>() {
            @Override
            public void onResponse(Call<CertificateCategory> call, Response<CertificateCategory> response) {
                Log.e("TAG", "ABOUTUS" + response.message());
                if (response.isSuccessful()) {
                    pd.dismiss();
                    // The listener is attached before the adapter. When setAdapter and
                    // setSelection then report a selection, a found row stores its own category id
                    // back into certification_cat_id, which leaves the row's original id
                    // unchanged.
                    verification_cat_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                            // Position 0 is the "Select Certification" placeholder
                            if (position > 0) {

                                // For example, picking spinner row 2 gives data index 1 and stores
                                // that category's id as the value to send.
                                certification_id = position - 1;

                                int catId = certificationdatumList.get(certification_id).getId();
                                certification_cat_id = String.valueOf(catId);

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    CertificateCategory certificateCategory = response.body();
                    if (certificateCategory.getStatus().equals("1")) {

                        array_certification_cat_list = new ArrayList<>();
                        // This clears only the list made at the start of the method; the next step
                        // replaces the field with the response list, which is the list the
                        // selection listener reads.
                        certificationdatumList.clear();


                        array_certification_cat_list.add("Select Certification");

                        certificationdatumList = certificateCategory.getData();
                        int selected = 0;
                        for (int i = 0; i < certificationdatumList.size(); i++) {

                            array_certification_cat_list.add(certificationdatumList.get(i).getName());
                            // For example, with cat_id 7 and response ids [4, 7, 9], the match is
                            // at i = 1, so selected is 2.
                            if (certificationdatumList.get(i).getId() == cat_id) selected = i + 1;


                        }
                        // The placeholder guarantees at least one entry, so the adapter is set on
                        // every "1" response, even when the response has no categories.
                        if (array_certification_cat_list.size() > 0) {
                            ArrayAdapter<String> aa = new ArrayAdapter<String>(context, R.layout.spinner_fordialog, array_certification_cat_list);
                            aa.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                            verification_cat_id.setAdapter(aa);
                            // The row of the certificate's category is selected: data index 3
                            // is row 4. The placeholder stays when the id is not listed.
                            verification_cat_id.setSelection(selected);
                        }
                    } else {
                        pd.dismiss();

                    }
                } else {
                    pd.dismiss();

                }
            }

            @Override
            public void onFailure(Call<CertificateCategory> call, Throwable t) {

                pd.dismiss();
            }
        });



    }



    /**
     * Picks the image source, wraps each text value as a text/plain part and posts
     * UpdateCertificatesEarned. Every outcome closes both the progress dialog and the edit dialog.
     * The certification_cat_id parameter shadows the field of the same name, so the value passed
     * in from the save listener is the one sent.
     */
    private void callupdatecertificationearnedapi(String certification_name, String certification_cat_id, int id, String image_name) {
        Uri certification_imageuri;
        // If the upload button was pressed but Session holds no URI, for example when the crop was
        // cancelled, the stored photo name is used instead.
        if(uploadstatus==1 && Session.getInstance().getCertification_imageuri()!=null)
        {
            certification_imageuri=Session.getInstance().getCertification_imageuri();
        }
        else{
            certification_imageuri= Uri.parse(image_name);
        }
        String certificate_id=String.valueOf(id);
        String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String studentId=mySharedPreference.getPreferenceString("STUDENT_ID");
        progressDialog=new ProgressDialog(context,R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();
        File file;
        // A URI with an empty path maps to new File(""), whose length is 0, so no image part is
        // built for it.
        if (TextUtils.isEmpty(certification_imageuri.getPath()) ){
            file = new File("");
        }else {
            file = new File(certification_imageuri.getPath());
        }

        // No image part is sent when there is no local file to upload
        RequestBody requestFile = null;
        // File.length returns 0 for a path that names no local file. A stored photo name that is a
        // web address therefore parses to a path with nothing behind it, and no image part is
        // built; only an existing, non-empty local file is attached.
        if(file.length()!=0)
        {
            requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        }


        // The part named user_id carries the STUDENT_ID preference, while
        // update_certification_id carries the certificate row id.
        final RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), studentId);
        final RequestBody certificatename= RequestBody.create(MediaType.parse("text/plain"),certification_name);
        final RequestBody certificate_cat_id= RequestBody.create(MediaType.parse("text/plain"), certification_cat_id);
        final RequestBody update_certification_id= RequestBody.create(MediaType.parse("text/plain"), certificate_id);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Built on each save instead of coming from RetrofitSingleton, so this request uses its
        // own lenient Gson converter against EndPoint.BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);


        Call<CommonResponse> commonResponseCall = api.UpdateCertificatesEarned("Bearer " +token,user_id,requestFile,certificatename,update_certification_id,certificate_cat_id);
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // On a 2xx response the server's message is shown whatever the status is, but only
                // status "1" goes on to call callBack.
                if(response.isSuccessful())
                {
                    CommonResponse commonResponse=response.body();
                    if(commonResponse.getStatus().equals("1"))
                    {
                        // The toast is shown and both dialogs are closed before the host callback
                        // runs.
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        certificationearned_dialog.dismiss();
                        progressDialog.dismiss();
                        callBack.callcertificationearned();
                    }
                    else{
                        progressDialog.dismiss();
                        certificationearned_dialog.dismiss();
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                else {

                    // A non-2xx response shows a fixed error text, while onFailure below shows the
                    // throwable's own message.
                    progressDialog.dismiss();
                    certificationearned_dialog.dismiss();
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                progressDialog.dismiss();
                certificationearned_dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }
}

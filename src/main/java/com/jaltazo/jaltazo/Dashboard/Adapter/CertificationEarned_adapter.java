/*
 * Shows the first three of a caller-supplied list of earned certificates, each row with a name and
 * a Glide-loaded photo. Tapping the photo opens it in a full-size dialog. Tapping the row opens an
 * edit dialog, which fetches certificate categories into a spinner, can launch an image crop, and
 * on save sends a multipart update; only a successful update calls CallBack so the host can
 * reload. The edit dialog's state lives in adapter fields, so each save uses the values from the
 * most recently opened dialog. onBindViewHolder creates mySharedPreference, which both network
 * calls then read for the token.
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
 * Binds one row per certificate and drives the edit dialog, whose views, chosen category and
 * upload flag are kept in the fields below.
 */
public class CertificationEarned_adapter extends RecyclerView.Adapter<CertificationEarned_adapter.MyViewHolder> {
    /**
     * Holds the caller's list by reference, so changes the caller makes to it show after the next
     * notify.
     */
    ArrayList<profilepojo.CertificatesEarned> certificatesEarnedArrayList = new ArrayList<>();
    Activity context;

    /**
     * Spinner labels: a placeholder at index 0, then one category name per entry of
     * certificationdatumList.
     */
    ArrayList<String> array_certification_cat_list;
    Spinner verification_cat_id;
    /**
     * Categories in response order, so spinner position p maps to index p - 1 here.
     */
    List<CertificateCategory.Datum> certificationdatumList;
    /**
     * cat_id is the tapped row's category as a number, compared with response ids to preselect the
     * spinner; uploadstatus is 0 until the crop button is pressed in the open dialog, then 1.
     */
    int cat_id, certification_id, uploadstatus;
    String token, status, hw_id;
    Dialog ImageDialog, certificationearned_dialog;
    LinearLayout btn_upload_certification;

    ProgressDialog pd = null;
    ProgressDialog progressDialog;
    MySharedPreference mySharedPreference;
    EditText edt_certification_earned;
    ApiService apiService;
    CallBack1 callBack1;
    TextView certification_earned_upload;
    /**
     * Maximum number of rows getItemCount reports, whatever the list size.
     */
    private final int limit = 3;
    /**
     * Category id sent on save, as text; the row click seeds it and a spinner pick replaces it.
     */
    String certification_cat_id;
    RelativeLayout txt_save_certification;
    int kyc_index, statusclick, kyc_cat_id, certification_earned_status;
    String kyc_doc_id, text;
    CallBack callBack;

    /**
     * Stores the list, the host activity and both callbacks; the activity is also the context for
     * dialogs, Glide, preferences and the crop screen.
     */
    public CertificationEarned_adapter(ArrayList<profilepojo.CertificatesEarned> certificatesEarnedArrayList, Activity context, CallBack1 callBack1,CallBack callBack) {
        this.certificatesEarnedArrayList = certificatesEarnedArrayList;
        this.context = context;
        this.callBack1 = callBack1;
        this.callBack=callBack;
    }

    @Override
    public CertificationEarned_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.certification_adapter, parent, false);

        return new CertificationEarned_adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CertificationEarned_adapter.MyViewHolder holder, final int position) {
        // The final local and position are captured by the click listeners below, so they act on
        // the item bound here.
        final profilepojo.CertificatesEarned myList_Data = certificatesEarnedArrayList.get(position);
        holder.certification_earned.setText(myList_Data.getCertificateName());
        // Must run before either network call, since both read the saved token through this field.
        mySharedPreference = new MySharedPreference(context);
        // The stored photo name is passed straight to Glide as the image source.
        Glide.with(context).load(myList_Data.getCertificatePhotoName()).into(holder.img_upload_certification);

        holder.img_upload_certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo is shown in a no-action-bar dialog with a transparent window
                // background, leaving only the layout's own drawing visible.
                ImageDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();

                ImageView imageView = ImageDialog.findViewById(R.id.image_View);
                ImageView close = ImageDialog.findViewById(R.id.close);
                Glide.with(context).load(myList_Data.getCertificatePhotoName()).into(imageView);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDialog.dismiss();
                    }
                });

            }
        });

        // Hides the divider under the final element of the list; every other row keeps it.
        if (position + 1 == certificatesEarnedArrayList.size()) {
            holder.view_certification_layout.setVisibility(View.GONE);
        } else {
            holder.view_certification_layout.setVisibility(View.VISIBLE);
        }

        // Opens the edit dialog for this row, resetting the shared state first so values from an
        // earlier dialog are not reused.
        holder.certification_earned_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String certificateCategoryId = myList_Data.getCertificateCategoryId();
                String certification_earned = certificatesEarnedArrayList.get(position).getCertificateName();
                // Throws NumberFormatException when the category id is null or not numeric. The
                // spinner entry with this id is later preselected.
                cat_id = Integer.parseInt(certificateCategoryId);
                // The row's own category is sent unless another one is picked in the spinner.
                certification_cat_id = certificateCategoryId;
                // a picture picked for another certificate must not carry over
                uploadstatus = 0;
                Session.getInstance().setCertification_imageuri(null);
                // Kept in a field so the update callbacks can dismiss it after the request ends.
                certificationearned_dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                certificationearned_dialog.setContentView(R.layout.certification_earned_dialog);
                certificationearned_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                certificationearned_dialog.show();

                edt_certification_earned = certificationearned_dialog.findViewById(R.id.edt_certification_earned);
                // Prefills the name; whatever the field holds when save is tapped is what gets
                // sent, trimmed.
                edt_certification_earned.setText(certification_earned);
                certification_earned_upload = certificationearned_dialog.findViewById(R.id.certification_earned_upload);
                LinearLayout btn_upload_certification = certificationearned_dialog.findViewById(R.id.btn_upload_certification);
                ImageView img_close_certification_earned = certificationearned_dialog.findViewById(R.id.img_close_certification_earned);
                img_close_certification_earned.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        certificationearned_dialog.dismiss();
                    }
                });

                certification_earned_upload.setText("Image Updated");
                txt_save_certification = certificationearned_dialog.findViewById(R.id.certification_earned_layout);
                verification_cat_id = certificationearned_dialog.findViewById(R.id.verification_cat_id);
                // Starts a rectangular 200 by 200 crop with flipping and rotation off, and reports
                // the upload state to the host.
                btn_upload_certification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // statusclick is assigned here only.
                        statusclick = 2;

                        CropImage.activity().setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);
                        // Set right after launching the crop screen, before any result exists. The
                        // save step then reads the image Uri from Session, once a crop has put one
                        // there.
                        uploadstatus = 1;
                        // Passes 1 to the host through CallBack1 right after the crop screen is
                        // launched.
                        callBack1.callcertificationimage(uploadstatus);
                    }
                });

                // Re-reads the name from the list at the captured position and passes it on; the
                // category request does not use it.
                String certification_earned_until_done = certificatesEarnedArrayList.get(position).getCertificateName();
                // cat_id was set above, before this request, because its response handler compares
                // each category id with it.
                callgetcertificationcategoryapi(certification_earned_until_done);

                // Saves with the row's id, the edited name, the current category id and the row's
                // stored photo name as a fallback image source.
                txt_save_certification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("TAG", "TESTCERTIFICATIONCERTIFICATION");
                        int id = myList_Data.getId();
                        String certificationName = edt_certification_earned.getText().toString().trim();
                        String certificatePhotoName = certificatesEarnedArrayList.get(position).getCertificatePhotoName();
                        // certification_cat_id is the row's category or the one picked in the
                        // spinner.
                        callupdatecertificationearnedapi(certificationName, certification_cat_id, id, certificatePhotoName);
                    }
                });
            }
        });
    }


    /**
     * Caps the row count at limit: a list of 5 shows 3, a list of 2 shows 2, an empty list shows
     * none.
     */
    @Override
    public int getItemCount() {
        if (certificatesEarnedArrayList.size() > limit) {
            return limit;
        } else {
            return certificatesEarnedArrayList.size();
        }
    }

    /**
     * Loads categories with the saved token as a Bearer header, showing a progress dialog until
     * the response or a failure arrives.
     */
    private void callgetcertificationcategoryapi(String certification_earned_until_done) {
        // A new list per call, so categories from an earlier dialog are not mixed in.
        certificationdatumList = new ArrayList<>();

        String tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        pd = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        pd.setMessage("Loading...");
        pd.show();
        // Asynchronous: the spinner stays empty until onResponse runs, and Retrofit on Android
        // delivers that callback on the main thread.
        apiService.GetCertificatesCategories("Bearer " + tokenid).enqueue(new Callback<CertificateCategory>() {
            @Override
            public void onResponse(@NonNull Call<CertificateCategory> call, @NonNull Response<CertificateCategory> response) {
                Log.e("TAG", "ABOUTUS" + response.message());
                if (response.isSuccessful()) {
                    pd.dismiss();
                    // Set before the adapter and selection below, so the preselection fires this
                    // listener and writes certification_cat_id through it.
                    verification_cat_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Position 0 is the "Select Certification" placeholder
                            if (i > 0) {
                                certification_id = i - 1;
                                // Example: response ids 4, 7, 9 and spinner position 2 give index
                                // 1, id 7, stored as "7".
                                int id= certificationdatumList.get(certification_id).getId();
                                certification_cat_id= String.valueOf(id);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    CertificateCategory certificateCategory = response.body();
                    // Only status "1" fills the spinner; any other status just closes the progress
                    // dialog.
                    if (certificateCategory.getStatus().equals("1")) {
                        array_certification_cat_list = new ArrayList<>();
                        certificationdatumList.clear();
                        array_certification_cat_list.add("Select Certification");
                        // Replaces the list with the response's own list, which onItemSelected
                        // indexes into.
                        certificationdatumList = certificateCategory.getData();
                        // Example: cat_id 7 with ids 4, 7, 9 matches at i = 1, so selected is 2;
                        // with no match it stays 0.
                        int selected = 0;
                        for (int i = 0; i < certificationdatumList.size(); i++) {
                            array_certification_cat_list.add(certificationdatumList.get(i).getName());
                            if (certificationdatumList.get(i).getId() == cat_id) selected = i + 1;
                        }

                        if (array_certification_cat_list.size() > 0) {
                            ArrayAdapter dataAdapter = new ArrayAdapter(context, R.layout.spinner_fordialog, array_certification_cat_list);
                            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                            verification_cat_id.setAdapter(dataAdapter);
                            // Selects the row's category where the response lists it, one past
                            // its index because position 0 is the placeholder; the placeholder
                            // when it is not listed.
                            verification_cat_id.setSelection(selected);

                        }
                    } else {
                        pd.dismiss();
                    }
                } else {
                    pd.dismiss();
                }
            }

            // On a network failure the spinner stays empty and certification_cat_id keeps the
            // row's category.
            @Override
            public void onFailure(@NonNull Call<CertificateCategory> call, @NonNull Throwable t) {
                pd.dismiss();
            }
        });
    }

    /**
     * Sends the edited certificate as multipart text parts plus an optional image part, then
     * dismisses both dialogs whatever the outcome.
     */
    private void callupdatecertificationearnedapi(String certificationName, String certification_cat_id, int id, String certificatePhotoName) {

        Uri imageuri;

        // uploadstatus 1 means a crop was started; when it returned an image, that image's Uri is
        // taken from Session. Otherwise the stored photo name is parsed as a Uri.
        if (uploadstatus == 1 && Session.getInstance().getCertification_imageuri() != null) {
            imageuri = Session.getInstance().getCertification_imageuri();
        } else {
            // With no cropped image, the stored photo name is parsed as a Uri; its path is then
            // tried as a local file below.
            imageuri = Uri.parse(certificatePhotoName);
        }

        // The certificate id goes to the server as a text part.
        String s = String.valueOf(id);

        String tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        String studentid =mySharedPreference.getPreferenceString("STUDENT_ID");
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();

        File file =null;

        // An empty path gives a File with an empty name, which has no length.
        if(TextUtils.isEmpty(imageuri.getPath())){
            file =new File("");
        }else{
            file = new File(imageuri.getPath());
        }

        // No image part is sent when there is no local file
        RequestBody requestFile;
        // File.length returns 0 for a file that does not exist as well as an empty one; when the
        // stored name is a remote URL its path names no local file, so no image part is sent.
        if (file.length() == 0) {
            requestFile = null;

        } else {
            requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        }

        // The student id comes from saved preferences and is sent as plain text.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), studentid);

        RequestBody certificate_name = RequestBody.create(MediaType.parse("text/plain"), certificationName);

        // RequestBody.create needs non-null content; the dialog starts it at the row's category.
        RequestBody certificates_earned_category_id = RequestBody.create(MediaType.parse("text/plain"), certification_cat_id);
        RequestBody certificate_id = RequestBody.create(MediaType.parse("text/plain"), s);


        // Builds its own Retrofit here with a lenient Gson, which accepts loosely formed JSON in
        // the response.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);
        // Arguments follow the interface method's order: token header, user id, image, name,
        // certificate id, category id.
        api.UpdateCertificatesEarned("Bearer " + tokenid, user_id, requestFile,
                certificate_name, certificate_id, certificates_earned_category_id).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = response.body();
                    // Status "1" is success: the server's message is shown, and only this branch
                    // calls CallBack so the host can refresh the list.
                    if (commonResponse.getStatus().equals("1")) {

                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // Every branch closes both the progress dialog and the edit dialog, so a
                        // failed save needs the row to be tapped again.
                        certificationearned_dialog.dismiss();
                        progressDialog.dismiss();
                        callBack.callcertificationearned();
                    } else {
                        progressDialog.dismiss();
                        certificationearned_dialog.dismiss();
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    certificationearned_dialog.dismiss();
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                // Shows the throwable's message, as the failure has no server response to report.
                progressDialog.dismiss();
                certificationearned_dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Implemented by the host to receive uploadstatus after the crop screen is launched.
     */
    public interface CallBack1 {
        void callcertificationimage(int uploadstatus);
    }

    /**
     * Implemented by the host; called only after the server accepts an update with status "1".
     */
    public interface CallBack {
        void callcertificationearned();
    }

    /**
     * Caches the row's views once per inflated item so binding avoids repeated lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView certification_earned;
        View view_certification_layout;
        ImageView img_upload_certification;

        LinearLayout certification_earned_list;


        public MyViewHolder(View view) {
            super(view);
            certification_earned = view.findViewById(R.id.txt_certification_earned);
            img_upload_certification = view.findViewById(R.id.img_upload_certification);
            view_certification_layout = view.findViewById(R.id.view_certification_layout);
            // The whole row layout receives the click that opens the edit dialog.
            certification_earned_list = view.findViewById(R.id.certification_earned_list);
        }
    }
}

/*
 * Shows KYC document records as tiles with the category name and certificate picture. Each tile
 * opens either a full-size preview of the picture or an edit dialog. The edit dialog fills a
 * category spinner from a network call, can launch the image cropper, and saves the record with a
 * multipart request. The tile tap, the spinner, the upload button and the save button all
 * communicate through adapter fields (pos, id, kyc_doc_id, uploadstatus, myList_Data), which the
 * save request reads when it is sent. A successful save calls CallBack.callkycedit so the host can
 * react. A cropped image reaches the save only through the Uri held in Session; this class only
 * clears that Uri.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.jaltazo.jaltazo.Retrofit.KycCertificationcategory;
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

public class Kyc_adapter extends  RecyclerView.Adapter<Kyc_adapter.MyViewHolder>{

    Spinner kyc_cat_spinner;
    EditText edt_document_name;
    Dialog kyc_doc_dialog;
    TextView document_upload;
    LinearLayout btn_upload_kyc;
    ArrayList<String> array_kyc_cat_list;
    List<KycCertificationcategory.Datum> datumList_kyc;
    Dialog ImageDialog;
    /**
     * Category id of the row whose dialog is open. callkycdocgetApi matches it against the fetched
     * categories to preselect the spinner.
     */
    int kyc_cat_id;
    /**
     * Spinner position minus one, because the spinner's entry 0 is a prompt. It indexes
     * datumList_kyc.
     */
    int kyc_index;
    int statusclick;
    /**
     * Category id, as text, that the save sends. dialog1 resets it to the row's own category, and
     * a spinner pick beyond the prompt overwrites it.
     */
    String kyc_doc_id;
    /**
     * Record id of the tapped row. The save request sends it as the record id part.
     */
    int id;
    /**
     * 0 while the dialog is fresh and 1 once the crop screen has been launched from it. Only when
     * it is 1 does the save look at the Session image.
     */
    int uploadstatus;
    String status;
    String text;
    String hw_id;
    /**
     * Written by every bind and again by each tile tap. The save button reads the stored document
     * image at this index.
     */
    int pos;
    String token;
    ApiService apiService;
    ProgressDialog pd = null;
    ProgressDialog progressDialog;
    CallBack callBack;
    CallBack1 callBack1;
    Activity context;
    MySharedPreference mySharedPreference;
    RelativeLayout txt_save_kyc;

    public Kyc_adapter(ArrayList<profilepojo.MYKYCDOC> myKYCDocumentslist, Activity context, Kyc_adapter.CallBack1 callBack1, Kyc_adapter.CallBack finalCallback) {
        this.myKYCDocumentslist = myKYCDocumentslist;
        this.context = context;
        this.callBack1 = callBack1;
        this.callBack = finalCallback;
    }
    /**
     * Last row bound or tapped. dialog1 takes the category id from it, so it must be set to the
     * tapped row before dialog1 runs, which the tile listener does.
     */
    profilepojo.MYKYCDOC myList_Data;
    /**
     * The constructor replaces this initial list with the caller's list object itself, so the
     * adapter shows whatever that list holds when it is rebound.
     */
    ArrayList< profilepojo.MYKYCDOC> myKYCDocumentslist = new ArrayList<>();

    /**
     * Invoked after the server accepts an update with status "1".
     */
    public interface CallBack {
        void callkycedit();
    }
    /**
     * Invoked with "1" right after the crop screen is launched from the edit dialog.
     */
    public interface CallBack1 {
        void callimgupload(String status);
    }


    /**
     * Caches the picture, the two name lines and the clickable tile of one kyc_adpater row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView kyc_image;
        TextView document_name_2;
        TextView document_name_1;
        LinearLayout kyc_main_layout;

        public MyViewHolder(View view) {
            super(view);
            kyc_image = view.findViewById(R.id.kyc_image);
            document_name_2 = view.findViewById(R.id.document_name_2);
            document_name_1 = view.findViewById(R.id.document_name_1);
            kyc_main_layout = view.findViewById(R.id.kyc_main_layout);

        }
    }

    @Override
    public Kyc_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kyc_adpater, parent, false);
        return new Kyc_adapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final Kyc_adapter.MyViewHolder holder, final int position) {

        // A later bind of another row changes this again, so the tile listener below writes it
        // once more on tap.
        pos = position;

        myList_Data = myKYCDocumentslist.get(position);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        String kycDocname = myList_Data.getKycCategoryName();
        // The dialog methods read the token and student id through this instance, so they rely on
        // at least one bind having run first.
        mySharedPreference=new MySharedPreference(context);


        // Two-word category names are split over two lines
        if (kycDocname.trim().contains(" ")) {
            // Splitting on runs of whitespace after trimming keeps an empty first word from
            // appearing. Only the first two words are shown: "Voter ID Card" puts "Voter" on line
            // one and "ID" on line two, and "Card" is not displayed.
            String[] arrOfStr = kycDocname.trim().split("\\s+");

            String wordinone = arrOfStr[0];
            String wordintwo = arrOfStr[1];
            holder.document_name_2.setText(wordintwo);
            holder.document_name_1.setText(wordinone);
            holder.document_name_2.setVisibility(View.VISIBLE);
        } else {
            holder.document_name_1.setText(kycDocname);
            holder.document_name_2.setVisibility(View.GONE);
        }
        holder.kyc_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final value captured when this row was bound, so the tap
                // restores the shared fields to this row before opening the dialog.
                pos = position;
                myList_Data = myKYCDocumentslist.get(position);
                String docname = myKYCDocumentslist.get(position).getDocumentName();
                id = myKYCDocumentslist.get(position).getId();
                String imagepath = myList_Data.getKycCategoryImage();
                // The name, id and image path of the tapped row go into the dialog. The category
                // id is read later from myList_Data.
                dialog1(docname,id,statusclick,imagepath);


            }
        });
        String profile_photo_path = myList_Data.getCertificatePhotoName();
        // Glide loads the certificate picture from the path or URL stored on the record.
        Glide.with(context).load(profile_photo_path).into(holder.kyc_image);
        holder.kyc_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A new preview dialog is built on every tap and kept in ImageDialog so that the
                // close button can dismiss it.
                ImageDialog = new Dialog(context,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                Drawable d = new ColorDrawable(Color.TRANSPARENT);
                ImageDialog.getWindow().setBackgroundDrawable(d);

                ImageDialog.show();
                ImageView img_kyc = ImageDialog.findViewById(R.id.image_View);
                ImageView close = ImageDialog.findViewById(R.id.close);
                // The row is read again by position, so the preview shows this row's picture even
                // if other rows were bound since.
                Glide.with(context).load(myKYCDocumentslist.get(position).getCertificatePhotoName()).into(img_kyc);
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
        return myKYCDocumentslist.size();
    }

    /**
     * Opens the edit dialog with the document name filled in, loads the category spinner and
     * attaches the upload and save listeners.
     */
    private void dialog1(String kycdocname, int c,int status,String docimage_url) {

        // a picture picked for another document must not carry over
        uploadstatus = 0;
        Session.getInstance().setKyc_imageuri(null);
        kyc_doc_dialog = new Dialog(context,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        kyc_doc_dialog.setContentView(R.layout.kyc_dialog);
        kyc_doc_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        kyc_doc_dialog.show();
        // The dialog's views are stored in fields because the asynchronous category callback and
        // the save listener reach them there.
        edt_document_name = kyc_doc_dialog.findViewById(R.id.edt_document_name);
        kyc_cat_spinner = kyc_doc_dialog.findViewById(R.id.kyc_cat_id);
        document_upload = kyc_doc_dialog.findViewById(R.id.kyc_document_upload);
        btn_upload_kyc = kyc_doc_dialog.findViewById(R.id.btn_upload_kyc);
        txt_save_kyc = kyc_doc_dialog.findViewById(R.id.txt_save_kyc);
        final  ImageView img_close_kyc = kyc_doc_dialog.findViewById(R.id.img_close_kyc);

        img_close_kyc.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       kyc_doc_dialog.dismiss();
                    }
                });

        edt_document_name.setText(kycdocname);
        // The upload label always shows this text, whether or not a new image has been picked.
        document_upload.setText("Image Updated");

        Log.e("TAG","KYCCATID"+statusclick);

        // callkycdocgetApi selects the spinner entry with this id; position 0 is the prompt entry.
        kyc_cat_id = myList_Data.getKycCategoryId();
        // The row's own category is sent unless another one is picked in the spinner.
        kyc_doc_id = String.valueOf(kyc_cat_id);
        Log.e("TAG", "KYCCATID" + kyc_cat_id);
        // This call is asynchronous. Until its response arrives the spinner is empty, and a save
        // sends the row's own category.
        callkycdocgetApi();

        btn_upload_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                statusclick = 2;

                // A rectangular crop with flipping and rotation disabled and a requested size of
                // 200 by 200. The library delivers the result to the given activity, not to this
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
                // Set as soon as the crop screen is launched, before any result exists. From then
                // on, saves use the Session image, once a crop has put one there, instead of the
                // stored document image.
                uploadstatus=1;
                // The host activity is told that an image upload has started.
                callBack1.callimgupload("1");

            }
        });

        txt_save_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored image is looked up through pos, which identifies the tapped row only
                // if no other row has been bound since the tap.
                String documentimage = myKYCDocumentslist.get(pos).getDocumentImage();
                // The trimmed name fills the first parameter of callkycupdateadapterapi, which
                // that method calls status and sends as the second text part.
                callkycupdateadapterapi(edt_document_name.getText().toString().trim(),kyc_doc_id,id,documentimage);
            }
        });


    }

    /**
     * Fetches the categories with the bearer token and fills the spinner. The selection listener is
     * attached only inside a successful response.
     */
    private void callkycdocgetApi() {
        // A fresh list per call, so categories from an earlier dialog are not mixed in.
        datumList_kyc = new ArrayList<>();
        final String tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");

        apiService = RetrofitSingleton.creaservice(ApiService.class);

        // The progress dialog is dismissed on every outcome below: a non-"1" status, a non-2xx
        // response, or a network failure.
        pd = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        pd.setMessage("Loading...");
        pd.show();

        // The categories endpoint takes the saved token as a Bearer authorization value.
        Call<KycCertificationcategory> call = apiService.getKYCCategories("Bearer " + tokenid);
        call.enqueue(new Callback<KycCertificationcategory>() {
            @Override
            public void onResponse(Call<KycCertificationcategory> call, Response<KycCertificationcategory> response) {

                if (response.isSuccessful()) {
                    pd.dismiss();
                    KycCertificationcategory kycCategory = response.body();
                    String kyc_status = kycCategory.getStatus();
                    if (kyc_status.equals("1")) {

                        array_kyc_cat_list = new ArrayList<>();
                        datumList_kyc.clear();
                        // The prompt occupies position 0, so each category sits at its list index
                        // plus one.
                        array_kyc_cat_list.add("Select KYC Doc");
                        datumList_kyc = kycCategory.getData();
                        int selected = 0;
                        for (int i = 0; i < datumList_kyc.size(); i++) {

                            array_kyc_cat_list.add(datumList_kyc.get(i).getDocumentName());
                            // Example: kyc_cat_id 7 with fetched ids [3, 7, 9] gives selected = 2,
                            // the second category. An id that is not listed leaves selected at 0.
                            if (datumList_kyc.get(i).getId() == kyc_cat_id) selected = i + 1;
                        }
                        if (array_kyc_cat_list.size() > 0) {
                            ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.spinner_fordialog, array_kyc_cat_list);
                            adapter.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                            kyc_cat_spinner.setAdapter(adapter);
                            // The row's category is selected where the response lists it, or
                            // the prompt when it is not listed.
                            kyc_cat_spinner.setSelection(selected);
                        }

                    } else {
                        pd.dismiss();
                    }
                    // The listener is attached for any successful HTTP response, including one
                    // whose status is not "1".
                    kyc_cat_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Entry 0 is the "Select KYC Doc" prompt
                            if (i > 0) {
                                // Example: picking spinner entry 3 gives kyc_index 2, and
                                // kyc_doc_id becomes the id of the third fetched category.
                                kyc_index = i - 1;
                                int catId = datumList_kyc.get(kyc_index).getId();
                                Log.e("TAG","TESTCATID"+catId);
                                kyc_doc_id = String.valueOf(catId);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                } else {
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<KycCertificationcategory> call, Throwable t) {
                // On failure only the progress dialog is closed. The spinner stays empty and
                // kyc_doc_id keeps the row's category.
                pd.dismiss();

            }
        });

    }

    /**
     * Sends a multipart update of one KYC record: student id, document name, an optional image file,
     * category id and record id. The image comes from the Session Uri after a crop, otherwise from
     * the stored document image path.
     */
    private void callkycupdateadapterapi(String status, String catdocid, int c, String docimageurl) {

        // The source is chosen in this order: the cropped Session Uri when the upload button was
        // used and a crop exists, otherwise the stored document image.
        Uri selectedImage = null;

        // A freshly cropped image takes precedence over the stored document
        if(uploadstatus==1 && Session.getInstance().getKyc_imageuri()!=null){

            selectedImage = Session.getInstance().getKyc_imageuri();

        }else{
            // The stored value is parsed as a Uri. Only its path part is used below, as a local
            // file path.
            selectedImage = Uri.parse(docimageurl);
        }


        String cid = String.valueOf(c);
        final String tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        final String studntid = mySharedPreference.getPreferenceString("STUDENT_ID");

        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();

        RequestBody filePart =null;
        File imgFile = null;
        // An empty path becomes an empty File, whose length is 0, so no file part is built.
        if (TextUtils.isEmpty(selectedImage.getPath())) {
            imgFile = new File("");
        } else {
            imgFile = new File(selectedImage.getPath());
        }

        long length = imgFile.length();
        // File.length() returns 0 for a missing or empty file. In that case filePart stays null
        // and is passed to the request as null, so only a readable local file is uploaded.
        if (length != 0) {
            filePart = RequestBody.create(MediaType.parse("image/*"), imgFile);
        }


        Log.e("TAG","TESTINGKYC"+catdocid+cid);
        // Each text field becomes its own plain-text multipart body, in the order the Api method
        // expects.
        RequestBody studentidd = RequestBody.create(MediaType.parse("text/plain"), studntid);
        RequestBody docstatus = RequestBody.create(MediaType.parse("text/plain"), status);
        RequestBody kycdocid = RequestBody.create(MediaType.parse("text/plain"), catdocid);
        RequestBody kycrecordid = RequestBody.create(MediaType.parse("text/plain"), cid);

        // A lenient Gson and a separate Retrofit instance are built for each save, using the Api
        // interface instead of RetrofitSingleton.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))

                .build();


        Api api = retrofit.create(Api.class);
        Call<CommonResponse> stringCall = api.UpdateKYCDocuments("Bearer " + tokenid, studentidd, docstatus, filePart, kycdocid,kycrecordid );
        stringCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                if (response.isSuccessful()) {
                    CommonResponse commonResponse = response.body();
                    String status = commonResponse.getStatus();

                    // Status "1" closes both dialogs, shows the server message and notifies the
                    // host. Any other status closes the dialogs and shows the message without
                    // notifying.
                    if (status.equals("1")) {
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        kyc_doc_dialog.dismiss();
                        progressDialog.dismiss();
                        callBack.callkycedit();

                    } else {
                        progressDialog.dismiss();
                        kyc_doc_dialog.dismiss();
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // A non-2xx response gets a generic message. A network failure below shows the
                    // exception's message.
                    progressDialog.dismiss();
                    kyc_doc_dialog.dismiss();
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {

                progressDialog.dismiss();
                kyc_doc_dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });


    }

}

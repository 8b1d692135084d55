/*
 * Collects a text description and cropped pictures for one homework and posts them as a multipart
 * request. Each tap on the add button starts the crop picker. onActivityResult appends the
 * returned URI to imageUris and adds a matching thumbnail to layout_images, so the list and the
 * thumbnails stay in step. Submit checks the description, then the pictures, then the network,
 * before calluploadapi builds the parts and sends them with the stored token and student id.
 */
package com.jaltazo.jaltazo.Dailyhomework;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Interface.Api;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.EndPoint;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the student's work for the homework in the "hwid" extra: a description and up to six
 * pictures taken through the crop picker. On success it returns 15 to HwDescription.
 */
public class UploadHomework extends AppCompatActivity {
    LinearLayout layout_back_arrow, layout_add_image, layout_images;
    RelativeLayout btn_submit;
    EditText edt_description;
    String hw_id;
    ProgressDialog progressDialog;
    MySharedPreference mySharedPreference;
    /**
     * List order is upload order: the picture at index i becomes part i+1. The list holds at most
     * six, because the add button refuses to open the picker beyond that.
     */
    ArrayList<Uri> imageUris = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_homework);
        mySharedPreference = new MySharedPreference(this);
        hw_id = getIntent().getStringExtra("hwid");
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_add_image = findViewById(R.id.layout_add_image);
        layout_images = findViewById(R.id.layout_images);
        btn_submit = findViewById(R.id.btn_submit);
        edt_description = findViewById(R.id.edt_description);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layout_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload call has six picture parts.
                if (imageUris.size() >= 6) {
                    Toast.makeText(UploadHomework.this, "You can add up to 6 pictures", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cropped picture comes back to onActivityResult under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setActivityTitle("Homework Picture")
                        .setCropMenuCropButtonTitle("Save")
                        .start(UploadHomework.this);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a description of only spaces counts as empty, and the
                // trimmed text is what gets sent.
                String description = edt_description.getText().toString().trim();
                if (description.isEmpty()) {
                    Toast.makeText(UploadHomework.this, "Please enter a description", Toast.LENGTH_SHORT).show();
                } else if (imageUris.isEmpty()) {
                    Toast.makeText(UploadHomework.this, "Please add a picture of the homework", Toast.LENGTH_SHORT).show();
                } else if (GlobalMethods.isNetworkAvailable(UploadHomework.this)) {
                    calluploadapi(description);
                } else {
                    Toast.makeText(UploadHomework.this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop, or any other result code or request code, adds nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = CropImage.getActivityResult(data).getUri();
            imageUris.add(uri);
            ImageView imageView = new ImageView(this);
            // 80dp converted to pixels. For example, at density 2.0 the thumbnail is 160 x 160 px,
            // with a right margin of 16 px (size / 10).
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 10;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(uri).into(imageView);
            layout_images.addView(imageView);
        }
    }

    /**
     * Sends the pictures as homeworkImage_1 onwards; the parts for pictures not taken are left out.
     */
    private void calluploadapi(String description) {
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        // Slots from imageUris.size() up to 5 stay null. With two pictures, images[0] and
        // images[1] are filled and images[2] to images[5] are null.
        RequestBody[] images = new RequestBody[6];
        for (int i = 0; i < imageUris.size(); i++) {
            // getPath() turns the URI from the cropper into a local file path, and that file is
            // read when the body is written.
            images[i] = RequestBody.create(MediaType.parse("image/*"), new File(imageUris.get(i).getPath()));
        }
        RequestBody homeworkid = RequestBody.create(MediaType.parse("text/plain"), hw_id);
        RequestBody desc = RequestBody.create(MediaType.parse("text/plain"), description);
        RequestBody studentid = RequestBody.create(MediaType.parse("text/plain"), student_id);

        // A separate Retrofit instance with a lenient Gson is built for each upload. This call
        // does not go through RetrofitSingleton.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);
        api.HomeworkUserReply("Bearer " + token, images[0], images[1], images[2], images[3], images[4], images[5], homeworkid, desc, studentid).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressDialog.dismiss();
                // A non-2xx reply only closes the dialog. A status other than "1" shows the
                // server's message and keeps the form and its pictures for another try.
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = response.body();
                    Toast.makeText(UploadHomework.this, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // 15 is what HwDescription waits for on request 14.
                    if (commonResponse.getStatus().equals("1")) {
                        setResult(15);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Nothing is shown on failure, and imageUris keeps its pictures so Submit can be
                // pressed again.
                progressDialog.dismiss();
            }
        });
    }
}

/*
 * Lists places the user has travelled to and lets one be edited and re-uploaded. Each row shows a
 * place name, a visited date and two photos. Tapping a row opens a dialog prefilled from that row;
 * its two photo labels start an image crop and report the slot to CallBack1. A date picker
 * replaces the date to send. Save builds a multipart request from the typed name, the chosen date,
 * the row id, the student id and any readable image files, and sends it with Retrofit. Dialog
 * views, the slot bit mask and the chosen date live in adapter fields, so they always belong to
 * the most recently opened dialog.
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
import android.widget.LinearLayout;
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

public class Placesihavetravelled_adapter_dialog extends RecyclerView.Adapter<Placesihavetravelled_adapter_dialog.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's own list reference, so rows
     * always reflect that list.
     */
    ArrayList<profilepojo.PlacesIHaveTravelled> placesIHaveTravelleds = new ArrayList<>();
    Activity context;
    Placesihavetravelled_adapter_dialog.CallBack1 placestravelledimgcallBack;

    MySharedPreference mySharedPreference;

    /**
     * Replaced on every row tap; the save callbacks dismiss whichever dialog was opened last.
     */
    Dialog places_travelled_dialog;

    /**
     * Today's day, year and zero-based month, read when the picker is built and used as its
     * starting date.
     */
    private int mDay;
    private int mYear;
    private int mMonth;

    /**
     * s_date holds the date to send; month and day hold the zero-padded parts used to build it.
     */
    String s_date, month, day;

    Placesihavetravelled_adapter_dialog.CallBack2 placestravelledimgcallBack2;

    /**
     * Views of the currently open dialog, looked up again on each row tap and read later by
     * datepicker() and callplacestravelled().
     */
    TextView first_photo_name, second_photo_name;
    EditText place_visited;
    TextView visited_date;
    TextView  txt_save_volunteers;

    ApiService apiService;
    /**
     * Set to 1 before the picker opens and read back in onDateSet.
     */
    int places_date;

    ProgressDialog progressDialog;
    /**
     * Bit mask of the slots whose crop was started in this dialog: 1 for the first photo, 2 for
     * the second. Tapping both gives 3.
     */
    int uploadstatus;
    String text, status, hw_id,token;


    public Placesihavetravelled_adapter_dialog(ArrayList<profilepojo.PlacesIHaveTravelled> placesIHaveTravelleds, Activity context, Placesihavetravelled_adapter_dialog.CallBack1 placestravelledimgcallBack, Placesihavetravelled_adapter_dialog.CallBack2 placestravelledimgcallBack2) {
        this.placesIHaveTravelleds = placesIHaveTravelleds;
        this.context = context;
        this.placestravelledimgcallBack = placestravelledimgcallBack;
        this.placestravelledimgcallBack2 = placestravelledimgcallBack2;
    }


    /**
     * Caches the views of one row layout so binding does not search the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        SquareImageView img_placesihave_traveled_two;
        TextView txt_places_i_have_travelled;
        TextView txt_date_issused;
        LinearLayout places_travelled_layout;
        SquareImageView img_placesihave_traveled_one;

        public MyViewHolder(View itemView) {
            super(itemView);

            img_placesihave_traveled_two = itemView.findViewById(R.id.img_placesihave_traveled_two);
            img_placesihave_traveled_one = itemView.findViewById(R.id.img_placesihave_traveled_one);
            txt_places_i_have_travelled = itemView.findViewById(R.id.txt_places_i_have_travelled);
            txt_date_issused = itemView.findViewById(R.id.txt_date_issused);
            places_travelled_layout = itemView.findViewById(R.id.places_travelled_layout);
        }
    }

    @NonNull
    @Override
    public Placesihavetravelled_adapter_dialog.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeihavetravelled_adapter, parent, false);
        return new Placesihavetravelled_adapter_dialog.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Placesihavetravelled_adapter_dialog.MyViewHolder holder, int position) {
        // Fills the row texts from the item at this position; the row tap listener then builds the
        // edit dialog from that same position.
        profilepojo.PlacesIHaveTravelled myList_Data = placesIHaveTravelleds.get(position);
        holder.txt_date_issused.setText(myList_Data.getVisitedDate());
        holder.txt_places_i_have_travelled.setText(myList_Data.getPlaceVisited());
        // Recreated on each bind; callplacestravelled() reads the token and student id through it,
        // so a row must be bound before a save.
        mySharedPreference = new MySharedPreference(context);

        holder.places_travelled_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a picture picked for another place must not carry over
                uploadstatus = 0;
                // A fresh dialog is built for each tap. Its window background is made transparent
                // so only the layout's own drawing shows.
                places_travelled_dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                places_travelled_dialog.setContentView(R.layout.placestravelled_dialo);
                places_travelled_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                places_travelled_dialog.show();

                // These lookups only work after setContentView, because the views come from the
                // dialog's layout.
                first_photo_name = places_travelled_dialog.findViewById(R.id.first_photo_name);
                second_photo_name = places_travelled_dialog.findViewById(R.id.second_photo_name);
                place_visited = places_travelled_dialog.findViewById(R.id.place_visited);
                visited_date = places_travelled_dialog.findViewById(R.id.visited_date);
                txt_save_volunteers = places_travelled_dialog.findViewById(R.id.txt_save_volunteers);

                // Both labels are reset to the same text each time the dialog opens.
                first_photo_name.setText("Image Updated");
                second_photo_name.setText("Image Updated");

                first_photo_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the cropper for a 200 by 200 rectangular image with flipping and
                        // rotation turned off, started from the host activity.
                        CropImage.activity().setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);

                        // Records each photo slot (1 or 2) a crop was started for, and empties
                        // the slot's Session URI until the crop comes back; callplacestravelled()
                        // reads both to pick the image source.
                        uploadstatus|=1;
                        Session.getInstance().setPlaces_travelled_imageuri(null);
                        // Tells the host which slot, 1 here, the crop was started for.
                        placestravelledimgcallBack.callplacestravelled(1);

                    }
                });

                second_photo_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CropImage.activity().setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);

                        // Slot 2 is tracked the same way; tapping it after slot 1 keeps the
                        // earlier choice too.
                        uploadstatus|=2;
                        Session.getInstance().setPlaces_travelled_imageuri2(null);
                        // Same as slot 1, reporting slot 2 to the host.
                        placestravelledimgcallBack.callplacestravelled(2);

                    }
                });

                visited_date.setText(placesIHaveTravelleds.get(position).getVisitedDate());
                // the date sent starts at the row's own date and changes when a new date is picked
                s_date = placesIHaveTravelleds.get(position).getVisitedDate();
                // Prefills the editable name; whatever is in this field at save time is sent.
                place_visited.setText(placesIHaveTravelleds.get(position).getPlaceVisited());

                visited_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        places_date = 1;
                        // Opens the picker; the chosen date replaces s_date in its callback.
                        datepicker();
                    }
                });

                txt_save_volunteers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id and both stored photo names come from the tapped row. Stored
                        // names are the fallback when no new crop is present for a slot.
                        int id = placesIHaveTravelleds.get(position).getId();
                        String first_photo_images = placesIHaveTravelleds.get(position).getFirstPhotoName();
                        String second_photo_images = placesIHaveTravelleds.get(position).getSecondPhotoName();
                        callplacestravelled(id, first_photo_images, second_photo_images);
                    }
                });

            }
        });

        // The row thumbnails load the stored photo names directly, not any crop picked in the
        // dialog.
        Glide.with(context).load(myList_Data.getFirstPhotoName()).into(holder.img_placesihave_traveled_one);
        Glide.with(context).load(myList_Data.getSecondPhotoName()).into(holder.img_placesihave_traveled_two);

    }

    @Override
    public int getItemCount() {
        return placesIHaveTravelleds.size();
    }

    private void datepicker() {

        // The current date in the default time zone fixes where the picker starts.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog pickerDialog= null;

        pickerDialog = new DatePickerDialog(context, R.style.PickerDialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        if (places_date==1) {
                            visited_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }
                        else
                        {
                            visited_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        }

                        // DatePicker months are zero-based, so 1 is added first. For example,
                        // monthOfYear 2 becomes 3 and pads to 03.
                        monthOfYear = monthOfYear + 1;

                        // Values below 10 get a leading zero so the sent form is always two
                        // digits. For example, day 5 becomes 05, while 11 stays 11.
                        if (monthOfYear < 10) {
                            month = "0" + monthOfYear;
                        } else {
                            month = String.valueOf(monthOfYear);
                        }

                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        } else {
                            day = String.valueOf(dayOfMonth);
                        }

                        s_date = year + "-" + month + "-" + day;
                        // The padded yyyy-MM-dd form is what is sent, and also goes to Session;
                        // the dialog field keeps the unpadded text.
                        Session.getInstance().setDateform1(s_date);
                        Log.e("TAG", "TEST" + s_date);
                        SimpleDateFormat sdfform = new SimpleDateFormat("dd-MM-yyyy");
                        try {
                            Date form = sdfform.parse(s_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, mYear, mMonth, mDay);

       // The picker opens on today and allows nothing later.
       pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        pickerDialog.show();

    }

    /**
     * Works out each image source, turns readable files into parts, and sends the update
     * asynchronously. Every response path closes both the progress dialog and the edit dialog.
     */
    private void callplacestravelled(int id, String first_photo_images, String second_photo_images) {

        // The row id goes out as a text part, for example 42 becomes "42".
        String str_id= Integer.toString(id);
        // The date is sent as yyyy-MM-dd: the row's stored visited date or the padded picked one,
        // not the unpadded d-M-yyyy text shown (e.g. 5-3-2024).
        String date = s_date;

        Uri imageUri, imageUri2;

        // Each slot cropped in this dialog takes its new cropped image from Session; a slot with
        // none (not tapped, or the crop cancelled) falls back to its stored photo name.
        if ((uploadstatus & 1) != 0 && Session.getInstance().getPlaces_travelled_imageuri() != null)
            imageUri = Session.getInstance().getPlaces_travelled_imageuri();
        else
            imageUri=Uri.parse(first_photo_images);

        // The second slot follows the same rule, using bit 2 and the second Session URI.
        if ((uploadstatus & 2) != 0 && Session.getInstance().getPlaces_travelled_imageuri2() != null)
            imageUri2 = Session.getInstance().getPlaces_travelled_imageuri2();
        else
        {
            imageUri2=Uri.parse(second_photo_images);
        }

        // Both values are read from shared preferences at save time. The token is sent with a
        // "Bearer " prefix.
        String TOKEN_ID = mySharedPreference.getPreferenceString("TOKEN_ID");
        String STUDENT_ID = mySharedPreference.getPreferenceString("STUDENT_ID");

        // Shown before the request is built and dismissed in every branch of the callback.
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();

        File file = null, file2 = null;

        // TextUtils.isEmpty also covers a null path, as some URIs have none. That case maps to
        // File(""), whose length is 0.
        if (TextUtils.isEmpty(imageUri.getPath())) {

            file = new File("");

        } else {
            file = new File(imageUri.getPath());
        }

        if (TextUtils.isEmpty(imageUri2.getPath())) {

            file2 = new File("");

        } else {
            file2 = new File(imageUri2.getPath());
        }

        // Create RequestBody instance from file; an empty file sends no part
        long length1 = file.length();
        RequestBody inputPart1;
        // File.length() returns 0 for a path that does not exist, so File("") or a stored name
        // that is not a local file leaves this part null. An existing but empty file does the
        // same.
        if (length1 == 0) {
            inputPart1 = null;
        } else {
            inputPart1 = RequestBody.create(MediaType.parse("image/*"), file);
        }

        long length2 = file2.length();
        RequestBody inputPart2;
        if (length2 == 0) {
            inputPart2 = null;
        } else {
            inputPart2 = RequestBody.create(MediaType.parse("image/*"), file2);
        }

        // The name is read as typed at save time, so an empty field is sent as an empty string.
        String place_visited_names=place_visited.getText().toString();

        RequestBody student_id = RequestBody.create(MediaType.parse("text/plain"), STUDENT_ID);
        RequestBody place_visited_name = RequestBody.create(MediaType.parse("text/plain"), place_visited_names);
        RequestBody visted_date = RequestBody.create(MediaType.parse("text/plain"), date);
        RequestBody idbody = RequestBody.create(MediaType.parse("text/plain"), str_id);

        // Lenient parsing lets Gson accept response JSON that is not strictly well formed.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A new Retrofit client is built from EndPoint.BASE_URL on every save.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api inputformapi = retrofit.create(Api.class);


        // Arguments follow the Api method's order: auth header, student id, both image parts,
        // place name, row id, date.
        Call<CommonResponse> call = inputformapi.UpdatePlacesTravelled("Bearer "+TOKEN_ID, student_id, inputPart1, inputPart2, place_visited_name, idbody, visted_date);

        // enqueue runs the call off the main thread; on Android, Retrofit delivers these callbacks
        // on the main thread, so the UI can be touched here.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                // isSuccessful means an HTTP 2xx code; anything else falls to the generic error
                // toast.
                if (response.isSuccessful()) {

                    CommonResponse commonResponse = response.body();

                    // Only a body status of "1" counts as saved; any other status is handled as an
                    // error.
                    if (commonResponse.getStatus().equals("1"))
                    {
                        Toast.makeText(context, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        places_travelled_dialog.dismiss();
                        progressDialog.dismiss();
                        // Runs only after a confirmed save, after both dialogs are closed, so the
                        // host can react to the change.
                        placestravelledimgcallBack2.callplacestravelled2();
                    }
                    else
                    {
                        // A rejected update still closes the edit dialog, so the user's edits
                        // there are not kept.
                        progressDialog.dismiss();
                        places_travelled_dialog.dismiss();
                        Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();
                        Log.e("TAG", "TESTING" + commonResponse.getMessage());
                    }
                }
                else
                {
                    progressDialog.dismiss();
                    places_travelled_dialog.dismiss();
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                // Network or conversion failures show the throwable's message and also close both
                // dialogs.
                progressDialog.dismiss();
                places_travelled_dialog.dismiss();
                Toast.makeText(context,t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Receives the slot, 1 or 2, right after a crop for that slot is started.
     */
    public interface CallBack1{
        void callplacestravelled(int id );
    }

    /**
     * Called with no arguments, only when the server reports status "1".
     */
    public interface CallBack2{
        void callplacestravelled2();
    }

}

/*
 * Shows a list of places travelled, each row with two photos, a place name and a "Visited on"
 * month-and-year label, and lets the user edit a row and send it to the server. Tapping a row
 * opens an edit dialog filled from that row. The photo buttons start a crop screen and pass the
 * slot number to the host through CallBack1, while the cropped image URIs are read back from the
 * Session singleton. The date picker rewrites s_date, and Save sends the name, date, item id and
 * both images as one multipart Retrofit call, calling CallBack2 when the server reports status
 * "1". The dialog widgets, uploadstatus and s_date are adapter fields shared by the row listener,
 * the date-picker listener and the upload method, so they hold the state of the most recently
 * opened dialog only.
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

/**
 * Rows are drawn from the list handed to the constructor. Because the field holds that same
 * reference, changes the caller makes to the list appear after the adapter is notified.
 */
public class Placesihavetravelled_adapter_dialogs extends RecyclerView.Adapter<Placesihavetravelled_adapter_dialogs.MyViewHolder> {
    /**
     * The empty initial list is replaced by the constructor's argument.
     */
    ArrayList<profilepojo.PlacesIHaveTravelled> placesIHaveTravelleds = new ArrayList<>();

    //Api service
    ApiService apiService;
    //progress dialog
    ProgressDialog progressDialog;

    /**
     * Filled with today's date each time the picker opens, so the picker starts on today.
     */
    private int mYear, mMonth, mDay;
    /**
     * Points to the last edit dialog opened. Every outcome of the save request dismisses whatever
     * dialog this field holds when the response arrives.
     */
    Dialog places_travelled_dialog;
    /**
     * Re-bound to the views of each new edit dialog. The date listener and the upload method write
     * to and read from these views.
     */
    TextView first_photo_name, second_photo_name, visited_date;
    EditText place_visited;
    RelativeLayout txt_save_volunteers;
    private final int limit = 3;
    Activity context;
    String token;
    MySharedPreference mySharedPreference;
    String status, text;
    /**
     * month and day are the zero-padded parts that go into s_date. shown_date is scratch space for
     * the row label during binding.
     */
    String month, day, shown_date;
    /**
     * Set to 1 before the picker opens; the date listener checks it.
     */
    int places_date;
    Dialog ImageDialog;
    /**
     * The visited date in yyyy-MM-dd form, sent as the visited_date part on save.
     */
    String s_date;
    /**
     * Bit mask of the photo slots whose button was pressed in the open dialog. Bit 1 is the first
     * slot and bit 2 the second, so pressing both gives 3.
     */
    int uploadstatus;
    String hw_id;

    /**
     * CallBack1 receives the slot number, 1 or 2, when a crop starts. CallBack2 is called with no
     * arguments after a save with status "1".
     */
    CallBack1 placestravelledimgcallBack; // variable call back
    CallBack2 placestravelledimgcallBack2;

    /**
     * Keeps the list, the activity and both callbacks. The activity is used for dialogs, Glide,
     * Toasts and for starting the crop screen.
     */
    public Placesihavetravelled_adapter_dialogs(ArrayList<profilepojo.PlacesIHaveTravelled> list, Activity context, CallBack1 callBack, CallBack2 callBack2) {
        this.placesIHaveTravelleds = list;
        this.context = context;
        this.placestravelledimgcallBack = callBack;
        this.placestravelledimgcallBack2 = callBack2;

    }

    //MyViewHolder class
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        SquareImageView img_placesihave_traveled_two, img_placesihave_traveled_one;
        TextView txt_places_i_have_travelled, txt_date_issused;
        LinearLayout places_travelled_layout;

        /**
         * Looks up the row views once per holder so binding does not search the layout again.
         */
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
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeihavetravelled_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // position is final because the click listeners below use it later to read this row's data
        // again from the list.
        final profilepojo.PlacesIHaveTravelled myList_Data = placesIHaveTravelleds.get(position);
        String s = myList_Data.getVisitedDate();
        // The pattern is year-month-day despite the variable's name. A stored value like
        // year-03-15 parses and is shown as "Mar" followed by the year.
        SimpleDateFormat ddmmyyyy = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateObj = ddmmyyyy.parse(s);


            String mon = new SimpleDateFormat("MMM yyyy").format(dateObj);
            Log.i("TAG", mon);
            // shown_date is an adapter field that is overwritten on every bind. Both branches set
            // it before it is read.
            shown_date = mon;

        } catch (ParseException e) {
            // a date in another form is shown as it is stored
            shown_date = s;
        }
        String mon = "Visited on " + shown_date;
        holder.txt_date_issused.setText(mon);
        holder.txt_places_i_have_travelled.setText(myList_Data.getPlaceVisited());
        // Re-created on every bind. callplacestravelled reads the token and student id from it,
        // and a bind always happens before a Save can be tapped.
        mySharedPreference = new MySharedPreference(context);

        holder.places_travelled_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // a picture picked for another place must not carry over
                uploadstatus = 0;
                // A new dialog is built on every tap, and the fields below are pointed at this
                // dialog's views.
                places_travelled_dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                places_travelled_dialog.setContentView(R.layout.placestravelled_dialo);
                // A transparent window background lets the shape of the layout itself show.
                places_travelled_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                places_travelled_dialog.show();

                first_photo_name = places_travelled_dialog.findViewById(R.id.first_photo_name);
                second_photo_name = places_travelled_dialog.findViewById(R.id.second_photo_name);
                place_visited = places_travelled_dialog.findViewById(R.id.place_visited);
                visited_date = places_travelled_dialog.findViewById(R.id.visited_date);
                // The Save button of the dialog.
                txt_save_volunteers = places_travelled_dialog.findViewById(R.id.placestravelled_btn);
                LinearLayout btn_upload_placestravelled1 = places_travelled_dialog.findViewById(R.id.btn_upload_placestravelled1);
                LinearLayout btn_upload_placestravelled2 = places_travelled_dialog.findViewById(R.id.btn_upload_placestravelled2);
                ImageView img_close = places_travelled_dialog.findViewById(R.id.img_close_places);

                // Both photo labels start with the same text whether or not the row has photos.
                first_photo_name.setText("Image Updated");
                second_photo_name.setText("Image Updated");
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        places_travelled_dialog.dismiss();
                    }
                });


                btn_upload_placestravelled1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);
                        // uploadstatus records each photo button pressed, and the slot's Session
                        // URI stays empty until its crop comes back, so both slots can take a crop
                        // result on save. The host is told the slot number before the crop result
                        // comes back.
                        uploadstatus |= 1;
                        // Clearing the first slot's URI when its crop starts means a URI left from
                        // an earlier crop cannot be sent for this slot.
                        Session.getInstance().setPlaces_travelled_imageuri(null);
                        // Slot 1 is reported to the host right after the crop screen is launched.
                        placestravelledimgcallBack.callplacestravelled(1);


                    }
                });

                btn_upload_placestravelled2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);

                        // Combines with any earlier bit. For example, pressing the first button
                        // and then this one leaves 1 | 2 = 3, so both slots are checked for a crop
                        // result on save.
                        uploadstatus |= 2;
                        // Clears the second slot's URI before its crop result arrives.
                        Session.getInstance().setPlaces_travelled_imageuri2(null);
                        // Slot 2 is reported to the host.
                        placestravelledimgcallBack.callplacestravelled(2);
                    }
                });

                // The raw stored date is shown here; after picking a date it is replaced by the
                // picker's day-month-year text. s_date, which is sent, starts at the row's own date.
                visited_date.setText(placesIHaveTravelleds.get(position).getVisitedDate());
                // Without a picked date, the row's stored date is sent back unchanged.
                s_date = placesIHaveTravelleds.get(position).getVisitedDate();
                place_visited.setText(placesIHaveTravelleds.get(position).getPlaceVisited());
                visited_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the date picker as opened from the edit dialog before showing it.
                        places_date = 1;
                        datepicker();
                    }
                });

                txt_save_volunteers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id and stored photo names are read from the list at the moment of
                        // saving. The names are only fallbacks, used for slots with no new crop.
                        int id = placesIHaveTravelleds.get(position).getId();
                        String first_photo_name = placesIHaveTravelleds.get(position).getFirstPhotoName();
                        String second_photo_name = placesIHaveTravelleds.get(position).getSecondPhotoName();


                        // The edited place name and s_date are read inside callplacestravelled,
                        // not passed here.
                        callplacestravelled(id, first_photo_name, second_photo_name);
                    }
                });

            }
        });

        // Glide loads the stored photo names directly, so they must be something Glide can load,
        // such as a URL or a file path.
        Glide.with(context).load(myList_Data.getFirstPhotoName()).into(holder.img_placesihave_traveled_one);
        Glide.with(context).load(myList_Data.getSecondPhotoName()).into(holder.img_placesihave_traveled_two);

        //image view
        holder.img_placesihave_traveled_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a full dialog showing the first photo, built again on every tap.
                ImageDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();

                ImageView image_view = ImageDialog.findViewById(R.id.image_View);
                ImageView close = ImageDialog.findViewById(R.id.close);

                // Loads the same source as the row thumbnail, at the dialog's larger size.
                Glide.with(context).load(myList_Data.getFirstPhotoName()).into(image_view);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageDialog.dismiss();
                    }
                });
            }
        });

        holder.img_placesihave_traveled_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same viewer as for the first photo, but loads the second photo name.
                ImageDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();

                ImageView image_view = ImageDialog.findViewById(R.id.image_View);
                ImageView close = ImageDialog.findViewById(R.id.close);

                Glide.with(context).load(myList_Data.getSecondPhotoName()).into(image_view);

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
        // One row per list entry. An empty list shows no rows.
        return placesIHaveTravelleds.size();
    }

    //responsible for select date
    private void datepicker() {
        // The current date sets the picker's starting day.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.PickerDialog,
                to_date, mYear, mMonth, mDay);
        // Days after today are disabled.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // The chosen date is handled by the shared to_date listener.
        datePickerDialog.show();

    }

    /**
     * Shared by every dialog. It writes to whichever visited_date view and s_date the latest
     * dialog left in the fields.
     */
    DatePickerDialog.OnDateSetListener to_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (places_date == 1) {
                // monthOfYear is zero-based, hence the +1. This text is only shown; the padded
                // s_date below is what gets sent on save.
                visited_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

            } else {
                visited_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }

            // A worked example: picking the 5th in the picker's month index 2 gives value 3. That
            // makes month "03", day "05" and s_date year-03-05.
            int value = monthOfYear + 1;
            if (value < 10) {
                month = "0" + value;
            } else {
                month = String.valueOf(value);
            }
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            } else {
                day = String.valueOf(dayOfMonth);
            }

            // The sent form is year-month-day, matching the form parsed in onBindViewHolder.
            s_date = year + "-" + month + "-" + day;
            Log.e("TAG", "TEST" + s_date);
            // The result of this parse is not kept, and s_date stays as built above.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
            try {
                sdf1.parse(s_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    };


    /**
     * Builds and sends the update for one row. It relies on the dialog fields, uploadstatus,
     * s_date and mySharedPreference having been set by the row listener that opened the dialog.
     */
    private void callplacestravelled(int id, String first_photo_name, String second_photo_name) {
        // The item id is sent as a text part.
        String place_id = Integer.toString(id);

        Uri firstphoneuri, secondphoneuri;
        // A slot freshly cropped in this dialog takes its image from Session; otherwise (none
        // started, or the crop cancelled) its stored photo name is parsed as a Uri.
        if ((uploadstatus & 1) != 0 && Session.getInstance().getPlaces_travelled_imageuri() != null) {
            // A crop result counts only if that slot's button was pressed in this dialog and
            // Session holds a URI.
            firstphoneuri = Session.getInstance().getPlaces_travelled_imageuri();
        } else {
            firstphoneuri = Uri.parse(first_photo_name);

        }

        if ((uploadstatus & 2) != 0 && Session.getInstance().getPlaces_travelled_imageuri2() != null) {
            secondphoneuri = Session.getInstance().getPlaces_travelled_imageuri2();
        } else {
            // Same rule as the first slot, using bit 2 and the second Session URI.
            secondphoneuri = Uri.parse(second_photo_name);

        }


        // Both values come from shared preferences saved elsewhere under these keys.
        String token_first = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");
        // Shown until one of the response paths below dismisses it.
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();


        // An empty path maps to a File of length 0. A stored photo name that is a web address
        // parses to a Uri whose path names no local file, so its length is also 0.
        File file = TextUtils.isEmpty(firstphoneuri.getPath()) ? new File("") : new File(firstphoneuri.getPath());
        // A zero-length or missing file gives a null body, and Retrofit leaves null parts out of
        // the request. So a slot with no usable local file sends no image.
        RequestBody requestBody_file = file.length() == 0 ? null : RequestBody.create(MediaType.parse("image/*"), file);


        // Second slot, handled by the same rule as the first.
        File file1 = TextUtils.isEmpty(secondphoneuri.getPath()) ? new File("") : new File(secondphoneuri.getPath());
        RequestBody requestBody_file1 = file1.length() == 0 ? null : RequestBody.create(MediaType.parse("image/*"), file1);

        Log.e("TAG", "PLACESVISITED" + requestBody_file);
        Log.e("TAG", "PLACESVISITED" + requestBody_file1);


        // The place name is read from the dialog at save time, so edits typed after opening the
        // dialog are included.
        String place_visited_name = place_visited.getText().toString();

        // STUDENT_ID goes in the first text part and the item id in place_id_body; the order matches
        // the UpdatePlacesTravelled parameters.
        RequestBody student_id_body = RequestBody.create(MediaType.parse("text/plain"), student_id);
        RequestBody place_visited_body = RequestBody.create(MediaType.parse("text/plain"), place_visited_name);
        RequestBody visited_date_body = RequestBody.create(MediaType.parse("text/plain"), s_date);
        RequestBody place_id_body = RequestBody.create(MediaType.parse("text/plain"), place_id);

        // Lenient parsing accepts loosely formatted JSON in the response.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A new Retrofit instance is built for each save, using the app's base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);

        // The saved token is sent in Bearer form in the Authorization argument.
        String auth_key = "Bearer " + token_first;
        // The arguments follow the parameter order of UpdatePlacesTravelled. Image parts may be
        // null, as described above.
        Call<CommonResponse> responseCall = api.UpdatePlacesTravelled(auth_key, student_id_body, requestBody_file, requestBody_file1, place_visited_body, place_id_body, visited_date_body);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, where dialogs and Toasts may be touched.
        responseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Log.e("TAG", "TESTING" + response.code());
                Log.e("TAG", "TESTING" + response.toString());

                // Only 2xx responses reach the status check. Any other HTTP code goes to the
                // generic error branch.
                if (response.isSuccessful()) {
                    CommonResponse body = response.body();
                    Log.e("TAG", "TEST" + body.getStatus());

                    //response status values
                    if (body.getStatus().equals("1")) {
                        // Status "1" shows the server message, closes both dialogs and calls
                        // CallBack2.
                        Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
                        places_travelled_dialog.dismiss();
                        progressDialog.dismiss();
                        // CallBack2 runs only in this success branch.
                        placestravelledimgcallBack2.callplacestravelled2();

                    } else {
                        // Any other status still closes both dialogs and shows the server's
                        // message.
                        progressDialog.dismiss();
                        places_travelled_dialog.dismiss();
                        Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx response shows a fixed error message.
                    progressDialog.dismiss();
                    places_travelled_dialog.dismiss();
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network or conversion failure shows the exception message. The edit dialog is
                // closed on every outcome.
                progressDialog.dismiss();
                places_travelled_dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Implemented by the host. It receives 1 or 2 for the photo slot whose crop was started.
     */
    public interface CallBack1 {
        void callplacestravelled(int status);
    }

    /**
     * Implemented by the host. It is called with no arguments after a successful save.
     */
    public interface CallBack2 {
        void callplacestravelled2();
    }
}

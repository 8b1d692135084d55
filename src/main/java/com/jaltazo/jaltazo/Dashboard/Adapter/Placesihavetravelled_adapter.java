/*
 * Shows at most three travelled places in a RecyclerView, each row with a place name, a visit date
 * rewritten as month and year, a divider, and two photos that Glide loads and that open full size
 * in a dialog when tapped. Tapping a row opens an edit dialog whose views, date and photo-slot
 * bits live in adapter fields, so the date picker and the save code always act on the dialog
 * opened last. A photo button starts a crop screen, clears that slot's Session URI and tells the
 * host through CallBack1 which slot it was. The save button sends a multipart update through
 * Retrofit and, when the status is "1", tells the host through CallBack2.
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
 * The host must pass an Activity because the crop screen is started from it, and the cropped
 * result is delivered to that Activity, not to this adapter.
 */
public class Placesihavetravelled_adapter extends RecyclerView.Adapter<Placesihavetravelled_adapter.MyViewHolder> {

    /**
     * The constructor assigns the caller's list directly, so the adapter shows that same list
     * object and this empty list is replaced at construction.
     */
    ArrayList<profilepojo.PlacesIHaveTravelled> placesIHaveTravelleds =new ArrayList<>();
    Activity context;
    /**
     * Each dialog is a single field, so opening a new image or edit dialog replaces the reference,
     * and the close and save handlers dismiss whichever one was opened last.
     */
    Dialog ImageDialog, places_travelled_dialog;
    /**
     * Caps the rows shown, so with five places only positions 0 to 2 are ever bound.
     */
    private final int limit = 3;
    /**
     * Told which photo slot, 1 or 2, a crop was started for.
     */
    CallBack1 placestravelledimgcallBack;
    /**
     * Told only after a save that the server accepts.
     */
    CallBack2 placestravelledimgcallBack2;
    MySharedPreference mySharedPreference;

    ApiService apiService;
    ProgressDialog progressDialog;
    /**
     * These dialog views are found again each time an edit dialog opens, so the date picker and
     * the save read the newest dialog's fields.
     */
    TextView first_photo_name, second_photo_name,txt_save_volunteers;
    EditText place_visited;
    TextView visited_date;
    private int mYear, mMonth, mDay;
    int  places_date;
    String status;
    String hw_id;
    String month;
    String day;
    /**
     * The visit date sent on save. It holds the row's stored string until a date is picked, then
     * the picked date in yyyy-MM-dd form.
     */
    String s_date;
    /**
     * Scratch value for the date text of the row being bound, and each bind overwrites it.
     */
    String shown_date;
    String token;
    String text ;
    /**
     * Bit 1 marks the first photo slot and bit 2 the second.
     */
    int uploadstatus;

    /**
     * Neither callback is checked for null, and both are called from the dialog handlers, so the
     * host has to supply both.
     */
    public Placesihavetravelled_adapter(ArrayList<profilepojo.PlacesIHaveTravelled> placesIHaveTravelleds, Activity context,
                                        CallBack1 placestravelledimgcallBack,CallBack2 placestravelledimgcallBack2) {
        this.placesIHaveTravelleds = placesIHaveTravelleds;
        this.context = context;
        this.placestravelledimgcallBack=placestravelledimgcallBack;
        this.placestravelledimgcallBack2=placestravelledimgcallBack2;
    }
    /**
     * Looks up each row's views once, so later binds reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        SquareImageView img_placesihave_traveled_two;
        SquareImageView img_placesihave_traveled_one;
        TextView txt_places_i_have_travelled,txt_date_issused;
        LinearLayout places_travelled_layout;
        View view_placestravlled;
        public MyViewHolder(View view) {
            super(view);
            img_placesihave_traveled_two = view.findViewById(R.id.img_placesihave_traveled_two);
            img_placesihave_traveled_one = view.findViewById(R.id.img_placesihave_traveled_one);
            txt_places_i_have_travelled = view.findViewById(R.id.txt_places_i_have_travelled);
            txt_date_issused = view.findViewById(R.id.txt_date_issused);
            places_travelled_layout = view.findViewById(R.id.places_travelled_layout);
            view_placestravlled=view.findViewById(R.id.view_placestravlled);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.placeihavetravelled_adapter, parent, false);

        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final profilepojo.PlacesIHaveTravelled myList_Data=placesIHaveTravelleds.get(position);
        String  da = myList_Data.getVisitedDate();
        // A stored value in yyyy-MM-dd form is parsed and written again as a short month name and
        // a four-digit year, using the device's default locale.
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd");
        Date newDate= null;
        try {
            newDate = spf.parse(da);
            spf= new SimpleDateFormat("MMM yyyy");
            String date = spf.format(newDate);
            Log.i("TAG",date);
            shown_date = date;
        } catch (ParseException e) {
            // a date in another form is shown as it is stored
            shown_date = da;
        }

        // This local text shadows the text field, which stays untouched.
        String text = "Visited on "+shown_date;
        holder.txt_date_issused.setText(text);
        holder.txt_places_i_have_travelled.setText(myList_Data.getPlaceVisited());
        // The divider under a row is hidden only when the row is the last one shown.
        if (position +1  == getItemCount())
        {
            holder.view_placestravlled.setVisibility(View.GONE);
        }
        else {
            holder.view_placestravlled.setVisibility(View.VISIBLE);
        }
        // The preference helper is rebuilt on each bind. callplacestravelled reads the token and
        // student id from it, which works because a row is bound before its click listener can
        // fire.
        mySharedPreference = new MySharedPreference(context);

        holder.places_travelled_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a picture picked for another place must not carry over
                uploadstatus = 0;
                // The transparent window background lets the layout's own shape show instead of
                // the theme's dialog frame.
                places_travelled_dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                places_travelled_dialog.setContentView(R.layout.placestravelled_dialo);
                places_travelled_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                places_travelled_dialog.show();

                first_photo_name = places_travelled_dialog.findViewById(R.id.first_photo_name);
                second_photo_name = places_travelled_dialog.findViewById(R.id.second_photo_name);

                place_visited = places_travelled_dialog.findViewById(R.id.place_visited);
                visited_date = places_travelled_dialog.findViewById(R.id.visited_date);
                txt_save_volunteers=places_travelled_dialog.findViewById(R.id.txt_save_volunteers);
                LinearLayout btn_upload_placestravelled1=places_travelled_dialog.findViewById(R.id.btn_upload_placestravelled1);
                LinearLayout btn_upload_placestravelled2=places_travelled_dialog.findViewById(R.id.btn_upload_placestravelled2);
                ImageView imgclose_places=places_travelled_dialog.findViewById(R.id.img_close_places);

                // Both photo labels read "Image Updated" from the moment the dialog opens, whether
                // or not a new photo is picked.
                first_photo_name.setText("Image Updated");
                second_photo_name.setText("Image Updated");

                imgclose_places.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        places_travelled_dialog.dismiss();
                    }
                });

                btn_upload_placestravelled1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The crop result arrives in the host Activity, and the output is resized
                        // to 200 by 200 pixels with rotation and flipping turned off.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setActivityTitle("Image Upload")
                                .setAllowFlipping(false)
                                .setAllowRotation(false)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setCropMenuCropButtonTitle("Save")
                                .setRequestedSize(200, 200)
                                .start(context);
                        // This records which photo slots a crop was started for, and empties the
                        // slot's Session URI until the crop comes back. callplacestravelled reads
                        // both later to choose the session URI or the stored URL.
                        uploadstatus |= 1;
                        Session.getInstance().setPlaces_travelled_imageuri(null);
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
                        // Bit 2 marks the second slot. Pressing both buttons in one dialog leaves
                        // uploadstatus at 3, and the save tests each bit on its own.
                        uploadstatus |= 2;
                        Session.getInstance().setPlaces_travelled_imageuri2(null);
                        placestravelledimgcallBack.callplacestravelled(2);
                    }
                });
                // The form is prefilled with the raw server date string. s_date starts at the
                // row's own date and changes only when a new date is picked.
                visited_date.setText(placesIHaveTravelleds.get(position).getVisitedDate());
                s_date = placesIHaveTravelleds.get(position).getVisitedDate();
                place_visited.setText(placesIHaveTravelleds.get(position).getPlaceVisited());

                visited_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Set to 1 before the picker opens.
                        places_date = 1;
                        datepicker();
                    }
                });
                txt_save_volunteers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The id and the current photo URLs come from the row this dialog was
                        // opened for, found by the position captured at bind time.
                        int id = placesIHaveTravelleds.get(position).getId();
                        String first_photo = placesIHaveTravelleds.get(position).getFirstPhotoName();
                        String second_photo = placesIHaveTravelleds.get(position).getSecondPhotoName();
                        callplacestravelled(id,first_photo,second_photo);
                    }
                });
            }
        });

        // Loads the first photo from its stored URL into the row's thumbnail. The second is loaded
        // the same way at the end of the bind.
        Glide.with(context).load(myList_Data.getFirstPhotoName()).into(holder.img_placesihave_traveled_one);

        holder.img_placesihave_traveled_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a full-size view of the first photo, loaded again from the same URL, with
                // a close button that dismisses the dialog.
                ImageDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();

                ImageView image_View = ImageDialog.findViewById(R.id.image_View);
                ImageView close = ImageDialog.findViewById(R.id.close);

                Glide.with(context).load(myList_Data.getFirstPhotoName()).into(image_View);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDialog.dismiss();
                    }
                });
            }
        });
        // Same full-size view as above, for the second photo.
        holder.img_placesihave_traveled_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                ImageDialog.setContentView(R.layout.image_dialog_layout);
                ImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageDialog.show();

                ImageView image_View = ImageDialog.findViewById(R.id.image_View);
                ImageView close = ImageDialog.findViewById(R.id.close);

                Glide.with(context).load(myList_Data.getSecondPhotoName()).into(image_View);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDialog.dismiss();
                    }
                });
            }
        });

        Glide.with(context).load(myList_Data.getSecondPhotoName()).into(holder.img_placesihave_traveled_two);
    }
    @Override
    public int getItemCount() {

        // Shows the whole list when it holds three or fewer places, and otherwise only the first
        // three.
        if(placesIHaveTravelleds.size()>limit){
            return limit;
        }
        else{
            return placesIHaveTravelleds.size();
        }
    }
    /**
     * The argument is the slot, 1 or 2, whose crop was just started.
     */
    public interface CallBack1 {
        void callplacestravelled(int uploadstatus);
    }
    /**
     * Called only when the server answers with status "1", so the host can reload the places.
     */
    public interface CallBack2 {
        void callplacestravelled2();
    }
    private void datepicker() {
        // The picker opens on today's year, month and day, read from the device clock.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.PickerDialog,new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (places_date == 1) {
                        // The dialog shows the picked date as day-month-year without zero padding.
                        visited_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                    else {
                        visited_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                    // DatePicker months start at 0, so monthOfYear 2 becomes 3 and is padded to
                    // "03". A day of 5 becomes "05".
                    int month_s = monthOfYear + 1;
                    if (month_s < 10) {
                        month = "0" + month_s;
                    } else {
                        month = String.valueOf(month_s);
                    }
                    if (dayOfMonth < 10) {
                        day = "0" + dayOfMonth;
                    } else {
                        day = String.valueOf(dayOfMonth);
                    }
                    // With those values, s_date takes the form year-03-05, the yyyy-MM-dd form
                    // that the row's stored date uses.
                    s_date = year + "-" + month+ "-" +day;
                    Log.e("TAG", "TEST" + s_date);
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");

                    Date date = null;
                    try {
                        date = inputFormat.parse(s_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }, mYear, mMonth, mDay);
        // Dates after today cannot be picked. The picker opens on today's date.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Picks a source for each photo slot, turns each into a file part or null, adds the student
     * id, place, date and row id as text parts, and sends them with the bearer token. Every
     * response path dismisses both the progress dialog and the edit dialog.
     */
    private void callplacestravelled(int id, String first_photo_name, String second_photo_name) {

        String ids = Integer.toString(id);
        Uri u1,u2;
        // Each slot whose crop was started in this dialog and came back takes the cropped image
        // from Session; any other slot (none started, or the crop cancelled) sends its existing
        // photo URL. One save can replace both photos.
        if ((uploadstatus & 1) != 0 && Session.getInstance().getPlaces_travelled_imageuri() != null){
            u1 = Session.getInstance().getPlaces_travelled_imageuri();
        }
        else {
            // Uri.parse on the stored URL keeps only the URL's path part for getPath below, so the
            // upload reads a local file only if that path exists on the device.
            u1 = Uri.parse(first_photo_name);
        }

        if ((uploadstatus & 2) != 0 && Session.getInstance().getPlaces_travelled_imageuri2() != null) {
            u2 = Session.getInstance().getPlaces_travelled_imageuri2();
        }else {
            u2 = Uri.parse(second_photo_name);
        }

        // Both values come from the preference helper built in onBindViewHolder.
        String STUDENTTOKEN = mySharedPreference.getPreferenceString("TOKEN_ID");
        String STUDENTIDs = mySharedPreference.getPreferenceString("STUDENT_ID");

        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Requesting");
        progressDialog.show();

        File file1;
        // An empty path becomes File(""), whose length is 0, so that slot falls into the no-part
        // branch below.
        if (TextUtils.isEmpty(u1.getPath())){
            file1 = new File("");
        }else{
            file1 = new File(u1.getPath());
        }
        File file2;
        if (TextUtils.isEmpty(u2.getPath())){
            file2 = new File("");
        }else{
            file2 = new File(u2.getPath());
        }

        // File.length() returns 0 when the path names no existing file, so a slot whose path is a
        // server URL path normally sends no image part.
        long size1 = file1.length();
        long size2 = file2.length();
        // An unreadable or missing file sends no image part
        RequestBody requestBody1;
        if (size1==0) {
            requestBody1 = null;
        }else {
            requestBody1 = RequestBody.create(MediaType.parse("image/*"), file1);
        }

        RequestBody requestBody2;
        if (size2==0) {
            requestBody2 = null;
        }else {
            requestBody2 = RequestBody.create(MediaType.parse("image/*"), file2);
        }

        String PLACESVISITED = place_visited.getText().toString();
        Log.e("TAG", "PLACESVISITED" + PLACESVISITED);
        Log.e("TAG", "PLACESVISITED" + s_date);

        // Each text field is sent as its own plain-text part. s_date holds the row's stored date
        // unless a new one was picked.
        RequestBody id1 = RequestBody.create(MediaType.parse("text/plain"), STUDENTIDs);
        RequestBody placevisted = RequestBody.create(MediaType.parse("text/plain"), PLACESVISITED);
        RequestBody date = RequestBody.create(MediaType.parse("text/plain"), s_date);
        RequestBody id2 = RequestBody.create(MediaType.parse("text/plain"), ids);

        // Lenient Gson accepts a response body that strict parsing would reject, and a new
        // Retrofit client is built for every save.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(EndPoint.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Api api = retrofit.create(Api.class);

        // The token from preferences is sent as a Bearer authorization value. Its argument order
        // follows the Api method's signature.
        Call<CommonResponse> call = api.UpdatePlacesTravelled("Bearer " + STUDENTTOKEN, id1,
                requestBody1,requestBody2, placevisted,id2, date);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Log.e("TAG", "TESTING" + response.code());
                Log.e("TAG", "TESTING" + response.toString());
                // Only an HTTP success is read as a CommonResponse. Any other code shows a fixed
                // error message.
                if (response.isSuccessful()) {
                    CommonResponse responseObj = response.body();
                    Log.e("TAG", "TEST" + responseObj.getStatus());
                    // A status of "1" counts as saved and triggers CallBack2. Any other status
                    // shows the server's message and leaves the list as it is.
                    if (responseObj.getStatus().equals("1")) {
                        Toast.makeText(context, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        places_travelled_dialog.dismiss();
                        progressDialog.dismiss();
                        placestravelledimgcallBack2.callplacestravelled2();
                    } else {
                        progressDialog.dismiss();
                        places_travelled_dialog.dismiss();
                        Toast.makeText(context, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    places_travelled_dialog.dismiss();
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network or conversion failure shows the exception's message and closes both
                // dialogs, so the user must open the row again to retry.
                progressDialog.dismiss();
                places_travelled_dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}

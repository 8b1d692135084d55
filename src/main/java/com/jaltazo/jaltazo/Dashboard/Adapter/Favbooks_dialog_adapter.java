/*
 * Shows every favourite book in a RecyclerView, with no row limit and no divider handling, using
 * the same row layout and edit dialog as the capped list. Tapping a row opens the dialog filled
 * with that book's name and status; the spinner choice goes into the bookstatus field. Saving
 * sends name, status and book id, together with the token and student id from shared preferences,
 * through the Retrofit service. A reply with status "1" calls the owner's CallBack to reload.
 * Messages are shown through Global.Toast. The open dialog and its views are adapter fields, so
 * the most recent tap decides which dialog a reply dismisses.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Global.Global;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Retrofit.profilepojo.MyFavouriteBook;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Favbooks_dialog_adapter extends RecyclerView.Adapter<Favbooks_dialog_adapter.MyViewHolder> {


    MySharedPreference mySharedPreference;
    /**
     * Replaced in the constructor by the caller's list, which the adapter then reads directly.
     */
    ArrayList<MyFavouriteBook> myFavBookslist = new ArrayList<>();
    /**
     * bookstatus is the status sent on save. Each dialog seeds it and each spinner selection
     * rewrites it.
     */
    String hw_id, token, text, status, bookstatus;
    Context context;
    /**
     * Shared by all rows; a new tap overwrites it before any earlier reply arrives.
     */
    Dialog bookdialog;


    /**
     * Order matters: index 0 is chosen for "Reading Now" and index 1 for everything else.
     */
    String[] favbooksstatus = {"Reading Now", "Completed Reading"};
    ApiService apiService;
    EditText edt_book_name;
    Spinner edt_book_status;
    /**
     * Called without a null check when a save succeeds.
     */
    CallBack callBack;


    public Favbooks_dialog_adapter(ArrayList<MyFavouriteBook> myFavBookslist, Context context, CallBack callBack) {
        this.myFavBookslist = myFavBookslist;
        this.context = context;
        this.callBack=callBack;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the capped list, but no divider view is looked up here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_studentfavourite_adpater, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Every list index can reach this, because getItemCount returns the full size.
        MyFavouriteBook myList_Data = myFavBookslist.get(position);
        holder.reading_status.setText(myList_Data.getReadingStatus());
        holder.favbook_heading.setText(myList_Data.getBookName());

        // The click captures the book bound here, so its id is the one saved even if the name is
        // edited.
        holder.favbook_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bookdialog = new Dialog(context, R.style.AppBaseTheme);
                bookdialog.setContentView(R.layout.dialogbook);
                bookdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                bookdialog.show();
                edt_book_name = bookdialog.findViewById(R.id.edt_book_name);
                edt_book_status = bookdialog.findViewById(R.id.edt_book_status);
                RelativeLayout updatebook = bookdialog.findViewById(R.id.latyout_save);
                ImageView img_close = bookdialog.findViewById(R.id.img_close_book);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bookdialog.dismiss();
                    }
                });
                edt_book_name.setText(myList_Data.getBookName());
                // The spinner listener overwrites this value; leaving the spinner untouched sends
                // the stored status.
                bookstatus = myList_Data.getReadingStatus();
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, R.layout.spinner_fordialog, favbooksstatus);
                spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                edt_book_status.setAdapter(spinnerArrayAdapter);
                // A status other than "Reading Now" shows as "Completed Reading", and that entry
                // is what a later selection writes back.
                if (bookstatus.equals("Reading Now")) {
                    edt_book_status.setSelection(0);
                } else {
                    edt_book_status.setSelection(1);
                }
                edt_book_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        bookstatus = edt_book_status.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                updatebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Takes the current text of the field, not the name stored in the book.
                        String bookname = edt_book_name.getText().toString();
                        int book_id = myList_Data.getId();
                        callupdateAPI(bookname, bookstatus, book_id);
                    }
                });


            }
        });

    }

    @Override
    public int getItemCount() {
        // No cap: 10 books give 10 rows, and an empty list gives none.
        return myFavBookslist.size();
    }

    /**
     * Caches the three row views used in binding.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView reading_status, favbook_heading;
        LinearLayout favbook_1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            reading_status = itemView.findViewById(R.id.reading_status);
            favbook_heading = itemView.findViewById(R.id.favbook_heading);
            favbook_1 = itemView.findViewById(R.id.favbook_1);

        }
    }

    /**
     * The int id is turned into a string before it is passed to the request.
     */
    private void callupdateAPI(String bookname, String bookstatus, int hw_id) {
        String book_id = String.valueOf(hw_id);
        mySharedPreference = new MySharedPreference(context);
        // Read on every call, so a token stored after the adapter was built is still used.
        String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");

        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // The request carries the "Bearer " token header, student id, name, status and book id in
        // that order.
        Call<CommonResponse> call = apiService.updateMyFavouriteBooks("Bearer " + token, student_id, bookname, bookstatus, book_id);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    CommonResponse updatebooks = response.body();
                    // Only status "1" triggers the owner's reload. Any other status, HTTP error or
                    // network failure closes the dialog with a message that the save failed.
                    if (updatebooks.getStatus().equals("1")) {
                        bookdialog.dismiss();
                        Global.Toast(context, updatebooks.getMessage());
                        // Runs after the dialog is dismissed and the message is shown.
                        callBack.callbookstaus();


                    } else {
                        bookdialog.dismiss();
                        Global.Toast(context, updatebooks.getMessage());
                    }
                } else {
                    bookdialog.dismiss();
                    // For a non-2xx reply the body is ignored and a fixed message is shown.
                    Global.Toast(context, "Some error occurred...");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                bookdialog.dismiss();
                // For network or conversion failures the exception's message is shown.
                Global.Toast(context, t.getMessage());
            }
        });
    }

    /**
     * The owner implements this to reload its list after a successful update.
     */
    public interface CallBack {
        void callbookstaus();
    }
}

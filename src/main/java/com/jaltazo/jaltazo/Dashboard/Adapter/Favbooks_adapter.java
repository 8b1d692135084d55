/*
 * Lists a student's favourite books in a RecyclerView, at most three rows, each showing the title
 * and reading status. Tapping a row opens a full-screen dialog filled with that book's name and
 * status, where a spinner offers the two fixed statuses. Saving sends the edited name, the chosen
 * status and the book id to the Retrofit service, with a bearer token and student id read from
 * shared preferences. A reply with status "1" tells the owner through CallBack to reload. The
 * dialog, its input views and the chosen status are kept in adapter fields, so they always belong
 * to the most recently opened row.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class Favbooks_adapter extends RecyclerView.Adapter<Favbooks_adapter.MyViewHolder> {


    MySharedPreference mySharedPreference;
    /**
     * The constructor replaces this empty default with the caller's list, so the adapter reads
     * that same list object.
     */
    ArrayList<MyFavouriteBook> myFavBookslist = new ArrayList<>();
    /**
     * bookstatus holds the status for the open dialog. It starts as the row's saved status and is
     * overwritten each time the spinner reports a selection.
     */
    String hw_id, token, text, status, bookstatus;
    Context context;
    /**
     * One dialog reference serves every row. Each tap replaces it, and the save callbacks dismiss
     * whichever dialog it holds when the reply arrives.
     */
    Dialog bookdialog;

    /**
     * Upper bound on the rows shown; getItemCount never returns more than this.
     */
    private final int limit = 3;
    /**
     * Spinner entries. Index 0 and index 1 match the two setSelection branches in the row dialog.
     */
    String[] favbooksstatus = {"Reading Now", "Completed Reading"};
    ApiService apiService;
    EditText edt_book_name;
    Spinner edt_book_status;
    /**
     * Must be set before a save can succeed, because the success branch calls it without a check.
     */
    CallBack callBack;


    public Favbooks_adapter(ArrayList<MyFavouriteBook> myFavBookslist, Context context, CallBack callBack) {
        this.myFavBookslist = myFavBookslist;
        this.context = context;
        this.callBack=callBack;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_studentfavourite_adpater, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // position is below getItemCount, so it is at most 2 here and each row reads the matching
        // list entry.
        MyFavouriteBook myList_Data = myFavBookslist.get(position);
        holder.reading_status.setText(myList_Data.getReadingStatus());
        holder.favbook_heading.setText(myList_Data.getBookName());
        Log.e("TAG", "TEST"+position+"::"+myFavBookslist.size());
        // The divider is hidden only under the last row shown. With 5 books and 3 rows, the
        // third row has none.
        if ((position+1)==getItemCount())
        {
            holder.view_fav_books.setVisibility(View.GONE);
        }
        else
        {
            holder.view_fav_books.setVisibility(View.VISIBLE);
        }

        // The listener captures myList_Data, so the dialog edits the book bound to this row when
        // the listener was set.
        holder.favbook_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bookdialog = new Dialog(context, R.style.AppBaseTheme);
                bookdialog.setContentView(R.layout.dialogbook);
                // A transparent window background leaves the dialog layout's own drawing as the
                // only visible background.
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
                // Seeding bookstatus with the stored value means a save without touching the
                // spinner sends the original status.
                bookstatus = myList_Data.getReadingStatus();
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, R.layout.spinner_fordialog, favbooksstatus);
                spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_msgitem);
                edt_book_status.setAdapter(spinnerArrayAdapter);
                // Any status other than "Reading Now" selects index 1, "Completed Reading".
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
                        // The name is read at click time, so typed edits are sent. The id comes
                        // from the bound book, not from the dialog.
                        String bookname = edt_book_name.getText().toString();
                        int book_id = myList_Data.getId();
                        callupdateAPI(bookname, bookstatus, book_id);
                    }
                });


            }
        });

    }

    // Only the first few books are shown
    @Override
    public int getItemCount() {
        // With 5 books this returns 3; with 2 books it returns 2; an empty list returns 0 and
        // nothing is bound.
        if (myFavBookslist.size() > limit) {
            return limit;
        } else {
            return myFavBookslist.size();
        }
    }

    /**
     * Holds the four row views, looked up once for each inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View view_fav_books;

        public TextView reading_status, favbook_heading;
        LinearLayout favbook_1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            reading_status = itemView.findViewById(R.id.reading_status);
            favbook_heading = itemView.findViewById(R.id.favbook_heading);
            favbook_1 = itemView.findViewById(R.id.favbook_1);
            view_fav_books =itemView.findViewById(R.id.view_fav_books);

        }
    }

    /**
     * hw_id here is the book id and is sent as a string.
     */
    private void callupdateAPI(String bookname, String bookstatus, int hw_id) {
        String book_id = String.valueOf(hw_id);
        // Token and student id are read again on every save, so the values stored at that moment
        // are sent.
        mySharedPreference = new MySharedPreference(context);
        String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        String student_id = mySharedPreference.getPreferenceString("STUDENT_ID");

        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // The authorization value is "Bearer " followed by the stored token.
        Call<CommonResponse> call = apiService.updateMyFavouriteBooks("Bearer " + token, student_id, bookname, bookstatus, book_id);
        // enqueue runs the request in the background; Retrofit on Android delivers the callbacks
        // on the main thread, where the dialog and toasts are handled.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.isSuccessful()) {
                    CommonResponse updatebooks = response.body();
                    // Only status "1" counts as success. It closes the dialog, shows the server
                    // message and asks the owner to reload. Other statuses, HTTP errors and
                    // network failures close the dialog with a message that the save failed.
                    if (updatebooks.getStatus().equals("1")) {
                        bookdialog.dismiss();
                        Toast.makeText(context, updatebooks.getMessage(), Toast.LENGTH_SHORT).show();
                        callBack.callbookstaus();


                    } else {
                        bookdialog.dismiss();
                        Toast.makeText(context, updatebooks.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    bookdialog.dismiss();
                    // For a non-2xx reply the body is not read and a fixed message is shown.
                    Toast.makeText(context, "Some error occurred...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                bookdialog.dismiss();
                // Shows the exception message for network or conversion failures.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Implemented by the list's owner; its single method runs after a successful save.
     */
    public interface CallBack {
        void callbookstaus();
    }
}

/*
 * Shows at most three favourite idioms in rows with dividers between them and lets the user edit
 * one in a dialog. Tapping a row opens a dialog filled with that idiom. Save closes the dialog and
 * sends the new text and the idiom's id to updateMyFavouriteIdoms, along with the token and
 * STUDENT_ID read from MySharedPreference. The server's message is shown as a toast, and only a
 * reply with status "1" calls CallBack. The dialog and its text field are fields shared by all
 * rows and are replaced each time a row is tapped.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Retrofit.profilepojo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavIdoms_adapter extends RecyclerView.Adapter<FavIdoms_adapter.MyViewHolder> {
    ArrayList<profilepojo.MyFavouriteIdoms> myFavIdomslist = new ArrayList<>();
    Context context;
    MySharedPreference mySharedPreference;
    String token,hw_id,text,status;
    ApiService apiService;
    /**
     * Set on each row tap and read later by the save handler and the network callbacks, so they
     * refer to the most recently opened dialog.
     */
    Dialog dialog;
    EditText edt_name;
    /**
     * Upper bound on visible rows; getItemCount never returns more than this.
     */
    private final int limit =3;
    CallBack callBack;

    public FavIdoms_adapter(ArrayList<profilepojo.MyFavouriteIdoms> myFavIdomslist, Context context,CallBack callBack) {
        this.myFavIdomslist = myFavIdomslist;
        this.context = context;
        this.callBack = callBack;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_idoms, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_idom_fav;
        LinearLayout fav_idoms_layout;
        /**
         * Divider under the row, hidden on the last visible row.
         */
        View view_layout20;

        public MyViewHolder(View view) {
            super(view);
            txt_idom_fav = view.findViewById(R.id.txt_idom_fav);
            fav_idoms_layout = view.findViewById(R.id.fav_idoms_layout);
            view_layout20 = view.findViewById(R.id.view_layout20);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final profilepojo.MyFavouriteIdoms myList_Data = myFavIdomslist.get(position);


        holder.txt_idom_fav.setText(myList_Data.getFavourite_idoms());

        Log.e("TAG", "FAVOURITEIDOMS" + myFavIdomslist.size());

        // The check uses the capped count, not the full list size. With 5 idioms, rows 1 to 3
        // are shown and the third has no divider.
        int pos = position+1;

        // no divider after the last item
        if (pos == getItemCount()) {

            holder.view_layout20.setVisibility(View.GONE);


        } else {

            holder.view_layout20.setVisibility(View.VISIBLE);


        }
        // Set on every bind and capturing this row's myList_Data, so the dialog edits the idiom at
        // the bound position.
        holder.fav_idoms_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.hobbiessandskills);

                // A transparent window background means only the layout's own drawing shows around
                // the dialog content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.show();
                edt_name = dialog.findViewById(R.id.edt_hobbies_skills);
                // The hint only shows if the user clears the field; the current text is filled in
                // below.
                edt_name.setHint("Type Idioms");


                ImageView img_close = dialog.findViewById(R.id.img_close_hobbiess);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();


                    }
                });

                edt_name.setText(myList_Data.getFavourite_idoms());
                RelativeLayout txt_save = dialog.findViewById(R.id.txt_save);
                txt_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request is sent; the later dismiss calls in
                        // the callbacks do nothing to a dialog that is no longer showing.
                        dialog.dismiss();

                        String name = edt_name.getText().toString();
                        // The id tells the server which stored idiom record to replace.
                        int id = myList_Data.getId();

                        callupdatefavidomsapi(name,id);

                    }
                });


            }
        });



    }

    @Override
    public int getItemCount() {

        // Examples: 5 idioms give 3 rows, 2 give 2, and an empty list gives 0.
        if(myFavIdomslist.size()>limit)
        {
            return limit;
        }else
        {
            return myFavIdomslist.size();

        }
    }

    /**
     * Sends the update with Retrofit's enqueue, so the request runs in the background and the
     * callbacks come back on Android's main thread, where toasts and dialogs can be used.
     */
    private void callupdatefavidomsapi(String idiom, int id) {

        String idiomid=String.valueOf(id);

        // Token and student id are read when the request is made, so the child currently stored as
        // STUDENT_ID is the one whose idiom is updated.
        mySharedPreference = new MySharedPreference(context);
        final String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        final String studentid = mySharedPreference.getPreferenceString("STUDENT_ID");

        apiService =  RetrofitSingleton.creaservice(ApiService.class);


        // The token goes in as a "Bearer " authorization value; the id is sent as the string made
        // above.
        Call<CommonResponse> call = apiService.updateMyFavouriteIdoms("Bearer " + token,studentid,idiom,idiomid);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                if (response.isSuccessful()) {

                    CommonResponse commonResponse = response.body();

                    String status = commonResponse.getStatus();

                    // Only status "1" tells the owner to reload. Any other status, a non-2xx reply
                    // or a network failure shows that the save failed.
                    if (status.equals("1")) {

                        dialog.dismiss();
                        Toast.makeText(context,commonResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        callBack.callfavidomsstatus();
                    } else {

                        dialog.dismiss();
                        Toast.makeText(context,commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // A non-2xx reply body is not parsed, so a generic message is shown instead.
                    dialog.dismiss();
                    Toast.makeText(context,"Some error occurred...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {



                dialog.dismiss();
                // Network or response-conversion errors arrive here, and the throwable's message
                // is shown.
                Toast.makeText(context,t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });




    }
    /**
     * Called only after a successful reply whose status is "1".
     */
    public interface CallBack
    {
        void callfavidomsstatus();

    }


}

/*
 * Lists every favourite idiom, with no row limit and no dividers, and lets the user edit one in a
 * dialog. Tapping a row opens a dialog filled with that idiom. Save closes the dialog and sends
 * the text and the idiom's id to updateMyFavouriteIdoms, using the bearer token and STUDENT_ID
 * from MySharedPreference. The server's message is shown as a toast, and only status "1" calls
 * CallBack. The dialog and text field are shared fields that each row tap replaces.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class FavIdoms_dialog_adapter extends RecyclerView.Adapter<FavIdoms_dialog_adapter.MyViewHolder> {
    ArrayList<profilepojo.MyFavouriteIdoms> myFavIdomslist = new ArrayList<>();
    Context context;
    MySharedPreference mySharedPreference;
    String token,hw_id,text,status;
    ApiService apiService;
    /**
     * Assigned on each row tap; the save handler and the network callbacks use whichever dialog
     * was opened last.
     */
    Dialog dialog;
    EditText edt_name;
    CallBack callBack;

    public FavIdoms_dialog_adapter(ArrayList<profilepojo.MyFavouriteIdoms> myFavIdomslist, Context context,CallBack callBack) {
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

        public MyViewHolder(View view) {
            super(view);
            txt_idom_fav = view.findViewById(R.id.txt_idom_fav);
            fav_idoms_layout = view.findViewById(R.id.fav_idoms_layout);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final profilepojo.MyFavouriteIdoms myList_Data = myFavIdomslist.get(position);


        holder.txt_idom_fav.setText(myList_Data.getFavourite_idoms());

        // Attached on every bind and capturing this row's item, so Save sends that item's id.
        holder.fav_idoms_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.hobbiessandskills);

                // Transparent window background, so only the layout's own drawing is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.show();
                edt_name = dialog.findViewById(R.id.edt_hobbies_skills);
                // The field starts with the current idiom; no hint is set here.
                edt_name.setText(myList_Data.getFavourite_idoms());
                RelativeLayout txt_save = dialog.findViewById(R.id.txt_save);

                ImageView img_close = dialog.findViewById(R.id.img_close_hobbiess);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();


                    }
                });

                txt_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closed before the request; the dismiss calls in the callbacks have no
                        // effect on a dialog that is no longer showing.
                        dialog.dismiss();

                        String name = edt_name.getText().toString();
                        // The server uses this id to find which idiom record to overwrite.
                        int id = myList_Data.getId();

                        callupdatefavidomsapi(name,id);


                    }
                });


            }
        });



    }

    @Override
    public int getItemCount() {

        // Every item in the list is shown, unlike the three-row cap in FavIdoms_adapter.
        return myFavIdomslist.size();
    }
    /**
     * Runs the request asynchronously with enqueue; Retrofit on Android delivers the callbacks on
     * the main thread, so they can show toasts and dismiss the dialog.
     */
    private void callupdatefavidomsapi(String idiom, int id) {

        String idiomid=String.valueOf(id);

        mySharedPreference = new MySharedPreference(context);
        final String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        // Read at call time, so the update goes to whichever child STUDENT_ID names at that
        // moment.
        final String studentid = mySharedPreference.getPreferenceString("STUDENT_ID");

        apiService =  RetrofitSingleton.creaservice(ApiService.class);


        // Authorization is sent as "Bearer " plus the stored token, and the idiom id as a string.
        Call<CommonResponse> call = apiService.updateMyFavouriteIdoms("Bearer " + token,studentid,idiom,idiomid);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                if (response.isSuccessful()) {

                    CommonResponse commonResponse = response.body();

                    String status = commonResponse.getStatus();

                    // Only status "1" triggers the owner's reload. Other statuses, non-2xx replies
                    // and failures show that the save failed.
                    if (status.equals("1")) {

                        dialog.dismiss();
                        Toast.makeText(context,commonResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        callBack.callfavidomsstatus();
                    } else {

                        dialog.dismiss();
                        Toast.makeText(context,commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // For a non-2xx reply the body is not read, and a fixed error text is shown
                    // instead.
                    dialog.dismiss();
                    Toast.makeText(context,"Some error occurred...", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {



                // Covers network and conversion errors; the toast shows the throwable's message.
                dialog.dismiss();
                Toast.makeText(context,t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });




    }
    /**
     * Called only after a successful reply with status "1".
     */
    public interface CallBack
    {
        void callfavidomsstatus();

    }


}

/*
 * Shows a student's skills and hobbies as a list of at most four rows and lets each row be edited.
 * Tapping a row opens a dialog prefilled with that name; saving non-empty text calls
 * CallupdatehobbiessApi, which posts the new name with the row's id, the bearer token and the
 * student id read from shared preferences. The fields dialog, edt_name and pd are shared by all
 * rows and replaced on each tap or save. The network callback therefore dismisses whichever edit
 * dialog was opened last, and a row must be tapped before a save can run. After a status of "1",
 * the host is told through CallBack so it can reload the list.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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

public class Skills_Hobbiess_adapter extends RecyclerView.Adapter<Skills_Hobbiess_adapter.MyViewHolder>{
    /**
     * Caps how many rows the list reports: getItemCount returns the smaller of the list size and
     * this value, so a list of 7 items shows only positions 0 to 3.
     */
    private final int limit = 4;

    /**
     * Holds the caller's list by reference, so the initial empty list is replaced in the
     * constructor and later changes by the caller show up on the next bind.
     */
    ArrayList<profilepojo.MySkillsAndHobby> mySkillsAndHobbieslist = new ArrayList<>();
    Context context;
    /**
     * Host hook, called only after the server confirms an update with status "1".
     */
    CallBack callBack;
    MySharedPreference mySharedPreference;
    ApiService apiService;
    /**
     * Progress dialog, recreated on each save and dismissed by whichever network callback runs.
     */
    ProgressDialog pd;
    String text;
    String token;
    String status;
    String hw_id;
    /**
     * Single edit field and dialog shared by every row: each tap overwrites both, and the save
     * listener reads the text from whichever dialog opened last.
     */
    EditText edt_name;
    Dialog dialog;


    public Skills_Hobbiess_adapter(ArrayList<profilepojo.MySkillsAndHobby> mySkillsAndHobbieslist, Context context, CallBack callBack) {
        this.mySkillsAndHobbieslist = mySkillsAndHobbieslist;
        this.context = context;
        this.callBack = callBack;
    }
    /**
     * Caches the name label and the clickable row container so binding does not look them up
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_hobbies_skills;
        LinearLayout layout_hobbiess;

        public MyViewHolder(View view) {
            super(view);

            txt_hobbies_skills = view.findViewById(R.id.txt_hobbies_skills);
            layout_hobbiess = view.findViewById(R.id.layout_hobbiess);

        }
    }

    @Override
    public Skills_Hobbiess_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_studenthobbiess_skills_adpater, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Skills_Hobbiess_adapter.MyViewHolder holder, final int position) {
               // The position is captured as final, so the save listener later reads the list
               // again at this same index to get the id to send.
               final profilepojo.MySkillsAndHobby myList_Data = mySkillsAndHobbieslist.get(position);
               holder.txt_hobbies_skills.setText(myList_Data.getSkillHobbiesName());
               // Each bind replaces the row's click listener, so a recycled row edits the item it
               // currently shows.
               holder.layout_hobbiess.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {

                       // A new dialog is built on every tap instead of reusing the last one.
                       dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                       dialog.setContentView(R.layout.hobbiessandskills);
                       // The transparent window background lets the layout's own background show.
                       dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                       dialog.show();

                       ImageView close = dialog.findViewById(R.id.img_close_hobbiess);
                       close.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {

                               dialog.dismiss();
                           }
                       });
                       edt_name = dialog.findViewById(R.id.edt_hobbies_skills);
                       // Prefills the editor with the current name so the user edits rather than
                       // retypes it.
                       edt_name.setText(myList_Data.getSkillHobbiesName());

                       RelativeLayout txt_save = dialog.findViewById(R.id.txt_save);
                       txt_save.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                               String name  = edt_name.getText().toString();
                               // Every check here amounts to an empty string test, because
                               // getText().toString() does not return null; whitespace such as " "
                               // is not caught and is sent as is.
                               if(name.equals("")||name.equals(null)||name.isEmpty()
                               || TextUtils.isEmpty(name)){
                                   Toast.makeText(context,"Please type hobbies and skills",Toast.LENGTH_SHORT).show();
                               }else {

                                   // The id comes from the list as it is at save time, at the
                                   // index captured when the row was bound.
                                   int StudenthobbiessID = mySkillsAndHobbieslist.get(position).getId();
                                   CallupdatehobbiessApi(name,StudenthobbiessID);

                               }
                           }
                       });

                   }
               });



    }

    @Override
    public int getItemCount() {
        Log.e("TAG", "TEST" + mySkillsAndHobbieslist.size());
        // Example: size 2 gives 2, size 4 gives 4, size 9 gives 4.
        if (mySkillsAndHobbieslist.size() > limit)
            return limit;
        else
            return mySkillsAndHobbieslist.size();
    }


    /**
     * Reads the auth token and student id from shared preferences, shows a progress dialog, then
     * sends the update asynchronously. skillID is sent as the item's id in string form.
     */
    private void CallupdatehobbiessApi(String skill, int skillID) {

        mySharedPreference = new MySharedPreference(context);
        String token = mySharedPreference.getPreferenceString("TOKEN_ID");
        // The endpoint takes the id as text, so 12 is sent as "12".
        String  StudenthobbiessID = String.valueOf(skillID);
        String student_idd = mySharedPreference.getPreferenceString("STUDENT_ID");
        Log.e("TAG","StudentID" + student_idd);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        pd = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        pd.setMessage("Loading...");
        pd.show();
        // The token is sent with the "Bearer " scheme prefix in the authorization argument.
        String authtoken = "Bearer " + token;
        // The request runs asynchronously; on Android, Retrofit runs these callbacks on the main
        // thread, so they can touch the dialogs and toasts directly.
        apiService.updateMySkillsAndHobbies(authtoken,student_idd,skill,StudenthobbiessID).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The host refresh happens only for a successful HTTP response whose status is
                // "1". Every other outcome, including a network failure, closes both dialogs with a
                // message that the save failed.
                if (response.isSuccessful()) {
                    pd.dismiss();
                    CommonResponse rsp = response.body();
                    if (rsp.getStatus().equals("1")) {
                     dialog.dismiss();
                        Toast.makeText(context,rsp.getMessage(),Toast.LENGTH_SHORT).show();
                        // Called after the edit dialog closes so the host can reload and show the
                        // new name.
                        callBack.callbookstaus();

                    }else {
                        pd.dismiss();
                        dialog.dismiss();
                        Toast.makeText(context,rsp.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                }else {
                    pd.dismiss();
                    dialog.dismiss();
                    Toast.makeText(context,"Some error occurred...",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A network or parsing failure closes both dialogs and shows the throwable's
                // message.
                dialog.dismiss();
                pd.dismiss();
                Toast.makeText(context,t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Implemented by the host screen; its single method is called after a confirmed update.
     */
    public interface CallBack {
        void callbookstaus();

    }

}

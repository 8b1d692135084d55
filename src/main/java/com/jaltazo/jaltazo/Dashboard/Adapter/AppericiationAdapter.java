/*
 * Shows a list of appreciation messages from school in a RecyclerView, one row per entry.
 * onCreateViewHolder inflates the row layout, MyViewHolder looks up its three text views once, and
 * onBindViewHolder copies the entry's description, teacher name and job title into them. The list
 * given to the constructor is kept as the same object, so the row count follows it.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.profilepojo;

import java.util.ArrayList;

public class AppericiationAdapter extends RecyclerView.Adapter<AppericiationAdapter.MyViewHolder> {
    ProgressDialog progressDialog;

    Dialog dialog;
    private int mDay;
    private int mMonth;
    private int mYear;

    TextView txt_issused_date, txt_image_upload;
    EditText edt_prgm_heading, edt_company_name;
    String status, token, s_date, day, month, hw_id, text;
    int places_date;
    MySharedPreference mySharedPreference;
    ArrayList<profilepojo.AppreciationMessageFromSchool> myAppreciationslist = new ArrayList<>();
    Activity context;
    int uploadstatus;
    ApiService apiService;

    /**
     * The passed list replaces the empty list made by the field initializer. A null list would
     * make getItemCount throw NullPointerException, and later changes to the caller's list only
     * show after the adapter is notified.
     */
    public AppericiationAdapter(ArrayList<profilepojo.AppreciationMessageFromSchool> myAppreciationslist, Activity context) {
        this.myAppreciationslist = myAppreciationslist;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_apperication_adpater, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The RecyclerView only asks for positions from 0 to getItemCount() minus one, so this get
        // stays in range as long as the list is not changed without a notification.
        profilepojo.AppreciationMessageFromSchool apperication = myAppreciationslist.get(position);
        mySharedPreference = new MySharedPreference(context);
        holder.txt_appericiation_msg.setText(apperication.getDescription());
        holder.txt_appericiation_name.setText(apperication.getTeacherName());
        holder.txt_appericiation_postion.setText(apperication.getJobTitle());

    }

    @Override
    public int getItemCount() {
        return myAppreciationslist.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; the view lookups run once per row view
     * here rather than on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_appericiation_msg, txt_appericiation_name, txt_appericiation_postion;

        public MyViewHolder(View view) {
            super(view);

            txt_appericiation_msg = view.findViewById(R.id.txt_appericiation_msg);
            txt_appericiation_name = view.findViewById(R.id.txt_appericiation_name);
            txt_appericiation_postion = view.findViewById(R.id.txt_appericiation_postion);

        }
    }
}

/*
 * Lists leave applications in the shared homework row layout hw_reg_sub_adpater. Each row is bound
 * only from the LeaveDetails.Message at its position: the reason as description, a fixed "Leave
 * Applied" title, the leave date shown as abbreviated month and day, and a status badge chosen by
 * status id. The adapter keeps the list object passed to its constructor and makes no network
 * calls while binding.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.LeaveDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.MyViewHolder> {
    Context context;
    String token;
    ApiService apiService;
    String text;
    MySharedPreference mySharedPreference;
    String status;
    String hw_id;
    /**
     * The constructor replaces this initial list with the caller's list.
     */
    List<LeaveDetails.Message> messageArrayList=new ArrayList<>();

    public LeaveAdapter(List<LeaveDetails.Message> messageArrayList, Context context) {
        this.messageArrayList = messageArrayList;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public TextView title, textcount;
        public TextView time_scheduled,  status_hw;
        RelativeLayout document_layout;
        LinearLayout main_layout,countbox;

        public MyViewHolder(View view) {
            super(view);
            description = view.findViewById(R.id.description);
            title = view.findViewById(R.id.title_hw);
            time_scheduled = view.findViewById(R.id.date_till_hw);
            textcount= view.findViewById(R.id.textcount);
            document_layout=view.findViewById(R.id.document_layout);

            main_layout=view.findViewById(R.id.main_layout);
            status_hw=view.findViewById(R.id.status_hw);
            countbox=view.findViewById(R.id.countbox);
        }
    }

    @Override
    public LeaveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hw_reg_sub_adpater, parent, false);
        return new LeaveAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final LeaveAdapter.MyViewHolder holder, final int position) {


        holder.description.setText(messageArrayList.get(position).getReason());
        holder.title.setText("Leave Applied");

        // The count box that the shared layout provides is hidden on every leave row.
        holder.countbox.setVisibility(View.GONE);

        mySharedPreference=new MySharedPreference(context);

        String leavedateget = messageArrayList.get(position).getLeaveDate();
        // Converts a year-month-day string into a short form such as a three-letter month followed
        // by the two-digit day, for example "Mar 05".
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("MMM dd");
        Date date = null;
        try {
            date = format1.parse(leavedateget);
        } catch (ParseException e) {
        }
        String dateApplied = format2.format(date);
        text = "Date applied:" + dateApplied;
        holder.time_scheduled.setText(text);

        int statusid = messageArrayList.get(position).getStatusId();
        String statusname = messageArrayList.get(position).getStatusName();


        // The status id selects the badge. 25 shows the fixed text "Leave Requested". 26, 27 and
        // 28 show the server's status name. 25 and 26 share the review color, 27 uses the
        // rehomework color and 28 uses green. Any other id leaves the badge text and color that
        // the recycled holder already had.
        if(statusid==25){

            holder.status_hw.setText("Leave Requested");
            holder.status_hw.setBackgroundResource(R.color.review_color);

        }else  if(statusid==26){

              holder.status_hw.setText(statusname);
              holder.status_hw.setBackgroundResource(R.color.review_color);

        }else  if(statusid==27){

            holder.status_hw.setText(statusname);
            holder.status_hw.setBackgroundResource(R.color.rehomework_color);

        }else  if(statusid==28){

            holder.status_hw.setText(statusname);
            holder.status_hw.setBackgroundResource(R.color.green_color);

        }





    }
    
    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }
}

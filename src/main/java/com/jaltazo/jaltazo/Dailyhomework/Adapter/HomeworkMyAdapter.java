/*
 * Lists the homework entries of one subject. Each row shows the description, heading, a 1-based
 * number, the due date reformatted from yyyy-MM-dd to "MMM dd", and a status badge. The badge
 * colour and text come from the understood flag and current_status_id. Tapping a row puts the
 * entry's uploads and homework id into the Session singleton, then starts HwDescription for result
 * (request code 10) with the entry's details as extras. The shared completedtext field is
 * overwritten on every bind and every tap.
 */
package com.jaltazo.jaltazo.Dailyhomework.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Dailyhomework.HwDescription;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectWiseHomeWorkDetails;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Sessions.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkMyAdapter extends RecyclerView.Adapter<HomeworkMyAdapter.MyViewHolder> {
    /**
     * Callback with a single method that takes a string; the adapter keeps a field of this type
     * but never assigns it.
     */
    interface CallBack {
        public void callgetreadhw(String mylistdata);
    }

    String status;
    String hw_id;
    private List<SubjectWiseHomeWorkDetails.HomeworkDetail> myListData;
    Context context;
    String token;
    MySharedPreference mySharedPreference;
    String completedtext = "";
    /**
     * Replaced by the tapped entry's upload list on each click before it is handed to Session.
     */
    ArrayList<SubjectWiseHomeWorkDetails.HomeworkDetail.HomeworkUpload> homeworkUploads =new ArrayList<>();
    ApiService apiService;
    CallBack callBack;
    /**
     * Keeps the caller's list itself, so later changes to that list show up after a notify call.
     */
    public HomeworkMyAdapter(List<SubjectWiseHomeWorkDetails.HomeworkDetail> myListData, Context context) {
        this.myListData = myListData;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.hw_reg_sub_adpater, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final SubjectWiseHomeWorkDetails.HomeworkDetail myList_Data = this.myListData.get(position);
        // Due date string, expected in yyyy-MM-dd form for the parse below.
        final String time_endingscheduled  = myListData.get(position).getSubmissionDate();

        int home=myList_Data.getHomeworkUpload().size();
        int urlattach=	myList_Data.getHomeworkUpload().size();
        holder.description.setText(myListData.get(position).getDescription());

        holder.title.setText(myListData.get(position).getHeading());
        // Row numbers start at one: position 0 shows "1" and position 4 shows "5".
        String counthmw=String.valueOf(position+1);
        holder.textcount.setText(counthmw);
        // A new preference helper is built on every bind with the adapter's context.
        mySharedPreference=new MySharedPreference(context);
        SimpleDateFormat dayfromat = new SimpleDateFormat("yyyy-MM-dd");
        // "MMM dd" gives the short month name followed by a two-digit day.
        SimpleDateFormat monthformat = new SimpleDateFormat("MMM dd");
        Date date = null;
        try {
            // If parsing fails, the exception is swallowed and date stays null, so the format call
            // below receives null.
            date = dayfromat.parse(time_endingscheduled);
        } catch (ParseException e) {
        }

        String monthSubstring = monthformat.format(date);
        // Stored in the shared field, so it holds the text of the row bound or tapped most
        // recently.
        completedtext = "Last Date to Complete the work:" + monthSubstring ;
        Log.e("TAG", "ADPTERCompleted" + completedtext);
        holder.time_scheduled.setText(completedtext);

        final String current_status_id = myListData.get(position).getCurrent_status_id();
        Log.e("TAG", "ADPTERCompleted" + current_status_id);
        // Both the understood flag and current_status_id must be non-null, since equals is called
        // on them. When the flag is "1", ids 22, 23 and 24 get green, rehomework and review
        // backgrounds with the server's status text. Any other id, such as "18", shows "Not
        // Understood" on the rehomework colour.
        if(myListData.get(position).getHomeworkUnderstand().equals("1"))
        {
            if(current_status_id.equals("22"))
            {
                holder.status_hw.setVisibility(View.VISIBLE);
                holder.status_hw.setBackgroundResource(R.color.green_color);
                holder.status_hw.setText(myListData.get(position).getCurrent_status());
            }
            else if(current_status_id.equals("23"))
            {
                holder.status_hw.setVisibility(View.VISIBLE);
                holder.status_hw.setBackgroundResource(R.color.rehomework_color);
                holder.status_hw.setText(myListData.get(position).getCurrent_status());
            }
            else if(current_status_id.equals("24"))
            {
                holder.status_hw.setVisibility(View.VISIBLE);
                holder.status_hw.setBackgroundResource(R.color.review_color);
                holder.status_hw.setText(myListData.get(position).getCurrent_status());
            }
            else
            {
                holder.status_hw.setVisibility(View.VISIBLE);

                holder.status_hw.setBackgroundResource(R.color.rehomework_color);

                holder.status_hw.setText("Not Understood");
            }

        }
        else
        {
            // With the flag not "1", ids 22, 23 and 24 show the badge with their colour and id 18
            // hides it. Other ids change neither visibility nor background, so a recycled row
            // keeps its earlier look.
            if(current_status_id.equals("22"))
            {
                holder.status_hw.setVisibility(View.VISIBLE);
                holder.status_hw.setBackgroundResource(R.color.green_color);

            }else if(current_status_id.equals("23"))
            {
                holder.status_hw.setVisibility(View.VISIBLE);
                holder.status_hw.setBackgroundResource(R.color.rehomework_color);

            }else if(current_status_id.equals("24"))
            {
                holder.status_hw.setVisibility(View.VISIBLE);
                holder.status_hw.setBackgroundResource(R.color.review_color);

            }else if(current_status_id.equals("18"))
            {
                holder.status_hw.setVisibility(View.GONE);

            }
            // Sets the server's status text in every case of this branch, even when id 18 has
            // hidden the badge.
            holder.status_hw.setText(myListData.get(position).getCurrent_status());

        }

        // The listener reads from the entry captured at bind time, so it reports that entry even
        // if the list changes later.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the uploads in Session rather than in the intent; HwDescription must read
                // them from there.
                homeworkUploads = myList_Data.getHomeworkUpload();
                Session.getInstance().setHomeworkUploads(homeworkUploads);
                final String status = myList_Data.getFeedback_status();
                final String current_status_id = myList_Data.getCurrent_status_id();
                final String statusmsg = myList_Data.getCurrent_status();
                final String stafffeedback = myList_Data.getStaffFeedback();

                // Rebuilds the due date text exactly as in bind, with the same null result if
                // parsing fails.
                final String time_endingscheduled = myList_Data.getSubmissionDate();
                SimpleDateFormat dayfromat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat monthformat = new SimpleDateFormat("MMM dd");

                Date date = null;
                try {
                    date = dayfromat.parse(time_endingscheduled);
                } catch (ParseException e) {
                }
                String monthSubstring = monthformat.format(date);
                completedtext = "Last Date to Complete the work:" + monthSubstring;
                Log.e("TAG", "AdapterCOMPLETED2" + completedtext);

                // Session also gets the homework id, in addition to the "hwid" extra below.
                Session.getInstance().setHwid(myListData.get(position).getHomeworkId());
                // The adapter's context must be an Activity, because the intent is started by
                // casting to one. The result comes back to that activity's onActivityResult with
                // request code 10.
                Intent intent = new Intent(context, HwDescription.class);
                intent.putExtra("heading", myListData.get(position).getHeading());
                intent.putExtra("Description", myListData.get(position).getDescription());
                intent.putExtra("hwid", myListData.get(position).getHomeworkId());
                intent.putExtra("subid", myListData.get(position).getSubject());
                intent.putExtra("timedate", completedtext);
                intent.putExtra("status", status);
                intent.putExtra("statusmsg", statusmsg);
                intent.putExtra("status_id", current_status_id);
                intent.putExtra("stafffeedback", stafffeedback);
                ((Activity)context).startActivityForResult(intent, 10);

            }
        });


    }

    @Override
    public int getItemCount() {
        return myListData.size();
    }


    /**
     * Caches the row's text views and layouts; main_layout is the tap target set up in bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView description,title,time_scheduled,textcount,status_hw;
        LinearLayout leftlayout;
        RelativeLayout document_layout;
        LinearLayout main_layout;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.description);
            title = itemView.findViewById(R.id.title_hw);
            time_scheduled = itemView.findViewById(R.id.date_till_hw);
            textcount=itemView.findViewById(R.id.textcount);
            document_layout=itemView.findViewById(R.id.document_layout);
            main_layout=itemView.findViewById(R.id.main_layout);
            status_hw=itemView.findViewById(R.id.status_hw);

        }

    }
    
}

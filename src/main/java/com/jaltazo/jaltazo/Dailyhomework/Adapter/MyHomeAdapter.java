/*
 * Shows one row per subject with its icon, its name and a homework badge. The badge is hidden when
 * the subject has no homework. When nothing is unread it shows the total on a gray circle;
 * otherwise it shows the unread count on the plain circle drawable. Tapping a row wraps that
 * subject's detail in a new SubjectDetails, adds it to a list shared by all rows, and stores the
 * list in Session. It then starts Homework_regsub for result with request code 500, passing the
 * subject name and id.
 */
package com.jaltazo.jaltazo.Dailyhomework.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Dailyhomework.Homework_regsub;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectDetails;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Sessions.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyHomeAdapter extends RecyclerView.Adapter<MyHomeAdapter.MyViewHolder> {
    List<Integer> strings = new ArrayList<Integer>();
    List<Integer> countvalue = new ArrayList<Integer>();

    private List<SubjectDetails.HomeworkDetail> myListData;
    /**
     * Shared by every row and never cleared, so each tap adds one more entry; after two taps the
     * Session list holds two, the earlier one first.
     */
    private ArrayList<SubjectDetails> subject_Details = new ArrayList<>();

    Context context;

    /**
     * Keeps the caller's list reference; rows read it by position at bind time.
     */
    public MyHomeAdapter(List<SubjectDetails.HomeworkDetail> myListData, Context context
    ) {
        this.myListData = myListData;
        this.context = context;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.hwadapter, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(listItem);

                // Returns the holder built from the hwadapter layout, which RecyclerView reuses
                // across positions.
                return viewHolder;



    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final SubjectDetails.HomeworkDetail myList_Data = this.myListData.get(position);

        String img_icon=myListData.get(position).getSubjectIcon();
        // Glide loads the subject icon from the URL string asynchronously.
        Glide.with(context)
                .load(img_icon)
                .into(holder.image_icon);
        holder.textView.setText(myListData.get(position).getSubject());
         // The local countvalue shadows the list field of the same name. With 5 homework and 0
         // unread, the badge shows "5" on the gray circle; with 5 and 2 unread, it shows "2" on
         // the circle drawable.
         int countvalue=myListData.get(position).getHomework_count();
         if(countvalue==0)
         {

             holder.notification_layout.setVisibility(View.GONE);
         }
         else {
             if (myListData.get(position).getHomework_unread_count() == 0) {
                 holder.hw_work_layout.setBackground(context.getResources().getDrawable(R.drawable.hwgraycircle));
                 String hw_count = String.valueOf(countvalue);
                 holder.txt_count.setText(hw_count);

             } else {
                 holder.hw_work_layout.setBackground(context.getResources().getDrawable(R.drawable.circle));

                 String hw_count = String.valueOf(myListData.get(position).getHomework_unread_count());
                 holder.txt_count.setText(hw_count);

             }
             // Set visible here because a recycled row may have been hidden by an earlier
             // zero-count subject.
             holder.notification_layout.setVisibility(View.VISIBLE);
         }

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String sub_name_selected =myList_Data.getSubject();
                // The subject's numeric id is sent under the "hw_id" key.
                String sub_id=String.valueOf(myList_Data.getId());
                SubjectDetails data = new SubjectDetails();
                data.setStatus("1");
                data.setMessage("subject Found");
                // Wraps the tapped detail in an immutable single-item list, so the new
                // SubjectDetails describes only that subject.
                List<SubjectDetails.HomeworkDetail> result = Collections.singletonList(myList_Data);
                data.setHomeworkDetails(result);
                subject_Details.add(data);
                Session.getInstance().setSubjectDetails(subject_Details);
                Intent senddata=new Intent(context,Homework_regsub.class);
                senddata.putExtra("sub_name",sub_name_selected);
                senddata.putExtra("hw_id",sub_id);
                ((Activity)context).startActivityForResult(senddata, 500);



            }
        });

        }




    @Override
    public int getItemCount() {
        return myListData.size();

    }

    /**
     * Holds the row's name, count, icon and layout views; main_layout uses the main_hwlayout id
     * and takes the click.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView txt_count;
        RelativeLayout sub_layout;
        ImageView image_icon;
        LinearLayout hw_work_layout;
        RelativeLayout notification_layout;
        RelativeLayout main_layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            hw_work_layout=itemView.findViewById(R.id.hw_work_layout);
            textView = itemView.findViewById(R.id.subject_name);
            txt_count = itemView.findViewById(R.id.txt_count);
            sub_layout=itemView.findViewById(R.id.sub_layout);
            main_layout=itemView.findViewById(R.id.main_hwlayout);
            notification_layout=itemView.findViewById(R.id.notification_layout);
            image_icon = itemView.findViewById(R.id.image_icon);

        }

    }

}

/*
 * Binds calendar event details to RecyclerView rows built from the calendarslide layout. The view
 * holder caches the time label, the description label and the rounded image once per row. On each
 * bind, the event at that position supplies a time range, a subject-and-description line rendered
 * from HTML, and a photo URL that Glide loads behind a loading placeholder. The row count follows
 * the list given to the constructor, which is held by reference.
 */
package com.jaltazo.jaltazo.DigitalDairy.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jaltazo.jaltazo.DigitalDairy.pojo.CalendarEventList;
import com.jaltazo.jaltazo.R;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private List<CalendarEventList.EventDetail> myListData;
    Context context;

    public MyAdapter(List<CalendarEventList.EventDetail> listdata, Context context) {
        this.myListData = listdata;
        this.context = context;
    }

    @NonNull
    @Override
    public MyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.calendarslide, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter.MyViewHolder holder, int position) {



        CalendarEventList.EventDetail myListData = this.myListData.get(position);


        // Joins the two times with a bare hyphen, e.g. start "10:00" and end "11:30" give
        // "10:00-11:30"; a null time appears as the text "null" through string concatenation.
        String timeRange = myListData.getStartTime()+"-"+myListData.getEndTime();


        String geturl =myListData.getPhotoUrl();
        String description = myListData.getDescription();


        // The subject is wrapped in bold tags and followed by two spaces and a hyphen. Because the
        // whole string is parsed as HTML, any markup inside the subject or description is
        // interpreted as well.
        String htmlString = "<b>" +myListData.getSubject()+ "</b>  - " + description;


        holder.txt_description.setText(Html.fromHtml(htmlString));
        holder.txt_time.setText(timeRange);
        Glide.with(context)
                .load(geturl)
                .placeholder(R.drawable.loading)
                .into(holder.roundedImageView);

    }

    @Override
    public int getItemCount() {
        return myListData.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_time;
        public TextView txt_description;
        RoundedImageView roundedImageView ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            this.txt_time = itemView.findViewById(R.id.txt_time);
            this.txt_description = itemView.findViewById(R.id.txt_description);
            this.roundedImageView = itemView.findViewById(R.id.imageView1);
        }
    }
}

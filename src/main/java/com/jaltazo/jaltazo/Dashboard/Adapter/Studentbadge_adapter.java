/*
 * Shows a student's earned badges as a list of images without captions. Each row is inflated from
 * about_studentbadge_adpater; binding loads the badge's photo URL with Glide and hides the caption
 * label, and the row count equals the list size.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.profilepojo;

import java.util.ArrayList;

public class Studentbadge_adapter extends RecyclerView.Adapter<Studentbadge_adapter.MyViewHolder> {

    /**
     * Caller's list, kept by reference; its size sets the row count.
     */
    ArrayList<profilepojo.StudentBadge> studentBadgeslist = new ArrayList<>();
    Context context;

    MySharedPreference mySharedPreference;
    ApiService apiService;
    String text;
    String token;
    String status;
    String hw_id;

    public Studentbadge_adapter(ArrayList<profilepojo.StudentBadge> studentBadgeslist, Context context) {
        this.studentBadgeslist = studentBadgeslist;
        this.context = context;
    }

    /**
     * Caches the badge image and caption views of one inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView bages_txt;
        ImageView img_badges_earned;

        public MyViewHolder(View view) {
            super(view);

            img_badges_earned = view.findViewById(R.id.img_badges_earned);
            bages_txt = view.findViewById(R.id.bages_txt);


        }
    }

    @Override
    public Studentbadge_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_studentbadge_adpater, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final profilepojo.StudentBadge myList_Data = studentBadgeslist.get(position);

        // Glide loads the image asynchronously into the view; a new load for a recycled row takes
        // the place of the earlier request on that view.
        Glide.with(context).load(myList_Data.getPhotoUrl()).into(holder.img_badges_earned);

        // The caption is set to GONE on every bind, so it takes no space and no heading is shown
        // in this list.
        holder.bages_txt.setVisibility(View.GONE);

        
    }


    @Override
    public int getItemCount() {
        // One row per badge; an empty list shows nothing.
        return studentBadgeslist.size();
    }
}

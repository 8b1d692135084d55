/*
 * Displays the favourite subjects passed in as rows, each with the subject name and an image that
 * Glide loads from the item's second photo URL. It only shows data it is given: nothing is fetched
 * or saved here.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.profilepojo;

import java.util.ArrayList;

public class FavSubject_adapter extends RecyclerView.Adapter<FavSubject_adapter.MyViewHolder> {
    /**
     * Replaced by the list passed to the constructor.
     */
    ArrayList<profilepojo.FavouriteSubject> myFavSubjectslist = new ArrayList<>();
    Context context;
    MySharedPreference mySharedPreference;
    String token, hw_id, text, status;
    ApiService apiService;

    public FavSubject_adapter(ArrayList<profilepojo.FavouriteSubject> myFavSubjectslist, Context context) {
        this.myFavSubjectslist = myFavSubjectslist;
        this.context = context;



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_favsubject_adpater, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_subject;
        ImageView img_fav;
        LinearLayout fav_sub_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_subject = view.findViewById(R.id.txt_subject);
            img_fav = view.findViewById(R.id.img_fav);
            fav_sub_layout = view.findViewById(R.id.fav_sub_layout);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The name and image come from the same item, so the list order decides the row order.
        final profilepojo.FavouriteSubject myList_Data = myFavSubjectslist.get(position);

        holder.txt_subject.setText(myList_Data.getSubjectName());

        holder.fav_sub_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Glide loads the image in the background with no placeholder or error image set.
        Glide.with(context).load(myList_Data.getSecondPhotoName()).into(holder.img_fav);


    }

    @Override
    public int getItemCount() {
        // Logs the size every time RecyclerView asks for the count, which can happen many times
        // during layout.
        Log.e("TAG", "CertificationSize" + myFavSubjectslist.size());
        // Every subject in the list gets a row.
        return myFavSubjectslist.size();
    }

}

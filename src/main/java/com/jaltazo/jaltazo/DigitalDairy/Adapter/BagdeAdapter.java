/*
 * Feeds a RecyclerView with badge entries: each row is inflated from the badgeadapter layout, its
 * image and label views are looked up once in the view holder, and on bind the entry at that
 * position supplies a photo URL that Glide loads into the image and a heading shown as the label
 * text. The row count is the size of the list given to the constructor.
 */
package com.jaltazo.jaltazo.DigitalDairy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.StudetBadge;

import java.util.List;

public class BagdeAdapter extends RecyclerView.Adapter<BagdeAdapter.MyViewHolder> {


    private List<StudetBadge.BadgeList> myListData;
    Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear only once
     * the RecyclerView is told to rebind.
     */
    public BagdeAdapter(List<StudetBadge.BadgeList> listdata, Context context) {
        this.myListData = listdata;
        this.context = context;
    }

    @NonNull
    @Override
    public BagdeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View  listItem= layoutInflater.inflate(R.layout.badgeadapter, parent, false);
        BagdeAdapter.MyViewHolder myViewHolder = new BagdeAdapter.MyViewHolder(listItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BagdeAdapter.MyViewHolder holder, int spossition) {


        StudetBadge.BadgeList myListData = this.myListData.get(spossition);
        String urlofbadge = myListData.getPhotoUrl();
        String textofb = myListData.getHeading();


        // Glide is started from the context passed to the constructor, not from the row's own
        // context.
        Glide.with(context).load(urlofbadge).into(holder.roundedImageView);
        holder.textView.setText(textofb);

    }


    @Override
    public int getItemCount() {
        return myListData.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView roundedImageView ;
        TextView textView;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            this.roundedImageView = itemView.findViewById(R.id.badge_img);
            this.textView = itemView.findViewById(R.id.txt_badge);


        }
    }
}

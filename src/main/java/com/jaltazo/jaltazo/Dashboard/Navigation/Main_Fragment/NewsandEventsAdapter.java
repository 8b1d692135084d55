/*
 * Lists news and event entries by heading and, on a tap, picks a detail screen from the entry's
 * image type. Type "44" opens NewsandEvents_Activity, but only when the entry's photo URL is
 * non-empty. Every other type opens NewsandEventsImage_Activity unconditionally. Both paths pass
 * the photo URL as "url", the heading as "title", the url_link as "photourl" and the description
 * as "description".
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.GetNewsevents;

import java.util.List;

public class NewsandEventsAdapter extends RecyclerView.Adapter<NewsandEventsAdapter.MyViewHolder> {


    private List<GetNewsevents.HandbookURL> myListData;
    Context context;
    /**
     * Shared by all rows and overwritten on each tap, so they hold only the values from the last
     * tapped entry.
     */
    String url,description,webviewlink;


    public NewsandEventsAdapter(List<GetNewsevents.HandbookURL> myListData,Context context) {
        this.myListData = myListData;
        this.context=context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raks_fav_adpater, parent, false);


        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

      final GetNewsevents.HandbookURL myList_Data = myListData.get(position);

        holder.description.setText(myList_Data.getHeading());

        // Captured at bind time, so the listener uses this row's heading even after the holder is
        // recycled.
        final String name = myList_Data.getHeading();


        holder.layout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image type is compared as the string "44"; any other value, including "044",
                // takes the else branch.
                if (myList_Data.getImage_type().equals("44")) {
                     url = myList_Data.getPhotoUrl();
                     description = myList_Data.getDescription();
                     webviewlink = myList_Data.getUrl_link();
                    // With a null or empty photo URL, a tap on a type "44" row opens nothing.
                    if (url != null && !TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, NewsandEvents_Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", name);
                        // The "photourl" extra carries the entry's url_link, not its photo URL.
                        intent.putExtra("photourl", webviewlink);
                        intent.putExtra("description", description);
                        context.startActivity(intent);
                    }
                } else {
                     url = myList_Data.getPhotoUrl();
                     String url_link = myList_Data.getUrl_link();
                     // This local variable shadows the description field, so only this branch
                     // leaves the field unchanged.
                     String description= myList_Data.getDescription();
                    Log.e("TAG","Description"+description);
                    // This branch starts the image screen whether or not the URL is empty.
                    Intent intent = new Intent(context,NewsandEventsImage_Activity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title",name);
                    intent.putExtra("photourl", url_link);
                    intent.putExtra("description", description);
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return myListData.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView description;
        RelativeLayout layout_title;


        public MyViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.text_title);
            layout_title = itemView.findViewById(R.id.layout_title);

        }
    }
}

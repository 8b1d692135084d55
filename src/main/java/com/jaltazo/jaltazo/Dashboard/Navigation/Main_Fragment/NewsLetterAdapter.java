/*
 * Shows newsletter entries as rows of headings. Tapping a row opens NewsandEvents_Activity with
 * that entry's photo URL and heading. Rows inflate the same raks_fav_adpater layout, and
 * MyViewHolder caches the title text and the clickable layout.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.GetNewLetter;

import java.util.List;

public class NewsLetterAdapter extends RecyclerView.Adapter<NewsLetterAdapter.MyViewHolder> {


    /**
     * The caller's list is used directly, so getItemCount and onBindViewHolder read the same list.
     */
    private List<GetNewLetter.HandbookURL> myListData;
    Context context;

    public NewsLetterAdapter(List<GetNewLetter.HandbookURL> myListData,Context context) {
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

      final GetNewLetter.HandbookURL myList_Data = myListData.get(position);

        holder.description.setText(myList_Data.getHeading());


       // Read at bind time, so each new bind also replaces the previous click listener on a
       // recycled holder.
       final String url = myList_Data.getPhotoUrl();
        final String name = myList_Data.getHeading();

        holder.layout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,NewsandEvents_Activity.class);
                // The entry's photo URL is passed under "url" and its heading under "title".
                intent.putExtra("url", url);
                intent.putExtra("title",name);
                context.startActivity(intent);

            }
        });
    }




    @Override
    public int getItemCount() {
        // Matches the list size; an empty list shows no rows.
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

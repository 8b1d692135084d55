/*
 * Binds a list of favourite sites into RecyclerView rows that show each site's name. Tapping a row
 * opens WebView_Activity with that site's URL and name as the "url" and "title" extras. The list
 * and the Context come from the constructor, and that Context is what starts the web view.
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

import com.jaltazo.jaltazo.Activity.WebView_Activity;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.RaksFavsite;

import java.util.List;

public class RaksfaveAdapter extends RecyclerView.Adapter<RaksfaveAdapter.MyViewHolder> {
    Context context;

    private List<RaksFavsite.FavSite> myListData;

    /**
     * The list is kept by reference, so changes the caller makes to it appear only after the
     * adapter is notified.
     */
    public RaksfaveAdapter(List<RaksFavsite.FavSite> myListData,Context context) {
        this.myListData = myListData;
        this.context=context;
    }

    @Override
    public RaksfaveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates raks_fav_adpater without attaching it to the parent, because RecyclerView
        // attaches each row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raks_fav_adpater, parent, false);
        RaksfaveAdapter.MyViewHolder myViewHolder = new RaksfaveAdapter.MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final RaksFavsite.FavSite myListData = this.myListData.get(position);
        holder.description.setText(myListData.getSiteName());
        // url and name are captured as final locals, so the listener set on each bind carries the
        // values of the item at that position.
        final String url = myListData.getUrl();
        final String name = myListData.getSiteName();
        holder.layout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebView_Activity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",name);
                context.startActivity(intent);
            }
        });



    }


    @Override
    public int getItemCount() {
        // The row count follows the list size directly; an empty list shows no rows.
        return myListData.size();
    }


    /**
     * Caches the title text and the clickable row container, so binding does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView description;
        RelativeLayout layout_title;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.description = itemView.findViewById(R.id.text_title);
            this.layout_title = itemView.findViewById(R.id.layout_title);


        }
    }
}

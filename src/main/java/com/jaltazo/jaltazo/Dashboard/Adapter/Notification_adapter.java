/*
 * Lists notifications, showing each body and picking a row style from the notification id. Every
 * bind also asks DatabaseHelper to delete data under 35 or 36, so scrolling back over rows repeats
 * those deletes. Since getItemViewType returns the position, each row has its own view type and
 * holders are not shared between positions.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Global.NotificationList;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.SqliteActivity.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Notification_adapter extends RecyclerView.Adapter<Notification_adapter.ItemHolder> {


    /**
     * Holds the caller's own list; later changes to it appear only once the adapter is notified.
     */
    List<NotificationList> notificationLists = new ArrayList<>();
    int selected_position = 0;
    int row_index;
    String valuecheck;
    Context context;
    DatabaseHelper helper;
    MySharedPreference mySharedPreference;


    public Notification_adapter(Context context, List<NotificationList> notificationLists) {
        this.notificationLists = notificationLists;
        this.context = context;
    }

    @Override
    public Notification_adapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Notification_adapter.ItemHolder itemHolder = new Notification_adapter.ItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notificationcustom, parent, false));
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(final Notification_adapter.ItemHolder holder, final int position) {

        // A new helper and preference object are created on every bind.
        helper = new DatabaseHelper(context);
        mySharedPreference = new MySharedPreference(context);
        row_index = position;


        final NotificationList model = notificationLists.get(position);

        holder.sTv_name.setText(model.getBody());

        // The id is compared as a string: "35" gets the hwbox background and the title text, and
        // any other id gets newmsg with the title view left as the layout sets it.
        if(model.getNotification_id().equals("35"))
        {
            helper.deleteData(35);
            holder.mainlayout.setBackgroundResource(R.drawable.hwbox);
            holder.mTv_name.setText(model.getTitle());
        }
        else
        {
            helper.deleteData(36);
            holder.mainlayout.setBackgroundResource(R.drawable.newmsg);
        }

    }

    @Override
    public int getItemCount() {
        return notificationLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so onCreateViewHolder
        // inflates a fresh holder per position and a holder styled for one row is never rebound to
        // another.
        return position;
    }

    /**
     * Holds the title, body, background layout and image views of one notification row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        public TextView mTv_name, sTv_name;
        public ImageView mImg;
        LinearLayout mainlayout;

        ItemHolder(View itemView) {
            super(itemView);
            mTv_name = itemView.findViewById(R.id.main_txt);
            sTv_name = itemView.findViewById(R.id.sub_txt);
            mainlayout = itemView.findViewById(R.id.mainlayout);
            mImg = itemView.findViewById(R.id.img_notification);

        }
    }
}

/*
 * Shows notifications in a RecyclerView as cards, each with a title, a sub text and an icon, and
 * gives each card a background chosen from words in its title. The adapter reads the list it was
 * given on every bind and count, so after changing that list the caller must notify the adapter
 * for the cards to match.
 */
package com.jaltazo.jaltazo.Dashboard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Dashboard.Pojo.ItemAdapterNotification;
import com.jaltazo.jaltazo.R;

import java.util.List;

public class ListAdapternotification extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object the caller passed, not a copy. It must be non-null, since getItemCount
     * calls size on it.
     */
    private List<ItemAdapterNotification> mList;
    private Context mContext;

    public ListAdapternotification(List<ItemAdapterNotification> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notificationcustom, parent, false);
            return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemAdapterNotification m = mList.get(position);
        // The cast holds because onCreateViewHolder returns this ViewHolder for every view type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTv_name.setText(m.getMaintext());
        viewHolder.sTv_name.setText(m.getText());
        // getImage is used as a drawable resource id, not as a URL or a bitmap.
        viewHolder.mImg.setImageResource(m.getImage());

        // The keyword checks are independent and case-sensitive, and each one calls
        // setBackgroundResource. When a title holds several keywords, the last matching check
        // wins: "Monthly School report" ends with schoolcalendar. The main text must be non-null,
        // because contains is called on it. A title with no keyword keeps the layout's own
        // background, also on a recycled card.
        viewHolder.mainlayout.setBackgroundResource(R.drawable.bg_tile);
        if(m.getMaintext().contains("Homework")){
            viewHolder.mainlayout.setBackgroundResource(R.drawable.hwbox);
        }
        if(m.getMaintext().contains("Monthly")){
            viewHolder.mainlayout.setBackgroundResource(R.drawable.monthlybox);
        }
        if(m.getMaintext().contains("Achievement")){
            viewHolder.mainlayout.setBackgroundResource(R.drawable.newachivement);
        }
        if(m.getMaintext().contains("Newsletter")){
            viewHolder.mainlayout.setBackgroundResource(R.drawable.newletter);
        }
        if(m.getMaintext().contains("Event")){
            viewHolder.mainlayout.setBackgroundResource(R.drawable.newevent);
        }
        if(m.getMaintext().contains("School")){
            viewHolder.mainlayout.setBackgroundResource(R.drawable.schoolcalendar);
        }
        if(m.getMaintext().contains("Message")){
            viewHolder.mainlayout.setBackgroundResource(R.drawable.newmsg);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the card's views once per inflated card so later binds reuse them. mainlayout is
     * the view whose background the keyword checks change.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTv_name;
        public TextView sTv_name;
        LinearLayout mainlayout;

        public ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_name = itemView.findViewById(R.id.main_txt);
            sTv_name = itemView.findViewById(R.id.sub_txt);
            mainlayout=itemView.findViewById(R.id.mainlayout);
            mImg = itemView.findViewById(R.id.img_notification);

        }
    }
}

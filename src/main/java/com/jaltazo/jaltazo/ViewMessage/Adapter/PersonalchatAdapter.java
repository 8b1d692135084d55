/*
 * Binds a list of conversation messages to rows inflated from personalchat_item, one row per list
 * entry, in list order. Each row shows the message text and its createdAt string without
 * reformatting. The adapter keeps the caller's list, not a copy, so rows show later additions only
 * after the caller notifies the adapter.
 */
package com.jaltazo.jaltazo.ViewMessage.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.GetAllMessages;

import java.util.List;

/**
 * One row per message of a conversation: the text ("Photo" for a photo message, whose text is
 * null) and when it was sent. The list is newest first, as getAllMessages gives it.
 */
public class PersonalchatAdapter extends RecyclerView.Adapter<PersonalchatAdapter.MyViewHolder> {
    List<GetAllMessages.IndividualMessage> individualMessages;

    public PersonalchatAdapter(List<GetAllMessages.IndividualMessage> individualMessages) {
        this.individualMessages = individualMessages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personalchat_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String msg = individualMessages.get(position).getMessage();
        // A null text is shown as "Photo", while an empty string is shown as an empty row.
        holder.txt_message.setText(msg != null ? msg : "Photo");
        holder.txt_time.setText(individualMessages.get(position).getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return individualMessages.size();
    }

    /**
     * Looks up both TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_message, txt_time;

        MyViewHolder(View itemView) {
            super(itemView);
            txt_message = itemView.findViewById(R.id.txt_message);
            txt_time = itemView.findViewById(R.id.txt_time);
        }
    }
}

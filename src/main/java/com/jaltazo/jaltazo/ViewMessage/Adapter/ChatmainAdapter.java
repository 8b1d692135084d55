/*
 * Binds a list of conversation summaries to RecyclerView rows. Each row shows the subject, a
 * department icon, an unread badge, the first individual message's text (or a photo layout when it
 * has none) and a relative send time. Tapping a row saves the message id to Session and
 * preferences, hands the conversation's messages to Session and opens Personalchat for result.
 * Tapping a row's right view sends a delete request, and on success asks the CallBack to reload
 * the list. mySharedPreference is set only in onBindViewHolder, and calldeleteApi reads it, so a
 * row must be bound before its delete can run.
 */
package com.jaltazo.jaltazo.ViewMessage.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Global.Global;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.DeleteAllMessages;
import com.jaltazo.jaltazo.Retrofit.GetAllMessages;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Sessions.Session;
import com.jaltazo.jaltazo.ViewMessage.Personalchat;
import com.zerobranch.layout.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatmainAdapter extends RecyclerView.Adapter<ChatmainAdapter.ItemHolder> {
    /**
     * Holds the messages of the most recently tapped conversation; it is replaced on each row
     * click.
     */
    private List<GetAllMessages.IndividualMessage> individualMessages = new ArrayList<>();

    /**
     * Shared scratch state written during binding and deletion; its values come from whichever row
     * was handled last.
     */
    String message_id, studentid, outputDateStr, tokenid, time_hours, mints;
    int index_posistion;
    CallBack callBack;
    Date date1, date2;
    Context context;
    /**
     * Kept by reference, not copied, so removals through remove also change the caller's list.
     */
    private List<GetAllMessages.Datum> getAllMessages;
    MySharedPreference mySharedPreference;
    ApiService apiService;

    /**
     * callBack is invoked after a successful delete so the host can refetch the list.
     */
    public ChatmainAdapter(Context context, List<GetAllMessages.Datum> getAllMessages, CallBack callBack) {
        this.getAllMessages = getAllMessages;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public ChatmainAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.layout_item_0, parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        // Overwritten on every bind, so it holds the last bound position rather than any
        // particular row.
        this.index_posistion = position;
        mySharedPreference = new MySharedPreference(context);
        studentid = mySharedPreference.getPreferenceString("STUDENT_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);

        // The code below reads getIndividualMessages().get(0), so every summary must carry at
        // least one individual message or binding throws.
        final GetAllMessages.Datum chatDetailListPojo = getAllMessages.get(position);


        //Current Date And Time
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = df.format(new Date());

        //Sent date and time of the latest message
        String create_at = chatDetailListPojo.getIndividualMessages().get(0).getCreatedAt();
        // The timestamp is split on whitespace into a date part and a time part, so it needs a
        // space-separated time or parts[1] is out of range.
        String[] parts = create_at.split("\\s+");
        String part2 = parts[1];
        String part1 = parts[0];

        String department_id=getAllMessages.get(position).getDepartment_id();
        // Department ids "1" to "7" each select a fixed drawable; any other id loads nothing and
        // leaves whatever image the recycled view already had.
        if(department_id.equals("1")){
            Glide.with(context).load(R.drawable.finance).placeholder(R.drawable.loader).into(holder.img_department);
        }

        if(department_id.equals("2")){
            Glide.with(context).load(R.drawable.transport).placeholder(R.drawable.loader).into(holder.img_department);
        }
        if(department_id.equals("3")){
            Glide.with(context).load(R.drawable.principal).placeholder(R.drawable.loader).into(holder.img_department);
        }
        if(department_id.equals("4")){
            Glide.with(context).load(R.drawable.classteacher).placeholder(R.drawable.loader).into(holder.img_department);
        }
        if(department_id.equals("5")){
            Glide.with(context).load(R.drawable.food).placeholder(R.drawable.loader).into(holder.img_department);
        }
        if(department_id.equals("6")){
            Glide.with(context).load(R.drawable.sports).placeholder(R.drawable.loader).into(holder.img_department);
        }
        if(department_id.equals("7")){
            Glide.with(context).load(R.drawable.management).placeholder(R.drawable.loader).into(holder.img_department);
        }
        //Compare sent date with current date
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            date1 = format.parse(create_at);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            date2 = format.parse(currentTime);

        } catch (ParseException e) {

            e.printStackTrace();
        }

        // The gap in milliseconds is broken into whole days, then leftover hours, then leftover
        // minutes. For example, 27 h 5 min is 97,500,000 ms, giving daysInt 1, hours 3 and minutes
        // 5.
        long differenceDate = date2.getTime() - date1.getTime();
        // 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int, so the product does not
        // overflow before it is widened to long.
        int daysInt = (int) (differenceDate / (1000 * 60 * 60 * 24));
        differenceDate -= daysInt * (1000 * 60 * 60 * 24);

        int hours = (int) (differenceDate / (1000 * 60 * 60));
        differenceDate -= hours * (1000 * 60 * 60);

        int minutes = (int) differenceDate / (1000 * 60);

        // A send time after now, e.g. with the server's clock ahead, shows as "now".
        if (hours < 0 || minutes < 0) {
            hours = 0;
            minutes = 0;
        }

        time_hours = String.valueOf(hours);
        mints = String.valueOf(minutes);

        //Convert date
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            // part1 is reformatted from yyyy-MM-dd to dd/MM/yyyy, and the result is parsed again
            // below when the label needs month and day.
            date = inputDateFormat.parse(part1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        outputDateStr = outputDateFormat.format(date);

        // Branch order sets priority: a day or more wins over hours, and hours over minutes. For
        // example, 1 day 3 h shows "Yesterday", 2 h 30 min shows "2h ago", 45 min shows "45min
        // ago" and under one minute shows "now".
        if (daysInt > 0) {
            if (daysInt == 1) {
                holder.txt_time.setText("Yesterday");
            } else {
                // For gaps of two days or more, the dd/MM/yyyy string is parsed back and printed
                // as an abbreviated month and the day.
                SimpleDateFormat inputDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

                Date date1 = null;
                try {
                    date1 = inputDateFormat1.parse(outputDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat outputDateFormat1 = new SimpleDateFormat("MMM dd");
                String output = outputDateFormat1.format(date1);
                holder.txt_time.setText(output);
            }
        } else if (hours > 0 && hours <= 24) {
            time_hours = time_hours + "h ago";
            holder.txt_time.setText(time_hours);

        } else if (hours > 24) {
            SimpleDateFormat inputDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

            Date date1 = null;
            try {
                date1 = inputDateFormat1.parse(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat outputDateFormat1 = new SimpleDateFormat("MMM dd");
            String output = outputDateFormat1.format(date1);

        } else if (minutes > 0 && minutes <= 60) {
            mints = mints + "min ago";
            holder.txt_time.setText(mints);

        } else if (minutes == 0) {
            holder.txt_time.setText("now");
        }


        holder.text1.setText(chatDetailListPojo.getSubject());
        //Unread message count
        String count = String.valueOf(chatDetailListPojo.getNewMessageCount());
        // The count is compared as text, so only a zero count hides the badge; any other value is
        // shown as given.
        if (count.equals("0")) {
            holder.count_layout.setVisibility(View.GONE);
        } else {
            holder.count_layout.setVisibility(View.VISIBLE);
            holder.txt_count.setText(count);
        }

        //Latest message text, or photo layout when there is no text
        String msg = chatDetailListPojo.getIndividualMessages().get(0).getMessage();
        Log.e("TEST", "TEST" + msg);
        // A null message is treated as a photo message: the text view is hidden and the photo
        // layout is shown.
        if (msg != null) {
            Log.e("TEST", "TEST" + msg);
            holder.text2.setText(chatDetailListPojo.getIndividualMessages().get(0).getMessage());
            holder.layout_photo.setVisibility(View.GONE);
            holder.text2.setVisibility(View.VISIBLE);
        } else {
            holder.layout_photo.setVisibility(View.VISIBLE);
            holder.text2.setVisibility(View.GONE);
        }


        //Open individual messages
        holder.drag_item_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Gives the tapped row a light gray background as visual feedback before the chat
                // opens.
                holder.drag_item_layout.setBackgroundResource(R.color.gray_colorlight);
                String message_id=chatDetailListPojo.getMessageId();
                Session.getInstance().setMessageid(message_id);
                // The id is stored both in the Session singleton and in preferences, so the chat
                // screen can read it from either.
                mySharedPreference.putPreferenceString(MySharedPreference.MESSAGEID,message_id);

                individualMessages = chatDetailListPojo.getIndividualMessages();
                // Personalchat is opened only when the conversation has messages, which are handed
                // over through Session rather than in the Intent.
                if (individualMessages.size() > 0) {
                    String department_name = chatDetailListPojo.getDepartmentName();
                    Session.getInstance().setIndividualMessages(individualMessages);
                    Intent intent = new Intent(context, Personalchat.class);
                    intent.putExtra("department_name", department_name);
                    ((Activity) context).startActivityForResult(intent, 3);
                }
            }
        });
        //Profile image
        String user_profile_url = mySharedPreference.getPreferenceString("User_image_URL");
        // When the stored URL is empty, nothing is loaded and the circle image keeps whatever the
        // recycled view showed before.
        if (user_profile_url.isEmpty() || TextUtils.isEmpty(user_profile_url) || user_profile_url.equals("") || user_profile_url.equals(null)) {

        } else {
            Glide.with(context).load(user_profile_url).placeholder(R.drawable.loader).into(holder.img_grup_icon);
        }
    }

    @Override
    public int getItemCount() {
        return getAllMessages.size();
    }

    /**
     * Looks up the row's views once per holder and wires the swipe delete action.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView text1, text2, txt_time, txt_count;
        ImageView rightView, img_department, img_online_status;
        SwipeLayout swipeLayout;
        CardView CardView;
        LinearLayout layout_photo, drag_item_layout, cancel_layout, count_layout;
        CircleImageView img_grup_icon;

        ItemHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            rightView = itemView.findViewById(R.id.right_view);
            text1 = itemView.findViewById(R.id.txt_title);
            text2 = itemView.findViewById(R.id.txt_msg);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_count = itemView.findViewById(R.id.txt_count);
            img_department = itemView.findViewById(R.id.img_department);
            layout_photo = itemView.findViewById(R.id.layout_photo);
            count_layout = itemView.findViewById(R.id.count_layout);
            drag_item_layout = itemView.findViewById(R.id.drag_item);
            cancel_layout = itemView.findViewById(R.id.cancel_layout);
            img_grup_icon = itemView.findViewById(R.id.img_grup_icon);
            img_online_status = itemView.findViewById(R.id.img_online_status);
            // The right view is null-checked because the layout may lack it, while swipeLayout is
            // used without a check.
            if (rightView != null) {
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns NO_POSITION while the row is detached or an
                        // update is pending, so the click is ignored then instead of indexing the
                        // list with -1.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            message_id = getAllMessages.get(getAdapterPosition()).getMessageId();
                            int pos=getAdapterPosition();
                            message_id = getAllMessages.get(pos).getMessageId();
                            // The deletion is sent by message id; the row stays in the list until
                            // the CallBack reloads the data.
                            calldeleteApi(message_id);


                        }
                    }
                });
            }
            swipeLayout.setOnActionsListener(new SwipeLayout.SwipeActionsListener() {
                @Override
                public void onOpen(int direction, boolean isContinuous) {
                    // Reacts only to a continuous swipe in direction 1, and then just reads the
                    // row's position.
                    if (direction == 1 && isContinuous) {
                        int i = getAdapterPosition();
                    }
                }

                @Override
                public void onClose() {

                }
            });

        }
    }

    /**
     * Drops the item at position from the shared list and redraws all rows; the context argument
     * is not read.
     */
    private void remove(Context context, int position) {
        getAllMessages.remove(position);
        notifyDataSetChanged();
    }

    private void calldeleteApi(String message_id) {
        // Reads mySharedPreference, which is first set in onBindViewHolder, and sends the stored
        // token as a Bearer authorization header.
        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        Call<DeleteAllMessages> call = apiService.DELETE_ALL_MESSAGES_CALL(message_id, "Bearer " + tokenid);
        call.enqueue(new Callback<DeleteAllMessages>() {
            @Override
            public void onResponse(Call<DeleteAllMessages> call, Response<DeleteAllMessages> response) {
                if (response.isSuccessful()) {
                    DeleteAllMessages deleteAllMessages = response.body();
                    // Only status "1" counts as success; it shows the server's message and reloads
                    // the list for the stored student id. Other statuses, unsuccessful responses
                    // and failures produce no feedback.
                    if (deleteAllMessages.getStatus().equals("1")) {
                        Global.Toast(context, deleteAllMessages.getMessage());
                        studentid = mySharedPreference.getPreferenceString("STUDENT_ID");
                        callBack.callgetAllmsg(studentid);

                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteAllMessages> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself, so each row reports its own view type and holders are only
        // reused for the same position.
        return position;
    }

    /**
     * Implemented by the host screen to refetch the conversation list for a student id after a
     * delete.
     */
    public interface CallBack {
        public void callgetAllmsg(String student_id);
    }

}

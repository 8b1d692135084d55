/*
 * Lists the notifications stored in the local SQLite database and decides where the back action
 * leads. onCreate reads the optional statusfromfirebase extra. viewalldatafromsqlite then loads
 * every row into notificationLists, and viewalldata either attaches a new Notification_adapter or
 * shows the empty-state text. The toolbar back arrow and the system back button check the same
 * extra: the value "1" opens Dashboard with StatusFromnotication set to "5", and any other value,
 * or none, returns to the caller.
 */
package com.jaltazo.jaltazo.Dashboard;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Dashboard.Adapter.Notification_adapter;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Global.NotificationList;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.SqliteActivity.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity {
    MySharedPreference mySharedPreference;
    DatabaseHelper helper;
    NotificationList notification;
    RecyclerView rv_notificationlist;
    LinearLayout layout_back_arrow;
    ImageView threedots;
    TextView txt_notification_empty, textView;
    /**
     * Filled from the database cursor and handed to the adapter as it is; cleared at the start of
     * each load.
     */
    List<NotificationList> notificationLists = new ArrayList<>();
    List<NotificationList> notificationdataLists = new ArrayList<>();
    private Notification_adapter mAdapter;

    Bundle extras;
    /**
     * Null when the activity starts without extras or without this key; the back handlers treat
     * the literal text "null" the same as a missing value.
     */
    String statusfromfirebase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        mySharedPreference = new MySharedPreference(this);
        rv_notificationlist = findViewById(R.id.rv_notificationlist);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        threedots = findViewById(R.id.threedots);
        // The menu icon is hidden, so its click listener below only runs if the icon is made
        // visible again.
        threedots.setVisibility(View.GONE);
        txt_notification_empty = findViewById(R.id.txt_notification_empty);
        textView = findViewById(R.id.toolbar_title);

        textView.setText("Unseen Notifications");
        // The starting intent's extras are kept across recreation, so they are read on every start.
        extras = getIntent().getExtras();
        if (extras == null) {
            statusfromfirebase = null;
        } else {
            statusfromfirebase = extras.getString("statusfromfirebase");
        }


        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes only a value that is non-null, non-empty and not the text "null". For
                // example, "1" goes to Dashboard, while "2" or null falls through to
                // onBackPressed, which runs the same check again.
                if (statusfromfirebase != null && !statusfromfirebase.isEmpty() && !statusfromfirebase.equals(null) && !statusfromfirebase.equals("")
                        && !statusfromfirebase.equals("null") && !TextUtils.isEmpty(statusfromfirebase)) {
                    if (statusfromfirebase.equals("1")) {
                        Intent intent = new Intent(NotificationActivity.this, Dashboard.class);
                        intent.putExtra("StatusFromnotication", "5");
                        startActivity(intent);
                    } else {
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                }
            }
        });
        helper = new DatabaseHelper(this);
        // The helper must exist before this call because the load queries it at once.
        viewalldatafromsqlite();
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotificationActivity.this, MainActivity.class);
                startActivityForResult(intent, 5);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
    }

    private void viewalldatafromsqlite() {
        // Columns are read by position below, so the query must return id, title, body and
        // notification id in that order.
        Cursor getalldata = helper.getAllData();
        notificationLists.clear();
        // An empty table shows the empty-state text and returns before any adapter is set. The
        // cursor is closed here first because the close after the loop is skipped.
        if (getalldata.getCount() == 0) {
            rv_notificationlist.setVisibility(View.GONE);
            txt_notification_empty.setVisibility(View.VISIBLE);
            getalldata.close();
            return;
        }
        while (getalldata.moveToNext()) {

            String id = getalldata.getString(0);
            String title = getalldata.getString(1);
            String body = getalldata.getString(2);
            String notification_id = getalldata.getString(3);

            notification = new NotificationList();
            notification.setId(id);
            notification.setTitle(title);
            notification.setBody(body);
            notification.setNotification_id(notification_id);
            notificationLists.add(notification);

        }
        getalldata.close();
        viewalldata();
    }

    /**
     * Builds a new adapter and layout manager on each call rather than updating an existing one.
     */
    private void viewalldata() {
        if (notificationLists.size() > 0) {
            txt_notification_empty.setVisibility(View.GONE);
            rv_notificationlist.setVisibility(View.VISIBLE);
            mAdapter = new Notification_adapter(this, notificationLists);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rv_notificationlist.setLayoutManager(mLayoutManager);
            rv_notificationlist.setItemAnimator(new DefaultItemAnimator());
            rv_notificationlist.setAdapter(mAdapter);
        } else {
            rv_notificationlist.setVisibility(View.GONE);
            txt_notification_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

        Log.e("TAG", "STATUSFIREBASE" + statusfromfirebase);
        // The value "1" starts Dashboard with StatusFromnotication "5". Every other case sets
        // result code 122 before finishing, so the caller can tell the user came back from this
        // screen.
        if (statusfromfirebase != null && !statusfromfirebase.isEmpty() && !statusfromfirebase.equals(null) && !statusfromfirebase.equals("")
                && !statusfromfirebase.equals("null") && !TextUtils.isEmpty(statusfromfirebase)) {
            if (statusfromfirebase.equals("1")) {
                Intent intent = new Intent(NotificationActivity.this, Dashboard.class);
                intent.putExtra("StatusFromnotication", "5");
                startActivity(intent);
            } else {
                setResult(122);
                super.onBackPressed();
            }
        } else {
            setResult(122);
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 150 is handled. Result 151 just goes back, and result 103 first sets
        // result 105 and then goes back through onBackPressed.
        if (requestCode == 150) {
            if (resultCode == 151) {
                onBackPressed();
            } else if (resultCode == 103) {
                setResult(105);
                onBackPressed();
            }
        }
    }
}

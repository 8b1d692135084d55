/*
 * Shows the signed-in student's message threads, loaded from the server, in a RecyclerView, with a
 * placeholder text when the server returns none. onCreate wires the toolbar buttons and starts the
 * first load when the network is up. callgetAllmessages reads the student id and token from
 * MySharedPreference, shows a progress dialog and fills the list from the response. The list
 * reloads when the adapter reports an update through callBack, or when a child screen returns with
 * a matching request and result code. Leaving with back always sets result 102 for the caller.
 */
package com.jaltazo.jaltazo.ViewMessage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.GetAllMessages;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.ViewMessage.Adapter.ChatmainAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatGroupList extends AppCompatActivity {
    int go_to_personalchat;
    ImageView threedots;
    LinearLayout layout_back_arrow;
    RecyclerView rv_chat_list;
    ProgressDialog progressDialog;
    RelativeLayout msessage_button;
    /**
     * Assigned near the end of onCreate, after the first request is enqueued; it is read only when
     * onResponse builds the adapter, which happens after onCreate has returned.
     */
    ChatmainAdapter.CallBack callBack;
    TextView txt_empty_msg;
    TextView textView;
    LinearLayout newmessage;

    String studentid, tokenid;
    ApiService apiService;
    MySharedPreference mySharedPreference;

    int status;
    private boolean isLinear = true;
    /**
     * Reassigned, not cleared, on each load, so an adapter built earlier keeps the list it was
     * given.
     */
    private List<GetAllMessages.Datum> getAllMessages = new ArrayList<>();
    private ChatmainAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatlist);

        mySharedPreference = new MySharedPreference(this);
        studentid = mySharedPreference.getPreferenceString("STUDENT_ID");

        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        newmessage = findViewById(R.id.newmessage);
        threedots = findViewById(R.id.threedots);
        txt_empty_msg = findViewById(R.id.txt_rv_empty_msg);

        // The three-dots button starts hidden; its listener only matters once something makes it
        // visible.
        threedots.setVisibility(View.GONE);
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChatGroupList.this, MainActivity.class);
                // Request code 5 pairs with result code 6 in onActivityResult, which reloads the
                // list.
                startActivityForResult(intent, 5);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

        rv_chat_list = findViewById(R.id.rv_chat_list);
        msessage_button = findViewById(R.id.msessagebutton);
        newmessage.setVisibility(View.VISIBLE);
        newmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatGroupList.this, CreateMessage.class);
                // The extra and request code 1 go to CreateMessage; returning with result code 2
                // reloads the list.
                intent.putExtra("gotcreatemessage", "10");
                startActivityForResult(intent, 1);
            }
        });
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textView = findViewById(R.id.toolbar_title);
        textView.setText("Messages");

        // Without a network the list is not requested here; only the toast appears, and a later
        // callback or activity result is needed to load it.
        if (GlobalMethods.isNetworkAvailable(ChatGroupList.this)) {
            callgetAllmessages();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }

        callBack = new ChatmainAdapter.CallBack() {
            @Override
            public void callgetAllmsg(String student_id) {
                // Only a non-empty student id counts as a finished update; then the whole list is
                // fetched again, not just the changed item.
                if (!student_id.isEmpty() && !student_id.equals("") && !student_id.equals(null) && !TextUtils.isEmpty(student_id)) {
                    Toast.makeText(ChatGroupList.this, "Update Done Successfully", Toast.LENGTH_SHORT).show();

                    if (GlobalMethods.isNetworkAvailable(ChatGroupList.this)) {
                        callgetAllmessages();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

    }

    private void callgetAllmessages() {
        // Read fresh on every call instead of using the studentid field, so a value changed by
        // another screen is picked up.
        final String studenId = mySharedPreference.getPreferenceString("STUDENT_ID");
        // A new dialog is created on each call; every branch of onResponse and onFailure dismisses
        // it, so none of those dismiss calls may be dropped.
        progressDialog = new ProgressDialog(ChatGroupList.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Loading...");
        progressDialog.show();
        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        // A fresh list before the request; the shown adapter keeps its own until a successful
        // response replaces the list reference with the server data.
        getAllMessages = new ArrayList<>();

        apiService = RetrofitSingleton.creaservice(ApiService.class);

        // The stored token is sent prefixed with "Bearer ", e.g. token abc becomes "Bearer abc".
        apiService.GET_ALL_MESSAGES_CALL("Bearer " + tokenid, studenId).enqueue(new Callback<GetAllMessages>() {
            @Override
            public void onResponse(Call<GetAllMessages> call, Response<GetAllMessages> response) {
                if (response.isSuccessful()) {
                    GetAllMessages responses = response.body();
                    // Only status "1" updates the screen; any other status only closes the dialog.
                    if (responses.getStatus().equals("1")) {
                        getAllMessages = responses.getData();
                        // A non-empty list gets a fresh adapter, layout manager and animator each
                        // time, so repeated reloads replace the list rather than append to it.
                        if (getAllMessages.size() > 0) {
                            progressDialog.dismiss();

                            mAdapter = new ChatmainAdapter(ChatGroupList.this, getAllMessages, callBack);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            rv_chat_list.setLayoutManager(layoutManager);
                            rv_chat_list.setItemAnimator(new DefaultItemAnimator());
                            rv_chat_list.setAdapter(mAdapter);
                            rv_chat_list.setVisibility(View.VISIBLE);
                            txt_empty_msg.setVisibility(View.GONE);
                        } else {
                            progressDialog.dismiss();
                            txt_empty_msg.setVisibility(View.VISIBLE);
                            rv_chat_list.setVisibility(View.GONE);
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetAllMessages> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Check", "CHATCHECKING" + requestCode + " :: " + resultCode);

        // Each branch re-reads STUDENT_ID and checks one request/result pair; the pairs are
        // independent ifs, and only 1/2 and 5/6 reload.
        if ((requestCode == 1 && resultCode == 2)) {
            studentid = mySharedPreference.getPreferenceString("STUDENT_ID");
            callgetAllmessages();
        }
        if ((requestCode == 3 && resultCode == 4)) {
            studentid = mySharedPreference.getPreferenceString("STUDENT_ID");
            // Request 3 with result 4 closes this screen as well, passing result 102 on through
            // onBackPressed.
            onBackPressed();
        }
        if ((requestCode == 5 && resultCode == 6)) {
            studentid = mySharedPreference.getPreferenceString("STUDENT_ID");
            callgetAllmessages();
        }
    }


    @Override
    public void onBackPressed() {
        Log.e("BACKPRESS", "TESTCHATGROUPLIST");
        // Must come before super.onBackPressed, which finishes the activity and delivers this
        // result to the caller.
        setResult(102);
        super.onBackPressed();
    }
}

/*
 * Shows one conversation's messages and sends replies to it. onCreate copies Session's message
 * list into individualMessages, gives that list to PersonalchatAdapter, and calls callviewedApi if
 * the network is up. callreplyApi inserts each accepted reply at index 0 of the same list and
 * notifies the adapter. Every request uses tokenid and message_id, and both are set in onCreate
 * before any call can run.
 */
package com.jaltazo.jaltazo.ViewMessage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.DeleteAllMessages;
import com.jaltazo.jaltazo.Retrofit.GetAllMessages;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Sessions.Session;
import com.jaltazo.jaltazo.ViewMessage.Adapter.PersonalchatAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One conversation, opened from ChatmainAdapter (request 3) with the extra department_name; the
 * conversation id and its messages (newest first) come from Session. Opening it marks the
 * conversation viewed; a reply is sent with INDIVIDUAL_CHAT_CALL and shown at once. Leaving it
 * always returns result 4, which closes ChatGroupList too (its counts and latest messages are then
 * out of date).
 */
public class Personalchat extends AppCompatActivity {
    LinearLayout layout_back_arrow;
    TextView textView;
    RecyclerView rv_personal_chat;
    EditText edt_message;
    Button btn_send;
    ProgressDialog progressDialog;
    /**
     * message_id is taken from Session rather than from the intent, so it names the conversation
     * Session holds when this screen is created.
     */
    String message_id, tokenid;
    ApiService apiService;
    MySharedPreference mySharedPreference;
    /**
     * callreplyApi changes this list in place and then calls notifyItemInserted, so the adapter
     * and the list must stay the same instance.
     */
    private List<GetAllMessages.IndividualMessage> individualMessages;
    private PersonalchatAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalchat);

        mySharedPreference = new MySharedPreference(this);
        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        message_id = Session.getInstance().getMessageid();
        // The copy keeps replies added here out of the list Session holds; an empty Session list
        // still gives an empty list that can grow.
        individualMessages = new ArrayList<>(Session.getInstance().getIndividualMessages());

        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        textView = findViewById(R.id.toolbar_title);
        // If the extra is missing, setText receives null and the title shows as empty.
        textView.setText(getIntent().getStringExtra("department_name"));
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Newest first in the list, so the layout is reversed to show the newest at the bottom.
        rv_personal_chat = findViewById(R.id.rv_personal_chat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setReverseLayout(true);
        rv_personal_chat.setLayoutManager(layoutManager);
        mAdapter = new PersonalchatAdapter(individualMessages);
        rv_personal_chat.setAdapter(mAdapter);

        edt_message = findViewById(R.id.edt_message);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = edt_message.getText().toString().trim();
                // Blank input is dropped with no toast, unlike the offline case below.
                if (message.isEmpty()) {
                    return;
                }
                if (GlobalMethods.isNetworkAvailable(Personalchat.this)) {
                    callreplyApi(message);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Marking the conversation viewed is attempted once, on open; if the device is offline the
        // count is not cleared later.
        if (GlobalMethods.isNetworkAvailable(Personalchat.this)) {
            callviewedApi();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the conversation's new-message count on the server; nothing is shown for it.
     */
    private void callviewedApi() {
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // Unlike the other calls, this one takes the conversation id first and the token second.
        apiService.UPDATE_ALL_MESSAGES_CALL(message_id, "Bearer " + tokenid).enqueue(new Callback<DeleteAllMessages>() {
            @Override
            public void onResponse(Call<DeleteAllMessages> call, Response<DeleteAllMessages> response) {
            }

            @Override
            public void onFailure(Call<DeleteAllMessages> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the reply without a photo. On status "1" it is added at the newest end and the field is
     * cleared; another status shows the server's message.
     */
    private void callreplyApi(final String message) {
        // Stored in the shared field so the callback can dismiss it; a second send replaces the
        // reference.
        progressDialog = new ProgressDialog(Personalchat.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Sending...");
        progressDialog.show();
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        // The token comes first here, then the conversation id, the text and an empty string; the
        // reply reuses the DeleteAllMessages type for its status and message.
        apiService.INDIVIDUAL_CHAT_CALL("Bearer " + tokenid, message_id, message, "").enqueue(new Callback<DeleteAllMessages>() {
            @Override
            public void onResponse(Call<DeleteAllMessages> call, Response<DeleteAllMessages> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    DeleteAllMessages responses = response.body();
                    if (responses.getStatus().equals("1")) {
                        // The time comes from the device clock, and HH is the 24-hour field, so a
                        // reply sent at 2:05:09 pm gets a time part of 14:05:09.
                        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                        // Index 0 is the newest end, and the reversed layout draws it at the
                        // bottom.
                        individualMessages.add(0, new GetAllMessages.IndividualMessage(now, message));
                        // Inserting one item keeps the existing rows in place; scrolling to 0 then
                        // brings the bottom, where the new reply is, into view.
                        mAdapter.notifyItemInserted(0);
                        rv_personal_chat.scrollToPosition(0);
                        // The field is only cleared on success, so a refused reply keeps its text
                        // for another try.
                        edt_message.setText("");
                    } else {
                        Toast.makeText(Personalchat.this, responses.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteAllMessages> call, Throwable t) {
                // After a transport failure the text stays in the field and nothing is shown.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The toolbar arrow also calls this method, so both ways out return 4.
     */
    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so ChatGroupList receives 4.
        setResult(4);
        super.onBackPressed();
    }
}

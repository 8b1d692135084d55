/*
 * Shows a single button that confirms a message. Tapping it sets result code 102, opens
 * ChatGroupList and finishes this screen, so the caller receives 102. onActivityResult turns a 103
 * reply to request code 102 into result 104 and then leaves.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.ViewMessage.ChatGroupList;

public class NotificationMessage extends AppCompatActivity {
    Button btb_submission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messageisontheway);
        btb_submission = findViewById(R.id.msgontheway);
        btb_submission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NotificationMessage.this, ChatGroupList.class);
                // The result is set before finish so that the caller receives 102 when this screen
                // closes.
                setResult(102);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other reply is ignored and the screen stays open.
        if (requestCode == 102 && resultCode == 103) {
            setResult(104);
            onBackPressed();

        }
    }
}

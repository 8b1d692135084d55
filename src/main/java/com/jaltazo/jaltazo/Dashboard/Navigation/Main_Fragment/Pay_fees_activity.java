/*
 * Wires the Pay Fees screen's rows to their targets. The two payment rows read their URL from
 * MySharedPreference at tap time, not in onCreate. A value stored after the screen opened is
 * therefore still used. Each of these rows passes the URL and a fixed title to WebView_Activity
 * under the extras "url" and "title". The back arrow calls onBackPressed, and the menu icon is
 * hidden.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Activity.WebView_Activity;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;

/**
 * Fee payment menu. The term fee row and the books and uniform row open the child's first and
 * second stored payment URL in WebView_Activity. The split-up row opens Fee_SplitUpActivity.
 */
public class Pay_fees_activity extends AppCompatActivity {
    LinearLayout layout_back_arrow,fees_splitup;
    TextView toolbar_title;
    LinearLayout uniform_books_layout, feeyspayment;
    ImageView threedots;
    /**
     * These fields hold only the value read on the most recent tap; each tap reads the preference
     * again.
     */
    String Url;
    String Url2;
    MySharedPreference mySharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfees);


        uniform_books_layout = findViewById(R.id.uniform_books_layout);
        feeyspayment = findViewById(R.id.feeyspayment);
        fees_splitup = findViewById(R.id.fees_splitup);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Pay Fees");

        threedots = findViewById(R.id.threedots);
        // Hidden, so its click handler below has no effect unless the icon is shown again.
        threedots.setVisibility(View.GONE);


        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Pay_fees_activity.this, MainActivity.class);
                startActivityForResult(i, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

        fees_splitup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pay_fees_activity.this, Fee_SplitUpActivity.class);
                startActivity(intent);
            }
        });
        // Created inside onCreate, before any tap can arrive, because the click handlers only run
        // after onCreate returns.
        mySharedPreference = new MySharedPreference(Pay_fees_activity.this);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        feeyspayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value is passed on unchecked, so whatever getPreferenceString returns
                // for a missing key reaches WebView_Activity as the URL.
                Url = mySharedPreference.getPreferenceString(MySharedPreference.payurl);
                Intent intent = new Intent(Pay_fees_activity.this, WebView_Activity.class);
                intent.putExtra("url", Url);
                intent.putExtra("title", "Term Fee");
                startActivity(intent);
            }
        });

        uniform_books_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the second stored URL under its own key, with the same unchecked handling
                // as the term fee row.
                Url2 = mySharedPreference.getPreferenceString(MySharedPreference.payurl2);
                Intent intent = new Intent(Pay_fees_activity.this, WebView_Activity.class);
                intent.putExtra("url", Url2);
                intent.putExtra("title", "Books and Uniform");
                startActivity(intent);
            }
        });
    }
}

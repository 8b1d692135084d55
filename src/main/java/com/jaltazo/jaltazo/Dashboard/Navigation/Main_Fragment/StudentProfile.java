/*
 * Student profile hub: onCreate titles the toolbar, hides the three-dots button and attaches
 * listeners that open Badge_Activity, StudentPerformace or StudentAboutUS. The only shared state
 * it touches is the monthlyreport preference, which it resets to an empty string just before
 * opening the performance screen.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Dashboard.Badge_Activity;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;

public class StudentProfile extends AppCompatActivity {
    LinearLayout layout_back_arrow, studentabout_us_assment, studentpeformace_layout,student_badge_layout;
    TextView toolbartextView, textView;
    ImageView threedots;
    MySharedPreference mySharedPreference;
    ApiService apiService;


    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentprofile);
        toolbartextView = findViewById(R.id.toolbar_title);
        toolbartextView.setText("Student Profile");
        threedots = findViewById(R.id.threedots);
        threedots.setVisibility(View.GONE);
        textView = findViewById(R.id.txt_nodata);
        studentabout_us_assment = findViewById(R.id.studentabout_us_assment);
        studentpeformace_layout = findViewById(R.id.studentpeformace_layout);
        // The preference helper is created up front because the performance listener writes to it.
        mySharedPreference=new MySharedPreference(this);

        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        student_badge_layout = findViewById(R.id.student_badge_layout);
        // Back delegates to onBackPressed instead of starting a new screen.
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The badge entry opens Badge_Activity with no extras.
        student_badge_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentProfile.this, Badge_Activity.class);
                startActivity(intent);
            }
        });

        // Opens MainActivity with request code 10 and a left slide; this is reachable only if the
        // hidden button is made visible.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StudentProfile.this, MainActivity.class);
                startActivityForResult(i, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

        studentpeformace_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset runs on every tap, before the intent starts, so anything that reads
                // monthlyreport afterwards sees an empty string rather than a value left over from
                // an earlier visit.
                mySharedPreference.putPreferenceString(MySharedPreference.monthlyreport,"");
                Intent intent = new Intent(StudentProfile.this, StudentPerformace.class);
                startActivity(intent);
            }
        });

        // The about entry opens StudentAboutUS with no extras.
        studentabout_us_assment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentProfile.this, StudentAboutUS.class);
                startActivity(intent);
            }
        });


    }
}

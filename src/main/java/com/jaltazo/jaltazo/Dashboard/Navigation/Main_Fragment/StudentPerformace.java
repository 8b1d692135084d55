/*
 * Student performance menu: onCreate titles the toolbar, hides the three-dots button and wires the
 * back arrow and the monthly report entry. No data is loaded here; the screen only routes to
 * Monthly_Activity or back to its caller.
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
import com.jaltazo.jaltazo.Dashboard.Adapter.Students_report_Adapter;
import com.jaltazo.jaltazo.Dashboard.Pojo.Student_performace_pojo;
import com.jaltazo.jaltazo.R;

import java.util.ArrayList;
import java.util.List;

public class StudentPerformace extends AppCompatActivity {
    LinearLayout layout_back_arrow, monthly_report_layout;
    TextView toolbartextView, textView;
    ImageView threedots;
    private Students_report_Adapter mAdapter;
    private List<Student_performace_pojo> performanceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentperformace);
        toolbartextView = findViewById(R.id.toolbar_title);
        toolbartextView.setText("Student Performace");
        threedots = findViewById(R.id.threedots);
        threedots.setVisibility(View.GONE);
        textView = findViewById(R.id.txt_nodata);



        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        monthly_report_layout = findViewById(R.id.monthly_report_layout);
        // Back delegates to the standard back behaviour, returning to the screen that opened this
        // one.
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The monthly report entry opens Monthly_Activity with no extras.
        monthly_report_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentPerformace.this, Monthly_Activity.class);
                startActivity(intent);
            }
        });

        // Opens MainActivity with request code 10 and a left slide transition; this only fires if
        // the hidden button is shown again.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StudentPerformace.this, MainActivity.class);
                startActivityForResult(i, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

    }
}

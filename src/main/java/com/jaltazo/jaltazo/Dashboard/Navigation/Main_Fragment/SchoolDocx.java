/*
 * Presents the school documents menu. onCreate titles the toolbar, hides the three-dots button and
 * attaches click listeners that open Handbook_Activity for handbooks or PdfWebView_Activity for
 * academic documents. The back arrow delegates to onBackPressed, so leaving returns to whichever
 * screen started this one.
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
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;

public class SchoolDocx extends AppCompatActivity {
    LinearLayout layout_back_arrow;
    TextView toolbar_title;
    LinearLayout handbooks_layout,academic_docs_layout,fees_splitup;
    ImageView threedots;
    MySharedPreference mySharedPreference;
    String Url;
    String Url2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_docx);
        handbooks_layout = findViewById(R.id.handbooks_books_layout);
        academic_docs_layout = findViewById(R.id.acedimc_docx_layout);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("School Docs");
        threedots=findViewById(R.id.threedots);
        threedots.setVisibility(View.GONE);

        // Launches MainActivity with request code 10 and a left slide transition; this only fires
        // if the hidden button is shown again.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SchoolDocx.this, MainActivity.class);
                startActivityForResult(i, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });


        mySharedPreference= new MySharedPreference(SchoolDocx.this);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        // Back is handled by the standard back behaviour rather than by starting a new screen.
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             onBackPressed();

            }
        });


        academic_docs_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PDF screen receives whatever the Url field holds under "url", plus a fixed
                // "Academic Docs" title.
                Intent intent = new Intent(SchoolDocx.this, PdfWebView_Activity.class);
                intent.putExtra("url",Url);
                intent.putExtra("title","Academic Docs");
                startActivity(intent);
            }
        });


        handbooks_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handbooks open with no extras passed.
                Intent intent = new Intent(SchoolDocx.this, Handbook_Activity.class);
                startActivity(intent);
            }
        });
    }
}

/*
 * Shows one news or event item from the extras it is started with. It reads "url", "title",
 * "photourl" and "description". The title goes to the toolbar, and the description and web-link
 * sections are each shown only when their extra is non-null. The web link is made clickable, and
 * the image is loaded with Glide from "url". When there are no extras, none of these views is
 * filled in and url stays null.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.R;

public class NewsandEventsImage_Activity extends AppCompatActivity {

    LinearLayout layout_back_arrow,linear_layout_events,linear_layout_weblink;

    TextView toolbar_title,txt_weburl;
    ImageView threedots;
    ImageView newseventsimage;
    TextView txt_description;
    Bundle extras;

    int status = 1;
    /**
     * Stays null unless extras are present, because the dialog is only created in that branch.
     */
    ProgressDialog pd = null;

    LinearLayout root;
    String url;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventsimage);
        layout_back_arrow=findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        txt_weburl=findViewById(R.id.txt_weburl);
        threedots= findViewById(R.id.threedots);

        root = findViewById(R.id.remote_pdf_root_events_docx);
        threedots.setVisibility(View.GONE);
        linear_layout_events=findViewById(R.id.linear_layout_events);
        linear_layout_weblink=findViewById(R.id.linear_layout_weblink);
        txt_description=findViewById(R.id.txt_description);
        newseventsimage=findViewById(R.id.event_image);


        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewsandEventsImage_Activity.this, MainActivity.class);
                // Starts MainActivity with request code 10; the three-dots button is hidden above,
                // so this only runs if it is made visible.
                startActivityForResult(i, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

        // Extras are read on every creation, so a recreated screen fills in the title, sections and
        // image again.
        extras = getIntent().getExtras();
        if (extras == null) {
            // No extras means the title, sections and image are left as the layout defines them.
            url = null;
        } else {
             url = extras.getString("url");
              String title = extras.getString("title");

            String photoUrl= extras.getString("photourl");

            String description= extras.getString("description");
            Log.e("TAG","TEST"+description);


            // A null description hides the whole events section; an empty string still shows it,
            // with blank text.
            if (description!=null){
                linear_layout_events.setVisibility(View.VISIBLE);
                txt_description.setText(description);
            }else {

                linear_layout_events.setVisibility(View.GONE);
            }


            if (photoUrl!=null) {
                linear_layout_weblink.setVisibility(View.VISIBLE);
                // Linkify.ALL marks web addresses, email addresses and phone numbers in the text
                // as links, and LinkMovementMethod makes them respond to taps.
                SpannableString s = new SpannableString(photoUrl);
                Linkify.addLinks(s, Linkify.ALL);
                txt_weburl.setText(s);
                txt_weburl.setMovementMethod(LinkMovementMethod.getInstance());

            }else {
                linear_layout_weblink.setVisibility(View.GONE);
            }

         toolbar_title.setText(title);


           // The dialog is dismissed right after Glide starts its load, which runs asynchronously,
           // so it closes before the image has arrived.
           pd = new ProgressDialog(this,R.style.MyAlertDialogStyle);
            pd.setMessage("Loading...");
            pd.show();


            // Glide is bound to this activity, so the request follows the activity's lifecycle.
            Glide.with(this).load(url).into(newseventsimage);
            pd.dismiss();
        }





    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

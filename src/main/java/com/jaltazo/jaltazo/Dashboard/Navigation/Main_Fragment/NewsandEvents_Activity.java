/*
 * Shows one news or event item passed in the launching intent: its title in the toolbar, an
 * optional description block, an optional linkified web link, and a PDF downloaded from the "url"
 * extra. onCreate fills the views, shows a progress dialog and hands the URL and this activity, as
 * listener, to a RemotePDFViewPager. Results come back through the DownloadFile.Listener methods.
 * onSuccess attaches a PDFPagerAdapter and swaps the pager into the root layout, while onFailure
 * only ends the wait. The status field links those callbacks to onBackPressed.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.R;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class NewsandEvents_Activity extends AppCompatActivity implements DownloadFile.Listener {
    TextView toolbar_title;
    LinearLayout layout_back_arrow, root, linear_layout_events,linear_layout_weblink;
    ImageView threedots;
    RemotePDFViewPager remotePDFViewPager;
    PDFPagerAdapter adapter;
    Bundle extras;
    String url;
    TextView txt_description,txt_weburl;
    ProgressDialog pd = null;
    /**
     * Download state read by onBackPressed: 1 when no download runs (not started or failed), 2
     * while the PDF is downloading, 3 once it is shown.
     */
    int status = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        threedots = findViewById(R.id.threedots);
        root = findViewById(R.id.remote_pdf_root_events_docx);
        linear_layout_events= findViewById(R.id.linear_layout_events);
        linear_layout_weblink= findViewById(R.id.linear_layout_weblink);
        txt_weburl= findViewById(R.id.txt_weburl);
        txt_description= findViewById(R.id.txt_description);

        threedots.setVisibility(View.GONE);

        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The icon is hidden just above, so this handler has no effect until the icon is made
        // visible again; it would open MainActivity with request code 10.
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(NewsandEvents_Activity.this, MainActivity.class);
                startActivityForResult(i, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });

        // Extras are read on every creation, so a recreated screen shows the item and downloads
        // its PDF again.
        extras = getIntent().getExtras();
        // With no extras, url stays null, no dialog is shown and no download starts, so status
        // stays 1 and back leaves the screen normally.
        if (extras == null) {
            url = null;

        } else {
            url = extras.getString("url");
            String title = extras.getString("title");
            String description = extras.getString("description");
            String photoUrl = extras.getString("photourl");


            // Only a missing description hides the block; an empty string still shows it, with no
            // text.
            if (description != null) {
                linear_layout_events.setVisibility(View.VISIBLE);
                txt_description.setText(description);
            } else {
                linear_layout_events.setVisibility(View.GONE);
            }

            // Linkify.ALL turns web addresses, email addresses and phone numbers in the text into
            // link spans, and LinkMovementMethod is what makes those spans respond to taps.
            if (photoUrl != null) {
                linear_layout_weblink.setVisibility(View.VISIBLE);
                SpannableString s = new SpannableString(photoUrl);
                Linkify.addLinks(s, Linkify.ALL);
                txt_weburl.setText(s);
                txt_weburl.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                linear_layout_weblink.setVisibility(View.GONE);
            }

            toolbar_title.setText(title);

            // Kept in the pd field so that onSuccess, onFailure and onBackPressed can dismiss or
            // reshow the same dialog.
            pd = new ProgressDialog(NewsandEvents_Activity.this, R.style.MyAlertDialogStyle);
            pd.setMessage("Loading...");
            pd.show();

            // Set before the pager is created, so a callback that moves status to 3 or 1 is never
            // overwritten afterwards.
            status = 2;
            setDownloadButtonListener();
        }

    }

    private void setDownloadButtonListener() {

        // The pager is built here but not attached to any layout; it stays off screen until
        // onSuccess places it in root.
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);

        remotePDFViewPager.setId(R.id.pdfViewPager_newseventsdocx);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter opens the local copy by the file name taken from the URL, not from the
        // destinationPath argument.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
        status = 3;
        pd.dismiss();
    }

    public void updateLayout() {
        // Clearing root first ensures that it holds exactly one pager, even if onSuccess runs more
        // than once.
        root.removeAllViewsInLayout();
        root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        // Resetting to 1 lets back leave the screen again; the pager is never attached, so only
        // the text parts remain visible.
        status = 1;
        pd.dismiss();
    }

    /**
     * Progress is not shown; the dialog keeps its fixed "Loading..." message for the whole
     * download.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onBackPressed() {
        // While the PDF is still downloading, keep the loading dialog up instead of leaving
        if (status == 2) {
            pd.show();
        } else {
            super.onBackPressed();
        }
    }

}

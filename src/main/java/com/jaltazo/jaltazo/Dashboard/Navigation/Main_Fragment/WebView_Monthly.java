/*
 * Shows one remote PDF on its own screen, with the document url and toolbar title passed in
 * through the launching intent. When the network is up, onCreate builds a RemotePDFViewPager and
 * gives it this activity as its download listener. When the download succeeds, onSuccess gives the
 * pager an adapter for the local file and places it in root. Without a network only a toast
 * appears, and no pager or download is created.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Activity.MainActivity;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class WebView_Monthly extends AppCompatActivity implements DownloadFile.Listener{
    WebView mWebview;
    ProgressDialog progressDialog;
    LinearLayout root;
    RemotePDFViewPager remotePDFViewPager;

    TextView textView;
    String url;
    Bundle extras;
    LinearLayout layout_back_arrow;
    ImageView threedots;
    PDFPagerAdapter adapter;
    TextView toolbar_title;
    String URl;
    MySharedPreference mySharedPreference;
    String tokenid;
    ProgressDialog pd = null;
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schooldocx);
        toolbar_title = findViewById(R.id.toolbar_title);
        layout_back_arrow=findViewById(R.id.layout_back_arrow);
        toolbar_title=findViewById(R.id.toolbar_title);
        threedots=findViewById(R.id.threedots);
       textView=findViewById(R.id.pdf_title);
        // The three-dots button is hidden here, so its click listener below can only run if
        // something makes the button visible again.
        threedots.setVisibility(View.GONE);
        // This default title stays only when the intent carries no extras, because the extras
        // branch below overwrites it with the "title" extra.
        toolbar_title.setText("Academic Docs");
        root = findViewById(R.id.remote_pdf_root_school_docx);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });


        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WebView_Monthly.this, MainActivity.class);
                startActivityForResult(intent,10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
        mySharedPreference = new MySharedPreference(getApplicationContext());
        boolean connection_value= GlobalMethods.isNetworkAvailable(WebView_Monthly.this);
        if (connection_value==true)
        {
            // Extras are read on every creation, so a recreated screen builds the pager with its url
            // again.
            extras = getIntent().getExtras();
            if(extras == null) {
                url= null;
            } else {
                url= extras.getString("url");
                String title=extras.getString("title");
                toolbar_title.setText(title);
            }
            setDownloadButtonListener();

        }else {
            Toast.makeText(WebView_Monthly.this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void setDownloadButtonListener() {
        // This activity is passed as the listener, so the result of the download comes back
        // through onSuccess, onFailure and onProgressUpdate below.
        remotePDFViewPager =
                new RemotePDFViewPager(this, url, this);
         // The pager gets a view id before it is added to root in updateLayout.
         remotePDFViewPager.setId(R.id.pdfViewPager_schooldocx);
    }
    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter opens the downloaded file by the last segment of the url. For example,
        // ".../docs/term1.pdf" gives "term1.pdf".
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
        // no loading dialog is ever created in this screen
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A failed download is ignored, so root keeps whatever it showed before.
     */
    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }
    public void updateLayout() {
        // Clearing root first makes the new pager its only child.
        root.removeAllViewsInLayout();

        root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * The toolbar back arrow also routes here, so both back paths end the screen the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

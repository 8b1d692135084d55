/*
 * Fetches a handbook document URL from the server and shows that PDF. When the network is
 * available, onCreate calls callstudentdocx. That method shows a dialog and sends
 * HANDBOOK_URL_CALL with the stored token as a Bearer header. On status "1" it stores the URL and
 * builds a RemotePDFViewPager, which reports back through the DownloadFile.Listener methods.
 * onSuccess attaches a PDFPagerAdapter and places the pager in root. Each end of the request or
 * the download that the code handles dismisses the progress dialog.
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
import com.jaltazo.jaltazo.Retrofit.HandbookUrl;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfWebView_Activity extends AppCompatActivity implements DownloadFile.Listener {
    WebView mWebview;
    TextView toolbar_title;
    LinearLayout layout_back_arrow, root;
    ImageView threedots;
    String URl;
    RemotePDFViewPager remotePDFViewPager;
    PDFPagerAdapter adapter;
    ProgressDialog progressDialog;
    String tokenid;
    MySharedPreference mySharedPreference;
    ApiService apiService;
    TextView textView;
    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schooldocx);

        toolbar_title = findViewById(R.id.toolbar_title);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        threedots = findViewById(R.id.threedots);
        textView = findViewById(R.id.pdf_title);
        // Unlike the other screens, this one shows the menu icon, and tapping it opens
        // MainActivity with request code 10.
        threedots.setVisibility(View.VISIBLE);

        toolbar_title.setText("Academic Docs");


        root = findViewById(R.id.remote_pdf_root_school_docx);

        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        threedots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PdfWebView_Activity.this, MainActivity.class);
                startActivityForResult(i, 10);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });


        mySharedPreference = new MySharedPreference(getApplicationContext());
        // When offline, only a toast is shown: no request is sent, no dialog appears and root
        // stays empty.
        if (GlobalMethods.isNetworkAvailable(this)) {
            callstudentdocx();
        } else {

            Toast.makeText(getApplicationContext(), getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }

    }

    private void callstudentdocx() {
        progressDialog = new ProgressDialog(PdfWebView_Activity.this, R.style.MyAlertDialogStyle);
        progressDialog.setTitle("Loading...");
        progressDialog.show();

        // The token is read from the "TOKEN_ID" preference on every call and sent as "Bearer "
        // followed by its value.
        tokenid = mySharedPreference.getPreferenceString("TOKEN_ID");
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        Call<HandbookUrl> call = apiService.HANDBOOK_URL_CALL("Bearer " +tokenid);
        // Retrofit runs enqueue off the main thread and on Android delivers these callbacks on the
        // main thread, so they can touch views directly.
        call.enqueue(new Callback<HandbookUrl>() {
            @Override
            public void onResponse(Call<HandbookUrl> call, Response<HandbookUrl> response) {
                if (response.isSuccessful()) {
                    HandbookUrl handbookUrl = response.body();
                    // Only status "1" continues to the download, and the dialog stays up until the
                    // download ends; any other status just closes the dialog and leaves the page
                    // blank.
                    if (handbookUrl.getStatus().equals("1")) {
                        URl = handbookUrl.getHandbookURL();
                        setDownloadButtonListener();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HandbookUrl> call, Throwable t) {
                progressDialog.dismiss();

            }
        });
    }

    private void setDownloadButtonListener() {

        // Uses the URL from the response; the pager stays off screen until onSuccess attaches it.
        remotePDFViewPager = new RemotePDFViewPager(this, URl, this);

        remotePDFViewPager.setId(R.id.pdfViewPager_schooldocx);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // Opens the downloaded copy by the file name taken from the URL, not from destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
        progressDialog.dismiss();

    }

    public void updateLayout() {
        // Clearing root before adding keeps exactly one pager in it.
        root.removeAllViewsInLayout();
        root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        // A failed download only closes the dialog; no message is shown and the page stays empty.
        progressDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * Unlike the news screen, back always leaves, even while the handbook is still loading.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}

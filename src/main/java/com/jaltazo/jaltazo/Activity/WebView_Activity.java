/*
 * Loads one URL from the starting intent into a WebView with JavaScript enabled, and shows a
 * progress dialog until the page finishes. The "title" extra goes into the toolbar. Without a
 * network connection only a toast appears and nothing is loaded.
 */
package com.jaltazo.jaltazo.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.R;

/**
 * Shows the web page given by the "url" extra under the "title" extra: homework attachments,
 * favourite sites and the fee payment pages.
 */
public class WebView_Activity extends AppCompatActivity {
    WebView webView;
    TextView toolbar_title;
    LinearLayout layout_back_arrow;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getIntent().getStringExtra("title"));
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.webview);
        // payment pages need scripts
        webView.getSettings().setJavaScriptEnabled(true);
        // The dialog and the page client are created only in this branch, so progressDialog stays
        // null and no client is set when offline.
        if (GlobalMethods.isNetworkAvailable(this)) {
            progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Links open in this view; the dialog goes once the first page has loaded.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // onPageFinished can run again for redirects or for links followed inside this
                    // view. The isShowing check makes only the first finish close the dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
        }
    }
}

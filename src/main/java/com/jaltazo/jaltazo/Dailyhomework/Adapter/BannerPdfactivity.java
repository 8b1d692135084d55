/*
 * Full-screen viewer that opens a PDF bundled in the app's assets. It picks the file from the
 * "position" string sent by BannerAdapter. The helper methods check the external storage
 * permission, then either start a given activity or ask the user for both storage permissions with
 * request code 1. The PDF shown in onCreate does not depend on those helpers.
 */
package com.jaltazo.jaltazo.Dailyhomework.Adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.jaltazo.jaltazo.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Activity shown when a banner's button is tapped.
 */
public class BannerPdfactivity extends AppCompatActivity {
    Bundle extras;
    String post;
    PDFViewPager pdfViewPager ;
    BasePDFPagerAdapter adapter;
    PDFView pdfView;
    /**
     * Request code that identifies this activity's storage permission request in the permission
     * result callback.
     */
    final int REQUEST_CODE = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pdfwebview);
        // PDFView from the dialog_pdfwebview layout; it renders the chosen asset.
        pdfView = findViewById(R.id.pdfv);
        // The launching intent (and its extras) is kept across recreation
        extras = getIntent().getExtras();
        // When the activity is started with no extras, post stays null and the else branch below
        // shows "one.pdf".
        if (extras == null) {
            post= null;
        } else {
            post= extras.getString("position");
        }

        // Puts the constant first so a null post is handled safely: "0" shows "two.pdf", and
        // anything else, including null or "1", shows "one.pdf".
        if ("0".equals(post)){
            pdfView.fromAsset("two.pdf")
                    .load();
        }
        else {
            pdfView.fromAsset("one.pdf")
                    .load();
        }
    }
    /**
     * The result is true only when READ_EXTERNAL_STORAGE is granted to this activity.
     */
    protected boolean hasExternalStoragePermissions() {
        boolean has_write_storage_access = ActivityCompat.checkSelfPermission(BannerPdfactivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        boolean has_read_storage_access = ActivityCompat.checkSelfPermission(BannerPdfactivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        return has_write_storage_access && has_read_storage_access;
    }
    /**
     * Starts the given activity right away if access is already granted; otherwise it only asks
     * for permission and does not start the activity afterwards.
     */
    protected void requestPermissionsThenOpen(Class activityClassToOpen) {
        if (hasExternalStoragePermissions()) {
            launchActivity((activityClassToOpen));
        } else {
            requestExternalStoragePermissions();
        }
    }

    /**
     * Asks for write and read storage access in one dialog; the answer arrives in
     * onRequestPermissionsResult tagged with REQUEST_CODE.
     */
    protected void requestExternalStoragePermissions() {
        ActivityCompat.requestPermissions(BannerPdfactivity.this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_CODE);
    }

    /**
     * Starts the given activity class with an explicit intent that carries no extras.
     */
    protected void launchActivity(Class activityClassToOpen) {
        Intent intent = new Intent(BannerPdfactivity.this, activityClassToOpen);
        BannerPdfactivity.this.startActivity(intent);
    }
    /**
     * Streams input to output in 1024-byte blocks until end of stream; the caller must close both
     * streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
}

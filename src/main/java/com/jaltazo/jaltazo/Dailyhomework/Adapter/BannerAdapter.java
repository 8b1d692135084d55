/*
 * Binds banner items into slide rows, one per item. Each row shows the item's heading image
 * (loaded by Glide), its heading and its button text. Tapping the button starts BannerPdfactivity
 * and passes the row position as a string extra under "position"; that activity uses the value to
 * pick which bundled PDF to show. The class also holds a WebView client that ties a progress
 * dialog to page loading, and a helper that copies the names in sampleAssets into the cache
 * directory. Neither is called from the bind path.
 */
package com.jaltazo.jaltazo.Dailyhomework.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.Bannerpojo;
import com.jaltazo.jaltazo.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.asset.CopyAsset;
import es.voghdev.pdfviewpager.library.asset.CopyAssetThreadImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of Bannerpojo; the list is read by index in onBindViewHolder and sized in
 * getItemCount.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.MyViewHolder> {
    ArrayList<Bannerpojo> myListData;
    Context context;
    WebView mWebview;
    ProgressDialog pd = null;
    Dialog dialog;

  

    PDFViewPager pdfViewPager ;
    PDFPagerAdapter adapter;
    File pdfFolder;
    /**
     * Asset names copied by initSampleAssets; each copy keeps its name inside the cache directory.
     */
    final String[] sampleAssets = {"header.pdf","header2.pdf"};
    

    /**
     * The cast needs an ArrayList (or subclass) from the caller; any other List implementation
     * throws ClassCastException here. The list itself is kept, not copied.
     */
    public BannerAdapter(List<Bannerpojo> myListData, Context context) {
        this.myListData = (ArrayList<Bannerpojo>) myListData;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View listItem = layoutInflater.inflate(R.layout.slide, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {


        // The local name shadows the list field, so the getters below read the single item at this
        // position.
        final Bannerpojo myListData = this.myListData.get(position);
        String pdffile = myListData.getPhotopdf();
        String heading = myListData.getHeading();
        String btn_name= myListData.getButtonname();
        // Glide loads the image asynchronously into the row's image view, keyed to the adapter's
        // context.
        Glide.with(context).load(myListData.getHeadingphoto()).into(holder.slideimg);
        holder.slidetitle.setText(heading);
        holder.readnow.setText(btn_name);
        holder.readnow.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The position captured at bind time is sent as text, so the first banner sends
                // "0" and the activity shows "two.pdf"; any other position, such as "1", gets
                // "one.pdf".
                String postData =String.valueOf(position);

                Intent pdf=new Intent(context,BannerPdfactivity.class);
                pdf.putExtra("position",postData);
                context.startActivity(pdf);
            }

            // Copies the input to the output in 1024-byte chunks until read returns -1; the caller
            // must close both streams.
            private void copyFile(InputStream in, OutputStream out) throws IOException {
                byte[] buffer = new byte[1024];
                int read;
                while((read = in.read(buffer)) != -1){
                    out.write(buffer, 0, read);
                }
            }
        });

    }
    /**
     * Each copy runs through CopyAssetThreadImpl, with results posted to a Handler on the calling
     * thread, so that thread must have a Looper (normally the main thread).
     */
    private void initSampleAssets() {
        CopyAsset copyAsset = new CopyAssetThreadImpl(context, new Handler());
        for (String filename : sampleAssets) {

            // The destination is the app cache directory plus the asset's own name, e.g.
            // "header.pdf" becomes <cacheDir>/header.pdf.
            copyAsset.copy(filename, new File(this.context.getCacheDir(), filename).getAbsolutePath());
        }
    }


    @Override
    public int getItemCount() {
        // Logs the item count at error level every time RecyclerView asks for the size.
        Log.e("ATG","SIZE:: "+myListData.size());
        return myListData.size();
    }


    /**
     * Caches the title, button text and image views from the slide layout so bind does not look
     * them up again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView slidetitle,readnow;
        ImageView slideimg;

        public MyViewHolder(View itemView) {
            super(itemView);
            slidetitle = itemView.findViewById(R.id.slidetitle);
            readnow = itemView.findViewById(R.id.readnow);

            slideimg = itemView.findViewById(R.id.slideimg);


        }

    }
    /**
     * Web client that shows the given progress dialog as soon as it is built and hides it when a
     * page finishes.
     */
    private class Mybrowser extends WebViewClient {
        ProgressDialog pd = null;
        /**
         * The dialog must be non-null, since show() is called on it right away.
         */
        public Mybrowser(ProgressDialog pd){
            this.pd = pd;
            pd.show();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the new URL in the same WebView and then returns whatever the base client
            // decides.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses only while the dialog is still showing, so it is not dismissed twice when
            // several pages finish.
            if (pd.isShowing())
                pd.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the error description as a short toast through the adapter's context.
            Toast.makeText(context, "Error:" + description, Toast.LENGTH_SHORT).show();

        }

    }



}

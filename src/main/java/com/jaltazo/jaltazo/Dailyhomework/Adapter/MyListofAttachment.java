/*
 * Shows a homework's attachments as a list: each row takes its label from the upload's type name
 * and an icon chosen by its type code, and tapping a row opens the upload's link in
 * WebView_Activity. The adapter keeps the list reference passed to its constructor, and
 * getItemCount and onBindViewHolder both index into that same list. The nested WebViewClient shows
 * a ProgressDialog when it is created and hides it once a page finishes loading.
 */
package com.jaltazo.jaltazo.Dailyhomework.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Activity.WebView_Activity;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectWiseHomeWorkDetails;
import com.jaltazo.jaltazo.R;

import java.util.ArrayList;

public class MyListofAttachment extends RecyclerView.Adapter<MyListofAttachment.MyViewHolder> {
    /**
     * Replaced by the constructor's argument, so rows map one to one onto the caller's list
     * entries.
     */
    ArrayList<SubjectWiseHomeWorkDetails.HomeworkDetail.HomeworkUpload> myListData = new ArrayList<>();
    Context context;
    Dialog dialog;
    ProgressDialog pd = null;
    /**
     * Overwritten with the tapped row's link just before the viewer is launched.
     */
    String url;
    String attachment_word, attachment_excel, attachment_drive, attachment_pdf, attachment__slide, attachment_video;

    /**
     * The context must be able to start activities, because row taps call startActivity on it; the
     * error Toast also uses it.
     */
    public MyListofAttachment(ArrayList<SubjectWiseHomeWorkDetails.HomeworkDetail.HomeworkUpload> listdata, Context context) {
        this.myListData = listdata;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while
        // passing the parent still applies its layout params.
        View view = layoutInflater.inflate(R.layout.hw_list_adapter, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.textView.setText(myListData.get(position).getAttachment_type_name());
        // The type code must be non-null, since each branch calls equals on it; a code such as "7"
        // matches no branch and sets no icon in this call.
        String attachmentType = myListData.get(position).getAttachmentType();

        // pick the icon matching the attachment type code
        if (attachmentType.equals("1")) {
            holder.image_icon.setBackgroundResource(R.drawable.document);
            attachment_word = url;

        } else if (attachmentType.equals("3")) {
            attachment_excel = url;

            holder.image_icon.setBackgroundResource(R.drawable.excel);

        } else if (attachmentType.equals("4")) {
            attachment_drive = url;
            holder.image_icon.setBackgroundResource(R.drawable.drive);

        } else if (attachmentType.equals("2")) {
            attachment_pdf = url;
            holder.image_icon.setBackgroundResource(R.drawable.pdf);

        } else if (attachmentType.equals("5")) {
            attachment__slide = url;
            holder.image_icon.setBackgroundResource(R.drawable.slides);

        } else if (attachmentType.equals("6")) {
            attachment_video = url;
            holder.image_icon.setBackgroundResource(R.drawable.playbutton);


        }

        holder.document_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The link is read at tap time from the entry at the position given to this bind
                // call, then sent as the "url" extra.
                url = myListData.get(position).getAttachmentLink();

                Intent i = new Intent(context, WebView_Activity.class);
                i.putExtra("url", url);
                // Every attachment opens under this same fixed title, whatever its type.
                i.putExtra("title", "Homefun Detail");
                context.startActivity(i);

            }
        });
    }


    @Override
    public int getItemCount() {
        return myListData.size();
    }

    /**
     * The constructor shows the dialog at once, so it must run on the main thread with a dialog
     * whose window can be shown.
     */
    private class Mybrowser extends WebViewClient {

        ProgressDialog pd;

        public Mybrowser(ProgressDialog pd) {
            this.pd = pd;
            pd.show();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each requested URL in the same WebView, then returns the base class result.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // The check stops a second dismiss when a page with several frames or redirects
            // finishes more than once.
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // An inner class, so it can use the adapter's context for the error Toast.
            Toast.makeText(context, "Error:" + description, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the row's views once per inflated row; txt_count, notification_layout and
     * main_layout are not assigned here and stay null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView txt_count;
        RelativeLayout notification_layout, document_layout, main_layout;
        ImageView image_icon;

        public MyViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in hw_list_adapter, or findViewById returns null and binding
            // fails.
            this.textView = itemView.findViewById(R.id.txt_doc);
            this.document_layout = itemView.findViewById(R.id.document_layout);
            this.image_icon = itemView.findViewById(R.id.img_document);


        }
    }
}

// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;

import java.io.File;

/**
 * Pager adapter for a PDF saved in the cache directory, as RemotePDFViewPager saves it. An
 * absolute path is used as it is.
 */
public class PDFPagerAdapter extends BasePDFPagerAdapter {

    public PDFPagerAdapter(Context context, String fileName) {
        super(context, fileName != null && fileName.startsWith("/")
                ? new File(fileName) : new File(context.getCacheDir(), String.valueOf(fileName)));
    }
}

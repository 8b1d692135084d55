// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;

import java.io.File;

/**
 * Pager adapter for a PDF that RemotePDFViewPager saved in the cache directory under this name.
 */
public class PDFPagerAdapter extends BasePDFPagerAdapter {

    public PDFPagerAdapter(Context context, String fileName) {
        super(context, new File(context.getCacheDir(), fileName));
    }
}

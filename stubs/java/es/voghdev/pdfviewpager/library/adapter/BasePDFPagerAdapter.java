// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pages of a PDF file for a ViewPager. This build has no PDF renderer, so each page is a blank
 * white ImageView; the page count is read from the file's page objects.
 */
public class BasePDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "BasePDFPagerAdapter";
    // A page object's type entry. "/Type /Pages" is the page tree, not a page.
    private static final Pattern PAGE_TYPE = Pattern.compile("/Type\\s*/Page(?!s)");

    protected final Context context;
    protected final File file;
    private int pageCount;

    public BasePDFPagerAdapter(Context context, File file) {
        this.context = context;
        this.file = file;
        this.pageCount = countPages(file);
    }

    /**
     * Counts the page objects in the file: 0 when the file is missing or unreadable, at least 1
     * otherwise, since pages inside compressed object streams cannot be seen this way.
     */
    private static int countPages(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            Matcher matcher = PAGE_TYPE.matcher(
                    new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return Math.max(1, count);
        } catch (IOException e) {
            Log.e(TAG, "Could not read " + file, e);
            return 0;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setBackgroundColor(Color.WHITE);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Releases the document. The file is read whole when the adapter is made, so nothing stays
     * open and this only drops the pages.
     */
    public void close() {
        pageCount = 0;
        notifyDataSetChanged();
    }
}

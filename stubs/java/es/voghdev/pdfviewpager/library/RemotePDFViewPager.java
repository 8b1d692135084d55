// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A PDFViewPager that downloads its PDF. Creating it starts an HTTP GET of the url on a background
 * thread into the cache directory, under the url's last path segment. Progress, then onSuccess or
 * onFailure, are posted to the listener on the main thread. The caller sets the adapter in
 * onSuccess.
 */
public class RemotePDFViewPager extends PDFViewPager {
    private static final int MAX_REDIRECTS = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadFile.Listener listener;

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        this.listener = listener;
        final String pdfUrl = url;
        final File destination = new File(context.getCacheDir(),
                FileUtil.extractFileNameFromURL(url));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(pdfUrl, destination);
                    postSuccess(pdfUrl, destination.getAbsolutePath());
                } catch (Exception e) {
                    postFailure(e);
                }
            }
        }, "RemotePDFViewPager").start();
    }

    private void download(String url, File destination) throws IOException {
        if (url == null || url.trim().isEmpty()) {
            throw new IOException("No url to download");
        }
        if (destination.getName().isEmpty()) {
            throw new IOException("No file name in url: " + url);
        }
        // Written beside the destination and renamed at the end, so a failed download leaves
        // no partial file under the name the adapter opens.
        File part = new File(destination.getPath() + ".part");
        HttpURLConnection connection = open(new URL(url.trim()));
        try {
            int total = connection.getContentLength();
            byte[] buffer = new byte[8192];
            int done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(part)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Only whole-percent steps are posted, so a large file does not flood the
                    // main thread. An unknown length posts every chunk.
                    int percent = total > 0 ? (int) (100L * done / total) : done;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(done, total);
                    }
                }
            }
            destination.delete();
            if (!part.renameTo(destination)) {
                throw new IOException("Could not save " + destination);
            }
        } finally {
            connection.disconnect();
            part.delete();
        }
    }

    /**
     * Connects and follows redirects, including http to https ones that HttpURLConnection does
     * not follow itself. Any final status outside 2xx is an error.
     */
    private HttpURLConnection open(URL url) throws IOException {
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null) {
                connection.disconnect();
                url = new URL(url, location);
                continue;
            }
            if (code < 200 || code >= 300) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            return connection;
        }
        throw new IOException("Too many redirects for " + url);
    }

    private void postProgress(final int progress, final int total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgressUpdate(progress, total);
                }
            }
        });
    }

    private void postSuccess(final String url, final String destinationPath) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(url, destinationPath);
                }
            }
        });
    }

    private void postFailure(final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }
}

// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager.library), written for this
// app. Only the members the app calls are here.
package es.voghdev.pdfviewpager.library.asset;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies each asset on its own background thread. The app passes no listener, so a failure is
 * only logged and the partial file removed; the Handler is taken for the callers' constructor and
 * has nothing to post.
 */
public class CopyAssetThreadImpl implements CopyAsset {
    private static final String TAG = "CopyAssetThreadImpl";

    private final Context context;

    public CopyAssetThreadImpl(Context context, Handler handler) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void copy(final String assetName, final String destinationPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File destination = new File(destinationPath);
                try (InputStream in = context.getAssets().open(assetName);
                     OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Could not copy asset " + assetName + " to " + destinationPath, e);
                    destination.delete();
                }
            }
        }, "CopyAssetThreadImpl").start();
    }
}

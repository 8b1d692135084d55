// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), written for
// this app. Only the members the app calls are here.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system image picker, then returns the picked image centre-cropped to the requested
 * aspect ratio, scaled to the requested size and saved as a JPEG in the cache directory. The
 * result intent carries the file's Uri as its data and as CROP_IMAGE_EXTRA_RESULT. A cancelled or
 * failed pick finishes with RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";
    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra(CropImage.CROP_IMAGE_EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        // On recreation the picker is already open and its result comes back to this instance.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "No image picker", e);
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        Uri picked = data != null ? data.getData() : null;
        Uri saved = null;
        if (resultCode == RESULT_OK && picked != null) {
            try {
                saved = saveScaled(picked);
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                Log.e(TAG, "Could not read the picked image", e);
            }
        }
        if (saved == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.setData(saved);
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, saved);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private Uri saveScaled(Uri picked) throws IOException {
        int reqWidth = getIntent().getIntExtra(CropImage.CROP_IMAGE_EXTRA_WIDTH, 0);
        int reqHeight = getIntent().getIntExtra(CropImage.CROP_IMAGE_EXTRA_HEIGHT, 0);

        // Bounds first, so a large photo is decoded subsampled rather than at full size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(picked, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + picked);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                    && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = decode(picked, options);
        if (bitmap == null) {
            throw new IOException("Could not decode " + picked);
        }

        if (reqWidth > 0 && reqHeight > 0) {
            // Centre crop to the requested aspect ratio so the scale does not stretch the image.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = width;
            int cropHeight = (int) ((long) width * reqHeight / reqWidth);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = (int) ((long) height * reqWidth / reqHeight);
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2,
                    (height - cropHeight) / 2, Math.max(1, cropWidth), Math.max(1, cropHeight));
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
            if (cropped != scaled && cropped != bitmap) {
                cropped.recycle();
            }
            if (bitmap != scaled) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }

        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + file);
            }
        } finally {
            bitmap.recycle();
        }
        return Uri.fromFile(file);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Could not open " + uri);
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}

// Stand-in for uCrop (com.yalantis.ucrop.UCrop). Without the library's crop screen, start() crops
// at once: the centre of the source image at the requested aspect ratio, scaled down to the maximum
// result size, written as JPEG to the destination Uri. The result reaches the fragment's
// onActivityResult as uCrop's would (RESULT_OK with the output Uri and size, or 96 with the error).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * The options are ignored in this stub, unlike uCrop, which copies them into the intent of its
     * crop screen.
     */
    public UCrop withOptions(Options options) {
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        try {
            Bitmap cropped = crop(context);
            try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
                if (out == null) {
                    throw new IOException("cannot write " + destination);
                }
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Unlike uCrop, this stub leaves out the crop offset extras, so a reader of those
            // extras gets nothing from this stub.
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            data.putExtra(MediaStore.EXTRA_OUTPUT, destination);
            data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth());
            data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
            data.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) cropped.getWidth() / cropped.getHeight());
            // This stub calls onActivityResult on the calling thread before start() returns. uCrop
            // instead launches its crop activity with startActivityForResult, so its result comes
            // later, after that activity finishes.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (IOException | RuntimeException e) {
            data.putExtra(EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, RESULT_ERROR, data);
        }
    }

    private Bitmap crop(Context context) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / aspectY;
            if ((float) width / height > ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = (float) maxWidth / width;
        }
        if (maxHeight > 0 && height * scale > maxHeight) {
            scale = (float) maxHeight / height;
        }
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return result;
    }

    /** The crop screen's look; kept for the caller, the immediate crop has no screen to apply it to. */
    public static class Options {
        private int statusBarColor;
        private int toolbarColor;
        private int toolbarWidgetColor;
        private boolean circleDimmedLayer;

        public void setStatusBarColor(int color) {
            statusBarColor = color;
        }

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setToolbarWidgetColor(int color) {
            toolbarWidgetColor = color;
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            circleDimmedLayer = isCircle;
        }
    }
}

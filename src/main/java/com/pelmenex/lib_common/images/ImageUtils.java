package com.pelmenex.lib_common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Saves pictures to files and loads watch face pictures into views (round when asked). */
public final class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();

    private ImageUtils() {
    }

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    public static boolean saveJpegImageToSD(String path, Bitmap bitmap, int quality) {
        return save(path, bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    public static boolean savePngImageToSD(String path, Bitmap bitmap, int quality) {
        return save(path, bitmap, Bitmap.CompressFormat.PNG, quality);
    }

    private static boolean save(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Width and height of the picture in the file, without loading it. */
    public int[] getImageWH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public void loadImage(Context context, ImageView view, String url, boolean round) {
        request(context, url, round).into(view);
    }

    public void loadImageAndDefaultImg(Context context, ImageView view, String url, int defaultRes, boolean round) {
        request(context, url, round).placeholder(defaultRes).error(defaultRes).into(view);
    }

    private RequestBuilder<android.graphics.drawable.Drawable> request(Context context, String url, boolean round) {
        RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(context).load(url);
        return round ? builder.apply(RequestOptions.circleCropTransform()) : builder;
    }
}

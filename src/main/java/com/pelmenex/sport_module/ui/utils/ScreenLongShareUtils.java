/*
 * The public calls feed drawViews, which stacks the views into one ARGB bitmap, and then
 * shareBitmap, which saves it as a PNG in the cache's "share" folder, while shareFilePdf skips the
 * drawing. All paths end in share, which wraps the file in a FileProvider uri and opens a chooser.
 * The views must already be laid out, since their measured sizes set the size of the bitmap.
 */
package com.pelmenex.sport_module.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shares what a data screen shows: a picture of the screen (or of several of its views, one under
 * the other, scroll views at full length) or a PDF, through the system's share sheet.
 */
public class ScreenLongShareUtils {

    /** The screen's content, without the status bar. */
    public static void shotActivityNoStatusBar(Activity activity, Context context) {
        // The content frame holds only the activity's own views, so the status bar is left out of
        // the picture.
        View content = activity.findViewById(android.R.id.content);
        shareScreenView(context, content);
    }

    public static void shareScreenView(Context context, View view) {
        shareBitmap(context, drawViews(new View[]{view}, new int[]{0}));
    }

    /** The views one under another; colors[i] (0 for none) fills the background of views[i]. */
    public static void shareScreenByMultiViews(Context context, View[] views, int[] colors) {
        shareBitmap(context, drawViews(views, colors));
    }

    /** The whole content of a scroll view, or null when it has nothing to draw. */
    public static Bitmap shotNetScrollView(NestedScrollView scrollView) {
        if (scrollView.getChildCount() == 0) {
            return null;
        }
        return drawViews(new View[]{scrollView}, new int[]{0});
    }

    public static void shareFilePdf(Context context, String path) {
        share(context, new File(path), "application/pdf");
    }

    private static int fullHeight(View view) {
        // For a scroll view with a child, the child's height is the length of the whole content,
        // not of the visible window.
        if (view instanceof ViewGroup && (view instanceof NestedScrollView || view instanceof android.widget.ScrollView)
                && ((ViewGroup) view).getChildCount() > 0) {
            return ((ViewGroup) view).getChildAt(0).getHeight();
        }
        return view.getHeight();
    }

    private static Bitmap drawViews(View[] views, int[] colors) {
        int width = 1;
        int height = 0;
        for (View view : views) {
            width = Math.max(width, view.getWidth());
            height += fullHeight(view);
        }
        // createBitmap rejects a zero size, hence the minimum of 1. A 1080×300 header above a
        // scroll view whose child is 1080×2000 gives a 1080×2300 bitmap, with the child drawn from
        // y 300.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int top = 0;
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int h = fullHeight(view);
            canvas.save();
            canvas.translate(0, top);
            // The clip keeps each view inside its own band so it cannot paint over the next one.
            canvas.clipRect(0, 0, width, h);
            if (i < colors.length && colors[i] != 0) {
                canvas.drawColor(colors[i]);
            }
            // A height unlike the view's own marks a scroll view, and drawing its child directly
            // renders the full length from the top rather than only the scrolled window.
            if (h != view.getHeight()) {
                canvas.translate(-view.getScrollX(), 0);
                ((ViewGroup) view).getChildAt(0).draw(canvas);
            } else {
                view.draw(canvas);
            }
            canvas.restore();
            top += h;
        }
        return bitmap;
    }

    private static void shareBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // When the write fails, nothing is shared.
            return;
        }
        share(context, file, "image/png");
    }

    private static void share(Context context, File file, String type) {
        // getUriForFile throws unless a provider with this authority has paths that cover the
        // file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}

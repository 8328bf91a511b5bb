/*
 * Turns bitmaps into a PDF with Android's PdfDocument: each bitmap becomes a page as many points
 * wide and high as it has pixels, drawn from the corner, and the file is written after all pages
 * are finished.
 */
package com.pelmenex.lib_common.utils;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** Writes pictures (e.g. report screenshots) as a PDF, one page each at the picture's size. */
public final class PdfUtils {

    private PdfUtils() {
    }

    /** Saves dirPath/fileName; false when it can't be written. */
    public static boolean saveBitmapForPdf(List<Bitmap> bitmaps, String dirPath, String fileName) {
        PdfDocument document = new PdfDocument();
        try {
            int number = 1;
            for (Bitmap bitmap : bitmaps) {
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), number++).create());
                page.getCanvas().drawBitmap(bitmap, 0, 0, null);
                document.finishPage(page);
            }
            File dir = new File(dirPath);
            // The result is ignored, so a folder that can't be made surfaces as the IOException
            // from opening the stream.
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                document.writeTo(out);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Runs whether writing worked or not, freeing the document's pages.
            document.close();
        }
    }
}

// Stand-in for the JieLi image converter (com.jieli.bmp_convert.BmpConvert): turns a picture into the raw form
// a watch shows as its background. This stand-in writes the decoded image's pixels as RGB565,
// little-endian, row by row (the vendor's compressed formats are not rebuilt).
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BmpConvert {
    public BmpConvert() {
    }

    public void bitmapConvert(int type, String inPath, String outPath, OnConvertListener listener) {
        listener.onStart(inPath);
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap == null) {
            listener.onStop(false, outPath);
            return;
        }
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outPath))) {
            int width = bitmap.getWidth();
            int[] row = new int[width];
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.getPixels(row, 0, width, 0, y, width, 1);
                for (int argb : row) {
                    int rgb565 = ((argb >> 8) & 0xF800) | ((argb >> 5) & 0x07E0) | ((argb >> 3) & 0x001F);
                    out.write(rgb565 & 0xFF);
                    out.write((rgb565 >> 8) & 0xFF);
                }
            }
        } catch (IOException e) {
            listener.onStop(false, outPath);
            return;
        }
        listener.onStop(true, outPath);
    }

    public void release() {
    }
}

/*
 * Static helpers that build new bitmaps from existing ones or from a view. Recoloring and merging
 * read pixels with getPixel into a packed RGB byte array of three bytes per pixel, where unwritten
 * bytes stay 0 and become black. rgb2Bitmap then turns that array into an opaque ARGB_8888 bitmap
 * through convertByteToColor and convertByteToInt. The overlay methods copy the base bitmap and
 * draw on the copy with a Canvas, chooseColors builds HSV histograms to pick three dominant
 * colors, and checkColorSimilar compares two HSV triples. No state is kept between calls, and
 * input bitmaps are only read or copied.
 */
package com.pelmenex.lib_common.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {

    /**
     * Decodes an asset through the application's AssetManager, reached via the blankj Utils app
     * reference. Returns null when the asset cannot be opened or read, since the IOException is
     * only printed, or when BitmapFactory cannot decode the data.
     */
    public static Bitmap getImageFromAssetsFile(String fileName)
    {
        AssetManager am = Utils.getApp().getResources().getAssets();
        InputStream is = null;
        Bitmap image = null;
        try {
            is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    /**
     * Replaces every pixel's hue with the target color, scaled by the pixel's brightest channel,
     * so shading is kept. Alpha is dropped and the result is opaque. Example: target (200, 100, 0)
     * and pixel (128, 64, 32) give more = 128/255 ≈ 0.502, so the output is (100, 50, 0).
     */
    public static Bitmap transferBitmap(Bitmap map, int color) {
        int w = map.getWidth();
        int h = map.getHeight();
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Three bytes per pixel in row-major order; pixels never written stay 0 and come out
        // black.
        byte[] luma = new byte[w * h * 3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = map.getPixel(x, y);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                float more = Math.max(Math.max(red, green), blue) / 255.0f;
                // A pixel whose channels are all 5 or less counts as background and stays black
                // instead of being tinted.
                if (red > 5 || green > 5 || blue > 5) {
                    // The product never exceeds 255, and convertByteToInt undoes the signed cast,
                    // so 200 stored as -56 reads back as 200.
                    luma[(y * w + x) * 3] = (byte) ((int) (r * more));
                    luma[(y * w + x) * 3 + 1] = (byte) ((int) (g * more));
                    luma[(y * w + x) * 3 + 2] = (byte) ((int) (b * more));
                }
            }
        }
        return rgb2Bitmap(luma, w, h);
    }

    /**
     * Where both pixels have content, adds them channel by channel and clamps at 255; otherwise
     * keeps whichever pixel has content. Size comes from map1, so map2 must be at least as large
     * or getPixel throws. Example: (200, 50, 10) and (100, 30, 0) give (255, 80, 10).
     */
    public static Bitmap mergeImage(Bitmap map1, Bitmap map2) {
        byte[] luma = new byte[map1.getWidth() * map1.getHeight()*3];
        int w = map1.getWidth();
        int h = map1.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = map1.getPixel(x, y);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                int pixel2 = map2.getPixel(x, y);
                int red2 = Color.red(pixel2);
                int green2 = Color.green(pixel2);
                int blue2 = Color.blue(pixel2);

                // Content here means a channel sum above 5, unlike the per-channel test in
                // transferBitmap.
                if (red + green + blue > 5 && red2 + green2 + blue2 > 5) {
                    red = red + red2 > 255 ? 255 : red + red2;
                    green = green + green2 > 255 ? 255 : green + green2;
                    blue = blue + blue2 > 255 ? 255 : blue + blue2;
                } else if(red + green + blue > 5){
                    // 只保留第一张图的颜色
                }else if(red2 + green2 + blue2 > 5){
                    red = red2;
                    green = green2;
                    blue = blue2;
                }else {
                    red = 0;
                    green = 0;
                    blue = 0;
                }

                // Skipping the write when all six channels are 0 leaves the array's default 0, so
                // the output is the same black either way.
                if(red > 0 || green > 0 || blue > 0 || red2 > 0|| green2 > 0 || blue2 > 0) {
                    luma[(y * w + x) * 3] = (byte) red;
                    luma[(y * w + x) * 3 + 1] = (byte) green;
                    luma[(y * w + x) * 3 + 2] = (byte) blue;
                }
            }
        }
        return rgb2Bitmap(luma, w, h);
    }

    /**
     * Wraps packed RGB bytes as an opaque bitmap with rows of width pixels. Returns null for empty
     * data, which happens when the source width or height is 0. data must hold at least width
     * times height pixels.
     */
    private static Bitmap rgb2Bitmap(byte[] data, int width, int height) {
        int[] colors = convertByteToColor(data);
        if (colors == null) {
            return null;
        }
        Bitmap image = Bitmap.createBitmap(colors, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
        return image;
    }

    /**
     * Packs each RGB triple into an int with full alpha. Example: bytes (-1, 0, 16) give
     * 0xFFFF0010.
     */
    private static int[] convertByteToColor(byte[] data) {
        int size = data.length;
        if (size == 0) {
            return null;
        }
        // 理论上data的长度应该是3的倍数，这里做个兼容
        int arg = 0;
        // Example: 7 bytes give 7/3 + 1 = 3 colors, two built from bytes 0 to 5 and a final black
        // one; the seventh byte is ignored.
        if (size % 3 != 0) {
            arg = 1;
        }
        int[] color = new int[size / 3 + arg];
        int red, green, blue;

        if (arg == 0) {
            for (int i = 0; i < color.length; ++i) {
                red = convertByteToInt(data[i * 3]);
                green = convertByteToInt(data[i * 3 + 1]);
                blue = convertByteToInt(data[i * 3 + 2]);
                // 获取RGB分量值通过按位或生成int的像素值
                color[i] = (red << 16) | (green << 8) | blue | 0xFF000000;
            }
        } else {
            // 不是3的倍数的时候，最后一个像素设置为黑色
            for (int i = 0; i < color.length - 1; ++i) {
                red = convertByteToInt(data[i * 3]);
                green = convertByteToInt(data[i * 3 + 1]);
                blue = convertByteToInt(data[i * 3 + 2]);
                color[i] = (red << 16) | (green << 8) | blue | 0xFF000000;
            }
            color[color.length - 1] = 0xFF000000;
        }
        return color;
    }


    /**
     * Reads the byte as unsigned 0 to 255 from its two nibbles, the & 0x0F after the shift
     * removing sign extension. Example: byte -1 gives 15*16 + 15 = 255.
     */
    private static int convertByteToInt(byte data) {

        int heightBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;
        return heightBit * 16 + lowBit;
    }


    /**
     * 将叠加图片画到源图片的副本上
     *
     * @param resBitmap 源图片
     * @param dstBitmap 叠加的图片
     */
    public static Bitmap overlayBitmap(Bitmap resBitmap, Bitmap dstBitmap) {
        // 用来装载创建新的bitmap，是最终叠加到一起的图
        Bitmap bitmap = resBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The mutable ARGB_8888 copy lets the Canvas draw while resBitmap stays unchanged.
        // Centering halves the size difference: a 40x60 overlay on a 100x100 base lands at (30,
        // 20), and a larger overlay gets negative offsets and is clipped.
        Canvas canvas = new Canvas(bitmap);
        Rect sRect = new Rect(0, 0,
                resBitmap.getWidth(), resBitmap.getHeight());
        // 画叠加的图片
        canvas.drawBitmap(dstBitmap, (resBitmap.getWidth() - dstBitmap.getWidth()) / 2,
                (resBitmap.getHeight() - dstBitmap.getHeight()) / 2,
                null);

        canvas.save();
        canvas.restore();

        return bitmap;
    }

    /**
     * 将叠加图片画到源图片的副本上
     *
     * @param resBitmap 源图片
     * @param dstBitmap 叠加的图片
     */
    public static Bitmap overlayBitmap(Bitmap resBitmap, Bitmap dstBitmap, int positionX, int positionY) {
        // 用来装载创建新的bitmap，是最终叠加到一起的图
        Bitmap bitmap = resBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // positionX and positionY are the overlay's top-left corner in base pixels; anything past
        // the base's edges is clipped.
        Canvas canvas = new Canvas(bitmap);
        Rect sRect = new Rect(0, 0, resBitmap.getWidth(), resBitmap.getHeight());

        // 画叠加的图片
        canvas.drawBitmap(dstBitmap, positionX, positionY, null);

        canvas.save();
        canvas.restore();

        return bitmap;
    }

    /**
     * 将多张叠加图片画到源图片的副本上
     *
     * @param resBitmap 源图片
     * @param modelList 叠加的图片列表
     */
    public static Bitmap overlayBitmap(Bitmap resBitmap, List<ElementBitmapModel> modelList) {
        // 用来装载创建新的bitmap，是最终叠加到一起的图
        Bitmap bitmap = resBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Rect sRect = new Rect(0, 0, resBitmap.getWidth(), resBitmap.getHeight());

        // 依次画叠加的图片
        for (ElementBitmapModel model : modelList) {
            // The destination has the element's own size, so with a null source rectangle the
            // whole element is drawn unscaled. Elements are drawn in list order, later ones
            // covering earlier ones.
            Rect dstRect = new Rect(model.positionX, model.positionY, model.positionX + model.bitmap.getWidth(), model.positionY + model.bitmap.getHeight());


            canvas.drawBitmap(model.bitmap, null, dstRect, null);
        }

        return bitmap;
    }

    /**
     * Picks three representative colors from HSV histograms. Hue is split into 10 buckets of 36
     * degrees, each with sub-histograms of saturation step, value step and the 18 two-degree
     * offsets inside it. The fullest bucket gives the first color, and the next fullest give the
     * second and third. When no further bucket has counts, a later color falls back to runner-up
     * steps of an already chosen bucket. The list holds three colors in every case, because each
     * chosen bucket index ends at 0 or more.
     */
    public static List<Integer> chooseColors(Bitmap bmp) {
        List<Integer> result = new ArrayList<>(16);
        double r2 = 18;
        int numOfInterval = (int) r2;
        double d = 5;
        int hueInterval = 10;
        int saturationInterval = 50;
        int brightnessInterval = 50;
        int[] hueBucket = new int[hueInterval];
        int[][] saturationSubBucket = new int[hueInterval][saturationInterval];
        int[][] brightnessSubBucket = new int[hueInterval][brightnessInterval];
        int[][] huePixelSubBucket = new int[hueInterval][18];
        int h = bmp.getHeight();
        int w = bmp.getWidth();
        float hsv[] = new float[3];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int pix = bmp.getPixel(i, j);
                Color.colorToHSV(pix, hsv);

                // Example: hue 100 gives 100/2 = 50, bucket 50/18 = 2 and offset o = 50 % 18 = 14.
                // The color is later rebuilt as (2*18 + 14)*2 = 100 degrees.
                int hueIndex = (int) ((hsv[0] / 2) / r2); // 0~9
                int o = (int) ((hsv[0] / 2 ) % numOfInterval);
                // Steps are 5/255 wide, so saturation 0.5 gives 127.5/5 = 25, while 1.0 gives 51,
                // which the < 50 checks drop along with 50.
                int saturationIndex = (int) (hsv[1] * 255 / d); // 0~51
                int brightnessIndex = (int) (hsv[2] * 255 / d); // 0~51

                int maxSat = 1;
                int maxLight = 15;
                // Only pixels with saturation step 2 to 49 count towards hue popularity, so grays
                // and near-grays do not decide the winning bucket.
                if (hueIndex < hueInterval && saturationIndex > maxSat && saturationIndex < saturationInterval) {
                    saturationSubBucket[hueIndex][saturationIndex]++;
                }
                if (hueIndex < hueInterval && saturationIndex > maxSat && saturationIndex < saturationInterval) {
                    hueBucket[hueIndex]++;
                }
                // Fine-hue counts have no saturation filter, so low-saturation pixels also weigh
                // in on the chosen offset.
                if (hueIndex < hueInterval && o >= 0 && o < 18) {
                    huePixelSubBucket[hueIndex][o]++;
                }

                // Value steps below 15, about 0.29, are ignored, so dark pixels do not pull the
                // chosen brightness down.
                if (hueIndex < hueInterval && brightnessIndex >= maxLight && brightnessIndex < brightnessInterval) {
                    brightnessSubBucket[hueIndex][brightnessIndex]++;
                }
            }
        }

        int maxBucketIndex = 0;
        int maxBucketCount = 0;

        // Strict > keeps the lowest index on ties. Bucket 0 stays chosen when no pixel passed the
        // saturation filter, and all three colors then have saturation 0.
        for (int i = 0; i < hueInterval; i++) {
            if (hueBucket[i] > maxBucketCount) {
                maxBucketCount = hueBucket[i];
                maxBucketIndex = i;
            }
        }

        int subBucket = 0;
        int maxSubBucket = 0;

        int saturationMaxBucketIndex = 0;

        int pixelSubMaxBucketIndex = 0;
        int brightnessMaxIndex = 0;
        // Saturation, fine hue and value are each taken as the most common step in the winning
        // bucket, so the color need not match any single pixel.
        if (maxBucketIndex >= 0 && maxBucketIndex < hueInterval) {
            for (int i = 0; i < saturationInterval; i++) {
                if (saturationSubBucket[maxBucketIndex][i] > maxSubBucket) {
                    maxSubBucket = saturationSubBucket[maxBucketIndex][i];
                    saturationMaxBucketIndex = i;
                }
            }

            int maxPixIndex = 0;
            int maxPixCount = 0;

            for (int i = 0; i < 18; i++) {
                if (huePixelSubBucket[maxBucketIndex][i] > maxPixCount) {
                    maxPixIndex = i;
                    maxPixCount = huePixelSubBucket[maxBucketIndex][i];
                }
            }
            pixelSubMaxBucketIndex = maxPixIndex;

            subBucket = 0;
            brightnessMaxIndex = 0;
            for (int i = 0; i < brightnessInterval; i++) {
                if (brightnessSubBucket[maxBucketIndex][i] > subBucket) {
                    subBucket = brightnessSubBucket[maxBucketIndex][i];
                    brightnessMaxIndex = i;
                }
            }
        }

        // hue sub bucket
        int subBucket1 = 0;
        // -1 marks that no other bucket has a count, which sends the code to the else branch that
        // reuses the first bucket.
        int maxBucketIndex1 = -1;
        int maxBucketCount1 = 0;

        for (int i = 0; i < hueInterval; i++) {
            if (i != maxBucketIndex) {
                if (hueBucket[i] > maxBucketCount1) {
                    maxBucketCount1 = hueBucket[i];
                    maxBucketIndex1 = i;
                }
            }
        }

        int subBucket1Index = -1;

        int pixIndex1 = 0;
        int pixMaxCount1 = 0;

        // A bucket chosen here has a positive count, and hueBucket shares its filter with
        // saturationSubBucket, so subBucket1Index always gets a real step.
        if ((maxBucketIndex1 >= 0 ) && maxBucketIndex1 < hueInterval) {
            for (int i = 0; i < saturationInterval; i++) {
                if (saturationSubBucket[maxBucketIndex1][i] > subBucket1) {
                    subBucket1 = saturationSubBucket[maxBucketIndex1][i];
                    subBucket1Index = i;
                }
            }

            for (int i = 0; i < 18; i++) {
                if (huePixelSubBucket[maxBucketIndex1][i] > pixMaxCount1) {
                    pixMaxCount1 = huePixelSubBucket[maxBucketIndex1][i];
                    pixIndex1 = i;
                }
            }
        } else {
            // Fallback: the first bucket's second-best saturation step and fine-hue offset,
            // excluding those the first color used.
            for (int i = 0; i < saturationInterval; i++) {
                if (i != saturationMaxBucketIndex) {
                    if (saturationSubBucket[maxBucketIndex][i] > subBucket1) {
                        subBucket1 = saturationSubBucket[maxBucketIndex][i];
                        subBucket1Index = i;
                    }
                }
            }

            for (int i = 0; i < 18; i++) {
                if (i != pixelSubMaxBucketIndex) {
                    if (huePixelSubBucket[maxBucketIndex][i] > pixMaxCount1) {
                        pixMaxCount1 = huePixelSubBucket[maxBucketIndex][i];
                        pixIndex1 = i;
                    }
                }
            }


            // If the first bucket has only one saturation step, the first color's step is reused.
            if (subBucket1Index < 0) {
                subBucket1Index = saturationMaxBucketIndex;
            }
            maxBucketIndex1 = maxBucketIndex;
        }

        int brightnessMaxIndex1 = 0;
        int brightnessMaxCount1 = 0;

        if (maxBucketIndex1 >= 0 && maxBucketIndex1 < hueInterval) {
            for (int i = 0; i < brightnessInterval; i++) {
                if (brightnessSubBucket[maxBucketIndex1][i] > brightnessMaxCount1) {
                    brightnessMaxCount1 = brightnessSubBucket[maxBucketIndex1][i];
                    brightnessMaxIndex1 = i;
                }
            }
        }


        // hue sub bucket 2
        int subBucketMaxIndex2 = -1;
        int maxBucketCount2 = 0;

        // The third bucket must differ from both earlier ones; subBucketMaxIndex2 stays -1 when
        // none has a count.
        for (int i = 0; i < hueInterval; i++) {
            if ((i != maxBucketIndex && i != maxBucketIndex1)) {
                if (hueBucket[i] > maxBucketCount2) {
                    maxBucketCount2 = hueBucket[i];
                    subBucketMaxIndex2 = i;
                }
            }
        }

        subBucket1 = 0;
        int subBucket1MaxIndex2 = 0;

        pixMaxCount1 = 0;
        int pixMaxIndex2 = 0;

        if (subBucketMaxIndex2 >= 0 && subBucketMaxIndex2 < hueInterval) {
            for (int i = 0; i < saturationInterval; i++) {
                if (saturationSubBucket[subBucketMaxIndex2][i] > subBucket1) {
                    subBucket1 = saturationSubBucket[subBucketMaxIndex2][i];
                    subBucket1MaxIndex2 = i;
                }
            }

            for (int i = 0; i < 18; i++) {
                if (huePixelSubBucket[subBucketMaxIndex2][i] > pixMaxCount1) {
                    pixMaxCount1 = huePixelSubBucket[subBucketMaxIndex2][i];
                    pixMaxIndex2 = i;
                }
            }

        } else {
            // Fallback uses the second color's bucket, excluding its saturation step and both
            // earlier offsets. If nothing else is found, the step and offset stay 0 rather than
            // being reused.
            for (int i = 0; i < saturationInterval; i++) {
                if (i != subBucket1Index) {
                    if (saturationSubBucket[maxBucketIndex1][i] > subBucket1) {
                        subBucket1 = saturationSubBucket[maxBucketIndex1][i];
                        subBucket1MaxIndex2 = i;
                    }
                }
            }

            for (int i = 0; i < 18; i++) {
                if (i != pixelSubMaxBucketIndex && i != pixIndex1) {
                    if (huePixelSubBucket[maxBucketIndex1][i] > pixMaxCount1) {
                        pixMaxCount1 = huePixelSubBucket[maxBucketIndex1][i];
                        pixMaxIndex2 = i;
                    }
                }
            }

            subBucketMaxIndex2 = maxBucketIndex1;
        }

        int brightnessMaxIndex2 = 0;
        int brightnessMaxCount2 = 0;

        if (subBucketMaxIndex2 >= 0 && subBucketMaxIndex2 < hueInterval) {
            for (int i = 0; i < brightnessInterval; i++) {
                if (brightnessSubBucket[subBucketMaxIndex2][i] > brightnessMaxCount2) {
                    brightnessMaxCount2 = brightnessSubBucket[subBucketMaxIndex2][i];
                    brightnessMaxIndex2 = i;
                }
            }
        }

        if (maxBucketIndex >= 0 && maxBucketIndex1 >= 0 && subBucketMaxIndex2 >= 0) {

            // Holds hue in degrees, then saturation and value, the order Color.HSVToColor expects.
            // Example: bucket 2, offset 14, saturation step 25 and value step 40 give (100, 0.49,
            // 0.78).
            float[] rgb = {
                    (maxBucketIndex * numOfInterval + pixelSubMaxBucketIndex) * 2,
                    (float) (saturationMaxBucketIndex * d / 255),
                    (float) (brightnessMaxIndex * d / 255)};

            int color0 = Color.HSVToColor(rgb);
            rgb = new float[]{
                     (maxBucketIndex1 * numOfInterval + pixIndex1) * 2,
                    (float) (subBucket1Index * d / 255),
                    (float) (brightnessMaxIndex1 * d / 255)};
            int color1 = Color.HSVToColor(rgb);
            rgb = new float[]{
                    (subBucketMaxIndex2 * numOfInterval + pixMaxIndex2) * 2,
                    (float) (subBucket1MaxIndex2 * d / 255),
                    (float) (brightnessMaxIndex2 * d / 255)};
            int color2 = Color.HSVToColor(rgb);

            result.add(color0);
            result.add(color1);
            result.add(color2);
        }


        return result;
    }

    /**
     * Compares two hue, saturation, value triples, with hue in degrees. Hues under 10 degrees
     * apart always match; from 10 to under 20 they match only if saturation or value differs by
     * under 0.05. Example: hues 100 and 115 with saturations 0.40 and 0.43 match; with saturations
     * 0.40 and 0.60 and values 0.50 and 0.70 they do not.
     */
    public static boolean checkColorSimilar(float[] rgb0, float[] rgb1) {
        // Hue is an angle, so the difference is taken around the circle: 355 against 3 is 8.
        float hueDiff = Math.abs(rgb0[0] - rgb1[0]);
        hueDiff = Math.min(hueDiff, 360 - hueDiff);
        if (hueDiff < 10) {
            return true;
        }
        if (hueDiff < 20) {
            if (Math.abs(rgb0[1] - rgb1[1]) < 0.05)
                return true;
        }
        if (hueDiff < 20) {
            if (Math.abs(rgb0[2] - rgb1[2]) < 0.05)
                return true;
        }
        return false;
    }


    /**
     * View截图
     *
     * @param v View
     * @param isBottomFragment 是否去掉底部50dp
     * @return Bitmap
     */
    public static Bitmap getBitmapView(View v, boolean isBottomFragment) {
        // The view must already have a size: a width or height of 0, or a height under 50dp with
        // the flag set, makes createBitmap throw.
        int w = v.getWidth();
        int h = v.getHeight();
        int bmpHeight = h;
        if (isBottomFragment) {
            bmpHeight = h - ConvertUtils.dp2px(50);
        }

            // With the flag set the bitmap is shorter than the view, so the bottom 50dp of the
            // drawing is clipped off.
            Bitmap bmp = Bitmap.createBitmap(w, bmpHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            // 先填充黑色背景，否则生成透明
            c.drawColor(Color.parseColor("#000000"));

            // layout moves the view's bounds to the origin at its current size, so it draws from
            // the bitmap's top-left. These bounds stay on the view after the call.
            v.layout(0, 0, w, h);
            v.draw(c);

            return bmp;

    }

}

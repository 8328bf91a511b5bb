package com.pelmenex.lib_common.utils;

import android.graphics.Bitmap;

/** A picture and the point where it goes on a larger one (BitmapUtils.overlayBitmap). */
public class ElementBitmapModel {

    public Bitmap bitmap;
    public int positionX;
    public int positionY;

    /** A picture the size of the larger one, laid from its corner. */
    public ElementBitmapModel(Bitmap bitmap) {
        this(bitmap, 0, 0);
    }

    public ElementBitmapModel(Bitmap bitmap, int positionX, int positionY) {
        this.bitmap = bitmap;
        this.positionX = positionX;
        this.positionY = positionY;
    }
}

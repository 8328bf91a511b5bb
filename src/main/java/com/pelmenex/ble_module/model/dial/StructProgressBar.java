/*
 * Keeps both a ring and a straight-bar setup for one dial element and serialises only the one
 * barType picks: status, the type's ordinal, four two-byte values, then two four-byte colours.
 * Both shapes are created up front and filled through their getters. The type starts as Circle and
 * the status as 0.
 */
package com.pelmenex.ble_module.model.dial;

import com.pelmenex.ble_module.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress bar of a dial element (e.g. steps against the goal): a ring or a straight bar.
 */
public class StructProgressBar {

    /**
     * The ordinal is the type byte sent, so the order of these constants matters.
     */
    public enum BarType {
        Circle, Rect
    }

    public static class BarCircle {
        public int positionX;
        public int positionY;
        public int radius;
        public int color;
        public int bgColor;
        public int penSize;
    }

    public static class BarRect {
        public int positionX;
        public int positionY;
        public int maxLength;
        public int color;
        public int bgColor;
        public int penSize;
    }

    /** 1: the element shows a bar. */
    private int status;
    private BarType barType = BarType.Circle;
    private final BarCircle barCircle = new BarCircle();
    private final BarRect barRect = new BarRect();

    public int getStatus() {
        return status;
    }

    public BarType getBarType() {
        return barType;
    }

    public BarCircle getBarCircle() {
        return barCircle;
    }

    public BarRect getBarRect() {
        return barRect;
    }

    /** MTK layout: status, type, x, y, radius or length, pen size (two bytes each), colours (four). */
    public List<Byte> transformByteList() {
        List<Byte> list = new ArrayList<>();
        list.add((byte) status);
        list.add((byte) barType.ordinal());
        boolean circle = barType == BarType.Circle;
        // Radius and maxLength share the same slot, so both shapes give 2 + 4×2 + 2×4 = 18 bytes.
        int[] shorts = circle
                ? new int[]{barCircle.positionX, barCircle.positionY, barCircle.radius, barCircle.penSize}
                : new int[]{barRect.positionX, barRect.positionY, barRect.maxLength, barRect.penSize};
        for (int value : shorts) {
            for (byte b : ByteUtil.intToByte(value, 2)) list.add(b);
        }
        // The foreground colour comes first, then the background colour, four bytes each.
        for (int value : circle ? new int[]{barCircle.color, barCircle.bgColor} : new int[]{barRect.color, barRect.bgColor}) {
            for (byte b : ByteUtil.intToByte(value, 4)) list.add(b);
        }
        return list;
    }
}

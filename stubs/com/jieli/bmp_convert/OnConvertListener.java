// Stand-in for the JieLi image converter (com.jieli.bmp_convert.OnConvertListener).
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String path);

    void onStop(boolean result, String outPath);
}

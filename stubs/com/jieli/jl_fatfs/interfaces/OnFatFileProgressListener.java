// Stand-in for the JieLi FAT file SDK (com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener).
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String filePath);

    void onProgress(float progress);

    void onStop(int result);
}

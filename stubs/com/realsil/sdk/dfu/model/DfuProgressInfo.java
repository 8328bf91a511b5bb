// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.model.DfuProgressInfo): which image is being sent and how far.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private int currentFileIndex;
    private int maxFileCount;
    private int progress;

    public void setCurrentFileIndex(int currentFileIndex) {
        this.currentFileIndex = currentFileIndex;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}

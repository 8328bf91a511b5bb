// Stand-in for the JieLi FAT file SDK (com.jieli.jl_fatfs.model.FatFile): a file in the watch's FAT file system.
package com.jieli.jl_fatfs.model;

public class FatFile {
    private String path;
    private int size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}

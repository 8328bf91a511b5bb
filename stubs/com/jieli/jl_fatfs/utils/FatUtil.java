// Stand-in for the JieLi FAT file SDK (com.jieli.jl_fatfs.utils.FatUtil): the watch's path of a local file: "/"
// and the file's name in upper case (a dial file "watch6" is "/WATCH6" on the watch).
package com.jieli.jl_fatfs.utils;

import java.io.File;
import java.util.Locale;

public final class FatUtil {
    private FatUtil() {
    }

    public static String getFatFilePath(String path) {
        if (path == null) {
            return null;
        }
        return "/" + new File(path).getName().toUpperCase(Locale.ROOT);
    }
}

/*
 * Copies a bundled asset to a file path, creating the parent folders first and streaming the data
 * in 8 KB chunks.
 */
package com.pelmenex.device_module.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetFileUtils {

    /** Copies an asset to the path given; false if it can't be read or written. */
    public static boolean copyAssetToFile(Context context, String assetName, String targetPath) {
        File target = new File(targetPath);
        File dir = target.getParentFile();
        if (dir != null) dir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            // Runs on any IOException, including a missing asset. In that case the asset open
            // fails before the output is created, so an existing file at targetPath is still
            // deleted.
            target.delete();
            return false;
        }
    }
}

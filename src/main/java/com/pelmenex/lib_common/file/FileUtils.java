package com.pelmenex.lib_common.file;

import android.content.Context;
import android.os.Environment;

import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Files and folders under the app's storage root (relative paths) or at absolute paths. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file or folder at a path relative to the storage root. */
    public static File rootFile(String relativePath) {
        return new File(PathUtils.Companion.getExternalRootPath(), relativePath);
    }

    public static boolean checkSaveLocationExists() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || new File(PathUtils.Companion.getExternalRootPath()).isDirectory();
    }

    /** True when the path relative to the storage root exists. */
    public static boolean checkFileExists(String relativePath) {
        return rootFile(relativePath).exists();
    }

    /** True when the absolute path exists. */
    public static boolean checkFileExistsTwo(String path) {
        return path != null && new File(path).exists();
    }

    /** True when the folder of the absolute path (the path up to its last separator) exists. */
    public static boolean checkFilePathExists(String path) {
        File file = new File(path);
        File folder = path.endsWith(File.separator) ? file : file.getParentFile();
        return folder != null && folder.isDirectory();
    }

    /** Makes the folders of a relative path under the storage root. */
    public static boolean createDirectory(String relativePath) {
        File dir = rootFile(relativePath);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static File creatSDDir(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir;
    }

    /** Creates the file at the absolute path, and its folders. */
    public static boolean mkdirFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        return file.exists() || file.createNewFile();
    }

    /** Deletes a file given by absolute path, or relative to the storage root. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file = rootFile(path);
        }
        return file.exists() && file.delete();
    }

    /** Deletes everything inside the folder, keeping the folder. */
    public static boolean deleteAllInDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    ok &= deleteAllInDir(file.getPath()) && file.delete();
                } else {
                    ok &= file.delete();
                }
            }
        }
        return ok;
    }

    /** The first file in the folder (searched depth first) whose name ends with the suffix, or null. */
    public static String obtainUpdateFilePath(String folder, String suffix) {
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                String found = obtainUpdateFilePath(file.getPath(), suffix);
                if (found != null) {
                    return found;
                }
            } else if (file.getName().endsWith(suffix)) {
                return file.getPath();
            }
        }
        return null;
    }

    /** Storage roots the app can write to, primary first, each ending with a separator. */
    public static String[] getVolumePaths(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        int count = 0;
        String[] paths = new String[dirs.length];
        for (File dir : dirs) {
            if (dir != null) {
                paths[count++] = dir.getAbsolutePath() + File.separator;
            }
        }
        String[] result = new String[count];
        System.arraycopy(paths, 0, result, 0, count);
        return result;
    }

    /** Writes the stream to dirPath/fileName, replacing the file. */
    public static File writeInputStreamFromCompletePath(String dirPath, String fileName, InputStream in) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return file;
    }

    /** Appends the text and a line break to dir/fileName under the storage root. */
    public static File write2SDFromString_1(String relativeDir, String fileName, String text) {
        File dir = rootFile(relativeDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /** Asked whether an existing destination may be overwritten. */
    public interface OnReplaceListener {
        boolean onReplace();
    }

    /** Copies src to dest; an existing dest is kept unless the listener allows replacing it. */
    public static boolean copyFile(File src, File dest, OnReplaceListener listener) {
        if (src == null || dest == null || !src.isFile()) return false;
        if (dest.exists() && (listener == null || !listener.onReplace())) return true;
        try {
            if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

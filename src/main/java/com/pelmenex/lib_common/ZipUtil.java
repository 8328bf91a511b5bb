/*
 * Works with streams in 8 KB steps through copy. zip stores one file; unZip takes the first file
 * of an archive; unZipFolder restores a whole tree.
 */
package com.pelmenex.lib_common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Zips one file for upload and unpacks downloaded archives. */
public final class ZipUtil {

    private ZipUtil() {
    }

    /** Packs the file at srcPath into a new archive at dstPath; false when it can't. */
    public static boolean zip(String srcPath, String dstPath) {
        File src = new File(srcPath);
        // A missing path or a folder returns false before any archive is created.
        if (!src.isFile()) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dstPath));
             InputStream in = new FileInputStream(src)) {
            // Stored under the bare file name, with no folder path inside the archive.
            out.putNextEntry(new ZipEntry(src.getName()));
            copy(in, out);
            out.closeEntry();
            return true;
        } catch (IOException e) {
            // Removes the partial archive so a failed zip leaves no file at dstPath.
            new File(dstPath).delete();
            return false;
        }
    }

    /** Writes the archive's first file to target; false when there is none or it can't. */
    public static boolean unZip(File zipFile, File target) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Folder entries are skipped; the first file entry is written and the loop ends.
                if (!entry.isDirectory()) {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        // mkdirs is false when the folder already exists; that is not an error
                        // here.
                        parent.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                    // Entries after the first file are never read.
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        // Reached when the archive holds only folder entries or none at all.
        return false;
    }

    /** Unpacks every entry of the archive into the folder. */
    public static void unZipFolder(String zipPath, String folder) throws IOException {
        // Canonical, so ".." and links resolve before the comparison below.
        File root = new File(folder).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(root, entry.getName()).getCanonicalFile();
                // An entry whose canonical path is neither the folder itself nor inside it aborts
                // the whole unpack; files written before it stay.
                if (!file.equals(root) && !file.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("Entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                }
            }
        }
    }

    /**
     * Leaves both streams open; the callers' try blocks close them. With a ZipInputStream, read
     * gives -1 at the end of the current entry.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}

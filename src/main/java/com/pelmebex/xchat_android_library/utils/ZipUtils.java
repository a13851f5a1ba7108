/*
 * Writes a flat zip archive from a single file or from the top level of a directory.
 */
package com.pelmebex.xchat_android_library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 把目录（或文件）压缩到destPath，成功返回destPath，失败返回null
     */
    public static String zip(String srcPath, String destPath) {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destPath))) {
            // A plain file becomes a one-entry list. listFiles returns null for an unreadable
            // directory, which leaves an empty archive.
            File[] files = src.isDirectory() ? src.listFiles() : new File[]{src};
            if (files != null) {
                byte[] buffer = new byte[8192];
                for (File file : files) {
                    // Subdirectories are skipped, and the archive itself is excluded when destPath
                    // lies inside srcPath; entries use bare names, so only the top level is
                    // stored.
                    if (!file.isFile() || file.getAbsolutePath().equals(new File(destPath).getAbsolutePath())) continue;
                    out.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    }
                    out.closeEntry();
                }
            }
            // A missing source still yields an empty archive and returns destPath; only an
            // IOException gives null.
            return destPath;
        } catch (IOException e) {
            return null;
        }
    }
}

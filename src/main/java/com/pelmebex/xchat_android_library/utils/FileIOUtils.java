/*
 * Appends a string as UTF-8 bytes to the end of a file, creating the file if absent; the stream is
 * closed even when the write throws.
 */
package com.pelmebex.xchat_android_library.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileIOUtils {

    /**
     * 追加写入文件末尾
     */
    public static void writeString(File file, String content) throws IOException {
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}

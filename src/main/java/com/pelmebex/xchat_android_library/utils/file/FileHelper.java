/*
 * Builds a File under the app's cache directory by name; nothing is created on disk.
 */
package com.pelmebex.xchat_android_library.utils.file;

import android.content.Context;

import java.io.File;

public class FileHelper {

    /**
     * 应用缓存目录下的文件
     */
    public static File getFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}

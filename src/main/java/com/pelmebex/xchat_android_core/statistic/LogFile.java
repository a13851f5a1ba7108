/*
 * Manages the app's daily local log files in the configured log directory. writeLog writes text to
 * a file named by today's date, creating it on first use; sortLogFileByLastModified lists the
 * directory newest first; deleteLogFiles uses that order to remove files past the seventh; and
 * zipLogFiles prunes and then zips the whole directory into one archive. All methods are static
 * and package-private, and file IO runs on the caller's thread.
 */
package com.pelmebex.xchat_android_core.statistic;

import android.support.annotation.Keep;

import com.pelmebex.xchat_android_library.utils.FileIOUtils;
import com.pelmebex.xchat_android_library.utils.TimeUtils;
import com.pelmebex.xchat_android_library.utils.ZipUtils;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.pelmebex.xchat_android_library.utils.file.FileHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

@Keep
final class LogFile {

    private static final String PREFIXION = "erban-";
    private static final String SUFFIX = ".log";
    private static final String SUFFIX_ZIP = ".zip";
    private static final String ZIP_PREFIXION = "erban-android-log";
    /**
     * Number of newest files the directory keeps; files sorted past this index are candidates for
     * deletion.
     */
    private static final int MAX_LOG_FILE = 7;

    /**
     * Relies on sortLogFileByLastModified returning newest first; a null from it means no usable
     * directory and gives false.
     */
    static boolean deleteLogFiles() {
        File[] files = sortLogFileByLastModified();
        if (null == files)
            return false;

        // Files are newest first, so indices 7 and above are the oldest; with 9 files, i = 7 and i
        // = 8 pass the check below.
        if (files.length > MAX_LOG_FILE) {
            for (int i = 0; i < files.length; i++) {
                if (i > MAX_LOG_FILE - 1) {
                    File file = files[i];
                    if (file.exists()) {
                        boolean b = file.delete();
                        if (b) {
                            Logger.d("删除多余" + MAX_LOG_FILE + "个日志记录文件成功：" + file.getAbsolutePath());
                        }
                        return b;
                    }
                }
            }
        }
        return false;
    }

    private static File getLogFile() throws IOException {
        BasicConfig config = BasicConfig.INSTANCE;
        // One file per day: the name is the prefix, TimeUtils.getDateString() and .log, so all
        // writes on the same day share a file.
        File file = new File(config.getAppLogDir(), getLogStrFile());
        if (!file.exists()) {
            // A creation failure is only logged; the File is returned either way.
            boolean newFile = file.createNewFile();
            Logger.d("创建日志文件:" + file.getAbsolutePath() + (newFile ? "成功" : "失败"));
        }
        return file;
    }

    private static String getLogStrFile() {
        return PREFIXION + TimeUtils.getDateString() + SUFFIX;
    }

    private static String getLogZipStrFile() {
        return ZIP_PREFIXION + TimeUtils.getDateString() + SUFFIX_ZIP;
    }

    /**
     * 排序
     *
     * @return 文件数组
     */
    static File[] sortLogFileByLastModified() {
        BasicConfig config = BasicConfig.INSTANCE;
        File dirFile = config.getAppLogDir();
        // Returns null when the log directory is unset or is not a directory.
        if (null == dirFile || !dirFile.isDirectory() || !dirFile.exists())
            return null;

        File[] files = dirFile.listFiles();
        // Sorts every entry in the directory, not only files carrying the log prefix.
        Arrays.sort(files, new LogFileComparator());
        return files;
    }

    static void writeLog(String msg) throws IOException {
        File logFile = getLogFile();
        FileIOUtils.writeString(logFile, msg);
    }

    static String zipLogFiles() {
        // Pruning runs first so the files it removes are left out of the archive.
        deleteLogFiles();
        BasicConfig config = BasicConfig.INSTANCE;
        // The archive name carries today's date, so zipping twice on one day targets the same
        // path.
        File desFile = FileHelper.getFile(config.getAppContext(), getLogZipStrFile());
        // Returns whatever ZipUtils.zip returns; StatisticManager treats an empty result or a path
        // with no file as no archive.
        return ZipUtils.zip(config.getAppLogDir().getAbsolutePath(), desFile.getAbsolutePath());
    }

    /**
     * Orders by lastModified descending, so the newest file comes first; equal times compare as 0
     * and keep no particular order.
     */
    private static class LogFileComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            if (o1.lastModified() > o2.lastModified()) {
                return -1;
            } else if (o1.lastModified() < o2.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}

// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.util.file;

import java.util.UUID;

public class FileUtil {
    public static String getRandomFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

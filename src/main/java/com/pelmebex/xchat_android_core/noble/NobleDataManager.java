/*
 * Keeps the server's noble rights and per-level resource config in one eager singleton, and keeps
 * the matching resource zip unpacked on disk. setOnlineRights fills the table read by
 * getNobleRight and getNobleCounts. setOnlineConfigs parses the config map, then either reuses an
 * existing version directory or downloads and unpacks it in the background; getResourcePath
 * reports the directory once it exists.
 */
package com.pelmebex.xchat_android_core.noble;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.xchat_android_core.initial.NobleResourceComponent;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * 服务端下发的贵族权益（按等级）和资源配置；资源 zip 按版本解压到 files/noble/版本号
 */
public class NobleDataManager {
    private static final NobleDataManager INSTANCE = new NobleDataManager();

    /**
     * Keyed by each right's id; getNobleRight looks up by that same key.
     */
    private final SparseArray<NobleRight> rights = new SparseArray<>();
    private Map<Integer, NobleConfig> configs;
    private String resourcePath;

    public static NobleDataManager get() {
        return INSTANCE;
    }

    public void setOnlineRights(List<NobleRight> list) {
        // Full replacement: old rights are dropped, and a repeated id keeps the last entry in the
        // list.
        rights.clear();
        for (NobleRight right : list) {
            rights.put(right.getId(), right);
        }
    }

    public NobleRight getNobleRight(int level) {
        return rights.get(level);
    }

    public int getNobleCounts() {
        return rights.size();
    }

    /**
     * resConf 是以等级为键的 json；资源包已解压过的版本不再下载
     */
    public void setOnlineConfigs(NobleResourceComponent component) {
        configs = new Gson().fromJson(component.getResourceConfig(), new TypeToken<Map<Integer, NobleConfig>>() {}.getType());
        File dir = new File(BasicConfig.INSTANCE.getAppContext().getFilesDir(), "noble/" + component.getVersion());
        // An existing directory means an earlier unpack finished its rename, so the path is set at
        // once; for example, version 3 maps to files/noble/3.
        if (dir.isDirectory()) {
            resourcePath = dir.getAbsolutePath();
            return;
        }
        // Runs on the io scheduler. onErrorComplete swallows any download or unzip failure and
        // leaves resourcePath as it was, null if it was never set.
        Completable.fromAction(() -> {
            // Entries are written into a sibling .tmp directory, so the version directory appears
            // only after every entry is written.
            File tmp = new File(dir.getPath() + ".tmp");
            try (ZipInputStream zip = new ZipInputStream(new URL(component.getZipUrl()).openStream())) {
                byte[] buffer = new byte[8192];
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File file = new File(tmp, entry.getName());
                    // Directory entries are skipped; each file creates its own parent directories
                    // instead.
                    if (entry.isDirectory()) continue;
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = zip.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                }
            }
            if (tmp.renameTo(dir)) resourcePath = dir.getAbsolutePath();
        }).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    public NobleConfig getNobleConfig(int level) {
        // Null before setOnlineConfigs has run, or for a level missing from the JSON.
        return configs == null ? null : configs.get(level);
    }

    public String getResourcePath() {
        return resourcePath;
    }
}

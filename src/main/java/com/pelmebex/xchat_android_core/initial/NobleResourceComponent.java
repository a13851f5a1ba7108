/*
 * Gson-mapped, serializable holder for the noble resource configuration: a zip file URL, a version
 * number and a config string. InitialModel passes it from InitInfo to
 * NobleDataManager.setOnlineConfigs.
 */
package com.pelmebex.xchat_android_core.initial;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NobleResourceComponent implements Serializable {

    private String zipUrl; // zip文件路径
    private int version; // 配置版本号
    /**
     * Gson fills this field from the JSON key resConf, not from the field name. Renaming the field
     * is harmless, but changing the annotation breaks the mapping.
     */
    @SerializedName("resConf")
    private String resourceConfig; // 资源配置数据

    public String getResourceConfig() {
        return resourceConfig;
    }

    public int getVersion() {
        return version;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setResourceConfig(String resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Used only for logging and debugging; it prints all three fields.
     */
    @Override
    public String toString() {
        return "NobleResourceComponent{"
                + "zipUrl='"
                + zipUrl
                + '\''
                + ", version="
                + version
                + ", resourceConfig='"
                + resourceConfig
                + '\''
                + '}';
    }
}

/*
 * Plain bean holding an os and version string and an int status, with getters and setters.
 */
package com.pelmebex.xchat_android_core.bean;

public class VersionInfo {

    private String os;
    private String version;
    private int status;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Strings appear in single quotes, and a null prints as 'null'; status is printed bare.
     */
    @Override
    public String toString() {
        return "VersionInfo{" +
                "os='" + os + '\'' +
                ", version='" + version + '\'' +
                ", status=" + status +
                '}';
    }
}

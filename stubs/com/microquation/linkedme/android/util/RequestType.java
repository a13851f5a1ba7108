// Stand-in for LinkedME's request endpoints.
package com.microquation.linkedme.android.util;

public enum RequestType {
    GetURL("/url"), RegisterInstall("/install"), RegisterOpen("/open"), RegisterClose("/close"),
    APPList("/applist"), LC("/lc"), GAL("/gal");

    private final String path;

    RequestType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Plain data holder for one advert in FindInfo's advList: an icon, a name and a jump target given
 * by skipType and skipUri, with accessors only and no validation.
 */
package com.pelmebex.xchat_android_core.find;

public class FindAdvInfo {
    /**
     * skipType is meant to match one of these three values; an instance whose skipType is never
     * set keeps the int default 0, which matches none of them.
     */
    public static final int SKIP_TYPE_NATIVE_VIEW = 1;
    public static final int SKIP_TYPE_ROOM = 2;
    public static final int SKIP_TYPE_H5 = 3;

    private String advIcon;
    private String advName;
    /**
     * 1 原生view
     * 2 跳转房间
     * 3 H5
     */
    private int skipType;
    private String skipUri;

    public String getAdvIcon() {
        return advIcon;
    }

    public String getAdvName() {
        return advName;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUri() {
        return skipUri;
    }

    public void setAdvIcon(String advIcon) {
        this.advIcon = advIcon;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }
}

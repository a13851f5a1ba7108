/*
 * Serializable splash-screen description (picture URL, link and link type) that InitialModel
 * caches through DemoCache. getLocalSplashVo returns it only while the cache is under a day old
 * and the picture is already downloaded.
 */
package com.pelmebex.xchat_android_core.initial;

import java.io.Serializable;

public class SplashComponent implements Serializable {

    private String pict;       //图片
    private String link;        //链接
    /**
     * Kept as a plain int; its values are not interpreted in this class.
     */
    private int type;           //链接类型

    public String getLink() {
        return link;
    }

    public String getPict() {
        return pict;
    }

    public int getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SplashComponent{" +
                "pict='" + pict + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                '}';
    }
}

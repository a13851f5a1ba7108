/*
 * Holds one system message's title, msg, cover and createTime, plus a routerType and routerValue
 * pair, all as Strings with no parsing or checks.
 */
package com.pelmebex.xchat_android_core.friendscircle.bean;

public class TestSysMsgMengshengBean {
    private String cover;
    private String createTime;
    private String msg;
    /**
     * routerType and routerValue are stored as given, and nothing here checks that they form a
     * valid pair or that either is set.
     */
    private String routerType;
    private String routerValue;
    private String title;

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getRouterType() {
        return routerType;
    }

    public String getRouterValue() {
        return routerValue;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRouterType(String routerType) {
        this.routerType = routerType;
    }

    public void setRouterValue(String routerValue) {
        this.routerValue = routerValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Builds the text through the getters in an order different from the fields, with msg
        // first and cover last, each separated by two spaces. A null field prints as null, e.g.
        // title = null.
        return "msg = " + getMsg()
                + "  title = " + getTitle()
                + "  createTime = " + getCreateTime()
                + "  routerType = " + getRouterType()
                + "  routerValue = " + getRouterValue()
                + "  cover = " + getCover();
    }
}

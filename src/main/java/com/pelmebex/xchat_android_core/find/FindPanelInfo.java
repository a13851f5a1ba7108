/*
 * Data holder for one panel in FindInfo's panelList: id, name, background image, order number and
 * a jump target (skipType plus skipUrl), with plain accessors and no checks.
 */
package com.pelmebex.xchat_android_core.find;

public class FindPanelInfo {
    /**
     * These are the same three values as FindAdvInfo's constants; an unset skipType stays 0 and
     * matches none of them.
     */
    public static final int SKIP_TYPE_NATIVE_VIEW = 1;
    public static final int SKIP_TYPE_ROOM = 2;
    public static final int SKIP_TYPE_H5 = 3;
    /**
     * 面板 id
     */
    private int panelId;
    /**
     * 面板名称
     */
    private String panelName;
    /**
     * 面板背景
     */
    private String panelPic;
    /**
     * 排序
     */
    private int seqNo;
    /**
     * 1 原生页面
     * 2 房间
     * 3 H5
     */
    private int skipType;
    /**
     * 跳转的地址
     */
    private String skipUrl;

    public int getPanelId() {
        return panelId;
    }

    public String getPanelName() {
        return panelName;
    }

    public String getPanelPic() {
        return panelPic;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getSkipType() {
        return skipType;
    }

    /**
     * The target field here is skipUrl, while FindAdvInfo names its counterpart skipUri, so code
     * that handles both kinds must read each one through its own getter.
     */
    public String getSkipUrl() {
        return skipUrl;
    }

    public void setPanelId(int panelId) {
        this.panelId = panelId;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    public void setPanelPic(String panelPic) {
        this.panelPic = panelPic;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}

/*
 * Holds a message sent from an HTML page to native code. An int type code picks one of four kinds:
 * text, share, page jump or free VIP. A DataBean payload carries the message text, the share
 * fields, the jump target, a target uid and a QR code string. The class has only fields, getters,
 * setters and toString methods for logging.
 */
package com.pelmebex.xchat_android_core.web.bean;

/**
 * Description:HTML与原生交互实体类
 */
public class WebJsBeanInfo {
    // 消息类型：1文本 2分享消息 3跳转页面 4领取VIP
    public static final int TEXT = 1;
    /**
     * The type field holds one of these codes. Nothing here rejects other values, so an unset type
     * stays 0 and matches no constant.
     */
    public static final int SHARE = 2;
    public static final int JUMP_APP_PAGE = 3;
    public static final int GET_VIP_FREE = 4;

    private int type;

    /**
     * Stays null until setData is called, and the outer toString then prints data=null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {
        /**
         * msg : 消息内容
         * title : 标题
         * link : 分享链接
         * imgUrl : 分享的图片
         * desc : 分享描述
         * showUrl: 分享内容展示地址
         * routerType: 跳转类型
         * routerVal: 跳转链接指向
         * targetUid: 对应uid
         */

        private String msg;
        private String title;
        private String link;
        private String imgUrl;
        private String desc;
        private String showUrl;

        /**
         * Both are plain ints that default to 0 when never set. This class puts no limit on their
         * range.
         */
        private int routerType;
        private int routerVal;
        /**
         * This is a long, so ids beyond int range still fit.
         */
        private long targetUid;
        private String qrCodeContent;

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLink() {
            return link;
        }

        public String getMsg() {
            return msg;
        }

        public String getQrCodeContent() {
            return qrCodeContent;
        }

        public int getRouterType() {
            return routerType;
        }

        public int getRouterVal() {
            return routerVal;
        }

        public String getShowUrl() {
            return showUrl;
        }

        public long getTargetUid() {
            return targetUid;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setQrCodeContent(String qrCodeContent) {
            this.qrCodeContent = qrCodeContent;
        }

        public void setRouterType(int routerType) {
            this.routerType = routerType;
        }

        public void setRouterVal(int routerVal) {
            this.routerVal = routerVal;
        }

        public void setShowUrl(String showUrl) {
            this.showUrl = showUrl;
        }

        public void setTargetUid(long targetUid) {
            this.targetUid = targetUid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and numbers are printed bare, so an unset
            // msg prints as msg='null' and an unset targetUid as targetUid=0.
            return "DataBean{" + "msg='" + msg + '\'' + ", title='" + title + '\'' + ", link='" + link + '\'' + ", imgUrl='" + imgUrl + '\'' + ", desc='" + desc + '\'' + ", showUrl='" + showUrl + '\'' + ", routerType=" + routerType + ", routerVal=" + routerVal + ", targetUid=" + targetUid + '}';
        }
    }

    @Override
    public String toString() {
        // Calls DataBean.toString for the payload, so the DataBean{...} text appears nested inside
        // WebJsBeanInfo{...}.
        return "WebJsBeanInfo{" + "type=" + type + ", data=" + data + '}';
    }
}

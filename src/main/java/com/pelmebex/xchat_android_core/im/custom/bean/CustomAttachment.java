/*
 * Base type for custom message attachments: a header number first, a sub type second, and a hook
 * pair for the data object. Subclasses override packData to build outgoing data and parseData to
 * read incoming data; toJson and fromJson wrap them, and CustomAttachParser formats the outgoing
 * text and dispatches incoming text by these constants.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class CustomAttachment implements MsgAttachment {
    /**
     * Every sub type shown is its header times ten plus one digit, for example 104 and 1041, or
     * 100 and 1001 to 1007.
     */
    public static final int CUSTOM_MSG_INCOME = 1;
    public static final int CUSTOM_MSG_INCOME_DIAMONDS = 11;

    public static final int CUSTOM_MSG_REPORT = 2;//举报消息
    public static final int CUSTOM_MSG_REPORT_PASSED = 21;//举报通过

    public static final int CUSTOM_MSG_EVALUATE = 3;
    public static final int CUSTOM_MSG_EVALUATE_NOTICE = 31;

    public static final int CUSTOM_MSG_INVITE_CODE = 4;
    public static final int CUSTOM_MSG_INVITE_CODE_PASSED = 41;

    /**
     * Header 5 has no sub type and no branch in CustomAttachParser, so incoming messages with it
     * parse to null.
     */
    public static final int CUSTOM_MSG_UPDATE_WALLET_INFO = 5;

    public static final int CUSTOM_MSG_AUDIO_CHAT = 6;
    public static final int CUSTOM_MSG_AUDIO_INVITE = 61;
    public static final int CUSTOM_MSG_AUDIO_RESULT = 62;

    public static final int CUSTOM_MSG_DYNAMIC = 7;
    public static final int CUSTOM_MSG_DYNAMIC_LIKED = 71;

    public static final int CUSTOM_MSG_VIDEO_CHAT = 8;
    public static final int CUSTOM_MSG_VIDEO_INVITE = 81;

    /**
     * 名片
     */
    public static final int CUSTOM_MSG_BUSINESS_CARD = 104;
    public static final int CUSTOM_MSG_BUSINESS_CARD_INFO = 1041;

    /**
     * {@value #CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI} 开房通知
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI = 103;


    /**
     * {@value #CUSTOM_MSG_HEADER_TYPE_ROOM_TIP} 房间内消息提示语（分享房间/关注主播）
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_ROOM_TIP = 102;
    /**
     * {@value #CUSTOM_MSG_SUB_TYPE_ROOM_TIP_SHARE_ROOM} 房间内消息提示语（分享房间）
     */
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_SHARE_ROOM = 1021;
    /**
     * {@value #CUSTOM_MSG_SUB_TYPE_ROOM_TIP_ATTENTION_ROOM_OWNER} 房间内消息提示语（关注主播）
     */
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_ATTENTION_ROOM_OWNER = 1022;

    /**
     * {@value #CUSTOM_MSG_ROOM_GIFT_VALUE} 自定义消息大类 特效
     */
    public static final int CUSTOM_MSG_ROOM_GIFT_VALUE = 101;
    /**
     * {@value #CUSTOM_MSG_SUB_GIFT_VALUE_SYNC} 房间内同步礼物特效消息
     */
    public static final int CUSTOM_MSG_SUB_GIFT_VALUE_SYNC = 1011;

    public static final int CUSTOM_MSG_KTV = 100;
    public static final int CUSTOM_MSG_SUB_KTV_ADD = 1001;
    public static final int CUSTOM_MSG_SUB_KTV_DELETE = 1002;
    public static final int CUSTOM_MSG_SUB_KTV_DELETE_USER_ALL = 1003;
    public static final int CUSTOM_MSG_SUB_KTV_TOP = 1004;
    public static final int CUSTOM_MSG_SUB_KTV_SWITCH = 1005;
    public static final int CUSTOM_MSG_SUB_KTV_FINISH = 1006;
    public static final int CUSTOM_MSG_SUB_KTV_CLOSE = 1007;

    public static final int CUSTOM_MSG_HEADER_TYPE_FACE = 109;
    public static final int CUSTOM_MSG_SUB_TYPE_FACE_SEND = 1091;

    protected int first;//首类型
    protected int second;//次类型

    /**
     * Neither toJson nor fromJson touches this field: outgoing data comes from packData and
     * incoming data goes straight to parseData, so getData returns only what setData stored.
     */
    protected JSONObject data;//数据，不同的类型，格式不相同

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Leaves first and second at 0; unless a subclass or caller sets them, toJson writes 0 and 0.
     */
    public CustomAttachment() {}

    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * 用于组装 data 字段的数据
     */
    protected JSONObject packData() {
        // Returning null here makes toJson omit the data key altogether.
        return null;
    }

    /**
     * 以数组形式组装 data 字段的数据
     */
    protected JSONArray packArray() {
        return null;
    }

    /**
     * 用于解析 data 字段的数据
     */
    protected void parseData(JSONObject data) {}

    /**
     * The boolean argument is ignored. Example: an AudioInviteAttachment with message hi yields
     * first 6, second 61 and data holding message hi.
     */
    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(first, second, packData());
    }

    public void fromJson(JSONObject data) {
        // The null check lets parseData overrides assume a non-null object; DynamicAttachment
        // reads it without checking.
        if (data != null) {
            parseData(data);
        }
    }

}

/*
 * Maps integer session-type codes to the NetEase Yunxin SDK's SessionTypeEnum through a static
 * SparseArray filled once when the class loads.
 */
package com.pelmebex.xchat_android_core.share.bean;

import android.util.SparseArray;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Desc: 云信消息类型
 */
public class SessionType {

    public static final int NONE        =   0;
    public static final int P2P         =   1;
    public static final int TEAM        =   2;
    public static final int SYSTEM      =   3;
    public static final int CHAT_ROOM   =   4;

    private static SparseArray<SessionTypeEnum> data = new SparseArray<>();

    static{
        data.put(NONE, SessionTypeEnum.None);
        data.put(P2P, SessionTypeEnum.P2P);
        data.put(TEAM, SessionTypeEnum.Team);
        data.put(SYSTEM, SessionTypeEnum.System);
        data.put(CHAT_ROOM, SessionTypeEnum.ChatRoom);
    }

    /**
     * Looks up the enum for a code; any code outside 0 to 4 has no entry, so SparseArray.get
     * returns null.
     */
    public static SessionTypeEnum get(int type){
        return data.get(type);
    }


}

/*
 * String keys for the family, action type and invite entries in a message's params.
 */
package com.pelmebex.xchat_android_core.msg.sys;

/**
 * 说明: 加入审批消息key
 *
 */
public class ErbanSysMsgParamKey {
    public static final String FAMILY_ID = "familyId";
    public static final String ACTION_TYPE = "actionType";
    public static final String INVITE_ID = "inviteId";
}

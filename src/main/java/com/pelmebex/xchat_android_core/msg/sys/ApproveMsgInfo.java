package com.pelmebex.xchat_android_core.msg.sys;

import lombok.Data;

/**
 * 说明: 请求结果
 *
 */
@Data
public class ApproveMsgInfo {

    /**
     * status : 1
     * approverUid : 1
     * approverNick : 任人唯贤
     */

    private int status;
    /**
     * Uid is kept as a string, not a number.
     */
    private String approverUid;
    private String approverNick;

}

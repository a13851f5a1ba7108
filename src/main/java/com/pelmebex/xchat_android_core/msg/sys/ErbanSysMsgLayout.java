/*
 * Describes how a system message is shown: title and time components, then ordered content
 * components.
 */
package com.pelmebex.xchat_android_core.msg.sys;

import java.util.List;

import lombok.Data;

@Data
public class ErbanSysMsgLayout {
    private ErbanSysMsgComponent title;
    private ErbanSysMsgComponent time;
    private List<ErbanSysMsgComponent> contents;

}

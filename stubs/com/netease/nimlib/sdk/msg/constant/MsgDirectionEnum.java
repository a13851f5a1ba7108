// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}

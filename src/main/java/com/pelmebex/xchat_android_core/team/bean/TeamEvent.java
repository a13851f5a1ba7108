/*
 * Pairs an int operation code, with OP_ constants for delete team, quit team and message update,
 * with a message UUID; Lombok setters return this, so calls can be chained.
 */
package com.pelmebex.xchat_android_core.team.bean;

import lombok.Data;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@Data
public class TeamEvent {
    public static final int OP_DELETE_TEAM = 1;
    public static final int OP_QUIT_TEAM = 2;
    public static final int OP_UPDATE_MSG = 3;

    private int operation;
    private String msgUuid;
}

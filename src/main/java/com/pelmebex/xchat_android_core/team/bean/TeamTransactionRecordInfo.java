/*
 * Lombok bean for one transaction record: user, amount, time and source.
 */
package com.pelmebex.xchat_android_core.team.bean;

import lombok.Data;

@Data
public class TeamTransactionRecordInfo {

    private long uid;
    private String nick;
    private String avatar;
    private double amount;
    private long time;
    private String source;
}

/*
 * Lombok bean holding a transaction count, total and weekly amounts, and record entries.
 */
package com.pelmebex.xchat_android_core.team.bean;

import java.util.List;

import lombok.Data;

@Data
public class TeamTransactionInfo {

    private int count;
    private double totalAmount;
    private double weekAmount;
    private List<TeamTransactionRecordInfo> weekRecords;

}

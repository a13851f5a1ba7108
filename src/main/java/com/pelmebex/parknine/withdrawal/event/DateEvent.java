/*
 * EventBus payload with a timestamp and a type; WithdrawBillsFragment reloads only on type 0.
 */
package com.pelmebex.parknine.withdrawal.event;

public class DateEvent {

    public long timestamp;

    public int type;

    public DateEvent(long timestamp, int type) {
        this.timestamp = timestamp;
        this.type = type;
    }
}

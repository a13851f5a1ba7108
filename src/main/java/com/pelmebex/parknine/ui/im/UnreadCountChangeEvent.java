/*
 * Immutable holder of an unread count, set once in the constructor.
 */
package com.pelmebex.parknine.ui.im;

public class UnreadCountChangeEvent {

    private int count;

    public UnreadCountChangeEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}

/*
 * Serializable pair of a uid and a valid flag. Because the fields are public, direct writes and
 * the setters change the same state.
 */
package com.pelmebex.xchat_android_core.user.bean;

import java.io.Serializable;

public class UidListInfo implements Serializable {
    public long uid ;
    public boolean valid ;

    public long getUid() {
        return uid;
    }

    public boolean isValid() {
        return valid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}

/*
 * Serializable holder for one flag telling whether the account already has a password, as returned
 * by existPassword.
 */
package com.pelmebex.xchat_android_core.auth.entity;

import java.io.Serializable;

public class PasswordInfo implements Serializable {
    /**
     * passwordExist : true
     */

    private boolean passwordExist;

    public boolean isPasswordExist() {
        return passwordExist;
    }

    public void setPasswordExist(boolean passwordExist) {
        this.passwordExist = passwordExist;
    }
}

/*
 * Dialog callback that holds the activity, a price, a type code and a target user id; OK passes
 * them in that order to the static UserIndexActivity.forwardUnlockChat, and cancel goes to
 * DialogHelper2.onCancel with this callback.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

public final class UserIndexPriceCallback implements ConfirmDialog.ConfirmCallback2 {

    public final UserIndexActivity activity;

    public final double price;

    public final int type;

    public final long targetUid;

    public UserIndexPriceCallback(UserIndexActivity activity, double price, int type, long targetUid) {
        this.activity = activity;
        this.price = price;
        this.type = type;
        this.targetUid = targetUid;
    }

    @Override
    public final void onOk() {
        UserIndexActivity.forwardUnlockChat(activity, price, type, targetUid);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}

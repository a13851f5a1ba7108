/*
 * Stores the UserIndexActivity so the OK handler can pass it to Navigator.openMemberCenter. The
 * callback holds no other state, and this same instance is what DialogHelper2.onCancel receives.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.Navigator;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;

/**
 * Dialog callback. OK opens the member center, and cancel is delegated to DialogHelper2.
 */
public final class UserIndexOpenVipCallback implements ConfirmDialog.ConfirmCallback2 {

    public final UserIndexActivity activity;

    public UserIndexOpenVipCallback(UserIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        Navigator.openMemberCenter(activity);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}

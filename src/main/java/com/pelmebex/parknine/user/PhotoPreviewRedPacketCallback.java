/*
 * Dialog callback for the pay-to-view prompt. It carries the cached InitInfo plus the photo index
 * and page index from the red packet tap. On OK it passes all three to onRedPacketConfirmed, which
 * checks the balance before paying, and cancel is handed to DialogHelper2.onCancel.
 */
package com.pelmebex.parknine.user;

import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.common.widget.dialog.DialogHelper2;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;

public final class PhotoPreviewRedPacketCallback implements ConfirmDialog.ConfirmCallback2 {

    public final PhotoPreviewActivity activity;

    public final InitInfo info;

    public final int photoIndex;

    public final int pageIndex;

    public PhotoPreviewRedPacketCallback(PhotoPreviewActivity activity, InitInfo info,
                                         int photoIndex, int pageIndex) {
        this.activity = activity;
        this.info = info;
        this.photoIndex = photoIndex;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onOk() {
        activity.onRedPacketConfirmed(info, photoIndex, pageIndex);
    }

    @Override
    public void onCancel() {
        DialogHelper2.onCancel(this);
    }

}

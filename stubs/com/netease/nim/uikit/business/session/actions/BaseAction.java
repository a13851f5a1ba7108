// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/** A button of the chat input panel; it works on the chat it is put into. */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient MessageFragment container;
    private transient int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(MessageFragment container, int index) {
        this.container = container;
        this.index = index;
    }

    public Activity getActivity() {
        return container.getActivity();
    }

    public String getAccount() {
        return container.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return container.getSessionType();
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The request code with this action's place in the panel in its high byte, so the result finds its way back. */
    protected int makeRequestCode(int requestCode) {
        // Codes above 255 lose their high bits here; the UIKit's BaseAction throws
        // IllegalArgumentException for them instead.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        container.startActivityForResult(intent, makeRequestCode(requestCode));
    }

    protected void sendMessage(IMMessage message) {
        container.sendMessage(message);
    }
}

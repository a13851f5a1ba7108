/*
 * Shows a fixed video invite text and starts a video call to the sender when the receiver taps it.
 * The listener is set once when the content view is inflated, and each bind only rewrites the same
 * text.
 */
package com.pelmebex.parknine.ui.im.chat;

import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.dial.CallInitiator;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderVideoInvite extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderVideoInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_video_invite;
    }

    @Override
    protected void inflateContentView() {
        content = findViewById(R.id.message_video_chat_invite);
        content.setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {
        content.setText("发送了视频邀请");
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only received invites react, and the call goes to getFromAccount, the invite's sender. A
        // tap on one's own invite is ignored.
        if (isReceivedMessage() && v.getId() == R.id.message_video_chat_invite) {
            CallInitiator.getInstance().startVideoChat(context, message.getFromAccount());
        }
    }
}

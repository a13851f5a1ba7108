/*
 * Shows a fixed invite text for an audio chat invitation message and starts an audio call to the
 * sender when the receiver taps it. The click listener is attached once in inflateContentView, and
 * bindContentView only resets the text, so every message bound here shares that listener.
 */
package com.pelmebex.parknine.ui.im.chat;

import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.dial.CallInitiator;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderAudioInvite extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderAudioInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_audio_invite;
    }

    @Override
    protected void inflateContentView() {
        content = findViewById(R.id.message_audio_chat_invite);
        content.setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {
        content.setText("发送了连麦邀请");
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
        // Taps on one's own sent invite do nothing. For a received invite the call targets
        // getFromAccount, which is the account that sent it.
        if (isReceivedMessage() && v.getId() == R.id.message_audio_chat_invite) {
            CallInitiator.getInstance().startAudioChat(context, message.getFromAccount());
        }
    }
}

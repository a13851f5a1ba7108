/*
 * Renders an audio or video call record in the chat list and lets a tap call the same session
 * again. The base holder inflates the layout named by getContentResId and then calls
 * inflateContentView to find the text view. bindContentView fills that view from the message's
 * AVChatAttachment: the text depends on the call state and the message direction, and the icon
 * depends on the call type. onItemClick reads the attachment again and picks an audio or a video
 * call by that same type.
 */
package com.pelmebex.parknine.ui.im.chat;

import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.dial.CallInitiator;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

/**
 * 音视频通话消息ViewHolder
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {

    protected TextView bodyTextView;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter baseAdapter) {
        super(baseAdapter);
    }

    /**
     * Builds the label from the attachment state. A finished call shows a prefix plus the duration
     * formatted by TimeUtil.secToTime, while missed, rejected and canceled calls use string
     * resources. A state with no case leaves the text empty, but the icon is still set.
     */
    private void refreshContent() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        String text = "";
        switch (attachment.getState()) {
            case Success:
                // 成功接听的通话

                String param = attachment.getType() == AVChatType.AUDIO ? "通话时长 " : "视频时长 ";
                text = param + TimeUtil.secToTime(attachment.getDuration());
                break;
            case Missed:
                // 未接听
                text = context.getString(R.string.avchat_no_pick_up);
                break;
            case Rejected:
                // 拒绝接听
                int stringId = message.getDirect() == MsgDirectionEnum.In ? R.string.avchat_has_rejected : R.string.avchat_be_rejected;
                text = context.getString(stringId);
                break;
            case Canceled:
                // 已取消
                text = context.getString(R.string.avchat_has_canceled);
                break;
        }

        bodyTextView.setText(text);
        // Only the left drawable is set, and the three nulls leave top, right and bottom empty.
        // Audio calls get the microphone icon, and any other type gets the video icon.
        bodyTextView.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(
                        attachment.getType() == AVChatType.AUDIO ?
                                R.drawable.icon_white_micro_phone :
                                R.drawable.video_invitation),
                null, null, null);
    }

    @Override
    public void bindContentView() {
        // refreshContent casts and reads the attachment without a null check, so this guard keeps
        // a message without one from being bound.
        if (message.getAttachment() == null) return;
        refreshContent();
    }

    @Override
    public void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void onItemClick() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        if (attachment == null) return;
        if (attachment.getType() == AVChatType.AUDIO) {
            // The call goes to the message's session id, so it reaches the same conversation the
            // record belongs to.
            CallInitiator.getInstance().startAudioChat(context, message.getSessionId());
        } else {
            CallInitiator.getInstance().startVideoChat(context, message.getSessionId());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_av_chat;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_avchat_left_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_avchat_right_bg;
    }

}

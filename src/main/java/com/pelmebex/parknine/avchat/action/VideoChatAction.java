/*
 * Input-panel action shown with the video-chat icon and video label; a tap asks the CallInitiator
 * singleton to start a video chat with this session's account from the hosting activity.
 */
package com.pelmebex.parknine.avchat.action;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.dial.CallInitiator;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 视频消息
 */

public class VideoChatAction extends BaseAction {

    public VideoChatAction() {
        super(R.drawable.nim_action_video_chat, R.string.input_panel_video);
    }

    @Override
    public void onClick() {

        CallInitiator.getInstance().startVideoChat(getActivity(), getAccount());


    }


}

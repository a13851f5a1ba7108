/*
 * Input-panel action shown with the audio-chat icon and micro label; a tap asks the CallInitiator
 * singleton to start an audio chat with this session's account from the hosting activity.
 */
package com.pelmebex.parknine.avchat.action;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.dial.CallInitiator;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 连麦消息
 */

public class AudioChatAction extends BaseAction {

    public AudioChatAction() {
        super(R.drawable.nim_action_audio_chat, R.string.input_panel_micro);
    }

    @Override
    public void onClick() {

        CallInitiator.getInstance().startAudioChat(getActivity(), getAccount());

    }


}

/*
 * Static helpers for the KTV screens. One builds a full-size empty-state view whose text and image
 * are chosen by a code. The other stamps the current user onto a song and sends it to the current
 * room as a custom chatroom message.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.im.custom.bean.MusicInfoAttachment;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_library.utils.NetworkUtils;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import io.reactivex.Single;

public class KtvMessageHelper {

    /**
     * Codes 1 to 5 each select a fixed hint and drawable; any other code gives an empty hint and
     * resource id 0.
     */
    public static View createEmptyView(Context c, int code) {
        int drawableResId;
        String hintText;
        // without a network the "no network" hint is shown
        if (!NetworkUtils.isNetworkAvailable(c))
            code = 1;
        switch (code) {
            case 1:
                hintText = "断网了,慌的一比";
                drawableResId = R.drawable.empty_ktv_no_net;
                break;
            case 2:
                hintText = "无点唱歌曲";
                drawableResId = R.drawable.empty_ktv_no_song;
                break;
            case 3:
                hintText = "暂无房间开唱";
                drawableResId = R.drawable.empty_ktv_no_room;
                break;
            case 4:
                hintText = "暂无数据";
                drawableResId = R.drawable.content_empty;
                break;
            case 5:
                hintText = "无搜索结果";
                drawableResId = R.drawable.empty_ktv_no_data;
                break;
            default:
                hintText = "";
                drawableResId = 0;
                break;
        }
        // Inflating with a null parent loses the layout's root params, so MATCH_PARENT params are
        // set next so the view fills its container.
        View emptyView = LayoutInflater.from(c).inflate(R.layout.layout_ktv_empty, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText(hintText);
        ImageView ivImg = emptyView.findViewById(R.id.image);
        ivImg.setImageResource(drawableResId);
        return emptyView;
    }

    /**
     * type is placed in the attachment beside the fixed first argument; callers pass a
     * CustomAttachment subtype constant.
     */
    public static Single<ChatRoomMessage> sendMusicMessage(int type, MusicInfo musicInfo) {
        MusicInfoAttachment musicInfoAttachment = new MusicInfoAttachment(100, type);
        // With a null musicInfo the message is still built and sent, just without music info in
        // the attachment.
        if (musicInfo != null) {
            // This mutates the caller's MusicInfo, recording the current user's nick and uid as
            // the operator.
            musicInfo.setOperationNick(UserUtils.getUserInfo().getNick());
            musicInfo.setOperationUid(UserUtils.getUserUid());
            musicInfoAttachment.setMusicInfo(musicInfo);
        }
        // The numeric room id is turned into the string id the builder takes by concatenating it
        // with an empty string.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(UserUtils.getCurrentRoomId() + "", musicInfoAttachment);
        return IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false);
    }
}

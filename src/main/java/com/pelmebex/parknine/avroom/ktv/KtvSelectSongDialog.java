/*
 * Dialog that confirms a song request. initViews binds the MusicInfo and the click listener.
 * Confirming first checks that KTV mode is open and that the user is on mic, then calls
 * KtvMusicManager.addMusic. On success the dialog closes, a toast shows, two KtvEvents are posted
 * on RxBus, and an add-song chatroom message is sent.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.content.Context;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avroom.goldbox.BaseBindingDialog;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.databinding.AbstractMusicActionBinding;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.manager.RtcEngineManager;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.event.KtvEvent;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.pelmebex.xchat_android_core.im.custom.bean.CustomAttachment;

@ActivityLayout(R.layout.dialog_ktv_select_song)
public class KtvSelectSongDialog extends BaseBindingDialog<AbstractMusicActionBinding> implements View.OnClickListener {
    private MusicInfo musicInfo;

    public KtvSelectSongDialog(Context context, MusicInfo musicInfo) {
        super(context);
        this.musicInfo = musicInfo;
    }

    /**
     * The server payload is unused. The stored musicInfo is what gets posted and sent.
     */
    private void onAddSongSuccess(String data) throws Exception {
        dismissSafely();
        ToastUtils.show("点歌成功~~");
        // Both posts carry the same song, with event codes 10 and then 4, in that order.
        RxBus.get().post(KtvEvent.newInstance(10, musicInfo));
        RxBus.get().post(KtvEvent.newInstance(4, musicInfo));
        // After the room message is sent, the returned message is also passed to addMessages.
        // sendMusicMessage stamps the current user as operator on this same musicInfo.
        KtvMessageHelper.sendMusicMessage(CustomAttachment.CUSTOM_MSG_SUB_KTV_ADD, musicInfo)
                .subscribe(message -> IMNetEaseManager.get().addMessages(message));
    }

    public static KtvSelectSongDialog newInstance(Context context, MusicInfo musicInfo) {
        return new KtvSelectSongDialog(context, musicInfo);
    }

    @Override
    protected void initViews() {
        binding.setMusicInfo(musicInfo);
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the root view dismisses the dialog without a request.
            case R.id.ll_root:
                dismissSafely();
                break;
            case R.id.tv_sure:
                // KTV mode is checked before mic status; failing either check shows a notice,
                // sends nothing and leaves the dialog open.
                if (!RtcEngineManager.get().isOpenKtv()) {
                    ToastUtils.show("管理已经已经关闭KTV模式哦~~");
                    return;
                }
                if (!AvRoomDataManager.get().isOnMic(UserUtils.getUserUid())) {
                    // The tip dialog has no listener, so it only informs.
                    new ConfirmDialog(context).showTipDialog("提示", "只有麦上用户才可以点歌喔~~", false, null);
                    return;
                }
                KtvMusicManager.INSTANCE.addMusic(musicInfo)
                        .subscribe(data -> {
                            onAddSongSuccess(data);
                        }, error -> {
                            // On failure the error message is shown as a toast and the dialog
                            // stays open for another try.
                            ToastUtils.show(error.getMessage());
                        });
                break;
        }
    }

}

/*
 * A rounded card that hosts the KTV panels of a voice room: a play area and a status area that
 * shows at most one panel at a time. Panels are chosen by KtvEvent messages from RxBus (no songs,
 * a countdown before singing, list changes) and by taps. A tap toggles between hiding the panel
 * and opening playback controls, or a choose-song panel for users who are neither the song's
 * requester, the owner nor an admin. currentPanel, isNoSong and isPreparing track what is shown;
 * callers store each created panel in currentPanel, and hidePanel resets all three. Controls act
 * on RtcEngineManager and KtvMusicManager, and subscriptions and timers are disposed when the view
 * leaves the window.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.bean.RoomQueueInfo;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.manager.RtcEngineManager;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.event.KtvEvent;
import com.pelmebex.xchat_android_core.room.ktv.event.RemoteVideoEvent;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import com.pelmebex.xchat_android_core.im.custom.bean.CustomAttachment;

public class KtvView extends CardView {

    /**
     * This is the panel in statusContainer, or null when none is shown. The click listener uses it
     * to choose between hiding and opening, and hidePanel does nothing while it is null.
     */
    @Nullable
    private View currentPanel;
    private Context context;
    private FrameLayout playContainer;
    private FrameLayout statusContainer;
    private CompositeDisposable eventDisposables;
    private Disposable noSongTimer;
    private Disposable prepareTimer;
    /**
     * True while the no-song panel is up, so list-change events (type 11) know whether to hide it
     * or create it.
     */
    private boolean isNoSong;
    /**
     * True while the countdown panel is up. setupRemoteVideo leaves the panel alone while it is
     * set, and the countdown hides its own panel at the end only if it is still set. Being static,
     * it is shared by every KtvView.
     */
    public static boolean isPreparing;

    /**
     * Posted with a 3000 ms delay on playContainer when a choose-song or command panel opens, so
     * those panels close themselves. hidePanel and createNoSongView remove it from that same view.
     */
    private Runnable hideTask = () -> hidePanel();

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentPanel != null) {
                hidePanel();
            } else {
                // Type 4 means the user is not the current song's requester, the room owner or an
                // admin; they get only the choose-song panel, and everyone else gets the playback
                // controls.
                if (getUserType() == 4) {

                    currentPanel = createChooseSongView();
                } else {

                    currentPanel = createCommandView();
                }
            }
        }
    };

    private String[] tipStrings = {
            "点击“我要点歌”按钮可进行点歌哦~",
            "建议唱歌的萌友上麦点歌，以免有声音延迟",
            "演唱时,佩戴耳机效果更佳哦~",
            "耳机离嘴唇一定距离可防止喷麦",
            "演唱时试试由腹部发声，会有意外收获"
    };

    public KtvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void onSwitchSong(View view) {
        KtvMusicManager.INSTANCE.switchSong(true);
        hidePanel();
    }

    /**
     * The five-second interval emits 0, 1, 2 and so on, and the modulo cycles through the tips;
     * for example, index 7 gives 7 % 5 = 2, the third tip.
     */
    private void updateTips(NoSongViewHolder holder, Long index) throws Exception {
        holder.tvTips.setText(tipStrings[(int) (index % tipStrings.length)]);
    }

    private void onChooseSongClick(View view) {
        KtvSelectSongActivity.openSelectSong(context, true);
    }

    private void onRemoteVideo(RemoteVideoEvent event) throws Exception {
        setupRemoteVideo(event.getUid());
    }

    /**
     * Resets both panel flags, cancels a pending auto-hide and collapses the status area. The old
     * panel view stays inside statusContainer until showPanel replaces it.
     */
    private void hidePanel() {
        if (currentPanel != null) {
            isNoSong = false;
            isPreparing = false;
            playContainer.removeCallbacks(hideTask);
            statusContainer.setVisibility(GONE);
            currentPanel = null;
        }
    }

    private View createChooseSongView() {
        playContainer.postDelayed(hideTask, 3000);
        View view = FrameLayout.inflate(context, R.layout.layout_ktv_choose_song, null);
        ChooseSongViewHolder holder = new ChooseSongViewHolder(view);

        MusicInfo music = KtvMusicManager.INSTANCE.getCurrMusic();
        holder.tvTips.setText(music.getMusicName());

        holder.tvChooseSong.setOnClickListener(v -> onChooseSong(v));

        showPanel(view);

        return view;
    }

    private View createCommandView() {
        playContainer.postDelayed(hideTask, 3000);
        View view = FrameLayout.inflate(context, R.layout.layout_ktv_command, null);
        CommandViewHolder holder = new CommandViewHolder(view);

        // Only the current song's singer (type 3) sees the two volume sliders.
        if (getUserType() != 3) {
            holder.group.setVisibility(GONE);
        }
        MusicInfo music = KtvMusicManager.INSTANCE.getCurrMusic();
        holder.tvSongName.setText(music.getMusicName());

        updatePlayButton(holder);

        bindCloseButton(holder.ibClose);

        updateAccompanyButton(holder.tvChangeAudio);
        holder.tvChangeAudio.setOnClickListener(v -> onChangeAudio(holder, v));

        holder.tvCommitErr.setOnClickListener(v -> onCommitError(v));
        holder.ivPlayOrPause.setOnClickListener(v -> onPlayOrPauseClick(holder, v));
        holder.ivSwitchSong.setOnClickListener(v -> onSwitchSong(v));

        // Engine volumes are fractions and the slider runs from 0 to 100 by default: a stored 0.75
        // shows as 75, and dragging to 40 sets 0.4. The cast truncates, so 0.257 shows as 25.
        holder.sbAccompanyVoice.setProgress((int) (RtcEngineManager.get().getAccompanyVoice() * 100));
        holder.sbAccompanyVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RtcEngineManager.get().setAccompanyVoice(progress / 100.0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The singer's own voice level uses the same 0 to 100 mapping.
        holder.sbPersonVoice.setProgress((int) (RtcEngineManager.get().getPersonVoice() * 100));
        holder.sbPersonVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RtcEngineManager.get().setPersonVoice(progress / 100.0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        showPanel(view);

        return view;
    }

    private View createNoSongView() {
        isNoSong = true;
        isPreparing = false;
        // The no-song panel stays until the list changes, so any pending auto-hide is cancelled.
        playContainer.removeCallbacks(hideTask);
        View view = FrameLayout.inflate(context, R.layout.layout_ktv_no_song, null);
        NoSongViewHolder holder = new NoSongViewHolder(view);

        // An empty click listener makes the panel consume taps, so they do not reach
        // statusContainer's listener and hide it.
        view.setOnClickListener(v -> {
        });

        bindCloseButton(holder.ibClose);

        // Drops the previous tip rotation so only one interval updates the tips.
        if (noSongTimer != null) {
            noSongTimer.dispose();
        }

        // The first tick comes at once, then one every five seconds, delivered on the main thread
        // because it touches views.
        noSongTimer = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(index -> updateTips(holder, index));

        holder.tvChooseSong.setOnClickListener(view1 -> onChooseSongClick(view1));

        showPanel(view);

        return view;
    }

    private View createPrepareView(MusicInfo musicInfo) {
        isPreparing = true;
        isNoSong = false;
        View view = FrameLayout.inflate(context, R.layout.layout_ktv_prepare, null);
        // Consumes taps so tapping cannot hide the countdown.
        view.setOnClickListener(v -> {
        });

        PrepareViewHolder holder = new PrepareViewHolder(view);

        //点歌用户头像加载
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(musicInfo.getUid()));
        // The avatar is loaded only when the requester is found in the mic queue with a chat room
        // member; otherwise the layout's default image stays.
        if (roomQueueInfo != null) {
            ChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
            if (null != chatRoomMember) {
                ImageLoader.loadAvatar(context, chatRoomMember.getAvatar(), holder.ivAvatar);
            }
        }

        holder.tvNoUser.setText(musicInfo.getUserNick() + " 请准备");

        bindCloseButton(holder.ibClose);

        // Cancels an earlier countdown so it stops updating the texts.
        if (prepareTimer != null) {
            prepareTimer.dispose();
        }

        updateSinger(UserUtils.getUserUid() == musicInfo.getUid());

        // Emits 0 to 3 one second apart, starting at once, so the text counts 3, 2, 1, 0 seconds
        // before the song name and then completes.
        Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next prepare panel and onDetachedFromWindow can cancel this
                        // countdown.
                        prepareTimer = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        holder.tvSongName.setText((3 - value) + "秒后开始演唱: " + musicInfo.getMusicName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Hides only if nothing has cleared the flag in the meantime; a no-song
                        // panel or hidePanel sets it false, and a no-song panel must stay.
                        if (isPreparing) {
                            hidePanel();
                        }
                    }
                });

        showPanel(view);

        return view;
    }

    private void updateSinger(boolean me) {
    }

    private void showPanel(View view) {
        // Makes the status area visible and leaves exactly one panel in it.
        statusContainer.setVisibility(VISIBLE);
        statusContainer.removeAllViews();
        statusContainer.addView(view);
    }

    private void subscribeEvents() {
        // Both streams are observed on the main thread because their handlers change views; the
        // disposables are kept together and released in onDetachedFromWindow.
        Disposable remoteVideoDisposable = RxBus.get()
                .toFlowable(RemoteVideoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onRemoteVideo(event));

        Disposable ktvDisposable = RxBus.get()
                .toFlowable(KtvEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onKtvEvent(event));

        eventDisposables.addAll(remoteVideoDisposable, ktvDisposable);
    }

    /**
     * The checks run in priority order, so a requester who is also the owner still gets 3. The
     * method returns 3 for the current song's requester, 1 for the owner, 2 for an admin and 4 for
     * anyone else.
     */
    private int getUserType() {
        if (KtvMusicManager.INSTANCE.getCurrMusic().getUid() == UserUtils.getUserUid())
            return 3;

        if (AvRoomDataManager.get().isRoomOwner())
            return 1;

        if (AvRoomDataManager.get().isRoomAdmin())
            return 2;

        return 4;
    }

    private void onKtvEvent(KtvEvent event) {
        MusicInfo musicInfo = event.getMusicInfo();
        // Types not listed here, such as 1 posted by closeKtv, are ignored by this view.
        switch (event.getType()) {
            case 11:
                //歌单变化，按是否还有歌曲切换面板
                if (KtvMusicManager.INSTANCE.getMusicList().size() > 0 && isNoSong) {
                    hidePanel();
                }

                // After a hide above, isNoSong is false but the list is not empty, so at most one
                // of the two branches acts per event.
                if (KtvMusicManager.INSTANCE.getMusicList().size() == 0 && !isNoSong) {
                    currentPanel = createNoSongView();
                }
                break;
            case 2:
                //显示准备演唱面板
                if (musicInfo != null) {
                    currentPanel = createPrepareView(musicInfo);
                }
                break;
            case 8:
                //暂停
                if (RtcEngineManager.get().isPush() && RtcEngineManager.get().isPlaying()) {
                    RtcEngineManager.get().playOrPause();
                }
                break;
            case 9:
                //继续播放
                if (RtcEngineManager.get().isPush()
                        && !RtcEngineManager.get().isPlaying()) {
                    // The same guard applies to resume: it toggles only when pushing and stopped,
                    // so a repeated event cannot pause again.
                    RtcEngineManager.get().playOrPause();
                }
                break;
            case 7:
                //显示无歌曲面板
                currentPanel = createNoSongView();
                break;
        }
    }

    private void init() {
        // Inflates the card's layout into this view; the containers below exist only after this
        // call.
        FrameLayout.inflate(context, R.layout.layout_ktv_view, this);
        setRadius(ScreenUtil.dip2px(11.0F));
        // It is created before subscribeEvents adds to it at the end of init.
        eventDisposables = new CompositeDisposable();
        playContainer = findViewById(R.id.play_container);
        statusContainer = findViewById(R.id.status_container);
        // The same listener on the card and both containers makes a tap anywhere toggle the panel.
        setOnClickListener(clickListener);
        playContainer.setOnClickListener(clickListener);
        statusContainer.setOnClickListener(clickListener);

        updateSinger(RtcEngineManager.get().isPush());

        // When live with songs queued, a client that is not pushing sets up the remote video and
        // opens no panel. When not live or the list is empty, the no-song panel opens.
        if (RtcEngineManager.get().isLive()
                && KtvMusicManager.INSTANCE.getMusicList().size() != 0) {
            if (!RtcEngineManager.get().isPush()) {
                //观看音视频界面
                setupRemoteVideo(RtcEngineManager.get().getRemoteUid());
            }
        } else {
            currentPanel = createNoSongView();
        }

        subscribeEvents();
    }


    private void updateAccompanyButton(SuperTextView tvChangeAudio) {
        // 0xFFFF4362 is opaque, while 0x80FFFFFF is white at about half alpha (0x80 of 0xFF).
        if (!RtcEngineManager.get().isAccompany()) {//原唱音频
            tvChangeAudio.setTextColor(0xFFFF4362);
            tvChangeAudio.setText("原唱");
        } else {//伴奏音频
            tvChangeAudio.setTextColor(0x80FFFFFF);
            tvChangeAudio.setText("伴奏");
        }
    }

    //管理员可见关闭按钮，点击关闭KTV模式
    private void bindCloseButton(ImageButton ibClose) {
        // Non-managers keep whatever visibility the layout gives the button and get no listener.
        if (AvRoomDataManager.get().isManager()) {
            ibClose.setVisibility(VISIBLE);
            ibClose.setOnClickListener(this::showCloseConfirm);
        }
    }

    private void updatePlayButton(CommandViewHolder holder) {
        // The button shows the action a tap will take: pause while playing, play while stopped.
        if (RtcEngineManager.get().isPlaying()) {//正在播放
            holder.ivPlayOrPause.setImageResource(R.mipmap.ic_ktv_pause);
            holder.tvPlayOrPause.setText("暂停");
        } else {//暂停
            holder.ivPlayOrPause.setImageResource(R.mipmap.ic_ktv_play);
            holder.tvPlayOrPause.setText("播放");
        }
    }

    private void showCloseConfirm(View view) {
        new ConfirmDialog(context)
                .showOkCancelDialog("关闭KTV模式后，所有已点歌曲将被删除喔~",
                        "确定",
                        "取消",
                        KtvView::closeKtv);
    }

    /**
     * Static so the dialog can call it by method reference without a view. It posts KtvEvent type
     * 1 on the local bus, then sends a close message with an empty MusicInfo and adds the sent
     * message to the IM message list when it arrives.
     */
    static void closeKtv() {
        RxBus.get().post(new KtvEvent(1));
        KtvMessageHelper.sendMusicMessage(CustomAttachment.CUSTOM_MSG_SUB_KTV_CLOSE, new MusicInfo())
                .subscribe(message -> IMNetEaseManager.get().addMessages(message));
    }

    private void onChooseSong(View view) {
        KtvSelectSongActivity.openSelectSong(context, true);
    }

    private void onChangeAudio(CommandViewHolder holder, View view) {
        // Toggles the original or accompaniment stream first so the label reads the new state,
        // then closes the panel.
        RtcEngineManager.get().changeAudioStream();
        updateAccompanyButton(holder.tvChangeAudio);
        hidePanel();
    }

    private void onCommitError(View view) {
        KtvCommitErrorDialog.newInstance(context, KtvMusicManager.INSTANCE.getCurrMusic().getMusicId()).show();
    }

    private void onPlayOrPauseClick(CommandViewHolder holder, View view) {
        // Only the pushing client controls playback; other clients just get the label refreshed
        // from the current state.
        if (RtcEngineManager.get().isPush()) {
            RtcEngineManager.get().playOrPause();
        }
        updatePlayButton(holder);
        hidePanel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null checks cover timers that were never started, such as prepareTimer when no
        // countdown ran.
        if (eventDisposables != null) {
            eventDisposables.dispose();
        }
        if (noSongTimer != null) {
            noSongTimer.dispose();
        }
        if (prepareTimer != null) {
            prepareTimer.dispose();
        }
    }

    public synchronized void setupRemoteVideo(int uid) {
        // Nothing to do for the user's own uid or while this client pushes its own stream.
        if (UserUtils.getUserUid() == uid || RtcEngineManager.get().isPush()) {
            return;
        }

        // A running countdown stays on screen; any other panel is hidden.
        if (!isPreparing) {
            hidePanel();
        }
        playContainer.removeAllViews();
    }

    /**
     * ButterKnife.bind fills these fields from the no-song panel through
     * KtvView$NoSongViewHolder_ViewBinding, throwing if an id is missing.
     */
    static class NoSongViewHolder {
        @BindView(R.id.tv_no_user)
        TextView tvNoUser;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_choose_song)
        SuperTextView tvChooseSong;
        @BindView(R.id.ib_close)
        ImageButton ibClose;

        NoSongViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChooseSongViewHolder {
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_choose_song)
        SuperTextView tvChooseSong;

        ChooseSongViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class CommandViewHolder {
        @BindView(R.id.ib_close)
        ImageButton ibClose;
        @BindView(R.id.tv_change_audio)
        SuperTextView tvChangeAudio;
        @BindView(R.id.tv_song_name)
        TextView tvSongName;
        @BindView(R.id.tv_commit_err)
        TextView tvCommitErr;
        @BindView(R.id.iv_play_or_pause)
        ImageView ivPlayOrPause;
        @BindView(R.id.tv_play_or_pause)
        TextView tvPlayOrPause;
        @BindView(R.id.iv_switch_song)
        ImageView ivSwitchSong;
        @BindView(R.id.sb_person_voice)
        SeekBar sbPersonVoice;
        @BindView(R.id.sb_accompany_voice)
        SeekBar sbAccompanyVoice;
        @BindView(R.id.group_seek_bar)
        Group group;

        CommandViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class PrepareViewHolder {
        @BindView(R.id.ib_close)
        ImageButton ibClose;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_no_user)
        TextView tvNoUser;
        @BindView(R.id.tv_song_name)
        TextView tvSongName;
        @BindView(R.id.tv_tips)
        SuperTextView tvTips;

        PrepareViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

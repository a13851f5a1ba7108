/*
 * Shows the room's queued song list with pull-to-refresh, and lets users delete a song or move it
 * to the top. Delete and top first go through KtvMusicManager. Only on success do they change the
 * local adapter data and send a KTV chat-room message, which is also added to the local message
 * list through IMNetEaseManager. Any KtvEvent on RxBus other than type 11 reloads the whole list.
 * Connectivity callbacks swap the adapter's empty view; the activity registers with
 * ConnectiveChangedReceiver in onCreate and unregisters in onDestroy.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.bindadapter.BaseAdapter;
import com.pelmebex.parknine.databinding.KtvRefreshListBinding;
import com.pelmebex.parknine.reciever.ConnectiveChangedReceiver;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.event.KtvEvent;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.ClickUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Collections;
import com.pelmebex.xchat_android_core.im.custom.bean.CustomAttachment;

@ActivityLayout(R.layout.activity_ktv_song_list)
public class KtvSongListActivity extends BaseBindingActivity<KtvRefreshListBinding> implements SwipeRefreshLayout
        .OnRefreshListener {
    private KtvRoomMusicViewModel songPresenter;
    private BaseAdapter<MusicInfo> songAdapter;

    /**
     * Runs only after the manager reports a successful delete. pos is the index captured when the
     * button was clicked. The view model's userChooseCount is set from the remaining row count
     * before the delete message is sent.
     */
    private void removeSongAndUpdateCount(BaseQuickAdapter adapter, int pos, MusicInfo music, String data) throws
            Exception {
        adapter.remove(pos);
        songPresenter.userChooseCount.set(adapter.getData().size());
        KtvMessageHelper.sendMusicMessage(CustomAttachment.CUSTOM_MSG_SUB_KTV_DELETE, music)
                .subscribe(result -> IMNetEaseManager.get().addMessages((ChatRoomMessage) result));

    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // Returns early when there is no item at pos.
        MusicInfo song = (MusicInfo) adapter.getItem(pos);
        if (song == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.stv_delete:
                KtvMusicManager.INSTANCE.deleteUserChooseMusic(song)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(data -> removeSongAndUpdateCount(adapter, pos, song, data),
                                throwable -> ToastUtils.show(throwable.getMessage()));
                break;
            case R.id.stv_top:
                KtvMusicManager.INSTANCE.popMusic(song)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(data -> {
                            // Moves the song down to index 1, never to index 0, so the first row
                            // stays in place. For example, with pos 4 the swaps are (4,3), (3,2)
                            // and (2,1); the song ends at index 1 and the old rows 1 to 3 each
                            // move down one place.
                            for (int i = pos; i > 1; i--) {
                                Collections.swap(adapter.getData(), i, i - 1);
                            }
                            KtvMessageHelper.sendMusicMessage(CustomAttachment.CUSTOM_MSG_SUB_KTV_TOP, song)
                                    .subscribe(result -> IMNetEaseManager.get().addMessages(((ChatRoomMessage) result)));
                        }, throwable -> ToastUtils.show(throwable.getMessage()));
                break;
        }

    }

    /**
     * The event's content is ignored; every accepted event triggers a full reload.
     */
    private void onKtvEvent(KtvEvent event) throws Exception {
        // 仅负责刷新数据
        onRefresh();
    }

    public static void openSongList(Context context) {
        if (ClickUtils.isFastDoubleClick(500L)) {
            return;
        }
        context.startActivity(new Intent(context, KtvSongListActivity.class));
    }

    @Override
    public void change2NoConnection() {
        super.change2NoConnection();
        // Connectivity callbacks may arrive while songAdapter is still null, so each callback
        // checks for it first.
        if (songAdapter != null) {
            // No connection shows empty-view variant 1; both connected states show variant 2, the
            // same variant init sets.
            songAdapter.setEmptyView(KtvMessageHelper.createEmptyView(context, 1));
        }
    }

    @Override
    public void connectiveMobileData() {
        // Mobile data is handled exactly like Wi-Fi.
        connectiveWifi();
    }

    @Override
    public void connectiveWifi() {
        if (songAdapter != null) {
            songAdapter.setEmptyView(KtvMessageHelper.createEmptyView(context, 2));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        songPresenter = new KtvRoomMusicViewModel(mBinding);
        mBinding.setViewModel(songPresenter);
        mBinding.setClickListener(this);
        // The delete and top buttons are registered as child-click views so that onSongChildClick
        // receives their taps.
        songAdapter = new KtvSongListAdapter(R.layout.list_item_ktv_song, 10, new int[]{R.id
                .stv_delete, R.id.stv_top});
        songAdapter.setEmptyView(KtvMessageHelper.createEmptyView(context, 2));
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerView.setAdapter(songAdapter);
        songPresenter.loadData(this, false);
        songAdapter.setOnItemChildClickListener((adapter, view, position) -> onSongChildClick(adapter, view,
                position));
        // Type 11 events are dropped and do not reload the list; the subscription ends at DESTROY.
        RxBus.get().toObservable(KtvEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() != 11)
                .subscribe(this::onKtvEvent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_choose_song:
                // Passes true so that the on-mic check in openSelectSong applies.
                KtvSelectSongActivity.openSelectSong(this, true);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectiveChangedReceiver.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConnectiveChangedReceiver.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Uses the same non-paged load that init uses, so a refresh replaces the list rather than
        // appending to it.
        songPresenter.loadData(this, false);
    }
}

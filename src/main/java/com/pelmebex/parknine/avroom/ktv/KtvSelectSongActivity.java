/*
 * Runs the KTV song-picking screen: a two-column grid of songs paged in by KtvHotMusicViewModel, a
 * label showing how many songs are queued, and a confirmation dialog when a song is tapped. Both
 * opening the screen and tapping a song are gated by a 500 ms double-click check and by whether
 * the current user is on a mic. The queued count starts from KtvMusicManager's list size in init,
 * then follows MusicCountEvent posts on RxBus for as long as the activity lifecycle lasts.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.bindadapter.BaseAdapter;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.databinding.KtvHotMusicBinding;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

@ActivityLayout(R.layout.activity_ktv_select_song)
public class KtvSelectSongActivity extends BaseBindingActivity<KtvHotMusicBinding> implements BaseQuickAdapter
        .RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private KtvHotMusicViewModel songPresenter;
    private BaseAdapter<MusicInfo> musicAdapter;

    private void showSongCount(MusicCountEvent event) throws Exception {
        mBinding.tvCount.setText("已点" + event.getCount() + "首");
    }

    public static void openSelectSong(Context context, boolean isKtv) {
        if (ClickUtils.isFastDoubleClick(500L)) {
            return;
        }

        // The mic check applies only when isKtv is true; a caller passing false opens the screen
        // for any user, as long as the tap is not a fast double click.
        if (!AvRoomDataManager.get().isOnMic(UserUtils.getUserUid()) && isKtv) {
            new ConfirmDialog(context).showTipsDialog("提示", "只有麦上用户才可以点歌喔~~", false, null);
            return;
        }
        Intent intent = new Intent(context, KtvSelectSongActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        initTitleBar("点歌台");
        songPresenter = new KtvHotMusicViewModel(mBinding);
        mBinding.setViewModel(songPresenter);
        mBinding.setClickListener(this);
        // Page size is 10; when the grid scrolls to its end, the adapter calls
        // onLoadMoreRequested, which asks the view model for the next page.
        musicAdapter = new BaseAdapter<>(R.layout.list_item_ktv_select, 10);
        musicAdapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        // Pull-to-refresh is disabled, so the list only grows through load-more paging.
        mBinding.refreshLayout.setEnabled(false);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mBinding.recyclerView.setAdapter(musicAdapter);
        // The flag is false here for the first page and true in onLoadMoreRequested.
        songPresenter.loadData(this, false);
        musicAdapter.setOnItemClickListener(this);
        // Sets the initial count from the manager's current list; after that, only MusicCountEvent
        // updates the label.
        mBinding.tvCount.setText("已点" + KtvMusicManager.INSTANCE.getMusicList().size() + "首");
        // observeOn the main thread is needed because showSongCount writes to a view;
        // bindToLifecycle ends the subscription with the activity.
        RxBus.get().toObservable(MusicCountEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSongCount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_ktv_song:
                KtvSongListActivity.openSongList(context);
                break;
            case R.id.tv_search:
                KtvSearchSongActivity.launch(context);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        songPresenter.loadData(this, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick(500L)) {
            return;
        }
        // Unlike openSelectSong, this check always runs, whatever flag the screen was opened with.
        if (!AvRoomDataManager.get().isOnMic(UserUtils.getUserUid())) {
            getDialogManager().showTipsDialog("提示", "只有麦上用户才可以点歌喔~~", false, null);
            return;
        }
        KtvSelectSongDialog.newInstance(context, (MusicInfo) adapter.getData().get(position)).show();
    }
}

/*
 * Song search screen. The user types a keyword or taps a history tag; performSearch shows the
 * result list and asks KtvSearchViewModel to load matches into musicAdapter, and reaching the end
 * of the list loads more. Search history is shown as tags in a flexbox, newest first and capped at
 * 12 tags. Tapping a result opens KtvSelectSongDialog, but only for users on a mic. The screen
 * closes when a KtvEvent of type 10 arrives, and it swaps the list's empty view as the network
 * state changes.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.bindadapter.BaseAdapter;
import com.pelmebex.parknine.databinding.KtvSearchBinding;
import com.pelmebex.parknine.reciever.ConnectiveChangedReceiver;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.room.ktv.bean.MusicInfo;
import com.pelmebex.xchat_android_core.room.ktv.event.KtvEvent;
import com.pelmebex.xchat_android_core.utils.SharedPreferenceUtils;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.ClickUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

@ActivityLayout(R.layout.activity_ktv_search_song)
public class KtvSearchSongActivity extends BaseBindingActivity<KtvSearchBinding> implements TextWatcher
        , BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener
        , TextView.OnEditorActionListener {

    /**
     * 防止重复点击的间隔时间
     */
    private static final long FILTER_TIME = 500L;
    private KtvSearchViewModel searchPresenter;
    private BaseAdapter<MusicInfo> musicAdapter;

    /**
     * A second launch within 500 ms is ignored, so a double tap does not open two screens.
     */
    public static void launch(Context context) {
        if (ClickUtils.isFastDoubleClick(FILTER_TIME)) {
            return;
        }
        Intent intent = new Intent(context, KtvSearchSongActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegisterConnectiveChange in onDestroy.
        ConnectiveChangedReceiver.getInstance().registerConnectiveChange(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConnectiveChangedReceiver.getInstance().unRegisterConnectiveChange(this);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void init() {

        // The view model gets the binding so it can update the views itself; it is also set as the
        // layout's variable.
        searchPresenter = new KtvSearchViewModel(mBinding);
        mBinding.setViewModel(searchPresenter);
        mBinding.setClickListener(this);
        mBinding.searchBar.setEnabled(false);
        mBinding.etSearch.addTextChangedListener(this);
        musicAdapter = new BaseAdapter<>(R.layout.list_item_ktv_search, 10);

        musicAdapter.setOnLoadMoreListener(this, mBinding.rvSearchResult);
        mBinding.rvSearchResult.setLayoutManager(new LinearLayoutManager(context));
        mBinding.rvSearchResult.setAdapter(musicAdapter);

        musicAdapter.setOnItemClickListener(this);
        musicAdapter.setEmptyView(KtvMessageHelper.createEmptyView(context, 5));
        mBinding.etSearch.setOnEditorActionListener(this);

        // With no saved history the title row is hidden; otherwise each stored word becomes a tag,
        // in stored order.
        if (searchPresenter.getSearchHistory().size() == 0) {
            mBinding.layoutHistoryTitle.setVisibility(View.GONE);
        } else {
            for (String s : searchPresenter.getSearchHistory()) {
                mBinding.flexboxHistory.addView(createHistoryTag(s), createHistoryLayoutParams());
            }
        }

        // bindToLifecycle ties this subscription to the activity, so it ends with the screen.
        RxBus.get().toObservable(KtvEvent.class).compose(bindToLifecycle())
                .filter(e -> e.getType() == 10)
                .subscribe(this::finishOnEvent);
    }

    private FlexboxLayout.LayoutParams createHistoryLayoutParams() {
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(30));
        layoutParams.setMargins(ScreenUtil.dip2px(10), ScreenUtil.dip2px(5), 0, 0);
        return layoutParams;
    }

    private void finishOnEvent(KtvEvent e) throws Exception {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_clear_edt:
                mBinding.etSearch.setText("");
                break;
            case R.id.ib_close:
                finish();
                break;
            case R.id.tv_clear_history:
                // Clears history both on screen and in SharedPreferences under the "ktv_history"
                // key.
                mBinding.flexboxHistory.removeAllViews();
                mBinding.layoutHistoryTitle.setVisibility(View.GONE);
                SharedPreferenceUtils.remove("ktv_history");
                break;
            case R.id.tv_search:
                performSearch(mBinding.etSearch.getText().toString());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an emptied field changes the views, hiding the results and showing history again;
        // typed text shows nothing new until a search runs.
        if (TextUtils.isEmpty(s.toString())) {
            mBinding.rvSearchResult.setVisibility(View.GONE);
            mBinding.layoutHistory.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // true marks this as a load-more request, whereas performSearch passes false for a fresh
        // search.
        searchPresenter.loadData(this, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastDoubleClick(FILTER_TIME)) {
            return;
        }
        // Only users on a mic can choose a song; everyone else gets a notice dialog.
        if (AvRoomDataManager.get().isOnMic(UserUtils.getUserUid())) {//默认这里是不允许非麦上用户点歌的
            KtvSelectSongDialog.newInstance(context, musicAdapter.getData().get(position)).showSafely();
        } else {
            getDialogManager().showOkDialog("提示", "只有麦上用户才可以点歌喔~~", false, null);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Continues for the IME send, done or search actions, or a hardware Enter key on
        // ACTION_DOWN; anything else returns false so the event is handled elsewhere.
        if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE
                && actionId != EditorInfo.IME_ACTION_SEARCH
                && (event == null || KeyEvent.KEYCODE_ENTER != event.getKeyCode()
                || event.getAction() != KeyEvent.ACTION_DOWN)) {
            return false;
        }
        performSearch(mBinding.etSearch.getText().toString());
        return true;
    }

    private void performSearch(String word) {
        if (TextUtils.isEmpty(word)) {
            toast("请输入搜索关键字~");
        } else {
            hideIME();
            mBinding.rvSearchResult.setVisibility(View.VISIBLE);
            mBinding.layoutHistory.setVisibility(View.GONE);
            // A history tag is added only when addSearchHistory returns true.
            if (searchPresenter.addSearchHistory(word)) {
                if (mBinding.layoutHistoryTitle.getVisibility() == View.GONE) {
                    mBinding.layoutHistoryTitle.setVisibility(View.VISIBLE);
                }

                // Keeps at most 12 tags: with 12 shown, the oldest at index 11 is removed before
                // the new word goes in at index 0, so the count stays at 12.
                if (mBinding.flexboxHistory.getChildCount() == 12) {
                    mBinding.flexboxHistory.removeViewAt(11);
                }

                mBinding.flexboxHistory.addView(createHistoryTag(word), 0
                        , createHistoryLayoutParams());
            }
            searchPresenter.setKeyword(word);
            searchPresenter.loadData(KtvSearchSongActivity.this, false);
        }
    }

    private SuperTextView createHistoryTag(final String text) {
        SuperTextView superTextView = (SuperTextView) LayoutInflater.from(context)
                .inflate(R.layout.item_ktv_search_history, null);
        superTextView.setText(text);
        superTextView.setMaxLines(1);
        // Each tag keeps its own text, so tapping it refills the field and searches that word.
        superTextView.setOnClickListener(v -> fillAndSearch(text, v));
        return superTextView;
    }

    private void fillAndSearch(String text, View view) {
        mBinding.etSearch.setText(text);
        performSearch(text);
    }

    @Override
    public void connectiveWifi() {

        // Guarded because musicAdapter is only assigned in init.
        if (musicAdapter != null) {
            musicAdapter.setEmptyView(KtvMessageHelper.createEmptyView(context, 5));
        }
    }

    @Override
    public void change2NoConnection() {
        super.change2NoConnection();
        if (musicAdapter != null) {
            musicAdapter.setEmptyView(KtvMessageHelper.createEmptyView(context, 1));
        }
    }

    @Override
    public void connectiveMobileData() {
        // Mobile data is handled the same way as Wi-Fi.
        connectiveWifi();
    }
}

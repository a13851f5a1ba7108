/*
 * Base for the app's screens, built on PermissionActivity. onCreate applies an optional window
 * background and dark status-bar icons, which subclasses change by overriding setBgColor and
 * blackStatusBar. The class also sets up a standard title bar, a lazily created DialogManager,
 * toast helpers and keyboard hiding. Page states are fragments swapped into the status_layout
 * container under one tag, so each show call replaces the previous state and hideStatus removes
 * it. Clicks on a state page reach onReloadDate through getLoadListener.
 */
package com.pelmebex.parknine.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.common.permission.PermissionActivity;
import com.pelmebex.parknine.common.widget.StatusLayout;
import com.pelmebex.parknine.common.widget.dialog.DialogManager;
import com.pelmebex.parknine.fragment.BaseFragment2;
import com.pelmebex.parknine.fragment.LoadingFragment;
import com.pelmebex.parknine.fragment.NetworkErrorFragment;
import com.pelmebex.parknine.fragment.NoDataFragment;
import com.pelmebex.parknine.fragment.ReloadFragment;
import com.pelmebex.xchat_android_library.utils.ActivityUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;

/**
 * Activity基类：标题栏、弹窗、提示、页面状态（显示在布局中R.id.status_layout的位置）
 */
public class BaseActivity extends PermissionActivity implements View.OnClickListener {

    /**
     * One tag for every status fragment, so hideStatus can find whichever one is showing.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";

    /**
     * The same object as getContext(), assigned in onCreate; it is null if read earlier.
     */
    protected Context context;
    protected TitleBar mTitleBar;
    private DialogManager mDialogManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // setBgColor is called twice, so an override should return the same value each time.
        if (setBgColor() != 0) {
            getWindow().setBackgroundDrawableResource(setBgColor());
        }
        // The light status bar flag exists from API 23 (M); older devices keep the default icons.
        // Setting it this way replaces the decor view's other system UI flags.
        if (blackStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * @return 窗口背景色的资源ID，0为主题默认
     */
    protected int setBgColor() {
        return 0;
    }

    /**
     * @return 状态栏是否用深色图标
     */
    public boolean blackStatusBar() {
        return true;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void initTitleBar(String title) {
        // Layouts without R.id.title_bar skip the title bar setup.
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(false);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(v -> finish());
        }
    }

    /**
     * 没有侧滑返回库，保留调用
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void hideIME() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no view has focus or the service is missing, there is nothing to hide.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public DialogManager getDialogManager() {
        // Created on first use. onDestroy dismisses it only if it was created.
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
        }
        return mDialogManager;
    }

    public void toast(String message) {
        ToastUtils.show(this, message);
    }

    public void toast(int message) {
        ToastUtils.show(this, message);
    }

    public void toast(String message, int duration) {
        ToastUtils.show(this, message, duration);
    }

    /**
     * 点击状态页（无数据、重新加载、网络错误）时调用
     */
    public void onReloadDate() {
    }

    public View.OnClickListener getLoadListener() {
        // Returns a new listener on each call; all of them forward to onReloadDate, which
        // subclasses override.
        return v -> onReloadDate();
    }

    private void showStatus(Fragment fragment) {
        View statusView = findViewById(R.id.status_layout);
        // Does nothing when the activity is no longer valid or the layout has no status container
        // with a real ID.
        if (!ActivityUtils.isActivityValid(this) || statusView == null || statusView.getId() <= 0) {
            return;
        }
        // Only BaseFragment2 state pages get the reload listener.
        if (fragment instanceof BaseFragment2) {
            ((BaseFragment2) fragment).setClickListener(getLoadListener());
        }
        // commitAllowingStateLoss lets a state change made after onSaveInstanceState go through
        // instead of throwing, though the change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(statusView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    public void showLoading() {
        showStatus(LoadingFragment.newInstance());
    }

    public void showNoData() {
        showNoData("");
    }

    public void showNoData(CharSequence errMsg) {
        showStatus(NoDataFragment.newInstance(0, errMsg));
    }

    public void showReload() {
        showStatus(ReloadFragment.newInstance(0, 0));
    }

    public void showNetworkErr() {
        showStatus(new NetworkErrorFragment());
    }

    public void showPageError(int errorMessage) {
        // Works differently from the fragment states: the StatusLayout that is the parent of
        // R.id.loading_more shows the reload view itself.
        View more = findViewById(R.id.loading_more);
        if (more != null && more.getParent() instanceof StatusLayout) {
            ((StatusLayout) more.getParent()).showReload(errorMessage, getLoadListener());
        }
    }

    public void hideStatus() {
        // Found by the shared tag, so whichever state page is showing gets removed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog so it does not outlive the window.
        if (mDialogManager != null) {
            mDialogManager.dismissDialog();
        }
        super.onDestroy();
    }
}

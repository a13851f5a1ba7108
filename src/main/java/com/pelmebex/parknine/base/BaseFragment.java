/*
 * Base for the app's fragments, built on RxFragment. onCreate passes the arguments to
 * onInitArguments, onCreateView inflates getRootLayoutId into mView, onViewCreated calls
 * onFindViews and then onSetListener, and onActivityCreated calls initiate, so subclasses override
 * these hooks instead of the lifecycle methods. State pages are child fragments swapped into
 * status_layout under STATUS_TAG, and their reload clicks go to onReloadData. Dialogs come from
 * the host BaseActivity, while toasts use the application context.
 */
package com.pelmebex.parknine.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.common.widget.dialog.DialogManager;
import com.pelmebex.parknine.fragment.BaseFragment2;
import com.pelmebex.parknine.fragment.EmptyViewFactory;
import com.pelmebex.parknine.fragment.LoadingFragment;
import com.pelmebex.parknine.fragment.NetworkErrorFragment;
import com.pelmebex.parknine.fragment.NoDataFragment;
import com.pelmebex.xchat_android_library.utils.ActivityUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment基类：onFindViews、onSetListener在onViewCreated中调用，initiate在onActivityCreated中调用；
 * 页面状态显示在布局中R.id.status_layout的位置
 */
public abstract class BaseFragment extends RxFragment implements IAcitivityBase {

    protected static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Captured in onCreate, and it keeps pointing at that context after the fragment detaches.
     */
    protected Context mContext;
    /**
     * Set by onCreateView, here or in BaseBindingFragment, and returned by requireView.
     */
    protected View mView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Receives getArguments(), which is null when no arguments were set.
        onInitArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getRootLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onFindViews runs before onSetListener, so listeners can use the views found there.
        onFindViews();
        onSetListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity's onCreate, later than the view hooks.
        initiate();
    }

    /**
     * @param arguments fragment的参数，可能为null
     */
    protected void onInitArguments(Bundle arguments) {
    }

    /**
     * 设置布局ID
     */
    public abstract int getRootLayoutId();

    /**
     * 本页的根布局
     */
    public View requireView() {
        // Returns null before onCreateView has run instead of throwing.
        return mView;
    }

    @Override
    public void onFindViews() {
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public void initiate() {
    }

    public void onReloadData() {
    }

    public View.OnClickListener getLoadListener() {
        return v -> onReloadData();
    }

    /**
     * 列表为空时显示的提示
     */
    public View getEmptyView(View parent, String hint) {
        return EmptyViewFactory.createEmptyViewWithHint(parent.getContext(), 1, hint);
    }

    protected DialogManager getDialogManager() {
        // The cast fails if the host is not a BaseActivity. The fragment shares the host's
        // DialogManager.
        return ((BaseActivity) getActivity()).getDialogManager();
    }

    public void toast(String message) {
        // The application context lets a toast show even when the fragment is detached.
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), message);
    }

    public void toast(int message) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), message);
    }

    private void showStatus(BaseFragment2 fragment) {
        // getView() is null before onCreateView and after onDestroyView, so nothing is shown at
        // those times.
        View statusView = getView() == null ? null : getView().findViewById(R.id.status_layout);
        if (!ActivityUtils.isActivityValid(getActivity()) || statusView == null || statusView.getId() <= 0) {
            return;
        }
        // Unlike in BaseActivity, each state page here is a BaseFragment2 and always gets the
        // reload listener.
        fragment.setClickListener(getLoadListener());
        // The child fragment manager keeps state pages scoped to this fragment, and
        // commitAllowingStateLoss avoids throwing after state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(statusView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    public void showLoading() {
        showStatus(LoadingFragment.newInstance());
    }

    public void showNoData(CharSequence errMsg) {
        showStatus(NoDataFragment.newInstance(0, errMsg));
    }

    public void showNetworkErr() {
        showStatus(new NetworkErrorFragment());
    }

    public void hideStatus() {
        // Removes whichever state page is under the shared tag.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}

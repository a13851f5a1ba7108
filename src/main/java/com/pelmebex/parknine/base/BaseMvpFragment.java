/*
 * Base fragment for the app's MVP screens, driving a fixed order of setup hooks and a set of
 * status pages. onCreate makes a subscription container, caches the context and passes the
 * arguments to onInitArguments. onCreateView inflates getRootLayoutId and binds ButterKnife, then
 * onViewCreated runs onFindViews and onSetListener, and onActivityCreated runs restoreState and
 * then initiate. Full-page states (loading, no data, reload, network error) replace a child
 * fragment in the status_layout container under STATUS_TAG, and hideStatus removes it, while
 * paging states go through the StatusLayout that holds loading_more. A nested fragment starts
 * activities for result through its parent and pushes its own index onto the parent's
 * activityForResult stack, which the parent's onActivityResult pops to forward the result.
 */
package com.pelmebex.parknine.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.application.XChatApplication;
import com.pelmebex.parknine.common.widget.StatusLayout;
import com.pelmebex.parknine.common.widget.dialog.DialogManager;
import com.pelmebex.parknine.fragment.BaseFragment2;
import com.pelmebex.parknine.fragment.LoadingFragment;
import com.pelmebex.parknine.fragment.NetworkErrorFragment;
import com.pelmebex.parknine.fragment.NoDataFragment;
import com.pelmebex.parknine.fragment.ReloadFragment;
import com.pelmebex.parknine.reciever.ConnectiveChangedReceiver;
import com.pelmebex.xchat_android_core.statistic.StatisticManager;
import com.pelmebex.xchat_android_library.base.AbstractMvpFragment;
import com.pelmebex.xchat_android_library.base.BasePresenter;
import com.pelmebex.xchat_android_library.base.MvpView;
import com.pelmebex.xchat_android_library.utils.ActivityUtils;
import com.pelmebex.xchat_android_library.utils.NetworkUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.pelmebex.xchat_android_library.utils.log.Logger;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Stack;

/**
 * MVP模式的Fragment
 * 增加了ButterKnife，增加了连接状态回调
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter<V>>
        extends AbstractMvpFragment<V, P>
        implements
        KeyEvent.Callback,
        IDataStatus, ConnectiveChangedReceiver.ConnectivityListener,
        FragmentManager.OnBackStackChangedListener, IAcitivityBase {

    /**
     * Tag of the current status child fragment; every show method replaces into the same container
     * with this tag, so hideStatus can find and remove whichever status page is showing.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Indices, in this fragment's child fragment list, of children that started an activity for
     * result through this fragment; a child pushes its index in getFragmentInParent, and
     * onActivityResult drains the stack.
     */
    public Stack<Integer> activityForResult = new Stack<>();
    private Unbinder unbinder;
    private SoftReference<View> mViewReference;
    protected Context mContext;
    protected boolean requested = false;

    /**
     * Root view inflated in onCreateView; the ButterKnife bindings point into this tree.
     */
    protected View mView;
    /**
     * Subscriptions owned by this fragment; created in onCreate, then disposed and set to null in
     * onDestroy, so nothing can be added to it after destruction.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onInitArguments runs so that subclasses can already add subscriptions
        // while reading their arguments.
        mCompositeDisposable = new CompositeDisposable();
        mContext = getContext();
        // Lets subclasses read their arguments before any view exists; getArguments is null when
        // none were set.
        onInitArguments(getArguments());

        StatisticManager.Instance().onStart(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        // The unbinder is kept so that onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * @param arguments fragment的参数
     */
    protected void onInitArguments(Bundle arguments) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before listeners are attached to them.
        onFindViews();
        onSetListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreState runs before initiate so that setup can use restored values;
        // savedInstanceState is null on a first creation.
        restoreState(savedInstanceState);
        initiate();
    }

    protected void restoreState(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Every status method calls this first, so it never touches the child fragment manager while
     * ActivityUtils reports the host activity as not valid.
     */
    protected boolean checkActivityValid() {
        return ActivityUtils.isActivityValid(getActivity());
    }

    /**
     * 设置布局ID
     *
     * @return 布局ID
     */
    public abstract int getRootLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        StatisticManager.Instance().onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticManager.Instance().onPause(getActivity());

    }

    protected void showOptionsMenu() {

    }

    /**
     * 检查网络，不可用时弹出提示
     */
    public boolean checkNetToast() {
        // Gives the same answer as isNetworkAvailable and shows the "network not capable" toast
        // only when it is false.
        boolean isNetAvailable = isNetworkAvailable();
        if (!isNetAvailable) {
            toast(R.string.str_network_not_capable);
        }
        return isNetAvailable;
    }

    /**
     * 当前网络是否可用
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isAvailable(getActivity());
    }

    @Override
    public void change2NoConnection() {
        if (isTopActive()) {
            Logger.info(this, "change2NoConnection");
        }
    }

    @Override
    public void connectiveWifi() {
        if (isTopActive()) {
            Logger.info(this, "connectiveWifi");
        }
    }

    @Override
    public void connectiveMobileData() {
        if (isTopActive()) {
            Logger.info(this, "connectiveMobileData");
        }
    }

    /**
     * 当前页面是否处于激活状态
     */
    public boolean isTopActive() {
        // The fragment must be resumed, visible and marked visible to the user before its children
        // are checked.
        if (!(isResumed() && isVisible() && getUserVisibleHint())) {
            return false;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager == null) {
            return true;
        }
        // A null list counts as empty, and a fragment with no children counts as active.
        int size = fragmentManager.getFragments() == null ? 0 : fragmentManager.getFragments().size();
        if (size > 0) {
            // The first entry that is null, a BaseFragment2 (the status pages) or visible ends the
            // loop, and invisible entries are skipped. For example, [hidden A, visible B] gives
            // false because B covers this page, while [NoDataFragment, visible B] gives true.
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragmentManager.getFragments().get(i);
                if (fragment == null) {
                    return true;
                } else if (fragment instanceof BaseFragment2) {
                    return true;
                } else if (fragment.isVisible()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void mobileDataChange2Wifi() {
        if (isTopActive()) {
            Logger.info(this, "mobileDataChange2Wifi");
        }
    }

    @Override
    public void wifiChange2MobileData() {

    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The menu key opens the options menu but is not consumed, so it falls through and the
        // method returns false.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOptionsMenu();
        }

        // The volume keys change the voice-call stream rather than the media stream, show the
        // system volume UI, play a sound and return true to consume the event.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }
        return false;
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy cancels pending subscriptions so their callbacks cannot
        // reach a destroyed fragment; setting the field to null makes a second call skip this
        // step.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroy();
        // In debuggable builds the destroyed fragment is handed to the application's debug helper
        // to be watched.
        if (BasicConfig.INSTANCE.isDebuggable()) {
            XChatApplication.getDebugHelper(getActivity()).watch(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onFindViews() {
        ViewBinder.bindViews(this);
    }

    @Override
    public void onSetListener() {
        ViewBinder.bindListeners(this);
    }

    @Override
    public void onBackStackChanged() {

    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showLoading() {
        // The no-argument show methods go through the overloads down to the view-taking version,
        // using the root view and zero ids.
        showLoading(0, 0);
    }

    @Override
    public void showNoLogin() {

    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showNoData() {
        // Zero and an empty message are passed on to NoDataFragment.newInstance.
        showNoData(0, "");
    }

    @Override
    public void showNetworkErr() {
        // Unlike the other full-page status methods, this one rejects only a missing view or an id
        // of -1 (View.NO_ID) instead of any id of zero or less.
        if (!checkActivityValid()) {
            return;
        }
        if (getView() == null) {
            Logger.error(this, "jdoe, showNetworkErr view is NULL");
            return;
        }
        View view = getView().findViewById(R.id.status_layout);
        if (view == null || view.getId() == -1) {
            Logger.error(this, "jdoe, had not set layout id ");
        } else {
            BaseFragment2 fragment = new NetworkErrorFragment();
            // A click on the error page calls onReloadData through getLoadListener.
            fragment.setClickListener(getLoadListener());
            // commitAllowingStateLoss does not throw after the state has been saved, but this
            // change may then be lost on restore.
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // showPageError hands this to StatusLayout.showReload; it is null here and subclasses may
        // return a listener.
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    @Override
    public void showPageLoading() {
        // Paging states need a loading_more view whose direct parent is a StatusLayout; any other
        // parent makes the cast throw ClassCastException.
        if (!checkActivityValid()) {
            return;
        }
        if (getView() == null) {
            Logger.error(this, "jdoe, showReload view is NULL");
            return;
        }
        View view = getView().findViewById(R.id.loading_more);
        if (view == null) {
            Logger.error(this, "jdoe, showReload more is NULL");
            return;
        }
        ((StatusLayout) view.getParent()).showLoading();
    }

    @Override
    public void showPageError(int errorMessage) {
        // Searches the root view; the overload that takes a view lets a caller search a different
        // tree.
        showPageError(getView(), errorMessage);
    }

    @Override
    public void showPageError(View view, int errorMessage) {
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            Logger.error(this, "jdoe, showReload view is NULL");
            return;
        }
        View more = view.findViewById(R.id.loading_more);
        if (more == null) {
            Logger.error(this, "jdoe, showReload more is NULL");
            return;
        }
        ((StatusLayout) more.getParent()).showReload(errorMessage, getLoadMoreListener());
    }

    @Override
    public void showLoading(int msgType, int what) {
        showLoading(getView(), msgType, what);
    }

    @Override
    public void showLoading(View view) {
        showLoading(view, 0, 0);
    }

    @Override
    public void showNoData(CharSequence errMsg) {
        showNoData(0, errMsg);
    }

    @Override
    public void showNoData(int noMsgId, CharSequence errMsg) {
        showNoData(getView(), noMsgId, errMsg);
    }

    @Override
    public void showReload(int errMsgId, int errMsgResId) {
        showReload(getView(), errMsgId, errMsgResId);
    }

    /**
     * Shows LoadingFragment only when status_layout exists and has a positive id, and returns
     * silently otherwise, whereas showNoData and showReload log the failure.
     */
    protected void showLoading(View view, int loadingMsgId, int loadingResId, int bgColor) {
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            return;
        }
        @SuppressLint("ResourceType")
        View statusView = view.findViewById(R.id.status_layout);
        if (statusView != null && statusView.getId() > 0) {
            LoadingFragment loadingFragment = LoadingFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .replace(statusView.getId(), loadingFragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoading(View view, int loadingMsgId, int loadingResId) {
        showLoading(view, loadingMsgId, loadingResId, 0);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View view, int noMsgId, CharSequence errMsg) {
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            Logger.error(this, "jdoe, showNoData view is NULL");
            return;
        }
        View statusView = view.findViewById(R.id.status_layout);
        if (statusView == null || statusView.getId() <= 0) {
            Logger.error(this, "jdoe, had not set layout id ");
            return;
        }

        // NoDataFragment receives both the message resource id and the message text.
        BaseFragment2 fragment = NoDataFragment.newInstance(noMsgId, errMsg);
        fragment.setClickListener(getLoadListener());
        getChildFragmentManager().beginTransaction()
                .replace(statusView.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Each call builds a new listener, and every click calls onReloadData, so a subclass
        // reloads by overriding that method.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadData();
            }
        };
    }

    @SuppressLint("ResourceType")
    @Override
    public void showReload(View view, int errMsgId, int errMsgResId) {
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            Logger.error(this, "jdoe, showReload view is NULL");
            return;
        }
        View statusView = view.findViewById(R.id.status_layout);
        if (statusView == null || statusView.getId() <= 0) {
            Logger.error(this, "jdoe, had not set layout id ");
        } else {
            BaseFragment2 fragment = ReloadFragment.newInstance(errMsgId, errMsgResId);
            fragment.setClickListener(getLoadListener());
            getChildFragmentManager().beginTransaction()
                    .replace(statusView.getId(), fragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Default does nothing; a subclass overrides it to fetch its data again when a status page is
     * clicked.
     */
    public void onReloadData() {

    }

    /**
     * 隐藏状态页面
     */
    @Override
    public void hideStatus() {
        // Only the fragment under STATUS_TAG is removed, and only a warning is logged if no status
        // page is showing.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else {
            Logger.warn(this, "jdoe, status fragment is NULL");
        }
    }

    /**
     * 显示登陆框
     */
    public void showLoginDialog() {
        // getBaseActivity casts the host, so these helpers throw ClassCastException unless the
        // host is a BaseMvpActivity.
        getBaseActivity().showLoginDialog();
    }

    protected DialogManager getDialogManager() {
        return getBaseActivity().getDialogManager();
    }

    public BaseMvpActivity getBaseActivity() {
        return ((BaseMvpActivity) getActivity());
    }

    /**
     * Finds this fragment's position in the manager that holds it: the parent's child manager, or
     * the activity's manager at the top level. If the parent is a BaseMvpFragment, the position is
     * pushed onto its stack, so the third child pushes 2. Returns the parent, which may be null.
     */
    protected Fragment getFragmentInParent() {
        Fragment parentFragment = getParentFragment();
        FragmentManager fragmentManager;
        if (parentFragment != null) {
            fragmentManager = parentFragment.getChildFragmentManager();
        } else {
            fragmentManager = getFragmentManager();
        }

        List<Fragment> list = fragmentManager.getFragments();
        if (list != null) {
            int index = list.indexOf(this);
            if (parentFragment != null && parentFragment instanceof BaseMvpFragment) {
                ((BaseMvpFragment) parentFragment).activityForResult.push(index);
            }
        }

        return parentFragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A nested fragment starts through its parent, so the result reaches the parent and is
        // forwarded by the pushed index; a top-level fragment uses the default path.
        Fragment parentFragment = getFragmentInParent();
        if (parentFragment == null) {
            super.startActivityForResult(intent, requestCode);
        } else {
            parentFragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each pushed index is popped, and the child at that position gets the result; an index
        // beyond the list is skipped. For example, stack [2] with four children sends the result
        // to child 2 and leaves the stack empty.
        while (!activityForResult.isEmpty()) {
            int index = activityForResult.pop();
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager == null) {
                fragmentManager = getFragmentManager();
            }

            if (fragmentManager != null) {
                List<Fragment> list = fragmentManager.getFragments();
                if (list != null && list.size() > index) {
                    Fragment fragment = list.get(index);
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                Logger.error(this, "嵌套fragment出现问题");
            }
        }
        // After forwarding, this fragment's own handling runs as normal.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered only between onStart and onStop, so onBackStackChanged is
        // called only while the fragment is started.
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    public void toast(int message) {
        toast(message, 0);
    }

    public void toast(String message) {
        toast(message, 0);
    }

    public void toast(int message, int duration) {
        // Toasts use the application context from BasicConfig rather than the fragment's own
        // context, which is null once the fragment is detached.
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), message);
    }

    public void toast(String message, int duration) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), message, duration);
    }
}

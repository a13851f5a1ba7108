/*
 * Shows the current user's friends and routes a tap either to a chat screen or, when the host is
 * SelectFriendActivity, to its purchase confirmation. Friend account strings are parsed to uids
 * and resolved through UserModel's cache-then-server map. The map's values, in order, become both
 * the adapter data and the friends field that item clicks index. The list is reloaded at start, on
 * relationship events with code 2, on IM login success, and 250 ms after a UserInfo event; maps
 * posted on the EventBus also replace the list. isSend and type come from the arguments built by
 * newInstance and are copied into the adapter before the first load.
 */
package com.pelmebex.parknine.ui.im.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseFragment;
import com.pelmebex.parknine.decoration.view.SelectFriendActivity;
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity;
import com.pelmebex.parknine.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.pelmebex.xchat_android_core.im.friend.IMFriendModel;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.manager.RelationShipEvent;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_library.utils.DateParser;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:消息联系人
 */
public class FriendListFragment extends BaseFragment {

    private RecyclerView recyclerView;

    /**
     * This is the same list instance handed to the adapter, so click positions index it directly.
     * It stays null until the first load completes.
     */
    private List<UserInfo> friends;
    private FriendListAdapter friendAdapter;
    private boolean isSend;
    private int type;
    /**
     * Set in onAttach only when the host is SelectFriendActivity; otherwise null, and every
     * purchase-confirm path is skipped.
     */
    private SelectFriendActivity selectActivity;

    /**
     * Only event code 2 causes a reload. It loads just the accounts carried by the event, and
     * showFriends replaces the whole list with those users.
     */
    private void onRelationChanged(RelationShipEvent relationShipEvent) {
        if (relationShipEvent.event == 2) {
            loadUserInfos(relationShipEvent.accounts);
        }
    }

    private void loadFriends() {
        List<String> accounts = IMFriendModel.get().getMyFriendsAccounts();
        loadUserInfos(accounts);
    }

    /**
     * A null list leaves the shown friends unchanged. Each account is parsed in order, e.g.
     * ["1001","1002"] gives [1001, 1002]. The returned map is passed straight to
     * onRequestUserInfoMap on the calling thread.
     */
    public void loadUserInfos(List<String> accounts) {
        if (accounts == null) {
            return;
        }
        List<Long> uids = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            long uid = DateParser.toLong(accounts.get(i));
            uids.add(uid);
        }
        LinkedHashMap<Long, UserInfo> userInfoMap =
                UserModel.get().getCacheThenServerUserInfoMapByUidList(uids);
        onRequestUserInfoMap(userInfoMap);
    }

    /**
     * The size check keeps clicks from indexing a list that has not loaded, and a null entry is
     * ignored. With type 4 and a selecting host, the tap opens purchase confirmation and returns.
     * Otherwise a chat opens only when not in send mode, and type 5 picks the room P2P screen.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if ((friends != null) && (friends.size() > 0)) {
            if (friends.get(position) == null) {
                return;
            }
            UserInfo userInfo = friends.get(position);
            if (type == 4 && selectActivity != null) {
                selectActivity.showPurchaseConfirm(userInfo.getUid() + "",
                        userInfo.getAvatar(), userInfo.getNick());
                return;
            }
            if (!isSend) {
                if (type == 5) {
                    NimRoomP2PMessageActivity.start(getActivity(),
                            String.valueOf(userInfo.getUid()));
                } else {
                    NimP2PMessageActivity.start(getActivity(),
                            String.valueOf(userInfo.getUid()));
                }
            }
        }
    }

    /**
     * Also runs for LinkedHashMap events posted on the EventBus while registered. Values are
     * copied in the map's insertion order. A null or empty map yields an empty list, which makes
     * the adapter show its empty view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onRequestUserInfoMap(
            LinkedHashMap<Long, UserInfo> userInfoMap) {
        hideStatus();
        List<UserInfo> userInfos = new ArrayList<>();
        if (userInfoMap != null && userInfoMap.size() > 0) {
            Set<Map.Entry<Long, UserInfo>> entries = userInfoMap.entrySet();
            for (Map.Entry<Long, UserInfo> entry : entries) {
                UserInfo userInfo = entry.getValue();
                userInfos.add(userInfo);
            }
        }
        showFriends(userInfos);
    }

    /**
     * The caller here always passes a non-null list, so the adapter is always refreshed.
     */
    private void showFriends(List<UserInfo> userInfos) {
        // 缓存好友列表供展示
        this.friends = userInfos;
        if (friends != null) {
            hideStatus();
            friendAdapter.setNewData(this.friends);
        }
    }

    /**
     * Arguments survive fragment recreation. initiate reads them back, with type defaulting to 0.
     */
    public static FriendListFragment newInstance(boolean isSend, int type) {
        FriendListFragment friendListFragment = new FriendListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSend", isSend);
        bundle.putInt("type", type);
        friendListFragment.setArguments(bundle);
        return friendListFragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initiate() {
        // Arguments are read before setSendMode and setType so that the adapter gets the real
        // values and not the field defaults.
        friendAdapter = new FriendListAdapter(R.layout.list_item_friend, 15);
        if (null != getArguments()) {
            isSend = getArguments().getBoolean("isSend");
            type = getArguments().getInt("type", 0);
        }
        friendAdapter.setSendMode(isSend);
        friendAdapter.setType(type);
        // Fires for the tv_send button registered by the adapter, and acts only under
        // SelectFriendActivity. It reads the row from the adapter's own data rather than from
        // friends.
        friendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectActivity != null) {
                    UserInfo userInfo = (UserInfo) adapter.getData().get(position);
                    selectActivity.showPurchaseConfirm(userInfo.getUid() + "",
                            userInfo.getAvatar(), userInfo.getNick());
                }
            }
        });
        // Lets the empty view appear even when a header is present.
        friendAdapter.setHeaderAndEmpty(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        friendAdapter.setEmptyView(
                getEmptyView(recyclerView, getString(R.string.no_frenids_text)));
        recyclerView.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener(this::onItemClick);
        loadFriends();
        // bindToLifecycle ends this subscription together with the fragment, so relationship
        // events stop arriving after it is gone.
        IMNetEaseManager.get()
                .getRelationShipEventObservable()
                .compose(bindToLifecycle())
                .subscribe(this::onRelationChanged);
    }

    /**
     * onAttach runs before the view exists, so selectActivity is set before any click can arrive.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectFriendActivity) {
            selectActivity = (SelectFriendActivity) activity;
        }
    }

    /**
     * The UserInfo payload itself is unused. Any such event reloads all friends after 250 ms;
     * posting to recyclerView runs the reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        // 自己信息更新
        recyclerView.postDelayed(new Runnable() {
            @Override public void run() {
                List<String> accounts = IMFriendModel.get().getMyFriendsAccounts();
                loadUserInfos(accounts);
            }
        }, 250);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The recycler_view id comes from the core module's R class, not this app's R.
     */
    @Override public void onFindViews() {
        recyclerView = mView.findViewById(com.pelmebex.xchat_android_core.R.id.recycler_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImLoginSuccess(LoginInfo loginInfo) {
        loadUserInfos(IMFriendModel.get().getMyFriendsAccounts());
    }

    @Override public void onSetListener() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so bus subscribers only run while
        // recyclerView exists.
        EventBus.getDefault().register(this);
    }

    @Override public int getRootLayoutId() {
        return R.layout.fragment_friend_list;
    }

}

/*
 * Shows a team's members in a paged list with pull-to-refresh and load-more. From each row the
 * user can remove a member, promote or demote them, or mute or unmute them; in operationType 0,
 * tapping a row instead returns that member as the activity result. Pages come from
 * TeamViewModel.getMemberList using teamId, while nimTeamId keys the TeamModel cache and the NIM
 * SDK team lookup. loadMembers and onMembersLoaded share the loading flag and pageIndex: page 1
 * replaces the adapter data, later pages append, and pageIndex only advances after a non-empty
 * page. Every member action except unmuting asks for confirmation first, and on success the row
 * and cached counts are patched in place, while a TeamMemberRefreshEvent on RxBus or a successful
 * add reloads from page 1.
 */
package com.pelmebex.parknine.team.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.databinding.SmartListBinding;
import com.pelmebex.parknine.module.event.TeamMemberRefreshEvent;
import com.pelmebex.parknine.viewmodel.TeamViewModel;
import com.pelmebex.parknine.team.adapter.TeamMemberListAdapter;
import com.pelmebex.parknine.team.bean.NimTeamMember;
import com.pelmebex.xchat_android_core.family.bean.FamilyMemberInfo;
import com.pelmebex.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamMemberInfo;
import com.pelmebex.xchat_android_core.team.model.TeamModel;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMSDK;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 讨论组成员列表
 */
@ActivityLayout(R.layout.activity_team_member_list)
public class TeamMemberListActivity extends BaseBindingActivity<SmartListBinding> implements TeamMemberListAdapter.MemberActionListener, BaseQuickAdapter.OnItemClickListener {
    private TeamMemberListAdapter adapter;
    private TeamViewModel teamApi;
    /**
     * Team id sent to the TeamViewModel server calls (member list, add, kick, manager, mute).
     */
    private String teamId;
    /**
     * Team id used for TeamModel.getTeamInfoCache, the NIM SDK count lookup, the add-member screen
     * and the picked member's tid.
     */
    private String nimTeamId;
    private TeamInfo teamInfo;
    /**
     * 0 makes a row tap return that member as the result and finish; 1, with a cached role of 1 or
     * 2, adds the search and add title-bar actions. Also passed to the adapter and to the search
     * screen.
     */
    private int operationType;
    /**
     * True while a getMemberList request is in flight; loadMembers ignores calls until
     * onMembersLoaded clears it.
     */
    private boolean loading;
    /**
     * Page requested by the last loadMembers call, advanced by one after each non-empty page so
     * load-more asks for the next one.
     */
    private int pageIndex = 1;

    /**
     * Reloads from page 1 whenever a TeamMemberRefreshEvent is posted, such as by the search
     * screen after it removes a member; the subscription is added to mCompositeDisposable.
     */
    private void registerRefreshEvent() {
        RxBus.subscribe(TeamMemberRefreshEvent.class, mCompositeDisposable, new Consumer<TeamMemberRefreshEvent>() {
            @Override
            public void accept(TeamMemberRefreshEvent refreshEvent) throws Exception {
                refreshMembers();
            }
        });
    }

    private TitleBar.Action addMemberAction = new TitleBar.Action() {
        @Override
        public void performAction(View view) {
            AddMemberActivity.start(TeamMemberListActivity.this, nimTeamId);
        }

        @Override
        public int getDrawable() {
            return R.drawable.ic_family_member_add;
        }

        @Override
        public String getText() {
            return null;
        }
    };

    private TitleBar.Action searchAction = new TitleBar.Action() {
        @Override
        public void performAction(View view) {
            // Uses teamInfo, which init fills from the cache; the search screen takes this tid as
            // its own team id and reads the cache with it.
            TeamMemberSearchListActivity.start(TeamMemberListActivity.this, teamInfo.getTid(), operationType);
        }

        @Override
        public int getDrawable() {
            return R.drawable.ic_family_list_search;
        }

        @Override
        public String getText() {
            return null;
        }
    };

    @Override
    protected void init() {
        initTitleBar(getString(R.string.title_team_member_list));
        teamApi = new TeamViewModel();

        operationType = getIntent().getIntExtra("KEY_OPERATION_TYPE", 0);
        teamId = getIntent().getStringExtra("EXTRA_ID");
        nimTeamId = getIntent().getStringExtra("EXTRA_TEAM_ID");

        // Both conditions must hold, operationType 1 and a cached role of 1 or 2; otherwise the
        // title bar gets neither the search nor the add action.
        if (operationType == 1 &&
                (TeamModel.get().getTeamInfoCache(nimTeamId).getRole() == 1 ||
                        TeamModel.get().getTeamInfoCache(nimTeamId).getRole() == 2)) {
            // 群主或管理员才显示搜索和添加
            mBinding.titleBar.addAction(searchAction);
            mBinding.titleBar.addAction(addMemberAction);
        }

        adapter = new TeamMemberListAdapter(this, operationType);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setMemberActionListener(this);
        adapter.setOnItemClickListener(this);

        // Zero change duration and no change animations let notifyItemChanged after a role or mute
        // update redraw the row in place without a cross-fade.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Shows the cached member count at once; onMembersLoaded overwrites it with the server
        // count.
        showMemberCount(String.valueOf(TeamModel.get().getTeamInfoCache(nimTeamId).getMemberCount()));
        teamInfo = TeamModel.get().getTeamInfoCache(nimTeamId);
        // Cleared by hideStatus, or replaced by showNoData, once the first page returns.
        showLoading();

        mBinding.setClickListener(this);

        // Load-more is enabled; its callback onLoadMore() pages with pageIndex, while onRefresh() reloads from page
        // 1.
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, the spinner is stopped and no request is made.
                if (!NetworkUtil.isNetAvailable(TeamMemberListActivity.this)) {
                    mBinding.refreshLayout.finishRefresh();
                    return;
                }
                refreshMembers();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(TeamMemberListActivity.this)) {
                    mBinding.refreshLayout.finishLoadMore();
                    return;
                }
                // With nothing loaded there is no next page to fetch, so load-more just stops.
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    mBinding.refreshLayout.finishLoadMore();
                } else {
                    // pageIndex already holds the next page, since onMembersLoaded increments it
                    // after each non-empty page.
                    loadMembers(pageIndex);
                }
            }
        });

        refreshMembers();

        registerRefreshEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 100: the selected FamilyMemberInfo entries are turned into uid
        // strings and sent to addMembers with teamId; a null extra does nothing.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ArrayList<FamilyMemberInfo> selectedContacts = (ArrayList) data.getSerializableExtra("EXTRA_SELECTED_MEMBER");
            if (selectedContacts != null) {
                // to uids
                List<String> uids = new ArrayList<>();
                for (FamilyMemberInfo memberInfo : selectedContacts) {
                    uids.add(String.valueOf(memberInfo.getUid()));
                }
                String[] uidArray = uids.toArray(new String[uids.size()]);
                teamApi.addMembers(teamId, uidArray)
                        .subscribe((aVoid, throwable) -> onMembersAdded(aVoid, throwable));
            }
        }
    }

    /**
     * 群成员添加刷新
     */
    private void onMembersAdded(String aVoid, Throwable throwable) throws Exception {
        // A failed add is only printed to the log; success reloads the list from page 1 so new
        // members appear.
        if (throwable != null) {
            throwable.printStackTrace();
        } else {
            refreshMembers();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only pick mode (operationType 0) reacts to a row tap; other modes use the per-row
        // actions.
        if (operationType == 0) {
            Intent intent = new Intent();
            TeamMemberInfo info = (TeamMemberInfo) adapter.getItem(position);
            // If the item is null the activity still finishes with RESULT_OK, but with an intent
            // carrying no extras.
            if (info != null) {
                NimTeamMember teamMember = new NimTeamMember();
                teamMember.setTid(nimTeamId);
                // Account is the numeric uid as a string, and type 2 is put alongside the member.
                teamMember.setAccount(String.valueOf(info.getUid()));
                teamMember.setTeamNick(info.getTeamNick());
                intent.putExtra("data", teamMember);
                intent.putExtra("type", 2);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void refreshMembers() {
        loadMembers(1);
    }

    /**
     * One request at a time: a call while loading is dropped. pageIndex is set before the request
     * so onMembersLoaded can tell page 1 (replace) from later pages (append). Example: init loads
     * page 1 and pageIndex becomes 2; load-more asks for page 2, appends, and pageIndex becomes 3;
     * a refresh starts again at 1.
     */
    private void loadMembers(int page) {
        if (loading) {
            return;
        }
        pageIndex = page;
        loading = true;
        teamApi.getMemberList(teamId, String.valueOf(page))
                .compose(bindToLifecycle())
                .subscribe((respTeamMemberInfo, throwable) -> onMembersLoaded(respTeamMemberInfo, throwable));
    }

    private void onMembersLoaded(RespTeamMemberInfo respMember, Throwable throwable)
            throws Exception {
        // Cleared before either branch so the next refresh or load-more is allowed after success
        // or failure.
        loading = false;
        if (throwable != null) {
            toast(throwable.getMessage());
            hideStatus();
            // Finishes whichever indicator matches the request; pageIndex is not advanced, so
            // another load-more retries the same page.
            if (pageIndex == 1) {
                mBinding.refreshLayout.finishRefresh();
            } else {
                mBinding.refreshLayout.finishLoadMore();
            }
            return;
        }
        List<TeamMemberInfo> memberList = respMember.getMemberList();
        // Page 1 replaces the adapter data, later pages append; only a non-empty page moves
        // pageIndex forward.
        if (!CollectionUtils.isEmpty(memberList)) {
            hideStatus();
            if (pageIndex == 1) {
                adapter.setNewData(memberList);
                mBinding.refreshLayout.finishRefresh();
            } else {
                adapter.addData(memberList);
                mBinding.refreshLayout.finishLoadMore();
            }
            pageIndex++;
        } else {
            // Empty page: a first page shows the no-data state, a later one just ends load-more.
            finishRefreshing();
        }
        // Server total, updated on every successful response including an empty page.
        showMemberCount(String.valueOf(respMember.getCount()));
    }

    private void finishRefreshing() {
        // pageIndex still equals the requested page here because it is only incremented for
        // non-empty pages.
        if (pageIndex == 1) {
            showNoData();
            mBinding.refreshLayout.finishRefresh();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onMemberAction(int position, TeamMemberInfo memberInfo, int actionId) {
        // Action ids from the adapter: 1 removes, 2 toggles manager, 3 toggles mute. Each
        // confirmation dialog gets three text pieces with the member's nick in the middle.
        switch (actionId) {
            case 1:
                getDialogManager().showItemsDialog(new String[]{"移出后将收不到群消息，确认移出", memberInfo.getNick(), "吗?"},
                        () -> dispatchRemove(memberInfo, position));
                break;
            case 2:
                // Role 2 is what a promotion sets in onManagerChanged, so a member already at 2
                // gets the cancel prompt and isSet false.
                boolean isSet = memberInfo.getRole() != 2;
                String[] tipText = isSet ?
                        new String[]{"成为管理员后将拥有修改群名称的权限，确定设置", memberInfo.getNick(), "为群管理吗？"} :
                        new String[]{"取消管理员后将不再拥有修改群名称的权限，确定取消", memberInfo.getNick(), "为群管理吗？"};
                getDialogManager().showItemsDialog(tipText, () -> dispatchManagerChange(memberInfo, isSet, position));
                break;
            case 3:
                // Muting asks for confirmation; unmuting an already muted member runs at once.
                if (!memberInfo.isDisable()) {
                    getDialogManager().showItemsDialog(new String[]{"禁言后将不能在群里发言，确定要禁言", memberInfo.getNick(), "吗?"},
                            () -> dispatchMute(memberInfo, position));
                } else {
                    setMemberMute(memberInfo, false, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public entry points called from the dialog confirm lambdas; each forwards to its private
     * request method.
     */
    public void dispatchRemove(TeamMemberInfo memberInfo, int position) {
        removeMember(memberInfo, position);
    }

    public void dispatchManagerChange(TeamMemberInfo memberInfo, boolean isSet, int position) {
        changeManagerRole(memberInfo, isSet, position);
    }

    public void dispatchMute(TeamMemberInfo memberInfo, int position) {
        muteMember(memberInfo, position);
    }

    /**
     * position is the adapter position captured when the action was tapped and is reused in the
     * callback.
     */
    private void removeMember(TeamMemberInfo memberInfo, int position) {
        teamApi.kickOutMember(teamId, String.valueOf(memberInfo.getUid()))
                .compose(bindToLifecycle())
                .subscribe((aVoid, throwable) -> onMemberRemoved(position, aVoid, throwable));
    }

    /**
     * 移除群成员刷新
     */
    private void onMemberRemoved(int position, String aVoid, Throwable throwable) throws Exception {
        if (throwable != null) {
            throwable.printStackTrace();
            toast(throwable.getMessage());
        } else {
            // Drops the row at the captured position, then reads the member count from the NIM
            // SDK's local team record via queryTeamBlock rather than from the server.
            adapter.remove(position);
            showMemberCount(String.valueOf(NIMSDK.getTeamService().queryTeamBlock(nimTeamId).getMemberCount()));
        }

    }

    private void changeManagerRole(TeamMemberInfo memberInfo, boolean isSet, int position) {
        teamApi.setManager(teamId, String.valueOf(memberInfo.getUid()), isSet)
                .compose(bindToLifecycle())
                .subscribe((aVoid, throwable) -> onManagerChanged(memberInfo, isSet, position, aVoid, throwable));
    }

    /**
     * manager role changed
     */
    private void onManagerChanged(TeamMemberInfo memberInfo, boolean isSet, int position, String aVoid, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            toast(throwable.getMessage());
        } else {
            // On success the item is patched in place: role 2 for promotion, 3 for demotion, and
            // the manager count on teamInfo moves by one; on failure nothing changes.
            memberInfo.setRole(isSet ? 2 : 3);
            teamInfo.setManagerCount(isSet ? teamInfo.getManagerCount() + 1 : teamInfo.getManagerCount() - 1);
            adapter.notifyItemChanged(position);
        }
    }

    private void muteMember(TeamMemberInfo memberInfo, int position) {
        setMemberMute(memberInfo, true, position);
    }

    @SuppressLint("CheckResult")
    private void setMemberMute(TeamMemberInfo memberInfo, final boolean mute, int position) {
        teamApi.muteMember(teamId, String.valueOf(memberInfo.getUid()), mute)
                .compose(bindToLifecycle())
                .subscribe((aVoid, throwable) -> onMuteChanged(memberInfo, mute, position, aVoid, throwable));
    }

    /**
     * on member mute state changed
     */
    private void onMuteChanged(TeamMemberInfo memberInfo, boolean mute, int position, String aVoid, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            toast("操作失败");
        } else {
            // Flipping isDisable makes the next action 3 on this row take the other branch, and
            // the disabled count on teamInfo moves by one. A failure shows a generic toast and
            // leaves state unchanged.
            memberInfo.setDisable(mute);
            teamInfo.setDisabledCount(mute ? teamInfo.getDisabledCount() + 1 : teamInfo.getDisabledCount() - 1);
            adapter.notifyItemChanged(position);
        }
    }

    private void showMemberCount(String memberCount) {
        // Fills the count into the R.string.family_member_label2 format string.
        mBinding.memberCountText.setText(getString(R.string.family_member_label2, memberCount));
    }
}

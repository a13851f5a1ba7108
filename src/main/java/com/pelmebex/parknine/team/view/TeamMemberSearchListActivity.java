/*
 * Searches a team's members by keyword and shows the matches with the same row actions as the
 * member list: remove, promote or demote, and mute or unmute. In operationType 0, tapping a row
 * instead returns that member as the result. start opens it for result with request code 16,
 * passing the mode and a team id that init uses to read TeamInfo from the TeamModel cache; every
 * server call then uses teamInfo.getId(). A search always asks for page 1 and replaces the adapter
 * data. Removal goes through SearchRemoveMemberListener, deletes the row by member id and posts a
 * TeamMemberRefreshEvent so the member list reloads.
 */
package com.pelmebex.parknine.team.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.databinding.ChatInputBinding;
import com.pelmebex.parknine.module.event.TeamMemberRefreshEvent;
import com.pelmebex.parknine.viewmodel.TeamViewModel;
import com.pelmebex.parknine.team.adapter.TeamMemberListAdapter;
import com.pelmebex.parknine.team.bean.NimTeamMember;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamMemberInfo;
import com.pelmebex.xchat_android_core.team.model.TeamModel;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.rxbus.RxBus;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 搜索群成员
 */
@ActivityLayout(R.layout.activity_team_member_search_list)
public class TeamMemberSearchListActivity extends BaseBindingActivity<ChatInputBinding> implements TeamMemberListAdapter.MemberActionListener, BaseQuickAdapter.OnItemClickListener {
    private TeamMemberListAdapter adapter;
    private TeamViewModel teamApi;
    private String teamId;
    private int operationType;
    /**
     * Cached team info for the id passed in; its getId() is the id sent to every TeamViewModel
     * call here, and its counts are patched after manager and mute changes.
     */
    private TeamInfo teamInfo;

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button (imageRight) is shown only while the input has text.
            if (TextUtils.isEmpty(editable.toString())) {
                mBinding.imageRight.setVisibility(View.GONE);
            } else {
                mBinding.imageRight.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * context must be an Activity, since it is cast to start for result with request code 16.
     */
    public static void start(Context context, String teamId,
                             int mode) {
        Intent intent = new Intent(context, TeamMemberSearchListActivity.class);
        intent.putExtra("KEY_OPERATION_TYPE", mode);
        intent.putExtra("EXTRA_ID", teamId);
        ((Activity) context).startActivityForResult(intent, 16);
    }

    @Override
    protected void init() {
        teamApi = new TeamViewModel();

        operationType = getIntent().getIntExtra("KEY_OPERATION_TYPE", 0);
        teamId = getIntent().getStringExtra("EXTRA_ID");
        // Read once from the cache; the search, remove, manager and mute calls all depend on it
        // being set.
        teamInfo = TeamModel.get().getTeamInfoCache(teamId);

        adapter = new TeamMemberListAdapter(this, operationType);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setMemberActionListener(this);
        adapter.setOnItemClickListener(this);

        // The search header sits above the results as an adapter header view.
        View searchHeader = LayoutInflater.from(this).inflate(R.layout.layout_search_header, null, false);
        adapter.addHeaderView(searchHeader);

        mBinding.inputText.addTextChangedListener(searchWatcher);
        // Sets the keyboard's action key to search, handled by onEditorAction.
        mBinding.inputText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mBinding.inputText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        // Hidden until text is typed; the watcher toggles it afterwards.
        mBinding.imageRight.setVisibility(View.GONE);

        mBinding.setClickListener(this);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the keyboard's search action, or to an Enter key event when another action id
        // arrives; anything else is left to default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        boolean searched = search(v.getText().toString());
        if(!searched)
            return false;
        hideIME();
        return true;
    }

    /**
     * Returns true when the keyword is empty and no search was started.
     */
    @SuppressLint("CheckResult")
    private boolean search(String keyword) {
        // search members by keyword
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索内容!", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Cleared by hideStatus in onSearchResult, whatever the outcome.
        showLoading();
        // The keyword is sent as typed; only page 1 is requested and this screen has no load-more.
        teamApi.queryMembersByErbanNo(teamInfo.getId(), keyword, 1)
                .compose(bindToLifecycle())
                .subscribe((teamMemberInfos, throwable) -> onSearchResult(teamMemberInfos, throwable));
        return false;
    }

    /**
     * on search result.
     */
    private void onSearchResult(List<TeamMemberInfo> teamMemberInfos, Throwable throwable) throws Exception {
        hideStatus();
        if (throwable != null) {
            throwable.printStackTrace();
            // A failed request shows the error page; the adapter data is not touched.
            showPageError(0);
        } else {
            if (!CollectionUtils.isEmpty(teamMemberInfos)) {
                adapter.setNewData(teamMemberInfos);
            } else {
                // No matches shows the no-data state without clearing the adapter data.
                showNoData();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // imageLeft closes the screen, hintText runs the search, and imageRight clears the input,
        // after which the watcher hides imageRight again.
        if (id == mBinding.imageLeft.getId()) {
            hideIME();
            finish();
        } else if (id == mBinding.hintText.getId()) {
            // search returns true only for an empty keyword, after its toast, and then the
            // keyboard stays up; otherwise the request has started and the keyboard is hidden.
            boolean searched = search(mBinding.inputText.getText().toString());
            if(searched)
                return;
            hideIME();
        } else if (id == mBinding.imageRight.getId()) {
            mBinding.inputText.setText("");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Pick mode only: the result carries tid teamId, the member's account and team nick under
        // "data", with no type extra; a null item still finishes with RESULT_OK and an empty
        // intent.
        if (operationType == 0) {
            Intent intent = new Intent();
            TeamMemberInfo info = (TeamMemberInfo) adapter.getItem(position);
            if (info != null) {
                NimTeamMember teamMember = new NimTeamMember();
                teamMember.setTid(teamId);
                teamMember.setAccount(info.getAccount());
                teamMember.setTeamNick(info.getTeamNick());
                intent.putExtra("data", teamMember);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onMemberAction(int position, TeamMemberInfo info, int actionId) {
        switch (actionId) {
            case 1:
                // Removal confirms through SearchRemoveMemberListener, which passes only the
                // member to onRemoveRequested; the row is later found by id, not by position.
                getDialogManager().showItemsDialog(new String[]{"移出后将收不到群消息，确认移出", info.getNick(), "吗?"},
                        new SearchRemoveMemberListener(this, info));
                break;
            case 2:
                // Role 2 is what a promotion sets in onManagerChanged, so a member already at 2
                // gets the cancel prompt and isSet false.
                boolean isSet = info.getRole() != 2;
                String[] tipText = isSet ?
                        new String[]{"成为管理员后将拥有修改群名称的权限，确定设置", info.getNick(), "为群管理吗？"} :
                        new String[]{"取消管理员后将不再拥有修改群名称的权限，确定取消", info.getNick(), "为群管理吗？"};
                getDialogManager().showItemsDialog(tipText, () -> onManagerRequested(info, isSet, position));
                break;
            case 3:
                // Only muting is confirmed; an already muted member is unmuted at once.
                if (!info.isDisable()) {
                    getDialogManager().showItemsDialog(new String[]{"禁言后将不能在群里发言，确定要禁言", info.getNick(), "吗?"},
                            () -> onMuteRequested(info, position));
                } else {
                    setMemberMute(info, false, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by SearchRemoveMemberListener.onConfirm, while the manager and mute entry points
     * below are called from the dialog lambdas.
     */
    public void onRemoveRequested(TeamMemberInfo info) {
        removeMember(info);
    }

    public void onManagerRequested(TeamMemberInfo info, boolean isSet, int position) {
        changeManagerRole(info, isSet, position);
    }

    public void onMuteRequested(TeamMemberInfo info, int position) {
        muteMember(info, position);
    }

    private void removeMember(TeamMemberInfo info) {
        teamApi.kickOutMember(teamInfo.getId(), String.valueOf(info.getUid()))
                .compose(bindToLifecycle())
                .subscribe((aVoid, throwable) -> onMemberRemoved(info, aVoid, throwable));
    }

    /**
     * 移除群成员后刷新
     */
    private void onMemberRemoved(TeamMemberInfo info, String aVoid, Throwable throwable) throws Exception {
        // A failure toasts the message and leaves the results as they are.
        if (throwable != null) {
            throwable.printStackTrace();
            toast(throwable.getMessage());
        } else {
            toast("成功移出群");
            // 通知群成员列表页刷新
            RxBus.post(new TeamMemberRefreshEvent());
            // Removes only the first item whose getId matches the removed member, then redraws the
            // whole list since no position is known.
            Iterator<TeamMemberInfo> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId().equals(info.getId())) {
                    iterator.remove();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    private void changeManagerRole(TeamMemberInfo memberInfo, boolean isSet, int position) {
        teamApi.setManager(teamInfo.getId(), String.valueOf(memberInfo.getUid()), isSet)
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
            // Same in-place patch as the member list: role 2 for promotion, 3 for demotion,
            // manager count moved by one; on failure only a toast.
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
        teamApi.muteMember(teamInfo.getId(), String.valueOf(memberInfo.getUid()), mute)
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
            // changes nothing.
            memberInfo.setDisable(mute);
            teamInfo.setDisabledCount(mute ? teamInfo.getDisabledCount() + 1 : teamInfo.getDisabledCount() - 1);
            adapter.notifyItemChanged(position);
        }
    }
}

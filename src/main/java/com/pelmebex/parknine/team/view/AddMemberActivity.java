/*
 * Shows a paged list of family members who are not yet in the given team, lets the user tick
 * members, and returns the ticked members to the caller. Each onResume calls refreshData, which
 * resets pageIndex to 1 and calls loadData. onMembersLoaded then drops the current user, re-ticks
 * rows already in selectedMembers, replaces or appends the adapter data and advances pageIndex.
 * selectedMembers is seeded from the EXTRA_SELECTED_MEMBER extra and kept in step with the rows by
 * onMemberSelected and onMemberDeselected. It is also handed to the search screen, merged back
 * from its result and returned on confirm.
 */
package com.pelmebex.parknine.team.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.databinding.MemberListBinding;
import com.pelmebex.parknine.viewmodel.FamilyViewModel;
import com.pelmebex.parknine.team.adapter.AddTeamMemberAdapter;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.family.bean.FamilyMemberInfo;
import com.pelmebex.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ActivityLayout(R.layout.activity_add_team_member)
public class AddMemberActivity extends BaseBindingActivity<MemberListBinding> implements AddTeamMemberAdapter.OnMemberSelectListener {
    private AddTeamMemberAdapter adapter;
    /**
     * Page number for the next request. While it is 1 the response replaces the list; after that,
     * responses are appended.
     */
    private int pageIndex = 1;
    /**
     * Selections gathered across pages and searches, matched by uid rather than by object. Copies
     * of a member that arrive on a later page or from the search screen therefore still count as
     * selected.
     */
    private ArrayList<FamilyMemberInfo> selectedMembers = new ArrayList<>();
    private FamilyViewModel memberModel;
    private String teamId;

    /**
     * Runs on a failed or empty response. On the first page it shows the empty-state text and
     * stops the refresh spinner; otherwise it only stops the load-more spinner.
     */
    private void finishLoading() {
        if (this.pageIndex == 1) {
            // Nothing on the first page: every family member is already in the team
            showNoData("家族内所有成员都已经在群里了哦");
            ((MemberListBinding) this.mBinding).refreshLayout.finishRefresh();
        } else {
            ((MemberListBinding) this.mBinding).refreshLayout.finishLoadMore();
        }
    }

    private void refreshData() {
        this.pageIndex = 1;
        loadData();
    }

    private boolean isMemberSelected(FamilyMemberInfo memberInfo) {
        ArrayList<FamilyMemberInfo> arrayList = this.selectedMembers;
        if (arrayList != null) {
            Iterator<FamilyMemberInfo> it = arrayList.iterator();
            while (it.hasNext()) {
                if (it.next().getUid() == memberInfo.getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callback for loadData. An error only logs and stops the spinner without touching pageIndex,
     * so the next load-more asks for the same page again.
     */
    private void onMembersLoaded(RespFamilymember respFamilyMembers, Throwable throwable) throws Exception {
        if (throwable != null) {
            throwable.printStackTrace();
            finishLoading();
        } else {
            ((MemberListBinding) this.mBinding).countText.setText(getString(R.string.family_member_label2, new Object[]{String.valueOf(respFamilyMembers.getCount())}));
            List<FamilyMemberInfo> members = respFamilyMembers.getMembers();
            if (CollectionUtils.isEmpty(members)) {
                finishLoading();
            } else {
                Iterator<FamilyMemberInfo> it = members.iterator();
                while (it.hasNext()) {
                    FamilyMemberInfo member = it.next();
                    // The current user is dropped through the iterator's remove, which keeps the
                    // walk over this same list valid.
                    if (member.getUid() == AuthModel.get().getCurrentUid()) {
                        it.remove();
                    }
                    // Rows whose uid is already in selectedMembers come back ticked, so a refresh
                    // or a new page keeps earlier choices visible.
                    if (isMemberSelected(member)) {
                        member.setSelect(true);
                    }
                }
                hideStatus();
                // The first page replaces the adapter data and stops the refresh spinner. Later
                // pages append and stop the load-more spinner.
                if (this.pageIndex == 1) {
                    this.adapter.setNewData(members);
                    ((MemberListBinding) this.mBinding).refreshLayout.finishRefresh();
                } else {
                    this.adapter.addData(members);
                    ((MemberListBinding) this.mBinding).refreshLayout.finishLoadMore();
                }
            }
            // Advances after every successful response, including an empty one. For example, a
            // refresh requests page 1 and leaves pageIndex at 2, so the next load-more requests
            // page 2.
            this.pageIndex++;
        }
    }

    private void loadData() {
        // Passes null as the search keyword. bindToLifecycle ends the subscription at the matching
        // lifecycle event of this activity.
        this.memberModel.getNotInTeamMembers(this.teamId, null, this.pageIndex).compose(bindToLifecycle()).subscribe((respFamilyMembers, throwable) -> onMembersLoaded(respFamilyMembers, throwable));
    }

    public static void start(Activity activity, String teamId) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        // Request code 100. The caller gets the ticked members under EXTRA_SELECTED_MEMBER with
        // RESULT_OK when the user confirms.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onMemberSelected(FamilyMemberInfo member) {
        // A uid that is already selected is ignored, so this method does not add a member twice.
        // Otherwise the member is stored and the first adapter row with the same uid is ticked.
        if (!isMemberSelected(member)) {
            ArrayList arrayList = this.selectedMembers;
            if (arrayList != null) {
                arrayList.add(member);
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    if (((FamilyMemberInfo) this.adapter.getData().get(i)).getUid() == member.getUid()) {
                        ((FamilyMemberInfo) this.adapter.getData().get(i)).setSelect(true);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onMemberDeselected(FamilyMemberInfo member) {
        // Removes only the first entry with a matching uid, and unticks the matching row only when
        // something was removed.
        boolean removed = false;
        ArrayList arrayList = this.selectedMembers;
        if (arrayList != null) {
            int i = 0;
            while (i < arrayList.size()) {
                if (((FamilyMemberInfo) arrayList.get(i)).getUid() == member.getUid()) {
                    arrayList.remove(i);
                    removed = true;
                    break;
                }
                i++;
            }
        }
        if (removed) {
            for (int i = 0; i < this.adapter.getData().size(); i++) {
                if (((FamilyMemberInfo) this.adapter.getData().get(i)).getUid() == member.getUid()) {
                    ((FamilyMemberInfo) this.adapter.getData().get(i)).setSelect(false);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.family_member_list));
        if (getIntent() != null) {
            this.teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
            // A selection passed in by the caller replaces the empty default list.
            ArrayList<FamilyMemberInfo> familyMemberInfos = (ArrayList) getIntent().getSerializableExtra("EXTRA_SELECTED_MEMBER");
            if (familyMemberInfos != null) {
                this.selectedMembers = familyMemberInfos;
            }
        }
        this.memberModel = new FamilyViewModel();
        this.adapter = new AddTeamMemberAdapter(this);
        ((MemberListBinding) this.mBinding).recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((MemberListBinding) this.mBinding).recyclerView.setAdapter(this.adapter);
        this.adapter.setSelectListener(this);
        this.mBinding.setClickListener(this);
        showLoading();
        ((MemberListBinding) this.mBinding).refreshLayout.setEnableLoadMore(true);
        ((MemberListBinding) this.mBinding).refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pull-to-refresh reloads from page 1. Without a network it only stops the spinner.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(AddMemberActivity.this)) {
                    ((MemberListBinding) AddMemberActivity.this.mBinding).refreshLayout.finishRefresh();
                } else {
                    AddMemberActivity.this.refreshData();
                }
            }

            // Load-more fetches pageIndex. Without a network, or while the list is empty, it only
            // stops the spinner.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(AddMemberActivity.this)) {
                    ((MemberListBinding) AddMemberActivity.this.mBinding).refreshLayout.finishLoadMore();
                } else if (CollectionUtils.isEmpty(AddMemberActivity.this.adapter.getData())) {
                    ((MemberListBinding) AddMemberActivity.this.mBinding).refreshLayout.finishLoadMore();
                } else {
                    AddMemberActivity.this.loadData();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 100 is the request code used by
        // AddMemberSearchActivity.start. Each returned row's select flag decides whether it is
        // added to or removed from selectedMembers. This runs before onResume, so the refresh
        // there already sees the merged selection.
        if (resultCode == -1 && requestCode == 100) {
            Iterator it = ((ArrayList) data.getSerializableExtra("EXTRA_SEARCH_MEMBER")).iterator();
            while (it.hasNext()) {
                FamilyMemberInfo memberInfo = (FamilyMemberInfo) it.next();
                if (memberInfo.isSelect()) {
                    onMemberSelected(memberInfo);
                } else {
                    onMemberDeselected(memberInfo);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_confirm) {
            if (id == R.id.ll_search) {
                // The search screen receives the current selection so its results show the same
                // ticks.
                AddMemberSearchActivity.start(this, this.teamId, this.selectedMembers);
            }
        } else {
            Intent intent = new Intent();
            // Returns the full selection, including members picked on pages or searches that are
            // no longer shown.
            intent.putExtra("EXTRA_SELECTED_MEMBER", this.selectedMembers);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first start and the return from the
        // search screen.
        refreshData();
    }
}

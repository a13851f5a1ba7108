/*
 * Lists the teams the user has joined and, when the host is SelectFriendActivity, turns a tap on a
 * team's child view into an invite confirmation there. newInstance packs the team type into the
 * arguments, initiate reads it back and wires the adapter, onAttach captures the host, and each
 * onResume queries joined teams again and swaps them into the adapter.
 */
package com.pelmebex.parknine.team.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingFragment;
import com.pelmebex.parknine.databinding.TeamListBinding;
import com.pelmebex.parknine.decoration.view.SelectFriendActivity;
import com.pelmebex.parknine.team.adapter.TeamListAdapter;
import com.pelmebex.parknine.viewmodel.TeamViewModel;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.List;

@ActivityLayout(R.layout.fragment_team_list)
public class TeamListFragment extends BaseBindingFragment<TeamListBinding> {


    /**
     * Created in initiate, so onResume relies on initiate having run first.
     */
    private TeamViewModel repository;

    /**
     * Stays null when the host is another activity, so child clicks do nothing.
     */
    private SelectFriendActivity friendActivity;

    private TeamListAdapter adapter;


    /**
     * 群组类型
     */
    private int type;



    public static TeamListFragment newInstance(int type) {
        TeamListFragment fragment = new TeamListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onTeamChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field rather than the listener's parameter.
        TeamInfo info = this.adapter.getItem(position);
        if (friendActivity != null && info != null) {
            friendActivity.confirmInvite(info.getTid(), info.getIcon(), info.getName());
        }
    }

    /**
     * Receives either the list or an error. A null or empty list, including the error case, leaves
     * the previous rows in place rather than clearing them.
     */
    private void onTeamsLoaded(List<TeamInfo> teamInfos, Throwable throwable) throws Exception {
        if (!CollectionUtils.isEmpty(teamInfos)) {
            adapter.setNewData(teamInfos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initiate() {
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent. With no arguments at all, type keeps its field
            // default of 0.
            type = getArguments().getInt("key_type", 0);
        }

        repository = new TeamViewModel();

        adapter = new TeamListAdapter(getContext());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setType(type);
        adapter.setOnItemChildClickListener(this::onTeamChildClick);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectFriendActivity) {
            friendActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refreshes the list.
        repository.queryJoinedTeams().subscribe(this::onTeamsLoaded);
    }

}

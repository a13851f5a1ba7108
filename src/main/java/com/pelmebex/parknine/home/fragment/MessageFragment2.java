/*
 * Hosts a RecentContactListFragment inside fl_container as a child fragment. onCreateView inflates
 * fragment_msg itself and stores it in mView. initiate then swaps in the child with
 * commitAllowingStateLoss, which lets the commit go through even after the state has been saved,
 * at the cost of losing it on restore.
 */
package com.pelmebex.parknine.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseFragment;
import com.pelmebex.parknine.ui.im.recent.RecentContactListFragment;

public class MessageFragment2 extends BaseFragment {

    @Override
    @SuppressLint("CheckResult")
    public void initiate() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new RecentContactListFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_msg, container, false);
        return mView;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_msg;
    }
}

/*
 * Supplies the withdrawal details pager with one page holding a WithdrawBillsFragment.
 */
package com.pelmebex.parknine.bills.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmebex.parknine.withdrawal.fragment.WithdrawBillsFragment;

/**
 * 提现明细的页：提现记录
 */
public class BillsPagerAdapter extends FragmentPagerAdapter {

    public BillsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count is fixed at one, so getItem only sees position 0. FragmentPagerAdapter calls
        // getItem only when it has no fragment cached for a position, so a new instance each time
        // fits that contract.
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        return new WithdrawBillsFragment();
    }
}

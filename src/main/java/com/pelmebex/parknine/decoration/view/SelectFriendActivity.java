/*
 * Lets the user pick a person or group from tabbed lists, then either gives a decoration item
 * (headwear, car or background) to that person or returns the chosen user to the caller. `init`
 * reads the mode, items and second operator from the launching Intent and decides whether a fourth
 * team tab is shown. It then builds the fragments and tab strip in the same order and binds the
 * indicator to the pager. The fields set in `init` are read later by `showPurchaseConfirm` and
 * `confirmInvite`, so `init` must run before either is called.
 */
package com.pelmebex.parknine.decoration.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.decoration.view.widgets.TabNavigatorAdapter;
import com.pelmebex.parknine.home.fragment.AttentionFragment;
import com.pelmebex.parknine.fragment.TabPagerAdapter;
import com.pelmebex.parknine.databinding.AbstractTitleIndicatorPagerBinding;
import com.pelmebex.parknine.team.view.TeamListFragment;
import com.pelmebex.parknine.ui.im.friend.FriendListFragment;
import com.pelmebex.parknine.ui.search.SearchActivity;
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicatorHelper;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelmebex.parknine.fans.FansListFragment;
import com.pelmebex.parknine.gift.api.GiftApi;
import com.pelmebex.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.pelmebex.xchat_android_core.family.model.FamilyModel;
import com.pelmebex.xchat_android_core.home.bean.TabInfo;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.activity_select_friend)
public class SelectFriendActivity extends BaseBindingActivity<AbstractTitleIndicatorPagerBinding> implements TabNavigatorAdapter.OnTabSelectListener {

    /**
     * Mode read from the "isCar" extra: `showPurchaseConfirm` treats 1 as headwear, 2 as car and 3
     * as background, and 4 as the invite/share flow that returns a user instead of giving an item.
     */
    private int selectMode;
    /**
     * 静态，动态车库
     */
    private CarInfo carInfo;

    /**
     * 静态，动态头饰
     */
    private HeadWearInfo headWearInfo;

    /**
     * 静态，动态背景
     */
    private BgInfo bgInfo;
    /**
     * Set in `init` before `buildFragments` runs; `buildFragments` reads it, so computing it later
     * would drop the team page while the tab strip still showed four tabs.
     */
    private boolean teamEnabled;

    /**
     * Builds the pager pages in the same order as `tabTitles` and the `TabInfo` list in `init`, so
     * a tab index from `selectTab` is also the page index. The team page is appended fourth only
     * when `teamEnabled` is set.
     */
    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        //初始化
        // The first argument is false only in invite mode 4. The mode itself is passed on so each
        // list can route its clicks.
        fragments.add(FriendListFragment.newInstance(selectMode != 4, selectMode));
        fragments.add(AttentionFragment.newInstance(selectMode != 4, selectMode));
        fragments.add(FansListFragment.newInstance(selectMode != 4, selectMode));
        if (teamEnabled) {
            fragments.add(TeamListFragment.newInstance(this.selectMode));
        }

        return fragments;
    }

    /**
     * Defaults describe three tabs; `init` replaces both with four-tab values when the team tab is
     * enabled, before the pager adapter reads them.
     */
    private int tabCount = 3;
    private String[] tabTitles = new String[]{"好友", "关注", "粉丝"};

    /**
     * 记录点击好友的发送方式
     */
    private int secondOperator = 0;

    /**
     * The `giftName` argument is not used in the message; the `throws` clause lets this be called
     * directly from the `doOnSuccess` callback.
     */
    private void showGiftSuccess(String giftName) throws Exception {
        getDialogManager().showOkDialog("赠送成功");
    }

    /**
     * Sends the current mode and all three item fields with the target uid. `bindToLifecycle` ties
     * the request to this activity's lifecycle. Success shows a dialog from `doOnSuccess`, leaving
     * the subscribe success handler empty, and any error shows a failure dialog.
     */
    private void sendGift(String targetUid) {
        GiftApi.get()
                .giveDecoration(selectMode, headWearInfo, carInfo, bgInfo, targetUid)
                .compose(bindToLifecycle())
                .doOnSuccess((resp) -> {
                    //赠送成功回调
                    showGiftSuccess(resp);
                })
                .subscribe(resp -> {
                }, throwable -> getDialogManager().showOkDialog("赠送失败"));
    }

    /**
     * 邀请创建家族二次确认
     *
     * @param uid
     * @param avatar
     * @param mNick
     */
    public void confirmInvite(String uid, String avatar, String mNick) {
        // Does nothing in modes 1–3; only the invite/share mode opens a dialog.
        if (selectMode == 4) {
            // The prompt stays empty unless `secondOperator` is 101 (the family-invite string) or
            // 104 (the share prompt).
            String slogan = "";
            if (101 == secondOperator) {
                slogan = getResources().getString(R.string.family_invite_friends_slogan);
            } else if (104 == secondOperator) {
                slogan = "是否分享该作品？";
            }
            getDialogManager().showInviteDialog(avatar, mNick, slogan, new ConfirmDialog.ConfirmCallback2() {
                @Override
                public void onOk() {
                    //回传邀请的UID
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_TARGET_UID", uid);
                    intent.putExtra("EXTRA_TARGET_NAME", mNick);
                    // Session type 2 marks a result from this method; the invite branch of
                    // `showPurchaseConfirm` puts 1 instead.
                    intent.putExtra("EXTRA_SESSION_TYPE", 2);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });

        }

    }

    /**
     * Picks the prompt by mode, requiring the matching item to be non-null. For example, mode 2
     * with a car named "X" valid 7 days gives "您将赠送给" + nick + "“X”\n有效期7天". With no match, mode 4
     * opens the invite dialog and any other case returns without showing anything.
     */
    public void showPurchaseConfirm(String uid, String avatar, String mNick) {
        String confirmTip;
        if (selectMode == 2 && carInfo != null) {
            confirmTip = "您将赠送给" + mNick + "“" + carInfo.getName() + "”\n有效期" + carInfo.getDays() + "天";
        } else if (selectMode == 1 && headWearInfo != null) {
            confirmTip = "您将赠送给" + mNick + "“" + headWearInfo.getName() + "”\n有效期" + headWearInfo.getDays() + "天";
        } else if (selectMode == 3 && bgInfo != null) {
            confirmTip = "您将赠送给" + mNick + "“" + bgInfo.getName() + "”\n有效期" + bgInfo.getDays() + "天";
        } else {
            if (selectMode == 4) {

                String slogan = "";
                if (101 == secondOperator) {
                    slogan = getResources().getString(R.string.family_invite_friends_slogan);
                } else if (104 == secondOperator) {
                    slogan = "是否分享该作品？";
                }

                getDialogManager().showInviteDialog(avatar, mNick, slogan, new ConfirmDialog.ConfirmCallback2() {
                    @Override
                    public void onOk() {
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_TARGET_UID", uid);
                        intent.putExtra("EXTRA_TARGET_NAME", mNick);
                        setResult(Activity.RESULT_OK, intent);
                        intent.putExtra("EXTRA_SESSION_TYPE", 1);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }
            // Reached both after the invite dialog and when nothing matched, so the purchase
            // dialog below is built only when `confirmTip` was assigned.
            return;
        }

        SpannableString sp = new SpannableString(confirmTip);
        RelativeSizeSpan ssp = new RelativeSizeSpan(1.2f);
        ForegroundColorSpan fcp = new ForegroundColorSpan(Color.parseColor("#333333"));
        // Offset 5 is the length of the prefix "您将赠送给", so the span covers exactly the nickname.
        // For nick "Amy" that is characters 5 to 8, drawn 1.2× larger and dark grey. `mNick` must
        // be non-null here.
        sp.setSpan(ssp, 5, 5 + mNick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(fcp, 5, 5 + mNick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // Confirming calls `sendGift` for the chosen uid; cancelling only closes the dialog.
        getDialogManager().showOkCancelDialog("购买提示", sp, "确定", "取消", new ConfirmDialog.ConfirmCallback2() {
            @Override
            public void onOk() {
                sendGift(uid);
            }

            @Override
            public void onCancel() {

                getDialogManager().dismissDialog();
            }
        });

    }


    @Override
    public void init() {
        // With no "isCar" extra the mode defaults to 1, the headwear case.
        selectMode = this.getIntent().getIntExtra("isCar", 1);
        carInfo = (CarInfo) this.getIntent().getSerializableExtra("carInfo");
        headWearInfo = (HeadWearInfo) this.getIntent().getSerializableExtra("wearInfo");
        bgInfo = (BgInfo) this.getIntent().getSerializableExtra("bgInfo");
        // A missing extra gives 0, which also keeps the team tab off.
        secondOperator = this.getIntent().getIntExtra("KEY_SECOND_OPERATOR", 0);
        initTitleBar("");
        mBinding.titleBar.addAction(new TitleBar.Action() {
            @Override
            public void performAction(View view) {
                // The search screen receives the same flag, mode and items as the tab fragments.
                SearchActivity.start(SelectFriendActivity.this, selectMode != 4, selectMode, carInfo, headWearInfo, bgInfo);
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_send_search;
            }

            @Override
            public String getText() {
                return null;
            }
        });


        // The capacity 2 is only a hint; the list ends up holding three or four entries.
        List<TabInfo> tabInfos = new ArrayList<>(2);
        tabInfos.add(new TabInfo(1, "好友"));
        tabInfos.add(new TabInfo(2, "关注"));
        tabInfos.add(new TabInfo(3, "粉丝"));

        // The team tab needs all three: the user has a family, the mode is 4, and a second
        // operator was passed. It must be computed before `buildFragments` is called below.
        teamEnabled = (FamilyModel.Instance().getMyFamily() != null)
                && (selectMode == 4)
                && (secondOperator != 0);
        if (teamEnabled) {
            tabCount = 4;
            tabTitles = new String[]{"好友", "关注", "粉丝", "群"};
            tabInfos.add(new TabInfo(4, getString(R.string.tab_title_team)));
        }

        // Using the tab count keeps every page alive, so switching tabs does not recreate the
        // lists.
        mBinding.viewPager.setOffscreenPageLimit(tabCount);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this.buildFragments(), tabTitles);
        mBinding.viewPager.setAdapter(adapter);

        CommonNavigator tabNavigator = new CommonNavigator(this);
        tabNavigator.setAdjustMode(true);
        // The 3 is the indicator's bottom margin, applied by the adapter directly as layout
        // pixels.
        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(this, tabInfos, 3);
        tabNavigatorAdapter.setOnTabSelectListener(this);
        tabNavigator.setAdapter(tabNavigatorAdapter);
        mBinding.indicator.setNavigator(tabNavigator);
        // Swipes move the indicator through this binding, while tab taps come back through
        // `selectTab`.
        MagicIndicatorHelper.bind(mBinding.indicator, mBinding.viewPager);
    }

    @Override
    public void selectTab(int position) {
        // Called by `TabNavigatorAdapter` on a tab tap; the position matches the page index
        // because tabs and fragments are built in the same order.
        mBinding.viewPager.setCurrentItem(position);
    }
}

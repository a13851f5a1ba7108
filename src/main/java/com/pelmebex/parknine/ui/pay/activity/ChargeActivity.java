/*
 * Shows the gold balance and a list of charge packages, lets the user pick one package and one
 * payment method, and hands both to PaymentActivity. Selection is held in selectedCharge and in
 * each bean's isSelected flag for the list, and separately in the selected state of the two
 * payment views. The presenter is asked for the package list and user info, and the view answers
 * through the ChargeView callbacks. The balance is also refreshed from PayModel whenever an
 * UpdateWalletInfoEvent arrives, and returning from request code 1000 posts that event.
 */
package com.pelmebex.parknine.ui.pay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseMvpActivity;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.ui.pay.ChargeAdapter;
import com.pelmebex.parknine.ui.pay.presenter.ChargePresenter;
import com.pelmebex.parknine.ui.pay.view.ChargeView;
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity;
import com.pelmebex.parknine.wallet.BillsActivity;
import com.pelmebex.xchat_android_core.UriProvider;
import com.pelmebex.xchat_android_core.pay.PayModel;
import com.pelmebex.xchat_android_core.pay.PaymentActivity;
import com.pelmebex.xchat_android_core.pay.bean.ChargeBean;
import com.pelmebex.xchat_android_core.pay.bean.PaymentResult;
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo;
import com.pelmebex.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_library.base.factory.BindPresenter;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.pelmebex.xchat_android_library.widget.DrawableCenterTextView;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值界面
 */
@BindPresenter(ChargePresenter.class)
public class ChargeActivity extends BaseMvpActivity<ChargeView, ChargePresenter>
        implements ChargeView {
    @BindView(R.id.tv_gold_number)
    TextView mTv_gold;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_wechat)
    DrawableCenterTextView tvWechat;
    @BindView(R.id.tv_alipay)
    DrawableCenterTextView tvAlipay;

    private ChargeAdapter chargeAdapter;
    /**
     * This stays null until a row is tapped, and submitPayment refuses to continue while it is
     * null.
     */
    private ChargeBean selectedCharge;
    /**
     * This is only used when the WeChat view is selected; the other option sends the fixed value
     * "alipay".
     */
    private String payType = "wx";

    private void onChargeItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ChargeBean> data = chargeAdapter.getData();
        // The bounds check ignores a tap whose position lies past the end of the current data.
        if (!CollectionUtils.isEmpty(data) && data.size() > position) {
            selectedCharge = data.get(position);
            int size = data.size();
            // Every other flag is cleared so only one row is ever marked; with three rows and
            // position 1, the flags become false, true, false.
            for (int i = 0; i < size; i++) {
                data.get(i).isSelected = position == i;
            }
            // The whole list is redrawn because the row that was selected before has changed too.
            chargeAdapter.notifyDataSetChanged();
        }
    }

    private void submitPayment() {
        if (selectedCharge == null) {
            toast("请选择充值金额");
            return;
        }
        if (!tvWechat.isSelected() && !tvAlipay.isSelected()) {
            toast("请选择支付方式");
            return;
        }
        // The product is sent as its prodId in string form, and the payment method comes from
        // whichever view is selected.
        PaymentActivity.start(
                this,
                tvWechat.isSelected() ? payType : "alipay",
                String.valueOf(selectedCharge.prodId),
                1);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        chargeAdapter = new ChargeAdapter();
        mRecyclerView.setAdapter(chargeAdapter);
        chargeAdapter.setOnItemClickListener(this::onChargeItemClick);

        // Starting with neither method selected forces an explicit choice before submitPayment
        // will proceed.
        tvWechat.setSelected(false);
        tvAlipay.setSelected(false);
    }

    @Override
    public void showChargeListError(String msg) {
        toast(msg);
        // This shows the retry state, and a retry arrives in onReloadDate.
        showReload();
    }

    @Override
    public void showWallet(WalletInfo walletInfo) {
        Log.i("ChargeActivity", "setupUserWalletBalance: " + walletInfo.goldNum);
        // The balance is shown with one decimal place, so 12.0 appears as "12.0".
        mTv_gold.setText(String.format(Locale.getDefault(), "%.1f", walletInfo.goldNum));
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
    }

    @SuppressLint("CheckResult")
    public void loadData() {
        // Without a network the list is hidden and no request is made; showCharges makes the list
        // visible again once data arrives.
        if (!NetworkUtil.isNetAvailable(this)) {
            showNetworkErr();
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        showLoading();
        getMvpPresenter().loadCharges();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 1000 posts a wallet refresh, whatever the result code,
        // before the payment result is examined.
        if (requestCode == 1000) {
            // This activity is itself a subscriber, so the post refreshes the balance shown here
            // through onWalletInfoUpdate.
            EventBus.getDefault().post(new UpdateWalletInfoEvent());
            if (data != null && data.getExtras() != null) {
                PaymentResult result = data.getParcelableExtra("key_pay_result");
                if (result != null) {
                    // 10108: the user has not passed real-name certification yet
                    if (Objects.equals(result.getCode(), String.valueOf(10108))) {
                        getDialogManager().showOkCancelDialog(getString(R.string.tips_need_to_certification), getString(R.string.go_to_certification), new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                CommonWebViewActivity.start(ChargeActivity.this, UriProvider.getMengshengRealNamePage());
                            }
                        });
                    } else {
                        // Any other code shows the result's message as a toast.
                        toast(result.getMsg());
                    }
                }
            }
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);

        // The activity registers here and unregisters in onDestroy, so the bus holds no reference
        // to a destroyed activity.
        EventBus.getDefault().register(this);

        // This must follow ButterKnife.bind, which fills the view fields that initViews uses.
        initViews();

        // loadData needs chargeAdapter, so it runs after initViews.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReloadDate() {
        loadData();

        getMvpPresenter().loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // User info is requested each time the screen comes back to the foreground, for example
        // after the payment screen closes.
        getMvpPresenter().loadUserInfo();
    }

    @OnClick({R.id.btn_back, R.id.tv_wechat, R.id.tv_alipay, R.id.tv_charge, R.id.get_bills})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // The two payment views work as a pair: selecting one always clears the other.
                tvWechat.setSelected(true);
                tvAlipay.setSelected(false);
                break;
            case R.id.tv_alipay:
                tvWechat.setSelected(false);
                tvAlipay.setSelected(true);
                break;
            case R.id.tv_charge:
                submitPayment();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.get_bills:
                BillsActivity.Companion.start(this);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        // The balance is read from the wallet cached in PayModel, not from the event, and is left
        // unchanged while nothing is cached.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            mTv_gold.setText(String.format(Locale.getDefault(), "%.1f", walletInfo.goldNum));
        }
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    @Override
    public void showCharges(List<ChargeBean> charges) {
        // A null or empty list shows the no-data state and leaves the adapter as it was.
        if (charges == null || charges.size() <= 0) {
            showNoData();
        } else {
            chargeAdapter.setNewData(charges);

            // This is needed because the offline path in loadData hides the list.
            mRecyclerView.setVisibility(View.VISIBLE);
            hideStatus();
        }
    }
}

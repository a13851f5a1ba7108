/*
 * Shows the user's diamond balances for withdrawal and sends withdrawal requests. On creation, and
 * whenever a RefreshInfo event arrives, it loads the withdraw info for the current uid, caches it
 * in withdrawInfo and renders balances and the bound account. The account row and the cash-in
 * button both read that cached copy, so they do nothing until a load has succeeded. A successful
 * withdrawal reloads the info and posts UpdateWalletInfoEvent so other subscribers can refresh.
 */
package com.pelmebex.parknine.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.real.activity.FemaleRealActivity
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.pelmebex.xchat_android_core.withdraw.WithdrawModel
import com.pelmebex.xchat_android_core.withdraw.bean.RefreshInfo
import com.pelmebex.xchat_android_core.withdraw.bean.WithdrawInfo
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CashInActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until the first load returns; each reload replaces it.
     */
    private var withdrawInfo: WithdrawInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_in)
        // Needed for refreshEvent to be delivered, and paired with the unregister in onDestroy so
        // the bus releases this activity.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cash_in).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_alipay_info).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bills).setOnClickListener(this)

        loadWithdrawInfo()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(e: RefreshInfo) {
        loadWithdrawInfo()
    }

    private fun loadWithdrawInfo() {
        WithdrawModel
                .get()
                .getWithdrawUserInfo(UserUtils.getUserUid())
                .doOnError { this.showLoadError(it) }
                .subscribe { it -> this.bindWithdrawInfo(it) }
    }

    private fun showLoadError(e: Throwable) {
        toast(e.message)
    }

    private fun bindWithdrawInfo(info: WithdrawInfo) {
        withdrawInfo = info

        // The total is available plus frozen, e.g. 120.0 available and 30 frozen show 150.0.
        val total = info.diamondNum + info.frozenDiamondNum.toDouble()
        // One decimal in the device locale, so some locales show a comma as the separator.
        val numStr = String.format(Locale.getDefault(), "%.1f", total)
        findViewById<TextView>(R.id.tv_diamond_number).text = numStr

        val availableStr = String.format(Locale.getDefault(), "%.1f", info.diamondNum)
        findViewById<TextView>(R.id.tv_enable_number).text = availableStr

        // Both account and account name must be non-empty to be shown; otherwise the row shows a
        // prompt to bind an account.
        if (TextUtils.isEmpty(info.payAccount) || TextUtils.isEmpty(info.payAccountName)) {
            findViewById<TextView>(R.id.tv_alipay_info).text = "请绑定您的支付宝账号"
        } else {
            findViewById<TextView>(R.id.tv_alipay_info).text = info.payAccount +
                    " " +
                    "（" +
                    info.payAccountName +
                    "）"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_bills -> BillsActivity.start(this)
            R.id.tv_cash_in -> applyWithdraw()
            R.id.tv_alipay_info -> {
                // Ignored until info has loaded, because the binding screen is started with the
                // current info.
                withdrawInfo?.let { BinderAlipayActivity.start(this, it) }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: at least 100 available diamonds (99.5 is
     * rejected), then real-person verification, then a bound account. Only after all three pass is
     * the whole available balance requested.
     */
    private fun applyWithdraw() {
        withdrawInfo?.let {
            if (it.diamondNum < 100) {
                toast("至少100钻石才能提现")
                return
            }
            if (!it.realPerson) {
                // Confirming starts verification; the other button just closes the dialog.
                dialogManager.showOkCancelDialog(
                        "需完成Real真人认证后操作",
                        "开始认证",
                        "下次再说",
                        true
                ) { startRealVerification() }
                return
            }
            if (TextUtils.isEmpty(it.payAccount) || TextUtils.isEmpty(it.payAccountName)) {
                toast("请先绑定支付宝账号")
                return
            }
            WithdrawModel.get()
                    .withdrawApply(it.diamondNum)
                    .doOnError { this.showApplyError(it) }
                    .subscribe({ s -> this.onApplySuccess(s) }, { })
        }
    }

    private fun startRealVerification() {
        FemaleRealActivity.start(this)
    }

    private fun showApplyError(e: Throwable) {
        toast(e.message)
    }

    private fun onApplySuccess(s: String) {
        // Reloading makes the balances reflect the withdrawal; the toast shows the message the
        // request returned.
        loadWithdrawInfo()
        toast(s)
        EventBus.getDefault().post(UpdateWalletInfoEvent())
    }

    companion object {
        fun launch(context: Context) {
            val cashInIntent = Intent(context, CashInActivity::class.java)
            context.startActivity(cashInIntent)
        }
        @JvmStatic fun openRealVerification(a: CashInActivity) = a.startRealVerification()
    }
}

/*
 * Membership center screen that loads VIP plans, the wallet and the current user through the bound
 * VipPresenter and renders them through the VipView callbacks. Plans fill a three-column grid
 * backed by VipCenterAdapter, where each plan carries a selected flag. The open/renew button
 * passes the selected plan's id and the current isVip flag to PayModeDialog. User info is reloaded
 * in every onResume, so isVip and the adapter's renew pricing are refreshed whenever the screen
 * comes back to the foreground. The activity stays registered on EventBus from onCreate to
 * onDestroy so that wallet update events trigger a wallet reload.
 */
package com.pelmebex.parknine.user

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity
import com.pelmebex.parknine.ui.widget.decoration.SpacingItemDecoration
import com.pelmebex.parknine.user.adapter.VipCenterAdapter
import com.pelmebex.parknine.user.presenter.VipPresenter
import com.pelmebex.parknine.user.view.VipView
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.UriProvider
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.code.InviteCodeModel
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo
import com.pelmebex.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_core.user.bean.VipMenu
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.pelmebex.xchat_android_library.utils.DensityUtils
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 会员中心
@BindPresenter(VipPresenter::class)
class VipCenterActivity : BaseMvpActivity<VipView, VipPresenter>(), VipView, View.OnClickListener {

    /**
     * Set from the last bound UserInfo and passed to PayModeDialog, so it stays false until
     * showUserInfo first runs.
     */
    private var isVip = false;
    private var walletInfo: WalletInfo? = null
    private val menuAdapter = VipCenterAdapter()
    private val dateFormatPattern = "yyyy年MM月dd日"


    /**
     * Builds a new SimpleDateFormat on each call in the default locale and timezone; millis is
     * treated as epoch milliseconds.
     */
    private fun formatDate(millis: Long): String {
        val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        return sdf.format(millis)
    }


    override fun showVipMenuError(message: String?) {
        toast(message)
    }

    /**
     * Preselects the first plan so the open button has a target without a tap; a null or empty
     * list skips this and goes straight to the adapter.
     */
    override fun showVipMenus(list: List<VipMenu>?) {
        if (!list.isNullOrEmpty()) {
            val first = list[0]
            first.selected = true
        }
        menuAdapter.setNewData(list)
    }

    override fun showUserInfo(userInfo: UserInfo) {
        bindUserInfo(userInfo)
    }

    private fun bindUserInfo(info: UserInfo) {
        ImageLoader.load(
                this,
                info.avatar,
                findViewById<ImageView>(R.id.iv_avatar),
                R.drawable.default_avatar,
                DensityUtils.dp2px(this, 8f)
        )
        findViewById<TextView>(R.id.tv_nick).text = info.nick
        val tvDesc = findViewById<TextView>(R.id.tv_status)
        // vipEndTime is only formatted for members; non-members get a fixed "not opened" text.
        tvDesc.text = if (info.isVip) "已开通，${formatDate(info.vipEndTime)}到期" else "未开通会员"
        // isVip must be updated before setRenewMode and the texts below, which all read it.
        isVip = info.isVip
        menuAdapter.setRenewMode(isVip)


        val openVipText = "立即开通"
        val renewVipText = "立即续费"
        findViewById<TextView>(R.id.tv_open_vip).text = if (isVip) renewVipText else openVipText

        val tip = "会员套餐（续费享受会员折扣）"
        val key = "会员折扣"
        // Both strings are constants, so indexOf finds the phrase: it matches at index 9, and the
        // span covers 9 to 13, the four characters of key.
        val keyIndex = tip.indexOf(key)
        val spannable = SpannableString(tip)
        spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#F944A1")),
                keyIndex,
                keyIndex + key.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Non-members see the plain title; the coloured spannable is only shown to members,
        // matching the adapter's renew pricing.
        findViewById<TextView>(R.id.tv_tip).text = if (!isVip) "会员套餐" else spannable
        findViewById<ImageView>(R.id.iv_vip).visibility = if (info.isVip) View.VISIBLE else View.GONE

    }

    override fun showWallet(walletInfo: WalletInfo) {
        this.walletInfo = walletInfo
    }

    override fun showUserInfoError(message: String?) {
        toast(message)
    }

    override fun showWalletError(message: String?) {
        toast(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
        // Paired with unregister in onDestroy; without it onWalletInfoUpdate would never be
        // called.
        EventBus.getDefault().register(this)
        // The daily limits in the feature rows come from DemoCache.readInitInfo(), not from the
        // presenter.
        val info = DemoCache.readInitInfo()
        findViewById<TextView>(R.id.tv_infinite_count).text =
                "突破用户查看每天最多${info.vipLookCount}次限制，随心所欲"
        findViewById<TextView>(R.id.tv_lock_count).text =
                "每天${info.vipUnLockCount}次免费解锁私聊，微信号"

        findViewById<RecyclerView>(R.id.rv_menus).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_menus).adapter = menuAdapter
        // Keeps a single selection: every item's flag is rewritten so only the tapped position
        // stays selected, then the whole list is redrawn.
        menuAdapter.setOnItemClickListener { adapter, _, position ->
            val data = menuAdapter.data
            data.forEachIndexed { index, menu ->
                menu.selected = position == index
            }
            menuAdapter.notifyDataSetChanged()
        }
        val space = DensityUtils.dp2px(this, 15f)
        findViewById<RecyclerView>(R.id.rv_menus).addItemDecoration(
                SpacingItemDecoration(space, space, false)
        )

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Opens the pay dialog for the first selected plan; if none is selected, for example
        // because the list is empty, the tap does nothing.
        findViewById<TextView>(R.id.tv_open_vip).setOnClickListener {
            val data = menuAdapter.data
            for (menu in data) {
                if (menu.selected) {
                    PayModeDialog(this, menu.id.toString(), isVip).show()
                    break
                }
            }
        }
        // Visibility of the free-VIP entry is decided once here from the same init info.
        findViewById<TextView>(R.id.tv_get_free).visibility = if (info.isFreeVipButton) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_get_free).setOnClickListener {

            // Without a stored share code, one is requested first and the share page opens with
            // the returned data, or the error is toasted. Otherwise the stored code is used
            // directly. Both paths build the same URL with gender and invitationCode query
            // parameters.
            if (TextUtils.isEmpty(UserUtils.getShareCode())) {
                val id = "4"
                InviteCodeModel.get().requestInviteCode(id, null, null)
                        .subscribe({ it ->
                            if (it.isSuccess) CommonWebViewActivity.start(this, UriProvider.JAVA_WEB_URL + "9park/modules/share/index.html?gender=" + UserUtils.getGender() + "&invitationCode=" + it?.data)
                            else toast(it.errorMessage)
                        }, { e ->
                            toast(e.message)
                        })
            } else {
                CommonWebViewActivity.start(this, UriProvider.JAVA_WEB_URL + "9park/modules/share/index.html?gender=" + UserUtils.getGender() + "&invitationCode=" + UserUtils.getShareCode())
            }
        }
        // Menus and wallet load once here; user info loads in onResume, which also runs right
        // after onCreate on first show.
        mvpPresenter.loadVipMenuList()
        mvpPresenter.loadWalletInfo()
    }


    /**
     * Unregisters before super so no event reaches the activity while it is being torn down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mvpPresenter.loadUserInfo()
    }

    /**
     * Delivered on the main thread; the event's contents are ignored and the wallet is simply
     * refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent?) {
        mvpPresenter.loadWalletInfo()
    }
}

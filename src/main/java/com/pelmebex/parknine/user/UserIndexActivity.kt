/*
 * Shows another user's profile and runs the paid or verified paths to chat, call, video-call and
 * reveal that user's WeChat contact. onCreate reads the viewer from UserUtils and the target uid
 * from the intent, then asks the presenter for profile, check info, wallet and dynamics. Results
 * come back through the UserIndexView callbacks, which cache userInfo, checkInfo and walletInfo
 * for later click handlers to read. onClick splits by the viewer's gender: gender 2 must pass
 * real-person verification and sends invites, while gender 1 goes through unlock dialogs chosen
 * from checkInfo and the wallet balance. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.pelmebex.parknine.user

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.pelmebex.parknine.R
import com.pelmebex.parknine.avchat.AVChatActivity
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.common.permission.PermissionActivity
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog
import com.pelmebex.parknine.common.widget.dialog.ListDialog
import com.pelmebex.parknine.dynamic.DynamicActivity
import com.pelmebex.parknine.dynamic.adapter.ThumbnailAdapter
import com.pelmebex.parknine.Navigator
import com.pelmebex.parknine.report.ReportDialogs
import com.pelmebex.parknine.picker.EvaluateDialog
import com.pelmebex.parknine.real.activity.FemaleRealActivity
import com.pelmebex.parknine.ui.im.avtivity.BlackListManager
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity
import com.pelmebex.parknine.ui.widget.DialogButton
import com.pelmebex.parknine.user.adapter.UserInfoPhotoAdapter
import com.pelmebex.parknine.user.presenter.UserIndexPresenter
import com.pelmebex.parknine.user.view.UserIndexView
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager
import com.pelmebex.xchat_android_core.pay.bean.AvChatInfo
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo
import com.pelmebex.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.pelmebex.xchat_android_core.user.LikeModel
import com.pelmebex.xchat_android_core.user.RelationModel
import com.pelmebex.xchat_android_core.user.VipModel
import com.pelmebex.xchat_android_core.user.bean.CheckInfo
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_core.user.event.LikeStatusChangedEvent
import com.pelmebex.xchat_android_core.user.event.OtherPhotosUpdateEvent
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil
import com.pelmebex.xchat_android_library.utils.NetworkUtils
import com.pelmebex.xchat_android_library.utils.ToastUtils
import com.netease.nimlib.sdk.avchat.constant.AVChatType

import kotlinx.android.synthetic.main.activity_user_index.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pelmebex.xchat_android_core.Constants

/*
* 用户详细信息页面
* */
@BindPresenter(UserIndexPresenter::class)
class UserIndexActivity : BaseMvpActivity<UserIndexView, UserIndexPresenter>(), View.OnClickListener, UserIndexView {
    /**
     * Single dispatcher for every view registered in onCreate. Branches that need the target's
     * profile return early while userInfo is still null, which is the case until showUserInfo has
     * run.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_more -> showMoreMenu()
            R.id.iv_liked -> toggleLike()
            R.id.tv_appraise -> {
                if (userInfo == null) {
                    return
                }
                StatUtil.onEvent("otherprofile_rate", " 他人资料页_点击评价")
                // userInfo was checked for null just above, so the !! here follows that check; the
                // target's wechatPri flag is passed to the rating dialog as it stands.
                EvaluateDialog(this, targetUid, userInfo!!.wechatPri).show()
            }
            R.id.tv_chat -> {
                if (userInfo == null) {
                    return
                }
                onChatClick()
            }
            R.id.tv_av_chat -> {
                // The network check comes before the userInfo check, so an offline user gets the
                // toast even if the profile never loaded.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    toast("请检查您的网络");
                    return
                }
                if (userInfo == null) {
                    return
                }
                // A gender 2 viewer never starts an audio call herself; once checkCanCall passes,
                // she is only offered to send an invite message. The return keeps the gender 1
                // branch from running, and any gender other than 1 or 2 does nothing.
                if (myGender == 2) {
                    if (checkCanCall()) {
                        // 女生端只能发送连麦邀请
                        dialogManager.showOkCancelDialog("只有男士可发起连麦，\n可发送连麦邀请", "发送邀请",
                                "我知道了", true,
                                object : ConfirmDialog.ConfirmCallback {
                                    override fun onOk() {
                                        sendAudioInvite()
                                    }
                                })
                    }
                    return
                }
                if (myGender == 1) {
                    // 男生端为语音通话
                    StatUtil.onEvent("otherprofile_call", "他人资料页_点击连麦")
                    requestAudioCall()
                }
            }
            R.id.tv_video_chat -> {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    toast("请检查您的网络");
                    return
                }
                if (userInfo == null) {
                    return
                }
                if (myGender == 2) {
                    // Gender 2 asks for video type 2, which showVideoChatInfo and
                    // showRechargeDialog treat as the invite variant where the per-minute price is
                    // charged to the other side; gender 1 below uses type 1.
                    if (checkCanCall()) {
                        requestVideoCall(2)
                    }
                    return
                }
                if (myGender == 1) {
                    // 男生端为视频聊天
                    requestVideoCall(1)
                }
            }
            R.id.iv_avatar -> {
                // headPhotos holds only the avatar entry built by bindUserInfo, so it is empty
                // until the profile has loaded.
                if (headPhotos.isNotEmpty()) {
                    StatUtil.onEvent("otherprofile_headpic", "他人资料页_点击头像看大图")
                    PhotoPreviewActivity.startWithPhotos(this, headPhotos)
                }
            }
            R.id.fl_dynamic -> {
                DynamicActivity.start(this, targetUid)
            }
            R.id.tv_wechat_number -> {
                onWechatClick()
            }
        }
    }

    /**
     * Both launchers pass the target under "userId". start leaves "shouldPayFor" unset, so
     * onCreate falls back to true for it.
     */
    companion object Launcher {
        fun start(context: Context, uid: Long) {
            val intent = Intent(context, UserIndexActivity::class.java)
            intent.putExtra("userId", uid)
            context.startActivity(intent)
        }

        fun startWithPayFlag(context: Context, uid: Long, flag: Boolean) {
            val intent = Intent(context, UserIndexActivity::class.java)
            intent.putExtra("userId", uid)
            intent.putExtra("shouldPayFor", flag)
            context.startActivity(intent)
        }

        /**
         * Each forwarder takes the activity instance as an argument and calls one of its private
         * handlers with the remaining arguments unchanged, so static callers can reach them.
         */
        @JvmStatic fun forwardAudioUnlockChoice(w: Int, a: UserIndexActivity, uid: Long) = a.onAudioUnlockChoice(w, uid)
        @JvmStatic fun forwardVipUnlockChoice(w: Int, a: UserIndexActivity, uid: Long) = a.onVipUnlockChoice(w, uid)
        @JvmStatic fun forwardUnlockChat(a: UserIndexActivity, price: Double, w: Int, uid: Long) = a.payChatChoice(price, w, uid)
        @JvmStatic fun forwardVideoChatPopup(a: UserIndexActivity, i: AvChatInfo) = a.startVideoChatFromPopup(i)
        @JvmStatic fun forwardVideoChatDialog(a: UserIndexActivity, i: AvChatInfo) = a.startVideoChatFromDialog(i)
        @JvmStatic fun forwardChargeChat(a: UserIndexActivity) = a.openChargeFromChat()
        @JvmStatic fun forwardChargePhoto(a: UserIndexActivity) = a.openChargeFromRequest()
        @JvmStatic fun forwardChargeVideo(a: UserIndexActivity) = a.openChargeFromVideo()
        @JvmStatic fun forwardChargeCall(a: UserIndexActivity) = a.openChargeFromCall()
        @JvmStatic fun forwardRealAuth(a: UserIndexActivity) = a.openRealAuth()
        @JvmStatic fun forwardRealAuthCall(a: UserIndexActivity) = a.openRealAuthFromCall()
        @JvmStatic fun forwardRealAuthWechat(a: UserIndexActivity) = a.openRealAuthFromWechat()
        @JvmStatic fun forwardRefreshCheckInfo(a: UserIndexActivity) = a.refreshCheckInfo()
        @JvmStatic fun forwardSendAudioInvite(a: UserIndexActivity) = a.sendAudioInvite()
        @JvmStatic fun forwardSendVideoInvite(a: UserIndexActivity) = a.sendVideoInvite()
    }

    private var myUid: Long = 0
    /**
     * Read once in onCreate and used by onClick and the loading choice. onChatClick and
     * onWechatClick instead take the gender from a freshly fetched myUserInfo.
     */
    private var myGender: Int = 0
    private var targetUid: Long = 0
    /**
     * Null until showUserInfo delivers the target's profile. LikeCallback, showCallError and
     * showWechatUrl change fields on this same instance.
     */
    private var userInfo: UserInfo? = null
    private var myUserInfo: UserInfo? = null
    /**
     * Cached by showWalletInfo. payChatChoice silently does nothing while this is null.
     */
    private var walletInfo: WalletInfo? = null
    /**
     * Filled either by showCheckInfo or by loadCheckInfo. checkWechatUnlock starts a load and
     * declines to continue while it is null.
     */
    private var checkInfo: CheckInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_index)
        EventBus.getDefault().register(this)
        myUid = UserUtils.getUserUid()
        myUserInfo = UserUtils.getUserInfo()
        myGender = UserUtils.getGender()
        // A missing extra gives 0, which skips all profile loading below. Wallet and dynamics are
        // still requested, with 0 as the dynamics uid.
        targetUid = intent.getLongExtra("userId", 0)
        shouldPayFor = intent.getBooleanExtra("shouldPayFor", true)
        // Gender 2 loads the profile directly. Gender 1 with shouldPayFor false loads the profile
        // and also fetches checkInfo directly for later unlock decisions. Gender 1 with
        // shouldPayFor true only loads check info, and showCheckInfo then decides whether the
        // profile may be loaded. Any other gender loads neither.
        if (targetUid > 0) {
            if (myGender == 2) {
                mvpPresenter.loadUserIndex(targetUid)
            } else if (myGender == 1 && !shouldPayFor) {
                mvpPresenter.loadUserIndex(targetUid)
                loadCheckInfo()
            } else if (myGender == 1) {
                mvpPresenter.loadCheckInfo(targetUid)
            }
        }
        mvpPresenter.loadWalletInfo()
        mvpPresenter.loadDynamicList(targetUid)
        val layoutManager = GridLayoutManager(this, 4)
        rv_user_photos.layoutManager = layoutManager
        rv_user_photos.adapter = photoAdapter
        // The size check keeps a tap from indexing past albumPhotos, which bindUserInfo and
        // onPhotosUpdateEvent fill from the same list the adapter shows.
        photoAdapter.setOnItemClickListener { _, _, index ->
            if (albumPhotos.isNotEmpty() && albumPhotos.size > index) {
                StatUtil.onEvent("otherprofile_albumpic", "他人资料页_点击相册图片看大图")
                PhotoPreviewActivity.start(this, targetUid, albumPhotos, index)
            }
        }
        rv_dynamic.adapter = thumbnailAdapter
        rv_dynamic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tv_appraise.setOnClickListener(this)
        tv_chat.setOnClickListener(this)
        tv_av_chat.setOnClickListener(this)
        tv_video_chat.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        iv_more.setOnClickListener(this)
        iv_liked.setOnClickListener(this)
        iv_avatar.setOnClickListener(this)
        tv_wechat_number.setOnClickListener(this)
        fl_dynamic.setOnClickListener(this)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, mirroring the registration done after
        // super.onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotosUpdateEvent(event: OtherPhotosUpdateEvent?) {
        if (event != null) {
            if (event.photoList.isNotEmpty()) {
                //需要更新
                photoAdapter.setNewData(event.photoList)
                this.albumPhotos.clear()
                this.albumPhotos.addAll(event.photoList)
            }
        }
        mvpPresenter.loadWalletInfo()
    }

    /**
     * The full set is requested whenever a call lacks a permission. requestVideoCall checks all
     * four, while requestAudioCall checks only the three other than CAMERA but still asks for all
     * four.
     */
    private val permissions =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
    private fun onPermissionsGranted() {

    }

    private fun onVideoPermissionsGranted() {

    }

    /**
     * Logs the call-click stat and re-reads the viewer's profile. Returns true only for a verified
     * real person. An unverified viewer gets the verification prompt, whose OK opens
     * FemaleRealActivity, and false. A null profile returns false with no dialog.
     */
    private fun checkCanCall(): Boolean {
        StatUtil.onEvent("otherprofile_call", "他人资料页_点击连麦")
        myUserInfo = UserUtils.getUserInfo()
        if (myUserInfo != null) {
            if (myUserInfo!!.realPerson) {
                return true
            }
            this.dialogManager
                    .showOkCancelDialog("需完成Real真人认证后操作", "开始认证",
                            "下次再说", true,
                            object : ConfirmDialog.ConfirmCallback {
                                override fun onOk() {
                                    // open auth page
                                    openRealAuthFromCall()
                                }
                            })
        }
        return false
    }

    private fun openRealAuthFromCall() {
        FemaleRealActivity.start(this)
    }

    /**
     * Read once when the activity is constructed. Supplies the audio call price, vipLookCount and
     * weChatPrice used by the dialogs below.
     */
    private val initInfo = DemoCache.readInitInfo()

    /**
     * type is passed through to the presenter unchanged. showVideoChatInfo and showVideoChatError
     * receive the same type and pick their dialogs by it.
     */
    private fun requestVideoCall(type: Int) {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            mvpPresenter.requestVideoChat2(targetUid, type)
        } else {
            checkPermission(PermissionActivity.PermissionCallback {
                onVideoPermissionsGranted()
            }, R.string.ask_again, *permissions)
        }
    }

    /**
     * The start dialog shows the per-minute price from initInfo. Confirming calls
     * refreshCheckInfo, which sends the audio chat request to the presenter; showAudioChatInfo
     * then decides between a recharge prompt and the call.
     */
    private fun requestAudioCall() {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            StatUtil.onEvent("otherprofile_call_callpopup", "他人资料页_点击连麦_发起连麦弹窗")
            //弹窗
            StatUtil.onEvent("callpopup", "发起连麦弹窗")
            dialogManager.showChatStartDialog(getString(R.string.title_audio_chat),
                    initInfo.getNetCallPrice() + "金币/分钟",
                    getString(R.string.start_audio_chat)) {
                refreshCheckInfo()
            }

        } else {
            checkPermission(PermissionActivity.PermissionCallback {
                onPermissionsGranted()
            }, R.string.ask_again, *permissions)
        }
    }

    /**
     * Sends the opposite of the current state, for example liked=true sends 0. The local flag is
     * flipped only in LikeCallback.onSuccess, so a failed request leaves the icon unchanged.
     */
    private fun toggleLike() {
        if (userInfo != null) {
            val targetStatus = if (userInfo!!.liked) 0 else 1
            LikeModel()
                    .get()
                    .changeLikeStatus(targetUid, targetStatus,
                            LikeCallback(userInfo!!, this))
        }
    }

    /**
     * Holds the same UserInfo instance as the activity, so flipping info.liked also updates
     * activity.userInfo. The posted LikeStatusChangedEvent carries the target uid and the new
     * state for EventBus subscribers.
     */
    class LikeCallback(private val info: UserInfo, private val activity: UserIndexActivity) :
            HttpCallback<String>() {
        override fun onSuccess(success: String?) {
            info.liked = !info.liked
            activity.iv_liked
                    .setImageResource(if (info.liked) R.drawable.icon_user_index_liked else R.drawable.icon_user_index_unlike)
            EventBus.getDefault().post(LikeStatusChangedEvent(activity.targetUid, info.liked))
        }

        override fun onFail(code: Int, msg: String?) {
            activity.toast(msg)
        }
    }

    /**
     * Gender 1 opens the chat only if checkWechatUnlock finds the contact already unlocked;
     * otherwise that call shows an unlock dialog and returns false, and showWechatUrl opens the
     * chat after a successful unlock. Gender 2 needs real-person verification first.
     */
    private fun onChatClick() {
        StatUtil.onEvent("otherprofile_chat", "他人资料页_点击私聊")
        myUserInfo = UserUtils.getUserInfo()
        if (myUserInfo != null) {
            when (myUserInfo!!.gender) {
                1 -> {
                    // 是男用户
                    val canOpen = checkWechatUnlock(1)
                    if (canOpen) {
                        // open p2p chat
                        openP2PChat()
                    }
                }
                2 -> {
                    if (myUserInfo!!.realPerson) {
                        openP2PChat()
                    } else {
                        dialogManager
                                .showOkCancelDialog("需完成Real真人认证后操作", "开始认证",
                                        "下次再说", true,
                                        object : ConfirmDialog.ConfirmCallback {
                                            override fun onOk() {
                                                // open auth page
                                                openRealAuth()
                                            }
                                        })
                    }
                }
            }
        }
    }

    private fun openRealAuth() {
        FemaleRealActivity.start(this)
    }

    /**
     * For gender 1, the result of checkWechatUnlock is ignored, because when the contact is
     * already unlocked bindUserInfo has already put the number in the field. A verified gender 2
     * viewer gets no action here.
     */
    private fun onWechatClick() {
        StatUtil.onEvent("otherprofile_WeChat", "他人资料页_点击查看微信号")
        myUserInfo = UserUtils.getUserInfo()
        if (myUserInfo != null) {
            when (myUserInfo!!.gender) {
                1 -> {
                    checkWechatUnlock(0)
                }
                2 -> {
                    if (!myUserInfo!!.realPerson) {
                        dialogManager
                                .showOkCancelDialog("需完成Real真人认证后操作", "开始认证",
                                        "下次再说", true,
                                        object : ConfirmDialog.ConfirmCallback {
                                            override fun onOk() {
                                                // open auth page
                                                openRealAuthFromWechat()
                                            }
                                        })
                    }
                }
            }
        }
    }

    private fun openRealAuthFromWechat() {
        FemaleRealActivity.start(this)
    }

    /**
     * Defaults to true and is overwritten in onCreate from the "shouldPayFor" extra.
     */
    private var shouldPayFor = true

    /**
     * Reached from the VIP free-unlock dialog. 0 calls payForWechat2 and 1 calls recharge, both
     * with false as the second argument; any other value is ignored. onVipUnlockChoice and
     * payChatChoice pass true instead.
     */
    private fun onAudioUnlockChoice(which: Int, uid: Long) {
        when (which) {
            0 -> {
                mvpPresenter.payForWechat2(uid, false)
            }
            1 -> {
                mvpPresenter.recharge(uid, false)
            }
        }
    }

    private fun onVipUnlockChoice(which: Int, uid: Long) {
        when (which) {
            0 -> {
                mvpPresenter.payForWechat2(uid, true)
            }
            1 -> {
                mvpPresenter.recharge(uid, true)
            }
        }
    }

    /**
     * Only the result text is shown; the error argument is not read.
     */
    private fun onAddBlackListResult(t: String, e: Throwable?) {
        ToastUtils.show(t)
    }

    private fun onRemoveBlackListResult(t: String, e: Throwable?) {
        ToastUtils.show(t)
    }

    /**
     * Used for non-VIP viewers. Confirming goes through payChatChoice, which checks the cached
     * wallet balance before paying.
     */
    private fun showChatPaymentDialog(which: Int, uid: Long, price: Double) {
        ConfirmDialog(this).showPayDialog(getString(R.string.release_chat_permission),
                "支付${price}金币") {
            payChatChoice(price, which, uid)
        }
    }

    /**
     * Compares the cached coin balance against the price; for example, goldNum 50 with price 30
     * pays, while goldNum 20 with price 30 shows the recharge prompt. With no cached wallet,
     * nothing happens at all.
     */
    private fun payChatChoice(price: Double, which: Int, uid: Long) {
        if (walletInfo != null) {
            if (walletInfo!!.goldNum >= price) {
                when (which) {
                    0 -> {
                        mvpPresenter.payForWechat2(uid, true)
                    }
                    1 -> {
                        mvpPresenter.recharge(uid, true)
                    }
                }
            } else {
                dialogManager.showOkCancelDialog("余额不足，请先充值", "充值", "退出", true,
                        object : ConfirmDialog.ConfirmCallback {
                            override fun onOk() {
                                openChargeFromChat()
                            }
                        })
            }
        }
    }

    private fun openChargeFromChat() {
        ChargeActivity.start(this)
    }

    /**
     * Needs the target's profile to be loaded, and uses targetUid as a string for the P2P session
     * id.
     */
    private fun openP2PChat() {
        if (userInfo != null) {
            NimP2PMessageActivity.start(this, targetUid.toString())
        }
    }

    /**
     * Offers either block or unblock, depending on whether BlackListManager's blackList2 holds the
     * target uid as a string, and always puts report last. Blocking asks for confirmation first,
     * while unblocking runs immediately.
     */
    private fun showMoreMenu() {
        val btnList: MutableList<DialogButton> = ArrayList()
        val reportBtn = ReportDialogs.createReportDialog(context, "举报", targetUid)
        val addBlackListBtn = DialogButton("拉黑") {
            ConfirmDialog(this).showConfirmDialog("拉黑后将无法看见对方，\n收不到TA跟您发送的消息",
                    "拉黑", "取消", true,
                    object : ConfirmDialog.ConfirmCallback {
                        override fun onOk() {
                            addToBlackList4(targetUid.toString())
                        }
                    })
        }
        val removeBlackListBtn = DialogButton("取消拉黑") {
            removeFromBlackList4(targetUid.toString())
        }
        if (BlackListManager.getInstance().blackList2.contains(targetUid.toString())) {
            btnList.add(removeBlackListBtn)
        } else {
            btnList.add(addBlackListBtn)
        }
        btnList.add(reportBtn)
        val dialog = ListDialog(this, "", btnList, "取消", false)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun removeFromBlackList4(uid: String) {
        // The result arrives in a two-argument callback that receives the result text and an
        // error.
        RelationModel.get().removeFromBlackList(uid).subscribe(::onRemoveBlackListResult)
    }

    private fun addToBlackList4(uid: String) {
        RelationModel.get().addToBlackList(uid).subscribe(::onAddBlackListResult)
    }

    /**
     * Code 407 closes the page after the toast; every other code only toasts.
     */
    override fun showUserIndexError(error: String?, code: Int) {
        toast(error);
        if (code == 407) {
            finish()
        }
    }

    override fun showUserInfo(info: UserInfo) {
        userInfo = info
        bindUserInfo()
    }

    /**
     * Skips the first resume because onCreate already started the loading. Later resumes, such as
     * returning from the charge or verification pages, refresh checkInfo through loadCheckInfo,
     * which only stores the result, so showCheckInfo's dialogs are not shown again.
     */
    private var firstResume: Boolean = true
    override fun onResume() {
        super.onResume()
        if (targetUid > 0 && !firstResume) {
            loadCheckInfo()
        }
        firstResume = false;
    }

    /**
     * VIP or already-checked viewers load the profile straight away. Otherwise, look=true loads it
     * and warns when count is 4 or less; for example, count 3 shows a three-remaining message with
     * the daily limit from initInfo. look=false shows a non-cancelable dialog where both buttons
     * close the page, and OK also opens the member center. checkInfo is stored last in every case.
     */
    override fun showCheckInfo(info: CheckInfo) {
        if (info.vip || info.hasChecked) {
            mvpPresenter.loadUserIndex(targetUid)
        } else {
            if (info.look) {
                mvpPresenter.loadUserIndex(targetUid)
                if (info.count <= 4) {
                    dialogManager.showTwoLineDialog("今天还能查看${info.count}位女士,\n请珍惜每段缘分",
                            "每天仅限${initInfo.vipLookCount}位", "开通会员", "我知道了") {
                        Navigator.openMemberCenter(this)
                    }
                }
            } else {
                dialogManager
                        .showTwoLineCancelDialog("今天查看机会已全部用完",
                                "每天仅限${initInfo.vipLookCount}位", "开通会员",
                                "我知道了", false, object : ConfirmDialog.ConfirmCallback2 {
                            override fun onOk() {
                                // open
                                Navigator.openMemberCenter(this@UserIndexActivity)
                                finish()
                            }

                            override fun onCancel() {
                                finish()
                            }
                        })
            }
        }
        checkInfo = info
    }

    override fun showRequestError(code: Int, msg: String?) {
        // Only the need-charge code offers the charge page; other codes just toast the message.
        if (code == Constants.ERROR_CODE_NEED_CHARGE) {
            dialogManager.showOkCancelDialog("余额不足，请先充值",
                    "充值", "退出", true,
                    object : ConfirmDialog.ConfirmCallback {
                        override fun onOk() {
                            openChargeFromRequest()
                        }
                    })
        } else {
            toast(msg)
        }
    }

    override fun showChatError(errorStr: String?) {
        toast(errorStr)
    }

    /**
     * Sends the audio chat request for the target to the presenter. Despite the name, it does not
     * reload checkInfo.
     */
    private fun refreshCheckInfo() {
        mvpPresenter.requestAudioChat2(targetUid)
    }

    override fun showWalletError(msg: String?) {
    }

    /**
     * Only the first dynamic's urls are shown. An empty list leaves the previous thumbnails in
     * place.
     */
    override fun showDynamicList(dynamicList: List<Dynamic>) {
        if (dynamicList.isNotEmpty()) {
            thumbnailAdapter.setNewData(dynamicList[0].urls)
        }
    }

    override fun showWalletInfo(info: WalletInfo) {
        walletInfo = info
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent) {
        mvpPresenter.loadWalletInfo()
    }

    private var photoAdapter = UserInfoPhotoAdapter()

    private var thumbnailAdapter = ThumbnailAdapter()

    /**
     * Rebuilt by bindUserInfo with a single entry made from the avatar, for the avatar preview.
     */
    private var headPhotos: ArrayList<Photo> = ArrayList()

    /**
     * Kept in step with photoAdapter's data so album taps index into the right photo.
     */
    private var albumPhotos: ArrayList<Photo> = ArrayList()

    /**
     * Binds every section from the cached userInfo and does nothing while it is null. Empty
     * optional fields show the same placeholder text. The album and avatar lists are rebuilt here,
     * so calling this again replaces the old lists rather than appending to them.
     */
    private fun bindUserInfo() {
        userInfo?.let {
            // With avatarStatus 3, an empty url is passed in place of the avatar and the blurred
            // background is not loaded; any other status loads both.
            if (it.avatarStatus == 3) {
                ImageLoader.loadAvatar(this, "",
                        iv_avatar, R.drawable.mine_default_avatar)
            } else {
                ImageLoader.loadAvatar(this, it.avatar,
                        iv_avatar, R.drawable.mine_default_avatar)
                ImageLoader.loadBlur(this, it.avatar, iv_blur)
            }
            tv_title.text = it.nick
            tv_nickname.text = it.nick
            iv_real.visibility = if (it.realPerson) View.VISIBLE else View.GONE
            iv_vip.visibility = if (it.isVip) View.VISIBLE else View.GONE
            // For example, age 25 with constellation C and occupation O renders as "25岁 C O", with
            // a single space between parts.
            tv_age.text = "${it.age}岁 ${it.constellation} ${it.occupation}"
            iv_online.visibility = if (it.isOnline) View.VISIBLE else View.GONE
            iv_liked.setImageResource(if (it.liked) R.drawable.icon_user_index_liked else R.drawable.icon_user_index_unlike)
            tv_location.text = it.city
            tv_distance.text = DistanceFormatUtil.formatDistance(it.distance)

            // Information section
            tv_height.text = if (it.height.isNullOrEmpty()) "未透露" else it.height
            tv_weight.text = if (it.weight.isNullOrEmpty()) "未透露" else it.weight
            tv_citys.text = if (it.permanentCity.isNullOrEmpty()) "未透露" else it.permanentCity

            // Date section
            tv_date_activity.text = if (it.datingType.isNullOrEmpty()) "未透露" else it.datingType
            tv_expectation.text = if (it.expect.isNullOrEmpty()) "未透露" else it.expect

            // Introduction
            tv_introduction.text = if (it.introduction.isNullOrEmpty()) "未透露" else it.introduction

            photoAdapter.setNewData(it.photos)

            // 设置微信访问
            if (it.wechat.isNullOrEmpty()) {
                tv_wechat_number.text = "未透露"
            } else {
                if (it.wechatPri) {
                    if (it.gender == 2) {
                        tv_wechat_number.text = it.wechat
                        tv_wechat_number.setTextIsSelectable(true)
                    } else if (it.gender == 1) {
                        myUserInfo = UserUtils.getUserInfo()
                        if (myUserInfo != null) {
                            if (myUserInfo!!.realPerson) {
                                tv_wechat_number.text = userInfo?.wechat
                                tv_wechat_number.setTextIsSelectable(true)
                            } else {
                                tv_wechat_number.text = "点击查看"
                                tv_wechat_number.setTextIsSelectable(false)
                            }
                        } else {
                            tv_wechat_number.text = "点击查看"
                            tv_wechat_number.setTextIsSelectable(false)
                        }
                    }
                } else {
                    // 显示点击查看
                    tv_wechat_number.text = "点击查看"
                    tv_wechat_number.setTextIsSelectable(false)
                }
                tv_wechat_number.setTextColor(Color.parseColor("#33F0F2"))
            }

            // The single avatar entry carries type "1" and the avatar's status, so the preview
            // receives the same status that decided the avatar rendering above.
            headPhotos.clear()
            val p = Photo()
            p.type = "1"
            p.url = it.avatar
            p.status = it.avatarStatus
            headPhotos.add(p)

            val photos = it.photos
            albumPhotos.clear()

            // A null or empty album shows the empty label and leaves albumPhotos empty, so album
            // taps are ignored.
            if (photos == null || photos.isEmpty()) {
                // 显示没有相册
                tv_empty_photos.visibility = View.VISIBLE
            } else {
                // 正常显示
                albumPhotos.addAll(photos)
                tv_empty_photos.visibility = View.GONE
            }
        }
    }

    /**
     * A positive duration means a call can start. Type 1 shows the viewer's per-minute price and
     * then starts the video call. Type 2 shows the price as charged to the other side. A duration
     * of 0 or less goes to showRechargeDialog with the same type, and other types with a positive
     * duration do nothing.
     */
    override fun showVideoChatInfo(price: AvChatInfo, videoType: Int) {
        if (price.duration > 0) {
            // 可以播放
            when (videoType) {
                1 -> {
                    // 视频聊天
                    dialogManager.showChatStartDialog(getString(R.string.title_video_chat),
                            "${price.price}金币/分钟",
                            getString(R.string.start_video_chat)) {
                        startVideoChatFromPopup(price)
                    }
                }
                2 -> {
                    // 视频邀请
                    dialogManager
                            .showChatStartDialog(getString(R.string.title_video_chat),
                                    "向对方收取${price.price}金币/分钟",
                                    getString(R.string.start_video_chat)) {
                                startVideoChatFromDialog(price)
                            }
                }
            }
        } else {
            showRechargeDialog(videoType)
        }
    }

    /**
     * Type 1 offers the viewer the charge page. Type 2 says the other side lacks coins and offers
     * to send a video invite instead. Other types show nothing.
     */
    private fun showRechargeDialog(videoType: Int) {
        when (videoType) {
            1 -> {
                // 视频聊天
                dialogManager.showOkCancelDialog("余额不足，请先充值",
                        "充值", "退出", true,
                        object : ConfirmDialog.ConfirmCallback {
                            override fun onOk() {
                                openChargeFromVideo()
                            }
                        })
            }
            2 -> {
                // 视频邀请
                dialogManager.showOkCancelDialog("对方可用金币不足，发起视频邀请让对方主动联系？",
                        "发起邀请", "退出", true,
                        object : ConfirmDialog.ConfirmCallback {
                            override fun onOk() {
                                sendVideoInvite()
                            }
                        })
            }
        }
    }

    /**
     * A duration of 0 or less means the viewer cannot pay for any time, so only the recharge
     * prompt appears. Otherwise the audio call starts with the returned duration.
     */
    override fun showAudioChatInfo(price: AvChatInfo) {
        if (price.duration <= 0) {
            dialogManager.showOkCancelDialog("余额不足，请先充值",
                    "充值", "退出", true,
                    object : ConfirmDialog.ConfirmCallback {
                        override fun onOk() {
                            openChargeFromCall()
                        }
                    })
        } else {
            AVChatActivity.startCallWithDuration(this,
                    targetUid.toString(), price.duration, AVChatType.AUDIO)
        }
    }

    /**
     * Only the need-charge code goes to the type-specific recharge dialog; other codes toast.
     */
    override fun showVideoChatError(code: Int, msg: String?, videoType: Int) {
        if (code == Constants.ERROR_CODE_NEED_CHARGE) {
            // open recharge
            showRechargeDialog(videoType)
        } else {
            toast(msg)
        }
    }

    override fun showPayError(code: Int, msg: String?) {
        // Closes any open dialog first so the recharge prompt does not stack on an open pay
        // dialog.
        dialogManager.dismissDialog()
        if (code == Constants.ERROR_CODE_NEED_CHARGE) {

            // show recharge
            dialogManager.showOkCancelDialog("余额不足，请先充值",
                    "充值", "退出", true,
                    object : ConfirmDialog.ConfirmCallback {
                        override fun onOk() {
                            openChargeFromVideo()
                        }
                    })
        } else {
            toast(msg)
        }
    }

    /**
     * Starts a video call limited to the duration returned with the price info.
     * startVideoChatFromDialog below does the same for the invite path.
     */
    private fun startVideoChatFromPopup(price: AvChatInfo) {
        AVChatActivity.startCallWithDuration(this,
                targetUid.toString(), price.duration, AVChatType.VIDEO)
    }

    private fun startVideoChatFromDialog(info: AvChatInfo) {
        AVChatActivity.startCallWithDuration(this,
                targetUid.toString(), info.duration, AVChatType.VIDEO)
    }

    private fun openChargeFromVideo() {
        ChargeActivity.start(this)
    }

    private fun openChargeFromCall() {
        ChargeActivity.start(this)
    }

    /**
     * Treats the string as the unlocked contact: it is shown in the WeChat field, and wechatPri is
     * set so later checkWechatUnlock calls pass. It then shows a tip dialog and reloads the
     * wallet. The city stat compares the two users' cities, and two null cities count as the same
     * city.
     */
    override fun showCallError(string: String) {
        tv_wechat_number.text = string
        tv_wechat_number.setTextIsSelectable(true)
        // updated
        userInfo?.wechatPri = true
        dialogManager.dismissDialog()
        dialogManager.showTipDialog(string, "我知道了", null)
        // change wechat show
        mvpPresenter.loadWalletInfo()
        if (myUserInfo?.city == userInfo?.city) {
            StatUtil.onEvent("unlock_samecity", "成功解锁沟通权限_同城")
        } else {
            StatUtil.onEvent("unlock_differentcity", "成功解锁沟通权限_非同城")
        }
    }

    /**
     * Same update as showCallError, but it opens the P2P chat instead of showing a tip, which is
     * how a gender 1 chat tap ends up in the chat after paying.
     */
    override fun showWechatUrl(weChatUrl: String) {
        tv_wechat_number.text = weChatUrl
        tv_wechat_number.setTextIsSelectable(true)
        // updated
        userInfo?.wechatPri = true
        dialogManager.dismissDialog()
        // change wechat show
        mvpPresenter.loadWalletInfo()

        // open p2p chat
        openP2PChat()
        if (myUserInfo?.city == userInfo?.city) {
            StatUtil.onEvent("unlock_samecity", "成功解锁沟通权限_同城")
        } else {
            StatUtil.onEvent("unlock_differentcity", "成功解锁沟通权限_非同城")
        }
    }

    private fun openChargeFromRequest() {
        ChargeActivity.start(this)
    }

    /**
     * Sends the invite through the IM manager, then opens the chat so the viewer sees the
     * conversation.
     */
    private fun sendVideoInvite() {
        IMNetEaseManager.get().sendVideoInviteMessage(targetUid.toString())
        openP2PChat()
    }

    private fun sendAudioInvite() {
        IMNetEaseManager.get().sendAudioInviteMessage(targetUid.toString())
        openP2PChat()
    }

    /**
     * Returns true only when the contact is already unlocked. With no checkInfo yet, it starts
     * loadCheckInfo and returns false with no dialog, so the user has to tap again. Otherwise it
     * picks a dialog: a VIP with free unlocks left gets the free-unlock dialog, a VIP with none
     * gets a paid dialog at weChatPrice, and a non-VIP gets the chat payment dialog. The dialogs
     * act later, so this branch always returns false.
     */
    private fun checkWechatUnlock(which: Int): Boolean {
        if (userInfo == null) {
            return false
        }
        var canOpen: Boolean = false
        if (userInfo!!.wechatPri) {
            canOpen = true
        } else {
            if (checkInfo == null) {
                loadCheckInfo()
                return false
            }
            // 判断状态并提示
            if (checkInfo!!.vip) {
                if (checkInfo!!.vipUnLockCount > 0) {
                    // vip and unlock count > 0
                    showVipUnlockDialog(which, userInfo!!.getUid(), checkInfo!!.vipUnLockCount)
                } else {
                    // vip and unlock count = 0
                    showVipPaymentDialog(which, userInfo!!.uid, initInfo.weChatPrice)
                }
            } else {
                // not vip
                showChatPaymentDialog(which, userInfo!!.uid, initInfo.weChatPrice)
            }
            // 0 is logged as the WeChat tap, 1 as the chat tap and 2 as the call tap, each also
            // logging the shared payment-popup event.
            when (which) {
                0 -> {
                    // 查看微信号
                    StatUtil.onEvent("otherprofile_WeChat_Cpopup", "他人资料页_点击查看微信号_沟通付费弹窗")
                    StatUtil.onEvent("Cpopup", "沟通付费弹窗")
                }
                1 -> {
                    // 私聊
                    StatUtil.onEvent("otherprofile_chat_popup", "他人资料页_点击私聊_沟通付费弹窗")
                    StatUtil.onEvent("Cpopup", "沟通付费弹窗")
                }
                2 -> {
                    // 连麦
                    StatUtil.onEvent("otherprofile_call_popup", "他人资料页_点击连麦_沟通付费弹窗")
                    StatUtil.onEvent("Cpopup", "沟通付费弹窗")
                }
            }
        }
        return canOpen
    }

    /**
     * count is the number of free unlocks left today. Confirming goes to onAudioUnlockChoice,
     * which passes false to the presenter.
     */
    private fun showVipUnlockDialog(which: Int, uid: Long, count: Int) {
        ConfirmDialog(this)
                .showTwoLineDialog("使用1次会员免费解锁机会？",
                        "今日剩余${count}次", "使用一次机会",
                        "取消") { onAudioUnlockChoice(which, uid) }
    }

    /**
     * Calls VipModel directly, bypassing the presenter, so showCheckInfo and its dialogs do not
     * run. A failure is ignored and checkInfo keeps its previous value.
     */
    private fun loadCheckInfo() {
        VipModel().getCheckInfo(targetUid, object : HttpCallback<CheckInfo>() {
            override fun onSuccess(success: CheckInfo) {
                checkInfo = success
            }

            override fun onFail(errno: Int, error: String?) {

            }
        })
    }

    /**
     * Confirming goes to onVipUnlockChoice, which passes true to the presenter without the wallet
     * balance check that payChatChoice makes.
     */
    private fun showVipPaymentDialog(which: Int, uid: Long, price: Double) {
        ConfirmDialog(this)
                .showTwoLineDialog("今天的会员免费机会已用完\n需解锁后操作", "", "支付${price}金币",
                        "取消") { onVipUnlockChoice(which, uid) }
    }
}

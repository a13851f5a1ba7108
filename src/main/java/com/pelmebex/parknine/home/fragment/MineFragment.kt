/*
 * Shows the signed-in user's own profile page: avatar and profile details, a draggable photo grid,
 * thumbnails of the latest dynamic, and entry points to wallet, verification, settings and sharing
 * screens. The fragment asks MinePresenter to load or upload data. The presenter answers through
 * the HomeView callbacks, which store userInfo, refill the two adapters and close any progress
 * dialog opened before the request. Most visibility and navigation choices depend on userInfo's
 * gender and realPerson values, and on initInfo, which initiate reads from DemoCache. Uploading
 * several photos sends one upload per file, collects the returned URLs until pendingPhotoCount is
 * reached, then submits them together. EventBus events trigger reloads; initiate registers the
 * subscriber and onDestroy unregisters it.
 */
package com.pelmebex.parknine.home.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.pelmebex.parknine.Navigator
import com.pelmebex.parknine.R
import com.pelmebex.parknine.avchat.VideoSettingActivity
import com.pelmebex.parknine.base.SelectPhotoFragment
import com.pelmebex.parknine.common.permission.PermissionHelper
import com.pelmebex.parknine.dynamic.DynamicActivity
import com.pelmebex.parknine.dynamic.adapter.ThumbnailAdapter
import com.pelmebex.parknine.dynamic.bean.DeleteDynamicEvent
import com.pelmebex.parknine.dynamic.bean.ReleaseDynamicEvent
import com.pelmebex.parknine.home.presenter.MinePresenter
import com.pelmebex.parknine.home.view.HomeView
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.parknine.picker.MyEvaluateDialog
import com.pelmebex.parknine.real.activity.FemaleRealActivity
import com.pelmebex.parknine.real.activity.MaleRealActivity
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity
import com.pelmebex.parknine.ui.setting.SettingsActivity
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity
import com.pelmebex.parknine.ui.widget.ClipboardHelper
import com.pelmebex.parknine.ui.widget.DialogButton
import com.pelmebex.parknine.user.LikedListActivity
import com.pelmebex.parknine.user.SetPhotoActivity
import com.pelmebex.parknine.user.UserInfoUpdateActivity
import com.pelmebex.parknine.user.adapter.MinePhotoAdapter
import com.pelmebex.parknine.user.photo.AlbumCallback
import com.pelmebex.parknine.wallet.CashInActivity
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.UriProvider
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.auth.event.LoginEvent
import com.pelmebex.xchat_android_core.dynamic.Dynamic
import com.pelmebex.xchat_android_core.initial.bean.InitInfo
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_core.user.event.PhotosUpdateEvent
import com.pelmebex.xchat_android_core.user.event.UserInfoUpdateEvent
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements HomeView so the bound MinePresenter can push results back, and View.OnClickListener
 * so the single onClick can route every entry tap by view id.
 */
@BindPresenter(MinePresenter::class)
class MineFragment : SelectPhotoFragment<HomeView, MinePresenter>(), HomeView, View.OnClickListener {
    /**
     * Stays null until the first showUserInfo call, and every handler that reads it through let
     * does nothing until then.
     */
    private var userInfo: UserInfo? = null
    /**
     * Set in initiate. refreshUserInfoViews reads it only for a gender-2 user who is not
     * realPerson; reading it before initiate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initInfo: InitInfo
    private val photoAdapter = MinePhotoAdapter()
    private val thumbnailAdapter = ThumbnailAdapter()
    /**
     * Caps the photo grid. With 5 photos already shown, the album picker is asked for at most 8 -
     * 5 = 3 more.
     */
    private val maxPhotoCount = 8
    /**
     * Holds the URLs returned by the per-photo uploads of one batch until all pendingPhotoCount of
     * them have arrived.
     */
    private val selectedPhotoUrls: MutableList<String> = ArrayList()
    /**
     * The same code is passed with each of the three permission requests below.
     */
    private val requestCode = 101
    /**
     * Users with realPerson set go straight to SetPhotoActivity. Others get a confirm dialog whose
     * positive action opens FemaleRealActivity.
     */
    private fun handleSetPhotoClick() {
        userInfo?.let {
            if (it.realPerson) {
                SetPhotoActivity.launch(mContext)
            } else {
                dialogManager.showOkCancelDialog("需完成Real真人认证后操作", "开始认证", "下次再说", true) {
                    FemaleRealActivity.start(mContext)
                }
            }
        }
    }
    /**
     * Reloads the profile each time the host shows this fragment again after hiding it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mvpPresenter.loadUserInfo()
        }
    }
    /**
     * Copies userInfo into every header view and into the photo adapter. It changes nothing while
     * userInfo is null, but it still dismisses the dialog.
     */
    private fun refreshUserInfoViews() {
        this.userInfo?.let {
            ImageLoader.load(mContext, it.avatar, iv_avatar, R.drawable.default_avatar)
            // Only the exact status value 3 shows tv_avatar_status; any other value hides it.
            if (it.avatarStatus == 3) {
                tv_avatar_status.visibility = View.VISIBLE
            } else {
                tv_avatar_status.visibility = View.GONE
            }
            tv_nickname.text = it.nick
            // Concatenates the fields directly. For example, age 25, constellation "Leo" and
            // occupation "Designer" give "25岁 Leo Designer".
            tv_age.text = it.age.toString() + "岁 " + it.constellation + " " + it.occupation
            photoAdapter.setNewData(it.photos)
            iv_real.visibility = if (it.realPerson) View.VISIBLE else View.GONE
            iv_vip.visibility = if (it.isVip) View.VISIBLE else View.GONE
            tv_empty.visibility = if (it.photos == null || it.photos.isEmpty()) View.VISIBLE else View.GONE
            tv_set_photo.visibility = if (it.gender == 2) View.VISIBLE else View.GONE
            // tv_click2get and tv_invite_code are mutually exclusive: with an empty shareCode the
            // button shows, otherwise the code shows.
            tv_click2get.visibility = if (TextUtils.isEmpty(it.shareCode)) View.VISIBLE else View.GONE
            tv_invite_code.text = it.shareCode
            tv_invite_code.visibility = if (TextUtils.isEmpty(it.shareCode)) View.GONE else View.VISIBLE
            // Three cases. Verified users see the verified label in grey. Unverified gender-2
            // users see a highlighted reward text when the init switch is on; for example,
            // realReward 50 gives "送50钻石". Everyone else sees the grey "30秒完成" label.
            if (it.realPerson) {
                tv_real_service.text = "已认证"
                tv_real_service.setTextColor(Color.parseColor("#7A767C"))
            } else if (it.gender == 2) {
                if (initInfo.isRealRewardSwitch) {
                    tv_real_service.text = "送" + initInfo.realReward + "钻石"
                    tv_real_service.setTextColor(Color.parseColor("#FDB420"))
                } else {
                    tv_real_service.text = "30秒完成"
                    tv_real_service.setTextColor(Color.parseColor("#7A767C"))
                }
            } else {
                tv_real_service.text = "30秒完成"
                tv_real_service.setTextColor(Color.parseColor("#7A767C"))
            }
            tv_vip_center.visibility = if (it.gender == 1) View.VISIBLE else View.GONE
            fl_video_setting.visibility = if (it.gender == 2) View.VISIBLE else View.GONE
        }
        // Runs outside the let, so a progress dialog opened before loadUserInfo is closed even
        // when userInfo is null.
        dialogManager.dismissDialog()
    }
    /**
     * Offers camera or album as popup options. For a realPerson user, a confirmation dialog comes
     * first and the popup opens only after confirming. Nothing opens while userInfo is null.
     */
    private fun showAvatarChooser() {
        val takePhoto = DialogButton("拍照上传") { takePhotoWithCamera() }
        val chooseFromAlbum = DialogButton("本地相册") { pickSinglePhotoFromAlbum() }
        val options = ArrayList<DialogButton>()
        options.add(takePhoto)
        options.add(chooseFromAlbum)
        userInfo?.let {
            if (it.realPerson) {
                dialogManager.showOkCancelWithTitleDialog("确认替换头像？", "请使用真人头像相片，否则您将\n失去真人认证", "替换", "取消") {
                    dialogManager.showCommonPopupDialog(options, "取消", false)
                }
            } else {
                dialogManager.showCommonPopupDialog(options, "取消", false)
            }
        }
    }
    private fun pickPhotosFromAlbum() {
        // Checks the adapter's current count, not userInfo.photos, so photos added or removed
        // locally are counted.
        if (photoAdapter.data.size >= maxPhotoCount) {
            toast("最多只能上传" + maxPhotoCount + "张相片")
            return
        }
        // All three permissions must already be granted. If any one is missing, the code requests
        // all three and no picker opens on this tap.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Passes the remaining free slots as the selection limit, so the grid cannot exceed
            // maxPhotoCount through this path.
            selectFromAlbum(maxPhotoCount - photoAdapter.data.size, object : AlbumCallback {
                override fun onSelected(list: List<String>?) {
                    if (list != null && list.size > 0) {
                        // Must be set and the collector cleared before any upload starts, because
                        // showNickname compares the collected count against pendingPhotoCount as
                        // each result arrives.
                        pendingPhotoCount = list.size
                        selectedPhotoUrls.clear()
                        dialogManager.showProgressDialogWithMessage(mContext, "正在上传请稍候...")
                        for (path in list) {
                            // Starts one upload per selected path. Each returned URL comes back
                            // through showNickname, in whatever order the uploads finish.
                            mvpPresenter.uploadCover(path)
                        }
                    }
                }
            })
        } else {
            PermissionHelper.requestPermissions(activity, getString(R.string.ask_again), requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        }
    }
    /**
     * Replaces the avatar with the first picked image. Unlike the camera path, it needs only the
     * two storage permissions.
     */
    private fun pickSinglePhotoFromAlbum() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            selectFromAlbum(object : AlbumCallback {
                override fun onSelected(list: List<String>?) {
                    if (list != null && list.size > 0) {
                        dialogManager.showProgressDialogWithMessage(mContext, "正在上传请稍候...")
                        mvpPresenter.uploadAvatar(list[0])
                    }
                }
            })
        } else {
            PermissionHelper.requestPermissions(activity, getString(R.string.ask_again), requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
    /**
     * Same upload flow as pickSinglePhotoFromAlbum, but the image comes from the camera, so camera
     * permission is also required.
     */
    private fun takePhotoWithCamera() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openCamera(object : AlbumCallback {
                override fun onSelected(list: List<String>?) {
                    if (list != null && list.size > 0) {
                        dialogManager.showProgressDialogWithMessage(mContext, "正在上传请稍候...")
                        mvpPresenter.uploadAvatar(list[0])
                    }
                }
            })
        } else {
            PermissionHelper.requestPermissions(activity, getString(R.string.ask_again), requestCode, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
    /**
     * Shows the new invite code and stores it in UserUtils, so a later tv_share tap skips the
     * request and builds the share URL directly. The share page opens here only when isFollowed is
     * true and the code is non-empty.
     */
    override fun setFollowed(shareCode: String?, isFollowed: Boolean) {
        tv_invite_code.text = shareCode
        tv_invite_code.visibility = View.VISIBLE
        tv_click2get.visibility = View.GONE
        UserUtils.setShareCode(shareCode)
        if (isFollowed && !TextUtils.isEmpty(shareCode)) {
            val url = UriProvider.JAVA_WEB_URL + "9park/modules/share/index.html?gender=" + UserUtils.getGender() + "&invitationCode=" + shareCode
            CommonWebViewActivity.start(mContext, url)
        }
    }
    /**
     * Replaces the grid contents and toggles the empty hint for null or empty lists, then closes
     * the progress dialog.
     */
    override fun showPhotos(photos: List<Photo>?) {
        photoAdapter.setNewData(photos)
        tv_empty.visibility = if (photos == null || photos.isEmpty()) View.VISIBLE else View.GONE
        dialogManager.dismissDialog()
    }
    override fun showEmpty() {
        dialogManager.dismissDialog()
    }
    override fun showGreeting(msg: String?) {
        dialogManager.dismissDialog()
        toast(msg)
    }
    /**
     * The single place userInfo is assigned. Each call redraws the whole header.
     */
    override fun showUserInfo(info: UserInfo) {
        userInfo = info
        refreshUserInfoViews()
    }
    /**
     * Drops any URLs collected for the current batch and shows the message. A batch started
     * afterwards begins from an empty collector.
     */
    override fun showCity(msg: String?) {
        selectedPhotoUrls.clear()
        dialogManager.dismissDialog()
        toast(msg)
    }
    /**
     * The url argument is ignored; the photo list is simply reloaded from the presenter.
     */
    override fun showOccupation(url: String) {
        mvpPresenter.loadPhotos()
    }
    /**
     * Number of uploads in the current batch. Its value is zero until the first multi-photo
     * selection.
     */
    private var pendingPhotoCount = 0
    /**
     * Submits only when the count matches exactly. For example, with 3 photos picked, the third
     * URL triggers a single uploadPhotos2 call with "a,b,c". Further URLs push the size past 3 and
     * do not trigger again.
     */
    override fun showNickname(url: String) {
        selectedPhotoUrls.add(url)
        if (selectedPhotoUrls.size == pendingPhotoCount) {
            val joinedUrls = DistanceFormatUtil.join(selectedPhotoUrls, ",")
            mvpPresenter.uploadPhotos2(joinedUrls, "2")
        }
    }
    override fun showAvatar(url: String?) {
        toast(url)
        dialogManager.dismissDialog()
    }
    /**
     * Shows the new avatar at once from the returned URL, then reloads userInfo so the rest of the
     * header matches.
     */
    override fun showDistance(url: String) {
        ImageLoader.load(mContext, url, iv_avatar, R.drawable.default_avatar)
        mvpPresenter.loadUserInfo()
        dialogManager.dismissDialog()
    }
    /**
     * Only the first dynamic's image URLs reach the thumbnail strip. An empty list clears it by
     * passing null.
     */
    override fun showDynamics(data: List<Dynamic>) {
        if (data.isNotEmpty()) {
            thumbnailAdapter.setNewData(data[0].urls)
        } else {
            thumbnailAdapter.setNewData(null)
        }
    }
    /**
     * Registers with EventBus before any view setup, matching the unregister in onDestroy.
     */
    override fun initiate() {
        EventBus.getDefault().register(this)
        // Four columns. Vertical scrolling is turned off so the grid does not scroll on its own
        // inside the page.
        val photoLayoutManager: GridLayoutManager = object : GridLayoutManager(mContext, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Preload the two service accounts that the tv_service entry opens a chat with
        UserModel.get().getUserInfo(60077342, false).subscribe()
        UserModel.get().getUserInfo(60000194, false).subscribe()
        // The drag callback reorders the adapter's data list in place, and ItemTouchHelper starts
        // the drag from the rl_item view of each cell.
        val dragCallback = ItemDragAndSwipeCallback(photoAdapter)
        val touchHelper = ItemTouchHelper(dragCallback)
        touchHelper.attachToRecyclerView(rv_photos)
        photoAdapter.enableDragItem(touchHelper, R.id.rl_item, true)
        photoAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}
            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {}
            // Runs after the drop, when photoAdapter.data already has the new order. It sends
            // every pid in display order; for example, photos with pids 5, 9 and 2 dragged to the
            // order 9, 5, 2 send [9, 5, 2].
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val data = photoAdapter.data
                if (data.size > 0) {
                    dialogManager.showProgressDialog(mContext)
                    val pids = IntArray(data.size)
                    var index = 0
                    for (item in data) {
                        pids[index++] = item?.pid!!
                    }
                    mvpPresenter.setPhotosOrder2(pids)
                }
            }
        })
        // A child tap asks for confirmation first, then deletes by the pid at the tapped position.
        // The result comes back through showPhotoCount.
        photoAdapter.setOnItemChildClickListener { _, _, position ->
            dialogManager.showConfirmDialog("删除该照片？", "删除", "取消", true) {
                dialogManager.showProgressDialog(mContext)
                mvpPresenter.deletePhoto2(photoAdapter.data[position].pid)
            }
        }
        rv_photos.adapter = photoAdapter
        rv_photos.layoutManager = photoLayoutManager
        rv_dynamic.adapter = thumbnailAdapter
        rv_dynamic.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Read here, before loadUserInfo is called at the end of this method, so
        // refreshUserInfoViews finds initInfo assigned.
        initInfo = DemoCache.readInitInfo()
        tv_share.visibility = if (initInfo.isInviteRewardSwitch) View.VISIBLE else View.GONE
        tv_modify_info.setOnClickListener(this)
        tv_add_photo.setOnClickListener(this)
        iv_avatar.setOnClickListener(this)
        tv_set_photo.setOnClickListener(this)
        tv_wallet.setOnClickListener(this)
        tv_appraises.setOnClickListener(this)
        tv_liked.setOnClickListener(this)
        tv_click2get.setOnClickListener(this)
        tv_service.setOnClickListener(this)
        tv_settings.setOnClickListener(this)
        tv_authentic.setOnClickListener(this)
        tv_invite_code.setOnClickListener(this)
        tv_share.setOnClickListener(this)
        tv_vip_center.setOnClickListener(this)
        fl_dynamic.setOnClickListener(this)
        tv_video_setting.setOnClickListener(this)
        // Initial loads. Their results arrive through showUserInfo and showDynamics.
        mvpPresenter.loadUserInfo()
        mvpPresenter.loadDynamicList()
    }
    /**
     * Removes every photo whose pid matches. It walks backwards so removeAt does not shift indices
     * that are still to be visited, and it notifies each removal separately so the grid animates
     * it.
     */
    override fun showPhotoCount(pid: Int) {
        val data: MutableList<Photo?> = photoAdapter.data
        for (i in data.size - 1 downTo 0) {
            val photo = data[i]
            if (photo != null) {
                if (pid == photo.pid) {
                    data.removeAt(i)
                    photoAdapter.notifyItemRemoved(i)
                }
            }
        }
        // Recomputes the empty hint from the adapter after removal, then reloads userInfo so the
        // header matches the server.
        tv_empty.visibility = if (data.size > 0) View.GONE else View.VISIBLE
        mvpPresenter.loadUserInfo()
        dialogManager.dismissDialog()
    }
    override fun showBio(msg: String?) {
        toast(msg)
        dialogManager.dismissDialog()
    }
    /**
     * Routes taps by view id. Branches that depend on userInfo do nothing until it has loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_dynamic -> DynamicActivity.start(mContext, UserUtils.getUserUid())
            // Gender 2 opens FemaleRealActivity with the current verification flag, and gender 1
            // opens MaleRealActivity. Any other value does nothing.
            R.id.tv_authentic -> {
                userInfo?.let {
                    if (it.gender == 2) {
                        FemaleRealActivity.startWithStatus(mContext, it.realPerson)
                    } else if (it.gender == 1) {
                        MaleRealActivity.start(mContext, it.realPerson)
                    }
                }
            }
            R.id.tv_set_photo -> handleSetPhotoClick()
            R.id.tv_add_photo -> pickPhotosFromAlbum()
            R.id.tv_modify_info -> UserInfoUpdateActivity.start(mContext)
            R.id.iv_avatar -> showAvatarChooser()
            // Gender decides between CashInActivity (2) and ChargeActivity (1). Other values open
            // nothing.
            R.id.tv_wallet -> {
                userInfo?.let {
                    if (it.gender == 2) {
                        CashInActivity.launch(mContext)
                    } else if (it.gender == 1) {
                        ChargeActivity.start(mContext)
                    }
                }
            }
            // Passes false, so setFollowed only displays and stores the code without opening the
            // share page.
            R.id.tv_click2get -> mvpPresenter.requestInviteCode2(false)
            R.id.tv_invite_code -> {
                // Copies whatever text tv_invite_code currently shows, which is the code set by
                // refreshUserInfoViews or setFollowed.
                val code = ClipboardHelper(mContext, tv_invite_code.text)
                code.copyToClipboard()
            }
            // Without a stored share code, it first requests one with true, so that setFollowed
            // opens the share page afterwards. With a code, it builds the same share URL that
            // setFollowed uses.
            R.id.tv_share -> {
                if (TextUtils.isEmpty(UserUtils.getShareCode())) {
                    mvpPresenter.requestInviteCode2(true)
                } else {
                    val url = UriProvider.JAVA_WEB_URL + "9park/modules/share/index.html?gender=" + UserUtils.getGender() + "&invitationCode=" + UserUtils.getShareCode()
                    CommonWebViewActivity.start(mContext, url)
                }
            }
            R.id.tv_settings -> SettingsActivity.launch(mContext)
            R.id.tv_liked -> LikedListActivity.launch(mContext)
            R.id.tv_appraises -> {
                val dialog = MyEvaluateDialog(mContext)
                dialog.show()
            }
            // Gender 1 chats with one preloaded account; any other gender chats with the other.
            R.id.tv_service -> NimP2PMessageActivity.start(mContext, if (UserUtils.getGender() == 1) "60077342" else "60000194")
            R.id.tv_video_setting -> VideoSettingActivity.start(mContext)
            R.id.tv_vip_center -> {
                Navigator.openMemberCenter(mContext)
            }
        }
    }
    /**
     * Unregisters before super.onDestroy so no event is delivered to a destroyed fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * All subscribers run on the main thread, so they can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
        mvpPresenter.loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        mvpPresenter.loadUserInfo()
        mvpPresenter.loadDynamicList()
        // After a login, the page reloads both data sets and scrolls back to the top.
        layout_mine.scrollTo(0, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseDynamicEvent(event: ReleaseDynamicEvent) {
        mvpPresenter.loadDynamicList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteDynamicEvent(event: DeleteDynamicEvent) {
        mvpPresenter.loadDynamicList()
    }

    /**
     * Uses the event's list directly when it has photos; an empty list causes a reload from the
     * presenter instead. userInfo is reloaded in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotosUpdateEvent(event: PhotosUpdateEvent) {
        if (!event.photoList.isEmpty()) {
            photoAdapter.setNewData(event.photoList)
        } else {
            mvpPresenter.loadPhotos()
        }
        mvpPresenter.loadUserInfo()
    }

    /**
     * Reloads the profile on every resume, so edits made in launched activities show up when
     * returning here.
     */
    override fun onResume() {
        super.onResume()
        mvpPresenter.loadUserInfo()
    }

    /**
     * Shows the message only. It does not close any open progress dialog.
     */
    override fun showError(msg: String?) {
        toast(msg)
    }

    override fun showTag(msg: String?) {
        toast(msg)
        dialogManager.dismissDialog()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Static entry points for Java callers. Each repeats an action of the fragment on the instance
     * passed in: opening verification, showing the popup options, or deleting the photo at an
     * adapter position.
     */
    companion object {
        @JvmStatic fun invokeOpenFemaleReal(f: MineFragment) = FemaleRealActivity.start(f.mContext)
        @JvmStatic fun invokeShowButtonItemsDialog(f: MineFragment, l: List<DialogButton>) = f.dialogManager.showCommonPopupDialog(l, "取消", false)
        /**
         * The index must be a valid position in photoAdapter.data, and the progress dialog opened
         * here is closed by showPhotoCount.
         */
        @JvmStatic fun invokeDeletePhoto(f: MineFragment, p: Int) {
            f.dialogManager.showProgressDialog(f.mContext)
            f.mvpPresenter.deletePhoto2(f.photoAdapter.data[p].pid)
        }
    }
}

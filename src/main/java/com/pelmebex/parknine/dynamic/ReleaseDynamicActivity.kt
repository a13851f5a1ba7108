/*
 * Composes and publishes a post made of uploaded pictures and text. Picking pictures checks
 * permissions, opens the album and uploads each chosen path through the presenter; onUploadSuccess
 * counts the callbacks and fills the grid with the returned URLs once the whole batch is in. The
 * release button needs at least one picture and then a gender-based gate: gender 1 must be VIP or
 * pay gold through a dialog, and gender 2 must be real-person verified. Submitting joins the URLs,
 * tidies the text and needs a location fix. The submitting flag blocks repeat taps until an error
 * clears it.
 */
package com.pelmebex.parknine.dynamic

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.SelectPhotoActivity
import com.pelmebex.parknine.common.permission.PermissionHelper
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog
import com.pelmebex.parknine.dynamic.adapter.DynamicPictureAdapter
import com.pelmebex.parknine.dynamic.bean.ReleaseDynamicEvent
import com.pelmebex.parknine.dynamic.presenter.DynamicPresenter
import com.pelmebex.parknine.dynamic.view.DynamicView
import com.pelmebex.parknine.real.activity.FemaleRealActivity
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity
import com.pelmebex.parknine.user.photo.AlbumCallback
import com.pelmebex.parknine.utils.LocationHelper
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.pay.PayModel
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo
import com.pelmebex.xchat_android_core.statistic.StatUtil
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil
import org.greenrobot.eventbus.EventBus

/**
 * class describe：发布动态
 */
@BindPresenter(DynamicPresenter::class)
class ReleaseDynamicActivity : SelectPhotoActivity<DynamicView, DynamicPresenter>(), View.OnClickListener, DynamicView {

    /**
     * Per-post gold price, read in onCreate; it is shown in the tip and the pay dialog and
     * compared against the wallet's gold.
     */
    private var goldPrice: Double = 0.0

    /**
     * Size of the current upload batch; the batch counts as done when uploadedCount reaches this
     * value.
     */
    private var pictureTotal: Int = 0
    private var uploadedCount: Int = 0
    private val pictureAdapter = DynamicPictureAdapter()
    /**
     * Holds server URLs, not local paths, in grid order; it feeds the joined photo string sent on
     * publish.
     */
    private val selectedPictures = mutableListOf<String>()
    /**
     * Maps each local path to its uploaded URL; mutableMapOf keeps insertion order, so URLs are
     * later appended in selection order, and a duplicate path collapses into one key.
     */
    private val uploadedUrls = mutableMapOf<String, String>()

    /**
     * Set while a publish is pending; cleared by showReleaseError or a missing location, but left
     * set after success because the screen finishes.
     */
    private var submitting = false

    /**
     * A null or empty selection is ignored; otherwise the batch state is reset, a wait dialog is
     * shown and one upload is started per path.
     */
    private val albumCallback = object : AlbumCallback {
        override fun onSelected(photoList: MutableList<String>?) {
            if (null != photoList && photoList.size > 0) {

                // Drops entries left from an earlier batch so they are not appended again when
                // this batch completes.
                uploadedUrls.clear()
                pictureTotal = photoList.size
                uploadedCount = 0
                dialogManager.showWaitDialog(this@ReleaseDynamicActivity, "正在上传请稍候...")

                photoList.forEach {
                    // The empty placeholder fixes this path's position in the map before its
                    // upload returns.
                    uploadedUrls.put(it, "")
                    mvpPresenter.uploadFile2(it)
                }
            }
        }
    }

    private fun pickPictures() {
        // All three permissions must be granted; if any is missing, all three are requested with
        // request code 101 and no picker opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this, getString(R.string.ask_again), 101, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        } else {
            // The picker limit is what remains of nine, e.g. with 3 pictures already present, up
            // to 6 more can be picked.
            selectFromAlbum(9 - selectedPictures.size, albumCallback)
        }
    }

    /**
     * Gender 1 passes only as VIP and otherwise gets the pay dialog; gender 2 passes only when
     * real-person verified and otherwise gets a verification prompt; a null user or any other
     * gender returns false with no dialog.
     */
    private fun canPublish(): Boolean {
        val userInfo = UserUtils.getUserInfo()
        if (null != userInfo) {
            if (userInfo.gender == 1) {
                if (!userInfo.isVip) {
                    showPayDialog()
                }
                return userInfo.isVip
            } else if (userInfo.gender == 2) {
                if (!userInfo.realPerson) {
                    dialogManager.showConfirmDialog("需完成Real真人认证后操作", "开始认证", "下次再说",
                            true, { openRealVerification() })
                }
                return userInfo.realPerson
            }
        }
        return false
    }

    private fun openRealVerification() {
        FemaleRealActivity.start(this)
    }

    /**
     * Leaves at once only when there are no pictures and the text is empty; otherwise the exit
     * must be confirmed.
     */
    override fun onBackPressed() {
        if (selectedPictures.isEmpty()
                && findViewById<EditText>(R.id.et_content).text.toString().isEmpty()) {
            super.onBackPressed()
        } else {
            dialogManager.showExitConfirmDialog("退出发布？\n已编辑内容将不保留", "退出", "取消",
                    true, { superOnBackPressed() })
        }
    }

    /**
     * Wrapper so the confirm lambda can reach the superclass back handling.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    private fun finishActivity() {
        finish()
    }

    private fun submitDynamic() {
        // The flag is cleared when nothing is sent or the publish fails, so only taps during a
        // pending publish do nothing.
        if (submitting) return
        submitting = true
        val photos = DistanceFormatUtil.join(selectedPictures, ",")
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        // Collapses a newline followed by one or more blank or whitespace-only lines into one
        // empty line, e.g. "a\n\n\n\nb" becomes "a\n\nb".
        val multipleNewlinePattern = "(\\r?\\n(\\s*\\r?\\n)+)".toRegex()
        val result = multipleNewlinePattern.replace(content, "\n\n")
        val finalContent = result.trim()
        // Coordinates come from LocationHelper's last known location; the presenter takes
        // longitude before latitude.
        val locationInfo = LocationHelper.getLocation()
        // With no location fix nothing is sent, and submitting is cleared.
        if (locationInfo != null)
            mvpPresenter.publishDynamic(locationInfo.longitude, locationInfo.latitude, photos, finalContent)
        else
            submitting = false
    }

    private fun showPayDialog() {
        ConfirmDialog(this).showConfirmDialog(getString(R.string.release_dynamic),
                "支付" + goldPrice + "金币", "确定",
                { checkBalanceAndSubmit() })
    }

    /**
     * Reads the wallet held by PayModel; if no wallet is available yet, nothing happens and no
     * message is shown.
     */
    private fun checkBalanceAndSubmit() {
        val walletInfo = PayModel.get().currentWalletInfo
        if (walletInfo != null) {
            // An exact match is enough, e.g. goldNum 10 against a price of 10.0 submits.
            if (walletInfo.goldNum >= goldPrice) {
                submitDynamic()
            } else {
                dialogManager.showConfirmDialog("余额不足，请先充值", "充值", "退出",
                        true, { openCharge() })
            }
        }
    }

    private fun openCharge() {
        ChargeActivity.start(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                if (selectedPictures.isEmpty()
                        && findViewById<EditText>(R.id.et_content).text.toString().isEmpty()) {
                    finish()
                } else {
                    dialogManager.showExitConfirmDialog("退出发布？\n已编辑内容将不保留", "退出", "取消",
                            true, { finishActivity() })
                }
            }
            // Pictures are checked before canPublish, so a user with no pictures never sees the
            // pay or verification dialogs.
            R.id.tv_release -> {
                if (selectedPictures.isEmpty()) {
                    toast("请至少添加1张图片")
                } else {
                    if (canPublish()) {
                        submitDynamic()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_release_dynamic)

        setSwipeBackEnable(false)

        StatUtil.onEvent("publish", "进入动态发布页")

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_release).setOnClickListener(this)

        mvpPresenter.loadWalletInfo()

        goldPrice = DemoCache.readInitInfo().pyqGold
        findViewById<TextView>(R.id.tv_tip).text = goldPrice.toString() + "金币/条，会员免费"
        // Hidden for gender 2, whose gate in canPublish is verification rather than price.
        findViewById<TextView>(R.id.tv_tip).visibility = if (UserUtils.getGender() == 2) View.GONE else View.VISIBLE

        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val content = findViewById<EditText>(R.id.et_content).text.toString()
                // Only displays length against 150; this listener does not cut the text.
                findViewById<TextView>(R.id.tv_count).text = content.length.toString() + "/150"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Stops the parent from intercepting touches so the field can scroll its own text;
        // returning false lets the EditText still handle the event.
        findViewById<EditText>(R.id.et_content).setOnTouchListener({ v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        })

        findViewById<RecyclerView>(R.id.rv_pictures).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_pictures).adapter = pictureAdapter
        pictureAdapter.setNewData(null)
        pictureAdapter.setOnItemChildClickListener({ adapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    // Guards both lists, since the adapter data may hold an extra entry beyond the
                    // pictures.
                    if (position < pictureAdapter.data.size && position < selectedPictures.size) {
                        pictureAdapter.data.removeAt(position)
                        selectedPictures.removeAt(position)
                        pictureAdapter.notifyItemRemoved(position)
                        // Going from nine pictures to eight appends an empty entry to the adapter
                        // data.
                        if (selectedPictures.size == 8) pictureAdapter.addData("")
                        if (position == 0) pictureAdapter.notifyItemChanged(0)
                    }
                }
                else -> {
                    // Only a tap on the position right after the last picture opens the picker.
                    if (position == selectedPictures.size) {
                        pickPictures()
                    }
                }
            }
        })
    }

    /**
     * Clearing the flag lets the user tap release again after a failed publish.
     */
    override fun showReleaseError(msg: String?) {
        submitting = false
        toast(msg)
    }

    /**
     * Posts ReleaseDynamicEvent on the default EventBus before closing the screen.
     */
    override fun onReleaseSuccess(picJson: String?) {
        EventBus.getDefault().post(ReleaseDynamicEvent())
        toast("发布成功")
        StatUtil.onEvent("publish_success", "动态发布成功")
        finish()
    }

    /**
     * Every success callback counts, even for a path not in the map, e.g. with 3 pictures picked
     * the third callback appends all three URLs, refreshes the grid and closes the wait dialog.
     */
    override fun onUploadSuccess(path: String, url: String) {
        uploadedCount++
        if (uploadedUrls.containsKey(path)) {
            uploadedUrls[path] = url
        }
        if (uploadedCount == pictureTotal) {
            uploadedUrls.entries.forEach {
                selectedPictures.add(it.value)
            }
            pictureAdapter.setNewData(selectedPictures)
            uploadedUrls.clear()
            dialogManager.dismissWaitDialog()
        }
    }

    /**
     * Only shows the message; the submitting flag and the wait dialog are left as they are.
     */
    override fun showError(errorMsg: String?) {
        toast(errorMsg)
    }

    override fun showWalletInfo(walletInfo: WalletInfo) {
    }

    companion object {
        /**
         * Starts the screen from any Context with a plain explicit intent and no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, ReleaseDynamicActivity::class.java))
        }
    }

}

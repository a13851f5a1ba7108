/*
 * Collects a new user's profile: avatar, nickname, birthday and job for everyone, plus height,
 * weight, cities, activities, expectations and the wechat field when the gender extra is 2. The
 * activity is both the FormView and the click handler for an UpdateUserPresenter. On start it asks
 * the presenter for four option lists, and the FormView callbacks fill the local lists the picker
 * dialogs read. Each picker writes its choice into a text view and a selection field that
 * preselects the next opening. submitUserInfo reads the text views back, validates them and sends
 * one UserInfo; showFormName then finishes the screen, while leaving by back asks for confirmation
 * and logs out.
 */
package com.pelmebex.parknine.ui.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.common.permission.PermissionHelper
import com.pelmebex.parknine.imageload.ImageLoader
import com.pelmebex.parknine.picker.CitySelectDialog
import com.pelmebex.parknine.picker.JobSelectDialog
import com.pelmebex.parknine.picker.LabelSelectDialog
import com.pelmebex.parknine.listener.CityPickListener
import com.pelmebex.parknine.listener.ItemSelectListener
import com.pelmebex.parknine.listener.TwoValueListener
import com.pelmebex.parknine.ui.widget.DialogButton
import com.pelmebex.parknine.user.photo.AlbumCallback
import com.pelmebex.parknine.user.photo.GlideImageLoader
import com.pelmebex.parknine.user.presenter.UpdateUserPresenter
import com.pelmebex.parknine.user.view.FormView
import com.pelmebex.parknine.utils.PickerDialogs
import com.pelmebex.parknine.utils.StringHelper
import com.pelmebex.xchat_android_core.auth.AuthModel
import com.pelmebex.xchat_android_core.code.bean.Form
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_core.user.event.RefreshSquareEvent
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.pelmebex.xchat_android_library.utils.DateFormatUtils
import com.yancy.gallerypick.config.GalleryConfig
import com.yancy.gallerypick.config.GalleryPick
import com.yancy.gallerypick.inter.IHandlerCallBack
import kotlinx.android.synthetic.main.activity_add_info.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar

/**
 * The annotation names the presenter type that mvpPresenter is bound to.
 */
@BindPresenter(UpdateUserPresenter::class)
class AddUserInfoActivity : BaseMvpActivity<FormView, UpdateUserPresenter>(), FormView {

    /**
     * Passed to PermissionHelper for both the gallery and the camera permission requests.
     */
    private val REQUEST_CODE = 101

    //相册回调
    private val imagePickCallback: IHandlerCallBack = object : AlbumCallback {
        // Only the first picked path is uploaded, and nothing happens for a null or empty list.
        // The progress dialog shown here stays up until a presenter callback that calls
        // dismissDialog, such as showFormError, runs.
        override fun onSelected(photoList: List<String>?) {
            if (photoList != null && photoList.size > 0) {
                dialogManager.showProgressDialogWithMessage(this@AddUserInfoActivity, "正在上传请稍候...")
                mvpPresenter.uploadAvatar(photoList[0])
            }
        }
    }

    /**
     * Read from the "gender" extra in initData, with 0 if it is absent. The value 2 turns on the
     * extra layout and the extra required fields, and the value is also sent with
     * RefreshSquareEvent.
     */
    private var gender = 0
    /**
     * Built up across the pickers (province, trades, occupation) before submitUserInfo fills the
     * remaining fields and sends it.
     */
    private val userInfo = UserInfo()
    /**
     * Stays empty until showFormError stores an uploaded URL. Submission is refused while it is
     * empty.
     */
    private var avatarUrl = ""
    /**
     * Built once in initData. The gallery and camera actions share it and only toggle its camera
     * flag.
     */
    private lateinit var galleryConfig: GalleryConfig
    //身高列表
    private val heights = ArrayList<String>()
    //体重列表
    private val weights = ArrayList<String>()
    //行业列表
    private val trades = ArrayList<Form>()
    //活动表单
    private val activities = ArrayList<String>()
    //城市表单
    private val cities = ArrayList<Form>()
    //相约表单
    private val expectations = ArrayList<String>()

    /**
     * Upper bounds on how many labels LabelSelectDialog lets the user choose for activities and
     * expectations.
     */
    private val maxActivities = 3
    private val maxExpectations = 2

    //选择的数据
    private var heightIndex = 30
    /**
     * These are indexes into heights and weights: 30 is "160cm" and 20 is "50kg". Each picker
     * updates its index after a choice so it reopens on the last value.
     */
    private var weightIndex = 20
    /**
     * Current choices, handed to the dialogs as preselection and replaced wholesale after each
     * confirmed selection.
     */
    private val selectedActivities = ArrayList<String>()
    private val selectedExpectations = ArrayList<String>()
    private val selectedCities = ArrayList<String>()
    /**
     * Seeds the birthday picker. initData sets it to 1 January 2000, because Calendar months are
     * zero-based.
     */
    private val selectedDate = Calendar.getInstance()


    /**
     * 用分隔符拼接列表, 去掉末尾的分隔符
     */
    private fun joinWith(list: ArrayList<String>, split: String): String {
        // Each item is appended followed by the separator, and then one trailing character is
        // removed. This trims a single-character separator: ["a","b"] with "/" gives "a/b/" and
        // then "a/b". An empty list stays "".
        return StringBuilder().apply {
            list.forEach {
                append(it).append(split)
            }
            if (length > 1) {
                deleteCharAt(length - 1)
            }
        }.toString()
    }

    /**
     * Every clickable view registered in onCreate routes here by id. Ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_avatar -> showAvatarOptions()
            R.id.iv_back -> confirmExit()
            R.id.tv_next -> submitUserInfo()
            R.id.tv_activities -> showActivityPicker()
            R.id.tv_cities -> showCityPicker()
            R.id.tv_job -> showJobPicker()
            R.id.tv_expectation -> showExpectationPicker()
            R.id.tv_height -> showHeightPicker()
            R.id.tv_weight -> showWeightPicker()
            R.id.tv_birth_day -> showBirthPicker()
        }
    }

    /**
     * Replaces the city options only when the list is non-empty, so an empty response keeps any
     * earlier data. The three sibling callbacks below follow the same rule for activities, trades
     * and expectations.
     */
    override fun showFormsAll(forms: List<Form>) {
        if (forms.isNotEmpty()) {
            cities.clear()
            cities.addAll(forms)
        }
    }

    /**
     * Only the names are kept, because LabelSelectDialog works on plain strings.
     */
    override fun showFormsNew(forms: List<Form>) {
        if (forms.isNotEmpty()) {
            activities.clear()
            for (form in forms) {
                activities.add(form.name)
            }
        }
    }

    override fun showFormTitle(mName: String?) {
        dialogManager.dismissDialog()
        toast(mName)
    }

    /**
     * Fills trades, which showJobPicker requires before it opens JobSelectDialog.
     */
    override fun showFormsPending(forms: List<Form>) {
        if (forms.isNotEmpty()) {
            trades.clear()
            trades.addAll(forms)
        }
    }

    override fun showFormHint(content: String?) {
        toast(content)
    }

    /**
     * Stores the given URL as the avatar, shows it in iv_avatar with the default image as
     * placeholder, and closes the upload progress dialog.
     */
    override fun showFormError(url: String) {
        avatarUrl = url
        ImageLoader.load(this, avatarUrl, iv_avatar, R.drawable.default_avatar)
        dialogManager.dismissDialog()
    }

    override fun showFormMessage(content: String?) {
        dialogManager.dismissDialog()
        toast(content)
    }

    /**
     * Routes the system back key through the same confirmation as iv_back, so leaving this screen
     * always asks first.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Closes the progress dialog, broadcasts RefreshSquareEvent carrying the chosen gender, and
     * closes the screen without logging out.
     */
    override fun showFormName(mName: String) {
        dialogManager.dismissDialog()
        EventBus.getDefault().post(RefreshSquareEvent(gender))
        finish()
    }

    /**
     * Fills expectations with the form names.
     */
    override fun showFormsList(forms: List<Form>) {
        if (forms.isNotEmpty()) {
            expectations.clear()
            for (form in forms) {
                expectations.add(form.name)
            }
        }
    }

    /**
     * Used as an InputFilter on the wechat field. Returning "" drops the whole insertion when it
     * is empty or contains a multi-byte character, so a pasted string with a single such character
     * is rejected entirely. Any other source is kept unchanged.
     */
    private fun filterInput(source: CharSequence?, start: Int, end: Int, spanned: Spanned?, dstart: Int, dend: Int): CharSequence {
        return if (TextUtils.isEmpty(source)) {
            ""
        } else if (StringHelper.containsMultiByte(source)) {
            ""
        } else {
            source!!
        }
    }

    private fun submitUserInfo() {
        val customName = et_input_nickname.text?.trim().toString()
        val customBirthDay = tv_birth_day.text.toString()
        val customJob = tv_job.text.toString()
        val customHeight = tv_height.text.toString()
        val customWeight = tv_weight.text.toString()
        val customCities = tv_cities.text.toString()
        val customActivities = tv_activities.text.toString()
        val customExpectation = tv_expectation.text.toString()
        val customWeChat = et_input_wechat.text?.trim().toString()
        val customIntro = et_introduction.text.trim().toString()
        // These four fields are required for every user. The text views hold exactly what the
        // pickers wrote, so an unpicked field is empty.
        if (TextUtils.isEmpty(avatarUrl)
                || TextUtils.isEmpty(customName)
                || TextUtils.isEmpty(customBirthDay)
                || TextUtils.isEmpty(customJob)) {
            toast(getString(R.string.please_complete_user_info))
            return
        }
        // The second block matches the layout shown only for gender 2. The introduction is never
        // required.
        if (gender == 2) {
            if (TextUtils.isEmpty(customHeight)
                    || TextUtils.isEmpty(customWeight)
                    || TextUtils.isEmpty(customCities)
                    || TextUtils.isEmpty(customActivities)
                    || TextUtils.isEmpty(customExpectation)
                    || TextUtils.isEmpty(customWeChat)) {
                toast(getString(R.string.please_complete_user_info))
                return
            }
        }
        // occupation is also set by the job picker; here it is overwritten with the same text
        // shown in tv_job.
        userInfo.nick = customName
        userInfo.birthStr = customBirthDay
        userInfo.occupation = customJob
        userInfo.gender = gender
        userInfo.height = customHeight
        userInfo.weight = customWeight
        userInfo.permanentCity = customCities
        userInfo.datingType = customActivities
        userInfo.expect = customExpectation
        userInfo.wechat = customWeChat
        userInfo.introduction = customIntro
        // The progress dialog is left for the presenter's result callback to dismiss.
        dialogManager.showProgressDialog(this)
        mvpPresenter.updateUserInfo2(userInfo)
    }

    private fun openGallery() {
        // If either storage permission is missing, both are requested and the gallery is not
        // opened. The user must choose the action again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission
            PermissionHelper.requestPermissions(this, getString(R.string.ask_again), REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            // This sets the camera flag on the builder inside the shared config. The built result
            // is discarded, and galleryConfig itself is passed to GalleryPick.
            galleryConfig.builder.isOpenCamera(false)?.build()

            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this)
        }
    }

    private fun openCamera() {
        // Only the CAMERA grant is checked, but all three permissions are requested when it is
        // missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission
            PermissionHelper.requestPermissions(this, getString(R.string.ask_again), REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {

            galleryConfig.builder.isOpenCamera(true)?.build()

            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_info)
        setSwipeBackEnable(false)
        // initData must run after setContentView because it touches et_input_wechat and
        // layout_female_info.
        initData()
        iv_avatar.setOnClickListener(this)
        tv_birth_day.setOnClickListener(this)
        tv_job.setOnClickListener(this)

        tv_height.setOnClickListener(this)
        tv_weight.setOnClickListener(this)
        tv_cities.setOnClickListener(this)
        tv_activities.setOnClickListener(this)
        tv_expectation.setOnClickListener(this)

        iv_back.setOnClickListener(this)
        tv_next.setOnClickListener(this)
    }

    private fun initData() {
        //1.获取参数
        gender = intent.getIntExtra("gender", 0)

        //2.相册拾取器 配置
        galleryConfig = GalleryConfig.Builder().imageLoader(GlideImageLoader()).iHandlerCallBack(imagePickCallback)
                .provider("com.pelmebex.parknine.fileprovider").filePath("/Gallery/Pictures").crop(true)
                .isShowCamera(false).isOpenCamera(false).build()

        //3.输入过滤
        val filters = arrayOf(InputFilter.LengthFilter(20), InputFilter { source, start, end, dest, dstart, dend ->
            filterInput(source, start, end, dest, dstart, dend)
        })
        // Combines a 20-character limit with filterInput. The length filter comes first in the
        // array.
        et_input_wechat.filters = filters

        //4.数据初始化
        for (i in 130..230) {
            // The range 130 to 230 gives 101 entries, and the range 30 to 100 below gives 71. The
            // showOptionsPicker callback indexes these lists directly.
            heights.add("${i}cm")
        }
        for (i in 30..100) {
            weights.add("${i}kg")
        }
        selectedDate.set(2000, 0, 1)

        //5.拉取数据
        mvpPresenter.requestCodeForm1()
        // All four option lists are requested up front. The pickers re-request a list that is
        // still empty when opened.
        mvpPresenter.requestCodeForm2()
        mvpPresenter.requestCodeForm3()
        mvpPresenter.requestCodeForm4()
        // The extra profile block is visible only for gender 2, matching the extra checks in
        // submitUserInfo.
        layout_female_info.visibility = if (gender == 2) View.VISIBLE else View.GONE
    }

    private fun showActivityPicker() {
        hideIME()
        // With no options yet, the picker only requests them again and returns without a dialog,
        // so the user has to tap again once the data arrives. The city, job and expectation
        // pickers work the same way.
        if (activities.isEmpty()) {
            mvpPresenter.requestCodeForm3()
            return
        }
        LabelSelectDialog(this, activities, selectedActivities, maxActivities, getString(R.string.max_date_activity), object : ItemSelectListener {
            override fun onSelectList(labels: ArrayList<String>) {
                tv_activities.text = joinWith(labels, "/")
                selectedActivities.clear()
                selectedActivities.addAll(labels)
            }
        }).show()
    }

    private fun showBirthPicker() {
        hideIME()
        // The picker starts from selectedDate. Saving the picked date back makes the next opening
        // start from the last choice.
        PickerDialogs.showTimePicker(this, selectedDate) { date, v ->
            tv_birth_day.text = DateFormatUtils.formatDate(date)
            selectedDate.time = date
        }
    }

    private fun showCityPicker() {
        hideIME()
        if (cities.isEmpty()) {
            mvpPresenter.requestCodeForm2()
            return
        }
        // The current text is the source of truth for the preselection. splitLabels returns an
        // empty list for empty text because "".split("/") would give one empty string.
        val collection = splitLabels(tv_cities.text.toString(), "/")
        selectedCities.clear()
        if (collection?.isEmpty() == false) {
            selectedCities.addAll(collection)
        }
        CitySelectDialog(this, cities, selectedCities, object : CityPickListener {
            override fun onSelectLists(labelsProvince: ArrayList<String>, labelsCity: ArrayList<String>) {
                tv_cities.text = joinWith(labelsCity, "/")
                // Only the cities are shown, and the matching provinces are stored straight on
                // userInfo. submitUserInfo does not read them from the screen.
                userInfo.province = joinWith(labelsProvince, "/")
                selectedCities.clear()
                selectedCities.addAll(labelsCity)
            }
        }).show()
    }

    private fun showExpectationPicker() {
        hideIME()
        if (expectations.isEmpty()) {
            mvpPresenter.requestCodeForm4()
            return
        }
        LabelSelectDialog(this, expectations, selectedExpectations,
                maxExpectations, getString(R.string.max_expectation), object : ItemSelectListener {
            override fun onSelectList(labels: ArrayList<String>) {
                tv_expectation.text = joinWith(labels, "/")
                selectedExpectations.clear()
                selectedExpectations.addAll(labels)
            }
        }).show()
    }

    private fun showHeightPicker() {
        hideIME()
        // options1 is the index of the chosen item in heights, and the other option arguments are
        // unused.
        PickerDialogs.showOptionsPicker(this, "身高", heights, heightIndex) { options1, options2, options3, v ->
            tv_height.text = heights[options1]
            heightIndex = options1
        }
    }

    private fun showJobPicker() {
        hideIME()
        if (trades.isEmpty()) {
            mvpPresenter.requestCodeForm1()
            return
        }
        // The current trade and occupation on userInfo preselect the dialog, and both are updated
        // together on confirmation.
        JobSelectDialog(this, trades, userInfo.trades, userInfo.occupation, object : TwoValueListener {
            override fun onSelect(trades: String, occupation: String) {
                tv_job.text = occupation
                userInfo.trades = trades
                userInfo.occupation = occupation
            }
        }).show()
    }

    private fun showWeightPicker() {
        hideIME()
        PickerDialogs.showOptionsPicker(this, "体重", weights, weightIndex) { options1, options2, options3, v ->
            tv_weight.text = weights[options1]
            weightIndex = options1
        }
    }

    private fun confirmExit() {
        // The confirm action logs out and finishes, and cancel leaves the user on this screen.
        dialogManager.showOkCancelDialog(getString(R.string.notice_back), "退出", "取消", true) {
            logoutAndExit()
        }
    }

    /**
     * 退出登录并关闭页面
     */
    private fun logoutAndExit() {
        // Logout runs before finish, so the session is cleared even though the profile was never
        // submitted.
        AuthModel.get().logout()
        finish()
    }

    /**
     * The nullable return type is never null in this body.
     */
    private fun splitLabels(s: String, split: String): List<String>? = if (TextUtils.isEmpty(s)) ArrayList() else s.split(split)

    private fun showAvatarOptions() {
        val buttons = ArrayList<DialogButton>()
        buttons.add(DialogButton("拍照上传") {
            openCamera()
        })
        buttons.add(DialogButton("本地相册") {
            openGallery()
        })
        dialogManager.showCommonPopupDialog(buttons, "取消", false)
    }

    /**
     * start passes the "gender" extra that initData reads. logoutAndExit is exposed as a static
     * method so code outside the class can trigger the private logout-and-close path.
     */
    companion object Navigator {
        /**
         * Opens this screen
         * @param context the context to start from
         * @param gender the user's gender
         */
        fun start(context: Context, gender: Int) {
            Intent(context, AddUserInfoActivity::class.java).apply {
                putExtra("gender", gender)
                context.startActivity(this)
            }
        }
        @JvmStatic fun logoutAndExit(a: AddUserInfoActivity) = a.logoutAndExit()
    }
}

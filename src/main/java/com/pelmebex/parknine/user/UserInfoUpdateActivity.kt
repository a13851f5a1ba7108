/*
 * Shows an editable profile form for the signed-in user and sends the edited profile back through
 * the bound UpdateUserPresenter. At creation it fills the height and weight option lists and asks
 * the presenter for the user's info and four option forms. The presenter answers through the
 * FormView callbacks, which fill the text views and cache the option lists. Each picker writes its
 * choice into a text view, and some also write into the cached UserInfo. Saving reads every text
 * view back into that same UserInfo and passes it to the presenter.
 */
package com.pelmebex.parknine.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.listener.CityPickListener
import com.pelmebex.parknine.listener.ItemSelectListener
import com.pelmebex.parknine.listener.TwoValueListener
import com.pelmebex.parknine.picker.CitySelectDialog
import com.pelmebex.parknine.picker.JobSelectDialog
import com.pelmebex.parknine.picker.LabelSelectDialog
import com.pelmebex.parknine.ui.widget.ClearEditText
import com.pelmebex.parknine.user.presenter.UpdateUserPresenter
import com.pelmebex.parknine.user.view.FormView
import com.pelmebex.parknine.utils.PickerDialogs
import com.pelmebex.parknine.utils.StringHelper
import com.pelmebex.xchat_android_core.code.bean.Form
import com.pelmebex.xchat_android_core.user.bean.UserInfo
import com.pelmebex.xchat_android_library.base.factory.BindPresenter
import com.pelmebex.xchat_android_library.utils.DateFormatUtils
import java.util.Calendar

/**
 * The presenter class comes from the annotation, and mvpPresenter is used everywhere. The
 * presenter answers through the FormView callbacks below, which the base class's listener also
 * routes to onClick.
 */
@BindPresenter(UpdateUserPresenter::class)
class UserInfoUpdateActivity : BaseMvpActivity<FormView, UpdateUserPresenter>(), FormView {
    companion object {
        /**
         * No extras are passed, because the screen loads its own data once it is created.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoUpdateActivity::class.java))
        }

        /**
         * 微信号输入过滤
         */
        private fun filterInput(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            // An empty insertion is returned as empty text, which leaves the edit unchanged.
            if (TextUtils.isEmpty(source)) {
                return ""
            }
            // If StringHelper.containsMultiByte flags the inserted text, the whole insertion is
            // replaced by "" and nothing is typed. Any other text is kept as typed.
            if (StringHelper.containsMultiByte(source)) {
                return ""
            }
            return source!!
        }
    }

    /**
     * Hints and titles from the presenter are both shown only as toasts.
     */
    override fun showFormHint(msg: String?) {
        toast(msg)
    }

    override fun showFormTitle(title: String?) {
        toast(title)
    }

    override fun showFormError(eMsg: String) {
    }

    override fun showFormUrl(url: String?) {
    }

    /**
     * 保存
     */
    private fun saveUserInfo() {
        // Saving needs the UserInfo that showUserInfo stores, so tapping save before it arrives
        // does nothing.
        if (userInfo == null) {
            return
        }
        // Values come from the views, not from the picker state, so whatever a picker or
        // fillUserInfo last wrote is what gets saved.
        val nickName = findViewById<ClearEditText>(R.id.et_input_nickname).text?.trim().toString()
        val birthDay = findViewById<TextView>(R.id.tv_birth_day).text.toString()
        val job = findViewById<TextView>(R.id.tv_job).text.toString()
        val height = findViewById<TextView>(R.id.tv_height).text.toString()
        val weight = findViewById<TextView>(R.id.tv_weight).text.toString()
        val cities = findViewById<TextView>(R.id.tv_cities).text.toString()
        val activities = findViewById<TextView>(R.id.tv_activities).text.toString()
        val expectation = findViewById<TextView>(R.id.tv_expectation).text.toString()
        val weChartId = findViewById<ClearEditText>(R.id.et_input_wechat).text?.trim().toString()
        val introduction = findViewById<EditText>(R.id.et_introduction).text.trim().toString()

        // Every field except the introduction is required. A single blank one shows the toast and
        // sends nothing.
        if (TextUtils.isEmpty(nickName) ||
                TextUtils.isEmpty(birthDay) ||
                TextUtils.isEmpty(job) ||
                TextUtils.isEmpty(height) ||
                TextUtils.isEmpty(weight) ||
                TextUtils.isEmpty(cities) ||
                TextUtils.isEmpty(activities) ||
                TextUtils.isEmpty(expectation) ||
                TextUtils.isEmpty(weChartId)) {
            toast(getString(R.string.please_complete_user_info))
            return
        }

        // The fields are written into the cached object, which already holds province and trades
        // set by the city and job pickers, so those go out in the same update.
        userInfo?.let {
            it.nick = nickName
            it.birthStr = birthDay
            it.occupation = job
            it.height = height
            it.weight = weight
            it.permanentCity = cities
            it.datingType = activities
            it.expect = expectation
            it.wechat = weChartId
            it.introduction = introduction
            mvpPresenter.updateUserInfo2(it)
        }
    }

    /**
     * This stays null until showUserInfo runs. Picker callbacks that write province or trades skip
     * the write while it is null.
     */
    private var userInfo: UserInfo? = null
    private val heightOptions = ArrayList<String>()
    private val weightOptions = ArrayList<String>()

    @Override
    override fun showFormMessage(msg: String?) {

    }

    @Override
    override fun showFormsNew(data: List<Form>) {
        // An empty reply is ignored, so labels from an earlier reply are kept.
        data.let {
            if (it.isNotEmpty()) {
                activityLabels.clear()
                for (item in it) {
                    activityLabels.add(item.name)
                }
            }
        }
    }

    /**
     * This holds the forms handed to JobSelectDialog. It is filled only by non-empty
     * showFormsPending replies.
     */
    private val tradeForms = ArrayList<Form>()

    @Override
    override fun showFormsPending(data: List<Form>) {
        data.let {
            if (it.isNotEmpty()) {
                tradeForms.clear()
                tradeForms.addAll(data)
            }
        }
    }

    /**
     * This holds the forms handed to CitySelectDialog. It is filled only by non-empty showFormsAll
     * replies.
     */
    private val cityForms = ArrayList<Form>()

    @Override
    override fun showFormsAll(data: List<Form>) {
        data.let {
            if (it.isNotEmpty()) {
                cityForms.clear()
                cityForms.addAll(data)
            }
        }
    }

    @Override
    override fun showFormName(data: String) {
        // The screen closes whenever this callback arrives, whatever the string holds.
        finish()
    }

    private val activityLabels = ArrayList<String>()
    private val expectationLabels = ArrayList<String>()

    @Override
    override fun showFormsList(data: List<Form>) {
        data.let {
            if (it.isNotEmpty()) {
                expectationLabels.clear()
                for (item in it) {
                    expectationLabels.add(item.name)
                }
            }
        }
    }

    /**
     * These limits are passed to LabelSelectDialog along with the message shown when they are
     * exceeded.
     */
    private val maxActivityCount = 3
    private val maxExpectationCount = 2

    /**
     * These are default picker positions. Index 30 in heightOptions is "160cm" (130 + 30), and
     * index 20 in weightOptions is "50kg". fillUserInfo replaces them when the stored values match
     * an option.
     */
    private var heightIndex = 30
    private var weightIndex = 20
    private val selectedActivities = ArrayList<String>()
    private val selectedExpectations = ArrayList<String>()
    private val selectedCities = ArrayList<String>()
    /**
     * 选择约会方式
     */
    private fun showActivityPicker() {
        hideIME()
        // If the labels have not arrived yet, they are requested again and no dialog opens, so the
        // user must tap again once they load.
        if (activityLabels.isEmpty()) {
            mvpPresenter.requestCodeForm3()
            return
        }
        // The dialog receives the current selection so it can preselect it. The callback then
        // rewrites the text view and replaces that selection.
        val dialog = LabelSelectDialog(this, activityLabels, selectedActivities, maxActivityCount, getString(R.string.max_date_activity), object : ItemSelectListener {
            override fun onSelectList(labels: java.util.ArrayList<String>) {
                findViewById<TextView>(R.id.tv_activities).text = labels.joinLabels("/")
                selectedActivities.clear()
                selectedActivities.addAll(labels)
            }
        })
        dialog.show()
    }

    private val selectedDate = Calendar.getInstance()

    /**
     * 出生年月
     */
    private fun showBirthDatePicker() {
        hideIME()
        // The picker opens at selectedDate, which is 2000-01-01 unless fillUserInfo set a stored
        // birthday. The chosen date becomes the new starting point.
        PickerDialogs.showTimePicker(this, selectedDate) { date, _ ->
            run {
                findViewById<TextView>(R.id.tv_birth_day).text = DateFormatUtils.format(date)
                selectedDate.time = date
            }
        }
    }

    /**
     * 选择城市
     */
    private fun showCityPicker() {
        hideIME()
        if (cityForms.isEmpty()) {
            mvpPresenter.requestCodeForm2()
            return
        }

        // The selection is rebuilt from the displayed text each time, so the dialog always
        // preselects what is currently shown.
        val cityStr = findViewById<TextView>(R.id.tv_cities).text.toString()
        val selected = splitLabels(cityStr, "/")
        selectedCities.clear()
        if (selected != null && selected.isNotEmpty()) {
            selectedCities.addAll(selected)
        }
        val dialog = CitySelectDialog(this, cityForms, selectedCities, object : CityPickListener {
            override fun onSelectLists(provinces: ArrayList<String>, cities: ArrayList<String>) {
                findViewById<TextView>(R.id.tv_cities).text = cities.joinLabels("/")
                userInfo?.let {
                    // Province names are kept only on UserInfo and are never shown. The city names
                    // go to the view.
                    it.province = provinces.joinLabels("/")
                }
                selectedCities.clear()
                selectedCities.addAll(cities)
            }
        })
        dialog.show()
    }

    /**
     * 选择期望
     */
    private fun showExpectationPicker() {
        hideIME()
        if (expectationLabels.isEmpty()) {
            mvpPresenter.requestCodeForm4()
            return
        }

        val dialog = LabelSelectDialog(this, expectationLabels, selectedExpectations, maxExpectationCount, getString(R.string.max_expectation), object : ItemSelectListener {
            override fun onSelectList(labels: java.util.ArrayList<String>) {
                findViewById<TextView>(R.id.tv_expectation).text = labels.joinLabels("/")
                selectedExpectations.clear()
                selectedExpectations.addAll(labels)
            }
        })
        dialog.show()
    }

    /**
     * 选择身高：cm
     */
    private fun showHeightPicker() {
        hideIME()
        // options1 is the index into heightOptions. It is stored so the next opening starts on the
        // same row.
        PickerDialogs.showOptionsPicker(this, "身高", heightOptions, heightIndex) { options1, option2, option3, v ->
            run {
                val heightText = heightOptions[options1]
                findViewById<TextView>(R.id.tv_height).text = heightText
                heightIndex = options1
            }
        }
    }

    /**
     * 选择行业
     */
    private fun showTradePicker() {
        hideIME()
        if (tradeForms.isEmpty()) {
            mvpPresenter.requestCodeForm1()
            return
        }

        // The stored trades and occupation are passed as the preselection, and either may be null
        // before the user info loads.
        val dialog = JobSelectDialog(this, tradeForms, userInfo?.trades, userInfo?.occupation, object : TwoValueListener {
            override fun onSelect(trades: String, job: String) {
                findViewById<TextView>(R.id.tv_job).text = job
                userInfo?.let {
                    it.trades = trades
                }
                userInfo?.let {
                    it.occupation = job
                }
            }
        })
        dialog.show()
    }

    /**
     * For example, "A/B" gives ["A","B"], and an empty or null string gives an empty list rather
     * than null.
     */
    private fun splitLabels(s: String?, label: String): List<String>? {
        if (TextUtils.isEmpty(s)) {
            return ArrayList()
        }
        return s?.split(label)
    }

    /**
     * 选择体重：kg
     */
    private fun showWeightPicker() {
        hideIME()
        PickerDialogs.showOptionsPicker(this, "体重", weightOptions, weightIndex) { options1, option2, option3, v ->
            run {
                val weightText = weightOptions[options1]
                findViewById<TextView>(R.id.tv_weight).text = weightText
                weightIndex = options1
            }
        }
    }

    /**
     * Each label is followed by the separator, and then the final character is dropped. So
     * ["A","B"] becomes "A/B/" and then "A/B". An empty list gives "". The trim assumes a
     * one-character separator.
     */
    private fun ArrayList<String>.joinLabels(label: String) : String {
        val builder = StringBuilder()
        for (it in this) {
            builder.append(it).append(label)
        }

        if (builder.length > 1) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * Each picker tap is dispatched here. Save and back are handled as well.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_birth_day -> {
                showBirthDatePicker()
            }
            R.id.tv_job -> {
                showTradePicker()
            }
            R.id.tv_height -> {
                showHeightPicker()
            }
            R.id.tv_weight -> {
                showWeightPicker()
            }
            R.id.tv_cities -> {
                showCityPicker()
            }
            R.id.tv_activities -> {
                showActivityPicker()
            }
            R.id.tv_expectation -> {
                showExpectationPicker()
            }
            R.id.tv_save -> {
                saveUserInfo()
            }
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData looks up views, so it must run after the layout is set.
        setContentView(R.layout.activity_update_user_info)

        initData()

        findViewById<TextView>(R.id.tv_birth_day).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_height).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_weight).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cities).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_activities).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_expectation).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
    }

    private fun initData() {
        // The length filter runs before filterInput, so text is first cut to 20 characters and
        // then checked for multi-byte characters.
        val filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(20),
                InputFilter { source, start, end, dest, dstart, dend -> filterInput(source, start, end, dest, dstart, dend) })

        findViewById<ClearEditText>(R.id.et_input_wechat).filters = filters

        // 130 - 230 cm
        for (i in 130..230) {
            heightOptions.add("${i}cm")
        }

        // 30 - 100 kg
        for (i in 30..100) {
            weightOptions.add("${i}kg")
        }

        // Calendar months start at zero, so month 0 is January.
        selectedDate.set(2000, 0, 1)

        // The option lists are filled before this request, so fillUserInfo can find the stored
        // height and weight among them when the reply comes.
        mvpPresenter.loadSelfUserInfo()

        // 请求所有行业接口
        mvpPresenter.requestCodeForm1()
        // 请求省市区接口
        mvpPresenter.requestCodeForm2()
        // 请求约会方式标签
        mvpPresenter.requestCodeForm3()
        // 请求期望标签
        mvpPresenter.requestCodeForm4()
    }

    /**
     * This caches the object that the pickers and saveUserInfo later change in place.
     */
    override fun showUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        fillUserInfo()
    }

    private fun fillUserInfo() {
        userInfo?.let { userInfo ->
            findViewById<ClearEditText>(R.id.et_input_nickname).setText(userInfo.nick)
            findViewById<TextView>(R.id.tv_job).text = userInfo.occupation
            findViewById<TextView>(R.id.tv_height).text = userInfo.height
            findViewById<TextView>(R.id.tv_weight).text = userInfo.weight
            findViewById<TextView>(R.id.tv_cities).text = userInfo.permanentCity
            findViewById<TextView>(R.id.tv_activities).text = userInfo.datingType
            findViewById<TextView>(R.id.tv_expectation).text = userInfo.expect
            findViewById<ClearEditText>(R.id.et_input_wechat).setText(userInfo.wechat)
            findViewById<EditText>(R.id.et_introduction).setText(userInfo.introduction)

            val name = userInfo.nick
            // The cursor moves to the end only for names shorter than 10 characters. Longer names
            // keep the default cursor position.
            if (name.length < 10) {
                findViewById<ClearEditText>(R.id.et_input_nickname).setSelection(name.length)
            }

            // 已选的约会方式
            val activities = splitLabels(userInfo.datingType, "/")
            // These lists become the preselection for the activity and expectation dialogs. They
            // are added to and not cleared.
            if (activities != null && activities.isNotEmpty()) {
                selectedActivities.addAll(activities)
            }

            // 已选的期望
            val expectations = splitLabels(userInfo.expect, "/")
            if (expectations != null && expectations.isNotEmpty()) {
                selectedExpectations.addAll(expectations)
            }

            // 已选的身高
            var index = 0
            // Only exact text matches count, such as "170cm". If nothing matches, heightIndex
            // keeps its earlier value.
            for (item in heightOptions) {
                if (item == userInfo.height) {
                    heightIndex = index
                }
                index++
            }

            // 已选的体重
            var index1 = 0
            for (item in weightOptions) {
                if (item == userInfo.weight) {
                    weightIndex = index1
                }
                index1++
            }

            // 已选的生日
            userInfo.birth?.let {
                // The stored month starts at 1, hence the minus one for Calendar. For example,
                // [1995, 7, 3] sets July 3 and shows "1995-7-3".
                if (it != null && it.size == 3) {
                    selectedDate.set(it[0]!!, it[1]!! - 1, it[2]!!)
                    findViewById<TextView>(R.id.tv_birth_day).text = "${it[0]}-${it[1]}-${it[2]}"
                }
            }
        }
    }
}

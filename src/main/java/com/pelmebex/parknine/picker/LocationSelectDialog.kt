/*
 * Shows a popup with a first-level list of Form items and a second-level list of their children,
 * and reports the pick to CityPickListener. setForms fills the first-level list, and initViews
 * binds both RecyclerViews and the click handlers. A first-level click with code "0" or "1"
 * finishes at once; any other code shows that item's children. A child click reports its name and
 * code with "2" as the first argument and dismisses.
 */
package com.pelmebex.parknine.picker

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelmebex.parknine.R
import com.pelmebex.parknine.dialog.adapter.ChildCodeAdapter
import com.pelmebex.parknine.dialog.adapter.FormCodeAdapter
import com.pelmebex.parknine.listener.CityPickListener
import com.pelmebex.xchat_android_core.code.bean.Form
import com.pelmebex.xchat_android_library.utils.DensityUtils
import com.pelmebex.xchat_android_library.utils.ScreenUtils
import com.zyyoona7.lib.BaseCustomPopup

class LocationSelectDialog(context: Context, onCitySelectedListener: CityPickListener) : BaseCustomPopup(context) {

    private var context: Context = context
    private var listener: CityPickListener? = onCitySelectedListener
    private var formAdapter = FormCodeAdapter()
    private var childAdapter = ChildCodeAdapter()
    private val forms = ArrayList<Form>()
    private var selectedIndex: Int = 0

    override fun initAttributes() {
        // Sizes the popup to the full screen width and the screen height minus 60dp, and enables
        // focus and outside touch.
        this.setContentView(R.layout.dialog_select_location, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 60f))
                .setFocusAndOutsideEnable(true)
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        // 一级地址
        val provinceRv = getView(R.id.rv_province) as RecyclerView
        provinceRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        provinceRv.adapter = formAdapter

        // 二级地址
        val detailRv = getView(R.id.rv_area) as RecyclerView
        detailRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        detailRv.adapter = childAdapter

        // setForms calls no notify method, so this is where the first-level data reaches the list.
        formAdapter.setNewData(forms)
        formAdapter.setOnItemClickListener { adapter, itemView, position -> onProvinceClick(adapter, itemView, position) }
        childAdapter.setOnItemClickListener { adapter, itemView, position -> onChildClick(adapter, itemView, position) }
    }

    private fun onProvinceClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions outside forms are ignored.
        if (forms.size > position) {
            for (i in 0 until forms.size) {
                forms[i].isClicked = i == position
            }
            formAdapter.notifyDataSetChanged()

            selectedIndex = position
            // codes "0" and "1" have no second level and finish the selection directly
            if (forms[position].code == "0") {
                if (listener != null)
                    listener!!.onSelect("0", forms[position].name, "0")
                // The second-level list is cleared because these codes show no children.
                childAdapter.setNewData(null)
                dismiss()
            } else if (forms[position].code == "1") {
                if (listener != null)
                    listener!!.onSelect("1", forms[position].name, "1")
                childAdapter.setNewData(null)
                dismiss()
            } else {
                childAdapter.setNewData(forms[position].childCode)
            }

        }
    }

    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val childForms = childAdapter.data

        // Positions outside the child list leave the popup open and report nothing.
        if (childForms.size > 0 && childForms.size > position) {
            if (listener != null)
                listener!!.onSelect("2", childForms[position].name, childForms[position].code)
            dismiss()
        }
    }

    fun setForms(newData: List<Form>?) {
        // Null or empty input leaves the list empty.
        forms.clear()
        if (!newData.isNullOrEmpty()) {
            forms.addAll(newData)
        }
    }
}

/*
 * Shows a two-level picker in a bottom sheet where one first-level Form and one of its children
 * can be chosen. The constructor marks the first-level item and the child whose names equal the
 * given strings. A first-level click fills the right list with its children. A child click clears
 * all flags, marks the clicked pair, reports it to TwoValueListener and dismisses. Confirm reports
 * the strings given to the constructor, cancel reports onCancel, and both dismiss.
 */
package com.pelmebex.parknine.picker

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelmebex.parknine.R
import com.pelmebex.parknine.dialog.adapter.ChildCodeAdapter
import com.pelmebex.parknine.dialog.adapter.FormCodeAdapter
import com.pelmebex.parknine.listener.TwoValueListener
import com.pelmebex.parknine.ui.widget.DialogRecyclerView
import com.pelmebex.xchat_android_core.code.bean.Form

class JobSelectDialog(context: Context, forms: List<Form>?, form: String?, child: String?, onJobSelectedListener: TwoValueListener)
    : BottomSheetFullDialog(context) {

    private var context: Context = context
    private var listener: TwoValueListener? = onJobSelectedListener
    private var formAdapter: FormCodeAdapter? = null
    private var childAdapter: ChildCodeAdapter? = null
    /**
     * Position of the last clicked first-level item; a child click reports the form at this
     * position as the owner.
     */
    private var selectedProvince: Int = 0
    private val forms: MutableList<Form> = ArrayList()
    /**
     * Set only in the constructor and stays empty when no value was given.
     */
    private var selectedForm: String = ""
    private var selectedChild: String = ""

    init {
        if (!TextUtils.isEmpty(form))
            this.selectedForm = form!!
        if (!TextUtils.isEmpty(child))
            this.selectedChild = child!!

        if (forms != null && !forms.isEmpty()) {
            this.forms.addAll(forms)
            for (f in this.forms) {
                f.isClicked = false
                // Names are compared exactly, and every child in every form whose name equals
                // child gets flagged.
                f.isSelected = f.name == this.selectedForm
                for (c in f.childCode) {
                    c.isSelected = c.name == this.selectedChild
                }
            }
        }
    }

    /**
     * 添加取消点击事件
     */
    private fun onCancelClicked(view: View) {
        listener?.onCancel()
        dismiss()
    }

    /**
     * 添加确定点击事件
     */
    private fun onConfirmClicked(view: View) {
        listener?.onSelect(this.selectedForm, this.selectedChild)
        dismiss()
    }

    /**
     * 添加一级条目的点击事件
     */
    private fun onProvinceItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.selectedProvince = position
        for (i in 0 until this.forms.size) {
            this.forms[i].isClicked = i == position
        }
        formAdapter?.notifyDataSetChanged()
        if (forms.size > position) {
            childAdapter?.setNewData(forms[position].childCode)
        }
    }

    /**
     * 添加二级条目的点击事件
     */
    private fun onChildItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val childForms = childAdapter?.data

        if (childForms != null && childForms.size > 0) {
            // All flags are cleared before marking, so at most one form and one child stay
            // selected.
            for (c in childForms) c.isSelected = false
            for (f in forms) f.isSelected = false

            if (childForms.size > position) {
                childForms[position].isSelected = true
                // The pair is reported only when selectedProvince lies inside forms, and the
                // dialog closes on any click while the child list has items.
                if (forms.size > selectedProvince) {
                    forms[selectedProvince].isSelected = true
                    listener?.onSelect(forms[selectedProvince].name, childForms[position].name)
                }

            }
            dismiss()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_job)
        findViewById<DialogRecyclerView>(R.id.rv_code).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        formAdapter = FormCodeAdapter()
        findViewById<DialogRecyclerView>(R.id.rv_code).adapter = formAdapter
        findViewById<DialogRecyclerView>(R.id.rv_child_code).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        childAdapter = ChildCodeAdapter()
        findViewById<DialogRecyclerView>(R.id.rv_child_code).adapter = childAdapter

        // 监听 取消、确认 按钮操作
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { view -> onCancelClicked(view) }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { view -> onConfirmClicked(view) }

        // 监听一级、二级条目操作
        formAdapter?.setNewData(this.forms)
        formAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position -> onProvinceItemClicked(adapter, view, position) }

        childAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position -> onChildItemClicked(adapter, view, position) }
    }

}

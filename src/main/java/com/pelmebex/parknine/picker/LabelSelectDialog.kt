/*
 * Shows text labels in a bottom sheet through LabelsView, limited to maxSelect choices, with
 * labels matching the trimmed initial names selected at start. LabelsView reports each selection
 * change to onLabelSelectChange, which keeps selectedLabels in step. onLabelClick uses
 * canSelectMore to decide whether to toast emptyTip. Confirm hands selectedLabels to
 * ItemSelectListener and cancel calls onCancel, and both dismiss.
 */
package com.pelmebex.parknine.picker

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.donkingliang.labels.LabelsView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.listener.ItemSelectListener

class LabelSelectDialog(context: Context,
                        labels: List<String>?,
                        initialSelects: List<String>?,
                        maxSelect: Int,
                        emptyTip: String?,
                        onFavorSelectedListener: ItemSelectListener)
    : BottomSheetFullDialog(context), LabelsView.OnLabelSelectChangeListener, LabelsView.OnLabelClickListener {

    private var listener: ItemSelectListener?
    private val labels: ArrayList<String> = ArrayList()
    /**
     * Filled only by onLabelSelectChange, in the order the labels were selected.
     */
    private val selectedLabels: ArrayList<String> = ArrayList()
    private val initialSelects: ArrayList<String> = ArrayList()
    private var maxSelect: Int = 1
    private var canSelectMore: Boolean = true
    private var emptyTip: String? = ""

    init {
        if (labels != null && !labels.isEmpty()) {
            this.labels.addAll(labels)
        }
        if (initialSelects != null && !initialSelects.isEmpty()) {
            for (tag in initialSelects)
                this.initialSelects.add(tag.trim())
        }
        this.maxSelect = maxSelect
        this.emptyTip = emptyTip
        this.listener = onFavorSelectedListener

        // Example: two initial selects with maxSelect 2 give false, so the first label click shows
        // emptyTip.
        canSelectMore = this.initialSelects.size < this.maxSelect
    }

    /**
     * 添加取消点击事件
     */
    private fun onCancelClicked(view: View) {
        if (listener != null)
            listener!!.onCancel()
        dismiss()
    }

    /**
     * 添加确定点击事件
     */
    private fun onConfirmClicked(view: View) {
        listener?.onSelectList(selectedLabels)
        dismiss()
    }

    override fun onLabelSelectChange(label: View, labelText: String, isSelect: Boolean, position: Int) {
        if (isSelect) {
            selectedLabels.add(labelText)
        } else {
            selectedLabels.remove(labelText)
        }

        // Recomputed from the count of initial selections and maxSelect, not from selectedLabels.
        canSelectMore = initialSelects.size <= maxSelect
    }

    override fun onLabelClick(label: View?, labelText: String?, position: Int) {
        if (!canSelectMore) {
            if (!TextUtils.isEmpty(emptyTip)){
                Toast.makeText(getContext(), emptyTip, Toast.LENGTH_SHORT).show()
            }
        }
        // Every click clears the flag, so the next click shows the tip unless a selection change
        // sets it again in between.
        canSelectMore = false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_label)

        /** 设置最大选择数量 */
        findViewById<LabelsView>(R.id.labels_view).setMaxSelect(maxSelect)
        /** 设置名单 */
        findViewById<LabelsView>(R.id.labels_view).setLabels(labels)

        /** 设置选择事件监听 */
        findViewById<LabelsView>(R.id.labels_view).setOnLabelSelectChangeListener(this)

        findViewById<LabelsView>(R.id.labels_view).setOnLabelClickListener(this)

        if (!initialSelects.isNullOrEmpty()) {
            // Maps each initial name to its position in labels; a name that is not in labels gives
            // -1.
            val selects = IntArray(initialSelects.size) {
                labels.indexOf(initialSelects[it])
            }
            findViewById<LabelsView>(R.id.labels_view).setSelects(*selects)
        }

        // 监听 取消、确认 按钮操作
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { view -> onCancelClicked(view) }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { view -> onConfirmClicked(view) }
    }

}

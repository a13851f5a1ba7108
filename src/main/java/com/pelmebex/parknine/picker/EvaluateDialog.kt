/*
 * Lets the user rate another user with a grid of evaluation tags. onCreate loads the target's
 * evaluations into an EvaluationAdapter, and item clicks toggle a tag in place while unlocked is
 * true. The OK button either just dismisses or runs submitEvaluations, which sets each tag's
 * status and sends the whole list as JSON.
 */
package com.pelmebex.parknine.picker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.pelmebex.parknine.R
import com.pelmebex.parknine.dialog.adapter.EvaluationAdapter
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity
import com.pelmebex.xchat_android_core.UriProvider
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.bean.Evaluation
import com.pelmebex.xchat_android_library.utils.ToastUtils

/**
 * 评价弹窗
 *
 */
class EvaluateDialog(context: Context, private val targetUid: Long, private val unlocked: Boolean) : Dialog(context, R.style.MyAlertDialogStyle) {
    private var adapter: EvaluationAdapter? = null
    private val ownerContext: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do nothing. Within this class, the dialog closes through
        // the OK button, a submit error or result, or a 407 load code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.layout_evaluate_dialog)
        findViewById<RecyclerView>(R.id.rv_evaluations)!!.layoutManager = GridLayoutManager(ownerContext, 4)
        adapter = EvaluationAdapter()
        findViewById<RecyclerView>(R.id.rv_evaluations)!!.adapter = adapter
        // A non-positive uid, such as the 0 that CallConfirmDialog passes for a null uid, skips
        // the request and leaves the grid empty.
        if (targetUid > 0) UserModel.get().requestEvaluations(targetUid)
                .doOnError { this.onLoadError(it) }
                .subscribe({ it -> this.onEvaluationsLoaded(it) }, { })
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i -> onEvaluationItemClick(adapter, view, i) }
        findViewById<TextView>(R.id.tv_report)!!.setOnClickListener { onReportClick(it) }
        findViewById<TextView>(R.id.tv_ok)!!.setOnClickListener { onOkClick(it) }
    }

    private fun onEvaluationItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // When not unlocked, a click only shows a toast saying the contact is not unlocked, and no
        // tag changes.
        if (!unlocked) {
            ToastUtils.show("您还未解锁TA的联系方式及交流，无法评价")
            return
        }
        val evaluation = this.adapter?.data?.get(i) as Evaluation?
        if (evaluation != null) {
            // Each click flips both flags and moves the count with them. With a count of 3, a
            // first click gives evaluated true and count 4; a second click gives false and 3, with
            // clicked back to false.
            evaluation.evaluated = !evaluation.evaluated
            evaluation.clicked = !evaluation.clicked
            evaluation.count = if (evaluation.evaluated) evaluation.count + 1 else evaluation.count - 1
            this.adapter?.notifyItemChanged(i)
        }
    }

    private fun onReportClick(view: View) {
        CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL + "9park/modules/inform/index.html?reportUid=" + targetUid)
    }

    private fun onOkClick(view: View) {
        if (unlocked)
            submitEvaluations()
        else
            dismiss()
    }

    /**
     * Tags with clicked true get evaluationCode copied from code, and status 1 if evaluated or 0
     * if not. Every other tag gets -1, so a tag clicked twice is sent as -1.
     */
    private fun submitEvaluations() {
        var clicked = false
        val evaluations = adapter?.data as List<Evaluation>?
        if (evaluations != null) {
            for (evaluation in evaluations) {
                if (evaluation.clicked) {
                    evaluation.evaluationCode = evaluation.code
                    evaluation.status = if (evaluation.evaluated) 1 else 0
                    clicked = true
                } else
                    evaluation.status = -1
            }
            // If no tag was clicked, nothing is sent and the dialog just closes. Otherwise the
            // full list, including the -1 entries, is serialized.
            if (clicked)
                UserModel.get().evaluate(targetUid, Gson().toJson(evaluations))
                        .doOnError { this.onEvaluateError(it) }
                        .subscribe({ it -> this.onEvaluateResult(it) }, { })
            else
                dismiss()
        }
    }

    private fun onEvaluateError(throwable: Throwable) {
        ToastUtils.show(throwable.message)
        dismiss()
    }

    private fun onEvaluateResult(serviceResult: ServiceResult<*>) {
        ToastUtils.show(serviceResult.errorMessage)
        dismiss()
    }

    private fun onLoadError(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }

    private fun onEvaluationsLoaded(serviceResult: ServiceResult<*>) {
        // On failure the message is toasted, and only code 407 closes the dialog; other failures
        // leave it open with an empty grid.
        if (serviceResult.isSuccess)
            adapter?.setNewData(serviceResult.data as List<Evaluation>?)
        else {
            ToastUtils.show(serviceResult.errorMessage)
            if (serviceResult.code == 407)
                dismiss()
        }
    }
}

/*
 * Shows the current user's own evaluation tags in a read-only four-column grid. onCreate takes the
 * uid from UserUtils, requests that user's evaluations and fills an EvaluationAdapter with the
 * result. No item click listener is set, so tags cannot be toggled, and the OK button only
 * dismisses.
 */
package com.pelmebex.parknine.picker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.dialog.adapter.EvaluationAdapter
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.user.bean.Evaluation
import com.pelmebex.xchat_android_library.utils.ToastUtils

/**
 * 我的评价弹窗
 *
 */
class MyEvaluateDialog(context: Context) : Dialog(context, R.style.MyAlertDialogStyle) {
    private var adapter: EvaluationAdapter? = null
    /**
     * Stays 0 until onCreate runs. A non-positive uid skips the request, and the grid stays empty.
     */
    private var userUid: Long = 0
    private val ownerContext: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_my_evaluate_dialog)
        userUid = UserUtils.getUserUid()
        findViewById<RecyclerView>(R.id.rv_evaluations)!!.layoutManager = GridLayoutManager(ownerContext, 4)
        adapter = EvaluationAdapter()
        findViewById<RecyclerView>(R.id.rv_evaluations)!!.adapter = adapter
        if (userUid > 0) UserModel.get().requestEvaluations(userUid)
                .doOnError { this.onLoadError(it) }
                .subscribe({ this.onEvaluationsLoaded(it) }, { })
        findViewById<TextView>(R.id.tv_ok)!!.setOnClickListener { onOkClick(it) }
    }

    private fun onOkClick(view: View) {
        dismiss()
    }

    /**
     * The error is toasted, and the dialog stays open with whatever the grid already shows.
     */
    private fun onLoadError(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }

    private fun onEvaluationsLoaded(serviceResult: ServiceResult<*>) {
        // A failed load only toasts the server message; unlike EvaluateDialog, no result code
        // closes this dialog.
        if (serviceResult.isSuccess) {
            adapter?.setNewData(serviceResult.data as List<Evaluation>?)
        } else {
            ToastUtils.show(serviceResult.errorMessage)
        }
    }
}

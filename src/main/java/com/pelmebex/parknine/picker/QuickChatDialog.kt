/*
 * Lets the user pick several users from a two-column grid and greet them all in one request. The
 * constructor copies the given users into its own list, and that list is handed to
 * QuickChatAdapter. The send button collects the uids of users whose selected flag is set, joins
 * them with commas and calls BenefitModel.sendAccost.
 */
package com.pelmebex.parknine.picker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pelmebex.parknine.R
import com.pelmebex.parknine.dialog.adapter.QuickChatAdapter
import com.pelmebex.xchat_android_core.daily.BenefitModel
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil

class QuickChatDialog(users: List<User>?,context: Context) : Dialog(context, R.style.MyAlertDialogStyle) {

    private val users = mutableListOf<User>()
    private val selectedUids = mutableListOf<String>()

    private val ownerContext: Context? = context


    /**
     * A null or empty list leaves users empty. The grid then shows nothing, and sending only shows
     * the pick-at-least-one toast.
     */
    init {
        if(users!=null&&!users.isEmpty()){
            this.users.addAll(users)
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_quick_chat)
        val recyclerView = findViewById<RecyclerView>(com.pelmebex.xchat_android_core.R.id.recycler_view)

        recyclerView?.layoutManager = GridLayoutManager(ownerContext,2)
        recyclerView?.adapter = QuickChatAdapter(users)
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }
        findViewById<TextView>(R.id.tv_quick_chat)?.setOnClickListener {
            onSendAccostClick(it)
        }
    }



    private fun onCloseClick(view: View) {
        dismiss()
    }



    private fun onSendAccostClick(view: View) {
        // Cleared first so that repeated taps do not accumulate uids from earlier attempts.
        selectedUids.clear()
        for (user in users) {
            if (user.selected) selectedUids.add(user.uid.toString())
        }
        if (selectedUids.size > 0) {
            // With uids 12 and 34 selected, this gives "12,34".
            val uids = DistanceFormatUtil.join(selectedUids, ",")
            with(BenefitModel.get()) {
                sendAccost(uids, object : HttpCallback<String>() {
                    // On success a toast confirms the greeting and the dialog closes. On failure
                    // the dialog stays open.
                    override fun onSuccess(result: String?) {
                        Toast.makeText(ownerContext?.applicationContext, "搭讪成功", Toast.LENGTH_SHORT).show()
                        dismiss()
                    }

                    override fun onFail(code: Int, message: String?) {
                        // A null or empty failure message shows no toast at all.
                        if (message == null || message.isEmpty()) return
                        Toast.makeText(ownerContext?.applicationContext, message, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        } else {
            // With nothing selected, no request is made and the dialog stays open.
            Toast.makeText(ownerContext?.applicationContext, "请至少选1位搭讪对象", Toast.LENGTH_SHORT).show()
        }
    }

}

/*
 * Shows a new-user gift popup whose text comes from the cached init info in InitialModel, with a
 * close button that dismisses it.
 */
package com.pelmebex.parknine.picker

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.view.View
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.xchat_android_core.initial.InitialModel

class NewUserGiftDialog(context: Context) : AppCompatDialog(context, R.style.MyAlertDialogStyle) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_new_user_gift_bag)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        // If the layout has no tv_content view, the cached text is never read.
        tvContent?.let {
            var content = InitialModel.get().cacheInitInfo.newUserGiftPopuptext
            // Turns each literal backslash followed by n into a real line break, so such text
            // displays on separate lines. A null text stays null.
            content = content?.replace("\\n", "\n")
            tvContent.text = content
        }

        val closeImageBt = findViewById<TextView>(R.id.close_image_bt)


        closeImageBt?.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


}

/*
 * Bottom-sheet dialog that picks a payment channel for one VIP plan and hands off to
 * PaymentActivity. The pay button's label follows isVip. On tap, the button reads the radio
 * group's checked id, maps it to a channel string, starts payment with menuId and closes the
 * dialog.
 */
package com.pelmebex.parknine.user

import android.app.Activity
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import com.pelmebex.parknine.R
import com.pelmebex.parknine.picker.BottomSheetFullDialog
import com.pelmebex.xchat_android_core.pay.PaymentActivity

class PayModeDialog(private val activity: Activity, private val menuId: String, private val isVip: Boolean) : BottomSheetFullDialog(activity) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_pay_mode)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_pay)?.let {
            val tvPayText = "立即开通"
            it.text = if (isVip) "立即续费" else tvPayText

            it.setOnClickListener {
                val rgPayMode = findViewById<RadioGroup>(R.id.rg)
                // Any checked id other than the Alipay button, including no selection (-1) or a
                // missing group, falls back to "wx".
                val type = if (rgPayMode?.checkedRadioButtonId == R.id.rb_alipay) "alipay" else "wx"
                PaymentActivity.start(activity, type, menuId, 2)
                dismiss()
            }
        }
    }
}

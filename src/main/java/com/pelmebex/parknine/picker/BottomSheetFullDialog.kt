/*
 * Shows a bottom sheet dialog that opens fully expanded and fills the window. onCreate first sets
 * the sheet's BottomSheetBehavior so it starts expanded and cannot be hidden by swiping. It then
 * stretches the dialog window to match its parent in both directions, with a half-strength dim
 * behind it.
 */
package com.pelmebex.parknine.picker

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.pelmebex.parknine.R
import com.netease.nim.uikit.common.util.sys.ScreenUtil

open class BottomSheetFullDialog(context: Context) : BottomSheetDialog(context, R.style.ErbanBottomSheetDialog) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        //=======让dialog全屏显示
        if (bottomSheet != null) {
            // The behavior is looked up from the design_bottom_sheet frame. If that view is
            // absent, these sheet settings are skipped but the window is still resized below.
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false)
            BottomSheetBehavior.from(bottomSheet).isHideable = false
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).peekHeight = ScreenUtil.dip2px(1000f)

        }
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(dm)
        val window = window
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        // The attributes are written back through the setter so the new width and height are
        // applied to the window.
        window?.attributes = lp
        window?.setDimAmount(0.5f)
    }
}

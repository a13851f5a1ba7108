package com.pelmebex.parknine.utils

import android.content.Context
import android.graphics.Color
import com.bigkoo.pickerview.b.a_2
import com.bigkoo.pickerview.b.b_2
import com.bigkoo.pickerview.d.e
import com.bigkoo.pickerview.d.g
import com.contrarywind.view.WheelView
import java.util.Calendar

object PickerDialogs {
    private val lightColor = Color.parseColor("#E1E1E2")
    private val mutedColor = Color.parseColor("#7A767C")
    private val darkColor = Color.parseColor("#1E1A20")
    private val textColor = Color.parseColor("#231F26")

    /**
     * The title, colours, text size 15, line spacing 2.6 and 5 visible items match showTimePicker
     * so both pickers look alike. selectedIndex must be a valid index into dataList.
     */
    fun <T> showOptionsPicker(context: Context, title: String, dataList: List<T>, selectedIndex: Int, onOptionsSelectListener: e) {
        val pvOptions = a_2(context, onOptionsSelectListener)
                .o(title)
                .c(darkColor)
                .m(textColor)
                .d(lightColor)
                .k(lightColor)
                .n(mutedColor)
                .j(15)
                .l(lightColor)
                .f(WheelView.DividerType.WRAP)
                .e(lightColor)
                .h(2.6f)
                .g(5)
                .i(selectedIndex)
                .b(true)
                .a()
        // Data is set after build() and before show(), so the wheel has items before it appears.
        pvOptions.z(dataList)
        pvOptions.u()
    }

    fun showTimePicker(context: Context, dateDefault: Calendar, onTimeSelectListener: g) {
        val selectedDate = Calendar.getInstance()
        // The latest selectable date is today minus 18 years, e.g. on 2024-05-10 the range ends at
        // 2006-05-10; the earliest is 1970-01-01.
        val minYear = selectedDate.get(Calendar.YEAR) - 18
        val startDate = Calendar.getInstance()
        // Month is zero-based in Calendar, so 0 is January.
        startDate.set(1970, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(minYear, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        val pvTime = b_2(context, onTimeSelectListener)
                .p("生日")
                .c(darkColor)
                .n(textColor)
                .d(lightColor)
                .l(lightColor)
                .o(mutedColor)
                .k(15)
                .m(lightColor)
                .g(WheelView.DividerType.WRAP)
                .f(lightColor)
                .i(2.6f)
                .h(5)
                .j(startDate, endDate)
                .e(dateDefault)
                .b(true)
                .a()
        pvTime.u()
    }
}

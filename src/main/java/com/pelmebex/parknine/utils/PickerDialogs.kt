/*
 * Shows two wheel-picker dialogs, an options list and a birthday date picker, both styled from the
 * same four private colors, so changing one color restyles both. Each call builds a new dialog,
 * shows it at once and passes the user's choice to the listener the caller supplies.
 */
package com.pelmebex.parknine.utils

import android.content.Context
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.contrarywind.view.WheelView
import java.util.Calendar

object PickerDialogs {
    private val lightColor = Color.parseColor("#E1E1E2")
    private val mutedColor = Color.parseColor("#7A767C")
    private val darkColor = Color.parseColor("#1E1A20")
    private val textColor = Color.parseColor("#231F26")

    /**
     * selectedIndex is the row highlighted at first in dataList; the list is attached with
     * setPicker only after build, so the builder itself is never given the data.
     */
    fun <T> showOptionsPicker(context: Context, title: String, dataList: List<T>, selectedIndex: Int, onOptionsSelectListener: OnOptionsSelectListener) {
        val pvOptions = OptionsPickerBuilder(context, onOptionsSelectListener)
                .setTitleText(title)
                .setBgColor(darkColor)
                .setTextColorOut(textColor)
                .setCancelColor(lightColor)
                .setSubmitColor(lightColor)
                .setTitleBgColor(mutedColor)
                .setSubCalSize(15)
                .setTextColorCenter(lightColor)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(lightColor)
                .setLineSpacingMultiplier(2.6f)
                .setItemVisibleCount(5)
                .setSelectOptions(selectedIndex)
                .isDialog(true)
                .build()
        pvOptions.setPicker(dataList)
        pvOptions.show()
    }

    fun showTimePicker(context: Context, dateDefault: Calendar, onTimeSelectListener: OnTimeSelectListener) {
        // selectedDate is simply now. minYear is the current year minus 18 and becomes the end of
        // the range, so if the current year is Y, the wheel ends at Y minus 18 on today's month
        // and day.
        val selectedDate = Calendar.getInstance()
        val minYear = selectedDate.get(Calendar.YEAR) - 18
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January; set leaves the hour, minute and second
        // taken from now untouched.
        startDate.set(1970, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(minYear, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        val pvTime = TimePickerBuilder(context, onTimeSelectListener)
                .setTitleText("生日")
                .setBgColor(darkColor)
                .setTextColorOut(textColor)
                .setCancelColor(lightColor)
                .setSubmitColor(lightColor)
                .setTitleBgColor(mutedColor)
                .setSubCalSize(15)
                .setTextColorCenter(lightColor)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(lightColor)
                .setLineSpacingMultiplier(2.6f)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .setDate(dateDefault)
                .isDialog(true)
                .build()
        pvTime.show()
    }
}

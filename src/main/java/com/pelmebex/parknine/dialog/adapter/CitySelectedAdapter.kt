/*
 * Lists the chosen cities by name, writing each name into the tv_code_name view of
 * item_city_selected.
 */
package com.pelmebex.parknine.dialog.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmebex.parknine.R
import com.pelmebex.parknine.picker.CityItem

class CitySelectedAdapter : BaseQuickAdapter<CityItem, BaseViewHolder>(R.layout.item_city_selected)  {

    override fun convert(helper: BaseViewHolder, item: CityItem) {
        val tvDetailCity = helper.getView<TextView>(R.id.tv_code_name)
        tvDetailCity.text = item.cityName

        // Registers the delete icon as a child click, so taps on it go to the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.iv_delete)
    }

}

/*
 * Shows a province and city picker in a bottom sheet where the user can choose up to three cities,
 * which are kept in selectedCities and shown in a four-column grid. The constructor matches the
 * given city names against each Form's children and marks the matched cities and their provinces
 * as selected before any view exists. A province click fills the right list with that province's
 * children and records its index. A later city click uses that index to build a CityItem, and
 * clicking a selected city or its delete icon goes through removeSelectedCity, which clears both
 * flags. Confirm reports province and city names to CityPickListener as two parallel lists, cancel
 * reports onCancel, and both dismiss.
 */
package com.pelmebex.parknine.picker

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelmebex.parknine.R
import com.pelmebex.parknine.dialog.adapter.ChildCodeAdapter
import com.pelmebex.parknine.dialog.adapter.CitySelectedAdapter
import com.pelmebex.parknine.dialog.adapter.FormCodeAdapter
import com.pelmebex.parknine.listener.CityPickListener
import com.pelmebex.parknine.ui.widget.DialogRecyclerView
import com.pelmebex.xchat_android_core.code.bean.Form
import com.pelmebex.xchat_android_library.utils.ToastUtils
import com.orhanobut.logger.Logger

class CitySelectDialog(context: Context, forms: List<Form>?, cities: ArrayList<String>?, onCitySelectedListener: CityPickListener): BottomSheetFullDialog(context) {

    private var context: Context = context
    private var listener: CityPickListener? = onCitySelectedListener
    private var formAdapter: FormCodeAdapter? = null
    private var childAdapter: ChildCodeAdapter? = null
    private var selectedAdapter: CitySelectedAdapter? = null
    /**
     * Index into forms of the last clicked province; addSelectedCity records it as the owning
     * province, and it stays 0 until a province is clicked.
     */
    private var selectedProvince: Int = 0
    private val forms: ArrayList<Form> = ArrayList()
    /**
     * Cities picked so far, in pick order; each CityItem keeps the province and city indexes into
     * forms so that removal can reset the right flags.
     */
    private val selectedCities: ArrayList<CityItem> = ArrayList()
    private val tag: String = "SelectCitiesDialog"

    init {
        // With null or empty forms nothing is copied and no selection is restored.
        if (forms != null && !forms.isEmpty()) {
            this.forms.addAll(forms)
            var pIndex = 0
            for (form in this.forms) {
                // The Form objects are the caller's own, so resetting these flags changes them in
                // place.
                form.isClicked = false
                form.isSelected = false
                if (cities != null && !cities.isEmpty()) {
                    var selectedCity = false
                    // Walks the names backwards so that removeAt(i) below leaves the unvisited
                    // indexes unchanged, and a matched name is dropped from the caller's list so
                    // at most one province claims it. Example: names [A, B] against children [X,
                    // B] match B at cIndex 1, drop it, then find no A.
                    for (i in cities.size - 1 downTo 0) {
                        var cIndex = 0
                        for (c in form.childCode) {
                            if (c.name == cities[i].trim()) {
                                selectedCity = true
                                this.selectedCities.add(CityItem(pIndex, cIndex, form.name, c.name))
                                c.isSelected = true
                                cities.removeAt(i)
                                break
                            } else {
                                Logger.t(tag).d("pIndex: $pIndex 省份 :${form.name} cIndex :$cIndex 城市: ${c.name} cities.size :${cities.size}")
                            }
                            cIndex++
                        }
                    }
                    // A province is marked when at least one of its children matched.
                    if (selectedCity){
                        form.isSelected = true
                        Logger.t(tag).d(" 选中省份 pIndex: $pIndex 省份 :${form.name} ")
                    }
                }
                pIndex++
            }
        }
    }

    /**
     * 添加选中城市
     * pIndex 所属省份索引 用于从表单中删除状态
     * cIndex 所属城市索引 用于从表单中删除状态
     */
    private fun addSelectedCity(pIndex: Int, cIndex: Int, cName: String) {
        // Only the list currently shown is touched, so cIndex is a position among the children of
        // the last clicked province.
        var cities = childAdapter?.data
        if (cities != null && cities.size > cIndex) {
            cities[cIndex].isSelected = true
            childAdapter?.notifyItemChanged(cIndex)
        }

        // The province flag is set and redrawn only on its first selected city; later picks in the
        // same province only append a CityItem.
        if (forms.size > pIndex) {
            if (!forms[pIndex].isSelected) {
                forms[pIndex].isSelected = true
                formAdapter?.notifyItemChanged(pIndex)
            }
            selectedCities.add(CityItem(pIndex, cIndex, forms[pIndex].name, cName))
        }
        // Hands the whole list back to the grid so the new CityItem appears.
        selectedAdapter?.setNewData(selectedCities)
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
        // Builds two lists of equal length where index k holds the province and city of the k-th
        // pick, so a province name repeats once for each city chosen in it.
        var formList = ArrayList<String>()
        var cityList = ArrayList<String>()
        for (c in selectedCities) {
            formList.add(c.provinceName)
            cityList.add(c.cityName)
        }
        if (listener != null)
            listener!!.onSelectLists(formList, cityList)
        dismiss()

    }

    /**
     * 添加一级地址的点击事件
     */
    private fun onProvinceItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the clicked province keeps isClicked, and the whole list is redrawn because the
        // previous highlight may be anywhere.
        for (i in 0 until this.forms.size) {
            this.forms[i].isClicked = i == position
        }
        formAdapter?.notifyDataSetChanged()

        // Remembered so that addSelectedCity knows which province the next city click belongs to.
        this.selectedProvince = position
        if (forms.size > position) {
            childAdapter?.setNewData(forms[position].childCode)
        }

    }

    /**
     * 添加二级地址的点击事件
     */
    private fun onCityItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val childForms = childAdapter?.data
        if (childForms != null && childForms.size > 0) {
            if (childForms.size > position) { // 先判断下标
                // A click on a selected city unselects it; otherwise the city is added unless
                // three are already chosen.
                if (childForms[position].isSelected){
                    removeSelectedCity(childForms[position].name)
                } else {
                    // A fourth pick is refused with a toast and nothing changes.
                    if (selectedCities.size >=3) {
                        ToastUtils.show("最多只能选择3个常驻城市")
                        return
                    }
                    this.addSelectedCity(selectedProvince, position, childForms[position].name)
                }
            }
        }
    }

    /**
     * 移除城市
     */
    private fun onCityRemoveClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the delete icon inside a grid item removes the city; clicks on other child views
        // are ignored.
        if (view.id == R.id.iv_delete && selectedCities.size > position) {
            removeSelectedCity(selectedCities[position].cityName)
        }
    }

    private fun removeSelectedCity(pName: String) {
        // Matches by city name and walks backwards so that removeAt(i) skips nothing; every entry
        // with that name is removed, whichever province it came from.
        for (i in selectedCities.size - 1 downTo 0) {
            Logger.t(tag).d("SelectCitiesDialog i $i")
            if (pName == selectedCities[i].cityName) {
                // 重置省份数据
                val province = selectedCities[i]

                if (forms.size > province.provinceIndex) {
                    val form = forms[province.provinceIndex]
                    // 移除原来省下的城市选中状态
                    var cities = form.childCode
                    // Clears the city flag through the stored indexes, then clears the province
                    // flag only when none of its children is still selected.
                    if (cities.size > province.cityIndex) {
                        cities[province.cityIndex].isSelected = false
                        childAdapter?.notifyItemChanged(province.cityIndex)
                    }

                    var hasCitySelected = false
                    for (c in form.childCode) {
                        if (c.isSelected) {
                            hasCitySelected = true
                            Logger.t(tag).d("SelectCitiesDialog hasCitySelected before continue ${c.isSelected}")
                            break
                        }
                        Logger.t(tag).d("SelectCitiesDialog hasCitySelected ${c.isSelected}")
                    }
                    if (!hasCitySelected) {
                        form.isSelected = false
                    }

                    formAdapter?.notifyItemChanged(province.provinceIndex)
                }
                selectedCities.removeAt(i)
                selectedAdapter?.notifyItemRemoved(i)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_cities)
        findViewById<DialogRecyclerView>(R.id.rv_code)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        formAdapter = FormCodeAdapter()
        findViewById<DialogRecyclerView>(R.id.rv_code)?.adapter = formAdapter
        findViewById<DialogRecyclerView>(R.id.rv_child_code)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        childAdapter = ChildCodeAdapter()
        findViewById<DialogRecyclerView>(R.id.rv_child_code)?.adapter = childAdapter

        /** 多选条目布局 */
        findViewById<RecyclerView>(R.id.rv_cities_selected)?.layoutManager = GridLayoutManager(context, 4)
        selectedAdapter = CitySelectedAdapter()
        // The grid starts with the cities restored in the constructor.
        selectedAdapter!!.setNewData(selectedCities)
        findViewById<RecyclerView>(R.id.rv_cities_selected)?.adapter = selectedAdapter
        /** 布局设置 end */

        // 监听 取消、确认 按钮操作
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { view -> onCancelClicked(view) }
        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener { view -> onConfirmClicked(view) }

        // 监听一级、二级地址条目操作
        formAdapter?.setNewData(this.forms)
        formAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position -> onProvinceItemClicked(adapter, view, position) }

        childAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position -> onCityItemClicked(adapter, view, position) }

        // 监听 移除选中城市 按钮
        selectedAdapter?.setOnItemChildClickListener { adapter, view, position -> onCityRemoveClicked(adapter, view, position) }
    }

}

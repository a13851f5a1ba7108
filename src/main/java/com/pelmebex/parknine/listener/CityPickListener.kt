/*
 * Callbacks for a city picker; only onSelectLists must be overridden.
 */
package com.pelmebex.parknine.listener

interface CityPickListener {
    fun onSelect(cityType: String, city: String, district: String?) {}
    fun onSelectLists(cityTypes: ArrayList<String>, cities: ArrayList<String>)
    fun onCancel() {}
}

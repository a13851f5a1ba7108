/*
 * Callback receiving a selected list of strings; onCancel's default does nothing.
 */
package com.pelmebex.parknine.listener

interface ItemSelectListener {
    fun onSelectList(list: ArrayList<String>)
    fun onCancel() {}
}

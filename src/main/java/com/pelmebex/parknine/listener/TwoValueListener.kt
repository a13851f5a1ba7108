/*
 * Callback reporting two selected strings; onCancel's default body does nothing.
 */
package com.pelmebex.parknine.listener

interface TwoValueListener {
    fun onSelect(first: String, second: String)
    fun onCancel() {}
}

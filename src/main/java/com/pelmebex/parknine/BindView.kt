/*
 * Returns a caching read-only delegate for an Activity view property, used as in val title:
 * TextView by bindView(R.id.title).
 */
package com.pelmebex.parknine

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 属性委托：第一次读取时按id在Activity中查找View，之后沿用
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = object : ReadOnlyProperty<Activity, V> {
    private var view: V? = null

    // A missing view is never cached and throws on every read, so reading before setContentView
    // fails instead of storing null.
    override fun getValue(thisRef: Activity, property: KProperty<*>): V =
            view ?: thisRef.findViewById<V>(id)?.also { view = it }
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
}

/*
 * Serializable picture URL paired with its width and height.
 */
package com.pelmebex.xchat_android_core.dynamic

import java.io.Serializable

class DynamicPhoto(var url: String, var width: Int, var height: Int) : Serializable {
}

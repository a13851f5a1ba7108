/*
 * Selectable child entry of a Form, held in its childCode list; code and name start empty.
 */
package com.pelmebex.xchat_android_core.code.bean

class ChildForm {

    /**
     * has selected
     */
    var isSelected: Boolean = false
    var code: String = ""
    var name: String = ""
}

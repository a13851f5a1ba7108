/*
 * Selectable form item built from a code and a name, with click and selection flags and a mutable
 * list of ChildForm entries, empty at first.
 */
package com.pelmebex.xchat_android_core.code.bean

class Form(code: String, name: String) {

    /**
     * has clicked
     */
    var isClicked: Boolean = false
    /**
     * has selected
     */
    var isSelected: Boolean = false
    var code: String = ""
    var name: String = ""
    var childCode: MutableList<ChildForm> = mutableListOf()

    init {
        this.code = code
        this.name = name
    }
}

/*
 * Serializable post filled from the list and detail endpoints; unset strings stay empty, numbers
 * zero and urls empty, and createTime holds the construction time.
 */
package com.pelmebex.xchat_android_core.dynamic

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class Dynamic : Serializable {
    var id: Long = 0
    var userId: Long = 0
    var avatar = ""
    var like = false
    var realPerson = false
    var nick = ""
    var city = ""
    var gender = 0
    var vip = false
    var text = ""
    var likeNum = 0
    var urls: List<String> = ArrayList()
    var createTime: Date = Date()

}

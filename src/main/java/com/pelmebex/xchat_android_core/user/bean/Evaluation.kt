/*
 * Plain mutable holder; status defaults to -1, and the other fields default to empty, zero or
 * false.
 */
package com.pelmebex.xchat_android_core.user.bean

class Evaluation {
    var status = -1
    var code = ""
    var name = ""
    var count = 0
    var clicked = false
    var evaluated = false
    var evaluationCode = ""
}

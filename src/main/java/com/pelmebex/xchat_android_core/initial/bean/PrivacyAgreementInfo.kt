/*
 * Agreement title, content, one link's text and URL, and version number.
 */
package com.pelmebex.xchat_android_core.initial.bean

data class PrivacyAgreementInfo(
        var content: String,
        var linkText: String,
        var linkUrl: String,
        var title: String,
        var ver: Float
)

/*
 * Data holder for one user entry in the lists returned by LikeModel and VideoModel. It is a
 * MultiItemEntity, so a multi-type adapter can choose each row's layout from itemType.
 */
package com.pelmebex.xchat_android_core.user.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class User : MultiItemEntity {

    /**
     * The private setter keeps this at 0 outside the class, and itemType returns it for any
     * nonzero uid.
     */
    var ITEM_TYPE_NORMAL = 0
        private set
    val ITEM_TYPE_BANNER = 1

    /**
     * Decides the row type: for example, uid 0 gives itemType 1, while uid 42 gives itemType 0.
     */
    var uid = 0L
    var nick: String? = null
    var avatar: String? = null
    var photoCount = 0

    var gender = 0
    var age = 0
    var city: String? = null
    var occupation: String? = null
    var constellation: String? = null

    var distance = 0L

    var price = 0.0
    var goldNum = 0.0

    var realPerson = false

    var vip = false

    var avatarStatus = 0

    var online = false

    /**
     * Starts as true, unlike the other boolean flags in this class.
     */
    var selected = true


    var liked = false

    /**
     * Entries without a uid are shown as banners.
     */
    override val itemType: Int
        get() = if (uid == 0L) {
            ITEM_TYPE_BANNER
        } else {
            ITEM_TYPE_NORMAL
        }
}

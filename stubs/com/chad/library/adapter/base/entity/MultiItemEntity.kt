// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity, declared in Kotlin: Kotlin rows override itemType,
// Java rows implement getItemType().
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}

package com.pelmebex.parknine.dynamic.bean

import com.pelmebex.xchat_android_core.dynamic.Dynamic

/** 动态已删除 */
class DeleteDynamicEvent(val dynamic: Dynamic)

/** 动态的点赞有变化 */
class RefreshDynamicEvent(val dynamic: Dynamic)

/** 发布了新动态 */
class ReleaseDynamicEvent

/*
 * Fixes ServiceResult's type argument to RoomInfo, giving a concrete subclass with no members of
 * its own.
 */
package com.pelmebex.xchat_android_core.room.bean;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

public class RoomResult extends ServiceResult<RoomInfo> {
}

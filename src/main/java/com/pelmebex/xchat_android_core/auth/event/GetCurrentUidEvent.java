/*
 * Data event with a Boolean payload, always marked not failed.
 */
package com.pelmebex.xchat_android_core.auth.event;

import com.pelmebex.xchat_android_core.base.BaseDataEvent;

public class GetCurrentUidEvent extends BaseDataEvent<Boolean> {

    public GetCurrentUidEvent(Boolean data) {
        super(data);
    }
}

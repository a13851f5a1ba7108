/*
 * Event holding the photo list by reference in a public field, so later changes to that list are
 * visible to receivers.
 */
package com.pelmebex.xchat_android_core.user.event;

import com.pelmebex.xchat_android_core.user.bean.Photo;

import java.util.List;

/**
 * 查看的用户的相册更新了（例如付费解锁后）
 */
public class OtherPhotosUpdateEvent {
    public List<Photo> photoList;

    public OtherPhotosUpdateEvent(List<Photo> photoList) {
        this.photoList = photoList;
    }
}

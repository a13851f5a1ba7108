/*
 * Event with a public photo list. The no-argument constructor keeps the empty list, while the
 * other constructor replaces it with the argument, null included.
 */
package com.pelmebex.xchat_android_core.user.event;

import com.pelmebex.xchat_android_core.user.bean.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己的相册改了；不带照片时 photoList 为空表，收到的一方自己重新加载
 */
public class PhotosUpdateEvent {
    public List<Photo> photoList = new ArrayList<>();

    public PhotosUpdateEvent() {
    }

    public PhotosUpdateEvent(List<Photo> photoList) {
        this.photoList = photoList;
    }
}

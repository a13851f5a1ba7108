/*
 * Adapts the picker callback so that only onSelected needs an implementation; the default
 * onSuccess forwards the chosen list to it.
 */
package com.pelmebex.parknine.user.photo;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * 相册、拍照选图回调：只需处理选中的图片
 */
public interface AlbumCallback extends IHandlerCallBack {

    void onSelected(List<String> photoList);

    @Override
    default void onStart() {
    }

    @Override
    default void onSuccess(List<String> photoList) {
        // Passes the picker's result list through unchanged.
        onSelected(photoList);
    }

    @Override
    default void onCancel() {
    }

    @Override
    default void onFinish() {
    }

    @Override
    default void onError() {
    }
}

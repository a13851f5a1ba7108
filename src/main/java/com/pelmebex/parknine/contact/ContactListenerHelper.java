/*
 * Hooks contact-list gestures in NimUIKit by installing one listener. init is the public entry
 * point and simply delegates to the private registration method.
 */
package com.pelmebex.parknine.contact;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;

/**
 * 联系人操作事件监听
 */

public class ContactListenerHelper {
    public static void init() {
        // 注册通讯录界面定制化操作
        registerContactListener();
    }

    /**
     * 设置联系人操作监听，点击与长按均不做处理。
     */
    private static void registerContactListener() {
        // An anonymous listener whose three bodies are empty, so avatar taps, item taps and long
        // presses on contacts run no code here.
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onAvatarClick(Context context, String account) {
            }

            @Override
            public void onItemClick(Context context, String account) {
            }

            @Override
            public void onItemLongClick(Context context, String account) {
            }
        });
    }
}

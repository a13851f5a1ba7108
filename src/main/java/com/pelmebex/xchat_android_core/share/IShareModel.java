/*
 * Declares sharing through a ShareSDK Platform for web page data, images, rooms, families, family
 * teams and voice. Each share emits one String in a Single, and voice share data is reported
 * separately with no result.
 */
package com.pelmebex.xchat_android_core.share;

import cn.sharesdk.framework.Platform;

import com.pelmebex.xchat_android_core.web.bean.WebJsBeanInfo;

import io.reactivex.Single;

public interface IShareModel {

    Single<String> shareH5(WebJsBeanInfo.DataBean jsFun, Platform platform,boolean isUpDating);

    /**
     * Overload without the isUpDating flag, and the value used in its place is left to the
     * implementation.
     */
    Single<String> shareH5(WebJsBeanInfo.DataBean jsFun, Platform platform);

    Single<String> shareImage(WebJsBeanInfo.DataBean jsFun, final Platform platform, String targetUid);

    Single<String> shareRoom(final Platform platform, final long ucode, final String roomPwd);

    Single<String> shareFamily(final Platform platform, final String familyId, String icon, String familyName);

    Single<String> shareFamilyTeam(final Platform platform, final String platformName, String familyId, String name);

    Single<String> shareVoice(final Platform platform, final String platformName, String familyId, String name);

    /**
     * Takes a roomId and an isSharedRoom flag, while the other shareRoom takes a ucode, and since
     * both are long, the two overloads differ only by the boolean.
     */
    Single<String> shareRoom(final Platform platform, final long roomId, final String roomPwd,final boolean isSharedRoom);

    void reportShareVoiceData(boolean isAudio, String uid, Platform platform);
}

/*
 * Builds share payloads for web pages, images, rooms, voice works and families, hands them to a
 * ShareSDK Platform, and reports each completed share to the backend. Every share method returns a
 * Single that does its work only when subscribed. It fills Platform.ShareParams, installs a
 * listener on the platform and then calls share. The listener resolves the Single with a fixed
 * success message, or fails it with a failed or cancelled message. On completion the listener
 * calls a reporting method, which posts through the Retrofit Api and ignores the reply. The
 * singleton's shareHost, fixed at construction, prefixes the room, voice and family landing URLs.
 */
package com.pelmebex.xchat_android_core.share;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelmebex.xchat_android_core.UriProvider;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bean.response.result.ShareRedPacketResult;
import com.pelmebex.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.pelmebex.xchat_android_core.initial.InitialModel;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;
import com.pelmebex.xchat_android_core.manager.AvRoomDataManager;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_core.statistic.StatUtil;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_core.web.bean.WebJsBeanInfo;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Reached only through get(), because the constructor is private and only the holder class creates
 * an instance.
 */
public class ShareModel extends BaseModel implements IShareModel {

    /**
     * Retrofit service for the two report endpoints, created once in the constructor.
     */
    private final Api api;
    /**
     * Base for the room, voice and family landing URLs. It is read from the cached init info only
     * in the constructor, and the singleton is built once, so a host that is cached later is never
     * picked up.
     */
    private String shareHost;

    /**
     * Holder idiom: INSTANCE is built when Helper is first loaded, which happens on the first call
     * here, and the JVM's class initialisation makes that creation happen once.
     */
    public static ShareModel get() {
        return Helper.INSTANCE;
    }

    private ShareModel() {
        this.api = ApiServiceFactory.create(Api.class);
        // Default host, kept when no init info is cached or its web host name is empty.
        this.shareHost = "https://api.webhost.example/";
        InitInfo cacheInitInfo = InitialModel.get().getCacheInitInfo();
        if (cacheInitInfo != null && !TextUtils.isEmpty(cacheInitInfo.getWebHostName())) {
            this.shareHost = cacheInitInfo.getWebHostName();
        }
    }

    /**
     * Delegates with https rewriting of the image URL turned off.
     */
    @Override
    public Single<String> shareH5(WebJsBeanInfo.DataBean dataBean, Platform platform) {
        return shareH5(dataBean, platform, false);
    }

    @Override
    public Single<String> shareH5(WebJsBeanInfo.DataBean dataBean, Platform platform, boolean enableHttps) {

        return Single.create(emitter -> {
            // When dataBean or platform is null, no params are built and no share is started.
            if (dataBean != null && platform != null) {
                Platform.ShareParams params = new Platform.ShareParams();
                params.setText(dataBean.getDesc());
                params.setTitle(dataBean.getTitle());
                if (enableHttps) {
                    params.setImageUrl(dataBean.getImgUrl().replace("http:", "https:"));
                } else {
                    params.setImageUrl(dataBean.getImgUrl());
                }

                String showUrl = dataBean.getShowUrl();
                // Tags the page with the sharer's uid. For uid 42, "a.html" becomes
                // "a.html?shareUid=42", "a.html?" becomes "a.html?shareUid=42", and "a.html?x=1"
                // becomes "a.html?x=1&shareUid=42".
                String uid = "shareUid=" + AuthModel.get().getCurrentUid();
                if (showUrl.contains("?")) {
                    if (showUrl.endsWith("?")) {
                        showUrl = showUrl + uid;
                    } else {
                        showUrl = showUrl + "&" + uid;
                    }
                } else {
                    showUrl = showUrl + "?" + uid;
                }

                // The description doubles as the site text, and the tagged link goes into every
                // URL field.
                params.setSite(dataBean.getDesc());
                params.setSiteUrl(showUrl);
                params.setTitleUrl(showUrl);
                params.setUrl(showUrl);
                params.setShareType(Platform.SHARE_WEBPAGE);
                // Platform callbacks settle the Single. Only onComplete reports the share.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform1, int i, HashMap<String, Object> HashMap) {
                        // Reports from dataBean's link and show URL, not from the tagged showUrl
                        // built above.
                        ShareModel.this.reportShare(platform1, dataBean);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform1, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));
                    }

                    @Override
                    public void onCancel(Platform platform1, int i) {
                        emitter.onError(new Throwable(MSG.cancel));
                    }
                });
                // The result arrives later through the listener, which is why the listener is set
                // before this call.
                platform.share(params);
            }
        });
    }

    @Override
    public Single<String> shareImage(WebJsBeanInfo.DataBean dataBean, Platform platform, String imagePath) {

        // Shares only the local image at imagePath. No text, title or URLs are set, and dataBean
        // is used only for the report.
        return Single.create(emitter -> {
            if (dataBean != null && platform != null) {
                Platform.ShareParams params = new Platform.ShareParams();
                params.setImagePath(imagePath);
                params.setShareType(Platform.SHARE_IMAGE);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform1, int i, HashMap<String, Object> HashMap) {
                        ShareModel.this.reportShare(platform, dataBean);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform1, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));
                    }

                    @Override
                    public void onCancel(Platform platform1, int i) {
                        emitter.onError(new Throwable(MSG.cancel));
                    }
                });
                platform.share(params);
            }
        });
    }

    /**
     * Posts a room tip into the current chat room that names the sharer and the followed user,
     * then shows it locally. It does nothing when no room is current or the followed user is not
     * in the user cache.
     */
    @SuppressLint("CheckResult")
    private void sendShareRoomTipMsg(long followUid) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        UserInfo cacheUserInfoByUid = UserModel.get().getCacheUserInfoByUid(followUid);
        if (null == mCurrentRoomInfo || null == cacheUserInfoByUid) {
            return;
        }

        long currentUid = AuthModel.get().getCurrentUid();
        UserInfo currentUserInfo = UserModel.get().getCacheUserInfoByUid(currentUid);
        // Both sender and target nicks come from the user cache rather than from a network lookup.
        RoomTipAttachment attachment = new RoomTipAttachment(102, 1021);
        attachment.setUid(currentUid);
        attachment.setNick(currentUserInfo.getNick());
        attachment.setTargetUid(followUid);
        attachment.setTargetNick(cacheUserInfoByUid.getNick());
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(mCurrentRoomInfo.getRoomId() + "", attachment);

        // Only a non-null sent message is added to the local message list. Send errors are
        // swallowed.
        IMNetEaseManager.get().sendChatRoomMessage(message, true).subscribe(chatRoomMessage -> {
            if (chatRoomMessage == null){
                return;
            }
            IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
        }, throwable -> {});
    }

    @Override
    public Single<String> shareRoom(Platform platform, final long roomUid, String RoomName) {
        // Delegates with https rewriting of the avatar URL turned off.
        return shareRoom(platform, roomUid, RoomName, false);
    }

    @Override
    public Single<String> shareRoom(final Platform platform, final long roomUid, final String RoomName, final boolean shareHttp) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                // The room owner's profile must already be cached, and a platform must be given;
                // otherwise the method returns before sharing.
                UserInfo cacheUserInfoByUid = UserModel.get().getCacheUserInfoByUid(roomUid);
                if (cacheUserInfoByUid == null || platform == null) {
                    return;
                }
                Platform.ShareParams params = new Platform.ShareParams();
                // The text is the owner's nick, a fixed invitation sentence, then the room name.
                // The same string is reused as the site text.
                params.setText(cacheUserInfoByUid.getNick() + "来我的房间吗？玩一场走心的游戏，触摸一个有趣的灵魂。" + RoomName);
                params.setTitle("甜椒圈，做你的声音伴侣！");
                if (shareHttp) {
                    params.setImageUrl(cacheUserInfoByUid.getAvatar().replace("http:", "https:"));
                } else {
                    params.setImageUrl(cacheUserInfoByUid.getAvatar());
                }

                // With host H, current uid 7 and roomUid 9 this gives H +
                // "/parknine/modules/shareRoom/index.html?shareUid=7&uid=9". No encoding is
                // applied.
                String urlEncodeRoom = shareHost + "/parknine/modules/shareRoom/index.html?shareUid=" + AuthModel.get().getCurrentUid() + "&uid=" + roomUid;
                params.setSite(cacheUserInfoByUid.getNick() + "来我的房间吗？玩一场走心的游戏，触摸一个有趣的灵魂。" + RoomName);
                params.setSiteUrl(urlEncodeRoom);
                params.setTitleUrl(urlEncodeRoom);
                params.setUrl(urlEncodeRoom);
                params.setShareType(Platform.SHARE_WEBPAGE);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> HashMap) {
                        // On success, the tip is sent first, then the share is reported with the
                        // room uid as target and page id 1, and then the Single succeeds.
                        sendShareRoomTipMsg(roomUid);
                        reportShare(roomUid + "", 1, platform, urlEncodeRoom);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(MSG.cancel));
                    }
                });
                platform.share(params);
            }
        });
    }

    @Override
    public Single<String> shareVoice(final Platform platform, final String voiceId, final String sharePic, final String shareMsg) {

        return Single.create(emitter -> {
            // Concatenation with the empty string turns a null shareMsg into the text "null"
            // rather than throwing.
            String str = "";
            str = str + shareMsg;
            String str2 = shareHost + "/parknine/modules/share/share-wx.html";
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle("——来自甜椒圈语音情感社区");
            params.setText(str);
            params.setImageUrl(sharePic);
            params.setSite(str);
            // Adds the sharer and the work id, for example "?shareUid=7&worksId=abc".
            str2 = str2 + "?shareUid=" + AuthModel.get().getCurrentUid() + "&worksId=" + voiceId;
            params.setSiteUrl(str2);
            params.setTitleUrl(str2);
            params.setUrl(str2);
            params.setShareType(Platform.SHARE_WEBPAGE);

            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform1, int i, HashMap<String, Object> HashMap) {
                    // Passing false marks an external platform, so the report code is chosen from
                    // the platform name.
                    reportShareVoiceData(false, voiceId, platform);
                    emitter.onSuccess(MSG.success);
                }

                @Override
                public void onError(Platform platform1, int i, Throwable throwable) {
                    emitter.onError(new Throwable(MSG.failed));
                }

                @Override
                public void onCancel(Platform platform1, int i) {
                    emitter.onError(new Throwable(MSG.cancel));
                }
            });
            platform.share(params);
        });
    }

    @Override
    public void reportShareVoiceData(boolean z, String str, Platform platform) {
        int shareType = 0;
        if (!z) {
            if (platform.getName().equals(Wechat.NAME)) {
                StatUtil.onEvent("share_WeChat", "萌圈_分享到微信");
                shareType = 1;
            } else if (platform.getName().equals(WechatMoments.NAME)) {
                StatUtil.onEvent("share_friendscircle", "萌圈_分享到朋友圈");
                shareType = 3;
            } else if (platform.getName().equals(QQ.NAME)) {
                StatUtil.onEvent("share_QQ", "萌圈_分享到QQ好友");
                shareType = 2;
            } else if (platform.getName().equals(QZone.NAME)) {
                StatUtil.onEvent("share_QZone", "萌圈_分享到QQ空间");
                shareType = 4;
            }
        } else {
            StatUtil.onEvent("share_cutefriend", "萌圈_分享到站内好友");
            shareType = 5;
        }
        // Fire-and-forget: it runs on the io scheduler, observes on the main thread, and discards
        // both the result and any error.
        this.api.reportShareVoiceData(AuthModel.get().getCurrentUid(), str, AuthModel.get().getTicket(), shareType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {}, throwable -> {});
    }

    @Override
    public Single<String> shareFamily(final Platform platform, final String familyId, final String icon, final String familyName) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                // Family landing page. The query is appended below with the sharer's uid and the
                // family id.
                final String urlEncodeFamily = shareHost + "/parknine/modules/share/share_family.html";
                Platform.ShareParams params = new Platform.ShareParams();
                params.setText("加入家族,和你兴趣相投的小伙伴一起玩耍吧~");
                params.setTitle("hi,我想邀请您加入我的甜椒圈家族:“"+ familyName +"”");
                params.setImageUrl(icon);
                params.setSite("加入家族,和你兴趣相投的小伙伴一起玩耍吧~");

                // For uid 7 and family id 12 the query is "?shareUid=7&familyId=12".
                String urlEncodeFamilyId = urlEncodeFamily + "?" + "shareUid=" + AuthModel.get().getCurrentUid() + "&familyId=" + familyId;
                params.setSiteUrl(urlEncodeFamilyId);
                params.setTitleUrl(urlEncodeFamilyId);
                params.setUrl(urlEncodeFamilyId);
                params.setShareType(Platform.SHARE_WEBPAGE);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> HashMap) {
                        // Family shares are reported with no target uid and page id 1.
                        reportShare(null, 1, platform, urlEncodeFamilyId);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(MSG.cancel));
                    }
                });
                platform.share(params);
            }
        });
    }

    /**
     * Builds the same params, URL and report as shareFamily, so changes to one should be mirrored
     * in the other.
     */
    @Override
    public Single<String> shareFamilyTeam(final Platform platform, final String familyId, final String icon, final String familyName) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                final String urlEncodeFamily = shareHost + "/parknine/modules/share/share_family.html";
                Platform.ShareParams params = new Platform.ShareParams();
                params.setText("加入家族,和你兴趣相投的小伙伴一起玩耍吧~");
                params.setTitle("hi,我想邀请您加入我的甜椒圈家族:“"+ familyName +"”");
                params.setImageUrl(icon);
                params.setSite("加入家族,和你兴趣相投的小伙伴一起玩耍吧~");

                String urlEncodeFamilyId = urlEncodeFamily + "?" + "shareUid=" + AuthModel.get().getCurrentUid() + "&familyId=" + familyId;
                params.setSiteUrl(urlEncodeFamilyId);
                params.setTitleUrl(urlEncodeFamilyId);
                params.setUrl(urlEncodeFamilyId);
                params.setShareType(Platform.SHARE_WEBPAGE);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> HashMap) {
                        // Same report as shareFamily: no target uid and page id 1.
                        reportShare(null, 1, platform, urlEncodeFamilyId);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(MSG.cancel));
                    }
                });
                platform.share(params);
            }
        });
    }

    /**
     * Derives the reported URL from dataBean's link. A link without "?" gets the sharer's uid, so
     * "p.html" becomes "p.html?shareUid=7". A link that already has a query is sent unchanged, and
     * a null link stays null.
     */
    private void reportShare(Platform platform, WebJsBeanInfo.DataBean dataBean) {
        String urlEncode = dataBean.getLink();
        if (urlEncode != null && !urlEncode.contains("?")) {
            urlEncode = urlEncode + "?shareUid=" + AuthModel.get().getCurrentUid();
        }
        // Shares of the lottery draw page are reported under their own page id
        if (!UriProvider.getLotteryActivityPage().contains("modules/userDraw/") || dataBean.getShowUrl() == null || !dataBean.getShowUrl().contains("modules/userDraw/")) {
            // Page id 1 is used unless both the lottery page URI and the show URL contain
            // "modules/userDraw/".
            reportShare(null, 1, platform, urlEncode);
        } else {
            reportShare(null, 888, platform, urlEncode);
        }
    }

    /**
     * targetUid may be null, as it is for family and web-page shares. str2 is sent as shareUrl,
     * and sharePageId is sent as text, so 888 becomes "888".
     */
    private void reportShare(String targetUid, int sharePageId, Platform platform, String str2) {
        // Platform codes expected by the share report endpoint
        int shareType = 0;
        // Any platform not matched below is reported with shareType "0".
        if (platform.getName().equals(Wechat.NAME)) {
            shareType = 1;
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            shareType = 2;
        } else if (platform.getName().equals(QQ.NAME)) {
            shareType = 3;
        } else if (platform.getName().equals(QZone.NAME)) {
            shareType = 4;
        }
        // Fire-and-forget on the io scheduler. The reply, including any red-packet result, is
        // ignored, and errors are dropped.
        this.api.getShareRedPacket(String.valueOf(AuthModel.get().getCurrentUid()), targetUid, String.valueOf(shareType), sharePageId + "", str2, AuthModel.get().getTicket())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {}, throwable -> {});
    }

    /**
     * Lazy holder for the singleton, initialised on first access to INSTANCE.
     */
    private static final class Helper {
        public static final ShareModel INSTANCE = new ShareModel();
    }

    /**
     * Fixed user-facing texts. The success text is emitted through onSuccess, and the other two
     * are the messages of the Throwables passed to onError.
     */
    private interface MSG {
        String success = "分享成功";
        String failed = "分享失败，请重试";
        String cancel = "分享取消";
    }

    /**
     * Report endpoints. All parameters travel as query strings on a POST.
     */
    interface Api {

        /**
         * Called by reportShare for web, room and family shares.
         */
        @POST("/usershare/save")
        Single<ShareRedPacketResult> getShareRedPacket(@Query("uid") String userId, @Query("targetUid") String targetUid, @Query("shareType") String shareType, @Query("sharePageId") String sharePageId, @Query("shareUrl") String shareUrl, @Query("ticket") String ticket);

        /**
         * Called by reportShareVoiceData. The platform value uses the voice mapping, not the one
         * in reportShare.
         */
        @POST("/works/share")
        Single<ServiceResult<Object>> reportShareVoiceData(@Query("uid") long j, @Query("worksId") String str, @Query("ticket") String str2, @Query("platform") int i);
    }

}

/*
 * Noble-tier helpers for chat room users. They check a level's privileges, look up configured
 * resource names for a level, and read per-user extension maps attached to chat room messages and
 * members. Levels and resource values come from those extension maps, and every privilege is
 * checked against the rights and configs held by the NobleDataManager singleton. Resource names
 * are sorted by getResourceType into local file, URL, color, svga and bubble, and each kind is
 * loaded into views through Glide, BitmapFactory or nine-patch drawables. Headwear frames are cut
 * from a downloaded image, cached on disk per name and version, and read back on later loads.
 * Debug builds can also attach randomly chosen noble data for testing.
 */
package com.pelmebex.xchat_android_core.noble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_core.utils.ImageSplitter;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every member is static, and each call reads rights and configs fresh from NobleDataManager. The
 * only static state is the headwear cache root held in path.
 */
public class NobleUtil {
    /**
     * Returns true only when the level is positive, a right entry exists for it, and that entry
     * sets the mic halo flag. Zero or negative levels return before the manager is queried.
     */
    public static boolean canShowHaloOrNot(int level) {
        if (level <= 0) return false;
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) return false;
        return nobleRight.isMicHalo();
    }

    /**
     * The member's level is read from the member extension and passed to the int overload.
     */
    public static boolean canShowHaloOrNot(ChatRoomMember chatRoomMember) {
        if (chatRoomMember == null) return false;
        // A member without an extension entry or a level value resolves to level 0, so the int
        // overload returns false.
        return canShowHaloOrNot(getLevel(chatRoomMember));
    }

    /**
     * Same gate as the halo check, but it reads the enter notice flag of the level's right.
     */
    public static boolean canShowEnterRoomWelcome(int level) {
        if (level <= 0) return false;
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) return false;
        return nobleRight.isEnterNotice();
    }

    public static boolean canShowEnterRoomWelcome(String uid) {
        if (TextUtils.isEmpty(uid)) return false;
        // The string is parsed as a decimal integer and used directly as the level. Non-numeric
        // text throws NumberFormatException.
        int level = Integer.valueOf(uid);
        return canShowEnterRoomWelcome(level);
    }

    /**
     * The default is permissive. An empty level, or a level with no right entry, returns true.
     * Otherwise the result is the negation of the prevent flag, so only a level whose right sets
     * prevent returns false.
     */
    public static boolean canKickMicroOrNot(String level) {
        if (TextUtils.isEmpty(level)) {
            return true;
        }
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(Integer.valueOf(level));
        if (nobleRight == null) return true;
        return !nobleRight.isPrevent();
    }

    /**
     * Same rule as the string overload, but with no empty check. Any int, including 0 or
     * negatives, goes straight to the lookup, and a missing right gives true.
     */
    public static boolean canKickMicroOrNot(int level) {
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) return true;
        return !nobleRight.isPrevent();
    }

    /**
     * Returns null only when the resource root or the resource is empty. A type 1 name becomes
     * <root>/<name>.png, e.g. root "/r" and "badge_1" give "/r/badge_1.png". Types other than 1
     * and 2 leave imagePath empty.
     */
    public static Drawable getDrawable(Context context, String resource) {
        String path = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(resource)) return null;
        String imagePath = "";
        Bitmap bitmap = null;
        switch (getResourceType(resource)) {
            case 1:
                // 如果是本地资源
                imagePath = path + File.separator + resource + ".png";
                break;
            case 2:
                // 如果是网络资源
                imagePath = resource;
                break;
        }
        // When the stream can't be opened, the exception is printed and bitmap stays null. The
        // method then still returns a BitmapDrawable, wrapping no bitmap, rather than null.
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(imagePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static String getNobleName(String level) {
        if (TextUtils.isEmpty(level)) return "";
        // Integer.valueOf throws NumberFormatException on non-numeric text. A level with no right
        // entry yields "".
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(Integer.valueOf(level));
        if (nobleRight == null) return "";
        return nobleRight.getName();
    }

    public static String getNobleName(int level) {
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) return "";
        return nobleRight.getName();
    }

    public static boolean isNoble(long uid) {
        // A user counts as noble when a cached user info exists and carries any noble info object.
        // The level inside that object is not checked.
        UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(uid, true);
        if (userInfo == null || userInfo.getNobleInfo() == null) return false;
        return true;
    }

    /**
     * 根据等级获得小图标名称
     */
    public static String getSmallBadgeByLevel(int level) {
        // getSmallBadge takes the first badge entry for every level. A missing config gives "".
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) return "";
        return getSmallBadge(nobleConfig.getBadge(), level);
    }

    /**
     * 根据等级获得大图标名称
     */
    public static String getBadgeByLevel(int level) {
        // For levels 1 to 7 the second badge entry is used, and for other levels the first.
        // Configs for levels 1 to 7 therefore need at least two badge entries.
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) return "";
        return getBiggerBadge(nobleConfig.getBadge(), level);
    }

    /**
     * 根据等级获得大横幅名称
     */
    public static String getBannerByLevel(int level) {
        // Returns "" when the level has no config or its banner list is empty; otherwise the first
        // banner.
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null || CollectionUtils.isEmpty(nobleConfig.getBanner())) return "";
        return nobleConfig.getBanner().get(0);
    }

    /**
     * 根据等级获得开通动效名称
     */
    public static String getOpenEffectByLevel(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        // Unlike the neighbouring getters, this returns null rather than "" when nothing is
        // configured, so callers must null-check the result.
        if (nobleConfig == null) return null;
        List<String> openEffect = nobleConfig.getOpenEffect();
        if (CollectionUtils.isEmpty(openEffect)) return null;
        return openEffect.get(0);
    }

    /**
     * 获取贵族等级对应的推荐标签
     */
    public static String getEmperorRecommendTag(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) return "";
        // Only the first recommend tag is used; "" when the config or its list is missing.
        List<String> tagList = nobleConfig.getRecommend();
        if (CollectionUtils.isEmpty(tagList)) return "";
        return tagList.get(0);
    }

    // 补全缺失的横幅和开通动效
    public static UserInfo setCompletedNobleInfo(UserInfo userInfo) {
        // Mutates the noble record in place. Only blank banner and open effect fields are filled,
        // each from the first entry of the level's config list, and existing values are kept. The
        // record is read with getNobleUsers and stored back with setNobleInfo, and the same
        // UserInfo is returned. A null userInfo throws NullPointerException.
        if (userInfo.getNobleUsers() == null) return userInfo;
        NobleInfo nobleInfo = userInfo.getNobleUsers();
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(nobleInfo.getLevel());
        if (nobleConfig == null) return userInfo;
        if (TextUtils.isEmpty(nobleInfo.getBanner())) {
            List<String> banner = nobleConfig.getBanner();
            if (!CollectionUtils.isEmpty(banner)) {
                nobleInfo.setBanner(banner.get(0));
            }
        }
        if (TextUtils.isEmpty(nobleInfo.getOpenEffect())) {
            List<String> openEffect = nobleConfig.getOpenEffect();
            if (!CollectionUtils.isEmpty(openEffect)) {
                nobleInfo.setOpenEffect(openEffect.get(0));
            }
        }
        userInfo.setNobleInfo(nobleInfo);
        return userInfo;
    }

    /**
     * 获取服务端下发的随机的贵族数据，当前只用于debug模式下测试，只有服务器下发对应贵族等级的资源才可使用
     */
    @Nullable
    public static UserInfo setRandomMockNobleInfo(UserInfo userInfo) {
        // Release builds return the input untouched. The level is drawn uniformly from 0 to
        // getNobleCounts inclusive, e.g. a count of 7 calls nextInt(8) and yields 0 through 7.
        if (!BasicConfig.INSTANCE.isDebuggable()) return userInfo;
        int maxLevel = NobleDataManager.get().getNobleCounts();
        int randomLevel = new Random().nextInt(maxLevel + 1);
        return setMockNobleInfo(userInfo, randomLevel);
    }

    /**
     * 获取含有贵族数据的用户信息
     * @param level 要测试的用户等级
     */
    @Nullable
    private static UserInfo setMockNobleInfo(UserInfo userInfo, int level) {
        // A drawn level with no config returns the input as it was. Otherwise a new UserInfo is
        // built from the input and given a fresh NobleInfo. Its badge follows the getBiggerBadge
        // rule, and each other field is a random pick from the matching config list.
        if (!BasicConfig.INSTANCE.isDebuggable()) return userInfo;
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) return userInfo;
        UserInfo mockUserInfo = new UserInfo(userInfo);
        NobleInfo nobleInfo = new NobleInfo();
        nobleInfo.setLevel(level);
        nobleInfo.setBadge(getBiggerBadge(nobleConfig.getBadge(), level));
        nobleInfo.setCardBg(getRandomNobleResource(nobleConfig.getCardBg()));
        nobleInfo.setZoneBg(getRandomNobleResource(nobleConfig.getZoneBg()));
        nobleInfo.setOpenEffect(getRandomNobleResource(nobleConfig.getBanner()));
        nobleInfo.setBanner(getRandomNobleResource(nobleConfig.getBanner()));
        nobleInfo.setHeadWear(getRandomNobleResource(nobleConfig.getHeadWear()));
        nobleInfo.setHalo(getRandomNobleResource(nobleConfig.getHalo()));
        nobleInfo.setBubble(getRandomNobleResource(nobleConfig.getBubble()));
        mockUserInfo.setNobleInfo(nobleInfo);
        return mockUserInfo;
    }

    /**
     * 用于测试
     */
    @Nullable
    public static NobleInfo getMockNobleInfo() {
        // Returns null outside debug builds. A fixed default record is built first and returned as
        // is when the random level has no config.
        if (!BasicConfig.INSTANCE.isDebuggable()) return null;
        NobleInfo nobleInfo = new NobleInfo();
        nobleInfo.setLevel(7);
        nobleInfo.setBadge("badge_13");
        nobleInfo.setCardBg("https://cdn.example/cardbg_7.png");
        nobleInfo.setZoneBg("https://cdn.example/zonebg_7.png");
        nobleInfo.setOpenEffect("banner_7");
        nobleInfo.setBanner("banner_7");
        nobleInfo.setHeadWear("headwear_4");
        nobleInfo.setHalo("#FF9622");
        nobleInfo.setBubble("bubble_4.9_android");

        // Same inclusive random range as setRandomMockNobleInfo. When a config exists, every
        // default field is overwritten, so the result is either all defaults or all values for the
        // drawn level.
        int maxLevel = NobleDataManager.get().getNobleCounts();
        int randomLevel = new Random().nextInt(maxLevel + 1);
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(randomLevel);
        if (nobleConfig == null) return nobleInfo;
        nobleInfo.setLevel(randomLevel);
        nobleInfo.setBadge(getBiggerBadge(nobleConfig.getBadge(), randomLevel));
        nobleInfo.setCardBg(getRandomNobleResource(nobleConfig.getCardBg()));
        nobleInfo.setZoneBg(getRandomNobleResource(nobleConfig.getZoneBg()));
        nobleInfo.setOpenEffect(getRandomNobleResource(nobleConfig.getBanner()));
        nobleInfo.setBanner(getRandomNobleResource(nobleConfig.getBanner()));
        nobleInfo.setHeadWear(getRandomNobleResource(nobleConfig.getHeadWear()));
        nobleInfo.setHalo(getRandomNobleResource(nobleConfig.getHalo()));
        nobleInfo.setBubble(getRandomNobleResource(nobleConfig.getBubble()));

        return nobleInfo;
    }

    @Nullable
    private static String getRandomNobleResource(List<String> resources) {
        // A null or empty list yields "". Otherwise the index is uniform over 0 to size minus 1,
        // e.g. a three-entry list picks index 0, 1 or 2.
        if (CollectionUtils.isEmpty(resources)) return "";
        int randomIndex = new Random().nextInt(resources.size());
        return resources.get(randomIndex);
    }

    /**
     * Every branch reads index 0, so the result is the first badge whatever the level. An empty or
     * null list returns "" before the switch.
     */
    private static String getSmallBadge(List<String> badge, int level) {
        if (CollectionUtils.isEmpty(badge)) return "";
        String smallBadge = "";
        switch (level) {
            case 1:
                smallBadge = badge.get(0);
                break;
            case 2:
                smallBadge = badge.get(0);
                break;
            case 3:
                smallBadge = badge.get(0);
                break;
            case 4:
                smallBadge = badge.get(0);
                break;
            case 5:
                smallBadge = badge.get(0);
                break;
            case 6:
                smallBadge = badge.get(0);
                break;
            case 7:
                smallBadge = badge.get(0);
                break;
            default:
                smallBadge = badge.get(0);
                break;
        }
        return smallBadge;
    }

    /**
     * E.g. badge ["s","b"] gives "b" at level 3 and "s" at level 8. A one-entry list at levels 1
     * to 7 throws IndexOutOfBoundsException.
     */
    private static String getBiggerBadge(List<String> badge, int level) {
        if (CollectionUtils.isEmpty(badge)) return "";
        String biggerBadge = "";
        switch (level) {
            case 1:
                biggerBadge = badge.get(1);
                break;
            case 2:
                biggerBadge = badge.get(1);
                break;
            case 3:
                biggerBadge = badge.get(1);
                break;
            case 4:
                biggerBadge = badge.get(1);
                break;
            case 5:
                biggerBadge = badge.get(1);
                break;
            case 6:
                biggerBadge = badge.get(1);
                break;
            case 7:
                biggerBadge = badge.get(1);
                break;
            default:
                biggerBadge = badge.get(0);
                break;
        }
        return biggerBadge;
    }

    public static void loadResource(String resource, ImageView target) {
        // Delegates with placeholder resource 0.
        loadResource(resource, target, 0);
    }

    public static void loadResource(String resource, ImageView target, int placeHolderRes) {
        String path = NobleDataManager.get().getResourcePath();
        // Nothing loads when the root or resource is empty, or when the resource is a color (type
        // 3). Types 1 and 2 resolve as in getDrawable, and svga and bubble names reach Glide with
        // imagePath still empty.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(resource)) return;
        String imagePath = "";
        switch (getResourceType(resource)) {
            case 1:
                // 如果是本地资源
                imagePath = path + File.separator + resource + ".png";
                break;
            case 2:
                // 如果是网络资源
                imagePath = resource;
                break;
            case 3:
                // 如果是色值，不可以
                return;
        }
        // FIT_XY is set before the request so the image fills the view. dontTransform stops Glide
        // from applying a transformation, and DiskCacheStrategy.DATA caches the source data.
        target.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideApp.with(target.getContext()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(placeHolderRes).dontTransform().into(target);
    }

    /**
     * Finds the entry keyed by uid in three places, in this order: local extension, remote
     * extension, then the chat room message extension's sender extension. The first non-null entry
     * wins, so a local value shadows a remote one. The entry is cast to a map unchecked, and null
     * is returned when no source has one.
     */
    private static Map<String, Object> getExtension(ChatRoomMessage message, String uid) {
        Map<String, Object> resultMap = null;
        Object finalMap = null;
        if (message.getLocalExtension() != null &&
                message.getLocalExtension().get(uid) != null) {
            finalMap = message.getLocalExtension().get(uid);
        }
        if (finalMap == null &&
                message.getRemoteExtension() != null &&
                message.getRemoteExtension().get(uid) != null) {
            finalMap = message.getRemoteExtension().get(uid);
        }

        // 构件内扩展字段
        if (finalMap == null &&
                message.getChatRoomMessageExtension() != null &&
                message.getChatRoomMessageExtension().getSenderExtension() != null &&
                message.getChatRoomMessageExtension().getSenderExtension().get(uid) != null) {
            finalMap = message.getChatRoomMessageExtension().getSenderExtension().get(uid);
        }
        if (finalMap != null) {
            resultMap = (Map<String, Object>) finalMap;
        }
        return resultMap;
    }

    public static Map<String, Object> getExtension(ChatRoomMessage message) {
        // For message types other than tip, text and notification, uid is "" and the lookup runs
        // with that key.
        String uid = getAccount(message);
        return getExtension(message, uid);
    }

    /**
     * Only tip, text and notification messages map to the sender account; every other type returns
     * "". A null message throws NullPointerException at getMsgType.
     */
    private static String getAccount(ChatRoomMessage message) throws NullPointerException {
        // 提示消息
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return message.getFromAccount();
            // 文字消息
        } else if (message.getMsgType() == MsgTypeEnum.text) {
            return message.getFromAccount();
            // 通知类消息
        } else if (message.getMsgType() == MsgTypeEnum.notification) {
            return message.getFromAccount();
        } else {
            return "";
        }
    }

    /**
     * Reads only the member's own extension, keyed by the member's account. Returns null when the
     * member, account, extension or entry is missing.
     */
    private static Map<String, Object> getExtension(ChatRoomMember chatRoomMember) {
        Map<String, Object> resultMap = null;
        if (chatRoomMember != null && !TextUtils.isEmpty(chatRoomMember.getAccount()) && chatRoomMember.getExtension() != null) {
            String uid = chatRoomMember.getAccount();
            Object finalMap = chatRoomMember.getExtension().get(uid);
            if (finalMap != null) {
                resultMap = (Map<String, Object>) finalMap;
            }
        }
        return resultMap;
    }

    /**
     * No privilege check is made here, unlike getResource for a member. Integer, Long, Float and
     * Double values become their string form, e.g. 3 gives "3". Anything else is cast to String,
     * so a missing key returns null rather than "", and a Boolean throws ClassCastException.
     */
    public static String getHeadResource(String res, ChatRoomMember chatRoomMember) {
        String uid = "";
        if (chatRoomMember != null && !TextUtils.isEmpty(chatRoomMember.getAccount()) && chatRoomMember.getExtension() != null) {
            uid = chatRoomMember.getAccount();
            Object finalMap = chatRoomMember.getExtension().get(uid);
            if (finalMap != null) {
                Map<String, Object> tempMap = (Map<String, Object>) finalMap;
                if (tempMap.get(res) instanceof Integer || tempMap.get(res) instanceof Long || tempMap.get(res) instanceof Float || tempMap.get(res) instanceof Double) {
                    return String.valueOf(tempMap.get(res));
                }
                return (String) tempMap.get(res);
            }
        }
        return "";
    }

    public static String getResource(String res, ChatRoomMessage message) {
        if (message == null) return "";
        String uid = "";
        // A NullPointerException from getAccount is swallowed and leaves uid empty. That case,
        // like non-sender message types, returns "" before any extension lookup.
        try {
            uid = getAccount(message);
        } catch (NullPointerException e) {

        }
        if (TextUtils.isEmpty(uid)) return "";
        return getResource(res, message, uid);
    }

    public static String getResource(String res, ChatRoomMember chatRoomMember) {
        // The privilege check runs first, using the level from the member's extension. A member at
        // level 0, or whose right lacks the flag for res, gets "" without the value being read.
        // Value conversion then matches getHeadResource.
        if (!hasRightToDo(res, chatRoomMember)) return "";
        String uid = "";
        if (chatRoomMember != null && !TextUtils.isEmpty(chatRoomMember.getAccount()) && chatRoomMember.getExtension() != null) {
            uid = chatRoomMember.getAccount();
            Object finalMap = chatRoomMember.getExtension().get(uid);
            if (finalMap != null) {
                Map<String, Object> tempMap = (Map<String, Object>) finalMap;
                if (tempMap.get(res) instanceof Integer || tempMap.get(res) instanceof Long || tempMap.get(res) instanceof Float || tempMap.get(res) instanceof Double) {
                    return String.valueOf(tempMap.get(res));
                }
                return (String) tempMap.get(res);
            }
        }
        return "";
    }

    public static String getResource(String res, ChatRoomMessage message, String uid) {
        // Steps run in a fixed order: find the extension, read the level, require it above 0,
        // check the right for res, then convert the value. E.g. level "3" with res "halo" returns
        // a value only if level 3's right sets mic halo.
        if (message == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(res)) return "";
        Map<String, Object> extension = getExtension(message, uid);
        if (extension == null) return "";
        String userLevel = getLevel(extension.get("level"));
        // The level is parsed with Integer.valueOf, so a non-numeric level string throws
        // NumberFormatException.
        if (TextUtils.isEmpty(userLevel) || Integer.valueOf(userLevel) <= 0) return "";
        if (!hasRightToDo(res, Integer.valueOf(userLevel))) return "";
        Object data = extension.get(res);
        if (data == null) return "";
        // Numbers become their string form, Booleans become "1" or "0", and any other type is cast
        // to String.
        if (extension.get(res) instanceof Integer || extension.get(res) instanceof Long || extension.get(res) instanceof Float || extension.get(res) instanceof Double) {
            return String.valueOf(data);
        } else if (data instanceof Boolean) {
            return ((Boolean) data) ? "1" : "0";
        } else {
            return (String) data;
        }
    }

    /**
     * Only String and Integer levels are returned as strings. A Long or Double level yields null,
     * which getResource treats as having no level.
     */
    private static String getLevel(Object data) {
        if (data == null) return null;
        if (data instanceof String) return (String) data;
        if (data instanceof Integer) return String.valueOf(data);
        return null;
    }

    /**
     * Only local names (type 1) produce a path, <root>/<res>.png. URLs return "", and color, svga
     * and bubble names fall through with imagePath still "".
     */
    public static String getLocalResourcePath(String res) {
        String path = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(res)) return "";
        String imagePath = "";
        switch (getResourceType(res)) {
            case 1:
                // 如果是本地资源
                imagePath = path + File.separator + res + ".png";
                break;
            case 2:
                // 如果是网络资源
                return "";
        }
        return imagePath;
    }

    /**
     * res selects the key. The entry's toString is returned, e.g. Integer 5 gives "5", and a
     * missing member, extension or key gives "".
     */
    public static String getLevel(String res, ChatRoomMember chatRoomMember) {
        Map<String, Object> extension = getExtension(chatRoomMember);
        if (extension == null) return "";
        if (extension.get(res) == null) return "";
        return extension.get(res).toString();
    }

    public static String getLevel(String res, ChatRoomMessage message) {
        // The key comes from getAccount, so a null message throws, and non-sender message types
        // look up the "" key.
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension == null || extension.get(res) == null) return "";
        return extension.get(res).toString();
    }

    public static String getLevel(String res, ChatRoomMessage message, String uid) {
        // Passing uid explicitly bypasses the message-type rule in getAccount.
        Map<String, Object> extension = getExtension(message, uid);
        if (extension == null || extension.get(res) == null) return "";
        return extension.get(res).toString();
    }

    @SuppressLint("CheckResult")
    public static void loadHeadWear(final int tagId, final HeadWearInfo headWearInfo, ImageView imageView) {
        // Unpacks effect, version and frame interval, then delegates. A null headWearInfo throws
        // NullPointerException.
        final int version = headWearInfo.getVersion();
        final int timeInterval = headWearInfo.getTimeInterval();
        loadHeadWear(tagId, headWearInfo.getEffect(), version, timeInterval, imageView);
    }

    /**
     * Fallback used when no cached frames are found. Glide decodes effect to a bitmap, and
     * ImageSplitter.split cuts it into frame drawables. Each frame is shown for timeInterval ms,
     * or 200 ms when that is 0. submit() starts the load without a view target, so the view is
     * updated inside the listener.
     */
    public static void loadHeadWearByGlide(final int tagId, final String effect, final int version, final int timeInterval, ImageView imageView) {
        GlideApp.with(imageView).asBitmap().dontAnimate().dontTransform().load(effect).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                List<Drawable> drawableList = ImageSplitter.split(resource);
                AnimationDrawable aniDrawable = new AnimationDrawable();
                for (int j = 0; j < drawableList.size(); j++) {
                    Drawable bean = drawableList.get(j);
                    aniDrawable.addFrame(bean, timeInterval == 0 ? 200 : timeInterval);
                    // Each frame is written at index j under the effect's name and version, the
                    // same layout getDrawable(name, version, i) reads. The next loadHeadWear can
                    // then take the disk path. The cast requires split to return BitmapDrawable
                    // frames.
                    saveBitmap(((BitmapDrawable) bean).getBitmap(), getName(effect), version, j);
                }
                // loadHeadWear set this tag to the effect before loading. If the view was given
                // another effect meanwhile, e.g. a recycled list row, the tag no longer matches
                // and the result is dropped.
                if (((String) imageView.getTag(tagId)).equals(effect)) {
                    imageView.setImageDrawable(aniDrawable);
                    aniDrawable.setOneShot(false);
                    aniDrawable.start();
                }
                // Returning false in both callbacks lets Glide carry on with its own handling of
                // the result or failure.
                return false;
            }
        }).submit();
    }

    @SuppressLint("CheckResult")
    public static void loadHeadWear(final int tagId, final String effect, final int version, final int timeInterval, ImageView imageView) {
        // The tag is set and the image cleared first, so stale frames disappear at once and late
        // callbacks for older effects fail the tag check. An empty effect stops right after
        // clearing.
        imageView.setTag(tagId, effect);
        imageView.setImageDrawable(null);
        if (TextUtils.isEmpty(effect)) {
            return;
        }
        // The frame files are read on the io scheduler and the view is updated on the main thread.
        Observable.just("")
                .map(s -> {
                    List<Drawable> drawableList = new ArrayList<>();
                    // Frames are read as 0.png, 1.png and so on under <path><name>/<version>/
                    // until the first missing index. E.g. files 0 to 2 present and 3 absent yield
                    // three frames; the loop bound caps the count.
                    for (int i = 0; i < 10086; i++) {
                        Drawable drawable = getDrawable(getName(effect), version, i);
                        if (drawable == null) break;
                        drawableList.add(drawable);
                    }
                    return drawableList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    loadHeadWearByGlide(tagId, effect, version, timeInterval, imageView);
                })
                .subscribe(drawableList -> {
                    // An empty list means nothing is cached for this name and version, so the
                    // Glide path downloads and caches it. Since frames are stored per version, a
                    // new version number always misses the cache.
                    if (drawableList.size() > 0) {
                        if (((String) imageView.getTag(tagId)).equals(effect)) {
                            // One frame is shown as a still image. Several frames become a looping
                            // AnimationDrawable with the same interval rule as the Glide path.
                            if (drawableList.size() == 1) {
                                imageView.setImageDrawable(drawableList.get(0));
                            } else {
                                AnimationDrawable aniDrawable = new AnimationDrawable();
                                for (int j = 0; j < drawableList.size(); j++) {
                                    Drawable bean = drawableList.get(j);
                                    aniDrawable.addFrame(bean, timeInterval == 0 ? 200 : timeInterval);
                                }
                                imageView.setImageDrawable(aniDrawable);
                                aniDrawable.setOneShot(false);
                                aniDrawable.start();
                            }
                        }
                    } else {
                        loadHeadWearByGlide(tagId, effect, version, timeInterval, imageView);
                    }
                });
    }

    /**
     * Cache root for headwear frames, <cacheDir>/HeadWear/. It is set when the class initializes,
     * so the UI kit context must be available before any NobleUtil method runs.
     */
    private static String path = NimUIKit.getContext().getCacheDir().getPath() + "/HeadWear/";

    private static Drawable getDrawable(String name, int version, int i) {
        // Returns null when the file is absent or can't be decoded, which ends the frame loop in
        // loadHeadWear.
        Bitmap bitmap = BitmapFactory.decodeFile(path + name + "/" + version + "/" + i + ".png");
        if (bitmap == null) return null;
        BitmapDrawable drawable = new BitmapDrawable(NimUIKit.getContext().getResources(), bitmap);
        return drawable;
    }

    private static String getName(String url) {

        // Keeps the text from the last slash inclusive, e.g. "a/b/hat.png" gives "/hat.png". A
        // string without a slash is used whole.
        int startIndex = url.lastIndexOf("/");
        if (startIndex == -1) {
            startIndex = 0;
        }
        String headWearName = url.substring(startIndex);
        return headWearName;
    }

    // 保存图片
    private static void saveBitmap(Bitmap bitmap, String name, int version, int i) {
        // Each call starts its own thread, so frames of one headwear are written concurrently and
        // the caller doesn't wait. Parent directories are made on first write, and IO errors are
        // only printed.
        new Thread(() -> {
            File file = null;
            String subPath = path + name + "/" + version + "/" + i;
            try {
                file = new File(subPath + ".png");
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fout = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The order of checks matters. The ".svga" suffix is tested first, so a URL ending in .svga is
     * type 4, not 2. Then come the "http" prefix (2), "#" (3) and the "bubble" prefix (5);
     * anything else is a local name (1), and empty text is -1. All checks but "#" ignore case,
     * e.g. "Bubble_2.9" gives 5 and "headwear_4" gives 1.
     */
    public static int getResourceType(String resource) {
        if (TextUtils.isEmpty(resource)) {
            return -1;
        }
        if (resource.toLowerCase().endsWith(".svga")) {
            // svga
            return 4;
        } else if (resource.toLowerCase().startsWith("http")) {
            // url
            return 2;
        } else if (resource.startsWith("#")) {
            // 普通色值
            return 3;
        } else if (resource.toLowerCase().startsWith("bubble")) {
            return 5;
        } else {
            return 1;
        }
    }

    // 是否新用户
    public static boolean getIsNewUser(String res, ChatRoomMessage message, String uid) {
        // The value must be a Boolean, or the cast throws ClassCastException. A missing extension
        // or key returns false.
        Map<String, Object> extension = getExtension(message, uid);
        if (extension == null || extension.get(res) == null) return false;
        return (Boolean) extension.get(res) == true ? true : false;

    }

    // 是否新用户
    public static boolean getIsNewUser(String res, ChatRoomMessage message) {
        // Same rule, keyed by the account from getAccount, which throws on a null message.
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension == null || extension.get(res) == null) return false;
        return (Boolean) extension.get(res) == true ? true : false;

    }

    // 是否官方
    public static boolean getIsOfficial(String res, ChatRoomMessage message) {
        // The value must be a Boolean; missing yields false.
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension == null || extension.get(res) == null) return false;
        return (Boolean) extension.get(res) == true ? true : false;
    }

    // 对应字段值为 2 时返回 true
    public static boolean getIsDefUser(String res, ChatRoomMessage message) {
        // The value must be an Integer, and 2 alone gives true. A Long, String or other type
        // throws ClassCastException.
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension == null || extension.get(res) == null) return false;
        return ((Integer) extension.get(res)) == 2;
    }

    public static List<String> getUserTagList(ChatRoomMessage message) {
        Map<String, Object> extension = getExtension(message, getAccount(message));
        // Returns null, not an empty list, when the tag list is absent. The cast is unchecked, so
        // element types are not verified.
        if (extension == null || extension.get(UserInfo.USER_TAG_LIST) == null) return null;
        return (List<String>) extension.get(UserInfo.USER_TAG_LIST);

    }

    /**
     * An empty res, a null member, or a level of 0 from a missing extension or level value returns
     * false. Negative levels are passed on and rejected by the int overload.
     */
    private static boolean hasRightToDo(String res, ChatRoomMember chatRoomMember) {
        if (TextUtils.isEmpty(res) || chatRoomMember == null) return false;
        int level = getLevel(chatRoomMember);
        if (level == 0) return false;
        return hasRightToDo(res, level);
    }

    /**
     * Permissive once the level has a right entry: cardbg, zonebg and any key not listed stay
     * true. badge needs at least one of the three medal flags, and each other listed key maps to
     * one flag. E.g. "headwear" at a level whose right lacks mic decorate returns false.
     */
    private static boolean hasRightToDo(String res, int level) {
        if (level <= 0 || TextUtils.isEmpty(res)) return false;
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) return false;
        boolean has = true;
        switch (res) {
            case "cardbg":
                // 默认展示，不受贵族等级权益限制
                break;
            case "zonebg":
                break;
            case "badge":
                has = nobleRight.isUserMedal() || nobleRight.isRoomMedal() || nobleRight.isScreenMedal();
                break;
            case "open_effect":
                has = nobleRight.isOpenEffect();
                break;
            case "banner":
                has = nobleRight.isEnterNotice();
                break;
            case "headwear":
                has = nobleRight.isMicDecorate();
                break;
            case "halo":
                has = nobleRight.isMicHalo();
                break;
            case "bubble":
                has = nobleRight.isChatBubble();
                break;
        }
        return has;
    }

    /**
     * A String level is parsed and throws NumberFormatException when not numeric. An Integer is
     * used as is, and any other type counts as 0.
     */
    private static int getLevel(ChatRoomMember chatRoomMember) {
        Map<String, Object> extension = getExtension(chatRoomMember);
        if (extension == null) return 0;
        Object levelObject = extension.get("level");
        if (levelObject == null) return 0;
        if (levelObject instanceof String) return Integer.valueOf((String) levelObject);
        if (levelObject instanceof Integer) return (Integer) levelObject;
        return 0;
    }

    public static String getCarName(String res, ChatRoomMessage message) {
        // The entry's toString is returned, or "" when the extension or key is missing.
        Map<String, Object> extension = getExtension(message, getAccount(message));

        if (extension == null || extension.get(res) == null) return "";

        return extension.get(res).toString();
    }

    public static int getGender(ChatRoomMessage message) {
        Map<String, Object> extension = getExtension(message, getAccount(message));
        // The gender value must be an Integer; a missing value gives 0.
        if (extension == null || extension.get(UserInfo.GENDER) == null) return 0;
        return (Integer) extension.get(UserInfo.GENDER);
    }

    /**
     * Only type 3 text starting with "#" is parsed; anything else is opaque white. The first six
     * hex digits are read as RGB, and alpha is always 255, e.g. "#102030" gives
     * argb(255,16,32,48).
     */
    public static int getColor(String color) {
        if (TextUtils.isEmpty(color)) return Color.argb(255, 255, 255, 255);
        if (getResourceType(color) != 3) return Color.argb(255, 255, 255, 255);
        Integer a, r, g, b;
        a = 255;
        r = 255;
        g = 255;
        b = 255;
        // A short string fails at the first channel it can't read, and later channels keep 255.
        // E.g. "#1020" gives r 16, g 32 and b 255. An eight-digit string is read by its first six
        // digits only.
        try {
            r = Integer.valueOf(color.substring(1, 3), 16);
            g = Integer.valueOf(color.substring(3, 5), 16);
            b = Integer.valueOf(color.substring(5, 7), 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.argb(a, r, g, b);
    }

    public static int getRandomColor() {
        // Release builds return 0. Debug builds pick one of the four listed colors through
        // getColor.
        if (!BasicConfig.INSTANCE.isDebuggable()) return 0;
        String[] array = new String[]{"#767BFC", "#9E64F9", "#E43B57", "#FF9622"};
        return getColor(array[new Random().nextInt(4)]);
    }

    /**
     * Counts the right's items by reflection over NobleRight's declared fields, adding one for
     * each field whose value is a Byte above zero. A missing right returns 0, and any exception
     * during the scan, such as a null field value, also yields 0.
     */
    public static int getNobleRightItemCounts(int level) {
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) return 0;
        Field[] fs = NobleRight.class.getDeclaredFields();
        try {
            int itemCounts = 0;
            for (int i = 0; i < fs.length; i++) {
                Field f = fs[i];
                f.setAccessible(true);
                Object val = f.get(nobleRight);
                if (val.getClass().equals(byte.class) || val.getClass().equals(Byte.class)) {
                    itemCounts = ((byte) val) > 0 ? itemCounts + 1 : itemCounts;
                }
            }
            return itemCounts;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getRandomBubble() {
        // There is no debug guard. Each of the four names starts with "bubble", so getResourceType
        // gives 5.
        String[] array = new String[]{"bubble_1.9", "bubble_2.9", "bubble_3.9", "bubble_4.9"};
        return array[new Random().nextInt(4)];
    }

    /**
     * Whole days left, rounded up, from epoch milliseconds on the currentTimeMillis clock. E.g. 36
     * hours left is 1.5 days and gives 2. An expiry exactly now or already past gives 0.
     */
    public static int getNobleExpire(long expireMillisecond) {
        long currentMillisecond = System.currentTimeMillis();
        if (currentMillisecond > expireMillisecond) return 0;
        return (int) Math.ceil((expireMillisecond - currentMillisecond) / (1000 * 60 * 60 * 24F));
    }

    /**
     * Sets the resource as the view's background. Bubble names (type 5) prefer <name>_android.png
     * and fall back to <name>.png, returning with no change when neither file exists. Colors also
     * return without change.
     */
    public static void loadResource(Context context, String resource, View target) {
        String path = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(resource)) return;
        String imagePath = "";
        switch (getResourceType(resource)) {
            case 1:
                // 如果是本地资源
                imagePath = path + File.separator + resource + ".png";
                break;
            case 2:
                // 如果是网络资源
                imagePath = resource;
                break;
            case 5:
                String localPath = path + File.separator + resource + "_android.png";
                if (!new File(localPath).exists()) {
                    localPath = path + File.separator + resource + ".png";
                    if (!new File(localPath).exists()) return;
                }
                imagePath = localPath;
                break;
            case 3:
                // 如果是色值，不可以
                return;
        }
        // Bubbles are decoded directly with BitmapFactory on the calling thread, so
        // getNinePatchChunk can be read from the bitmap. A failed open is printed and leaves
        // bitmap null.
        if (getResourceType(resource) == 5) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(imagePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            byte[] chunk = bitmap.getNinePatchChunk();
            // A bitmap without a valid nine-patch chunk becomes a plain stretched bitmap
            // background.
            if (!NinePatch.isNinePatchChunk(chunk) || chunk == null) {
                target.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                return;
            }
            // Left and right padding are 8 dp, rounded half up, and top and bottom are a third of
            // the bitmap height. E.g. density 2.0 gives 16.5, cast to 16 px, and a 90 px tall
            // bitmap gives 30 px.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
            int top = bitmap.getHeight() / 3;
            Rect reacPading = new Rect(padding, top, padding, top);
            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, reacPading, null);
            target.setBackground(ninePatchDrawable);
        } else {
            // A custom ViewTarget is used because the loaded drawable goes to the view's
            // background rather than an image.
            GlideApp.with(target.getContext()).load(imagePath).diskCacheStrategy(DiskCacheStrategy.DATA).dontTransform().into(new ViewTarget<View, Drawable>(target) {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    target.setBackground(resource);
                }
            });
        }

    }

    /**
     * True only when the level's first configured open effect ends in ".svga", ignoring case, the
     * same test getResourceType uses for type 4.
     */
    public static boolean needShowSvgaOpenEffect(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) return false;
        List<String> openEffect = nobleConfig.getOpenEffect();
        if (CollectionUtils.isEmpty(openEffect)) return false;
        return openEffect.get(0).toLowerCase().endsWith(".svga");
    }
}

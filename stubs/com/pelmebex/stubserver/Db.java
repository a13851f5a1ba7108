// Stand-in for the app's backend server: what it stores, in memory.
package com.pelmebex.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Db {
    static final SecureRandom RANDOM = new SecureRandom();

    /** A user as the app's UserInfo reads it; transient fields stay on the server. */
    static final class User {
        long uid, erbanNo;
        String nick, avatar, birthStr, constellation, height, weight, occupation, trades, province,
                permanentCity, city, expect, datingType, wechat, introduction, inviteCode, shareCode;
        int gender, age, inviteStatus;
        long vipEndTime;
        int[] birth;
        final List<DynamicApi.Photo> photos = new ArrayList<>();
        boolean invited, isBindPhone, isBindPasswd, realPerson;
        transient String phone, password, cityCode, imToken = UUID.randomUUID().toString();
        transient Double longitude, latitude;
        transient long locatedAt, inviterUid;
        transient String[] application;
        transient String unlockDay;
        transient int unlocksUsed;
        transient final Set<Long> wechatBuyers = new HashSet<>();
        transient final Set<Long> photoBuyers = new HashSet<>();
    }

    static final class Sms {
        final String code;
        final int type;
        final long at = System.currentTimeMillis();

        Sms(String code, int type) {
            this.code = code;
            this.type = type;
        }
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> phones = new HashMap<>(), openids = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, String> tickets = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Object> init = new LinkedHashMap<>(), privacy = new LinkedHashMap<>();
    final Map<String, Integer> versions = new HashMap<>();
    /** Uids 10000-10004 are the system's IM accounts (ReservedAccounts): users get the ones after. */
    private long nextUid = 10005;

    User newUser(String phone) {
        User u = new User();
        u.uid = nextUid++;
        u.erbanNo = 8000000 + u.uid;
        u.phone = phone;
        u.isBindPhone = phone != null;
        users.put(u.uid, u);
        if (phone != null) phones.put(phone, u.uid);
        return u;
    }

    User byPhone(String phone) {
        Long uid = phones.get(phone);
        return uid == null ? null : users.get(uid);
    }

    /** A new access token for the user; its tickets live as long as it does. */
    String login(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.uid);
        return token;
    }

    /** A fresh invite or share code, unique among all users' codes. */
    String newCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
            code = b.toString();
        } while (codeOwner(code) != null);
        return code;
    }

    User codeOwner(String code) {
        for (User u : users.values())
            if (code.equalsIgnoreCase(u.shareCode) || code.equalsIgnoreCase(u.inviteCode)) return u;
        return null;
    }

    /** Checks and uses up the last code texted to the phone for this purpose. */
    boolean useSms(String phone, String code, int type) {
        Sms s = sms.get(phone);
        if (s == null || !s.code.equals(code) || s.type != type
                || System.currentTimeMillis() - s.at > 5 * 60 * 1000) return false;
        sms.remove(phone);
        return true;
    }
}

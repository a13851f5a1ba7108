// Stand-in for the app's backend server: user profiles, profile completion, location and invite codes.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserApi {
    private static final String SIGNS = "摩羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手摩羯";
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    UserApi(StubServer s) {
        s.route(c -> {
            Db.User me = c.user();
            return view(find(c, c.num("uid")), me);
        }, "user/users/get");
        s.route(c -> view(c.user(), c.user()), "user/users/getSelf");
        s.route(c -> list(c, String.join(",", c.all("uids"))), "user/users/list", "user/list");
        s.route(this::update, "user/users/update");
        s.route(this::autoComplete, "user/users/autoUpdateMaleUserInfo");
        s.route(this::location, "user/location/get");
        s.route(this::applyCode, "invite/code/apply");
        s.route(this::verifyCode, "invite/code/verify");
    }

    private static Db.User find(Call c, long uid) throws Call.ApiError {
        Db.User u = c.db.users.get(uid);
        if (u == null) throw new Call.ApiError(BAD, "用户不存在");
        return u;
    }

    /** A user as the viewer may see it: WeChat id (else a mask) only to the owner, men who unlocked it and verified women, issued invite code and phone only to the owner, the distance from the viewer. */
    static JsonObject view(Db.User u, Db.User viewer) {
        JsonObject o = StubServer.GSON.toJsonTree(u).getAsJsonObject();
        o.add("photos", StubServer.GSON.toJsonTree(DynamicApi.album(u, viewer)));
        boolean unlocked = u.wechatBuyers.contains(viewer.uid) || viewer.gender == 2 && u.gender == 1 && viewer.realPerson;
        if (viewer.uid != u.uid) {
            if (!unlocked && u.wechat != null && !u.wechat.isEmpty()) o.addProperty("wechat", "******");
            o.remove("inviteCode");
        } else o.addProperty("phone", u.phone);
        o.addProperty("wechatPri", unlocked);
        o.addProperty("vip", DiscoverApi.vip(u));
        if (u.latitude != null && viewer.latitude != null) {
            double a = Math.toRadians(u.latitude), b = Math.toRadians(viewer.latitude);
            double cos = Math.sin(a) * Math.sin(b)
                    + Math.cos(a) * Math.cos(b) * Math.cos(Math.toRadians(u.longitude - viewer.longitude));
            o.addProperty("distance", Math.round(6371000 * Math.acos(Math.min(1, cos))));
        }
        return o;
    }

    private static Object list(Call c, String uids) throws Call.ApiError {
        Db.User me = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (String id : uids.split(",")) {
            Db.User u = id.trim().matches("\\d+") ? c.db.users.get(Long.parseLong(id.trim())) : null;
            if (u != null) out.add(view(u, me));
        }
        return out;
    }

    private Object update(Call c) throws Call.ApiError {
        Db.User u = c.user();
        if (c.num("uid") != u.uid) throw new Call.ApiError(Call.FORBIDDEN, "无权修改他人资料");
        String gender = c.str("gender");
        if (gender != null) {
            if (u.gender != 0) throw new Call.ApiError(BAD, "性别设置后不可修改");
            if (!gender.equals("1") && !gender.equals("2")) throw new Call.ApiError(BAD, "性别错误");
            u.gender = Integer.parseInt(gender);
        }
        String birth = c.str("birth");
        if (birth != null) {
            String[] f = birth.split("\\D+");
            if (f.length != 3) throw new Call.ApiError(BAD, "生日格式错误");
            int y = Integer.parseInt(f[0]), m = Integer.parseInt(f[1]), d = Integer.parseInt(f[2]);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - y;
            if (now.get(Calendar.MONTH) + 1 < m || now.get(Calendar.MONTH) + 1 == m && now.get(Calendar.DAY_OF_MONTH) < d) age--;
            if (m < 1 || m > 12 || d < 1 || d > 31 || age < 0) throw new Call.ApiError(BAD, "生日格式错误");
            u.birth = new int[]{y, m, d};
            u.birthStr = birth;
            u.age = age;
            int sign = d < SIGN_START[m - 1] ? m - 1 : m;
            u.constellation = SIGNS.substring(sign * 2, sign * 2 + 2) + "座";
        }
        String nick = c.str("nick");
        if (nick != null) {
            if (nick.trim().isEmpty()) throw new Call.ApiError(BAD, "昵称不能为空");
            u.nick = nick.trim();
        }
        if (c.str("trades") != null) u.trades = c.str("trades");
        if (c.str("occupation") != null) u.occupation = c.str("occupation");
        if (c.str("height") != null) u.height = c.str("height");
        if (c.str("weight") != null) u.weight = c.str("weight");
        if (c.str("province") != null) u.province = c.str("province");
        if (c.str("permanentCity") != null) u.permanentCity = c.str("permanentCity");
        if (c.str("datingType") != null) u.datingType = c.str("datingType");
        if (c.str("expect") != null) u.expect = c.str("expect");
        if (c.str("wechat") != null) u.wechat = c.str("wechat");
        if (c.str("introduction") != null) u.introduction = c.str("introduction");
        return null;
    }

    /** Men get a nick and a default avatar filled in for them once their invite code is in. */
    private Object autoComplete(Call c) throws Call.ApiError {
        Db.User u = c.user();
        if (u.gender != 1) throw new Call.ApiError(BAD, "仅限男性用户");
        if (!u.invited) throw new Call.ApiError(BAD, "请先填写邀请码");
        if (u.nick == null || u.nick.isEmpty()) u.nick = "用户" + u.erbanNo;
        if (u.avatar == null || u.avatar.isEmpty()) u.avatar = c.db.init.get("webHostName") + "default/avatar_male.png";
        return "更新成功";
    }

    /** The user's phone last reported this place: its coordinates and the nearest city. */
    static void place(Db.User u, double lon, double lat) {
        String[] city = ClientApi.nearestCity(lon, lat);
        u.longitude = lon;
        u.latitude = lat;
        u.city = city[0];
        u.cityCode = city[1];
        u.locatedAt = System.currentTimeMillis();
    }

    private Object location(Call c) throws Call.ApiError {
        Db.User u = c.user();
        double lon, lat;
        try {
            lon = Double.parseDouble(c.need("longitude"));
            lat = Double.parseDouble(c.need("latitude"));
        } catch (NumberFormatException e) {
            throw new Call.ApiError(BAD, "定位信息错误");
        }
        if (Math.abs(lon) > 180 || Math.abs(lat) > 90) throw new Call.ApiError(BAD, "定位信息错误");
        place(u, lon, lat);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("uid", String.valueOf(u.uid));
        out.put("city", u.city);
        out.put("cityCode", u.cityCode);
        out.put("longitude", String.valueOf(lon));
        out.put("latitude", String.valueOf(lat));
        out.put("updateTime", String.valueOf(u.locatedAt));
        return out;
    }

    /** Type 1 applies to staff for an invite code (city, source); type 4 hands out the user's own share code. */
    private Object applyCode(Call c) throws Call.ApiError {
        Db.User u = c.user();
        String type = c.need("type");
        if (type.equals("4")) {
            if (u.shareCode == null) u.shareCode = c.db.newCode();
            return u.shareCode;
        }
        if (!type.equals("1")) throw new Call.ApiError(BAD, "类型错误");
        if (u.invited || u.inviteStatus == 2) throw new Call.ApiError(BAD, "您已有邀请码");
        if (u.inviteStatus == 1) throw new Call.ApiError(BAD, "申请审核中，请耐心等待");
        u.application = new String[]{c.need("city"), c.need("source")};
        u.inviteStatus = 1;
        c.message = "申请已提交，请耐心等待审核";
        return null;
    }

    /** A code is good if it is another user's share code, or the code staff issued to this user. */
    private Object verifyCode(Call c) throws Call.ApiError {
        Db.User u = c.user();
        String code = c.need("inviteCode");
        if (u.invited) throw new Call.ApiError(BAD, "您已填写过邀请码");
        Db.User owner = c.db.codeOwner(code);
        boolean good = owner != null && (owner.uid != u.uid ? code.equalsIgnoreCase(owner.shareCode)
                : u.inviteStatus == 2 && code.equalsIgnoreCase(u.inviteCode));
        if (!good) throw new Call.ApiError(BAD, "邀请码无效");
        u.invited = true;
        u.inviterUid = owner.uid;
        return "验证成功";
    }
}

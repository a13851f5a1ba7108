// Stand-in for the app's backend server: square and video lists, likes, evaluations, black list and the profile-view quota.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class DiscoverApi {
    private static final String[] TAGS = {"颜值高", "身材好", "有礼貌", "很幽默", "聊得来", "很真诚", "照片不符", "态度差"};
    static final int BLOCKED = 407, NO_LOCATION = 6115;
    private final Map<Long, Set<Long>> likes = new HashMap<>(), blacks = new HashMap<>(), looks = new HashMap<>();
    private final Map<Long, Map<Integer, Set<Long>>> evaluations = new HashMap<>();
    private final Map<Long, LocalDate> lookDay = new HashMap<>();
    /** Hosts on the official video list: {price cap staff allow, price}. */
    final Map<Long, int[]> hosts = new LinkedHashMap<>();
    private WalletApi wallet;

    DiscoverApi(StubServer s) {
        s.db.init.putIfAbsent("vipLookCount", 10);
        Call.Handler profile = s.routes.get("user/users/get");
        s.route(c -> profile(c, profile), "user/users/get");
        s.route(this::square, "square/list/v2");
        s.route(this::videoHosts, "oneByOne/videoHostList");
        s.route(this::discover, "oneByOne/userDiscover");
        s.route(this::price, "user/video/price/update");
        s.route(this::like, "user/liked/like");
        s.route(this::liked, "user/liked/list");
        s.route(this::evaluations, "user/evaluation/get");
        s.route(this::evaluate, "user/evaluation/make");
        s.route(this::black, "user/black/make");
        s.route(this::look, "user/vip/look");
    }

    static boolean vip(Db.User u) {
        return u.vipEndTime > System.currentTimeMillis();
    }

    private static Set<Long> of(Map<Long, Set<Long>> m, long uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private Db.User target(Call c, String param) throws Call.ApiError {
        Db.User me = c.user(), u = c.db.users.get(c.num(param));
        if (u == null) throw new Call.ApiError(BAD, "用户不存在");
        if (of(blacks, u.uid).contains(me.uid)) throw new Call.ApiError(BLOCKED, "对方已将你拉黑");
        return u;
    }

    /** The user as a list item for the viewer at (lon, lat): distance, liked and VIP filled in. */
    private JsonObject item(Db.User u, Db.User me, Double lon, Double lat) {
        JsonObject o = UserApi.view(u, me);
        if (lat != null && u.latitude != null) {
            double a = Math.toRadians(u.latitude), b = Math.toRadians(lat);
            double cos = Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(Math.toRadians(u.longitude - lon));
            o.addProperty("distance", Math.round(6371000 * Math.acos(Math.min(1, cos))));
        }
        o.addProperty("liked", of(likes, me.uid).contains(u.uid));
        o.addProperty("vip", vip(u));
        if (hosts.containsKey(u.uid)) o.addProperty("price", hosts.get(u.uid)[1]);
        return o;
    }

    /** One page of the complete profiles the viewer may see that pass the filter, nearest first (the newest first among equals) unless ordered otherwise. */
    private List<JsonObject> page(Call c, Db.User me, Predicate<Db.User> filter, Comparator<JsonObject> order) throws Call.ApiError {
        Double lon = coordinate(c, "longitude", me.longitude), lat = coordinate(c, "latitude", me.latitude);
        if (lat == null || lon == null) throw new Call.ApiError(NO_LOCATION, "未更新用户位置");
        List<JsonObject> all = new ArrayList<>();
        for (Db.User u : c.db.users.values())
            if (u.uid != me.uid && u.nick != null && u.avatar != null && filter.test(u)
                    && !of(blacks, me.uid).contains(u.uid) && !of(blacks, u.uid).contains(me.uid))
                all.add(item(u, me, lon, lat));
        all.sort(order != null ? order : Comparator.<JsonObject>comparingLong(o -> o.has("distance") ? o.get("distance").getAsLong() : Long.MAX_VALUE)
                .thenComparingLong(o -> -o.get("uid").getAsLong()));
        int size = (int) Math.max(1, Math.min(100, c.num("pageSize"))), from = (int) Math.max(0, (c.num("pageNum") - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static Double coordinate(Call c, String name, Double stored) throws Call.ApiError {
        String v = c.str(name);
        if (v == null || v.matches("|0(\\.0*)?")) return stored;
        try {
            return Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw new Call.ApiError(BAD, "定位信息错误");
        }
    }

    /** gender: whom to list; type 1 nearby (nearest first), 2 newest, 3 VIP; cityType 0 anywhere, 1 my home cities, else the city cityCode. */
    private Object square(Call c) throws Call.ApiError {
        Db.User me = c.user();
        String gender = c.need("gender"), type = c.need("type"), cityType = c.str("cityType"), code = c.str("cityCode");
        String home = me.permanentCity == null ? "" : me.permanentCity;
        Predicate<Db.User> f = u -> String.valueOf(u.gender).equals(gender)
                && (!type.equals("3") || vip(u))
                && (cityType == null || cityType.equals("0")
                || cityType.equals("1") && (u.city != null && home.contains(u.city) || shares(home, u.permanentCity))
                || !cityType.equals("1") && code != null && code.equals(u.cityCode));
        return page(c, me, f, type.equals("2") ? Comparator.comparingLong(o -> -o.get("uid").getAsLong()) : null);
    }

    private static boolean shares(String a, String b) {
        if (b != null) for (String city : b.split("[,，、\\s]+")) if (!city.isEmpty() && a.contains(city)) return true;
        return false;
    }

    /** Official hosts; cityType 1 keeps those located in the viewer's city. */
    private Object videoHosts(Call c) throws Call.ApiError {
        Db.User me = c.user();
        boolean sameCity = "1".equals(c.str("cityType"));
        Double lon = coordinate(c, "longitude", me.longitude), lat = coordinate(c, "latitude", me.latitude);
        String city = lat == null || lon == null ? me.cityCode : ClientApi.nearestCity(lon, lat)[1];
        return page(c, me, u -> hosts.containsKey(u.uid) && (!sameCity || city != null && city.equals(u.cityCode)), null);
    }

    void goldFrom(WalletApi wallet) {
        this.wallet = wallet;
    }

    /** Women discover the men nearby, each with his gold (her row offers a video call when it covers her price, else an invite). */
    private Object discover(Call c) throws Call.ApiError {
        Db.User me = c.user();
        if (me.gender != 2) throw new Call.ApiError(Call.FORBIDDEN, "仅限女性用户");
        List<JsonObject> men = page(c, me, u -> u.gender == 1, null);
        for (JsonObject man : men) man.addProperty("goldNum", wallet.wallet(man.get("uid").getAsLong()).gold);
        return men;
    }

    /** A host sets her price per minute, up to what staff allow her. */
    private Object price(Call c) throws Call.ApiError {
        int[] host = hosts.get(c.user().uid);
        if (host == null) throw new Call.ApiError(Call.FORBIDDEN, "您还不是官方主播，请联系客服");
        int p;
        try {
            p = Integer.parseInt(c.need("price"));
        } catch (NumberFormatException e) {
            throw new Call.ApiError(BAD, "价格错误");
        }
        if (p <= 0) throw new Call.ApiError(BAD, "价格错误");
        if (p > host[0]) throw new Call.ApiError(BAD, "价格不能超过" + host[0] + "金币/分钟，请联系客服");
        host[1] = p;
        return "设置成功";
    }

    private Object like(Call c) throws Call.ApiError {
        Db.User me = c.user(), u = target(c, "uid");
        if (u.uid == me.uid) throw new Call.ApiError(BAD, "不能喜欢自己");
        String status = c.need("status");
        if (status.equals("1")) of(likes, me.uid).add(u.uid);
        else if (status.equals("0")) of(likes, me.uid).remove(u.uid);
        else throw new Call.ApiError(BAD, "参数错误status");
        return status.equals("1") ? "喜欢成功" : "已取消喜欢";
    }

    /** The users I liked, the latest first. */
    private Object liked(Call c) throws Call.ApiError {
        Db.User me = c.user();
        List<Long> ids = new ArrayList<>(of(likes, me.uid));
        List<JsonObject> out = new ArrayList<>();
        int size = (int) Math.max(1, Math.min(100, c.num("pageSize")));
        for (int i = ids.size() - 1 - (int) Math.max(0, (c.num("pageNum") - 1) * size); i >= 0 && out.size() < size; i--)
            out.add(item(c.db.users.get(ids.get(i)), me, me.longitude, me.latitude));
        return out;
    }

    private Object evaluations(Call c) throws Call.ApiError {
        Db.User me = c.user(), u = target(c, "uid");
        Map<Integer, Set<Long>> by = evaluations.computeIfAbsent(u.uid, k -> new HashMap<>());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < TAGS.length; i++) {
            Set<Long> who = by.getOrDefault(i + 1, new LinkedHashSet<>());
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("code", String.valueOf(i + 1));
            e.put("name", TAGS[i]);
            e.put("count", who.size());
            e.put("evaluated", who.contains(me.uid));
            out.add(e);
        }
        return out;
    }

    /** evaluation: the tag list as read, status 1 to give a tag, 0 to take it back, -1 to leave it; a tag given is told to her by the evaluation account (3/31), with whom to rate back. */
    private Object evaluate(Call c) throws Call.ApiError {
        Db.User me = c.user(), u = target(c, "uid");
        if (u.uid == me.uid) throw new Call.ApiError(BAD, "不能评价自己");
        JsonArray list;
        try {
            list = StubServer.GSON.fromJson(c.need("evaluation"), JsonArray.class);
        } catch (RuntimeException e) {
            throw new Call.ApiError(BAD, "参数错误evaluation");
        }
        Map<Integer, Set<Long>> by = evaluations.computeIfAbsent(u.uid, k -> new HashMap<>());
        boolean given = false;
        for (JsonElement el : list) {
            JsonObject e = el.getAsJsonObject();
            int status = e.has("status") ? e.get("status").getAsInt() : -1;
            String code = e.has("evaluationCode") ? e.get("evaluationCode").getAsString() : "";
            if (status < 0) continue;
            int tag = code.matches("\\d+") ? Integer.parseInt(code) : 0;
            if (tag < 1 || tag > TAGS.length) throw new Call.ApiError(BAD, "评价标签错误");
            Set<Long> who = by.computeIfAbsent(tag, k -> new LinkedHashSet<>());
            if (status == 1) given |= who.add(me.uid);
            else who.remove(me.uid);
        }
        if (given) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("message", me.nick + "评价了你，点击也评价一下TA吧");
            d.put("userName", me.nick);
            d.put("uid", String.valueOf(me.uid));
            ClientApi.notice(c.db, "evaluationUid", u.uid, 3, 31, d);
        }
        c.message = "评价成功";
        return null;
    }

    private Object black(Call c) throws Call.ApiError {
        Db.User me = c.user(), u = c.db.users.get(c.num("uid"));
        if (u == null || u.uid == me.uid) throw new Call.ApiError(BAD, "用户不存在");
        String status = c.need("status");
        if (status.equals("1")) of(blacks, me.uid).add(u.uid);
        else if (status.equals("0")) of(blacks, me.uid).remove(u.uid);
        else throw new Call.ApiError(BAD, "参数错误status");
        return null;
    }

    /** Men who are not VIP see a few women's profiles a day (init vipLookCount); hosts are free to see. */
    private boolean gated(Db.User me, Db.User u) {
        return me.gender == 1 && u.gender == 2 && !vip(me) && !hosts.containsKey(u.uid);
    }

    private Set<Long> lookedToday(Db.User me) {
        if (!LocalDate.now().equals(lookDay.put(me.uid, LocalDate.now()))) looks.remove(me.uid);
        return of(looks, me.uid);
    }

    private int lookLimit(Call c) {
        return ((Number) c.db.init.get("vipLookCount")).intValue();
    }

    /** Asking to see a gated profile uses up one of today's looks. */
    private Object look(Call c) throws Call.ApiError {
        Db.User me = c.user(), u = target(c, "targetId");
        Set<Long> seen = lookedToday(me);
        JsonObject o = new JsonObject();
        boolean gated = gated(me, u), checked = !gated || seen.contains(u.uid), look = checked || seen.size() < lookLimit(c);
        if (gated && look) seen.add(u.uid);
        o.addProperty("vip", vip(me));
        o.addProperty("hasChecked", checked);
        o.addProperty("look", look);
        o.addProperty("count", Math.max(0, lookLimit(c) - seen.size()));
        return o;
    }

    /** The profile (a host's with her video price), refused once today's looks are used up and this one was not among them. */
    private Object profile(Call c, Call.Handler base) throws Call.ApiError {
        Db.User me = c.user(), u = target(c, "uid");
        if (gated(me, u) && !lookedToday(me).contains(u.uid) && lookedToday(me).size() >= lookLimit(c))
            throw new Call.ApiError(BLOCKED, "今天查看机会已全部用完");
        JsonObject o = (JsonObject) base.handle(c);
        o.addProperty("liked", of(likes, me.uid).contains(u.uid));
        int likers = 0;
        for (Set<Long> s : likes.values()) if (s.contains(u.uid)) likers++;
        o.addProperty("likedCount", likers);
        o.addProperty("vip", vip(u));
        if (hosts.containsKey(u.uid)) o.addProperty("videoPrice", hosts.get(u.uid)[1]);
        if (me.gender == 2 && u.gender == 1) o.addProperty("wechatPri", true);
        return o;
    }
}

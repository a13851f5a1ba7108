// Stand-in for the app's backend server: the decoration stores (headwear, cars, room backgrounds) and gifts of them to other users.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DecorationApi {
    /** The code the decoration models read as a short balance (BalanceNotEnoughExeption.code). */
    static final int NO_BALANCE = 2103;
    /** Items on sale, per kind: id, name, gold price, days. */
    private static final Object[][] HEADWEAR = {{1, "星光头饰", 100, 7}, {2, "皇冠头饰", 500, 30}};
    private static final Object[][] CARS = {{1, "白色跑车", 300, 7}, {2, "金色座驾", 1000, 30}};
    private static final Object[][] BACKGROUNDS = {{1, "星空背景", 80, 7}, {2, "海岸背景", 200, 30}};

    /** Items a user holds, per kind: item id to expiry time. */
    private final Map<String, Map<Long, Map<Integer, Long>>> held = new HashMap<>();
    private final WalletApi wallet;

    DecorationApi(StubServer s, WalletApi wallet) {
        this.wallet = wallet;
        s.route(this::headwear, "v1/headwear");
        s.route(c -> mine(c, "headwear", HEADWEAR), "v1/user/headwear");
        s.route(c -> give(c, "headwear", HEADWEAR, "headwearId", "赠送头饰"), "v1/headwear/donate");
        s.route(c -> give(c, "car", CARS, "carId", "赠送座驾"), "car/pay/giveByGold");
        s.route(c -> give(c, "background", BACKGROUNDS, "backgroundId", "赠送背景"), "background/donate");
    }

    /** The headwear store a page at a time, or one item by headwearId. */
    private Object headwear(Call c) throws Call.ApiError {
        if (c.str("headwearId") != null) return item(row(HEADWEAR, c.num("headwearId")), "headwear");
        int page = (int) c.num("page"), size = (int) c.num("pageSize");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(HEADWEAR.length, page * size); i++)
            out.add(item(HEADWEAR[i], "headwear"));
        return out;
    }

    private static Object[] row(Object[][] rows, long id) throws Call.ApiError {
        for (Object[] r : rows) if ((int) r[0] == id) return r;
        throw new Call.ApiError(BAD, "商品不存在");
    }

    /** An item with the field names each kind's bean reads. */
    private static Map<String, Object> item(Object[] r, String kind) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put(kind.equals("headwear") ? "headwearId" : kind.equals("car") ? "carId" : "id", r[0]);
        o.put("name", r[1]);
        o.put("price", r[2]);
        o.put("days", r[3]);
        o.put("enable", kind.equals("background") ? (Object) 1 : (Object) true);
        return o;
    }

    /** The items of a kind the user holds and that have not expired, with the days left. */
    private Object mine(Call c, String kind, Object[][] rows) throws Call.ApiError {
        c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : of(kind, c.num("uid")).entrySet()) {
            long left = e.getValue() - System.currentTimeMillis();
            if (left <= 0) continue;
            Map<String, Object> o = item(row(rows, e.getKey()), kind);
            o.put("expireDays", (int) Math.ceil(left / 86400000.0));
            out.add(o);
        }
        return out;
    }

    private Map<Integer, Long> of(String kind, long uid) {
        return held.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** The giver pays the item's price in gold; the other user holds it for its days (added to any left). */
    private Object give(Call c, String kind, Object[][] rows, String idParam, String title) throws Call.ApiError {
        Db.User me = c.user(), to = c.db.users.get(c.num("targetUid"));
        if (c.num("uid") != me.uid) throw new Call.ApiError(Call.FORBIDDEN, "无权操作");
        if (to == null || to.uid == me.uid) throw new Call.ApiError(BAD, "用户不存在");
        Object[] r = row(rows, c.num(idParam));
        wallet.pay(me, (int) r[2], title, to, NO_BALANCE);
        Map<Integer, Long> mine = of(kind, to.uid);
        mine.put((int) r[0], Math.max(mine.getOrDefault((int) r[0], 0L), System.currentTimeMillis()) + (int) r[3] * 86400000L);
        return "赠送成功";
    }
}

// Stand-in for the app's backend server: CD-key charges and the older bill lists (grouped by day) over the wallet's bills.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class BillApi {
    /** Codes staff issued: code, gold; a redeemed code moves to used (code, uid). */
    private final Map<String, Integer> cdKeys = new HashMap<>();
    private final Map<String, Long> used = new HashMap<>();
    private final WalletApi wallet;

    BillApi(StubServer s, WalletApi wallet) {
        this.wallet = wallet;
        s.route(this::redeem, "wallet/cdkey/charge");
        s.route(c -> days(c, kind(c.num("type"))), "billrecord/get");
        s.route(c -> days(c, b -> title(b).contains("红包") && amount(b) > 0), "packetrecord/get");
        s.route(c -> days(c, b -> title(b).contains("红包") && amount(b) < 0), "packetrecord/deposit");
    }

    /** A new code worth this much gold, as staff issue one. */
    String issue(int gold) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        cdKeys.put(code, gold);
        return code;
    }

    /** Redeems an issued code once for its gold, billed; returns the gold. */
    private Object redeem(Call c) throws Call.ApiError {
        Db.User u = c.user();
        String code = c.need("code").toUpperCase();
        if (used.containsKey(code)) throw new Call.ApiError(BAD, "兑换码已被使用");
        Integer gold = cdKeys.remove(code);
        if (gold == null) throw new Call.ApiError(BAD, "兑换码无效");
        used.put(code, u.uid);
        wallet.wallet(u.uid).gold += gold;
        wallet.bill(u.uid, 1, "兑换码充值", gold, null, null);
        return gold;
    }

    private static int type(Map<String, Object> b) {
        return (Integer) b.get("type");
    }

    private static String title(Map<String, Object> b) {
        return String.valueOf(b.get("title"));
    }

    private static double amount(Map<String, Object> b) {
        return Double.parseDouble(String.valueOf(b.get("amount")));
    }

    /**
     * The BillType codes over the wallet's gold (1) and diamond (2) bills: 1 gifts sent, 2 gifts received, 3 diamonds
     * earned from another user (chat income), 4 gold charged (orders and codes), 5 cash-outs.
     */
    private static Predicate<Map<String, Object>> kind(long code) throws Call.ApiError {
        switch ((int) code) {
            case 1: return b -> type(b) == 1 && amount(b) < 0 && title(b).contains("礼物");
            case 2: return b -> type(b) == 2 && amount(b) > 0 && title(b).contains("礼物");
            case 3: return b -> type(b) == 2 && amount(b) > 0 && !title(b).contains("礼物") && ((Number) b.get("targetUid")).longValue() != 0;
            case 4: return b -> type(b) == 1 && amount(b) > 0 && title(b).endsWith("充值");
            case 5: return b -> type(b) == 2 && title(b).equals("提现");
            default: throw new Call.ApiError(BAD, "类型错误");
        }
    }

    /** The user's bills of a kind made up to the end of the given day, newest first, a page of them grouped by day (key: the day's start in ms). */
    private Object days(Call c, Predicate<Map<String, Object>> kind) throws Call.ApiError {
        Db.User u = c.user();
        if (c.num("uid") != u.uid) throw new Call.ApiError(Call.FORBIDDEN, "无权操作");
        long page = Math.max(1, c.num("pageNo")), size = Math.max(1, c.num("pageSize"));
        ZoneId zone = ZoneId.systemDefault();
        LocalDate day = Instant.ofEpochMilli(c.num("date")).atZone(zone).toLocalDate();
        long end = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> b : wallet.wallet(u.uid).bills)
            if ((Long) b.get("createTime") < end && kind.test(b)) all.add(b);
        int from = (int) Math.min(all.size(), (page - 1) * size);
        Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
        for (Map<String, Object> b : all.subList(from, (int) Math.min(all.size(), from + size))) {
            long at = (Long) b.get("createTime");
            String key = String.valueOf(Instant.ofEpochMilli(at).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli());
            byDay.computeIfAbsent(key, k -> new ArrayList<>()).add(record(u, b));
        }
        List<Map<String, List<Map<String, Object>>>> billList = new ArrayList<>();
        byDay.forEach((k, v) -> billList.add(Collections.singletonMap(k, v)));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("pageCount", (all.size() + size - 1) / size);
        o.put("billList", billList);
        return o;
    }

    /** A bill as ExpendInfo and IncomeInfo read it: income comes from the other user, spending goes to him. */
    private static Map<String, Object> record(Db.User me, Map<String, Object> b) {
        double amount = amount(b);
        long other = ((Number) b.get("targetUid")).longValue();
        Object otherNick = b.get("targetNick");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("amount", Math.abs(amount));
        r.put("billId", b.get("billId"));
        r.put("createTime", b.get("createTime"));
        r.put("currency", type(b));
        r.put("srcUid", amount > 0 && other != 0 ? other : me.uid);
        r.put("srcNick", amount > 0 && other != 0 ? otherNick : me.nick);
        r.put("targetUid", amount > 0 ? me.uid : other);
        r.put("targetNick", amount > 0 ? me.nick : otherNick);
        return r;
    }
}

// Stand-in for the app's backend server: wallets, charge orders, VIP plans, paid unlocks, cash-out and bills.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WalletApi {
    static final int NO_GOLD = 6104;
    private static final int GOLD_PER_YUAN = 10, DIAMONDS_PER_YUAN = 10, MIN_WITHDRAW = 100;
    /** Charge products: id, gold, yuan. */
    private static final int[][] PRODUCTS = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}, {4, 1980, 198}};
    /** VIP plans: id, days, open yuan, renew yuan. */
    private static final int[][] PLANS = {{1, 30, 68, 58}, {2, 90, 168, 148}, {3, 365, 588, 518}};

    static final class Wallet {
        double gold, diamonds;
        String payAccount, payAccountName;
        final List<Map<String, Object>> bills = new ArrayList<>();
    }

    static final class Order {
        final String id = UUID.randomUUID().toString().replace("-", "");
        long uid;
        int prodType, prodId, yuan;
        boolean paid;
    }

    private final Map<Long, Wallet> wallets = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Db db;
    private final DiscoverApi discover;

    WalletApi(StubServer s, DiscoverApi discover) {
        db = s.db;
        this.discover = discover;
        db.init.putIfAbsent("weChatPrice", 200.0);
        db.init.putIfAbsent("redPicPrice", 20.0);
        db.init.putIfAbsent("redPicYield", 10.0);
        db.init.putIfAbsent("netCallPrice", "10");
        db.init.putIfAbsent("videoGoldToDiamond", 0.5);
        db.init.putIfAbsent("vipUnLockCount", 3);
        s.route(c -> walletInfo(c.user()), "wallet/get");
        s.route(c -> products(), "charge/prod/list");
        s.route(this::order, "charge/inner/pay");
        s.route(c -> plans(c.user()), "vip/list");
        s.route(this::openVip, "vip/open");
        s.route(this::payWechat, "wallet/wechat/pay");
        Call.Handler look = s.routes.get("user/vip/look");
        s.route(c -> {
            JsonObject o = (JsonObject) look.handle(c);
            o.addProperty("vipUnLockCount", freeUnlocks(c.user()));
            return o;
        }, "user/vip/look");
        s.route(c -> callInfo(c.user(), find(c, c.num("targetUid")), netCallPrice()), "wallet/audio/request");
        s.route(this::videoCall, "wallet/video/request");
        s.route(c -> withdrawInfo(c.user()), "withdraw/get");
        s.route(this::withdraw, "withdraw/apply");
        s.route(this::bindAccount, "withdraw/bound");
        s.route(this::bills, "bill/record/get");
        s.route(this::payPhoto, "wallet/photo/pay");
    }

    Wallet wallet(long uid) {
        return wallets.computeIfAbsent(uid, k -> new Wallet());
    }

    private static Db.User find(Call c, long uid) throws Call.ApiError {
        Db.User u = c.db.users.get(uid);
        if (u == null) throw new Call.ApiError(BAD, "用户不存在");
        return u;
    }

    double num(String key) {
        return Double.parseDouble(String.valueOf(db.init.get(key)));
    }

    double netCallPrice() {
        return num("netCallPrice");
    }

    private Map<String, Object> walletInfo(Db.User u) {
        Wallet w = wallet(u.uid);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("uid", u.uid);
        o.put("goldNum", w.gold);
        o.put("diamondNum", w.diamonds);
        return o;
    }

    private static List<Map<String, Object>> products() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int[] p : PRODUCTS) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("prodId", p[0]);
            o.put("prodName", p[1] + "金币");
            o.put("goldNum", p[1]);
            o.put("money", p[2]);
            o.put("prodDesc", "");
            o.put("channel", 1);
            out.add(o);
        }
        return out;
    }

    private static int[] row(int[][] rows, int id) throws Call.ApiError {
        for (int[] r : rows) if (r[0] == id) return r;
        throw new Call.ApiError(BAD, "商品不存在");
    }

    private List<Map<String, Object>> plans(Db.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int[] p : PLANS) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", p[0]);
            o.put("desc", p[1] + "天");
            o.put("dayTime", p[1]);
            o.put("openMoney", p[2]);
            o.put("renewMoney", p[3]);
            o.put("openGold", p[2] * GOLD_PER_YUAN);
            o.put("renewGold", p[3] * GOLD_PER_YUAN);
            out.add(o);
        }
        return out;
    }

    /** An order for a charge product (prodType 1) or a VIP plan (2); it stays unpaid until the channel confirms it. */
    private Object order(Call c) throws Call.ApiError {
        Db.User u = c.user();
        if (c.num("uid") != u.uid) throw new Call.ApiError(Call.FORBIDDEN, "无权操作");
        String channel = c.need("payChannel");
        if (!channel.equals("alipay") && !channel.equals("wx")) throw new Call.ApiError(BAD, "支付方式错误");
        Order o = new Order();
        o.uid = u.uid;
        o.prodType = (int) c.num("prodType");
        o.prodId = (int) c.num("chargeProdId");
        int[] r = row(o.prodType == 1 ? PRODUCTS : o.prodType == 2 ? PLANS : new int[0][], o.prodId);
        o.yuan = o.prodType == 2 && DiscoverApi.vip(u) ? r[3] : r[2];
        orders.put(o.id, o);
        // The Alipay order string here carries only the trade number, amount and subject,
        // unsigned; Alipay's app payment takes an order string that also names the app and the
        // method and is signed with the merchant's key, so a real payment SDK would refuse this
        // one.
        if (channel.equals("alipay"))
            return "out_trade_no=" + o.id + "&total_amount=" + o.yuan + "&subject=" + (o.prodType == 1 ? "金币充值" : "会员");
        // These WeChat Pay fields are fixed or made up in this stub: the appId and partnerId are
        // constants, the prepayId is the stub's own order id, and the sign is only a hash of that
        // id. In WeChat Pay, the prepayId is issued by WeChat, and the sign is computed over these
        // fields with the merchant's key.
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("appId", "wx-app");
        p.put("partnerId", "stub");
        p.put("prepayId", o.id);
        p.put("packageValue", "Sign=WXPay");
        p.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("sign", Integer.toHexString(o.id.hashCode()));
        return p;
    }

    /** The payment channel's notice that the user's latest unpaid order is paid: credits gold or extends VIP. */
    String confirmLastOrder(long uid) {
        Order o = null;
        for (Order x : orders.values()) if (x.uid == uid && !x.paid) o = x;
        if (o == null) throw new IllegalStateException("no unpaid order");
        o.paid = true;
        Db.User u = db.users.get(uid);
        try {
            if (o.prodType == 1) {
                int[] p = row(PRODUCTS, o.prodId);
                wallet(uid).gold += p[1];
                bill(uid, 1, "充值", p[1], null, null);
                bill(uid, 3, "充值", p[1], o.yuan, null).put("objType", 1);
            } else {
                bill(uid, 3, "开通会员", 0, o.yuan, null).put("objType", 2);
                extendVip(u, row(PLANS, o.prodId)[1]);
            }
        } catch (Call.ApiError e) {
            throw new IllegalStateException(e);
        }
        return o.id;
    }

    private static void extendVip(Db.User u, int days) {
        u.vipEndTime = Math.max(u.vipEndTime, System.currentTimeMillis()) + days * 86400000L;
    }

    private Object openVip(Call c) throws Call.ApiError {
        Db.User u = c.user();
        int[] p = row(PLANS, (int) c.num("id"));
        int gold = (DiscoverApi.vip(u) ? p[3] : p[2]) * GOLD_PER_YUAN;
        spend(u, gold, "开通会员", null);
        extendVip(u, p[1]);
        return "开通成功";
    }

    /** Another service's purchase paid in gold, with the code that service answers for a short balance. */
    void pay(Db.User u, double gold, String title, Db.User target, int shortCode) throws Call.ApiError {
        if (wallet(u.uid).gold < gold) throw new Call.ApiError(shortCode, "余额不足，请先充值");
        spend(u, gold, title, target);
    }

    private void spend(Db.User u, double gold, String title, Db.User target) throws Call.ApiError {
        Wallet w = wallet(u.uid);
        if (w.gold < gold) throw new Call.ApiError(NO_GOLD, "余额不足，请先充值");
        w.gold -= gold;
        bill(u.uid, 1, title, -gold, null, target);
    }

    /** A man unlocks a woman's WeChat id (and chat) with gold, or as a VIP with one of the day's free unlocks; she earns diamonds. */
    private Object payWechat(Call c) throws Call.ApiError {
        Db.User me = c.user(), her = find(c, c.num("targetUid"));
        if (me.gender != 1 || her.gender != 2) throw new Call.ApiError(BAD, "仅限男士解锁女士");
        if (!her.wechatBuyers.contains(me.uid)) {
            if (Boolean.parseBoolean(c.need("paid"))) {
                double price = num("weChatPrice");
                spend(me, price, "解锁微信", her);
                double earned = price * num("videoGoldToDiamond");
                wallet(her.uid).diamonds += earned;
                bill(her.uid, 2, "解锁收益", earned, null, me);
            } else {
                if (freeUnlocks(me) <= 0) throw new Call.ApiError(BAD, "今日免费解锁次数已用完");
                me.unlocksUsed++;
            }
            her.wechatBuyers.add(me.uid);
        }
        return her.wechat == null || her.wechat.isEmpty() ? "对方未填写微信号" : her.wechat;
    }

    /** A VIP's free unlocks left today (init vipUnLockCount a day). */
    private int freeUnlocks(Db.User me) {
        String today = LocalDate.now().toString();
        if (!today.equals(me.unlockDay)) {
            me.unlockDay = today;
            me.unlocksUsed = 0;
        }
        return DiscoverApi.vip(me) ? Math.max(0, (int) num("vipUnLockCount") - me.unlocksUsed) : 0;
    }

    /** How long the payer's gold lasts at the per-minute price (an official host's own for video) (seconds, whole minutes); 6104 if not one minute. */
    private Object callInfo(Db.User payer, Db.User host, double price) throws Call.ApiError {
        if (payer.gender != 1 || host.gender != 2) throw new Call.ApiError(BAD, "仅限男士与女士通话");
        if (wallet(payer.uid).gold < price) throw new Call.ApiError(NO_GOLD, "余额不足，请先充值");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("duration", (long) Math.floor(wallet(payer.uid).gold / price) * 60);
        o.put("price", String.valueOf((int) price));
        return o;
    }

    private Object videoCall(Call c) throws Call.ApiError {
        Db.User me = c.user(), host = find(c, c.num("hostUid")), payer = find(c, c.num("payUid"));
        if (me.uid != host.uid && me.uid != payer.uid) throw new Call.ApiError(Call.FORBIDDEN, "无权操作");
        int[] price = discover.hosts.get(host.uid);
        return callInfo(payer, host, price == null ? netCallPrice() : price[1]);
    }

    private Object withdrawInfo(Db.User u) {
        Wallet w = wallet(u.uid);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("uid", u.uid);
        o.put("diamondNum", w.diamonds);
        o.put("frozenDiamondNum", 0);
        o.put("payAccount", w.payAccount);
        o.put("payAccountName", w.payAccountName);
        o.put("realPerson", u.realPerson);
        o.put("isNotBoundPhone", !u.isBindPhone);
        return o;
    }

    /** A verified woman cashes out diamonds (at least 100, at most her balance) to her bound Alipay account. */
    private Object withdraw(Call c) throws Call.ApiError {
        Db.User u = c.user();
        Wallet w = wallet(u.uid);
        double amount;
        try {
            amount = Double.parseDouble(c.need("amount"));
        } catch (NumberFormatException e) {
            throw new Call.ApiError(BAD, "参数错误amount");
        }
        if (u.gender != 2 || !u.realPerson) throw new Call.ApiError(BAD, "需完成真人认证后提现");
        if (w.payAccount == null) throw new Call.ApiError(BAD, "请先绑定支付宝账号");
        if (amount < MIN_WITHDRAW) throw new Call.ApiError(BAD, "至少100钻石才能提现");
        if (amount > w.diamonds) throw new Call.ApiError(BAD, "可提现钻石不足");
        w.diamonds -= amount;
        bill(u.uid, 2, "提现", -amount, null, null);
        bill(u.uid, 4, "提现", -amount, amount / DIAMONDS_PER_YUAN, null);
        c.message = "提现申请已提交";
        return null;
    }

    private Object bindAccount(Call c) throws Call.ApiError {
        Db.User u = c.user();
        if (c.num("uid") != u.uid) throw new Call.ApiError(Call.FORBIDDEN, "无权操作");
        String account = Wire.password(c.need("payAccount")), name = Wire.password(c.need("payAccountName"));
        if (u.phone == null || !db.useSms(u.phone, c.need("code"), 3)) throw new Call.ApiError(BAD, "验证码错误");
        Wallet w = wallet(u.uid);
        w.payAccount = account;
        w.payAccountName = name;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("uid", u.uid);
        o.put("alipayAccount", account);
        o.put("alipayAccountName", name);
        return o;
    }

    /** Type 1 gold, 2 diamonds, 3 and 4 money (charges, cash-outs); newest first. Diamonds earned from someone are told by the system account (1/11). */
    Map<String, Object> bill(long uid, int type, String title, double amount, Number money, Db.User target) {
        if (type == 2 && amount > 0 && target != null) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userName", target.nick);
            d.put("message", "让你获得了" + BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString() + "钻石（" + title + "）");
            d.put("uid", String.valueOf(target.uid));
            ClientApi.notice(db, "systemMessageUid", uid, 1, 11, d);
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("type", type);
        b.put("billId", UUID.randomUUID().toString().replace("-", ""));
        b.put("uid", uid);
        b.put("title", title);
        b.put("amount", String.valueOf(amount));
        if (money != null) b.put("money", String.valueOf(money));
        b.put("showTargetUser", target == null ? 0 : 1);
        b.put("targetUid", target == null ? 0 : target.uid);
        b.put("targetNick", target == null ? "" : target.nick);
        b.put("createTime", System.currentTimeMillis());
        wallet(uid).bills.add(0, b);
        return b;
    }

    private Object bills(Call c) throws Call.ApiError {
        Db.User u = c.user();
        long type = c.num("type"), page = Math.max(1, c.num("pageNo")), size = Math.max(1, c.num("pageSize"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> b : wallet(u.uid).bills) if (((Integer) b.get("type")) == type) all.add(b);
        int from = (int) Math.min(all.size(), (page - 1) * size);
        return all.subList(from, (int) Math.min(all.size(), from + size));
    }

    /** One buys the owner's paid ("3") photos for the init's redPicPrice; she earns redPicYield diamonds a sale. Answers her album as the buyer now sees it. */
    private Object payPhoto(Call c) throws Call.ApiError {
        Db.User me = c.user(), owner = find(c, c.num("targetUid"));
        long pid = c.num("photoId");
        if (owner.photos.stream().noneMatch(p -> p.pid == pid && "3".equals(p.type)) || owner.uid == me.uid)
            throw new Call.ApiError(BAD, "照片不存在");
        if (!owner.photoBuyers.contains(me.uid)) {
            spend(me, num("redPicPrice"), "红包照片", owner);
            double earned = num("redPicYield");
            wallet(owner.uid).diamonds += earned;
            bill(owner.uid, 2, "红包照片收益", earned, null, me);
            owner.photoBuyers.add(me.uid);
        }
        return DynamicApi.album(owner, me);
    }
}

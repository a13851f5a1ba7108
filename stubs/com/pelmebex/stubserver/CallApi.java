// Stand-in for the app's backend server: a call is billed when the IM cloud copies its record, at the price quoted for it.
package com.pelmebex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.NimServer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class CallApi {
    private static final int AUDIO = 1, VIDEO = 2;
    /** The price per minute last quoted to a payer for calls of a type with a woman: "payer:woman:type". */
    private final Map<String, Double> quotes = new HashMap<>();
    private final Set<Long> billed = new HashSet<>();
    private final Db db;
    private final WalletApi wallet;

    CallApi(StubServer s, WalletApi wallet) {
        db = s.db;
        this.wallet = wallet;
        quote(s, "wallet/audio/request", AUDIO, "targetUid");
        quote(s, "wallet/video/request", VIDEO, "hostUid");
        NimServer.copyCallsTo(record -> {
            synchronized (s) {
                ended(StubServer.GSON.fromJson(record, JsonObject.class));
            }
        });
    }

    /** Keeps the price the wallet quotes for a call (the audio request is the payer's own). */
    private void quote(StubServer s, String path, int type, String host) {
        Call.Handler base = s.routes.get(path);
        s.route(c -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> o = (Map<String, Object>) base.handle(c);
            long payer = type == AUDIO ? c.user().uid : c.num("payUid");
            quotes.put(payer + ":" + c.num(host) + ":" + type, Double.valueOf((String) o.get("price")));
            return o;
        }, path);
    }

    /**
     * An answered call between a man and a woman: he pays for each minute begun at the price quoted (else the
     * init's), as far as his gold goes; she earns it in diamonds; both get a bill and the after-call notice (6/62).
     */
    private void ended(JsonObject r) {
        JsonArray accounts = r.getAsJsonArray("accounts");
        int type = r.get("type").getAsInt(), seconds = r.get("duration").getAsInt();
        Db.User caller = db.users.get(Long.valueOf(accounts.get(0).getAsString())), callee = db.users.get(Long.valueOf(accounts.get(1).getAsString()));
        if (!"Success".equals(r.get("state").getAsString()) || seconds <= 0 || caller == null || callee == null
                || caller.gender + callee.gender != 3 || !billed.add(r.get("chatId").getAsLong())) return;
        Db.User man = caller.gender == 1 ? caller : callee, woman = caller.gender == 2 ? caller : callee;
        Double price = quotes.get(man.uid + ":" + woman.uid + ":" + type);
        if (price == null) price = wallet.netCallPrice();
        WalletApi.Wallet his = wallet.wallet(man.uid);
        double cost = Math.min(his.gold, (seconds + 59) / 60 * price), earned = cost * wallet.num("videoGoldToDiamond");
        String title = type == VIDEO ? "视频通话" : "语音通话";
        his.gold -= cost;
        wallet.bill(man.uid, 1, title, -cost, null, woman);
        wallet.wallet(woman.uid).diamonds += earned;
        wallet.bill(woman.uid, 2, title + "收益", earned, null, man);
        notice(man, woman, caller, seconds, cost, price);
        notice(woman, man, caller, seconds, earned, price);
    }

    /** The fields AVChatResult reads: the other side, the duration (mm:ss), the gold spent or diamonds earned, the price. */
    private void notice(Db.User to, Db.User other, Db.User caller, int seconds, double amount, double price) {
        Map<String, Object> d = new LinkedHashMap<>(), n = new LinkedHashMap<>();
        d.put("caller", to == caller);
        d.put("callerGender", caller.gender);
        d.put("targetAvatar", other.avatar);
        d.put("targetNick", other.nick);
        d.put("targetUid", other.uid);
        d.put("duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
        d.put("amount", plain(amount));
        d.put("price", plain(price));
        d.put("goldEnough", wallet.wallet(to.uid).gold >= price);
        n.put("first", 6);
        n.put("second", 62);
        n.put("data", d);
        NimServer.sendNotification(String.valueOf(other.uid), String.valueOf(to.uid), StubServer.GSON.toJson(n));
    }

    private static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}

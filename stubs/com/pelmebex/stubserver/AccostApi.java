// Stand-in for the app's backend server: the accost ("quick chat") popup: women to greet nearby, and the greetings sent over IM.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;

import com.google.gson.JsonObject;
import com.netease.nimlib.NimServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccostApi {
    private static final int SHOWN = 6;
    private static final String GREETING = "你好呀，想认识一下你，可以聊聊吗？";
    /** Whom each man has greeted. */
    private final Map<Long, Set<Long>> greeted = new HashMap<>();

    AccostApi(StubServer s) {
        s.route(this::info, "user/accost/info");
        s.route(this::send, "user/accost/sendMsg");
    }

    private Set<Long> greeted(Db.User me) {
        return greeted.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
    }

    private static Double coordinate(Call c, String name, Double stored) {
        String v = c.str(name);
        return v == null || !v.matches("-?\\d+(\\.\\d+)?") ? stored : Double.valueOf(v);
    }

    /** Up to six women with a full profile whom the man has not greeted, nearest first to the location sent (else his own), the newest first among equals. */
    private Object info(Call c) throws Call.ApiError {
        Db.User me = c.user();
        if (me.gender != 1) throw new Call.ApiError(Call.FORBIDDEN, "仅限男士搭讪");
        Double lon = coordinate(c, "longitude", me.longitude), lat = coordinate(c, "latitude", me.latitude);
        List<JsonObject> out = new ArrayList<>();
        for (Db.User u : c.db.users.values()) {
            if (u.gender != 2 || u.nick == null || u.avatar == null || greeted(me).contains(u.uid)) continue;
            JsonObject o = UserApi.view(u, me);
            o.remove("distance");
            if (lat != null && u.latitude != null) {
                double a = Math.toRadians(u.latitude), b = Math.toRadians(lat);
                double cos = Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(Math.toRadians(u.longitude - lon));
                o.addProperty("distance", Math.round(6371000 * Math.acos(Math.min(1, cos))));
            }
            out.add(o);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.has("distance") ? o.get("distance").getAsLong() : Long.MAX_VALUE)
                .thenComparingLong(o -> -o.get("uid").getAsLong()));
        return out.subList(0, Math.min(SHOWN, out.size()));
    }

    /** accostStr: the chosen women's ids; each not yet greeted gets the greeting from him over IM. */
    private Object send(Call c) throws Call.ApiError {
        Db.User me = c.user();
        if (me.gender != 1) throw new Call.ApiError(Call.FORBIDDEN, "仅限男士搭讪");
        int sent = 0;
        for (String id : c.need("accostStr").split(",")) {
            Db.User u = id.trim().matches("\\d+") ? c.db.users.get(Long.parseLong(id.trim())) : null;
            if (u == null || u.gender != 2 || !greeted(me).add(u.uid)) continue;
            NimServer.sendText(String.valueOf(me.uid), String.valueOf(u.uid), GREETING);
            sent++;
        }
        if (sent == 0) throw new Call.ApiError(BAD, "请选择未搭讪过的女士");
        return "搭讪成功";
    }
}

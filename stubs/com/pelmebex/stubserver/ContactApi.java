// Stand-in for the app's backend server: following, fans and follow-backs; mutual followers are friends in the IM
// service, and the black list is kept in step with the IM service's.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;

import com.netease.nimlib.NIMServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContactApi {
    /** Follows in the order made: {follower, followed}. */
    private final List<long[]> follows = new ArrayList<>();

    ContactApi(StubServer s) {
        s.route(this::following, "fans/following");
        s.route(this::fans, "fans/fanslist");
        s.route(this::like, "fans/like");
        s.route(c -> follow(c, c.user(), find(c, c.num("likedUid")), false), "fans/fdelete");
        s.route(c -> follows(c.num("uid"), c.num("isLikeUid")), "fans/islike");
        Call.Handler black = s.routes.get("user/black/make");
        s.route(c -> {
            Object o = black.handle(c);
            NIMServices.friend().setBlack(String.valueOf(c.user().uid), c.need("uid"), c.need("status").equals("1"));
            return o;
        }, "user/black/make");
    }

    private static Db.User find(Call c, long uid) throws Call.ApiError {
        Db.User u = c.db.users.get(uid);
        if (u == null) throw new Call.ApiError(BAD, "用户不存在");
        return u;
    }

    boolean follows(long from, long to) {
        for (long[] f : follows) if (f[0] == from && f[1] == to) return true;
        return false;
    }

    /** Type 1 follows, type 2 unfollows; the uid sent must be the signed-in user's. */
    private Object like(Call c) throws Call.ApiError {
        Db.User me = c.user();
        if (c.num("uid") != me.uid) throw new Call.ApiError(Call.FORBIDDEN, "无权操作");
        String type = c.need("type");
        if (!type.equals("1") && !type.equals("2")) throw new Call.ApiError(BAD, "类型错误");
        return follow(c, me, find(c, c.num("likedUid")), type.equals("1"));
    }

    private Object follow(Call c, Db.User me, Db.User u, boolean on) throws Call.ApiError {
        if (me.uid == u.uid) throw new Call.ApiError(BAD, "不能关注自己");
        if (on == follows(me.uid, u.uid)) throw new Call.ApiError(BAD, on ? "已关注" : "未关注");
        if (on) follows.add(new long[]{me.uid, u.uid});
        else follows.removeIf(f -> f[0] == me.uid && f[1] == u.uid);
        boolean friends = on && follows(u.uid, me.uid);
        if (on ? friends : follows(u.uid, me.uid)) {
            NIMServices.friend().setFriend(String.valueOf(me.uid), String.valueOf(u.uid), friends);
            NIMServices.friend().setFriend(String.valueOf(u.uid), String.valueOf(me.uid), friends);
        }
        return on ? "关注成功" : "取消关注成功";
    }

    /** The users this one follows, latest first, a page at a time. */
    private Object following(Call c) throws Call.ApiError {
        c.user();
        Db.User u = find(c, c.num("uid"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--)
            if (follows.get(i)[0] == u.uid) out.add(row(c.db.users.get(follows.get(i)[1]), fansOf(follows.get(i)[1]), true));
        return page(out, c);
    }

    /** Who follows this user, latest first; valid when the user follows them back. */
    private Object fans(Call c) throws Call.ApiError {
        c.user();
        Db.User u = find(c, c.num("uid"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--)
            if (follows.get(i)[1] == u.uid) {
                long fan = follows.get(i)[0];
                out.add(row(c.db.users.get(fan), fansOf(fan), follows(u.uid, fan)));
            }
        List<Map<String, Object>> page = page(out, c);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("fansList", page);
        int size = (int) c.num("pageSize");
        o.put("pageCount", (out.size() + size - 1) / size);
        return o;
    }

    private int fansOf(long uid) {
        int n = 0;
        for (long[] f : follows) if (f[1] == uid) n++;
        return n;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Call c) throws Call.ApiError {
        int no = (int) c.num("pageNo"), size = (int) c.num("pageSize");
        if (no < 1 || size < 1) throw new Call.ApiError(BAD, "分页参数错误");
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> row(Db.User u, int fansNum, boolean valid) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("uid", u.uid);
        o.put("nick", u.nick);
        o.put("avatar", u.avatar);
        o.put("gender", u.gender);
        o.put("userDesc", u.introduction);
        o.put("fansNum", fansNum);
        o.put("valid", valid);
        if (u.birth != null) {
            Calendar b = Calendar.getInstance();
            b.clear();
            b.set(u.birth[0], u.birth[1] - 1, u.birth[2]);
            o.put("birth", b.getTimeInMillis());
        }
        return o;
    }
}

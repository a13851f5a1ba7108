// Stand-in for the app's backend server: families, their teams (IM teams, kept in step with the IM service) and team members.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;
import static com.pelmebex.stubserver.Call.FORBIDDEN;

import com.netease.nimlib.NIMServices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FamilyApi {
    static final int OWNER = 1, MANAGER = 2, MEMBER = 3, PAGE = 20;

    static final class Family {
        long id, leader;
        String name;
        final List<Long> members = new ArrayList<>();
    }

    static final class Team {
        String id, tid, name;
        long familyId, owner, createTime = System.currentTimeMillis();
        /** Member uid to {role, muted}, in the order they joined. */
        final Map<Long, int[]> members = new LinkedHashMap<>();
    }

    private final Map<Long, Family> families = new LinkedHashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Db db;

    FamilyApi(StubServer s) {
        db = s.db;
        s.route(c -> mine(c.user()), "family/mine");
        s.route(this::joined, "family/team/joined");
        s.route(this::members, "family/team/member/list");
        s.route(this::search, "family/team/member/search");
        s.route(this::add, "family/team/member/add");
        s.route(this::setManager, "family/team/manager/set");
        s.route(this::mute, "family/team/member/mute");
        s.route(this::kick, "family/team/member/kick");
        s.route(this::notInTeam, "family/member/team");
    }

    long addFamily(String name, long leader, long... members) {
        Family f = new Family();
        f.id = 1001 + families.size();
        f.name = name;
        f.leader = leader;
        f.members.add(leader);
        for (long m : members) if (!f.members.contains(m)) f.members.add(m);
        for (long m : f.members) if (familyOf(m) != null) throw new IllegalStateException(m + " is in a family");
        families.put(f.id, f);
        return f.id;
    }

    String addTeam(long familyId, String name, long owner, long... members) {
        Family f = families.get(familyId);
        Team t = new Team();
        t.id = String.valueOf(5001 + teams.size());
        t.tid = String.valueOf(90001 + teams.size());
        t.name = name;
        t.familyId = familyId;
        t.owner = owner;
        t.members.put(owner, new int[]{OWNER, 0});
        for (long m : members) t.members.putIfAbsent(m, new int[]{MEMBER, 0});
        for (long m : t.members.keySet()) if (!f.members.contains(m)) throw new IllegalStateException(m + " is not in the family");
        teams.put(t.id, t);
        sync(t);
        return t.tid;
    }

    private void sync(Team t) {
        List<String> accounts = new ArrayList<>();
        for (long m : t.members.keySet()) accounts.add(String.valueOf(m));
        NIMServices.team().setTeam(t.tid, t.name, accounts);
    }

    private Family familyOf(long uid) {
        for (Family f : families.values()) if (f.members.contains(uid)) return f;
        return null;
    }

    private Object mine(Db.User me) {
        Family f = familyOf(me.uid);
        if (f == null) return null;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("familyId", String.valueOf(f.id));
        o.put("familyName", f.name);
        o.put("position", f.leader == me.uid ? 10 : 0);
        o.put("memberCount", f.members.size());
        o.put("enterStatus", 1);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Team t : teams.values())
            if (t.familyId == f.id) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", t.id);
                g.put("tid", t.tid);
                g.put("name", t.name);
                g.put("memberCount", t.members.size());
                groups.add(g);
            }
        o.put("groups", groups);
        return o;
    }

    /** The teams the user is in, with her role in each. */
    private Object joined(Call c) throws Call.ApiError {
        Db.User me = c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Team t : teams.values()) {
            if (!t.members.containsKey(me.uid)) continue;
            int managers = 0, muted = 0;
            for (int[] m : t.members.values()) {
                if (m[0] == MANAGER) managers++;
                if (m[1] == 1) muted++;
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", t.id);
            o.put("tid", t.tid);
            o.put("name", t.name);
            o.put("uid", String.valueOf(t.owner));
            o.put("familyId", String.valueOf(t.familyId));
            o.put("memberCount", t.members.size());
            o.put("managerCount", managers);
            o.put("disabledCount", muted);
            o.put("role", t.members.get(me.uid)[0]);
            o.put("memberUid", String.valueOf(me.uid));
            o.put("createTime", String.valueOf(t.createTime));
            out.add(o);
        }
        return out;
    }

    /** A team the signed-in user is in, by its server id. */
    private Team team(Call c, Db.User me) throws Call.ApiError {
        Team t = teams.get(c.need("teamId"));
        if (t == null) throw new Call.ApiError(BAD, "群不存在");
        if (!t.members.containsKey(me.uid)) throw new Call.ApiError(FORBIDDEN, "你不在该群");
        return t;
    }

    private Map<String, Object> member(Team t, long uid) {
        Db.User u = db.users.get(uid);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", t.id + "-" + uid);
        o.put("uid", uid);
        o.put("erbanNo", u.erbanNo);
        o.put("nick", u.nick);
        o.put("avatar", u.avatar);
        o.put("account", String.valueOf(uid));
        o.put("teamNick", u.nick);
        o.put("familyId", String.valueOf(t.familyId));
        o.put("tid", t.tid);
        o.put("role", t.members.get(uid)[0]);
        o.put("isDisable", t.members.get(uid)[1] == 1);
        o.put("gender", u.gender);
        return o;
    }

    /** Members a page at a time: the owner, then managers, then the rest in the order they joined. */
    private Object members(Call c) throws Call.ApiError {
        Team t = team(c, c.user());
        int page = (int) c.num("page");
        if (page < 1) throw new Call.ApiError(BAD, "分页参数错误");
        List<Map<String, Object>> all = new ArrayList<>();
        for (int role = OWNER; role <= MEMBER; role++)
            for (Map.Entry<Long, int[]> e : t.members.entrySet()) if (e.getValue()[0] == role) all.add(member(t, e.getKey()));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("memberList", all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE)));
        o.put("count", all.size());
        return o;
    }

    /** Members whose user number or uid is the keyword, or whose nick holds it. */
    private Object search(Call c) throws Call.ApiError {
        Team t = team(c, c.user());
        String key = c.need("erbanNo");
        List<Map<String, Object>> out = new ArrayList<>();
        for (long uid : t.members.keySet()) {
            Db.User u = db.users.get(uid);
            if (key.equals(String.valueOf(u.erbanNo)) || key.equals(String.valueOf(uid)) || u.nick != null && u.nick.contains(key))
                out.add(member(t, uid));
        }
        return out;
    }

    /** The member an owner or manager acts on (sent as erbanNo: the app sends the member's uid). */
    private long target(Call c, Team t, Db.User me, boolean ownerOnly) throws Call.ApiError {
        int role = t.members.get(me.uid)[0];
        if (ownerOnly ? role != OWNER : role == MEMBER) throw new Call.ApiError(FORBIDDEN, "没有权限");
        long uid = c.num("erbanNo");
        int[] m = t.members.get(uid);
        if (m == null) throw new Call.ApiError(BAD, "该用户不在群内");
        if (m[0] == OWNER || uid == me.uid || role == MANAGER && m[0] == MANAGER) throw new Call.ApiError(FORBIDDEN, "没有权限");
        return uid;
    }

    private Object setManager(Call c) throws Call.ApiError {
        Db.User me = c.user();
        Team t = team(c, me);
        t.members.get(target(c, t, me, true))[0] = Boolean.parseBoolean(c.need("isAdd")) ? MANAGER : MEMBER;
        return "设置成功";
    }

    private Object mute(Call c) throws Call.ApiError {
        Db.User me = c.user();
        Team t = team(c, me);
        t.members.get(target(c, t, me, false))[1] = Boolean.parseBoolean(c.need("isStop")) ? 1 : 0;
        return "操作成功";
    }

    private Object kick(Call c) throws Call.ApiError {
        Db.User me = c.user();
        Team t = team(c, me);
        t.members.remove(target(c, t, me, false));
        sync(t);
        return "移除成功";
    }

    /** Owners and managers add family members (sent as erbanNos: the app sends their uids) to the team. */
    private Object add(Call c) throws Call.ApiError {
        Db.User me = c.user();
        Team t = team(c, me);
        if (t.members.get(me.uid)[0] == MEMBER) throw new Call.ApiError(FORBIDDEN, "没有权限");
        Family f = families.get(t.familyId);
        List<Long> uids = new ArrayList<>();
        for (String id : c.need("erbanNos").split(",")) {
            if (!id.trim().matches("\\d+") || !f.members.contains(Long.parseLong(id.trim())))
                throw new Call.ApiError(BAD, "只能添加本家族成员");
            uids.add(Long.parseLong(id.trim()));
        }
        for (long uid : uids) t.members.putIfAbsent(uid, new int[]{MEMBER, 0});
        sync(t);
        return "添加成功";
    }

    /** Members of the user's family who are not in the team (by its IM id), a page at a time (from 1; 0 is the first too), optionally by nick. */
    private Object notInTeam(Call c) throws Call.ApiError {
        Db.User me = c.user();
        Team t = null;
        for (Team x : teams.values()) if (x.tid.equals(c.need("teamId"))) t = x;
        if (t == null || !t.members.containsKey(me.uid)) throw new Call.ApiError(BAD, "群不存在");
        String key = c.str("key");
        int page = (int) c.num("page"), size = (int) c.num("pageSize");
        Family f = families.get(t.familyId);
        List<Map<String, Object>> all = new ArrayList<>();
        for (long uid : f.members) {
            Db.User u = db.users.get(uid);
            if (t.members.containsKey(uid) || key != null && !key.isEmpty() && (u.nick == null || !u.nick.contains(key))) continue;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("uid", uid);
            o.put("name", u.nick);
            o.put("gender", u.gender);
            o.put("icon", u.avatar);
            o.put("position", f.leader == uid ? 10 : 0);
            o.put("erbanNo", u.erbanNo);
            all.add(o);
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("count", all.size());
        int from = Math.min(all.size(), Math.max(0, page - 1) * size);
        o.put("members", all.subList(from, Math.min(all.size(), from + size)));
        return o;
    }
}

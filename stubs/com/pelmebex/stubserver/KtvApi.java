// Stand-in for the app's backend server: the KTV song list, search, and each room's queue of chosen songs.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;
import static com.pelmebex.stubserver.Call.FORBIDDEN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class KtvApi {
    /** The songs on the server: id, name, singer, seconds, the nick of who uploaded it. */
    private static final Object[][] SONGS = {
            {1, "月亮代表我的心", "邓丽君", 209, "夜莺"}, {2, "后来", "刘若英", 341, "夜莺"}, {3, "小幸运", "田馥甄", 265, "麦克"},
            {4, "晴天", "周杰伦", 269, "麦克"}, {5, "平凡之路", "朴树", 301, "老K"}, {6, "演员", "薛之谦", 261, "老K"},
            {7, "甜蜜蜜", "邓丽君", 210, "夜莺"}, {8, "稻香", "周杰伦", 223, "麦克"},
    };

    /** Each room's queue (by its owner's uid): {musicId, uid of who chose it}; the first is being sung. */
    private final Map<Long, List<long[]>> queues = new HashMap<>();
    /** Times each song was chosen: the hot list is ordered by it. */
    private final Map<Integer, Integer> chosen = new HashMap<>();
    private final Db db;

    KtvApi(StubServer s) {
        db = s.db;
        s.route(c -> page(hot(), c), "ktv/listHotMusic");
        s.route(this::search, "ktv/searchMusic");
        s.route(this::choose, "ktv/chooseMusic");
        s.route(this::room, "ktv/getRoomChooseMusics");
        s.route(this::pop, "ktv/popMusic");
        s.route(this::delete, "ktv/deleteUserChooseMusic");
    }

    private List<Object[]> hot() {
        List<Object[]> out = new ArrayList<>();
        for (Object[] s : SONGS) out.add(s);
        out.sort((a, b) -> chosen.getOrDefault((int) b[0], 0) - chosen.getOrDefault((int) a[0], 0));
        return out;
    }

    private Object search(Call c) throws Call.ApiError {
        String key = c.need("searchKey");
        List<Object[]> out = new ArrayList<>();
        for (Object[] s : SONGS) if (((String) s[1]).contains(key) || ((String) s[2]).contains(key)) out.add(s);
        return page(out, c);
    }

    private Object page(List<Object[]> songs, Call c) throws Call.ApiError {
        c.user();
        int page = (int) c.num("page"), size = (int) c.num("pageSize");
        if (page < 1 || size < 1) throw new Call.ApiError(BAD, "分页参数错误");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(songs.size(), page * size); i++) out.add(song(songs.get(i), 0));
        return out;
    }

    private static Object[] find(long id) throws Call.ApiError {
        for (Object[] s : SONGS) if ((int) s[0] == id) return s;
        throw new Call.ApiError(BAD, "歌曲不存在");
    }

    private Map<String, Object> song(Object[] s, long uid) {
        int seconds = (int) s[3];
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("musicId", s[0]);
        o.put("musicName", s[1]);
        o.put("singer", s[2]);
        o.put("musicUrl", db.init.get("webHostName") + "ktv/" + s[0] + ".mp3");
        o.put("duration", seconds);
        o.put("durationFormat", String.format("%02d:%02d", seconds / 60, seconds % 60));
        o.put("uploader", s[4]);
        Db.User u = db.users.get(uid);
        if (u != null) {
            o.put("uid", uid);
            o.put("userNick", u.nick);
            o.put("avatar", u.avatar);
        }
        return o;
    }

    private List<long[]> queue(Call c) throws Call.ApiError {
        return queues.computeIfAbsent(c.num("roomUid"), k -> new ArrayList<>());
    }

    private int indexOf(List<long[]> q, long musicId, long uid) throws Call.ApiError {
        for (int i = 0; i < q.size(); i++) if (q.get(i)[0] == musicId && q.get(i)[1] == uid) return i;
        throw new Call.ApiError(BAD, "该歌曲不在已点列表");
    }

    /** The signed-in user adds a song to the room's queue, once while it waits there. */
    private Object choose(Call c) throws Call.ApiError {
        Db.User me = c.user();
        if (c.num("uid") != me.uid) throw new Call.ApiError(FORBIDDEN, "无权操作");
        Object[] s = find(c.num("musicId"));
        List<long[]> q = queue(c);
        for (long[] e : q) if (e[0] == (int) s[0] && e[1] == me.uid) throw new Call.ApiError(BAD, "你已点过这首歌");
        q.add(new long[]{(int) s[0], me.uid});
        chosen.merge((int) s[0], 1, Integer::sum);
        return "点歌成功";
    }

    private Object room(Call c) throws Call.ApiError {
        c.user();
        List<Map<String, Object>> songs = new ArrayList<>();
        for (long[] e : queue(c)) songs.add(song(find(e[0]), e[1]));
        Map<String, Object> o = new LinkedHashMap<>();
        if (!songs.isEmpty()) o.put("singingMusicVo", songs.get(0));
        o.put("userChooseMusicVos", songs);
        return o;
    }

    /** The room's owner moves a waiting song to the front of the waiting ones (right after the one being sung). */
    private Object pop(Call c) throws Call.ApiError {
        Db.User me = c.user();
        if (c.num("roomUid") != me.uid) throw new Call.ApiError(FORBIDDEN, "只有房主可以置顶");
        List<long[]> q = queue(c);
        int i = indexOf(q, c.num("musicId"), c.num("targetUid"));
        if (i == 0) throw new Call.ApiError(BAD, "正在演唱的歌曲不能置顶");
        q.add(1, q.remove(i));
        return "置顶成功";
    }

    /** A waiting song is taken off the queue by whoever chose it or by the room's owner. */
    private Object delete(Call c) throws Call.ApiError {
        Db.User me = c.user();
        long target = c.num("targetUid");
        if (target != me.uid && c.num("roomUid") != me.uid) throw new Call.ApiError(FORBIDDEN, "无权操作");
        List<long[]> q = queue(c);
        int i = indexOf(q, c.num("musicId"), target);
        if (i == 0) throw new Call.ApiError(BAD, "正在演唱的歌曲不能删除");
        q.remove(i);
        return "删除成功";
    }
}

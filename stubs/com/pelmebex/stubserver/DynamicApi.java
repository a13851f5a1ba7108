// Stand-in for the app's backend server: dynamics (pyq), own photos, the privacy switch, and Qiniu's form upload.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.BAD;
import static com.pelmebex.stubserver.Call.FORBIDDEN;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DynamicApi {
    static final class Post {
        long id, uid, at = System.currentTimeMillis();
        String text, city, cityCode;
        List<String> urls;
        final Set<Long> likes = new LinkedHashSet<>();
    }

    static final class Photo {
        int pid;
        String url, type;
    }

    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final Map<Long, Boolean> privacy = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextPost = 1;
    private int nextPid = 1;
    private WalletApi wallet;

    DynamicApi(StubServer s) {
        s.db.init.putIfAbsent("pyqGold", 10.0);
        s.route(this::list, "pyq/list");
        s.route(c -> dynamic(c, post(c), c.user()), "pyq/details");
        s.route(this::like, "pyq/like");
        s.route(this::delete, "pyq/delete");
        s.route(this::publish, "pyq/publish");
        s.route(this::photoList, "user/photo/list");
        s.route(this::photoUpload, "user/photo/upload");
        s.route(this::photoDelete, "user/photo/del");
        s.route(this::photoOrder, "user/photo/setOrder");
        s.route(this::photoType, "user/photo/setType");
        s.route(c -> {
            if (c.num("uid") != c.user().uid) throw new Call.ApiError(FORBIDDEN, "无权修改");
            privacy.put(c.user().uid, Boolean.parseBoolean(c.need("status")));
            return null;
        }, "user/privacy");
        s.context("/qiniu", this::qiniu);
    }

    private static boolean flag(JsonObject user, String name) {
        JsonElement e = user.get(name);
        return e != null && e.getAsBoolean();
    }

    private Post post(Call c) throws Call.ApiError {
        Post p = posts.get(c.num("id"));
        if (p == null) throw new Call.ApiError(BAD, "动态不存在或已删除");
        return p;
    }

    /** A post as the app's Dynamic reads it: its author's face, and whether the viewer liked it. */
    private static JsonObject dynamic(Call c, Post p, Db.User viewer) {
        Db.User u = c.db.users.get(p.uid);
        JsonObject user = UserApi.view(u, viewer), o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("userId", p.uid);
        o.addProperty("avatar", u.avatar);
        o.addProperty("nick", u.nick);
        o.addProperty("gender", u.gender);
        o.addProperty("realPerson", flag(user, "realPerson"));
        o.addProperty("vip", flag(user, "vip"));
        o.addProperty("city", p.city);
        o.addProperty("text", p.text);
        o.add("urls", StubServer.GSON.toJsonTree(p.urls));
        o.addProperty("likeNum", p.likes.size());
        o.addProperty("like", p.likes.contains(viewer.uid));
        o.addProperty("createTime", Instant.ofEpochMilli(p.at).toString());
        return o;
    }

    /** Newest first; city "0" all, "1" the viewer's permanent city, a province or city code; gender 0 all. */
    private Object list(Call c) throws Call.ApiError {
        Db.User me = c.user();
        int page = (int) c.num("pageNum"), size = (int) c.num("pageSize");
        String city = c.str("city") == null ? "0" : c.str("city"), target = c.str("targetUid"), gender = c.str("gender");
        List<Post> all = new ArrayList<>(posts.values());
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Post p = all.get(i);
            Db.User u = c.db.users.get(p.uid);
            if (target != null && !target.equals(String.valueOf(p.uid))
                    || gender != null && !gender.equals("0") && !gender.equals(String.valueOf(u.gender))
                    || city.equals("1") && (me.permanentCity == null || !me.permanentCity.equals(u.permanentCity))
                    || city.length() > 1 && (p.cityCode == null || !(city.endsWith("0000")
                    ? p.cityCode.startsWith(city.substring(0, 2)) : city.equals(p.cityCode)))) continue;
            out.add(dynamic(c, p, me));
        }
        int from = Math.max(0, (page - 1) * size);
        return from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + size));
    }

    /** The author of a post someone else liked hears of it from the dynamics assistant (7/71: who, and the post to open). */
    private Object like(Call c) throws Call.ApiError {
        Post p = post(c);
        Db.User me = c.user();
        if (!p.likes.add(me.uid)) throw new Call.ApiError(BAD, "已经点过赞了");
        if (p.uid != me.uid) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uid", me.uid);
            d.put("nick", me.nick);
            d.put("gender", me.gender);
            d.put("message", "赞了你的动态，");
            d.put("action", "点击查看");
            d.put("pyqId", String.valueOf(p.id));
            ClientApi.notice(c.db, "pyqUid", p.uid, 7, 71, d);
        }
        return "点赞成功";
    }

    private Object delete(Call c) throws Call.ApiError {
        Post p = post(c);
        if (p.uid != c.user().uid) throw new Call.ApiError(FORBIDDEN, "只能删除自己的动态");
        posts.remove(p.id);
        return "删除成功";
    }

    /** Men who are not VIP pay for each post from this wallet, at the init's pyqGold. */
    void paidFrom(WalletApi wallet) {
        this.wallet = wallet;
    }

    /** Women must be verified real persons; men who are not VIP pay for each post (6104 when gold is short). */
    private Object publish(Call c) throws Call.ApiError {
        Db.User u = c.user();
        JsonObject me = UserApi.view(u, u);
        if (u.gender == 2 && !flag(me, "realPerson")) throw new Call.ApiError(BAD, "需完成真人认证后操作");
        if (u.gender != 1 && u.gender != 2) throw new Call.ApiError(BAD, "请先完善资料");
        List<String> urls = new ArrayList<>();
        for (String url : c.need("pictureUrls").split(",")) if (!url.trim().isEmpty()) urls.add(url.trim());
        String text = c.str("text") == null ? "" : c.str("text").trim();
        if (urls.isEmpty() || urls.size() > 9) throw new Call.ApiError(BAD, "图片数量需为1-9张");
        if (text.length() > 150) throw new Call.ApiError(BAD, "内容不能超过150字");
        Post p = new Post();
        try {
            String[] city = ClientApi.nearestCity(Double.parseDouble(c.need("longitude")), Double.parseDouble(c.need("latitude")));
            p.city = city[0];
            p.cityCode = city[1];
        } catch (NumberFormatException e) {
            throw new Call.ApiError(BAD, "定位信息错误");
        }
        if (u.gender == 1 && !flag(me, "vip")) wallet.pay(u, wallet.num("pyqGold"), "发布动态", null, 6104);
        p.id = nextPost++;
        p.uid = u.uid;
        p.text = text;
        p.urls = urls;
        posts.put(p.id, p);
        return String.valueOf(p.id);
    }

    private Photo own(Call c, long pid) throws Call.ApiError {
        for (Photo p : c.user().photos) if (p.pid == pid) return p;
        throw new Call.ApiError(BAD, "照片不存在");
    }

    /** Type "3" is a paid photo: only its owner and those who paid for it see it unlocked. */
    private Object photoList(Call c) throws Call.ApiError {
        Db.User me = c.user();
        long uid = c.num("uid");
        Db.User owner = c.db.users.get(uid);
        if (owner == null) throw new Call.ApiError(BAD, "用户不存在");
        return album(owner, me);
    }

    static List<Map<String, Object>> album(Db.User owner, Db.User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Photo p : owner.photos) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("pid", p.pid);
            o.put("url", p.url);
            o.put("type", p.type);
            o.put("privilege", owner.uid == me.uid || !"3".equals(p.type) || owner.photoBuyers.contains(me.uid));
            out.add(o);
        }
        return out;
    }

    Photo addPhoto(Db.User u, String url, String type) {
        Photo p = new Photo();
        p.pid = nextPid++;
        p.url = url;
        p.type = type;
        u.photos.add(p);
        return p;
    }

    /** Type "1" replaces the avatar with one url; type "2" adds to the photo wall (at most 8). */
    private Object photoUpload(Call c) throws Call.ApiError {
        Db.User u = c.user();
        List<Photo> mine = u.photos;
        String type = c.need("type");
        String[] urls = c.need("photoStr").split(",");
        if (type.equals("1") && urls.length == 1) {
            u.avatar = urls[0].trim();
            return "上传成功";
        }
        if (!type.equals("2")) throw new Call.ApiError(BAD, "类型错误");
        if (mine.size() + urls.length > 8) throw new Call.ApiError(BAD, "最多只能上传8张相片");
        for (String url : urls) addPhoto(u, url.trim(), type);
        return "上传成功";
    }

    private Object photoDelete(Call c) throws Call.ApiError {
        c.user().photos.remove(own(c, c.num("pid")));
        return "删除成功";
    }

    /** pidList names every own photo once, in the new order. */
    private Object photoOrder(Call c) throws Call.ApiError {
        List<Photo> mine = c.user().photos, order = new ArrayList<>();
        for (String pid : c.all("pidList")) for (String one : pid.split(",")) order.add(own(c, Long.parseLong(one.trim())));
        if (order.size() != mine.size() || !order.containsAll(mine)) throw new Call.ApiError(BAD, "排序须包含全部照片");
        mine.clear();
        mine.addAll(order);
        return "设置成功";
    }

    /** The whole list with types "2" or "3"; at most one paid ("3") photo. */
    private Object photoType(Call c) throws Call.ApiError {
        Db.User u = c.user();
        Photo[] sent = StubServer.GSON.fromJson(c.need("photo"), Photo[].class);
        if (Arrays.stream(sent).filter(p -> "3".equals(p.type)).count() > 1) throw new Call.ApiError(BAD, "只能设置1张");
        if (u.gender != 2 && Arrays.stream(sent).anyMatch(p -> "3".equals(p.type))) throw new Call.ApiError(BAD, "仅限女性用户");
        for (Photo p : sent) if (!"2".equals(p.type) && !"3".equals(p.type)) throw new Call.ApiError(BAD, "类型错误");
        for (Photo p : sent) own(c, p.pid);
        for (Photo p : sent) own(c, p.pid).type = p.type;
        return "设置成功";
    }

    /** Qiniu form upload (multipart token, key, file; the token's policy must be in date) and the stored files. */
    private void qiniu(HttpExchange ex) throws IOException {
        byte[] body;
        int status = 200;
        if (ex.getRequestMethod().equals("GET")) {
            body = files.get(ex.getRequestURI().getPath().replaceFirst("^/qiniu/?", ""));
            if (body == null) body = new byte[0];
            if (body.length == 0) status = 404;
        } else {
            Map<String, byte[]> form = multipart(ex);
            JsonObject o = new JsonObject();
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
            String[] t = token.split(":");
            long deadline = 0;
            try {
                deadline = StubServer.GSON.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8), JsonObject.class).get("deadline").getAsLong();
            } catch (RuntimeException ignored) {
            }
            // Only the token's shape (three colon-separated parts) and its put policy's deadline
            // are checked here. Qiniu also verifies the token's signature against the account's
            // secret key and rejects a mismatch with 401, which this stub never does. It also
            // ignores the policy's scope.
            if (t.length != 3 || deadline * 1000 < System.currentTimeMillis() || !form.containsKey("file")) {
                status = 401;
                o.addProperty("error", "bad token");
            } else {
                // When the form has no key, this stub stores the file under a random hex key.
                // Qiniu, by default, names such a file after its hash.
                String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : Long.toHexString(Db.RANDOM.nextLong());
                synchronized (files) {
                    files.put(key, form.get("file"));
                }
                o.addProperty("key", key);
                try {
                    // Qiniu returns its own etag as the hash, which for a small file puts one
                    // marker byte before the SHA-1 digest. This stub encodes the bare SHA-1
                    // digest, so its hash differs from the one Qiniu would return for the same
                    // bytes.
                    o.addProperty("hash", Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(form.get("file"))));
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            body = o.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        String all = new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> form = new HashMap<>();
        int i = type.indexOf("boundary=");
        if (i < 0) return form;
        String boundary = "--" + type.substring(i + 9).replace("\"", "");
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !m.find() || m.start() > head) continue;
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            form.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }
}

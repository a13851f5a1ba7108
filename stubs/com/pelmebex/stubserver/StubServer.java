// Stand-in for the app's backend server: an in-memory HTTP server on a loopback port.
package com.pelmebex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new Gson();
    final Db db = new Db();
    final Map<String, Call.Handler> routes = new HashMap<>();
    private final Map<String, HttpHandler> contexts = new HashMap<>();
    private final DiscoverApi discover;
    private final WalletApi wallet;
    private final BillApi bills;
    private final DynamicApi dynamics;
    private final FamilyApi family;
    private HttpServer http;
    private ExecutorService pool;

    public StubServer() {
        new ClientApi(this);
        new AuthApi(this);
        new UserApi(this);
        discover = new DiscoverApi(this);
        dynamics = new DynamicApi(this);
        wallet = new WalletApi(this, discover);
        dynamics.paidFrom(wallet);
        discover.goldFrom(wallet);
        bills = new BillApi(this, wallet);
        new CallApi(this, wallet);
        new AccostApi(this);
        new ContactApi(this);
        new DecorationApi(this, wallet);
        family = new FamilyApi(this);
        new KtvApi(this);
    }

    void route(Call.Handler h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    /** Another service on this server under its own path prefix, answering in its own format. */
    void context(String path, HttpHandler h) {
        contexts.put(path, h);
    }

    public int start(int port) throws IOException {
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        contexts.forEach(http::createContext);
        http.setExecutor(pool = Executors.newCachedThreadPool());
        http.start();
        db.init.putIfAbsent("webHostName", url());
        db.privacy.putIfAbsent("linkUrl", url() + "9park/modules/rules/privacy-wap.html");
        return port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code the server last texted to this phone (a real server sends it by SMS). */
    public synchronized String lastSmsCode(String phone) {
        Db.Sms s = db.sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Staff review of an invite-code application: a pass issues the user a code, which the invitation account sends her (4/41); a refusal ends it. */
    public synchronized void reviewInvite(long uid, boolean pass) {
        Db.User u = db.users.get(uid);
        if (u == null || u.inviteStatus != 1) throw new IllegalStateException("no application");
        u.inviteStatus = pass ? 2 : 3;
        if (!pass) return;
        u.inviteCode = db.newCode();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("message", "您的邀请码申请已通过，邀请码：" + u.inviteCode + "，点击复制");
        d.put("code", u.inviteCode);
        ClientApi.notice(db, "invitationUid", uid, 4, 41, d);
    }

    /** A payment channel's confirmation of the user's latest unpaid charge or VIP order; returns its id. */
    public synchronized String confirmLastOrder(long uid) {
        return wallet.confirmLastOrder(uid);
    }

    /** Staff issue a CD key worth this much gold (a user redeems it once); returns the code. */
    public synchronized String issueCdKey(int gold) {
        return bills.issue(gold);
    }

    /** Staff put a woman on the official video host list, with the highest price per minute she may ask. */
    public synchronized void addHost(long uid, int maxPrice) {
        discover.hosts.put(uid, new int[]{maxPrice, maxPrice});
    }

    /** The face-verification service passes this user as a real person. */
    public synchronized void passRealPerson(long uid) {
        db.users.get(uid).realPerson = true;
    }

    /** An account made earlier with its profile filled in (gender 1 man, 2 woman); returns its uid. */
    public synchronized long addUser(String phone, int gender, String nick, String avatar) {
        Db.User u = db.newUser(phone);
        u.gender = gender;
        u.nick = nick;
        u.avatar = avatar;
        u.invited = true;
        if (gender == 2) u.wechat = "wx_" + phone;
        return u.uid;
    }

    /** A photo the user put on her photo wall earlier (paid: type "3", shown to others only for a red packet); returns its id. */
    public synchronized int addPhoto(long uid, String url, boolean paid) {
        return dynamics.addPhoto(db.users.get(uid), url, paid ? "3" : "2").pid;
    }

    /** Where an account made earlier last reported its phone's location. */
    public synchronized void locate(long uid, double lon, double lat) {
        UserApi.place(db.users.get(uid), lon, lat);
    }

    /** The share code a user hands out to friends (the app shows it to her under "invite"). */
    public synchronized String shareCode(long uid) {
        Db.User u = db.users.get(uid);
        if (u.shareCode == null) u.shareCode = db.newCode();
        return u.shareCode;
    }

    /** A family set up through the family web pages (the app has no screen for it), with its leader; returns its id. */
    public synchronized long addFamily(String name, long leader, long... members) {
        return family.addFamily(name, leader, members);
    }

    /** A team made in a family by its owner (the app's team-making screen is missing); returns its IM team id. */
    public synchronized String addTeam(long familyId, String name, long owner, long... members) {
        return family.addTeam(familyId, name, owner, members);
    }

    /** Settings the operators keep: client/init values, the privacy policy, review state per app version. */
    public Map<String, Object> initInfo() { return db.init; }
    public Map<String, Object> privacyPolicy() { return db.privacy; }
    public Map<String, Integer> versionStatus() { return db.versions; }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (path.endsWith(".html")) {
                WebPages.serve(ex, path);
                return;
            }
            Map<String, List<String>> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart")) parse(read(ex.getRequestBody()), params);
            Call.Handler h = routes.get(path);
            if (h == null) {
                status = 404;
                out = envelope(404, "not found", null);
            } else {
                Call c = new Call(db, params, ex.getRequestHeaders());
                synchronized (this) {
                    out = reply(c, h);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object reply(Call c, Call.Handler h) {
        try {
            c.checkSign();
            Object data = h.handle(c);
            return envelope(200, c.message, data);
        } catch (Call.ApiError e) {
            return envelope(e.code, e.getMessage(), null);
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        o.addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    private static void parse(String s, Map<String, List<String>> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }
}

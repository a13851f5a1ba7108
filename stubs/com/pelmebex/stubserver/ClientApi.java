// Stand-in for the app's backend server: client init, app version, privacy policy, the code tables and the system's IM
// accounts.
package com.pelmebex.stubserver;

import com.netease.nimlib.NimServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClientApi {
    /** Code tables by type (FormType: 1 jobs, 2 cities, 3 date activities, 4 expectations). */
    private static final String[][] TABLES = {
            {"互联网:程序员,产品经理,设计师,运营", "金融:银行职员,证券,保险", "教育:教师,培训师",
                    "医疗:医生,护士", "服务业:餐饮,零售,酒店", "学生:在校学生"},
            {"北京:北京市 110100 116.41 39.90", "上海:上海市 310100 121.47 31.23",
                    "广东:广州市 440100 113.26 23.13,深圳市 440300 114.06 22.54",
                    "浙江:杭州市 330100 120.16 30.27,宁波市 330200 121.55 29.87",
                    "江苏:南京市 320100 118.80 32.06,苏州市 320500 120.59 31.30",
                    "四川:成都市 510100 104.07 30.67", "湖北:武汉市 420100 114.31 30.59"},
            {"吃饭", "看电影", "逛街", "旅行", "运动", "唱歌"},
            {"交朋友", "谈恋爱", "结婚", "聊天"}};
    /** The system's IM accounts, uids 10000 on (ReservedAccounts): the init's key for each, and its nick. */
    private static final String[][] ACCOUNTS = {{"secretaryUid", "小秘书"}, {"systemMessageUid", "系统消息"},
            {"invitationUid", "邀请有礼"}, {"evaluationUid", "评价通知"}, {"pyqUid", "朋友圈助手"}};

    ClientApi(StubServer s) {
        s.db.init.put("customerService", "微信 service01");
        s.db.init.put("certificationType", 1);
        s.db.init.put("oneByOneSwitch", 1);
        for (int i = 0; i < ACCOUNTS.length; i++) {
            Db.User u = new Db.User();
            u.uid = 10000 + i;
            u.nick = ACCOUNTS[i][1];
            s.db.users.put(u.uid, u);
            s.db.init.put(ACCOUNTS[i][0], String.valueOf(u.uid));
        }
        s.db.privacy.put("ver", 1.0f);
        s.db.privacy.put("title", "隐私政策");
        s.db.privacy.put("content", "请阅读并同意《隐私政策》后继续使用。");
        s.db.privacy.put("linkText", "《隐私政策》");
        s.route(c -> c.db.init, "client/init");
        s.route(c -> c.db.privacy, "user/users/latestPrivacyPolicy");
        s.route(this::version, "version/get");
        s.route(c -> forms((int) c.num("type")), "basic/code/get");
    }

    /** The system account the init names under this key sends the user a custom message {first, second, data} over IM. */
    static void notice(Db db, String account, long to, int first, int second, Map<String, Object> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("first", first);
        m.put("second", second);
        m.put("data", data);
        NimServer.sendCustom((String) db.init.get(account), String.valueOf(to), StubServer.GSON.toJson(m));
    }

    private Object version(Call c) throws Call.ApiError {
        String v = c.need("version");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("os", "android");
        info.put("version", v);
        info.put("status", c.db.versions.getOrDefault(v, 1));
        return info;
    }

    private static List<Map<String, Object>> forms(int type) throws Call.ApiError {
        if (type < 1 || type > TABLES.length) throw new Call.ApiError(Call.BAD, "类型错误");
        List<Map<String, Object>> forms = new ArrayList<>();
        for (int i = 0; i < TABLES[type - 1].length; i++) {
            String[] parts = TABLES[type - 1][i].split(":");
            List<Map<String, Object>> children = new ArrayList<>();
            String code = String.valueOf(i + 1);
            if (parts.length > 1) {
                String[] items = parts[1].split(",");
                for (int j = 0; j < items.length; j++) {
                    String[] f = items[j].split(" ");
                    children.add(form(f.length > 1 ? f[1] : String.valueOf((i + 1) * 100 + j + 1), f[0], null));
                }
                code = type == 2 ? ((String) children.get(0).get("code")).substring(0, 2) + "0000" : code + "00";
            }
            forms.add(form(code, parts[0], children));
        }
        return forms;
    }

    private static Map<String, Object> form(String code, String name, List<Map<String, Object>> children) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("code", code);
        f.put("name", name);
        if (children != null) f.put("childCode", children);
        return f;
    }

    /** The listed city nearest to a point: {name, code}. */
    static String[] nearestCity(double longitude, double latitude) {
        String[] best = null;
        double min = Double.MAX_VALUE;
        for (String province : TABLES[1])
            for (String city : province.split(":")[1].split(",")) {
                String[] f = city.split(" ");
                double dx = (Double.parseDouble(f[2]) - longitude) * Math.cos(Math.toRadians(latitude)),
                        dy = Double.parseDouble(f[3]) - latitude;
                if (dx * dx + dy * dy < min) {
                    min = dx * dx + dy * dy;
                    best = new String[]{f[0], f[1]};
                }
            }
        return best;
    }
}

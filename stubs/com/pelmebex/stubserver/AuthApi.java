// Stand-in for the app's backend server: SMS codes, sign-up, tokens, tickets, logout and passwords.
package com.pelmebex.stubserver;

import static com.pelmebex.stubserver.Call.ACCOUNT_UN_EXIST;
import static com.pelmebex.stubserver.Call.BAD;
import static com.pelmebex.stubserver.Call.UNAUTHORIZED;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AuthApi {
    private static final int REGISTER = 1, RESET_PSW = 2, BIND_PHONE = 4, LOGIN = 8;

    AuthApi(StubServer s) {
        s.route(this::sendCode, "sms/getCode");
        s.route(this::token, "oauth/token");
        s.route(this::ticket, "oauth/ticket");
        s.route(this::signUp, "oauth/account/signup");
        s.route(this::logout, "oauth/account/logout");
        s.route(c -> Collections.singletonMap("passwordExist", c.user().password != null), "oauth/account/pwd/exist");
        s.route(this::setPassword, "oauth/account/pwd/setting");
        s.route(this::modifyPassword, "oauth/account/pwd/modify");
        s.route(this::resetPassword, "oauth/account/pwd/reset");
    }

    private Object sendCode(Call c) throws Call.ApiError {
        String phone = Wire.phone(c.need("mobile"));
        int type = (int) c.num("type");
        if (!phone.matches("1\\d{10}")) throw new Call.ApiError(BAD, "请输入正确的手机号");
        boolean known = c.db.phones.containsKey(phone);
        if (known && (type == REGISTER || type == BIND_PHONE)) throw new Call.ApiError(BAD, "该手机号已注册");
        if (!known && type == RESET_PSW) throw new Call.ApiError(BAD, "该手机号未注册");
        c.db.sms.put(phone, new Db.Sms(String.format("%06d", Db.RANDOM.nextInt(1000000)), type));
        return null;
    }

    private Object token(Call c) throws Call.ApiError {
        Db.User u;
        if ("openid".equals(c.need("grant_type"))) {
            Long uid = c.db.openids.get(c.need("type") + ":" + c.need("openid"));
            if (uid == null) throw new Call.ApiError(ACCOUNT_UN_EXIST, "账号不存在");
            u = c.db.users.get(uid);
        } else {
            String phone = Wire.phone(c.need("phone")), loginType = c.str("loginType");
            u = c.db.byPhone(phone);
            if ("2".equals(loginType)) {
                if (!c.db.useSms(phone, c.need("code"), LOGIN))
                    throw new Call.ApiError(BAD, "验证码错误或已过期");
                if (u == null) u = c.db.newUser(phone);
            } else if (loginType == null) {
                if (u == null) throw new Call.ApiError(ACCOUNT_UN_EXIST, "该手机号未注册");
                if (u.password == null || !u.password.equals(Wire.password(c.need("password"))))
                    throw new Call.ApiError(BAD, "账号或密码错误");
            } else {
                throw new Call.ApiError(BAD, "不支持的登录方式");
            }
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("uid", u.uid);
        account.put("access_token", c.db.login(u));
        account.put("netEaseToken", u.imToken);
        return account;
    }

    private Object ticket(Call c) throws Call.ApiError {
        String token = c.need("access_token");
        if (!c.db.tokens.containsKey(token)) throw new Call.ApiError(UNAUTHORIZED, "登录已失效，请重新登录");
        String ticket = UUID.randomUUID().toString();
        c.db.tickets.put(ticket, token);
        Map<String, Object> t = new LinkedHashMap<>(), info = new LinkedHashMap<>();
        t.put("ticket", ticket);
        t.put("expires_in", "7200");
        info.put("issue_type", "multi");
        info.put("tickets", Collections.singletonList(t));
        return info;
    }

    private Object signUp(Call c) throws Call.ApiError {
        String phone = Wire.phone(c.need("phone"));
        if (c.db.phones.containsKey(phone)) throw new Call.ApiError(BAD, "该手机号已注册");
        String password = Wire.password(c.need("password"));
        if (!c.db.useSms(phone, c.need("smsCode"), REGISTER))
            throw new Call.ApiError(BAD, "验证码错误或已过期");
        Db.User u = c.db.newUser(phone);
        u.password = password;
        u.isBindPasswd = true;
        String openid = c.str("openid");
        if (openid != null && !openid.isEmpty()) c.db.openids.put(c.need("type") + ":" + openid, u.uid);
        return null;
    }

    private Object logout(Call c) throws Call.ApiError {
        String token = c.str("accessToken");
        if (token == null || !c.db.tokens.containsKey(token)) token = c.token();
        if (token == null || c.db.tokens.remove(token) == null) throw new Call.ApiError(UNAUTHORIZED, "未登录");
        return null;
    }

    private Object setPassword(Call c) throws Call.ApiError {
        Db.User u = c.user();
        if (u.password != null) throw new Call.ApiError(BAD, "已设置过密码");
        u.password = Wire.password(c.need("pwd"));
        u.isBindPasswd = true;
        return null;
    }

    private Object modifyPassword(Call c) throws Call.ApiError {
        Db.User u = c.user();
        if (u.password == null || !u.password.equals(Wire.password(c.need("pwd"))))
            throw new Call.ApiError(BAD, "原密码错误");
        u.password = Wire.password(c.need("newPwd"));
        return null;
    }

    private Object resetPassword(Call c) throws Call.ApiError {
        String phone = Wire.phone(c.need("phone"));
        Db.User u = c.db.byPhone(phone);
        if (u == null) throw new Call.ApiError(BAD, "该手机号未注册");
        if (!c.db.useSms(phone, c.need("smsCode"), RESET_PSW))
            throw new Call.ApiError(BAD, "验证码错误或已过期");
        u.password = Wire.password(c.need("newPwd"));
        u.isBindPasswd = true;
        return null;
    }
}

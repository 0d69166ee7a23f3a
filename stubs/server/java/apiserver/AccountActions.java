/*
 * Registers handlers for account requests on the server, all working on the store's "users" list:
 * reg and otherLogin add users through newUser, login and otherLogin reply with the LOGIN_KEYS
 * fields, getUsr finds the user by token and hides pwd, openid, unionid and type, and
 * updatePassword sets pwd only after matching the six-digit code getPWDCode kept for that email.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/** Stand-in API server: account actions (ui/login): reg, login, getUsr, otherLogin, getPWDCode, updatePassword. */
final class AccountActions {
    private static final String[] LOGIN_KEYS = {"id", "token", "mobile", "pic", "zhye", "auto_buy", "nicheng", "jf", "rq", "upgradeCoin", "vip"};
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountActions(ApiServer s) {
        store = s.store();
        s.on("reg", this::reg);
        s.on("login", this::login);
        s.on("getUsr", this::getUsr);
        s.on("otherLogin", this::otherLogin);
        s.on("getPWDCode", this::getPWDCode);
        s.on("updatePassword", this::updatePassword);
    }

    private Object reg(Req r) {
        String mobile = r.str("mobile").trim();
        if (mobile.isEmpty() || r.str("pwd").isEmpty()) return Reply.fail("请输入手机号和密码");
        if (store.find("users", "mobile", mobile) != null) return Reply.fail("该账号已注册");
        JSONObject u = newUser();
        u.put("mobile", mobile);
        u.put("pwd", r.str("pwd"));
        return Reply.ok("注册成功", pick(u, "id", "token"));
    }

    private Object login(Req r) {
        String mobile = r.str("mobile").trim();
        JSONObject u = mobile.isEmpty() ? null : store.find("users", "mobile", mobile);
        if (u == null) return Reply.fail("账号不存在");
        if (!r.str("pwd").equals(u.getString("pwd"))) return Reply.fail("密码错误");
        return Reply.ok("登录成功", pick(u, LOGIN_KEYS));
    }

    private Object getUsr(Req r) {
        JSONObject u = r.str("token").isEmpty() ? null : store.find("users", "token", r.str("token"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject view = (JSONObject) u.clone();
        view.keySet().removeAll(List.of("pwd", "openid", "unionid", "type"));
        return Reply.ok("", view);
    }

    private Object otherLogin(Req r) {
        String openid = r.str("openid");
        if (openid.isEmpty()) return Reply.fail("授权失败");
        JSONObject u = store.find("users", "openid", openid);
        if (u == null) {
            u = newUser();
            u.put("type", r.str("type"));
            u.put("openid", openid);
            u.put("unionid", r.str("unionid"));
            if (!r.str("nicheng").isEmpty()) u.put("nicheng", r.str("nicheng"));
            u.put("pic", r.str("pic"));
        }
        return Reply.ok("登录成功", pick(u, LOGIN_KEYS));
    }

    private Object getPWDCode(Req r) {
        String email = r.str("email").trim();
        if (email.isEmpty() || store.find("users", "email", email) == null) return Reply.fail("该邮箱未绑定账号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        store.map("pwdCodes").put(email, code);
        System.out.println("[apiserver] password code for " + email + ": " + code);
        return Reply.ok("验证码已发送到邮箱", null);
    }

    private Object updatePassword(Req r) {
        String email = r.str("email").trim();
        String code = store.map("pwdCodes").getString(email);
        if (code == null || !code.equals(r.str("code").trim())) return Reply.fail("验证码错误");
        if (r.str("pwd").isEmpty()) return Reply.fail("请输入密码");
        store.find("users", "email", email).put("pwd", r.str("pwd"));
        store.map("pwdCodes").remove(email);
        return Reply.ok("密码修改成功", null);
    }

    /** A new user from the seed's "newUser" defaults, with its own id, token and display id, added to "users". */
    private JSONObject newUser() {
        JSONObject u = JSON.parseObject(store.map("newUser").toJSONString());
        String id = store.nextId("users");
        u.put("id", id);
        u.put("frontId", String.valueOf(100000 + Long.parseLong(id)));
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        u.put("nicheng", "书友" + id);
        store.list("users").add(u);
        return u;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, from.get(k));
        return o;
    }
}

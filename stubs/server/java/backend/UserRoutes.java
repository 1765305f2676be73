package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** UserApi: accounts, sessions (guid), SMS codes, personal info, VIP subjects, chosen subject. */
final class UserRoutes {
    static void register(Server s) {
        Store st = s.store();
        s.on("POST", "user/userlogin", r -> {
            Store.User u = st.user(r.param("username"));
            if (u == null || u.password == null || !u.password.equalsIgnoreCase(r.param("password")))
                return Reply.fail(201, "用户名或密码错误");
            return Reply.ok(login(st, u));
        });
        s.on("POST", "user/freeFegist", r -> Reply.ok(login(st, st.addUser(null))));
        s.on("GET", "user/checkUser", r -> st.user(r.param("userName")) != null
                ? Reply.legacy(200, "该手机号已注册", null) : Reply.fail(201, "该手机号未注册"));
        s.on("POST", "user/sendlogincode", r -> {
            String phone = r.param("userName", "phone");
            if (phone == null || phone.isEmpty()) return Reply.fail(201, "请输入手机号");
            st.sendCode(phone);
            return Reply.legacy(200, "验证码已发送", null);
        });
        s.on("POST", "user/codelogin", r -> {
            String phone = r.param("userName", "phone");
            if (!st.takeCode(phone, r.param("code"))) return Reply.fail(201, "验证码错误");
            Store.User u = st.user(phone);
            return Reply.ok(login(st, u != null ? u : st.addUser(phone)));
        });
        s.on("POST", "user/restorePassword", r -> {
            String phone = r.param("userName", "phone");
            Store.User u = st.user(phone);
            if (u == null) return Reply.fail(201, "该手机号未注册");
            if (!st.takeCode(phone, r.param("code"))) return Reply.fail(201, "验证码错误");
            u.password = r.param("newPassword");
            return Reply.legacy(200, "密码重置成功", null);
        });
        s.on("POST", "user/changePassword", r -> {
            Store.User u = r.user();
            if (u.password != null && !u.password.equalsIgnoreCase(r.param("oldPassword")))
                return Reply.fail(201, "原密码错误");
            u.password = r.param("newPassword");
            return Reply.legacy(200, "密码修改成功", null);
        });
        s.on("GET", "user/getPersonalInfo", r -> Reply.ok(myInfo(r.user())));
        s.on("POST", "user/setPersonalInfo", r -> {
            Store.User u = r.user();
            if (r.param("nickName") != null) u.nickName = r.param("nickName");
            if (r.param("sex") != null) u.sex = r.param("sex");
            return Reply.ok(myInfo(u));
        });
        s.on("GET", "user/vipApp", r -> {
            Store.User u = r.user();
            return u.vips.isEmpty() ? Reply.fail(201, "暂无VIP科目") : Reply.ok(Map.of("vipApp", u.vips));
        });
        s.on("GET", "user/setLastApp", r -> {
            Store.User u = r.user();
            if (st.subject(r.intParam("appID", 0)) == null) return Reply.fail(201, "科目不存在");
            u.appID = r.intParam("appID", 0);
            u.appVn = r.intParam("appVn", u.appVn);
            return Reply.ok(null);
        });
    }

    /** New session for the user; the reply is a LoginBean. */
    private static JsonObject login(Store st, Store.User u) {
        st.newGuid(u);
        JsonObject o = new JsonObject();
        o.addProperty("guid", u.guid);
        o.addProperty("userID", u.userID);
        o.addProperty("userName", u.userName);
        o.addProperty("nickName", u.nickName);
        o.addProperty("appVn", u.appVn);
        o.addProperty("vip", st.isVip(u, u.appID));
        JsonObject sub = st.subject(u.appID);
        if (sub != null) {
            o.addProperty("appID", u.appID);
            o.add("appEName", sub.get("appEName"));
            o.add("appCName", sub.get("appCName"));
        }
        return o;
    }

    /** MyInfoBean */
    private static JsonObject myInfo(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userID", u.userID);
        o.addProperty("userName", u.userName);
        o.addProperty("nickName", u.nickName);
        o.addProperty("sex", u.sex);
        return o;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.UUID;

/**
 * Price list (seed/prices.json) with the user's VIP, activation codes, unpaid WeChat orders.
 * Nothing here marks an order paid; only a code made by Store.createActivationCode grants VIP.
 */
final class PayRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonArray prices = st.seed("prices.json").getAsJsonArray();
        s.on("GET", "pricelist", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            Store.Vip vip = st.isVip(u, appID) ? u.vips.stream().filter(v -> v.appID == appID).findFirst().get() : null;
            JsonArray list = new JsonArray();
            for (JsonElement e : prices) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (p.get("appID").getAsInt() != appID) continue;
                int vn = p.get("vnOrder").getAsInt();
                boolean owned = vip != null && vip.appVn == vn;
                p.addProperty("isVip", owned ? 1 : 0);
                // 已开通或升级：沿用现有到期时间；新购：按年限
                p.addProperty("endTime", vip != null && vn >= vip.appVn ? vip.endTime : LocalDate.now().plusYears(p.get("yearLong").getAsInt()) + "T23:59:59");
                JsonObject d = new JsonObject();
                d.addProperty("type", owned ? 2 : vip != null && vn > vip.appVn ? 3 : 1);
                p.add("buydetailed", d);
                list.add(p);
            }
            return Reply.ok(list);
        });
        s.on("GET", "newvncode", r -> {
            Store.User u = st.user(r.intParam("userID", 0));
            if (u == null) return Reply.fail(201, "用户不存在");
            return st.activate(u, r.param("regCode"), r.param("appEName")) ? Reply.legacy(200, "激活成功", null) : Reply.fail(201, "激活码无效或已被使用");
        });
        s.on("POST", "getOrderNumber", r -> {
            Store.User u = r.user();
            JsonObject p = null;
            for (JsonElement e : prices) if (e.getAsJsonObject().get("ID").getAsInt() == r.intParam("ID", 0)) p = e.getAsJsonObject();
            if (p == null) return Reply.fail(201, "班次不存在");
            String no = "HL" + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 4);
            JsonObject order = new JsonObject();
            order.addProperty("orderNumber", no);
            for (String k : new String[]{"ID", "appID", "verName", "price"}) order.add(k, p.get(k));
            order.addProperty("payWay", r.param("payWay"));
            order.addProperty("paid", 0);
            st.records(u, "order").add(order);
            // The WeChat Pay fields below are fixed or random values built here: there is no call
            // to WeChat Pay's order API, and the sign is a random string rather than a signature
            // computed from the fields. A real backend gets the prepayid from WeChat Pay and signs
            // these fields with the merchant key.
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx0000000000000000");
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            JsonObject data = new JsonObject();
            data.addProperty("orderNumber", no);
            data.add("weixinInfo", wx);
            return Reply.ok(data);
        });
        s.on("GET", "purchasedUserList", r -> {
            int appID = r.intParam("appID", 0);
            JsonArray names = new JsonArray();
            for (Store.User x : st.users()) if (st.isVip(x, appID)) names.add(x.nickName);
            JsonObject d = new JsonObject();
            d.addProperty("total", names.size());
            d.add("userList", names);
            return Reply.ok(d);
        });
    }
}

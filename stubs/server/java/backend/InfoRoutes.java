package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** Article detail (articles of seed/info.json, owned by the home area) and article favourites (fav:information). */
final class InfoRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonArray list = st.seed("info.json").getAsJsonObject().getAsJsonArray("list");
        s.on("GET", "v2/information", r -> {
            String id = r.param("informationId");
            Store.User u = st.user(r.intParam("userId", 0));
            JsonObject it = DataBankRoutes.item(list, id);
            if (it == null) return Reply.cms(201, "资讯不存在", null);
            JsonObject d = new JsonObject();
            d.addProperty("isCollection", u != null && DataBankRoutes.has(st.records(u, "fav:information"), id));
            d.add("information", it);
            return Reply.cms(d);
        });
        s.on("POST", "v2/information/saveCollection", r -> collect(st, r, true));
        s.on("DELETE", "v2/information/delCollection", r -> collect(st, r, false));
    }

    /** The app treats a non-empty message as success, so a refusal carries none. */
    private static Object collect(Store st, Req r, boolean on) {
        Store.User u = st.user(r.intParam("userId", 0));
        String id = r.param("informationId");
        if (u == null || id == null) return Reply.cms(401, "", null);
        List<JsonObject> fav = st.records(u, "fav:information");
        fav.removeIf(o -> DataBankRoutes.str(o, "id").equals(id));
        if (on) fav.add(DataBankRoutes.rec(id));
        return Reply.cms(200, on ? "收藏成功" : "取消收藏", null);
    }
}

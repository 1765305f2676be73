package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Main screen and home tab (seed/main.json, seed/info.json): messages, course counts, modules, labels, articles. */
final class MainRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonObject main = st.seed("main.json").getAsJsonObject();
        JsonObject info = st.seed("info.json").getAsJsonObject();
        s.on("GET", "notify/course/system", r -> {
            r.user();
            return Reply.ok(main.get("systemInfo"));
        });
        s.on("GET", "videocount/getcount", r -> Reply.ok(main.get("courseCount")));
        s.on("GET", "research/getSprintConfig", r -> Reply.ok(main.get("sprintConfig")));
        s.on("GET", "function/MYTFJ/isShow", r -> {
            for (JsonElement e : main.getAsJsonArray("mytfj")) if (e.getAsString().equals(r.param("appEName"))) return Reply.ok(1);
            return Reply.ok(0);
        });
        s.on("GET", "app/moduleInfoX", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", 0);
            JsonObject m = new JsonObject();
            if (st.subject(appID) != null) for (JsonElement name : main.getAsJsonArray("modules")) {
                JsonObject x = new JsonObject();
                x.addProperty("appID", appID);
                x.addProperty("isVip", st.isVip(u, appID));
                m.add(name.getAsString(), x);
            }
            return Reply.ok(m);
        });
        // 头像：由上传头像的路由存为 headImg 记录 {img_url}
        s.on("GET", "user/findUserImg", r -> {
            Store.User u = st.user(r.param("phone"));
            return Reply.cms(u == null ? new JsonArray() : st.records(u, "headImg"));
        });
        s.on("GET", "system/findGndList_New", r -> {
            // an entry with "km" belongs to that subject only (CourseOutAdapter drops YMLJPTest beside YMLJPVideo)
            String km = r.param("km_code");
            JsonArray groups = new JsonArray();
            if (km != null) for (JsonElement g : main.getAsJsonArray("gndList")) {
                JsonArray data = new JsonArray();
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("data"))
                    if (!c.getAsJsonObject().has("km") || c.getAsJsonObject().get("km").getAsString().equals(km)) data.add(c);
                JsonObject group = new JsonObject();
                group.add("data", data);
                groups.add(group);
            }
            JsonObject o = Reply.cms(groups);
            o.add("simpclass", main.get("simpclass"));
            return o;
        });
        Map<String, JsonElement> labels = Map.of("4", info.get("labels"),
                "5", part(st, "databank.json", "labels"), "3", part(st, "yun.json", "classTree"));
        s.on("GET", "v2/label", r -> Reply.cms(labels.getOrDefault(r.param("type"), new JsonArray())));
        s.on("GET", "v2/information/list", r -> {
            String labelId = r.param("labelId");
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement a : info.getAsJsonArray("list"))
                if (labelId == null || labelId.equals(a.getAsJsonObject().get("label_id").getAsString())) hits.add(a);
            int limit = r.intParam("limit", 10), from = Math.min(hits.size(), (r.intParam("page", 1) - 1) * limit);
            return Reply.cms(hits.subList(from, Math.min(hits.size(), from + limit)));
        });
    }

    /** A part of another area's seed file, or an empty list while that file is absent. */
    private static JsonElement part(Store st, String file, String key) {
        if (Store.class.getClassLoader().getResource("seed/" + file) == null) return new JsonArray();
        JsonElement e = st.seed(file).getAsJsonObject().get(key);
        return e == null ? new JsonArray() : e;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** ActApi subject choice: categories of seed/classes.json, their subjects, subject search. */
final class SubjectRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonArray classes = st.seed("classes.json").getAsJsonArray();
        JsonArray subjects = st.seed("subjects.json").getAsJsonArray();
        // ClassBean {ID, name, isMedi}; isHot=1 lists only the hot categories
        s.on("GET", "research/getKsbClass", r -> {
            boolean hot = r.intParam("isHot", 0) == 1;
            JsonArray out = new JsonArray();
            for (JsonElement e : classes) {
                JsonObject c = e.getAsJsonObject();
                if (hot && c.get("isHot").getAsInt() != 1) continue;
                JsonObject o = new JsonObject();
                o.add("ID", c.get("ID"));
                o.add("name", c.get("name"));
                o.add("isMedi", c.get("isMedi"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        s.on("GET", "research/getKsbClassInfo", r -> {
            int id = r.intParam("KsbClassID", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : classes)
                if (e.getAsJsonObject().get("ID").getAsInt() == id)
                    for (JsonElement app : e.getAsJsonObject().getAsJsonArray("apps"))
                        out.add(info(st.subject(app.getAsInt())));
            return Reply.ok(out);
        });
        // part of the Chinese name, the code (appEName) or the appID, case-insensitive
        s.on("GET", "search/appEName", r -> {
            String q = r.param("appPName");
            if (q == null || q.trim().isEmpty()) return Reply.fail(201, "请输入科目名称或代码");
            q = q.trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : subjects) {
                JsonObject sub = e.getAsJsonObject();
                if ((sub.get("appCName").getAsString() + "\n" + sub.get("appEName").getAsString() + "\n"
                        + sub.get("appID").getAsInt()).toLowerCase().contains(q))
                    out.add(info(sub));
            }
            return Reply.ok(out);
        });
    }

    /** ClassInfoBean {appID, appEName, name} */
    private static JsonObject info(JsonObject sub) {
        JsonObject o = new JsonObject();
        o.add("appID", sub.get("appID"));
        o.add("appEName", sub.get("appEName"));
        o.add("name", sub.get("appCName"));
        return o;
    }
}

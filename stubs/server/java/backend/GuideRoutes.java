package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Exam guide (seed/guide.json): the menu tree as a JSON string, and each page's HTML by menu ID. */
final class GuideRoutes {
    static void register(Server s) {
        JsonObject seed = s.store().seed("guide.json").getAsJsonObject();
        s.on("GET", "testInfoMenu/testInfoMenu", r -> {
            r.user();
            return Reply.ok(seed.get("menu").toString());
        });
        s.on("GET", "testInfoMenu/testInfoHtml", r -> {
            JsonElement html = seed.getAsJsonObject("html").get(String.valueOf(r.param("lastMenuID")));
            return html == null ? Reply.fail(201, "暂无内容") : Reply.ok(html.getAsString());
        });
    }
}

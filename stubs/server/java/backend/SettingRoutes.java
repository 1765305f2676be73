package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Settings (feedback, clearing answers / video progress) and the update log (seed/updates.json). */
final class SettingRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonObject seed = st.seed("updates.json").getAsJsonObject();
        s.on("POST", "userfeedback/Add", r -> {
            Store.User u = r.user();
            JsonObject f = new JsonObject();
            f.addProperty("appID", u.appID);
            for (String k : new String[]{"AppEName", "softwareVer", "Content"}) f.addProperty(k, r.param(k));
            f.addProperty("time", String.format("%tF %<tT", new Date()));
            st.records(u, "feedback").add(f);
            return Reply.ok(null);
        });
        s.on("POST", "exam/resetallTestReplyInfo", r -> clear(st, r, "reply"));
        s.on("POST", "delete/user/video_progress", r -> clear(st, r, "videoProgress"));
        s.on("GET", "feedbacktest/versionList", r -> Reply.ok(of(seed, "versions", "appID", String.valueOf(appID(r)))));
        s.on("GET", "exam/getExamDate", r -> {
            r.user();
            return Reply.ok(of(seed, "guides", "appEName", r.param("appEName")));
        });
        s.on("GET", "video/getVideoLogList", r -> {
            Set<String> dates = new LinkedHashSet<>();
            for (JsonElement v : of(seed, "videos", "appID", String.valueOf(appID(r)))) dates.add(v.getAsJsonObject().get("updateDate").getAsString());
            JsonArray list = new JsonArray();
            for (String d : dates) {
                JsonObject o = new JsonObject();
                o.addProperty("updateDate", d);
                list.add(o);
            }
            return Reply.ok(list);
        });
        s.on("GET", "video/getVideoLogName", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement v : of(seed, "videos", "appID", String.valueOf(appID(r))))
                if (v.getAsJsonObject().get("updateDate").getAsString().equals(r.param("UpdateDate"))) list.add(v);
            return Reply.ok(list);
        });
        // 课程更新已查看：记下时间（清除该科目的红点）
        s.on("GET", "video/updateVideoRedDot", r -> {
            int appID = appID(r);
            List<JsonObject> seen = st.records(r.user(), "videoRedDot");
            seen.removeIf(o -> o.get("appID").getAsInt() == appID);
            JsonObject o = new JsonObject();
            o.addProperty("appID", appID);
            o.addProperty("time", String.format("%tF %<tT", new Date()));
            seen.add(o);
            return Reply.ok(null);
        });
    }

    private static int appID(Req r) {
        return r.intParam("appID", r.user().appID);
    }

    private static Object clear(Store st, Req r, String kind) {
        int appID = appID(r);
        st.records(r.user(), kind).removeIf(o -> o.get("appID").getAsInt() == appID);
        return Reply.ok(null);
    }

    /** The seed list's entries whose key equals value. */
    private static JsonArray of(JsonObject seed, String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list)) if (e.getAsJsonObject().get(key).getAsString().equals(value)) out.add(e);
        return out;
    }
}

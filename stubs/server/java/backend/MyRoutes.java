package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** My tab: head image, favourites, watch history, video feedback and its replies, teacher replies. */
final class MyRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonArray classrooms = items(st, "yun.json", "classrooms");
        JsonArray infos = items(st, "info.json", "list");
        JsonArray databank = items(st, "databank.json", "list");
        JsonArray teacher = st.seed("my.json").getAsJsonObject().getAsJsonArray("teacherFeedback");
        // seeded video feedback, as errorTestFeedback/AddNews keeps it, of the account userName names
        for (JsonElement e : st.seed("my.json").getAsJsonObject().getAsJsonArray("videoFeedback"))
            st.records(st.user(e.getAsJsonObject().remove("userName").getAsString()), "feedback").add(e.getAsJsonObject());

        // CMApi.addOrUpdateImg: the head of the account with this phone, read back by user/findUserImg
        s.on("POST", "user/addOrUpdateImg", r -> {
            Store.User u = st.user(r.param("phone"));
            if (u == null) return Reply.cms(201, "用户不存在", null);
            List<JsonObject> heads = st.records(u, "headImg");
            JsonObject o = new JsonObject();
            o.addProperty("img_url", r.param("img_url"));
            heads.clear();
            heads.add(o);
            return Reply.cms(null);
        });
        // CollectApi.findByUserId: type 3 classroom / 4 information / 5 databank, newest collected first
        s.on("GET", "v2/cloud_classroom/findByUserid", r -> {
            Store.User u = st.user(r.intParam("userId", 0));
            if (u == null) return Reply.cms(201, "用户不存在", null);
            String type = r.param("type");
            String kind = "3".equals(type) ? "classroom" : "4".equals(type) ? "information" : "databank";
            JsonArray all = "3".equals(type) ? classrooms : "4".equals(type) ? infos : databank;
            List<JsonObject> favs = st.records(u, "fav:" + kind);
            JsonArray list = new JsonArray();
            for (int i = favs.size() - 1; i >= 0; i--) {
                String id = favs.get(i).get("id").getAsString();
                JsonObject item = byId(all, id);
                item = item != null ? item.deepCopy() : "3".equals(type) ? chapter(classrooms, id) : null;
                if (item == null) continue;
                if ("3".equals(type)) watched(st.records(u, "watchLog"), item);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add(kind, list);
            return Reply.cms(data);
        });
        // CollectApi.getWatchLog (HistoryV2Bean rows, oldest first, one per video); findWatchLog adds cloud_classroom_id
        s.on("GET", "v2/cloud_classroom/findWatchLog", r -> {
            Store.User u = st.user(r.intParam("userid", 0));
            if (u == null) return Reply.cms(201, "用户不存在", null);
            String only = r.param("cloud_classroom_id");
            List<JsonObject> logs = st.records(u, "watchLog");
            List<JsonObject> rows = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject log = logs.get(i);
                String cid = str(log, "cloud_classroom_id"), lid = str(log, "live_id");
                JsonObject room = byId(classrooms, cid);
                if (room == null) room = holding(classrooms, cid); // a chapter reopened as a course (我的收藏, 历史记录) has its own id as cloud_classroom_id
                if (only != null && !only.equals(cid) || !seen.add((room != null ? str(room, "id") : cid) + "/" + lid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", i + 1);
                o.addProperty("userid", u.userID);
                o.addProperty("cloudClassroomId", cid);
                o.addProperty("liveId", lid);
                o.addProperty("watchDate", str(log, "watchDate"));
                o.addProperty("watchTime", str(log, "watch_time"));
                o.addProperty("isFinish", str(log, "is_finish"));
                if (room != null) {
                    JsonObject c = room.deepCopy();
                    c.remove("live");
                    o.add("cloud_classroom", c);
                    if (room.get("live") instanceof JsonArray lives) o.add("live", byId(lives, lid));
                }
                rows.add(0, o);
            }
            return Reply.cms(rows);
        });
        // ExaApi.feedbackList: the user's feedback (errorTestFeedback/AddNews, seed) of the subject, newest first;
        // the user's follow-ups (AddNewReply) are added under 我的反馈, as the app shows no other text of the user's
        s.on("GET", "errorTestFeedback/feedbackList", r -> {
            Store.User u = r.user();
            List<JsonObject> fb = st.records(u, "feedback");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = fb.size() - 1; i >= 0; i--) {
                JsonObject o = fb.get(i);
                if (!o.has("feedbackContent") || !sameApp(o, r)) continue;
                JsonObject row = o.deepCopy();
                row.remove("guid");
                if (o.has("userReplyList")) for (JsonElement x : o.getAsJsonArray("userReplyList"))
                    row.addProperty("feedbackContent", str(row, "feedbackContent") + "\n我的回复：" + str(x.getAsJsonObject(), "replyContent"));
                row.addProperty("ID", i + 1);
                if (!row.has("replyList")) row.add("replyList", new JsonArray());
                rows.add(row);
            }
            return Reply.ok(Map.of("rows", page(rows, r)));
        });
        // ActApi.addNewReply: the user's follow-up under one of their feedback (ID = its feedbackList ID);
        // kept apart from replyList, whose first entry the app shows as the expert's reply
        s.on("POST", "errorTestFeedback/AddNewReply", r -> {
            List<JsonObject> fb = st.records(r.user(), "feedback");
            int id = r.intParam("errorTestFeedbackID", 0);
            String text = r.param("replyContent");
            if (id < 1 || id > fb.size()) return Reply.fail(201, "反馈不存在");
            if (text == null || text.trim().isEmpty()) return Reply.fail(201, "回复内容不能为空");
            JsonObject o = fb.get(id - 1);
            if (!o.has("userReplyList")) o.add("userReplyList", new JsonArray());
            JsonObject reply = new JsonObject();
            reply.addProperty("replyContent", text.trim());
            reply.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            o.getAsJsonArray("userReplyList").add(reply);
            return Reply.ok(null);
        });
        // ExaApi.teacherFeedbackList: teachers' replies to question / knowledge feedback of the subject (seed)
        s.on("GET", "errorTestFeedback/teacherFeedbackList", r -> {
            r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; i < teacher.size(); i++) {
                JsonObject o = teacher.get(i).getAsJsonObject();
                if (!sameApp(o, r)) continue;
                JsonObject row = o.deepCopy();
                row.addProperty("ID", i + 1);
                rows.add(row);
            }
            return Reply.ok(Map.of("rows", page(rows, r)));
        });
    }

    /** seed NAME's array KEY; empty while that area's seed is missing. */
    private static JsonArray items(Store st, String name, String key) {
        try {
            JsonElement e = st.seed(name).getAsJsonObject().get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (NullPointerException missing) {
            return new JsonArray();
        }
    }

    private static JsonObject byId(JsonArray all, String id) {
        for (JsonElement e : all)
            if (e.isJsonObject() && id != null && id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A collected chapter (the player collects live ids) as a course of its own: its id, name and video. */
    private static JsonObject chapter(JsonArray classrooms, String id) {
        JsonObject room = holding(classrooms, id);
        if (room == null) return null;
        JsonObject live = byId(room.getAsJsonArray("live"), id);
        JsonObject o = room.deepCopy();
        o.remove("live");
        o.addProperty("id", id);
        o.addProperty("name", str(live, "video_name"));
        o.addProperty("live_url", str(live, "live_url"));
        if (live.has("fm_url")) o.addProperty("fm_url", str(live, "fm_url"));
        return o;
    }

    /** The classroom whose videos (live) hold this id, or null. */
    private static JsonObject holding(JsonArray classrooms, String liveId) {
        for (JsonElement e : classrooms)
            if (e.getAsJsonObject().get("live") instanceof JsonArray lives && byId(lives, liveId) != null) return e.getAsJsonObject();
        return null;
    }

    /** A collected course (or chapter) shows the state of its latest watched video. */
    private static void watched(List<JsonObject> logs, JsonObject room) {
        for (int i = logs.size() - 1; i >= 0; i--)
            if (str(room, "id").equals(str(logs.get(i), "cloud_classroom_id")) || str(room, "id").equals(str(logs.get(i), "live_id"))) {
                room.addProperty("watch_time", str(logs.get(i), "watch_time"));
                room.addProperty("is_finish", logs.get(i).get("is_finish").getAsInt());
                return;
            }
        if (!room.has("watch_time")) room.addProperty("watch_time", "");
    }

    private static boolean sameApp(JsonObject o, Req r) {
        return o.has("appID") && o.get("appID").getAsInt() == r.intParam("appID", 0);
    }

    /** curPage from 1, eachPageNum rows a page. */
    private static List<JsonObject> page(List<JsonObject> rows, Req r) {
        int size = r.intParam("eachPageNum", 20), from = (Math.max(r.intParam("curPage", 1), 1) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Cloud classroom and live rooms (seed/yun.json): the user's label, course lists by label, label and
 * course search, course detail, click counts, watch log, live lists by state, live detail (media: VideoRoutes).
 * A classroom's "labels" are the chosen labels it is offered under; "courses" are a column's courses.
 */
final class YunRoutes {
    static void register(Server s) {
        Store st = s.store();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject yun = st.seed("yun.json").getAsJsonObject();
        JsonArray tree = yun.getAsJsonArray("classTree"), rooms = yun.getAsJsonArray("classrooms");
        JsonArray lives = yun.getAsJsonArray("lives");
        long now = System.currentTimeMillis();
        for (JsonElement e : lives) {
            JsonObject o = e.getAsJsonObject();
            long start = now + o.remove("startMin").getAsLong() * 60000;
            o.addProperty("zbsj", time.format(new Date(start)));
            o.addProperty("jssj", time.format(new Date(start + o.remove("minutes").getAsLong() * 60000)));
        }

        s.on("GET", "v2/user/label", r -> {
            Store.User u = st.user(r.intParam("userid", 0));
            if (u == null) return Reply.cms(401, "登录已失效，请重新登录", null);
            List<JsonObject> l = st.records(u, "yunLabel");
            return Reply.cms(l.isEmpty() ? null : label(tree, l.get(0).get("labelid").getAsInt()));
        });
        s.on("POST", "v2/cloud_classroom/addUserLabel", r -> {
            Store.User u = st.user(r.intParam("userid", 0));
            if (u == null) return Reply.cms(401, "登录已失效，请重新登录", null);
            JsonObject l = label(tree, r.intParam("labelid", -1));
            if (l == null) return Reply.cms(201, "分类不存在", null);
            List<JsonObject> rec = st.records(u, "yunLabel");
            rec.clear();
            JsonObject o = new JsonObject();
            o.add("labelid", l.get("id"));
            rec.add(o);
            return Reply.cms(null);
        });
        s.on("GET", "label/getLabelInfoByLevel", r -> {
            JsonArray hits = new JsonArray();
            search(tree, r.intParam("type", 2), r.param("name") == null ? "" : r.param("name"), hits);
            return Reply.cms(hits);
        });
        // type 7: the mock exam event list; otherwise the courses of the label and their categories
        s.on("GET", "v2/cloud_classroom/getCloudClassrooms", r -> {
            if ("7".equals(r.param("type"))) return Reply.cms(yun.get("mockExams"));
            List<JsonObject> list = ofLabel(rooms, r.intParam("labelid", -1), "");
            JsonArray cats = new JsonArray();
            for (JsonElement c : yun.getAsJsonArray("categories"))
                for (JsonObject o : list) if (str(o, "label_id").equals(str(c, "id"))) {
                    cats.add(c);
                    break;
                }
            JsonObject data = new JsonObject();
            data.add("selectCloudClassroomLivebyType", views(rooms, list));
            data.add("label", cats);
            return Reply.cms(data);
        });
        s.on("GET", "v2/cloud_classroom/search", r -> {
            String name = r.param("name") == null ? "" : r.param("name");
            JsonObject data = new JsonObject();
            data.add("list", views(rooms, ofLabel(rooms, r.intParam("labelId", -1), name)));
            return Reply.cms(data);
        });
        s.on("GET", "ksbdNurse/v2/cloud_classroom/getCloudClassrooms/detail", r -> {
            JsonObject o = room(rooms, r.param("classroomId"));
            if (o == null) return Reply.cms(201, "课程不存在", null);
            JsonObject c = view(rooms, o), data = new JsonObject();
            JsonArray live = c.remove("live").getAsJsonArray();
            c.remove("selectCloudClassroomLivebyType");
            Store.User u = st.user(r.intParam("userId", 0));
            boolean fav = false;
            if (u != null) for (JsonElement l : live)
                for (JsonObject f : st.records(u, "fav:classroom")) fav |= str(f, "id").equals(str(l, "id"));
            data.add("cloudClassroom", c);
            data.add("live", live);
            data.addProperty("is_collection", fav ? 1 : 0);
            data.addProperty("fabulous_num", 0);
            return Reply.cms(data);
        });
        s.on("GET", "v2/course/click", r -> {
            JsonObject o = room(rooms, r.param("classroomId"));
            if (o == null) return Reply.cms(201, "课程不存在", null);
            o.addProperty("djcs", String.valueOf(Integer.parseInt(str(o, "djcs")) + 1));
            return Reply.cms(null);
        });
        // one record per chapter: a new log replaces the older one
        s.on("POST", "v2/information/saveWatchLog", r -> {
            Store.User u = st.user(r.intParam("userid", 0));
            if (u == null) return Reply.cms(401, "登录已失效，请重新登录", null);
            JsonObject o = new JsonObject();
            o.addProperty("cloud_classroom_id", r.param("cloud_classroom_id"));
            o.addProperty("live_id", r.param("live_id"));
            o.addProperty("watch_time", r.param("watch_time"));
            o.addProperty("is_finish", r.intParam("is_finish", 0));
            o.addProperty("watchDate", time.format(new Date()));
            List<JsonObject> log = st.records(u, "watchLog");
            log.removeIf(x -> str(x, "cloud_classroom_id").equals(str(o, "cloud_classroom_id")) && str(x, "live_id").equals(str(o, "live_id")));
            log.add(o);
            return Reply.cms(null);
        });
        // type 1 live now, 2 upcoming, 3 replay; paged by limit/page
        s.on("GET", "v2/live_broadcasting_root", r -> {
            int type = r.intParam("type", 1), limit = r.intParam("limit", 10), page = r.intParam("page", 1);
            long t = System.currentTimeMillis();
            JsonArray hits = new JsonArray();
            for (JsonElement e : lives) {
                int state = t < time.parse(str(e, "zbsj")).getTime() ? 2 : t < time.parse(str(e, "jssj")).getTime() ? 1 : 3;
                if (state == type) hits.add(e);
            }
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * limit; i >= 0 && i < Math.min(hits.size(), page * limit); i++) records.add(hits.get(i));
            JsonObject data = new JsonObject();
            data.add("records", records);
            data.addProperty("total", hits.size());
            return Reply.cms(data);
        });
        s.on("GET", "ksbdNurse/v2/live_broadcasting_root/detail", r -> {
            JsonObject o = Reply.cms(201, "直播间不存在", null);
            for (JsonElement e : lives) if (str(e, "id").equals(r.param("id"))) o = Reply.cms(e);
            o.add("status", o.get("code"));
            return o;
        });
        s.on("GET", "live/room/*", r -> {
            String id = r.path.substring("live/room/".length()), title = "直播间不存在";
            for (JsonElement e : lives) if (str(e, "id").equals(id)) title = str(e, "title");
            return new Server.Raw("text/html; charset=UTF-8", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** A label of the tree by id, without its children (YunClassBaseBean.labelBean), or null. */
    private static JsonObject label(JsonArray nodes, int id) {
        if (nodes == null) return null;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            JsonArray children = (JsonArray) n.remove("children");
            if (n.get("id").getAsInt() == id) return n;
            JsonObject hit = label(children, id);
            if (hit != null) return hit;
        }
        return null;
    }

    private static void search(JsonArray nodes, int level, String name, JsonArray hits) {
        if (nodes == null) return;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("level").getAsInt() == level && str(n, "name").contains(name)) hits.add(n);
            search(n.getAsJsonArray("children"), level, name, hits);
        }
    }

    private static List<JsonObject> ofLabel(JsonArray rooms, int label, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rooms) {
            JsonObject o = e.getAsJsonObject();
            for (JsonElement l : o.getAsJsonArray("labels"))
                if (l.getAsInt() == label && str(o, "name").contains(name)) list.add(o);
        }
        return list;
    }

    private static JsonObject room(JsonArray rooms, String id) {
        for (JsonElement e : rooms) if (str(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A classroom as the app reads it (YunClassBean): a column carries its courses. */
    private static JsonObject view(JsonArray rooms, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("labels");
        JsonElement courses = v.remove("courses");
        if (courses != null) {
            JsonArray list = new JsonArray();
            for (JsonElement id : courses.getAsJsonArray()) list.add(view(rooms, room(rooms, id.getAsString())));
            v.add("selectCloudClassroomLivebyType", list);
        }
        return v;
    }

    private static JsonArray views(JsonArray rooms, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(view(rooms, o));
        return a;
    }
}

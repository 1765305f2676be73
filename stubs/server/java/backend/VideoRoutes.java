package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Course videos (seed/video.json): catalogues and menus with the user's progress, play URLs (a video
 * marked "free" plays for everyone, any other only for a VIP of the subject), teachers, the sprint
 * pack, miss-problem videos, special tests (questions of seed/questions.json picked by index), the
 * first mock paper and its history, the computer test simulation, video feedback and progress.
 */
final class VideoRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonObject seed = st.seed("video.json").getAsJsonObject();
        JsonArray subjects = st.seed("questions.json").getAsJsonObject().getAsJsonArray("subjects");
        Map<Integer, JsonObject> videos = new HashMap<>();
        index(seed, videos);
        JsonObject special = seed.getAsJsonObject("special");

        s.on("GET", "video_catalogue", r -> {
            int type = r.intParam("type", 0);
            JsonElement cat = type == 6 ? level1(seed.get("free")) : seed.getAsJsonObject("catalogue").get(String.valueOf(type));
            return Reply.ok(view(st, r, cat == null ? level1(new JsonArray()) : cat));
        });
        s.on("POST", "teachers/getmenus", r -> {
            JsonElement menu = seed.getAsJsonObject("menus").get(String.valueOf(r.intParam("type", 1)));
            String key = r.param("bookName", "chapters");
            if (menu != null && menu.isJsonObject()) menu = key == null ? null : menu.getAsJsonObject().get(key);
            return Reply.ok(view(st, r, menu == null ? new JsonArray() : menu));
        });
        s.on("POST", "teachers/getmenusfirst", r -> {
            r.user();
            JsonObject d = new JsonObject();
            JsonElement menu = seed.getAsJsonObject("menusFirst").get(String.valueOf(r.intParam("type", 0)));
            d.add("data", menu == null ? new JsonArray() : menu);
            return Reply.ok(d);
        });
        s.on("POST", "freetrial/getteacherlist", r -> {
            r.user();
            JsonObject d = new JsonObject();
            d.add("teacherList", seed.get("teachers"));
            return Reply.ok(d);
        });
        s.on("GET", "media/*", r -> new Server.Raw("audio/wav", wav()));

        s.on("GET", "video_play_url", r -> play(st, s, r, videos.get(r.intParam("videoID", 0)), false));
        s.on("POST", "teachers/teacherscircleUrl", r -> play(st, s, r, videos.get(r.intParam("id", 0)), true));
        s.on("GET", "sprint/getSprintVideo", r -> {
            JsonObject v = null;
            for (JsonObject x : videos.values()) if (x.get("videoName").getAsString().equals(r.param("videoName"))) v = x;
            JsonObject reply = play(st, s, r, v, true);
            if (reply.has("data")) {
                JsonObject d = new JsonObject();
                d.add("videoUrl", reply.remove("data"));
                reply.add("data", d);
            }
            return reply;
        });
        s.on("GET", "erroressence/missProblemUrl", r -> {
            JsonArray miss = missProblems(st, r, seed, subjects);
            for (JsonElement e : miss)
                if (ExamRoutes.num(e.getAsJsonObject(), "allTestID") == r.intParam("AllTestID", 0))
                    return play(st, s, r, videos.get(ExamRoutes.num(e.getAsJsonObject(), "id")), true);
            return Reply.fail(201, "暂无该题的讲解视频");
        });

        s.on("GET", "sprint/getSprintMenu", r -> {
            r.user();
            JsonObject d = new JsonObject();
            d.addProperty("menuJson", seed.get("sprintMenu").toString());
            return Reply.ok(d);
        });
        s.on("GET", "sprint/getSprintList", r -> {
            JsonElement list = seed.getAsJsonObject("sprintList").get(r.param("chapterID"));
            JsonObject d = new JsonObject();
            d.add("result", view(st, r, list == null ? new JsonArray() : list));
            return Reply.ok(d);
        });
        s.on("GET", "erroressence/missProblemList", r -> {
            JsonObject test = new JsonObject();
            test.add("styleItems", view(st, r, missProblems(st, r, seed, subjects)));
            JsonObject d = new JsonObject();
            d.add("test", test);
            return Reply.ok(d);
        });

        // 专项试题：type 2 案例精讲（zdaljjk）；type 1 带 specialBookID 为专项专练（zxzl）那一章，否则为机考（SpeakError）
        s.on("GET", "missproblem/getspecialtest", r -> {
            Store.User u = r.user();
            JsonObject sub = subject(st, subjects, r.param("appEName"));
            if (sub == null) return Reply.fail(201, "此科目暂时没有此内容！");
            JsonArray picks = r.intParam("type", 1) == 2 ? special.getAsJsonArray("zdaljjk")
                    : r.param("specialBookID") == null ? special.getAsJsonArray("SpeakError")
                    : special.getAsJsonObject("zxzl").getAsJsonArray(r.param("specialBookID"));
            List<JsonObject> qs = questions(sub, picks == null ? new JsonArray() : picks);
            return Reply.ok(ExamRoutes.testBean(st, u, ExamRoutes.num(sub, "appID"), qs, qs.size(), true, ""));
        });
        s.on("POST", "exam/resetSpecialTest", r -> {
            Store.User u = r.user();
            JsonObject sub = subject(st, subjects, r.param("appEName"));
            if (sub == null) return Reply.ok(null);
            JsonArray picks = new JsonArray();
            if (r.intParam("type", 1) == 2) picks.addAll(special.getAsJsonArray("zdaljjk"));
            else {
                picks.addAll(special.getAsJsonArray("SpeakError"));
                for (Map.Entry<String, JsonElement> e : special.getAsJsonObject("zxzl").entrySet()) picks.addAll(e.getValue().getAsJsonArray());
            }
            for (JsonObject q : questions(sub, picks))
                st.records(u, "reply").removeIf(o -> ExamRoutes.num(o, "appID") == ExamRoutes.num(sub, "appID")
                        && ExamRoutes.num(o, "allTestID") == ExamRoutes.num(q, "allTestID"));
            return Reply.ok(null);
        });

        // 一模：试卷与讲评书名，是否已测评与上次得分取自考试记录 chapterHistory（newplan/useranswerdeletes 删除）
        s.on("POST", "yimotest/gettest", r -> {
            Store.User u = r.user();
            JsonObject sub = subject(st, subjects, r.param("appEName"));
            JsonElement mock = sub == null ? null : seed.getAsJsonObject("firstMock").get(sub.get("appID").getAsString());
            if (mock == null) return Reply.fail(201, "此科目暂时没有此内容！");
            JsonObject d = mock.getAsJsonObject().deepCopy();
            d.addProperty("isTest", 0);
            for (JsonObject h : st.records(u, "chapterHistory"))
                if (ExamRoutes.num(h, "appID") == ExamRoutes.num(sub, "appID") && ExamRoutes.num(h, "cptID") == ExamRoutes.num(d, "cptID")) {
                    d.addProperty("isTest", 1);
                    d.addProperty("score", ExamRoutes.num(h, "userScore"));
                }
            return Reply.ok(d);
        });
        s.on("POST", "chapterHistory/updateChapterHistory", r -> record(st, r, "chapterHistory"));
        s.on("POST", "newplan/saveanswer", r -> record(st, r, "yimoAnswer"));
        s.on("POST", "errorTestFeedback/AddNews", r -> record(st, r, "feedback"));

        // 机考模拟：状态 0 未开始 / 1 模拟中 / 2 已交卷；交卷按机考题各题型统计答对数
        s.on("GET", "simulationtest/status/get", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("status", ExamRoutes.num(computer(st, r), "status"));
            return Reply.ok(d);
        });
        s.on("POST", "simulationtest/status/add", r -> {
            computer(st, r).addProperty("status", r.intParam("status", 1));
            return Reply.ok(null);
        });
        s.on("POST", "answer/addSimulationReplys", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            JsonObject sub = null;
            for (JsonElement e : subjects) if (ExamRoutes.num(e.getAsJsonObject(), "appID") == appID) sub = e.getAsJsonObject();
            Map<String, JsonObject> byStyle = new java.util.LinkedHashMap<>();
            if (sub != null) for (JsonObject q : questions(sub, special.getAsJsonArray("SpeakError"))) {
                JsonObject row = byStyle.computeIfAbsent(q.get("style").getAsString(), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("styleName", k);
                    o.addProperty("testNum", 0);
                    o.addProperty("rightNum", 0);
                    return o;
                });
                row.addProperty("testNum", ExamRoutes.num(row, "testNum") + 1);
                for (JsonObject o : st.records(u, "reply"))
                    if (ExamRoutes.num(o, "appID") == appID && ExamRoutes.num(o, "allTestID") == ExamRoutes.num(q, "allTestID") && ExamRoutes.num(o, "isRight") == 1)
                        row.addProperty("rightNum", ExamRoutes.num(row, "rightNum") + 1);
            }
            computer(st, r).addProperty("status", 2);
            return Reply.ok(byStyle.values());
        });

        // 观看进度：每个视频一条，列表接口读回 percent/progress/totalProgress
        s.on("POST", "video/progress", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID), videoID = r.intParam("videoID", 0);
            int progress = r.intParam("progress", 0), total = r.intParam("totalProgress", 0);
            List<JsonObject> list = st.records(u, "videoProgress");
            list.removeIf(o -> ExamRoutes.num(o, "appID") == appID && ExamRoutes.num(o, "videoID") == videoID);
            JsonObject o = new JsonObject();
            o.addProperty("appID", appID);
            o.addProperty("videoID", videoID);
            o.addProperty("progress", progress);
            o.addProperty("totalProgress", total);
            o.addProperty("percent", total > 0 ? Math.min(100, progress * 100 / total) : 0);
            o.addProperty("type", r.intParam("type", 0));
            o.addProperty("videoName", r.param("videoName"));
            list.add(o);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"percent", "progress", "totalProgress"}) d.add(k, o.get(k));
            return Reply.ok(d);
        });
    }

    private static JsonObject level1(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("directoryLevel", 1);
        o.add("data", data);
        return o;
    }

    private static void index(JsonElement e, Map<Integer, JsonObject> videos) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) index(x, videos);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("videoName") && o.has("id") && !o.has("videoResult")) videos.put(ExamRoutes.num(o, "id"), o);
        for (Map.Entry<String, JsonElement> x : o.entrySet()) index(x.getValue(), videos);
    }

    /** A copy for the user: videoPlayPermission (chapters 1), and the progress stored for each video. */
    private static JsonElement view(Store st, Req r, JsonElement e) {
        Store.User u = r.user();
        int appID = r.intParam("appID", u.appID);
        JsonElement c = e.deepCopy();
        mark(c, st.isVip(u, appID), st.records(u, "videoProgress"), appID);
        return c;
    }

    private static void mark(JsonElement e, boolean vip, List<JsonObject> progress, int appID) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) mark(x, vip, progress, appID);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("videoName")) {
            o.addProperty("videoPlayPermission", o.has("videoResult") || o.remove("free") != null || vip ? 1 : 0);
            for (JsonObject p : progress)
                if (ExamRoutes.num(p, "appID") == appID && ExamRoutes.num(p, "videoID") == ExamRoutes.num(o, "id"))
                    for (String k : new String[]{"percent", "progress", "totalProgress"}) o.add(k, p.get(k));
        }
        for (Map.Entry<String, JsonElement> x : o.entrySet()) mark(x.getValue(), vip, progress, appID);
    }

    /** {FileURL} (inside Mezzanine for teacher videos) of a playable video; a paid one only for a VIP. */
    private static JsonObject play(Store st, Server s, Req r, JsonObject video, boolean mezzanine) {
        Store.User u = r.user();
        if (video == null) return Reply.fail(201, "视频不存在");
        if (!video.has("free") && !st.isVip(u, r.intParam("appID", u.appID))) return Reply.fail(201, "购买班次后即可观看");
        JsonObject url = new JsonObject();
        url.addProperty("FileURL", s.url() + "media/" + video.get("videoCode").getAsString() + ".wav");
        if (!mezzanine) return Reply.ok(url);
        JsonObject d = new JsonObject();
        d.add("Mezzanine", url);
        return Reply.ok(d);
    }

    private static JsonObject subject(Store st, JsonArray subjects, String appEName) {
        for (JsonElement e : subjects) {
            JsonObject info = st.subject(ExamRoutes.num(e.getAsJsonObject(), "appID"));
            if (info != null && info.get("appEName").getAsString().equals(appEName)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> questions(JsonObject sub, JsonArray picks) {
        JsonArray all = sub.getAsJsonArray("questions");
        JsonObject[] qs = new JsonObject[picks.size()];
        for (int i = 0; i < qs.length; i++) qs[i] = all.get(picks.get(i).getAsInt()).getAsJsonObject();
        return Arrays.asList(qs);
    }

    /** Miss-problem videos of the user's subject, each tied to a question (its allTestID, childTableID). */
    private static JsonArray missProblems(Store st, Req r, JsonObject seed, JsonArray subjects) {
        Store.User u = r.user();
        int appID = r.intParam("appID", u.appID);
        JsonArray out = new JsonArray();
        for (JsonElement e : subjects) {
            if (ExamRoutes.num(e.getAsJsonObject(), "appID") != appID) continue;
            JsonArray all = e.getAsJsonObject().getAsJsonArray("questions");
            for (JsonElement m : seed.getAsJsonArray("missProblems")) {
                JsonObject o = m.getAsJsonObject().deepCopy();
                JsonObject q = all.get(o.remove("q").getAsInt()).getAsJsonObject();
                o.add("allTestID", q.get("allTestID"));
                o.add("childTableID", q.get("childTableID"));
                out.add(o);
            }
        }
        return out;
    }

    /** Stores what the app sent (without guid) with appID and time, as a record of this kind. */
    private static JsonObject record(Store st, Req r, String kind) {
        Store.User u = r.user();
        JsonObject o = r.body.deepCopy();
        o.remove("guid");
        o.addProperty("appID", r.intParam("appID", u.appID));
        o.addProperty("time", String.format("%tF %<tT", new Date()));
        st.records(u, kind).add(o);
        return Reply.ok(null);
    }

    private static JsonObject computer(Store st, Req r) {
        Store.User u = r.user();
        int appID = r.intParam("appID", u.appID);
        List<JsonObject> list = st.records(u, "computerStatus");
        for (JsonObject o : list) if (ExamRoutes.num(o, "appID") == appID) return o;
        JsonObject o = new JsonObject();
        o.addProperty("appID", appID);
        list.add(o);
        return o;
    }

    /** 5 s of silence, 8 kHz 8-bit mono WAV: a small file any media player plays. */
    private static byte[] wav() {
        int n = 40000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) b.put((byte) 128);
        return b.array();
    }
}

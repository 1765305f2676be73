package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Question bank: chapter trees, questions, replies, favourites, notes, statistics, chapter mock
 * results (seed/questions.json: per subject the chapter tree, the isYTMJ=2 tree, the free-question
 * cptID and every question with its cptID and style). Reply records keep isRight 1 = right, 0 = wrong,
 * judged here against the question's answer; their cptID is the question's own chapter. A chapter
 * mock's replies (its examHistoryID starts with "M") are kept apart as mockReply, with a mark of the
 * open mock, and count nowhere.
 */
final class ExamRoutes {
    static void register(Server s) {
        Store st = s.store();
        Map<Integer, JsonObject> subjects = new HashMap<>();
        Map<Integer, JsonObject> questions = new HashMap<>();
        Map<Integer, JsonObject> nodes = new HashMap<>();
        Map<Integer, Set<Integer>> leaves = new HashMap<>();
        for (JsonElement e : st.seed("questions.json").getAsJsonObject().getAsJsonArray("subjects")) {
            JsonObject sub = e.getAsJsonObject();
            subjects.put(num(sub, "appID"), sub);
            index(sub.getAsJsonObject("tree").getAsJsonArray("childs"), nodes, leaves);
            index(sub.getAsJsonObject("ytmjTree").getAsJsonArray("childs"), nodes, leaves);
            for (JsonElement q : sub.getAsJsonArray("questions")) questions.put(num(q.getAsJsonObject(), "allTestID"), q.getAsJsonObject());
        }

        s.on("GET", "chapterMenu/getChapterMenuX", r -> {
            JsonObject tree = new JsonObject();
            tree.add("childs", new JsonArray());
            for (JsonObject sub : subjects.values()) {
                JsonObject subject = st.subject(num(sub, "appID"));
                if (subject != null && subject.get("appEName").getAsString().equals(r.param("appEName")))
                    tree = sub.getAsJsonObject(r.intParam("isYTMJ", 0) == 2 ? "ytmjTree" : "tree");
            }
            JsonObject data = new JsonObject();
            data.addProperty("chapterMenuJson", tree.toString());
            return Reply.ok(data);
        });

        s.on("GET", "chapterMenu/getCptStatistics", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            Map<Integer, JsonObject> byCpt = new HashMap<>();
            JsonObject sub = subjects.get(appID); // every chapter of the subject, answered or not
            if (sub != null) for (String t : new String[]{"tree", "ytmjTree"}) {
                for (JsonElement n : sub.getAsJsonObject(t).getAsJsonArray("childs")) {
                    for (int k : leaves.get(num(n.getAsJsonObject(), "ID"))) stat(byCpt, k);
                }
            }
            for (JsonObject o : st.records(u, "reply")) {
                count(byCpt, o, appID, "testCount");
                count(byCpt, o, appID, num(o, "isRight") == 1 ? "rightCount" : "testErrorNum");
            }
            for (JsonObject o : st.records(u, "questionFav")) count(byCpt, o, appID, "favNum");
            for (JsonObject o : st.records(u, "note")) count(byCpt, o, appID, "noteNum");
            return Reply.ok(byCpt.values());
        });

        // 章节、历年真题、模拟试题、章节模考的试题；非 VIP 不能取 lock ≥ 2 的章节
        Server.Route chapterTest = r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            int cptID = r.intParam("cptID", 0);
            JsonObject node = nodes.get(cptID);
            if (node != null && num(node, "lock") >= 2 && !st.isVip(u, appID)) return Reply.fail(201, "开通VIP后才能练习本章节");
            List<JsonObject> qs = select(subjects.get(appID), q -> num(q, "cptID") == cptID);
            boolean mock = r.intParam("isEvaluation", 0) == 1, history = r.intParam("queryHistory", 0) == 1 && !mock;
            if (mock) st.records(u, "mockReply").add(record(r, u, questions)); // the open mock, until its 退出 resets it
            return Reply.ok(testBean(st, u, appID, qs, qs.size(), history, (mock ? "M" : "H") + u.userID + "-" + cptID));
        };
        s.on("POST", "exam/getChapterTestExAddPy", chapterTest);
        s.on("POST", "exam/getChapterTestExAddPyNight", chapterTest);

        s.on("GET", "exam/freeTest", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            JsonObject sub = subjects.get(appID);
            List<JsonObject> qs = select(sub, q -> num(q, "cptID") == num(sub, "freeCptID"));
            return Reply.ok(testBean(st, u, appID, qs, qs.size(), r.intParam("queryHistory", 0) == 1, "F" + u.userID));
        });
        s.on("POST", "exam/resetfreeTest", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            JsonObject sub = subjects.get(appID);
            int free = sub == null ? -1 : num(sub, "freeCptID");
            st.records(u, "reply").removeIf(o -> num(o, "appID") == appID && num(o, "cptID") == free);
            return Reply.ok(null);
        });
        s.on("POST", "exam/resetTestReplyInfo", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            Set<Integer> cpts = leaves.getOrDefault(r.intParam("cptID", 0), Set.of(r.intParam("cptID", 0)));
            Predicate<JsonObject> chapter = o -> num(o, "appID") == appID && cpts.contains(num(o, "cptID"));
            // the app sends chapterType=1 for every reset: leaving an open mock drops only the mock, else (重新答题) the practice
            if (!st.records(u, "mockReply").removeIf(chapter)) st.records(u, "reply").removeIf(chapter);
            return Reply.ok(null);
        });

        // 错题、收藏、笔记：cptID（章节或其上层，缺省/≤0 为全部）下的试题，按 curPage/eachPageNum 分页
        String[][] lists = {{"exam/getErrorTest", "reply"}, {"exam/getUserFav", "questionFav"}, {"exam/getUserNoteTest", "note"}};
        for (String[] list : lists) {
            s.on("POST", list[0], r -> {
                Store.User u = r.user();
                int appID = r.intParam("appID", u.appID);
                int cptID = r.intParam("cptID", 0);
                Set<Integer> cpts = leaves.getOrDefault(cptID, Set.of(cptID));
                List<JsonObject> qs = new ArrayList<>();
                for (JsonObject o : st.records(u, list[1])) {
                    JsonObject q = questions.get(num(o, "allTestID"));
                    if (q != null && num(o, "appID") == appID && (cptID <= 0 || cpts.contains(num(q, "cptID")))
                            && !(list[1].equals("reply") && num(o, "isRight") == 1)) qs.add(q);
                }
                int size = Math.max(1, r.intParam("eachPageNum", 50));
                int from = Math.min(qs.size(), r.intParam("curPage", 0) * size);
                return Reply.ok(testBean(st, u, appID, qs.subList(from, Math.min(qs.size(), from + size)), qs.size(), false, ""));
            });
        }

        s.on("POST", "exam/updateUserReply", r -> {
            Store.User u = r.user();
            saveReply(st, u, questions, r.body, r.intParam("appID", u.appID), r.param("examType"));
            return Reply.ok(null);
        });
        s.on("POST", "exam/updateUserReplys", r -> {
            Store.User u = r.user();
            String json = r.param("replsysJson");
            if (json != null) for (JsonElement e : JsonParser.parseString(json).getAsJsonArray())
                saveReply(st, u, questions, e.getAsJsonObject(), r.intParam("appID", u.appID), r.param("examType"));
            return Reply.ok(null);
        });

        s.on("POST", "exam/addUserFav", r -> {
            Store.User u = r.user();
            JsonObject fav = record(r, u, questions);
            List<JsonObject> favs = st.records(u, "questionFav");
            if (find(favs, fav) == null) favs.add(fav);
            return Reply.ok(null);
        });
        s.on("POST", "exam/deleteUserFav", r -> {
            Store.User u = r.user();
            JsonObject fav = record(r, u, questions);
            st.records(u, "questionFav").remove(find(st.records(u, "questionFav"), fav));
            return Reply.ok(null);
        });
        s.on("POST", "exam/addUserNote", r -> {
            Store.User u = r.user();
            JsonObject note = record(r, u, questions);
            List<JsonObject> notes = st.records(u, "note");
            notes.remove(find(notes, note));
            String content = r.param("noteContent");
            if (content != null && !content.trim().isEmpty()) {
                note.addProperty("noteContent", content);
                notes.add(note);
            }
            return Reply.ok(null);
        });

        s.on("POST", "analysis/evaluationTest", r -> {
            Store.User u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("appID", r.intParam("appID", u.appID));
            o.addProperty("cptID", r.intParam("cptID", 0));
            o.addProperty("type", r.intParam("type", 1));
            for (String k : new String[]{"score", "duration"}) o.addProperty(k, r.param(k));
            for (String k : new String[]{"rightReplyCount", "errorReplyCount"}) o.addProperty(k, r.intParam(k, 0));
            o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            st.records(u, "chapterTest").add(0, o);
            return Reply.ok(null);
        });
        s.on("GET", "analysis/getEvaluationTest", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID), cptID = r.intParam("cptID", 0), type = r.intParam("type", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.records(u, "chapterTest"))
                if (num(o, "appID") == appID && num(o, "cptID") == cptID && num(o, "type") == type) out.add(o);
            return Reply.ok(out);
        });

        // 一模重新测评：删掉本章的考试记录（chapterHistory，由 exam/updateChapterHistory 存）
        s.on("POST", "newplan/useranswerdeletes", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID), cptID = r.intParam("cptID", 0);
            st.records(u, "chapterHistory").removeIf(o -> num(o, "appID") == appID && num(o, "cptID") == cptID);
            return Reply.ok(null);
        });
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    private static Set<Integer> index(JsonArray childs, Map<Integer, JsonObject> nodes, Map<Integer, Set<Integer>> leaves) {
        Set<Integer> all = new HashSet<>();
        for (JsonElement e : childs) {
            JsonObject n = e.getAsJsonObject();
            Set<Integer> under = n.has("childs") && n.get("childs").isJsonArray()
                    ? index(n.getAsJsonArray("childs"), nodes, leaves) : Set.of(num(n, "ID"));
            nodes.put(num(n, "ID"), n);
            leaves.put(num(n, "ID"), under);
            all.addAll(under);
        }
        return all;
    }

    private static List<JsonObject> select(JsonObject sub, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        if (sub != null) for (JsonElement q : sub.getAsJsonArray("questions")) {
            if (test.test(q.getAsJsonObject())) out.add(q.getAsJsonObject());
        }
        return out;
    }

    private static void count(Map<Integer, JsonObject> byCpt, JsonObject record, int appID, String key) {
        if (num(record, "appID") != appID) return;
        JsonObject c = stat(byCpt, num(record, "cptID"));
        c.addProperty(key, num(c, key) + 1);
    }

    private static JsonObject stat(Map<Integer, JsonObject> byCpt, int cptID) {
        return byCpt.computeIfAbsent(cptID, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("cptID", k);
            for (String f : new String[]{"testCount", "rightCount", "testErrorNum", "favNum", "noteNum"}) n.addProperty(f, 0);
            return n;
        });
    }

    /** The user's record of the same question (appID, allTestID, childTableID), or null. */
    static JsonObject find(List<JsonObject> records, JsonObject like) {
        for (JsonObject o : records) {
            if (num(o, "appID") == num(like, "appID") && num(o, "allTestID") == num(like, "allTestID")
                    && num(o, "childTableID") == num(like, "childTableID")) return o;
        }
        return null;
    }

    /** {appID, cptID, allTestID, childTableID} of the request; cptID is the question's own chapter. */
    private static JsonObject record(Req r, Store.User u, Map<Integer, JsonObject> questions) {
        JsonObject o = new JsonObject();
        o.addProperty("appID", r.intParam("appID", u.appID));
        JsonObject q = questions.get(r.intParam("allTestID", 0));
        o.addProperty("cptID", q != null ? num(q, "cptID") : r.intParam("cptID", 0));
        o.addProperty("allTestID", r.intParam("allTestID", 0));
        o.addProperty("childTableID", r.intParam("childTableID", 0));
        return o;
    }

    /** Stores (or, for an empty answer, removes) the user's reply to one question. */
    private static void saveReply(Store st, Store.User u, Map<Integer, JsonObject> questions, JsonObject in, int appID, String examType) {
        JsonObject q = questions.get(num(in, "allTestID"));
        JsonObject o = new JsonObject();
        o.addProperty("appID", appID);
        o.addProperty("cptID", q != null ? num(q, "cptID") : num(in, "cptID"));
        o.addProperty("allTestID", num(in, "allTestID"));
        o.addProperty("childTableID", num(in, "childTableID"));
        List<JsonObject> replies = st.records(u, in.has("examHistoryID") && in.get("examHistoryID").getAsString().startsWith("M") ? "mockReply" : "reply");
        replies.remove(find(replies, o));
        JsonElement answer = in.get("lastUserReply");
        if (answer == null || answer.isJsonNull() || answer.getAsString().isEmpty()) return;
        o.addProperty("answer", answer.getAsString());
        String right = q != null ? q.get("answer").getAsString() : in.has("testReply") ? in.get("testReply").getAsString() : null;
        o.addProperty("isRight", answer.getAsString().equals(right) ? 1 : 0);
        o.addProperty("examType", examType);
        o.addProperty("time", System.currentTimeMillis());
        replies.add(o);
    }

    /**
     * ExamTestBean of the questions, grouped by style in styleID order: each item with the user's
     * last answer (history), favourite flag and note; info holds one reply record per question.
     */
    static JsonObject testBean(Store st, Store.User u, int appID, List<JsonObject> qs, int count, boolean history, String historyID) {
        Map<Integer, JsonObject> styles = new TreeMap<>();
        JsonArray info = new JsonArray();
        for (JsonObject q : qs) {
            JsonObject item = q.deepCopy();
            item.addProperty("appID", appID);
            JsonObject reply = history ? find(st.records(u, "reply"), item) : null;
            JsonObject note = find(st.records(u, "note"), item);
            if (reply != null) item.addProperty("userAnswer", reply.get("answer").getAsString());
            item.addProperty("isFav", find(st.records(u, "questionFav"), item) != null ? 1 : 0);
            if (note != null) item.add("userNote", note.get("noteContent"));
            JsonObject style = styles.computeIfAbsent(num(q, "styleID"), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("styleID", k);
                g.add("style", q.get("style"));
                g.add("score", q.get("score"));
                g.add("testItems", new JsonArray());
                return g;
            });
            style.getAsJsonArray("testItems").add(item);
            JsonObject i = new JsonObject();
            for (String k : new String[]{"appID", "allTestID", "childTableID", "childTableName", "cptID", "sbjID", "srcID", "answer", "userAnswer"})
                if (item.has(k)) i.add(k, item.get(k));
            i.addProperty("isRight", reply != null && num(reply, "isRight") == 1 ? 0 : 1);
            if (reply != null) i.addProperty("lastReplyTime", String.valueOf(reply.get("time").getAsLong()));
            info.add(i);
        }
        JsonObject test = new JsonObject();
        JsonArray styleItems = new JsonArray();
        styles.values().forEach(styleItems::add);
        test.add("styleItems", styleItems);
        JsonObject bean = new JsonObject();
        bean.addProperty("count", count);
        bean.addProperty("examHistoryID", historyID);
        bean.add("test", test);
        bean.add("info", info);
        return bean;
    }
}

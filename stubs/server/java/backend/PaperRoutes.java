package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.ExamRoutes.num;
import static backend.ExamRoutes.testBean;

/**
 * Papers beside the chapter practice: 考前密押提分卷 (isYTMJ=2 tree), random mock (score config per
 * user) and single-subject mock, review rankings and catalogue, question search, knowledge
 * shorthand and key papers. Questions come from seed/questions.json; seed/papers.json holds the
 * shorthand lists, the key-paper trees and how many questions of each style a random paper takes.
 */
final class PaperRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonObject papers = st.seed("papers.json").getAsJsonObject();
        Map<Integer, JsonObject> subjects = new HashMap<>();
        for (JsonElement e : st.seed("questions.json").getAsJsonObject().getAsJsonArray("subjects"))
            subjects.put(num(e.getAsJsonObject(), "appID"), e.getAsJsonObject());

        s.on("POST", "exam/getChapterTestEx", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID), cptID = r.intParam("cptID", 0);
            JsonObject node = node(tree(subjects.get(appID), "ytmjTree"), cptID);
            if (node != null && num(node, "lock") >= 2 && !st.isVip(u, appID)) return Reply.fail(201, "开通VIP后才能练习本试卷");
            List<JsonObject> qs = select(subjects.get(appID), q -> num(q, "cptID") == cptID);
            return Reply.ok(testBean(st, u, appID, qs, qs.size(), r.intParam("queryHistory", 0) == 1, "K" + u.userID + "-" + cptID));
        });
        s.on("POST", "exam/resetTestInfo", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            Set<Integer> cpts = under(subjects.get(appID), r.intParam("cptID", 0));
            st.records(u, "reply").removeIf(o -> num(o, "appID") == appID && cpts.contains(num(o, "cptID")));
            return Reply.ok(null);
        });
        // 章节标签：每个科目、每种 SiginType 记一个 ID
        s.on("POST", "modular/updateCptTreeTagMJ", r -> {
            Store.User u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("appID", r.intParam("appID", u.appID));
            o.addProperty("SiginType", r.intParam("SiginType", 0));
            o.addProperty("ID", r.intParam("ID", 0));
            List<JsonObject> tags = st.records(u, "testPre");
            tags.removeIf(t -> num(t, "appID") == num(o, "appID") && num(t, "SiginType") == num(o, "SiginType"));
            tags.add(o);
            return Reply.ok(null);
        });

        // 知识脉络速记：列表、上次答题所在章节、章节试题（非 VIP 只能取前 5 章）
        s.on("GET", "chapterMenu/knowList", r -> Reply.ok(list(papers, r.intParam("appID", r.user().appID), "shorthand")));
        s.on("POST", "test/getpremenu", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            Set<Integer> ids = new HashSet<>();
            for (JsonElement e : list(papers, appID, "shorthand")) ids.add(num(e.getAsJsonObject(), "ID"));
            JsonObject pre = new JsonObject();
            long last = -1;
            for (JsonObject o : st.records(u, "reply")) {
                if (num(o, "appID") == appID && ids.contains(num(o, "cptID")) && o.get("time").getAsLong() > last) {
                    last = o.get("time").getAsLong();
                    pre.addProperty("ID", num(o, "cptID"));
                }
            }
            return Reply.ok(pre);
        });
        s.on("GET", "exam/knowTest", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID), id = r.intParam("ID", 0);
            JsonArray items = list(papers, appID, "shorthand");
            for (int i = 5; i < items.size(); i++) {
                if (num(items.get(i).getAsJsonObject(), "ID") == id && !st.isVip(u, appID)) return Reply.fail(201, "开通VIP后可学习全部章节");
            }
            List<JsonObject> qs = select(subjects.get(appID), q -> num(q, "cptID") == id);
            return Reply.ok(testBean(st, u, appID, qs, qs.size(), true, "Z" + u.userID + "-" + id));
        });

        // 核心金题卷：三级目录，试卷的题数、已答、答对数来自题库与答题记录
        s.on("GET", "chapterMenu/getCptTreeSrc", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            JsonArray tree = list(papers, appID, "pointMust").deepCopy();
            for (JsonElement a : tree) for (JsonElement b : a.getAsJsonObject().getAsJsonArray("childs")) {
                for (JsonElement c : b.getAsJsonObject().getAsJsonArray("childs")) {
                    JsonObject paper = c.getAsJsonObject();
                    int id = num(paper, "ID"), done = 0, right = 0;
                    for (JsonObject o : st.records(u, "reply")) {
                        if (num(o, "appID") == appID && num(o, "cptID") == id) {
                            done++;
                            right += num(o, "isRight");
                        }
                    }
                    paper.addProperty("testNum", select(subjects.get(appID), q -> num(q, "cptID") == id).size());
                    paper.addProperty("testCount", done);
                    paper.addProperty("rightCount", right);
                }
            }
            JsonObject data = new JsonObject();
            data.add("childs", tree);
            return Reply.ok(data);
        });

        // 随机模考：题型与题数、保存的分值配置、按配置从章节题库随机组卷
        s.on("POST", "simulationTest/getStyles", r -> {
            Store.User u = r.user();
            List<JsonObject> bank = bank(subjects.get(r.intParam("appID", u.appID)));
            JsonArray out = new JsonArray();
            for (JsonElement e : papers.getAsJsonArray("styles")) {
                List<JsonObject> of = ofStyle(bank, e.getAsJsonObject().get("styleName").getAsString());
                if (of.isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.add("styleName", e.getAsJsonObject().get("styleName"));
                o.addProperty("testCount", Math.min(num(e.getAsJsonObject(), "testCount"), of.size()));
                o.add("score", of.get(0).get("score"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        s.on("GET", "simulationTest/userConfig", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            JsonArray arr = new JsonArray();
            for (JsonObject o : st.records(u, "mockConfig")) if (num(o, "appID") == appID) arr.add(o);
            JsonObject data = new JsonObject();
            data.add("arrConfigs", arr);
            return Reply.ok(data);
        });
        s.on("POST", "simulationTest/setConfig", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            JsonObject o = new JsonObject();
            o.addProperty("appID", appID);
            o.addProperty("configJson", r.param("simulationExamJson"));
            o.addProperty("configTitle", r.param("configTitle"));
            List<JsonObject> configs = st.records(u, "mockConfig");
            configs.removeIf(c -> num(c, "appID") == appID);
            configs.add(o);
            return Reply.ok(null);
        });
        s.on("POST", "simulationTest/getTests", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID);
            List<JsonObject> bank = bank(subjects.get(appID)), paper = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.param("simulationExamJson")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                List<JsonObject> of = ofStyle(bank, c.get("styleName").getAsString());
                Collections.shuffle(of);
                for (JsonObject q : of.subList(0, Math.min(num(c, "testCount"), of.size()))) {
                    JsonObject copy = q.deepCopy();
                    copy.addProperty("score", (int) Math.round(c.get("score").getAsDouble()));
                    paper.add(copy);
                }
            }
            return Reply.ok(testBean(st, u, appID, paper, paper.size(), false, "S" + u.userID + "-" + System.currentTimeMillis()));
        });
        // 单项模考：subjectID 为第几个科目（Subject 节点），取该科目全部试题
        s.on("GET", "test/centre/data", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID), n = r.intParam("subjectID", 0);
            List<JsonObject> subjectNodes = new ArrayList<>();
            for (JsonElement e : tree(subjects.get(appID), "tree")) {
                if ("Subject".equals(e.getAsJsonObject().get("nodeType").getAsString())) subjectNodes.add(e.getAsJsonObject());
            }
            int sbjID = n >= 1 && n <= subjectNodes.size() ? num(subjectNodes.get(n - 1), "ID") : -1;
            List<JsonObject> qs = select(subjects.get(appID), q -> num(q, "sbjID") == sbjID);
            return Reply.ok(testBean(st, u, appID, qs, qs.size(), false, "C" + u.userID + "-" + sbjID + "-" + r.intParam("pid", 0)));
        });

        // 温故知新目录：章节树第一层及其题数
        s.on("POST", "exam/getCataloglist", r -> {
            Store.User u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : tree(subjects.get(r.intParam("appID", u.appID)), "tree")) {
                JsonObject o = new JsonObject();
                o.add("name", e.getAsJsonObject().get("name"));
                o.addProperty("count", num(e.getAsJsonObject(), "testNum"));
                o.addProperty("ID", num(e.getAsJsonObject(), "ID"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        // 错题排行（type 1：所有用户答错次数）、收藏排行（type 2：被收藏次数），cptID ≤ 0 为全部
        s.on("POST", "testRank/getFavOrErrorRankTest", r -> {
            Store.User u = r.user();
            int appID = r.intParam("appID", u.appID), type = r.intParam("type", 1), cptID = r.intParam("cptID", 0);
            Set<Integer> cpts = under(subjects.get(appID), cptID);
            Map<Integer, Integer> counts = new HashMap<>();
            for (int id = 10001; st.user(id) != null; id++) {
                for (JsonObject o : st.records(st.user(id), type == 2 ? "questionFav" : "reply")) {
                    if (num(o, "appID") == appID && (type == 2 || num(o, "isRight") == 0)) counts.merge(num(o, "allTestID"), 1, Integer::sum);
                }
            }
            List<JsonObject> qs = select(subjects.get(appID), q -> counts.containsKey(num(q, "allTestID")) && (cptID <= 0 || cpts.contains(num(q, "cptID"))));
            qs.sort((a, b) -> counts.get(num(b, "allTestID")) - counts.get(num(a, "allTestID")));
            return page(st, u, appID, qs, r);
        });
        // 试题搜索：题干或选项含关键字
        s.on("POST", "searchTest/getTestByTestKeyApi", r -> {
            Store.User u = r.user();
            String key = r.param("keyWord") == null ? "" : r.param("keyWord").trim();
            int appID = u.appID;
            for (int id : subjects.keySet()) {
                JsonObject subject = st.subject(id);
                if (subject != null && subject.get("appEName").getAsString().equals(r.param("appEName"))) appID = id;
            }
            List<JsonObject> qs = select(subjects.get(appID), q -> !key.isEmpty() && (q.get("title").getAsString().contains(key)
                    || q.has("selectedItems") && q.get("selectedItems").toString().contains(key)));
            return page(st, u, appID, qs, r);
        });
    }

    private static JsonObject page(Store st, Store.User u, int appID, List<JsonObject> qs, Req r) {
        int size = Math.max(1, r.intParam("eachPageNum", 50));
        int from = Math.min(qs.size(), r.intParam("curPage", 0) * size);
        return Reply.ok(testBean(st, u, appID, qs.subList(from, Math.min(qs.size(), from + size)), qs.size(), false, ""));
    }

    private static JsonArray list(JsonObject papers, int appID, String key) {
        JsonObject sub = papers.getAsJsonObject("subjects").getAsJsonObject(String.valueOf(appID));
        return sub == null ? new JsonArray() : sub.getAsJsonArray(key);
    }

    /** Top-level nodes of the subject's tree ("tree" or "ytmjTree"). */
    private static JsonArray tree(JsonObject sub, String name) {
        return sub == null ? new JsonArray() : sub.getAsJsonObject(name).getAsJsonArray("childs");
    }

    private static JsonObject node(JsonArray childs, int id) {
        for (JsonElement e : childs) {
            JsonObject n = e.getAsJsonObject();
            if (num(n, "ID") == id) return n;
            JsonObject found = n.has("childs") && n.get("childs").isJsonArray() ? node(n.getAsJsonArray("childs"), id) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static void leaves(JsonObject n, Set<Integer> out) {
        if (!n.has("childs") || !n.get("childs").isJsonArray()) out.add(num(n, "ID"));
        else for (JsonElement e : n.getAsJsonArray("childs")) leaves(e.getAsJsonObject(), out);
    }

    /** Leaf chapter IDs under the node cptID of either tree; {cptID} when it is no node. */
    private static Set<Integer> under(JsonObject sub, int cptID) {
        Set<Integer> out = new HashSet<>();
        JsonObject n = node(tree(sub, "tree"), cptID);
        if (n == null) n = node(tree(sub, "ytmjTree"), cptID);
        if (n == null) out.add(cptID);
        else leaves(n, out);
        return out;
    }

    /** Questions of the chapter tree's leaves (not the pre-exam tree nor the free questions). */
    private static List<JsonObject> bank(JsonObject sub) {
        Set<Integer> cpts = new HashSet<>();
        for (JsonElement e : tree(sub, "tree")) leaves(e.getAsJsonObject(), cpts);
        return select(sub, q -> cpts.contains(num(q, "cptID")));
    }

    private static List<JsonObject> ofStyle(List<JsonObject> bank, String style) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : bank) if (q.get("style").getAsString().equals(style)) out.add(q);
        return out;
    }

    private static List<JsonObject> select(JsonObject sub, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        if (sub != null) for (JsonElement q : sub.getAsJsonArray("questions")) if (test.test(q.getAsJsonObject())) out.add(q.getAsJsonObject());
        return out;
    }
}

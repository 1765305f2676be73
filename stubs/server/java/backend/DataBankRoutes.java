package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Materials (seed/databank.json): lists by label, search, detail with browse/download/like counts,
 * favourites (also the cloud-class course/live collects: same CollectApi paths), and the files.
 */
final class DataBankRoutes {
    static void register(Server s) {
        Store st = s.store();
        JsonObject seed = st.seed("databank.json").getAsJsonObject();
        JsonArray labels = seed.getAsJsonArray("labels"), items = seed.getAsJsonArray("list");

        s.on("GET", "v2/data/list", r -> {
            String first = r.param("firstId"), second = r.param("secondId");
            JsonArray out = new JsonArray();
            for (JsonElement e : items) {
                String label = str(e, "label_id");
                if (empty(second) ? empty(first) || first.equals(parentOf(labels, label)) : label.equals(second)) out.add(e);
            }
            return Reply.cms(out);
        });
        s.on("GET", "v2/data/search", r -> {
            String name = empty(r.param("name")) ? "" : r.param("name").trim();
            JsonArray out = new JsonArray();
            for (JsonElement p : name.isEmpty() ? new JsonArray() : labels) {
                JsonArray groups = new JsonArray();
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("childrens")) {
                    JsonArray hits = new JsonArray();
                    for (JsonElement e : items)
                        if (str(e, "label_id").equals(str(c, "id")) && (str(e, "title").contains(name)
                                || str(c, "name").contains(name) || str(p, "name").contains(name))) hits.add(e);
                    if (hits.size() > 0) groups.add(group(c, hits));
                }
                if (groups.size() > 0) out.add(group(p, groups));
            }
            return Reply.cms(out);
        });
        s.on("GET", "v2/data/detail", r -> {
            Store.User u = st.user(r.intParam("userId", 0));
            JsonObject d = new JsonObject();
            d.addProperty("fabulous", u != null && has(st.records(u, "like:databank"), r.param("dataId")));
            return Reply.cms(d);
        });
        s.on("GET", "v2/data/browse", r -> {
            JsonObject it = item(items, r.param("dataId"));
            if (it == null) return Reply.cms(201, "资料不存在", null);
            add(it, "ll_num", 1);
            return Reply.cms(it);
        });
        s.on("GET", "v2/data/download", r -> {
            JsonObject it = item(items, r.param("dataId"));
            if (it == null) return Reply.cms(201, "资料不存在", null);
            add(it, "xzl", 1);
            return Reply.cms(null);
        });
        s.on("GET", "databank/updateLookNum", r -> {
            r.user();
            JsonObject it = item(items, r.param("id"));
            if (it == null) return Reply.cms(201, "资料不存在", null);
            add(it, "ll_num", 1);
            return Reply.cms(null);
        });
        s.on("GET", "databank/findPlacement_client", r -> {
            String label = r.param("label_id");
            JsonArray out = new JsonArray(), labelData = new JsonArray();
            for (JsonElement e : items)
                if (empty(label) || label.equals(str(e, "label_id")) || label.equals(parentOf(labels, str(e, "label_id")))) out.add(e);
            for (JsonElement p : labels)
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("childrens")) {
                    JsonObject l = new JsonObject();
                    l.addProperty("id", str(c, "id"));
                    l.addProperty("name", str(c, "name"));
                    labelData.add(l);
                }
            JsonObject o = Reply.cms(out);
            o.add("labelData", labelData);
            return o;
        });

        // One collect table for materials and cloud-class courses/lives: a material id goes to
        // fav:databank, any other id to fav:classroom; the state is read from both.
        s.on("GET", "v2/isCollection", r -> {
            Store.User u = st.user(r.intParam("userid", 0));
            String id = r.param("dataId");
            JsonObject o = new JsonObject();
            o.addProperty("isCollection", u != null && (has(st.records(u, "fav:databank"), id) || has(st.records(u, "fav:classroom"), id)));
            return o;
        });
        s.on("POST", "v2/saveCollection", r -> {
            Store.User u = st.user(r.intParam("userId", 0));
            String id = r.param("dataId");
            if (u == null) return Reply.cms(401, "登录已失效，请重新登录", null);
            List<JsonObject> fav = st.records(u, item(items, id) != null ? "fav:databank" : "fav:classroom");
            if (!has(fav, id)) fav.add(rec(id));
            return Reply.cms(null);
        });
        s.on("DELETE", "v2/delCollection", r -> {
            Store.User u = st.user(r.intParam("userId", 0));
            String id = r.param("dataId");
            if (u == null) return Reply.cms(401, "登录已失效，请重新登录", null);
            st.records(u, "fav:databank").removeIf(o -> str(o, "id").equals(id));
            st.records(u, "fav:classroom").removeIf(o -> str(o, "id").equals(id));
            return Reply.cms(null);
        });
        s.on("POST", "v2/data/addUserFabulous", r -> like(st, r, items, true));
        s.on("DELETE", "v2/data/delUserFabulous", r -> like(st, r, items, false));

        s.on("GET", "files/*", r -> {
            String name = r.path.substring("files/".length());
            JsonObject it = null;
            for (JsonElement e : items) if (str(e, "zlb_name").equals(name)) it = e.getAsJsonObject();
            if (it == null) return Reply.fail(404, "文件不存在");
            if (name.endsWith(".pdf")) return new Server.Raw("application/pdf", pdf("Material " + str(it, "id") + ": " + name));
            if (name.endsWith(".png")) return new Server.Raw("image/png", png(name.hashCode()));
            return new Server.Raw("text/plain; charset=UTF-8", (str(it, "title") + "\n\n" + str(it, "nrjj") + "\n").getBytes(StandardCharsets.UTF_8));
        });
    }

    private static Object like(Store st, Req r, JsonArray items, boolean on) {
        Store.User u = st.user(r.intParam("userId", 0));
        String id = r.param("dataId");
        JsonObject it = item(items, id);
        if (u == null) return Reply.cms(401, "登录已失效，请重新登录", null);
        if (it == null) return Reply.cms(201, "资料不存在", null);
        List<JsonObject> likes = st.records(u, "like:databank");
        if (has(likes, id) == on) return Reply.cms(201, on ? "已点赞" : "尚未点赞", null);
        if (on) likes.add(rec(id));
        else likes.removeIf(o -> str(o, "id").equals(id));
        add(it, "dz_num", on ? 1 : -1);
        return Reply.cms(null);
    }

    private static String parentOf(JsonArray labels, String childId) {
        for (JsonElement p : labels)
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("childrens"))
                if (str(c, "id").equals(childId)) return str(p, "id");
        return "";
    }

    /** DataBankSearchBean / ListBeanX: {label (without childrens), list}. */
    private static JsonObject group(JsonElement label, JsonArray list) {
        JsonObject l = label.getAsJsonObject().deepCopy(), g = new JsonObject();
        l.remove("childrens");
        g.add("label", l);
        g.add("list", list);
        return g;
    }

    static JsonObject item(JsonArray items, String id) {
        for (JsonElement e : items) if (str(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static boolean has(List<JsonObject> records, String id) {
        return records.stream().anyMatch(o -> str(o, "id").equals(id));
    }

    static JsonObject rec(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static void add(JsonObject o, String key, int d) {
        o.addProperty(key, (o.has(key) ? o.get(key).getAsInt() : 0) + d);
    }

    /** A one-page PDF showing one line of (ASCII) text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 16 Tf 20 60 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 120] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 480x320 one-colour PNG. */
    private static byte[] png(int seed) throws Exception {
        BufferedImage im = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[480 * 320];
        Arrays.fill(px, (seed & 0x7f7f7f) + 0x404040);
        im.setRGB(0, 0, 480, 320, px, 0, 480);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }
}

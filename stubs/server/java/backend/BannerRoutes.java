package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

/** CMS banners (seed/banners.json) with impression/click counts, the analytics sink, placeholder images. */
final class BannerRoutes {
    static void register(Server s) {
        Store st = s.store();
        s.on("GET", "agent/banner/nurse/list", r -> Reply.cms(byType(st, r.param("type"))));
        s.on("GET", "banner/find", r -> Reply.cms(byType(st, r.param("type"))));
        s.on("GET", "agent/banner/nurse/addShow", r -> {
            st.bannerShows.computeIfAbsent(r.intParam("bannerId", 0), k -> new int[2])[r.intParam("type", 1) == 2 ? 1 : 0]++;
            return Reply.cms(null);
        });
        s.on("POST", "api/GetNurseClick", r -> {
            st.analyticsEvents += events(r.param("data_list"), "1".equals(r.param("gzip")));
            return Reply.ok(null);
        });
        s.on("GET", "img/*", r -> new Server.Raw("image/png", png(r.path.hashCode())));
    }

    private static JsonArray byType(Store st, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement b : st.banners) if (b.getAsJsonObject().get("type").getAsString().equals(type)) list.add(b);
        return list;
    }

    /** Number of events in a Sensors SDK post (data_list: base64 of a JSON array, gzipped when gzip=1). */
    private static int events(String dataList, boolean gzip) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(dataList);
            if (gzip) b = new GZIPInputStream(new ByteArrayInputStream(b)).readAllBytes();
            JsonElement e = JsonParser.parseString(new String(b, StandardCharsets.UTF_8));
            return e.isJsonArray() ? e.getAsJsonArray().size() : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /** A 320x160 one-colour PNG, the colour picked by the seed. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage im = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[320 * 160];
        Arrays.fill(px, (seed & 0x7f7f7f) + 0x404040);
        im.setRGB(0, 0, 320, 160, px, 0, 320);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }
}

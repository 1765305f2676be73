package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** The two reply shapes: legacy {status,msg,data} (BaseBean) and CMS {code,message,data} (BaseCBean). */
final class Reply {
    static final Gson GSON = new Gson();

    /** Thrown by Req.user() for an unknown guid; the server answers {status:401}. */
    static final class Unauthorized extends RuntimeException {
    }

    static JsonObject ok(Object data) {
        return legacy(200, "成功", data);
    }

    static JsonObject fail(int status, String msg) {
        return legacy(status, msg, null);
    }

    static JsonObject legacy(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** {code:200,...}: read by BaseCBean (int code) and by BaseBean/BaseBeanString (String code). */
    static JsonObject cms(Object data) {
        return cms(200, "成功", data);
    }

    static JsonObject cms(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }
}

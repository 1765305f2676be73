/*
 * Replacement backend. The app's real backend can't be had, so this is a small working stand-in
 * for it: one HTTP server (com.sun.net.httpserver + Gson) answering the paths the app's Retrofit
 * interfaces call, in the two reply shapes the app reads ({status,msg,data} and
 * {code,message,data}), from an in-memory Store seeded from the seed/*.json resources.
 * Route classes register their endpoints in the constructor below; /work/devtools/server.md
 * describes the API for them.
 * Start: java -cp <classes>:<seed parent>:gson-2.8.6.jar backend.Server [port]  (default 8787;
 * the app's base URL is http://127.0.0.1:8787/). From Java: Server.start(0) picks a free port.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Server {
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON reply (e.g. an image). */
    record Raw(String type, byte[] bytes) {
    }

    private final HttpServer http;
    private Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        reset();
        http.createContext("/", this::serve);
        http.start();
    }

    /** A fresh store seeded anew (tests start each job from the seed). */
    public synchronized void reset() {
        store = new Store(url());
        routes.clear();
        UserRoutes.register(this);
        BannerRoutes.register(this);
        MyRoutes.register(this);
        ExamRoutes.register(this);
        PaperRoutes.register(this);
        MainRoutes.register(this);
        SubjectRoutes.register(this);
        InfoRoutes.register(this);
        GuideRoutes.register(this);
        DataBankRoutes.register(this);
        SettingRoutes.register(this);
        PayRoutes.register(this);
        YunRoutes.register(this);
        VideoRoutes.register(this);
    }

    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("backend listening on " + s.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a route; path without leading slash, a last segment "*" matches any name. */
    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        boolean head = ex.getRequestMethod().equals("HEAD"); // HEAD: the GET route's headers, no body
        String key = (head ? "GET" : ex.getRequestMethod()) + " " + path;
        Route route = routes.get(key);
        if (route == null && key.contains("/")) route = routes.get(key.substring(0, key.lastIndexOf('/')) + "/*");
        int code = 200;
        Object out;
        try {
            if (route == null) {
                code = 404;
                out = Reply.fail(404, "no route " + key);
                System.out.println("NO ROUTE for " + key);
            } else {
                Req req = new Req(ex, path, store);
                synchronized (store) {
                    out = route.handle(req);
                }
            }
        } catch (Reply.Unauthorized e) {
            out = Reply.fail(401, "登录已失效，请重新登录");
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = Reply.fail(500, "server error: " + e);
        }
        byte[] bytes = out instanceof Raw raw ? raw.bytes() : Reply.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof Raw raw ? raw.type() : "application/json; charset=UTF-8");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        String q = ex.getRequestURI().getRawQuery(); // logged before the reply, so the line is out when the app has it
        System.out.println(key + (q == null ? "" : "?" + q) + " -> " + code);
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(bytes);
        }
    }
}

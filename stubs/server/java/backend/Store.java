package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

/**
 * In-memory data of the replacement backend, seeded from seed/*.json at start. Requests run one
 * at a time while holding this object's lock; the public methods are for tests.
 */
public final class Store {
    public static final class User {
        public int userID;
        /** Phone number (visitors: "游客" + userID). */
        public String userName;
        /** MD5 upper-case hex, as the app sends it; null for accounts made by code login. */
        public String password;
        public String nickName;
        /** 男/女 (user/setPersonalInfo); null until set. */
        public String sex;
        public String guid;
        /** Last chosen subject (0 = none) and the version sent with it. */
        public int appID;
        public int appVn;
        final List<Vip> vips = new ArrayList<>();
    }

    /** One VIP subject of a user, serialized as UserVipBean.VipAppBean. */
    static final class Vip {
        int appID;
        String appEName;
        String CName;
        int appVn;
        String appVnName;
        /** "yyyy-MM-ddTHH:mm:ss" */
        String endTime;
    }

    private final String base;
    private final List<User> users = new ArrayList<>();
    private final Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
    final JsonArray banners;
    /** bannerId → {impressions, clicks} */
    final Map<Integer, int[]> bannerShows = new HashMap<>();
    int analyticsEvents;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> activationCodes = new HashMap<>();
    private final Random random = new Random();
    /** Per-user records that several route classes share, by "userID:kind" (kinds: server.md). */
    private final Map<String, List<JsonObject>> records = new HashMap<>();

    Store(String base) {
        this.base = base;
        users.addAll(Arrays.asList(Reply.GSON.fromJson(seed("users.json"), User[].class)));
        for (JsonElement e : seed("subjects.json").getAsJsonArray())
            subjects.put(e.getAsJsonObject().get("appID").getAsInt(), e.getAsJsonObject());
        banners = seed("banners.json").getAsJsonArray();
    }

    /** Parses the resource seed/NAME; "http://127.0.0.1:8787/" in it becomes this server's URL. */
    JsonElement seed(String name) {
        try (InputStream in = Objects.requireNonNull(Store.class.getClassLoader().getResourceAsStream("seed/" + name), "seed/" + name)) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("http://127.0.0.1:8787/", base));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Subject {appID, appEName, appCName} of seed/subjects.json, or null. */
    JsonObject subject(int appID) {
        return subjects.get(appID);
    }

    public synchronized User user(String phone) {
        return users.stream().filter(u -> u.userName.equals(phone)).findFirst().orElse(null);
    }

    public synchronized User user(int userID) {
        return users.stream().filter(u -> u.userID == userID).findFirst().orElse(null);
    }

    User byGuid(String guid) {
        return guid == null ? null : users.stream().filter(u -> guid.equals(u.guid)).findFirst().orElse(null);
    }

    /** A new account: a phone registered by code login, or a visitor when phone is null. */
    User addUser(String phone) {
        User u = new User();
        u.userID = users.stream().mapToInt(x -> x.userID).max().orElse(10000) + 1;
        u.userName = u.nickName = phone != null ? phone : "游客" + u.userID;
        users.add(u);
        return u;
    }

    /** Starts a session: a new guid replaces the user's old one. */
    void newGuid(User u) {
        u.guid = UUID.randomUUID().toString();
    }

    /** Makes a 6-digit code for the phone and "sends" it (console). */
    void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[sms] code for " + phone + ": " + code);
    }

    /** True (and the code is used up) when code is the last one sent to the phone. */
    boolean takeCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** VIP on the subject: a record for appID whose endTime is still ahead. */
    boolean isVip(User u, int appID) {
        return u.vips.stream().anyMatch(v -> v.appID == appID && LocalDateTime.parse(v.endTime).isAfter(LocalDateTime.now()));
    }

    /** Test only: gives the user VIP on the subject until endTime ("yyyy-MM-ddTHH:mm:ss"; a past time = expired). */
    public synchronized void grantVip(int userID, int appID, String endTime) {
        JsonObject s = subjects.get(appID);
        Vip v = new Vip();
        v.appID = appID;
        v.appEName = s.get("appEName").getAsString();
        v.CName = s.get("appCName").getAsString();
        v.appVn = 1;
        v.appVnName = "VIP版";
        v.endTime = endTime;
        User u = user(userID);
        u.vips.removeIf(x -> x.appID == appID);
        u.vips.add(v);
    }

    /** Test only: a new one-time activation code for the subject. */
    public synchronized String createActivationCode(String appEName) {
        String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        activationCodes.put(code, appEName);
        return code;
    }

    /** Uses up a code made by createActivationCode for this subject; false for any other code. */
    boolean takeActivationCode(String code, String appEName) {
        return appEName != null && appEName.equals(activationCodes.get(code)) && activationCodes.remove(code) != null;
    }

    /** Uses up the activation code (takeActivationCode), then gives a year of VIP on its subject, as a paid activation does. */
    boolean activate(User u, String code, String appEName) {
        if (!takeActivationCode(code, appEName)) return false;
        for (JsonObject s : subjects.values())
            if (appEName.equals(s.get("appEName").getAsString())) grantVip(u.userID, s.get("appID").getAsInt(), LocalDate.now().plusYears(1) + "T23:59:59");
        return true;
    }

    List<User> users() {
        return users;
    }

    /** The user's records of one kind (a live, mutable list). */
    public synchronized List<JsonObject> records(User u, String kind) {
        return records.computeIfAbsent(u.userID + ":" + kind, k -> new ArrayList<>());
    }

    /** {impressions, clicks} reported for the banner. */
    public synchronized int[] bannerShows(int bannerId) {
        return bannerShows.getOrDefault(bannerId, new int[2]).clone();
    }

    public synchronized int analyticsEvents() {
        return analyticsEvents;
    }
}

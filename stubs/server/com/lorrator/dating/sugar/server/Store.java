// Stands in for the app's real backend state and rules (that server can't be had); test code only.
package com.lorrator.dating.sugar.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class Store {
    public static final String AK = "sugar-ak";
    public static final String BUCKET = "sugar";
    static final long DAY = 86400000L;
    private static final Gson GSON = new Gson();
    private static final Set<String> UPDATABLE = new HashSet<>(Arrays.asList("gender", "isSugar", "age",
            "country", "countryId", "province", "provinceId", "city", "cityId", "imgStatus", "isHidden"));

    /** A refused request: answered as {code, msg}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class User {
        public int userId, gender, isSugar, age, memberLevel, gmFlag, isHidden, imgStatus;
        public String email = "", nickName = "", password = "", imgUrl = "";
        public String country = "", countryId = "", province = "", provinceId = "", city = "", cityId = "";
        public long memberUntil, createTime, loginTime;
        public List<String> photos = new ArrayList<>();
        /** tempStrN / spareStrN (String) and spareNumN (Integer) profile slots. */
        public Map<String, Object> extra = new LinkedHashMap<>();
    }

    /** A visit (count = visits, time = the last one) or a like, from one user to another. */
    public static class Relation {
        public int fromId, toId, count;
        public long time;
        public boolean seen;
    }

    public static class Question {
        public int id, fromId, toId;
        public String content, answer, result = "";
        public long createTime;
        /** Names of the lists this question has been shown in (isNew is 0 there afterwards). */
        public Set<String> seenIn = new HashSet<>();
    }

    public static class Dynamic {
        public int id, userId, rank;
        public String text, images;
        public long createTime;
    }

    private final JsonObject appClient, clientInfo, pages;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Relation> visits = new ArrayList<>(), likes = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();
    private final List<Dynamic> dynamics = new ArrayList<>();
    /** feedback, orders, imUsers, imMessages, mails: what was posted (+ callerId, createTime). */
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String secret = randomId();
    private String baseUrl = "http://localhost:8090/";
    private int nextUserId = 1, nextQuestionId = 1;

    public Store(JsonObject seed) {
        appClient = seed.getAsJsonObject("appClient");
        clientInfo = seed.getAsJsonObject("clientInfo");
        pages = seed.getAsJsonObject("pages");
        long now = now();
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            u.userId = nextUserId++;
            u.createTime = now - num(e.getAsJsonObject(), "createdDaysAgo", 0) * DAY;
            u.loginTime = now - num(e.getAsJsonObject(), "loginHoursAgo", 0) * 3600000L;
            users.put(u.userId, u);
        }
        int n = seed.getAsJsonArray("dynamics").size();
        for (JsonElement e : seed.getAsJsonArray("dynamics")) {
            Dynamic d = GSON.fromJson(e, Dynamic.class);
            d.id = dynamics.size() + 1;
            d.createTime = now - (n + 1 - d.id) * 3600000L;
            dynamics.add(d);
        }
    }

    // ---- helpers

    static long now() {
        return System.currentTimeMillis();
    }

    static String str(JsonObject b, String key) {
        JsonElement e = b == null ? null : b.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject b, String key, int def) {
        return toInt(str(b, key), def);
    }

    static int toInt(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> m(Object... kv) {
        Map<String, V> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], (V) kv[i + 1]);
        }
        return r;
    }

    /** An uploaded file's URL (…/file/key) or key, as the key. */
    static String key(String url) {
        int i = url.lastIndexOf("/file/");
        return i < 0 ? url : url.substring(i + 6);
    }

    static <T> List<T> page(List<T> all, JsonObject b, int defSize) {
        int size = num(b, "pageSize", defSize);
        return page(all, num(b, "pageNum", 1), size > 0 ? size : defSize);
    }

    static <T> List<T> page(List<T> all, int pageNum, int size) {
        int from = (Math.max(1, pageNum) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size)));
    }

    String randomId() {
        return new BigInteger(128, random).toString(36);
    }

    private static String sha1(String text) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getUrlEncoder().encodeToString(sha);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User need(int userId) {
        User u = users.get(userId);
        if (u == null) {
            throw new Fail(1, "User does not exist");
        }
        return u;
    }

    /** The member level, 0 once a timed membership has run out. */
    int level(User u) {
        return u.memberUntil > 0 && now() > u.memberUntil ? 0 : u.memberLevel;
    }

    private static String ord(int i) {
        return i + (i == 1 ? "st" : i == 2 ? "nd" : i == 3 ? "rd" : "th");
    }

    private Map<String, Object> profile(User u) {
        Map<String, Object> r = m("userId", u.userId, "nickName", u.nickName, "memberLevel", level(u),
                "isSugar", u.isSugar, "gender", u.gender, "age", String.valueOf(u.age), "country", u.country,
                "countryId", u.countryId, "province", u.province, "provinceId", u.provinceId, "city", u.city,
                "cityId", u.cityId, "imgUrl", u.imgUrl, "imgStatus", u.imgStatus, "isHidden", u.isHidden,
                "tempStr1st", "", "tempStr5th", "", "tempStr6th", "");
        for (int i = 1; i <= 20; i++) {
            r.put("spareStr" + ord(i), "");
        }
        r.putAll(u.extra);
        r.put("times", u.loginTime == 0 ? 0 : now() - u.loginTime);
        return r;
    }

    private Map<String, Object> brief(User u) {
        return m("userId", u.userId, "nickName", u.nickName, "imgUrl", u.imgUrl, "gender", u.gender,
                "isSugar", u.isSugar, "city", u.city, "age", String.valueOf(u.age));
    }

    private Map<String, String> record(JsonObject b, int callerId) {
        Map<String, String> r = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            r.put(e.getKey(), str(b, e.getKey()));
        }
        r.put("callerId", String.valueOf(callerId));
        r.put("createTime", String.valueOf(now()));
        return r;
    }

    // ---- state for tests

    public synchronized User findUserByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    public synchronized User user(int userId) {
        return users.get(userId);
    }

    public synchronized User createUser(String email, String nickName, String password, int gender, int isSugar,
            int age) {
        User u = new User();
        u.userId = nextUserId++;
        u.email = email.trim();
        u.nickName = nickName;
        u.password = password;
        u.gender = gender;
        u.isSugar = isSugar;
        u.age = age;
        u.createTime = now();
        users.put(u.userId, u);
        return u;
    }

    /** Sets a User field by name (converted to its type); other names go to the extra slots. */
    public synchronized void setField(int userId, String name, Object value) {
        User u = need(userId);
        String s = String.valueOf(value);
        try {
            java.lang.reflect.Field f = User.class.getField(name);
            f.set(u, f.getType() == int.class ? (Object) toInt(s, 0) : f.getType() == long.class
                    ? (Object) (long) Double.parseDouble(s) : f.getType() == String.class ? s : value);
        } catch (NoSuchFieldException e) {
            u.extra.put(name, name.startsWith("spareNum") ? (Object) toInt(s, 0) : value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String issueToken(int userId) {
        need(userId);
        String token = randomId();
        tokens.put(token, userId);
        return token;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized List<Relation> visits() {
        return new ArrayList<>(visits);
    }

    public synchronized List<Relation> likes() {
        return new ArrayList<>(likes);
    }

    public synchronized List<Question> questions() {
        return new ArrayList<>(questions);
    }

    public synchronized List<Dynamic> dynamics() {
        return new ArrayList<>(dynamics);
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(records("feedback"));
    }

    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(records("orders"));
    }

    public synchronized List<Map<String, String>> imUsers() {
        return new ArrayList<>(records("imUsers"));
    }

    public synchronized List<Map<String, String>> imMessages() {
        return new ArrayList<>(records("imMessages"));
    }

    /** Outbox: {to, subject, text, password}. */
    public synchronized List<Map<String, String>> mails() {
        return new ArrayList<>(records("mails"));
    }

    private List<Map<String, String>> records(String kind) {
        if (!records.containsKey(kind)) {
            records.put(kind, new ArrayList<Map<String, String>>());
        }
        return records.get(kind);
    }

    public synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(files);
    }

    // ---- account

    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    synchronized Map<String, Object> login(JsonObject b) {
        User u = null;
        if ("name".equals(str(b, "type"))) {
            for (User x : users.values()) {
                if (x.nickName.equals(str(b, "userName"))) {
                    u = x;
                    break;
                }
            }
        } else {
            u = findUserByEmail(str(b, "email"));
        }
        if (u == null) {
            throw new Fail(1, "User does not exist");
        }
        if (!u.password.equals(str(b, "password"))) {
            throw new Fail(1, "Incorrect password");
        }
        u.loginTime = now();
        return m("tokenDto", m("token", issueToken(u.userId)),
                "userInfo", m("userId", u.userId, "memberLevel", level(u), "country", u.country,
                        "countryId", u.countryId, "province", u.province, "provinceId", u.provinceId,
                        "city", u.city, "cityId", u.cityId, "gender", u.gender, "isSugar", u.isSugar,
                        "nickName", u.nickName, "imgUrl", u.imgUrl, "isHidden", u.isHidden),
                "appClient", appClient,
                "account", m("gmFlag", u.gmFlag, "createTime", u.createTime, "loginTime", u.loginTime));
    }

    synchronized JsonObject clientInfo() {
        JsonObject r = clientInfo.deepCopy();
        r.addProperty("spare11th", baseUrl + "page/" + str(clientInfo, "spare11th"));
        r.addProperty("spare12th", baseUrl + "page/" + str(clientInfo, "spare12th"));
        return r;
    }

    synchronized String page(String name) {
        return pages.has(name) ? str(pages, name) : null;
    }

    synchronized Map<String, Object> register(JsonObject b) {
        String email = str(b, "email").trim();
        if (email.isEmpty() || str(b, "password").isEmpty()) {
            throw new Fail(1, "Email and password are required");
        }
        if (findUserByEmail(email) != null) {
            throw new Fail(1, "This email has been registered");
        }
        User u = createUser(email, str(b, "nickName"), str(b, "password"), 0, 0, 0);
        u.loginTime = u.createTime;
        return m("date", u.createTime, "userId", u.userId, "tokenDto", m("token", issueToken(u.userId)));
    }

    synchronized Object update(int uid, JsonObject b) {
        User u = need(uid);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String k = e.getKey();
            if (UPDATABLE.contains(k) || k.startsWith("tempStr") || k.startsWith("spareStr")
                    || k.startsWith("spareNum")) {
                setField(uid, k, str(b, k));
            }
        }
        if (b.has("tempStr7th")) {
            u.imgUrl = key(str(b, "tempStr7th"));
        }
        if (b.has("tempStr2nd")) {
            u.extra.put("tempStr1st", str(b, "tempStr2nd"));
        }
        if (b.has("memberLevel")) {
            u.memberLevel = num(b, "memberLevel", 0);
            int days = num(b, "tempStr8th", 0);
            u.memberUntil = u.memberLevel != 0 && days > 0 ? now() + days * DAY : 0;
        }
        return null;
    }

    synchronized Object photoUpdate(int uid, JsonObject b) {
        User u = need(uid);
        int i = num(b, "imgCode", -1);
        if (i < 0 || str(b, "imgUrl").isEmpty()) {
            throw new Fail(1, "imgCode and imgUrl are required");
        }
        if (i < u.photos.size()) {
            u.photos.set(i, key(str(b, "imgUrl")));
        } else {
            u.photos.add(key(str(b, "imgUrl")));
        }
        return null;
    }

    synchronized Object changePassword(int uid, JsonObject b) {
        User u = need(uid);
        if (!u.password.equals(str(b, "password"))) {
            throw new Fail(1, "The old password is incorrect");
        }
        u.password = str(b, "newPassword");
        return null;
    }

    synchronized Object forgetPassword(JsonObject b) {
        User u = findUserByEmail(str(b, "email"));
        if (u == null) {
            throw new Fail(1, "User does not exist");
        }
        u.password = randomId().substring(0, 8);
        records("mails").add(Store.<String>m("to", u.email, "subject", "Your new password", "password", u.password,
                "text", "Hello " + u.nickName + ", your new password is " + u.password));
        return null;
    }

    synchronized Map<String, Object> userInfo(JsonObject b) {
        return profile(need(num(b, "userId", 0)));
    }

    // ---- IM, orders, feedback

    /** b.items: the JSON array that was posted. */
    synchronized Object imRegister(JsonObject b) {
        if (!b.has("items")) {
            throw new Fail(1, "A JSON array of users is expected");
        }
        for (JsonElement e : b.getAsJsonArray("items")) {
            records("imUsers").add(record(e.getAsJsonObject(), 0));
        }
        return null;
    }

    /** kind: orders, feedback or imMessages. */
    synchronized Object add(String kind, int uid, JsonObject b) {
        records(kind).add(record(b, uid));
        return null;
    }

    // ---- users, visits, likes

    synchronized List<Map<String, Object>> userList(int uid, JsonObject b) {
        String gender = str(b, "gender"), isSugar = str(b, "isSugar"), city = str(b, "cityId");
        int min = num(b, "minAge", Integer.MIN_VALUE), max = num(b, "maxAge", Integer.MAX_VALUE);
        List<User> sel = new ArrayList<>();
        for (User u : users.values()) {
            if (u.userId == uid || u.isHidden != 0
                    || (!gender.isEmpty() && !"0".equals(gender) && toInt(gender, -1) != u.gender)
                    || (!isSugar.isEmpty() && toInt(isSugar, -1) != u.isSugar)
                    || u.age < min || u.age > max
                    || (!city.isEmpty() && !"0".equals(city) && !city.equals(u.cityId)
                        && !city.equals(u.provinceId) && !city.equals(u.countryId))) {
                continue;
            }
            sel.add(u);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : page(sel, b, 20)) {
            Object s19 = u.extra.get("spareStr19th");
            out.add(m("userId", u.userId, "imgUrl", u.imgUrl, "nickName", u.nickName, "memberLevel", level(u),
                    "age", String.valueOf(u.age), "city", u.city, "isSugar", u.isSugar, "spareStr19th", s19 == null ? "" : s19));
        }
        return out;
    }

    private static Relation find(List<Relation> list, int from, int to) {
        for (Relation r : list) {
            if (r.fromId == from && r.toId == to) {
                return r;
            }
        }
        return null;
    }

    /** Adds (or moves to the end, newest last) the relation from -> to. */
    private static Relation touch(List<Relation> list, int from, int to) {
        Relation r = find(list, from, to);
        if (r == null) {
            r = new Relation();
            r.fromId = from;
            r.toId = to;
        }
        list.remove(r);
        list.add(r);
        r.count++;
        r.time = now();
        r.seen = false;
        return r;
    }

    synchronized Map<String, Object> visit(int uid, int targetId) {
        User t = need(targetId);
        if (uid != targetId) {
            touch(visits, uid, targetId);
        }
        List<Map<String, Object>> photos = new ArrayList<>();
        for (String p : t.photos) {
            photos.add(m("imgUrl", p));
        }
        return m("userInfo", profile(t), "photos", photos, "upvoteState", find(likes, uid, targetId) != null ? 1 : 0);
    }

    synchronized Object upvote(int uid, JsonObject b) {
        int to = need(num(b, "handleId", 0)).userId;
        if ("1".equals(str(b, "state"))) {
            likes.remove(find(likes, uid, to));
        } else if (find(likes, uid, to) == null) {
            touch(likes, uid, to);
        }
        return null;
    }

    synchronized int likeMeCount(int uid) {
        int n = 0;
        for (Relation l : likes) {
            n += l.toId == uid ? 1 : 0;
        }
        return n;
    }

    /** VisitorBeans of the users who like (or visited) uid, newest first. */
    synchronized List<Map<String, Object>> whoLikesOrVisited(List<Relation> list, int uid, JsonObject b) {
        List<Relation> sel = new ArrayList<>();
        for (Relation r : list) {
            if (r.toId == uid && users.containsKey(r.fromId)) {
                sel.add(0, r);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Relation r : page(sel, b, 10)) {
            Relation v = find(visits, r.fromId, uid);
            User u = users.get(r.fromId);
            out.add(m("userId", u.userId, "imgUrl", u.imgUrl, "nickName", u.nickName, "isSugar", u.isSugar,
                    "gender", u.gender, "city", u.city, "age", String.valueOf(u.age), "totalNum", v == null ? 0 : v.count,
                    "isNew", r.seen ? 0 : 1, "memberLevel", String.valueOf(level(u)),
                    "loginTime", String.valueOf(u.loginTime), "sortTime", r.time));
            r.seen = true;
        }
        return out;
    }

    synchronized List<Map<String, Object>> likeMeList(int uid, JsonObject b) {
        return whoLikesOrVisited(likes, uid, b);
    }

    synchronized List<Map<String, Object>> visitorList(int uid, JsonObject b) {
        return whoLikesOrVisited(visits, uid, b);
    }

    // ---- questions

    synchronized Object ask(int uid, JsonObject b) {
        User to = need(num(b, "targetUserId", 0));
        if (str(b, "content").trim().isEmpty()) {
            throw new Fail(1, "The question is empty");
        }
        Question q = new Question();
        q.id = nextQuestionId++;
        q.fromId = uid;
        q.toId = to.userId;
        q.content = str(b, "content");
        q.answer = str(b, "answer");
        q.createTime = now();
        questions.add(q);
        return null;
    }

    synchronized Object answer(int uid, JsonObject b) {
        Question q = null;
        for (Question x : questions) {
            q = x.id == num(b, "id", 0) ? x : q;
        }
        if (q == null || q.toId != uid) {
            throw new Fail(1, "This question was not asked to you");
        }
        if (str(b, "result").isEmpty()) {
            throw new Fail(1, "The answer is empty");
        }
        q.result = str(b, "result");
        return null;
    }

    /** list: toMe, mine, answerToMe or answerToOther. */
    synchronized List<Map<String, Object>> questionList(int uid, String list, JsonObject b) {
        boolean asker = "mine".equals(list) || "answerToMe".equals(list);
        List<Question> sel = new ArrayList<>();
        for (Question q : questions) {
            boolean answered = !q.result.isEmpty();
            if (asker ? q.fromId == uid && (answered || "mine".equals(list))
                    : q.toId == uid && answered == "answerToOther".equals(list)) {
                sel.add(0, q);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Question q : page(sel, b, 10)) {
            User other = users.get(asker ? q.toId : q.fromId);
            out.add(m("id", q.id, "content", q.content, "answer", q.answer, "result", q.result,
                    "isNew", q.seenIn.add(list) ? 1 : 0, "createTime", q.createTime,
                    "userInfo", other == null ? null : brief(other)));
        }
        return out;
    }

    // ---- dynamics

    synchronized Map<String, Object> dynamicList(int pageNum, JsonObject b) {
        int owner = num(b, "targetUserId", 0);
        List<Dynamic> sel = new ArrayList<>();
        for (Dynamic d : dynamics) {
            if (d.userId == owner) {
                sel.add(0, d);
            }
        }
        List<Map<String, Object>> res = new ArrayList<>();
        for (Dynamic d : page(sel, pageNum, 10)) {
            res.add(m("id", d.id, "text", d.text, "images", d.images, "createTime", d.createTime));
        }
        return m("newMsgCount", 0, "resList", res);
    }

    private List<Dynamic> byRank(List<Dynamic> list) {
        List<Dynamic> r = new ArrayList<>(list);
        Collections.sort(r, new Comparator<Dynamic>() {
            @Override
            public int compare(Dynamic a, Dynamic c) {
                return a.rank != c.rank ? Integer.compare(a.rank, c.rank) : Integer.compare(a.id, c.id);
            }
        });
        return r;
    }

    /** Luxury Show rows; their callers read images as one address, the post's first picture. */
    private List<Map<String, Object>> luxury(List<Dynamic> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Dynamic d : list) {
            User u = users.get(d.userId);
            out.add(m("id", d.id, "dynamicId", String.valueOf(d.id), "text", d.text, "images", d.images.split(",")[0],
                    "recommendSocre", String.valueOf(d.rank), "userId", d.userId, "createTime", d.createTime,
                    "userInfo", u == null ? null : m("userId", u.userId, "imgUrl", u.imgUrl,
                            "nickName", u.nickName, "gender", u.gender, "age", u.age)));
        }
        return out;
    }

    /** Today's batch: pageSize dynamics from a start that moves with the epoch day, by rank. */
    synchronized List<Map<String, Object>> listByDay(JsonObject b) {
        int n = dynamics.size(), size = Math.min(n, Math.max(1, num(b, "pageSize", 5)));
        int start = n == 0 ? 0 : (int) ((now() / DAY * size) % n);
        List<Dynamic> sel = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            sel.add(dynamics.get((start + i) % n));
        }
        return luxury(byRank(sel));
    }

    synchronized List<Map<String, Object>> luxuryList(JsonObject b) {
        return luxury(page(byRank(dynamics), b, 20));
    }

    synchronized Object updateRank(int uid, JsonObject b) {
        if (need(uid).gmFlag != 1) {
            throw new Fail(403, "Forbidden");
        }
        int rank = num(b, "rank", 0);
        for (Dynamic d : dynamics) {
            if (d.id == num(b, "dynamicId", 0)) {
                if (rank < 1) {
                    throw new Fail(1, "The rank must be a positive number");
                }
                d.rank = rank;
                return null;
            }
        }
        throw new Fail(1, "Dynamic does not exist");
    }

    // ---- uploads (Qiniu form upload stand-in)

    /** "ak:sign:policy", the policy being base64url({"scope":..,"deadline":..}). */
    synchronized String upToken() {
        String policy = "{\"scope\":\"" + BUCKET + "\",\"deadline\":" + (now() / 1000 + 3600) + "}";
        policy = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        // This token is a plain SHA-1 of the random per-instance secret followed by the encoded
        // policy, under the fixed AK. Qiniu instead signs the encoded policy with HMAC-SHA1, keyed
        // by the account's secret key. So a token made here passes only checkUpToken on this same
        // Store.
        return AK + ":" + sha1(secret + policy) + ":" + policy;
    }

    synchronized boolean checkUpToken(String token) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !AK.equals(p[0]) || !sha1(secret + p[2]).equals(p[1])) {
            return false;
        }
        try {
            JsonObject o = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(p[2]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String scope = str(o, "scope");
            return (scope.equals(BUCKET) || scope.startsWith(BUCKET + ":"))
                    && o.get("deadline").getAsLong() >= now() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Stores the bytes under key (or under their hash, a base64url SHA-1); answers the hash. */
    synchronized String putFile(String key, byte[] data) {
        // The answered hash is the bare base64url SHA-1 of the bytes. Qiniu's etag differs: for
        // small files it puts a prefix byte before the SHA-1 digest, so the two values never
        // match.
        String hash = sha1(new String(data, StandardCharsets.ISO_8859_1));
        files.put(key == null || key.isEmpty() ? hash : key, data);
        return hash;
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }
}

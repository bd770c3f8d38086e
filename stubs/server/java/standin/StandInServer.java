package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in backend written for this project: a small working replacement of the app's server,
 * on the JDK's com.sun.net.httpserver. It answers every path whatever the host (the app reaches it
 * through the JVM's http.proxyHost/http.proxyPort, so requests arrive in proxy form), with the
 * envelope {status, msg, data}. The catalogue is seeded from the data files (system property
 * standin.data, default stubs/server/data); users, coins, comments and feedback live in memory.
 */
public class StandInServer {
    /** Host used in the URLs this server hands out (the app's own JSON host). */
    private static final String H = "http://203.0.113.10:8080";
    private static final String[] RANKS = {"人气榜", "黑马榜", "完结榜", "推荐榜"};
    /** Daily cap of the coins paid for reading. */
    private static final int READ_CAP = 600;
    /** Lottery prizes: id, name, coins. */
    private static final String[][] PRIZES = {{"1", "10金币", "10"}, {"2", "50金币", "50"},
            {"3", "100金币", "100"}, {"4", "500金币", "500"}, {"5", "谢谢参与", "0"}};

    private final HttpServer server;
    private final File dir;
    private final Random random = new Random();

    private final Map<String, Book> books = new LinkedHashMap<>();
    private final List<String[]> categories = new ArrayList<>();
    private final Map<String, List<String[]>> home = new HashMap<>();
    private final List<String> hot = new ArrayList<>();
    private final List<String[]> notices = new ArrayList<>();
    private final List<String> broadcast = new ArrayList<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastCommentId;
    /** Whether the call being answered names a user whose token is no longer valid. */
    private boolean expired;

    private static class Book {
        String id, top, sub, state, title, author, score, updated, keywords, intro;
        int gender, hot, rec, cover, words;
        final List<String[]> chapters = new ArrayList<>();

        boolean classic() {
            return gender == 2;
        }
    }

    private static class User {
        int uid, gender, vipType, coins, coinToday, readToday, readMinutes, invitedBy;
        long cash;
        String token, username, phone = "", nickname, avatar = H + "/static/avatar.png",
                wechatName = "", openid = "", vipEnd = "", redCode, day = "";
        final Set<String> signs = new HashSet<>();
        final Set<String> once = new HashSet<>();
        final List<String[]> records = new ArrayList<>();
        final List<Integer> friends = new ArrayList<>();
        final List<String[]> messages = new ArrayList<>();
        final List<String[]> feedback = new ArrayList<>();
    }

    private static class Comment {
        int id, userId, isComment;
        String bookId, sectionId, text, time, beReplyNickname = "";
        final Set<Integer> zan = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    private StandInServer(int port) throws IOException {
        dir = new File(System.getProperty("standin.data", "stubs/server/data"));
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port); returns once it listens. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The port the server listens on. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Stops the server and its threads. */
    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Runs the server on the port args[0] (default 8099), prints the port, and runs until killed. */
    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println(s.getPort());
    }

    // ---------------------------------------------------------------- seed data

    private void load() throws IOException {
        for (String line : Files.readAllLines(new File(dir, "catalogue.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "C": categories.add(f); break;
                case "B":
                    Book b = new Book();
                    b.id = f[1]; b.gender = Integer.parseInt(f[2]); b.top = f[3]; b.sub = f[4]; b.state = f[5];
                    b.title = f[6]; b.author = f[7]; b.score = f[8]; b.hot = Integer.parseInt(f[9]);
                    b.rec = Integer.parseInt(f[10]); b.updated = "today".equals(f[11]) ? day(0) + " 08:00" : f[11];
                    b.keywords = f[12]; b.intro = f[13]; b.cover = books.size() % 6 + 1;
                    books.put(b.id, b);
                    break;
                case "H": case "S": home.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f); break;
                case "K": hot.addAll(Arrays.asList(f[1].split(","))); break;
                case "N": notices.add(f); break;
                case "P": broadcast.add(f[1]); break;
                case "U":
                    User u = newUser(f[1], f[2]);
                    u.nickname = f[3];
                    break;
                case "M":
                    Comment c = comment(f[1], f[2], Integer.parseInt(f[3]), b64(f[4]));
                    for (int i = 5; i + 1 < f.length; i += 2) {
                        c.replies.add(comment(f[1], f[2], Integer.parseInt(f[i]), b64(f[i + 1])));
                    }
                    comments.add(c);
                    break;
                default:
            }
        }
        Book cur = null;
        StringBuilder text = null;
        for (String line : Files.readAllLines(new File(dir, "chapters.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("#")) continue;
            if (line.startsWith("@")) {
                String[] f = line.substring(1).split("\\|");
                cur = books.get(f[0]);
                text = new StringBuilder();
                cur.chapters.add(new String[]{f[1], f[2], null});
            } else if (cur != null && !line.trim().isEmpty()) {
                text.append("\u3000\u3000").append(line.trim()).append('\n');
                cur.chapters.get(cur.chapters.size() - 1)[2] = text.toString();
                cur.words += line.trim().length();
            }
        }
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private Comment comment(String bookId, String sectionId, int uid, String text) {
        Comment c = new Comment();
        c.id = ++lastCommentId;
        c.bookId = bookId; c.sectionId = sectionId; c.userId = uid; c.text = text; c.time = now();
        return c;
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.endsWith(".do")) {
                Object r;
                synchronized (this) {
                    String wid = ex.getRequestHeaders().getFirst("wid");
                    User u = userOf(wid, ex.getRequestHeaders().getFirst("token"));
                    expired = u == null && num(String.valueOf(wid), 0) > 0;
                    r = api(path.substring(path.lastIndexOf('/') + 1), p, files, u);
                }
                send(ex, 200, "application/json;charset=utf-8", Json.write(r).getBytes(StandardCharsets.UTF_8));
            } else {
                file(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8",
                    Json.write(err(2, "参数错误：" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head);
            String v = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            int n = h.indexOf("name=\"");
            if (n < 0) continue;
            String name = h.substring(n + 6, h.indexOf('"', n + 6));
            if (h.contains("filename=")) files.put(name, v.getBytes(StandardCharsets.ISO_8859_1));
            else p.put(name, new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    /** Chapter texts, uploads and the files under the data dir. */
    private void file(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        if (seg.length == 4 && (seg[1].equals("novel") || seg[1].equals("book")) && seg[3].endsWith(".txt")) {
            String t = text(seg[2], seg[3].substring(0, seg[3].length() - 4));
            if (t != null) {
                send(ex, 200, "text/plain;charset=utf-8", t.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        byte[] up;
        synchronized (this) {
            up = uploads.get(path);
        }
        if (up != null) {
            send(ex, 200, "image/png", up);
            return;
        }
        File f = new File(dir, path);
        if (!path.contains("..") && f.isFile()) {
            String n = f.getName();
            String type = n.endsWith(".html") ? "text/html;charset=utf-8" : n.endsWith(".js")
                    ? "application/javascript;charset=utf-8" : n.endsWith(".png") ? "image/png" : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(f.toPath()));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String text(String bookId, String sectionId) {
        Book b = books.get(bookId);
        if (b == null) return null;
        for (String[] c : b.chapters) if (c[0].equals(sectionId)) return c[2];
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return m("status", 0, "msg", "成功", "data", data);
    }

    /** An error carries no data, so both the JsonCallback and the Rx path report it as such. */
    private static Map<String, Object> err(int status, String msg) {
        return m("status", status, "msg", msg);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p, String key, int size) {
        int from = (Math.max(1, num(p.getOrDefault(key, "1"), 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<Book> books(Predicate<Book> f, Comparator<Book> order) {
        return books.values().stream().filter(f).sorted(order).collect(Collectors.toList());
    }

    private static Comparator<Book> byHot() {
        return Comparator.comparingInt((Book b) -> -b.hot);
    }

    private static int genderOf(String s) {
        return "男生".equals(s) ? 1 : "女生".equals(s) ? 0 : "图书".equals(s) ? 2 : num(s, 1);
    }

    private static String cover(Book b) {
        return H + "/static/cover" + b.cover + ".png";
    }

    private static String link(Book b, String sectionId) {
        return "http://203.0.113.30/" + (b.classic() ? "book/" : "novel/") + b.id + "/" + sectionId + ".txt";
    }

    /** A book in every key family the list beans use (Gson ignores the keys a bean lacks). */
    private static Map<String, Object> item(Book b) {
        String words = String.valueOf(b.words);
        return m("bookId", b.id, "title", b.title, "author", b.author, "description", b.intro,
                "imageLink", cover(b), "score", b.score, "wordNumber", words, "subCategory", b.sub,
                "topCategory", b.top, "typeName", b.top,
                "book_id", b.id, "novel_name", b.title, "author_name", b.author, "novel_intro", b.intro,
                "novel_img", cover(b), "novel_total_num", words, "novel_sub_category", b.sub,
                "novel_top_category", b.top, "novel_state", b.state, "novel_flag", b.classic() ? 1 : 0);
    }

    private static List<Map<String, Object>> items(Collection<Book> list) {
        return list.stream().map(StandInServer::item).collect(Collectors.toList());
    }

    private static Map<String, Object> ad(int slot, String title, String url) {
        return m("id", slot, "ad_title", title, "ad_description", "本站替身广告位 " + slot,
                "ad_picture", H + "/static/ad.png", "ad_url", url, "ad_img", H + "/static/ad.png");
    }

    private List<Book> ranking(int gender, String type) {
        Predicate<Book> g = b -> b.gender == gender;
        switch (type) {
            case "黑马榜":
                return books(g.and(b -> "连载".equals(b.state)), Comparator.comparingDouble(b -> -Double.parseDouble(b.score)));
            case "完结榜":
                return books(g.and(b -> "完结".equals(b.state)), Comparator.comparingDouble(b -> -Double.parseDouble(b.score)));
            case "推荐榜":
                return books(g, Comparator.comparingInt(b -> -b.rec));
            default:
                return books(g, byHot());
        }
    }

    // ---------------------------------------------------------------- users

    private User newUser(String phone, String openid) {
        User u = new User();
        u.uid = 10000 + users.size() + 1;
        u.phone = phone;
        u.openid = openid;
        u.username = phone.isEmpty() ? openid : phone;
        u.nickname = "书友" + u.uid;
        u.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(u.uid);
        u.redCode = "R" + (u.uid * 37 % 100000 + 100000);
        u.messages.add(new String[]{"欢迎来到书城，每日签到可以领取金币。", now()});
        users.put(u.uid, u);
        return u;
    }

    private User userOf(String wid, String token) {
        User u = users.get(num(String.valueOf(wid), 0));
        return u != null && u.token != null && u.token.equals(token) ? u : null;
    }

    /** A user by user name, for the H5 sign-in page, which has no headers of the app. */
    private User byName(String name) {
        for (User x : users.values()) if (x.username.equals(name)) return x;
        return null;
    }

    private Map<String, Object> loginBean(User u) {
        today(u);
        return m("uid", u.uid, "token", u.token, "username", u.username, "phone", u.phone,
                "nickname", u.nickname, "avatar", u.avatar, "wechatName", u.wechatName, "gender", u.gender,
                "vipType", vipActive(u) ? u.vipType : 0, "vipEndTime", u.vipEnd,
                "coin_balance", String.valueOf(u.coins), "coin_today", String.valueOf(u.coinToday),
                "read_time_count", String.valueOf(u.readMinutes), "red_package_code", u.redCode,
                "is_new_comer", u.once.contains("newcomer") ? 0 : 1, "invite_friend_is_open", "1",
                "is_sign", u.signs.contains(day(0)) ? 1 : 0);
    }

    private static boolean vipActive(User u) {
        return u.vipType == 1 && u.vipEnd.compareTo(now()) > 0;
    }

    /** Resets the per-day counters when the day changes. */
    private static void today(User u) {
        String d = day(0);
        if (!d.equals(u.day)) {
            u.day = d;
            u.coinToday = 0;
            u.readToday = 0;
            u.once.removeIf(k -> k.startsWith("day:"));
        }
    }

    private void coin(User u, int amount, String reason, int type) {
        today(u);
        if (type == 2) {
            u.cash += amount;
            u.records.add(new String[]{"2", now(), reason, yuan(amount)});
        } else {
            u.coins += amount;
            if (amount > 0) u.coinToday += amount;
            u.records.add(new String[]{"1", now(), reason, (amount > 0 ? "+" : "") + amount});
        }
    }

    private long total(User u, String type) {
        return u.records.stream().filter(r -> r[0].equals(type)).mapToLong(r ->
                type.equals("2") ? Math.round(Double.parseDouble(r[3]) * 100) : Math.max(0, num(r[3].replace("+", ""), 0))).sum();
    }

    // ---------------------------------------------------------------- endpoints

    private Object api(String name, Map<String, String> p, Map<String, byte[]> files, User header) {
        String gender = p.getOrDefault("gender", "1");
        User u = header;
        switch (name) {
            // ---- book city
            case "top_category.do": {
                int g = genderOf(p.get("type"));
                List<Object> list = new ArrayList<>();
                for (String[] c : categories)
                    if (num(c[1], -1) == g) list.add(m("novel_type", c[2], "novel_num",
                            books(b -> b.gender == g && b.top.equals(c[2]), byHot()).size()));
                return ok(list);
            }
            case "sub_category.do": {
                for (String[] c : categories)
                    if (num(c[1], -1) == genderOf(gender) && c[2].equals(p.get("type")))
                        return ok(Arrays.asList(c[3].split(",")));
                return ok(new ArrayList<>());
            }
            case "get_category_novel.do": {
                String sub = p.getOrDefault("second_type", "全部"), state = p.getOrDefault("novel_state", "全部");
                List<Book> list = books(b -> b.top.equals(p.get("novel_type"))
                        && ("全部".equals(sub) || b.sub.equals(sub)) && ("全部".equals(state) || b.state.equals(state)), byHot());
                return ok(m("list", items(page(list, p, "pageNum", 10))));
            }
            case "get_ranking_novel.do":
                return ok(m("list", items(page(ranking(num(gender, 1), p.getOrDefault("type", "人气榜")), p, "pageNum", 10))));
            case "get_today_update.do": {
                String d = day(0);
                return ok(m("list", items(page(books(b -> b.gender == num(gender, 1) && b.updated.startsWith(d), byHot()), p, "pageNum", 10))));
            }
            case "get_finish_classic.do": {
                List<Object> groups = new ArrayList<>();
                for (String[] c : categories) {
                    if (num(c[1], -1) != num(gender, 1)) continue;
                    List<Object> list = new ArrayList<>();
                    for (Book b : books(x -> x.top.equals(c[2]) && "完结".equals(x.state), byHot())) {
                        Map<String, Object> i = item(b);
                        i.putAll(m("id", num(b.id, 0), "novelUrlId", b.id, "novelImg", cover(b), "novelName", b.title,
                                "authorName", b.author, "novelGrade", b.score, "evaluateNum", b.score, "novelIntro", b.intro,
                                "novelState", b.state, "novelTotalNum", String.valueOf(b.words), "novelType", b.top,
                                "novelSecondType", b.sub, "isfinish", 1, "state", 1, "lastUpdatetime", b.updated,
                                "recommendNum", String.valueOf(b.rec), "sectionCount", String.valueOf(b.chapters.size())));
                        list.add(i);
                    }
                    if (!list.isEmpty()) groups.add(m("title", c[2], "list", list));
                }
                return ok(groups);
            }
            case "search_book.do": {
                String k = p.getOrDefault("keyword", "").trim();
                List<Book> hits = books(b -> !k.isEmpty() && (b.title.contains(k) || b.author.contains(k)), byHot());
                if (hits.isEmpty()) {
                    List<Map<String, Object>> like = items(books(b -> b.gender == num(gender, 1), byHot()));
                    like.forEach(i -> i.put("novel_flag", 2));
                    return ok(m("list", num(p.getOrDefault("pageNum", "1"), 1) == 1 ? like.subList(0, Math.min(8, like.size())) : new ArrayList<>()));
                }
                return ok(m("list", items(page(hits, p, "pageNum", num(p.getOrDefault("pageSize", "10"), 10)))));
            }
            case "find_search_keyword.do": {
                String k = p.getOrDefault("keyword", "").trim();
                Set<String> s = new java.util.LinkedHashSet<>();
                if (!k.isEmpty()) for (Book b : books(x -> true, byHot())) {
                    if (b.title.contains(k)) s.add(b.title);
                    if (b.author.contains(k)) s.add(b.author);
                }
                return ok(new ArrayList<>(s).subList(0, Math.min(10, s.size())));
            }
            case "hot_search.do": {
                List<Object> list = new ArrayList<>();
                for (String id : hot) {
                    Book b = books.get(id);
                    list.add(m("novel_id", b.id, "novel_name", b.title, "novel_flag", b.classic() ? 1 : 0));
                }
                return ok(list);
            }
            case "pick_new.do": return ok(homePage("pick"));
            case "boy_new.do": return ok(homePage("boy"));
            case "girl_new.do": return ok(homePage("girl"));
            case "public_new.do": return ok(homePage("library"));
            case "get_book_detail.do": {
                Book b = books.get(p.get("book_id"));
                if (b == null) return err(2, "书籍不存在");
                String[] last = b.chapters.get(b.chapters.size() - 1);
                List<Book> rank = ranking(b.gender, "人气榜");
                int r = rank.indexOf(b) + 1;
                Map<String, Object> d = item(b);
                d.putAll(m("image_link", cover(b), "novel_type", b.top, "ranking", r > 0 && r <= 3 ? r : 0,
                        "evalute_num", b.score, "last_section", last[1], "last_sectionid", last[0],
                        "section_num", String.valueOf(b.chapters.size()), "last_update_time", b.updated,
                        "recommend_num", String.valueOf(b.rec), "keyword", b.keywords,
                        "everyone_is_watching", items(books(x -> x.gender == b.gender && x != b, byHot()))));
                return ok(d);
            }
            case "get_book_section.do": {
                Book b = books.get(p.get("book_id"));
                if (b == null) return err(2, "书籍不存在");
                List<Object> list = new ArrayList<>();
                for (String[] c : b.chapters)
                    list.add(m("section_id", c[0], "section_name", c[1], "link", link(b, c[0]),
                            "words_num", String.valueOf(c[2].length())));
                return ok(list);
            }
            case "get_book_section_content.do": {
                String t = text(p.getOrDefault("book_id", ""), p.getOrDefault("section_id", ""));
                return t == null ? err(2, "章节不存在") : ok(t);
            }
            // ---- shelf
            case "get_ad.do":
                return ok(ad(num(p.getOrDefault("type", "1"), 1), "本站广告", H + "/static/ad.html"));
            case "ad_read_list.do":
                return ok(m("page_ad", Arrays.asList(ad(3, "阅读页广告", H + "/static/ad.html")),
                        "bottom_ad", Arrays.asList(ad(4, "阅读底部广告", H + "/static/ad.html"))));
            case "list.do": {
                int g = num(gender, 1);
                List<Object> list = new ArrayList<>();
                List<Book> start = books(b -> b.gender == (g == 0 ? 0 : 1), byHot()).subList(0, 3);
                start.add(books(Book::classic, byHot()).get(0));
                for (Book b : start) {
                    String[] last = b.chapters.get(b.chapters.size() - 1);
                    list.add(m("_id", b.id, "bookId", b.id, "title", b.title, "author", b.author, "shortIntro", b.intro,
                            "imageLink", cover(b), "updated", b.updated, "lastChapter", last[1],
                            "isMasterpiece", b.classic()));
                }
                return ok(list);
            }
            case "get_bookshelf_recommend.do": {
                Book b = books(x -> x.gender == (num(gender, 1) == 0 ? 0 : 1), Comparator.comparingInt(x -> -x.rec)).get(0);
                return ok(m("book_id", b.id, "book_title", b.title, "description", b.intro, "image_link", cover(b)));
            }
            case "get_bookshelf_recommend_and_ad.do":
                return ok(m("ad", ad(5, "书架广告", H + "/static/ad.html"),
                        "welfare", ad(6, "福利中心", H + "/noverHtml5/welfare_center.html")));
            case "notice.do": {
                List<Object> list = new ArrayList<>();
                for (String[] n : notices) list.add(m("type", n[1], "content", n[2], "detail", n[3], "bookId", n[4]));
                return ok(list);
            }
            case "report.do":
            case "chapter_error_report.do":
                System.out.println("report " + name + " " + p);
                return ok(m());
            // ---- comments
            case "novelCommentList.do": {
                String sid = p.getOrDefault("sectionId", "");
                int me = num(p.getOrDefault("userId", ""), 0);
                List<Comment> list = comments.stream().filter(c -> c.bookId.equals(p.get("novelId")) && c.sectionId.equals(sid))
                        .sorted("1".equals(p.get("orderState")) ? Comparator.comparingInt((Comment c) -> -c.id)
                                : Comparator.comparingInt((Comment c) -> -c.zan.size()).thenComparingInt(c -> -c.id))
                        .collect(Collectors.toList());
                List<Object> out = new ArrayList<>();
                for (Comment c : page(list, p, "page", num(p.getOrDefault("pageSize", "10"), 10))) {
                    Map<String, Object> i = commentItem(c);
                    i.putAll(m("id", c.id, "nick_name", users.get(c.userId).nickname, "zan_count", c.zan.size(),
                            "is_zan", c.zan.contains(me) ? 1 : 0, "second_count", c.replies.size(),
                            "list", c.replies.subList(0, Math.min(2, c.replies.size())).stream().map(this::commentItem).collect(Collectors.toList())));
                    out.add(i);
                }
                return ok(m("totalNumber", list.size(), "items", out));
            }
            case "secondNovelCommentList.do": {
                Comment c = findComment(p.get("commentId"));
                if (c == null) return err(2, "评论不存在");
                String only = p.getOrDefault("uniqueUserId", "");
                List<Comment> list = c.replies.stream().filter(r -> only.isEmpty() || String.valueOf(r.userId).equals(only))
                        .collect(Collectors.toList());
                return ok(m("totalNumber", list.size(), "items", page(list, p, "page", 10).stream()
                        .map(this::commentItem).collect(Collectors.toList())));
            }
            case "sendNovelComment.do": {
                if (u == null) return needLogin();
                comments.add(comment(p.get("novelId"), p.getOrDefault("sectionId", ""), u.uid, p.getOrDefault("commentContent", "")));
                return ok(m());
            }
            case "sendSecondNovelComment.do": {
                Comment c = findComment(p.get("commentId"));
                if (u == null) return needLogin();
                if (c == null) return err(2, "评论不存在");
                Comment r = comment(c.bookId, c.sectionId, u.uid, p.getOrDefault("commentContent", ""));
                r.isComment = num(p.getOrDefault("isComment", "0"), 0);
                r.beReplyNickname = p.getOrDefault("beReplyNickname", "");
                c.replies.add(r);
                return ok(m());
            }
            case "sendNovelZan.do": {
                Comment c = findComment(p.get("commentId"));
                if (u == null) return needLogin();
                if (c == null) return err(2, "评论不存在");
                if (!c.zan.remove(u.uid)) c.zan.add(u.uid);
                return ok(m("zan_count", c.zan.size(), "is_zan", c.zan.contains(u.uid) ? 1 : 0));
            }
            // ---- user
            case "get_verification_code.do": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) return err(2, "请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                return ok(code);
            }
            case "login.do": {
                User x;
                if ("0".equals(p.get("login_type"))) {
                    String openid = p.getOrDefault("username", "");
                    if (openid.isEmpty()) return err(2, "微信授权失败");
                    x = users.values().stream().filter(v -> v.openid.equals(openid)).findFirst().orElse(null);
                    if (x == null) {
                        x = newUser("", openid);
                        x.wechatName = p.getOrDefault("wechat_name", "");
                        if (!x.wechatName.isEmpty()) x.nickname = x.wechatName;
                        if (!p.getOrDefault("avatar", "").isEmpty()) x.avatar = p.get("avatar");
                        x.gender = num(gender, 1);
                    }
                } else {
                    String phone = p.getOrDefault("phone", p.getOrDefault("username", ""));
                    if (codes.remove(phone) == null) return err(2, "请先获取验证码");
                    x = users.values().stream().filter(v -> v.phone.equals(phone)).findFirst().orElse(null);
                    if (x == null) {
                        x = newUser(phone, "");
                        x.gender = num(gender, 1);
                    }
                }
                x.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(x.uid);
                return ok(loginBean(x));
            }
            case "get_information.do":
                return header == null ? needLogin() : ok(loginBean(header));
            case "update_information.do": {
                if (header == null) return needLogin();
                if (p.containsKey("nickname") && !p.get("nickname").trim().isEmpty()) header.nickname = p.get("nickname").trim();
                if (p.containsKey("gender")) header.gender = num(gender, header.gender);
                if (p.containsKey("avatar") && !p.get("avatar").isEmpty()) header.avatar = p.get("avatar");
                if (p.containsKey("open_id")) {
                    String openid = p.get("open_id");
                    if (users.values().stream().anyMatch(v -> v != header && v.openid.equals(openid)))
                        return err(2, "该微信已绑定其他账号");
                    header.openid = openid;
                    header.wechatName = p.getOrDefault("wechat_name", "");
                }
                return ok(m());
            }
            case "upload.do": {
                if (header == null) return needLogin();
                byte[] f = files.get("upload_file");
                if (f == null || f.length == 0) return err(2, "没有收到图片");
                String path = "/upload/" + header.uid + "_" + (uploads.size() + 1) + ".png";
                uploads.put(path, f);
                return ok(m("url", H + path));
            }
            case "bind_phone.do": {
                if (header == null) return needLogin();
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) return err(2, "请输入正确的手机号");
                if (users.values().stream().anyMatch(v -> v != header && v.phone.equals(phone)))
                    return err(2, "该手机号已绑定其他账号");
                header.phone = phone;
                return ok("绑定成功");
            }
            case "logout.do":
                if (header != null) header.token = null;
                return ok(m());
            case "app_info.do":
                return ok(m("version_num", 7, "version_code", "1.0.7", "update_content", "当前已是最新版本",
                        "download_url", H + "/static/app.bin", "download_html", H + "/noverHtml5/download.html", "is_force", 0));
            case "company_qq.do":
                return ok(m("qq", "800012345", "qq_group", "612345678"));
            case "push_message.do": {
                List<Object> list = new ArrayList<>();
                for (String b : broadcast) list.add(m("content", b, "create_time", day(0) + " 09:00:00"));
                if (u != null) for (String[] x : u.messages) list.add(m("content", x[0], "create_time", x[1]));
                return ok(m("list", list));
            }
            case "help_feedback.do": {
                if (u == null) return needLogin();
                if (p.getOrDefault("content", "").trim().isEmpty()) return err(2, "请填写反馈内容");
                u.feedback.add(new String[]{p.get("content"), now(), p.getOrDefault("type", ""), p.getOrDefault("contact", "")});
                return ok("提交成功");
            }
            case "feedback_list.do": {
                List<Object> list = new ArrayList<>();
                if (u != null) for (String[] f : u.feedback)
                    list.add(m("content", f[0], "create_time", f[1], "type", f[2], "is_reply", 0, "reply_content", "", "reply_create_time", ""));
                return ok(list);
            }
            case "friend_list.do": {
                List<Object> list = new ArrayList<>();
                if (u != null) for (int id : u.friends) list.add(m("avatar", users.get(id).avatar, "nickname", users.get(id).nickname));
                return ok(list);
            }
            case "input_red_packet_code.do": {
                if (u == null) return needLogin();
                String code = p.getOrDefault("red_code", "").trim();
                User owner = users.values().stream().filter(v -> v.redCode.equalsIgnoreCase(code)).findFirst().orElse(null);
                if (owner == null) return err(2, "红包码不存在");
                if (owner == u) return err(2, "不能输入自己的红包码");
                if (u.invitedBy != 0) return err(2, "您已经领取过红包了");
                u.invitedBy = owner.uid;
                coin(u, 500, "红包码奖励", 1);
                coin(owner, 100, "邀请好友" + u.nickname, 2);
                u.friends.add(owner.uid);
                owner.friends.add(u.uid);
                return ok("500金币");
            }
            case "invite_friend.do": {
                if (u == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (int id : u.friends) list.add(m("avatar", users.get(id).avatar, "nickname", users.get(id).nickname));
                return ok(m("uid", u.uid, "red_package_code", u.redCode, "friend_num", u.friends.size(),
                        "invite_cash", yuan(total(u, "2")), "red_code_money", "1.00",
                        "list", list));
            }
            // ---- coins
            case "detail.do":
                if (u == null) return needLogin();
                today(u);
                return ok(m("coin_balance", String.valueOf(u.coins), "coin_today", String.valueOf(u.coinToday),
                        "coin_total", String.valueOf(total(u, "1")), "current_balance", yuan(u.cash), "current_total", yuan(total(u, "2"))));
            case "record.do": {
                if (u == null) return ok(m("list", new ArrayList<>()));
                String t = p.getOrDefault("type", "1");
                List<String[]> rs = u.records.stream().filter(r -> r[0].equals(t)).collect(Collectors.toList());
                java.util.Collections.reverse(rs);
                return ok(m("list", page(rs, p, "pageNum", 10).stream()
                        .map(r -> m("create_time", r[1], "content", r[2], "amount", r[3])).collect(Collectors.toList())));
            }
            case "add.do":
                return add(u, p);
            case "vip.do": {
                if (header == null) return needLogin();
                int amount = num(p.getOrDefault("amount", ""), -1);
                int[] days = {0, 1, 30, 180, 365};
                int[] price = {0, 300, 6000, 30000, 50000};
                int t = num(p.getOrDefault("vip_type", ""), 0);
                if (t < 1 || t > 4 || amount != price[t]) return err(2, "会员套餐不存在");
                if (header.coins < amount) return err(1, "金币不足");
                coin(header, -amount, "兑换会员" + days[t] + "天", 1);
                Calendar c = Calendar.getInstance();
                if (vipActive(header)) {
                    try {
                        c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(header.vipEnd));
                    } catch (java.text.ParseException e) {
                        throw new IllegalStateException(e);
                    }
                }
                c.add(Calendar.DAY_OF_MONTH, days[t]);
                header.vipType = 1;
                header.vipEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
                return ok(m("vipType", 1, "vipEndTime", header.vipEnd));
            }
            case "cash.do": {
                if (header == null) return needLogin();
                if (p.getOrDefault("account", "").trim().isEmpty() || p.getOrDefault("realname", "").trim().isEmpty())
                    return err(2, "请填写收款账号和姓名");
                String via = "alipay".equals(p.get("payment_platform")) ? "支付宝" : "微信";
                if ("2".equals(p.get("type"))) {
                    long cents = Math.round(Double.parseDouble(p.getOrDefault("amount", "0")) * 100);
                    if (cents <= 0) return err(2, "提现金额错误");
                    if (header.cash < cents) return err(1, "余额不足");
                    header.cash -= cents;
                    header.records.add(new String[]{"4", now(), "提现到" + via + "（审核中）", yuan(cents)});
                } else {
                    int coins = num(p.getOrDefault("amount", ""), 0);
                    if (coins <= 0) return err(2, "提现金额错误");
                    if (header.coins < coins) return err(1, "金币不足");
                    if (coins == 10000) {
                        if (header.once.contains("newcomer")) return err(2, "新人提现只能一次");
                        header.once.add("newcomer");
                    }
                    header.coins -= coins;
                    header.records.add(new String[]{"3", now(), "金币提现到" + via + "（审核中）", yuan(coins / 100)});
                }
                return ok(m());
            }
            case "sign.do": {
                if (u == null) return needLogin();
                if (u.signs.contains(day(0))) return err(2, "今日已签到");
                u.signs.add(day(0));
                int streak = 0;
                while (u.signs.contains(day(-streak))) streak++;
                coin(u, 10 * Math.min(streak, 7), "签到第" + streak + "天", 1);
                return ok(m("coin_balance", u.coins, "sign_days", streak));
            }
            case "complement_sign.do": {
                if (u == null) return needLogin();
                String d = p.getOrDefault("sign_date", "");
                if (d.contains(",")) d = d.substring(0, d.indexOf(','));
                if (d.compareTo(day(0)) >= 0 || d.compareTo(day(-30)) < 0) return err(2, "只能补签最近30天");
                if (!u.signs.add(d)) return err(2, "这一天已经签到");
                coin(u, 10, "补签" + d, 1);
                return ok(m("coin_balance", u.coins));
            }
            case "sign_list.do": {
                if (u == null) u = byName(p.get("username"));
                if (u == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (int i = -29; i <= 0; i++) list.add(m("date", day(i), "is_sign", u.signs.contains(day(i)) ? 1 : 0));
                int streak = 0;
                while (u.signs.contains(day(-streak))) streak++;
                return ok(m("list", list, "sign_days", streak, "is_sign", u.signs.contains(day(0)) ? 1 : 0, "coin_balance", u.coins));
            }
            case "welfare_centre.do": {
                if (u == null) return needLogin();
                today(u);
                return ok(m("coin_balance", String.valueOf(u.coins), "coin_today", String.valueOf(u.coinToday),
                        "is_sign", u.signs.contains(day(0)) ? 1 : 0, "lottery_num", lotteryLeft(u),
                        "read_coin_today", u.readToday, "read_coin_max", READ_CAP));
            }
            case "draw_lottery_list.do": {
                List<Object> list = new ArrayList<>();
                for (String[] x : PRIZES) list.add(m("prize_id", x[0], "name", x[1], "coin", num(x[2], 0)));
                return ok(m("list", list, "lottery_num", u == null ? 0 : lotteryLeft(u)));
            }
            case "draw_lottery.do": {
                if (u == null) return needLogin();
                String[] prize = null;
                for (String[] x : PRIZES) if (x[0].equals(p.get("prize_id"))) prize = x;
                if (prize == null) return err(2, "奖品不存在");
                if (lotteryLeft(u) <= 0) return err(2, "您今天的抽奖次数已经用完了");
                u.records.add(new String[]{"5", now(), prize[1], prize[2]});
                if (num(prize[2], 0) > 0) coin(u, num(prize[2], 0), "抽奖获得" + prize[1], 1);
                return ok(m("prize_id", prize[0], "name", prize[1], "lottery_num", lotteryLeft(u)));
            }
            case "small_video.do":
                return ok(m("video_url", H + "/static/video.mp4", "video_img", H + "/static/ad.png",
                        "video_name", "本站替身视频", "video_desc", "看完可得50金币", "video_duration", 15, "android_ad", ""));
            case "app_list.do": {
                List<Object> list = new ArrayList<>();
                String[][] apps = {{"书友助手", "整理书单的小工具"}, {"天气小帮手", "每天看一眼天气"}};
                for (String[] a : apps)
                    list.add(m("name", a[0], "url", H + "/static/app.bin?name=" + a[0].hashCode(), "desc", a[1], "size", "1KB",
                            "coin", "50", "icon", H + "/static/icon.png",
                            "install_status", u != null && u.once.contains("app:" + a[0]) ? 1 : 0));
                return ok(list);
            }
            default:
                return err(2, "未知接口：" + name);
        }
    }

    /** Status 10 (log in again) for an expired token; a guest's call is refused with status 2. */
    private Map<String, Object> needLogin() {
        return expired ? err(10, "登录已失效，请重新登录") : err(2, "请先登录");
    }

    private int lotteryLeft(User u) {
        String d = day(0);
        return 3 - (int) u.records.stream().filter(r -> r[0].equals("5") && r[1].startsWith(d)).count();
    }

    /** goldcoin/add.do: coins for a reason, with the reading cap; cash comes only from invitations. */
    private Object add(User u, Map<String, String> p) {
        if (u == null) return needLogin();
        today(u);
        String reason = p.getOrDefault("reason", "");
        String amountText = p.getOrDefault("amount", "0");
        if ("2".equals(p.get("type"))) return err(2, "现金只能通过邀请好友获得");
        int amount = num(amountText, 0);
        if (amount <= 0) return err(2, "金额错误");
        switch (reason) {
            case "阅读": {
                if (u.readToday >= READ_CAP) return err(1, "今日阅读奖励已达上限");
                int got = Math.min(amount, READ_CAP - u.readToday);
                u.readToday += got;
                coin(u, got, reason, 1);
                return u.readToday >= READ_CAP ? err(1, "今日阅读奖励已达上限") : ok(m());
            }
            case "连续阅读":
                u.readMinutes += amount;
                return ok(m());
            case "每日分享":
                if (!u.once.add("day:share")) return err(2, "今日分享奖励已领取");
                break;
            case "观看小视频":
                if (u.records.stream().filter(r -> r[2].equals(reason) && r[1].startsWith(day(0))).count() >= 10)
                    return err(2, "今日观看小视频奖励已达上限");
                break;
            case "天天领金币":
                if (!u.once.add("day:redpacket")) return err(2, "今日已领取");
                break;
            case "答题奖励":
                if (!u.once.add("day:answer")) return err(2, "今日答题奖励已领取");
                break;
            default:
                if (reason.startsWith("下载应用") && !u.once.add("app:" + reason.substring(4)))
                    return err(2, "该应用奖励已领取");
        }
        coin(u, amount, reason, 1);
        return ok(m());
    }

    private Map<String, Object> commentItem(Comment c) {
        User w = users.get(c.userId);
        return m("id", c.id, "user_id", String.valueOf(c.userId), "nickname", w.nickname, "nick_name", w.nickname,
                "user_img", w.avatar, "create_time", c.time, "comment_content", c.text, "is_comment", c.isComment,
                "bereply_nickname", c.beReplyNickname);
    }

    private Comment findComment(String id) {
        for (Comment c : comments) if (String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    /** A home page: banners (books, and one ad banner) and its sections. */
    private Map<String, Object> homePage(String page) {
        List<Object> banner = new ArrayList<>(), sections = new ArrayList<>();
        for (String[] f : home.getOrDefault(page, new ArrayList<>())) {
            if (f[0].equals("H")) {
                for (String id : f[2].split(","))
                    banner.add(m("pic", H + "/static/banner.png", "type", 0, "url", "", "bookId", id));
                banner.add(m("pic", H + "/static/banner_ad.png", "type", 1, "url", H + "/static/ad.html", "bookId", ""));
            } else {
                List<Book> list = new ArrayList<>();
                for (String id : f[5].split(",")) list.add(books.get(id));
                sections.add(m("type_name", f[2], "jump_type", num(f[3], 0), "sub_type", f[4], "list_data", items(list)));
            }
        }
        return m("banner", banner, "list", sections);
    }

    /** The tiny JSON writer of this server: maps, lists, strings, numbers, booleans and null. */
    static final class Json {
        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    sb.append(sep);
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else if (o instanceof Collection) {
                sb.append('[');
                String sep = "";
                for (Object x : (Collection<?>) o) {
                    sb.append(sep);
                    write(x, sb);
                    sep = ",";
                }
                sb.append(']');
            } else if (o instanceof String) {
                sb.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else {
                sb.append(o);
            }
        }
    }
}

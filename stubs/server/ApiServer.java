// Stand-in for the book service, which can't be had here: the JSON API under
// https://api.reader.example/news/v4/ (info.bribelor.client.util.ApiUrls), the http://m.reader.example/ pages the
// app opens in its WebView, and the fonts under http://static.example/files/fonts/. It routes by path only, so the
// app reaches it through -Dreader.api=http://127.0.0.1:8321 (OkHttpClientFactory swaps scheme, host and port).
//
// Run with the plain JDK (17): java stubs/server/ApiServer.java [port]   (127.0.0.1, default port 8321)
// Data comes from stubs/server/data/*.json (or -Dapi.data=DIR); what the app posts (users, logins, shelf, bookmarks,
// reading history, comments, likes, tags, sign-ins, coin purchases, Migu accounts, China Mobile phone bindings) is kept
// in memory until the process ends.
// Answers: {"code":200,...} on success; errors {"code":N,"error_code":N,"error_msg":"...","error":{same}}, the shape
// HttpFactory and ErrorVo read. The signed-in user is the one whose token (from a login answer) comes in the
// "token" header (or a "token" parameter). SMS and captcha codes are not sent anywhere: they are printed on stdout
// (a captcha image is a one-colour placeholder).
// Charged chapters are answered with a login or pay prompt unless bought; a purchase is recorded only through
// migu/orderPost or auto_pay=1, and only when the user's coin balance covers the price. Recharge (phone bill,
// Alipay, WeChat Pay, Migu ticket recharge) is a billing stand-in that always answers unpaid.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class ApiServer {

    static final String API = "/news/v4/";
    static final Object LOCK = new Object();
    static int port = 8321;

    // data files
    static Map<String, Object> booksData, storeData, sparkData, usersData;
    // state kept from what the app posts
    static final List<Map<String, Object>> users = new ArrayList<>();
    static final Map<String, Long> tokens = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>();              // phone|type -> code
    static final Map<String, String> captchas = new HashMap<>();              // devicetoken -> image code
    static final Map<Long, LinkedHashMap<String, Map<String, Object>>> shelves = new HashMap<>();
    static final Map<Long, Map<String, Map<String, Object>>> history = new HashMap<>();
    static final Map<Long, List<Map<String, Object>>> bookmarks = new HashMap<>();
    static final Map<Long, Map<String, String>> purchases = new HashMap<>();   // "bid/cid" or "bid/*" -> time
    static final Map<Long, List<Map<String, Object>>> ledger = new HashMap<>();
    static final Map<Long, Set<String>> collections = new HashMap<>();
    static final Map<Long, Set<String>> signDays = new HashMap<>();
    static final Map<String, Integer> taskCounts = new HashMap<>();             // user|day|task -> count
    static final Map<Long, Set<String>> hiddenNotices = new HashMap<>();
    static final Map<Long, Set<String>> noPrompt = new HashMap<>();
    static final List<Map<String, Object>> comments = new ArrayList<>();
    static final List<Map<String, Object>> likes = new ArrayList<>();
    static final List<Map<String, Object>> reports = new ArrayList<>();
    static final Map<String, Map<String, Object>> orders = new HashMap<>();
    static final Map<String, Integer> clicks = new HashMap<>();
    static final Map<String, Integer> adEvents = new HashMap<>();
    static final Map<Long, byte[]> portraits = new HashMap<>();
    static final Map<String, byte[]> images = new HashMap<>();
    static int seq = 1;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (args.length > 0) port = Integer.parseInt(args[0]);
        String dir = System.getProperty("api.data", Files.isDirectory(Paths.get("stubs/server/data")) ? "stubs/server/data" : "data");
        Path d = Paths.get(dir);
        booksData = map(Json.parse(Files.readString(d.resolve("books.json"))));
        storeData = map(Json.parse(Files.readString(d.resolve("store.json"))));
        sparkData = map(Json.parse(Files.readString(d.resolve("spark.json"))));
        usersData = map(Json.parse(Files.readString(d.resolve("users.json"))));
        for (Object o : list(usersData.get("users"))) {
            Map<String, Object> u = new LinkedHashMap<>(map(o));
            u.put("tags", new ArrayList<>(list(u.get("tags"))));
            users.add(u);
            if (L(u.get("balance")) > 0) addLedger(u, L(u.get("balance")), 1, "初始星币");
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("book service stand-in on http://127.0.0.1:" + port + " (data " + d.toAbsolutePath() + ")");
    }

    // ------------------------------------------------------------------ plumbing

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code, http;
        ApiError(int code, String msg) { this(code, msg, 200); }
        ApiError(int code, String msg, int http) { super(msg); this.code = code; this.http = http; }
    }

    record Raw(int status, String type, byte[] body) { }

    static final class Req {
        String method, path, base;
        Map<String, String> params = new LinkedHashMap<>();
        byte[] body;
        HttpExchange ex;
        Map<String, Object> user;
        String token;
        boolean userResolved;

        String p(String k) { return params.getOrDefault(k, ""); }
        long n(String k, long def) { String v = p(k).trim(); try { return v.isEmpty() ? def : Long.parseLong(v); } catch (NumberFormatException e) { return def; } }

        Map<String, Object> user() {
            if (!userResolved) {
                userResolved = true;
                String t = ex.getRequestHeaders().getFirst("token");
                if (t == null || t.isEmpty()) t = p("token");
                token = t;
                Long id = tokens.get(t);
                user = id == null ? null : userById(id);
            }
            return user;
        }

        Map<String, Object> needUser() {
            if (user() == null) throw new ApiError(401, "请先登录");
            return user;
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).trim();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null ? "127.0.0.1:" + port : host);
        try (InputStream in = ex.getRequestBody()) { r.body = in.readAllBytes(); }
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded"))
            parseQuery(new String(r.body, StandardCharsets.UTF_8), r.params);
        Raw out;
        try {
            Object res;
            synchronized (LOCK) { res = route(r); }
            if (res instanceof Raw raw) out = raw;
            else {
                Map<String, Object> m = map(res);
                m.putIfAbsent("code", 200);
                out = new Raw(200, "application/json; charset=utf-8", Json.write(absolute(m, r.base)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            out = new Raw(e.http, "application/json; charset=utf-8", Json.write(error(e.code, e.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "application/json; charset=utf-8", Json.write(error(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
        String shown = out.type.startsWith("application/json") ? new String(out.body, StandardCharsets.UTF_8) : out.type + " " + out.body.length + " bytes";
        System.out.println(r.method + " " + ex.getRequestURI() + " -> " + out.status + " " + shown.substring(0, Math.min(160, shown.length())));
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
    }

    static Map<String, Object> error(int code, String msg) {
        Map<String, Object> e = M("error_code", code, "error_msg", msg);
        Map<String, Object> m = M("code", code, "error_code", code, "error_msg", msg);
        m.put("error", e);
        return m;
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Paths this server serves ("/img/...", "/media/...", "/files/...", "/share/...", "/news/v4/...") become full URLs. */
    static Object absolute(Object o, String base) {
        if (o instanceof String s && (s.startsWith("/img/") || s.startsWith("/media/") || s.startsWith("/files/") || s.startsWith("/share/") || s.startsWith(API)))
            return base + s;
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> c = new LinkedHashMap<>();
            m.forEach((k, v) -> c.put((String) k, absolute(v, base)));
            return c;
        }
        if (o instanceof List<?> l) return l.stream().map(v -> absolute(v, base)).collect(Collectors.toList());
        return o;
    }

    static Object route(Req r) throws IOException {
        String p = r.path;
        if (p.startsWith(API)) return api(r, p.substring(API.length()));
        if (p.startsWith("/img/")) return image(p);
        if (p.startsWith("/media/")) return new Raw(200, "video/mp4", mp4Placeholder());
        if (p.startsWith("/files/fonts/")) return font(p.substring("/files/fonts/".length()));
        // Every call on this path gets return_code FAIL; WeChat Pay's own unifiedorder answers a
        // valid signed order with return_code SUCCESS and a prepay_id, so no prepay id ever comes
        // from here.
        if (p.equals("/pay/unifiedorder")) return new Raw(200, "text/xml; charset=utf-8",
                "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[支付服务不可用（替身）]]></return_msg></xml>".getBytes(StandardCharsets.UTF_8));
        if (p.endsWith(".html")) return page(r, p);
        throw new ApiError(404, "没有这个地址: " + p, 404);
    }

    static Object api(Req r, String e) throws IOException {
        if (e.startsWith("chapter/")) return chapter(r, e.split("/"));
        switch (e) {
            // start, store, pages and blocks
            case "welcome/v1": return M("success", list(storeData.get("splash")));
            case "api/upgrade/download": return upgrade(r);
            case "postion/content": return position(r);
            case "intercut/log": return adLog(r);
            case "group/page": return group(r, storeGroup((int) r.n("group_id", 1)), false);
            case "page/content": return pageContent(r, storePage(r.n("page_id", 0)));
            case "block/content": return blockContent(r);
            case "category/content": return categoryContent(r);
            case "book/list": return authorBooks(r);
            case "book/search": return M("contentlist", paged(r, searchBooks(r.p("kw")), "pages", 10));
            case "api/page/search": return globalSearch(r);
            // spark content
            case "api/group/content": return group(r, sparkGroup((int) r.n("id", 1)), true);
            case "api/page/content": return sparkPageContent(r);
            case "api/info": return sparkInfo(r);
            case "api/expert/info": return expertInfo(r);
            case "api/expert/relevant": return expertRelevant(r);
            // books, chapters, shelf, bookmarks, history
            case "book/introduce": return bookDetail(r);
            case "book/chapterlist": return chapterList(r);
            case "book/intercut/list": return intercut(r);
            case "book/breathe": return M("intercutList", ads(r, "breathe", bookOf(r.p("bid"))));
            case "shelf/add": case "shelf/delete": case "shelf/update": return shelfPost(r, e.substring(6));
            case "bookMark/add": case "bookMark/deleteMark": return bookmarkPost(r, e.endsWith("add"));
            case "bookMark/list": return bookmarkList(r);
            case "upload/log": return readLog(r);
            case "me/recentReading": return recentReading(r);
            case "me/recentReading/delete": history.computeIfAbsent(uid(r.needUser()), k -> new HashMap<>()).remove(r.p("book_id")); return M();
            case "purchased/list": return purchasedList(r);
            // book lists
            case "bookSheet/list": return sheetDetail(r);
            case "bookSheet/collection/add": case "bookSheet/collection/delete": return collect(r, e.endsWith("add"));
            case "bookSheet/list/user": return M("success", paged(r, collections.getOrDefault(uid(r.needUser()), Set.of()).stream()
                    .map(id -> sheetItem(r, sheet(id), false)).collect(Collectors.toList()), "pages", 20));
            // comments and messages
            case "review/list": return reviewList(r);
            case "review/add": return reviewAdd(r);
            case "review/like/add": case "review/like/delete": return like(r, e.endsWith("add"));
            case "review/delete": return reviewDelete(r);
            case "review/report": reports.add(M("user_id", uid(r.needUser()), "content_id", r.p("content_id"), "type", r.p("type"), "report_type", r.p("report_type"))); return M("success", "举报成功");
            case "news/praise/list": return praiseList(r);
            case "news/praise/prompt": noPrompt.computeIfAbsent(uid(r.needUser()), k -> new HashSet<>()).add(r.p("id") + "/" + r.p("content_style")); return M();
            case "news/notice/list": return noticeList(r);
            case "news/notice/delete": hiddenNotices.computeIfAbsent(uid(r.needUser()), k -> new HashSet<>()).add(r.p("content_id")); return M();
            // account
            case "auth/key": return sendCode(r);
            case "auth/register": return register(r);
            case "auth/login/custom": return login(r);
            case "auth/login/sso": return ssoLogin(r);
            case "me": return loginResult(r.needUser(), r.token);
            case "upToken": return loginAnswer(r.needUser());
            case "auth/reset/password": return resetPassword(r);
            case "auth/bind/update": return bindPhone(r);
            case "auth/edit/info": return editInfo(r);
            case "file/portraitImg": return portrait(r);
            case "person/advice": return advice(r);
            case "me/label/list": return labels(r);
            case "me/label/add": case "me/label/delete": return label(r, e.endsWith("add"));
            // growth, tasks, sign-in
            case "me/task/list": return M("content", tasks(r.user()));
            case "me/sign/page": return signPage(r);
            case "me/sign": return sign(r);
            case "auth/share": return share(r);
            // coins and payment
            case "auth/balance/list": return balanceList(r);
            case "me/particulars": return M("content", paged(r, reversed(ledger.getOrDefault(uid(r.needUser()), List.of())), "pages", 20));
            case "pay": return payOrder(r);
            case "pay/impay/yzm": return resendPayCode(r);
            case "pay/impay/verify": return verifyPayCode(r);
            case "pay/impay/check": return M("status", 3, "order_no", order(r).get("orderno"));
            case "cert/pay": return wechatOrder(r);
            case "migu/orderPost": return buyChapters(r);
            // China Mobile (Migu) account
            case "migu/get/bind": { String ph = S(r.needUser().get("cm_phone")); return M("success", M("binderPhone", ph, "phone", ph)); }
            case "migu/get/bind/yzm": return cmBindCode(r);
            case "migu/check/bind": return cmBind(r);
            case "migu/mobile/unbind": if (r.needUser().remove("cm_phone") == null) throw new ApiError(400, "没有绑定手机号"); return M("success", "解绑成功");
            case "migu/logout": r.needUser(); tokens.remove(r.token); return M("success", "已退出");
            case "migu/code": return captcha(r);
            case "migu/register": return cmRegister(r);
            case "migu/rechange": return cmRecharge(r);
            case "migu/login/sms": return cmSmsLogin(r);
            case "auth/login/bind/sso": return cmLogin(r);
            default: throw new ApiError(404, "没有这个接口: " + e, 404);
        }
    }

    // ------------------------------------------------------------------ books

    static List<Map<String, Object>> books() { return maps(booksData.get("books")); }

    static Map<String, Object> book(String id) {
        for (Map<String, Object> b : books()) if (S(b.get("id")).equals(id)) return b;
        return null;
    }

    /** A book by its id, or the book that holds a chapter of that id. */
    static Map<String, Object> bookOf(String id) {
        Map<String, Object> b = book(id);
        if (b != null) return b;
        for (Map<String, Object> x : books()) for (Map<String, Object> c : chapters(x)) if (S(c.get("id")).equals(id)) return x;
        return null;
    }

    static Map<String, Object> needBook(String id) {
        Map<String, Object> b = book(id);
        if (b == null) throw new ApiError(404, "书籍已下架");
        return b;
    }

    static List<Map<String, Object>> chapters(Map<String, Object> b) { return maps(b.get("chapters")); }

    static int chapterIndex(Map<String, Object> b, String cid) {
        List<Map<String, Object>> cs = chapters(b);
        for (int i = 0; i < cs.size(); i++) if (S(cs.get(i).get("id")).equals(cid)) return i + 1;
        return 0;
    }

    static boolean charged(Map<String, Object> b, int index) {
        return L(b.get("charge_mode")) != 0 && index > L(b.get("free_chaptercount"));
    }

    static boolean readable(Map<String, Object> u, Map<String, Object> b, String cid) {
        if (!charged(b, chapterIndex(b, cid))) return true;
        if (u == null) return false;
        Map<String, String> p = purchases.getOrDefault(uid(u), Map.of());
        return p.containsKey(S(b.get("id")) + "/*") || p.containsKey(S(b.get("id")) + "/" + cid);
    }

    static String yuan(long fen) { return String.format("%.2f", fen / 100.0); }

    static int wordCount(Map<String, Object> b) {
        int n = 0;
        for (Map<String, Object> c : chapters(b)) n += S(c.get("text")).replaceAll("\\s", "").length();
        return n;
    }

    static int clicksOf(String id, Map<String, Object> b) { return (int) L(b.get("clicks")) + clicks.getOrDefault(id, 0); }

    /** One book as the app's ContentEntity / BookDetailEntity / BookShelfEntity read it. */
    static Map<String, Object> bookItem(Map<String, Object> b) {
        String id = S(b.get("id"));
        String cover = "/img/cover/" + id + ".png";
        return M("content_id", id, "book_id", id, "type", 1, "name", b.get("name"), "book_name", b.get("name"),
                "author", b.get("author"), "brief", b.get("brief"), "book_brief", b.get("brief"),
                "image_url", cover, "big_coverlogo", cover, "source_id", b.get("source_id"), "source_bid", id,
                "source_name", b.get("source_name"), "charge_mode", b.get("charge_mode"), "price", L(b.get("price")) / 100.0,
                "free_chaptercount", b.get("free_chaptercount"), "chapter_count", chapters(b).size(), "count", chapters(b).size(),
                "word_count", String.valueOf(wordCount(b)), "status", b.get("status"), "score", b.get("score"), "tag", b.get("tag"),
                "click_count", clicksOf(id, b), "category_id", b.get("category_id"),
                "review_status", 1, "review_num", reviewCount(id), "share_url", "/share/book/" + id + ".html");
    }

    static Object bookDetail(Req r) {
        Map<String, Object> b = needBook(r.p("bid"));
        String id = S(b.get("id"));
        clicks.merge(id, 1, Integer::sum);
        Map<String, Object> d = bookItem(b);
        Map<String, Object> h = r.user() == null ? null : history.getOrDefault(uid(r.user), Map.of()).get(id);
        String cid = h != null ? S(h.get("chapter_id")) : S(chapters(b).get(0).get("id"));
        d.put("current_chapter_id", cid);
        d.put("current_chapter_offest", h != null ? L(h.get("chapter_offset")) : 0);
        d.put("palyorder", chapterIndex(b, cid));
        List<Map<String, Object>> others = books().stream().filter(x -> x != b)
                .sorted(Comparator.comparing((Map<String, Object> x) -> !x.get("category_id").equals(b.get("category_id"))))
                .map(ApiServer::bookItem).collect(Collectors.toList());
        d.put("readList", others);
        return d;
    }

    static Object chapterList(Req r) {
        Map<String, Object> b = needBook(r.p("bid"));
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> cs = chapters(b);
        for (int i = 0; i < cs.size(); i++) {
            String cid = S(cs.get(i).get("id"));
            all.add(M("cid", cid, "chapterIndex", i + 1, "chapterName", cs.get(i).get("name"),
                    "feeType", readable(r.user(), b, cid) ? 0 : 1));
        }
        if ("desc".equals(r.p("order_type"))) Collections.reverse(all);
        return M("chapterList", paged(r, all, "page", r.n("page_size", 20)), "total", all.size());
    }

    /** chapter/{source_id}/{book_id}/{chapter_id}/index?auto_pay=0|1 (ApiUrls.MiguChapter). */
    static Object chapter(Req r, String[] parts) {
        if (parts.length < 4) throw new ApiError(400, "章节地址不完整");
        Map<String, Object> b = needBook(parts[2]);
        List<Map<String, Object>> cs = chapters(b);
        String cid = parts[3];
        int index = chapterIndex(b, cid);
        if (index == 0) {
            if (!cid.isEmpty() && !cid.equals("0")) throw new ApiError(404, "章节不存在");
            index = 1;
            cid = S(cs.get(0).get("id"));
        }
        Map<String, Object> c = cs.get(index - 1);
        Map<String, Object> u = r.user();
        if (!readable(u, b, cid)) {
            if (u == null)
                return M("login", M("loginSubmitUrl", r.base + API + "auth/login/custom", "sourceid", b.get("source_id"),
                        "bookId", b.get("id"), "chapterId", cid));
            long cost = L(b.get("price"));
            if (r.n("auto_pay", 0) == 1 && L(u.get("balance")) >= cost) buy(u, b, List.of(c), cost);
            else return M("pay", payInfo(u, b, c));
        }
        return M("chapter", M("cid", cid, "name", c.get("name"), "content", c.get("text"), "chapterSort", String.valueOf(index),
                "preChapterId", index > 1 ? S(cs.get(index - 2).get("id")) : "",
                "nextChapterId", index < cs.size() ? S(cs.get(index).get("id")) : "",
                "bookId", b.get("id"), "feeType", charged(b, index) ? 1 : 0));
    }

    /** What the pay screens read of a charged chapter (CMPayEntity). */
    static Map<String, Object> payInfo(Map<String, Object> u, Map<String, Object> b, Map<String, Object> c) {
        boolean whole = L(b.get("charge_mode")) == 1;
        long price = L(b.get("price"));
        return M("name", b.get("name"), "bookId", b.get("id"), "chapterId", c.get("id"), "chapterName", c.get("name"),
                "chargeMode", b.get("charge_mode"), "marketPrice", yuan(price), "balance", L(u.get("balance")),
                "buyMsg", whole ? "本书价格" + yuan(price) + "元" : "本章价格" + yuan(price) + "元",
                "orderMsg", "您有书券" + yuan(L(u.get("balance"))) + "元",
                "orderUrl", API + "migu/orderPost?count=1&book_id=" + b.get("id") + "&chapter_id=" + c.get("id") + "&price_type=" + (whole ? 1 : 2),
                "cmccNewType", 0);
    }

    /** migu/orderPost?count&book_id&chapter_id: pays chapters with coins, only when the balance covers them. */
    static Object buyChapters(Req r) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> b = needBook(r.p("book_id"));
        List<Map<String, Object>> cs = chapters(b);
        int from = Math.max(1, chapterIndex(b, r.p("chapter_id")));
        List<Map<String, Object>> toBuy = new ArrayList<>();
        long cost;
        if (L(b.get("charge_mode")) == 1) {
            if (readable(u, b, S(cs.get(cs.size() - 1).get("id")))) throw new ApiError(400, "已购买本书");
            cost = L(b.get("price"));
            for (int i = 1; i <= cs.size(); i++) if (charged(b, i)) toBuy.add(cs.get(i - 1));
        } else {
            for (int i = from; i <= cs.size() && toBuy.size() < Math.max(1, r.n("count", 1)); i++)
                if (!readable(u, b, S(cs.get(i - 1).get("id")))) toBuy.add(cs.get(i - 1));
            if (toBuy.isEmpty()) throw new ApiError(400, "这些章节不需要购买");
            cost = L(b.get("price")) * toBuy.size();
        }
        if (L(u.get("balance")) < cost)
            throw new ApiError(402, "余额不足，需要" + yuan(cost) + "元，您有书券" + yuan(L(u.get("balance"))) + "元");
        buy(u, b, toBuy, cost);
        return M("success", "购买成功", "count", toBuy.size(), "cost", cost, "balance", u.get("balance"), "chapter_id", r.p("chapter_id"));
    }

    static void buy(Map<String, Object> u, Map<String, Object> b, List<Map<String, Object>> cs, long cost) {
        Map<String, String> p = purchases.computeIfAbsent(uid(u), k -> new LinkedHashMap<>());
        String t = now("yyyy-MM-dd HH:mm:ss");
        if (L(b.get("charge_mode")) == 1) p.put(b.get("id") + "/*", t);
        else for (Map<String, Object> c : cs) p.put(b.get("id") + "/" + c.get("id"), t);
        u.put("balance", L(u.get("balance")) - cost);
        addLedger(u, cost, 2, "购买《" + b.get("name") + "》" + (L(b.get("charge_mode")) == 1 ? "全本" : cs.size() + "章"));
        addNotice(u, "购买成功", "您已购买《" + b.get("name") + "》，花费" + yuan(cost) + "元。", S(b.get("id")));
    }

    static Object intercut(Req r) {
        Map<String, Object> b = bookOf(r.p("bid"));
        List<Map<String, Object>> all = ads(r, "intercut", b);
        if (all.isEmpty()) return M("content", List.of());
        int i = (int) ((Math.max(1, r.n("page", 1)) - 1) % all.size());
        return M("content", List.of(all.get(i)));
    }

    static List<Map<String, Object>> ads(Req r, String place, Map<String, Object> b) {
        return maps(storeData.get("ads")).stream().filter(a -> place.equals(a.get("place"))
                && (S(a.get("book_id")).isEmpty() || (b != null && S(a.get("book_id")).equals(S(b.get("id")))))).collect(Collectors.toList());
    }

    static List<Map<String, Object>> searchBooks(String kw) {
        String k = kw.trim();
        if (k.isEmpty()) return List.of();
        return books().stream().filter(b -> S(b.get("name")).contains(k) || S(b.get("author")).contains(k)
                || S(b.get("brief")).contains(k) || S(b.get("tag")).contains(k)).map(ApiServer::bookItem).collect(Collectors.toList());
    }

    static Object authorBooks(Req r) {
        String a = r.p("author_name");
        return M("content", paged(r, books().stream().filter(b -> S(b.get("author")).equals(a)).map(ApiServer::bookItem)
                .collect(Collectors.toList()), "pages", r.n("contents", 20)));
    }

    static Object categoryContent(Req r) {
        Map<String, Object> cat = category(r.n("category_id", 0));
        if (cat == null) throw new ApiError(404, "分类不存在");
        return M("name", cat.get("name"), "content", paged(r, books().stream().filter(b -> L(b.get("category_id")) == L(cat.get("category_id")))
                .map(ApiServer::bookItem).collect(Collectors.toList()), "pages", r.n("contents", 10)));
    }

    static Map<String, Object> category(long id) {
        for (Map<String, Object> c : maps(booksData.get("categories"))) if (L(c.get("category_id")) == id) return c;
        return null;
    }

    // ------------------------------------------------------------------ store groups, pages, blocks

    static Map<String, Object> storeGroup(int id) {
        for (Map<String, Object> g : maps(storeData.get("groups"))) if (L(g.get("group_id")) == id) return g;
        throw new ApiError(404, "分组不存在");
    }

    static Map<String, Object> sparkGroup(int id) {
        for (Map<String, Object> g : maps(sparkData.get("groups"))) if (L(g.get("id")) == id) return g;
        throw new ApiError(404, "分组不存在");
    }

    static Map<String, Object> storePage(long id) {
        for (Map<String, Object> p : maps(storeData.get("pages"))) if (L(p.get("pgid")) == id) return p;
        throw new ApiError(404, "页面不存在");
    }

    static Map<String, Object> sparkPage(long id) {
        for (Map<String, Object> p : maps(sparkData.get("pages"))) if (L(p.get("pgid")) == id) return p;
        throw new ApiError(404, "页面不存在");
    }

    /** GroupEntity: pagelist (the tabs shown by default) and list (every channel of the group, shown or hidden;
     *  the app keeps only stored channels named in list). */
    static Object group(Req r, Map<String, Object> g, boolean spark) {
        List<Map<String, Object>> shown = new ArrayList<>(), all = new ArrayList<>();
        int loc = 0;
        for (Object id : list(g.get("pages"))) shown.add(pageEntity(spark ? sparkPage(L(id)) : storePage(L(id)), 1, loc++));
        all.addAll(shown);
        for (Object id : list(g.get("hidden"))) all.add(pageEntity(spark ? sparkPage(L(id)) : storePage(L(id)), 0, 0));
        return M("groupid", L(g.getOrDefault("group_id", g.get("id"))), "name", g.get("name"), "search_switch", L(g.get("search_switch")),
                "search_page_id", L(g.get("search_page_id")), "search_style", L(g.get("search_style")), "pagelist", shown, "list", all);
    }

    static Map<String, Object> pageEntity(Map<String, Object> p, int shown, int loc) {
        long id = L(p.get("pgid"));
        return M("id", id, "pgid", id, "name", p.get("name"), "is_show", shown, "location", loc, "blocks", list(p.get("blocks")).size(),
                "title_color", "", "icon_url", "/img/icon/page" + id + ".png", "page_style", 1);
    }

    static Map<String, Object> block(long id) {
        for (Map<String, Object> b : maps(storeData.get("blocks"))) if (L(b.get("id")) == id) return b;
        return null;
    }

    /** The items of a block, computed for the asking user where the block's source says so. */
    static List<Map<String, Object>> blockItems(Req r, Map<String, Object> blk) {
        String src = S(blk.get("source"));
        Map<String, Object> u = r.user();
        switch (src) {
            case "shelf":
                if (u == null) return List.of();
                return reversed(new ArrayList<>(shelves.getOrDefault(uid(u), new LinkedHashMap<>()).values())).stream()
                        .map(s -> shelfItem(u, s)).collect(Collectors.toList());
            case "tags": {
                if (u == null) return List.of();
                List<Object> tags = list(u.get("tags"));
                Set<String> onShelf = shelves.getOrDefault(uid(u), new LinkedHashMap<>()).keySet();
                return books().stream().filter(b -> tags.stream().anyMatch(t -> L(t) == L(b.get("category_id"))) && !onShelf.contains(S(b.get("id"))))
                        .map(ApiServer::bookItem).collect(Collectors.toList());
            }
            case "rank":
                return books().stream().sorted(Comparator.comparingInt((Map<String, Object> b) -> -clicksOf(S(b.get("id")), b)))
                        .map(ApiServer::bookItem).collect(Collectors.toList());
            case "finished":
                return books().stream().filter(b -> L(b.get("status")) == 1).map(ApiServer::bookItem).collect(Collectors.toList());
            default:
                return list(blk.get("items")).stream().map(ref -> item(r, S(ref))).filter(Objects::nonNull).collect(Collectors.toList());
        }
    }

    /** A ContentEntity from a reference "book:101", "sheet:201", "category:11", "page:2", "keyword:x". */
    static Map<String, Object> item(Req r, String ref) {
        String kind = ref.substring(0, ref.indexOf(':')), id = ref.substring(ref.indexOf(':') + 1);
        switch (kind) {
            case "book": { Map<String, Object> b = book(id); return b == null ? null : bookItem(b); }
            case "sheet": { Map<String, Object> s = sheet(id); return s == null ? null : sheetItem(r, s, false); }
            case "category": {
                Map<String, Object> c = category(Long.parseLong(id));
                return c == null ? null : M("content_id", id, "type", 5, "name", c.get("name"), "image_url", "/img/category/" + id + ".png",
                        "count", books().stream().filter(b -> L(b.get("category_id")) == Long.parseLong(id)).count());
            }
            case "page": { Map<String, Object> p = storePage(Long.parseLong(id)); return M("content_id", id, "type", 6, "name", p.get("name"), "image_url", "/img/banner/page" + id + ".png"); }
            case "keyword": return M("content_id", id, "type", 3, "name", id, "keywords", id);
            default: return null;
        }
    }

    static Map<String, Object> blockEntity(Req r, Map<String, Object> blk, int location, int max) {
        List<Map<String, Object>> items = blockItems(r, blk);
        return M("id", L(blk.get("id")), "name", blk.get("name"), "style", L(blk.get("style")), "location", location,
                "title_color", "", "icon_word", S(blk.get("icon_word")), "icon_color", S(blk.get("icon_color")),
                "short_recommend_words", S(blk.get("short_recommend_words")), "category_id", "", "content_type", 1, "intercut_style", 0,
                "contentlist", items.subList(0, Math.min(max, items.size())));
    }

    /** page/content?page_id&blocks&pages: the page's blocks, `blocks` per page. */
    static Object pageContent(Req r, Map<String, Object> p) {
        List<Map<String, Object>> all = new ArrayList<>();
        int loc = 0;
        for (Object id : list(p.get("blocks"))) {
            Map<String, Object> blk = block(L(id));
            if (blk != null) all.add(blockEntity(r, blk, loc++, 6));
        }
        return M("name", p.get("name"), "page_id", L(p.get("pgid")), "blocklist", paged(r, all, "pages", r.n("blocks", 10)));
    }

    /** block/content?block_id&page_id&contents&pages: the whole list behind a block (block 157 is the user's shelf). */
    static Object blockContent(Req r) {
        Map<String, Object> blk = block(r.n("block_id", 0));
        if (blk == null) throw new ApiError(404, "栏目不存在");
        return M("name", blk.get("name"), "content", paged(r, blockItems(r, blk), "pages", r.n("contents", 10)),
                "long_recommend_words", S(blk.get("long_recommend_words")), "icon_word", S(blk.get("icon_word")), "icon_color", S(blk.get("icon_color")));
    }

    // ------------------------------------------------------------------ book lists (书单)

    static Map<String, Object> sheet(String id) {
        for (Map<String, Object> s : maps(booksData.get("sheets"))) if (S(s.get("sheet_id")).equals(id)) return s;
        return null;
    }

    static Map<String, Object> sheetItem(Req r, Map<String, Object> s, boolean withBooks) {
        String id = S(s.get("sheet_id"));
        long collected = collections.values().stream().filter(c -> c.contains(id)).count();
        Map<String, Object> u = r.user();
        Map<String, Object> m = M("sheet_id", id, "content_id", id, "type", 7, "content_type", 7, "sheet_name", s.get("sheet_name"), "name", s.get("sheet_name"),
                "sheet_brief", s.get("sheet_brief"), "brief", s.get("sheet_brief"), "image_url", "/img/sheet/" + id + ".png",
                "content_cnt", list(s.get("books")).size(), "count", list(s.get("books")).size(),
                "collect_uv", L(s.get("collect_uv")) + collected, "modify_time", s.get("modify_time"),
                "collection", u != null && collections.getOrDefault(uid(u), Set.of()).contains(id) ? 1 : 0,
                "review_status", 1, "review_num", reviewCount(id), "share_url", "/share/sheet/" + id + ".html");
        if (withBooks) m.put("content", paged(r, list(s.get("books")).stream().map(b -> book(S(b))).filter(Objects::nonNull)
                .map(ApiServer::bookItem).collect(Collectors.toList()), "pages", r.n("contents", 10)));
        return m;
    }

    static Object sheetDetail(Req r) {
        Map<String, Object> s = sheet(r.p("sheet_id"));
        if (s == null) throw new ApiError(404, "书单不存在");
        return sheetItem(r, s, true);
    }

    static Object collect(Req r, boolean add) {
        Map<String, Object> u = r.needUser();
        if (sheet(r.p("sheet_id")) == null) throw new ApiError(404, "书单不存在");
        Set<String> c = collections.computeIfAbsent(uid(u), k -> new LinkedHashSet<>());
        if (add ? !c.add(r.p("sheet_id")) : !c.remove(r.p("sheet_id"))) throw new ApiError(400, add ? "已经收藏过了" : "没有收藏这个书单");
        return M("success", add ? "收藏成功" : "已取消收藏");
    }

    // ------------------------------------------------------------------ spark: news, galleries, videos, experts

    static List<Map<String, Object>> sparkItems() { return maps(sparkData.get("items")); }

    static Map<String, Object> sparkItem(String id) {
        for (Map<String, Object> i : sparkItems()) if (S(i.get("id")).equals(id)) return i;
        return null;
    }

    static Map<String, Object> expert(String id) {
        for (Map<String, Object> e : maps(sparkData.get("experts"))) if (S(e.get("id")).equals(id)) return e;
        return null;
    }

    static int sparkType(Map<String, Object> i) {
        switch (S(i.get("kind"))) { case "gallery": return 1002; case "video": return 1003; default: return 1001; }
    }

    static List<String> covers(Map<String, Object> i) {
        List<String> c = new ArrayList<>();
        for (int n = 1; n <= L(i.get("images")); n++) c.add("/img/news/" + i.get("id") + "-" + n + ".png");
        return c;
    }

    static Map<String, Object> sparkContent(Map<String, Object> i) {
        String id = S(i.get("id"));
        List<String> c = covers(i);
        return M("content_id", id, "type", sparkType(i), "name", i.get("name"), "brief", i.get("brief"),
                "image_url", c.isEmpty() ? "" : c.get(0), "content_cover", c, "count", c.size(), "source_id", i.get("source"),
                "chapter_offset", L(i.get("duration")), "modify_time", i.get("create_time"), "review_status", 1, "review_num", reviewCount(id),
                "media_urls", "video".equals(i.get("kind")) ? List.of("/media/" + id + ".mp4") : List.of());
    }

    static Map<String, Object> expertContent(Map<String, Object> e) {
        String id = S(e.get("id"));
        return M("content_id", id, "type", 1004, "name", e.get("name"), "brief", e.get("brief"), "image_url", "/img/avatar/expert" + id + ".png",
                "free_chaptercount", expertArticles(e).size(), "collect_uv", expertRelated(e).size(), "review_status", 1, "review_num", reviewCount(id));
    }

    static List<Map<String, Object>> expertArticles(Map<String, Object> e) {
        return sparkItems().stream().filter(i -> S(i.get("expert")).equals(S(e.get("id")))).collect(Collectors.toList());
    }

    static List<Map<String, Object>> expertRelated(Map<String, Object> e) {
        return sparkItems().stream().filter(i -> S(i.get("channel")).equals(S(e.get("channel"))) && !S(i.get("expert")).equals(S(e.get("id"))))
                .collect(Collectors.toList());
    }

    /** The block style the news list draws an item with (BribeLorAdapter 1001..1008). */
    static int newsStyle(Map<String, Object> i, boolean firstVideo) {
        switch (S(i.get("kind"))) {
            case "gallery": return 1004;
            case "video": return firstVideo ? 1007 : 1006;
            default: long n = L(i.get("images")); return n >= 3 ? 1003 : n >= 1 ? 1002 : 1008;
        }
    }

    static Map<String, Object> newsBlock(long id, int style, String name, List<Map<String, Object>> content, int loc) {
        return M("id", id, "name", name, "style", style, "location", loc, "content_type", 2, "title_color", "", "icon_word", "",
                "icon_color", "", "short_recommend_words", "", "category_id", "", "intercut_style", 0, "contentlist", content);
    }

    static List<Map<String, Object>> newsBlocks(List<Map<String, Object>> items, boolean banner, boolean experts) {
        List<Map<String, Object>> out = new ArrayList<>();
        items = items.stream().sorted(Comparator.comparing((Map<String, Object> i) -> S(i.get("create_time"))).reversed()).collect(Collectors.toList());
        if (banner) {
            List<Map<String, Object>> top = items.stream().filter(i -> L(i.get("images")) > 0).limit(3).map(ApiServer::sparkContent).collect(Collectors.toList());
            if (!top.isEmpty()) out.add(newsBlock(7000, 1001, "头条", top, out.size()));
        }
        boolean firstVideo = true;
        for (Map<String, Object> i : items) {
            int style = newsStyle(i, firstVideo);
            if (style == 1007) firstVideo = false;
            out.add(newsBlock(7000 + L(i.get("id")), style, S(i.get("name")), List.of(sparkContent(i)), out.size()));
            if (experts && out.size() == 3)
                out.add(newsBlock(7999, 1005, "专家", maps(sparkData.get("experts")).stream().map(ApiServer::expertContent).collect(Collectors.toList()), out.size()));
        }
        return out;
    }

    /** api/page/content?page_id&blocks&pages: a news or video channel, its items newest first. */
    static Object sparkPageContent(Req r) {
        Map<String, Object> p = sparkPage(r.n("page_id", 0));
        String ch = S(p.get("channel"));
        boolean video = "video".equals(p.get("kind"));
        List<Map<String, Object>> items = sparkItems().stream().filter(i -> (ch.isEmpty() || ch.equals(i.get("channel")))
                && (!video || "video".equals(i.get("kind")))).collect(Collectors.toList());
        return M("name", p.get("name"), "blocklist", paged(r, newsBlocks(items, !video, ch.isEmpty() && !video), "pages", r.n("blocks", 10)));
    }

    static Object sparkInfo(Req r) {
        Map<String, Object> i = sparkItem(r.p("content_id"));
        if (i == null) throw new ApiError(404, "抱歉，该资讯已删除");
        String id = S(i.get("id"));
        List<String> c = covers(i);
        List<Map<String, Object>> photos = new ArrayList<>();
        List<Object> captions = list(i.get("photos"));
        for (int n = 0; n < captions.size(); n++)
            photos.add(M("url", n < c.size() ? c.get(n) : "/img/news/" + id + "-" + (n + 1) + ".png", "title", i.get("name"), "desc", captions.get(n)));
        List<Map<String, Object>> related = sparkItems().stream().filter(x -> x != i && S(x.get("channel")).equals(S(i.get("channel"))))
                .map(ApiServer::sparkContent).collect(Collectors.toList());
        if (related.isEmpty()) related = sparkItems().stream().filter(x -> x != i).limit(3).map(ApiServer::sparkContent).collect(Collectors.toList());
        Map<String, Object> info = M("content_id", id, "type", sparkType(i), "name", i.get("name"), "brief", i.get("brief"),
                "content_path", S(i.get("body")), "source_id", i.get("source"), "source_url", "", "source_nid", id,
                "create_time", i.get("create_time"), "modify_time", i.get("create_time"), "image_url", c.isEmpty() ? "" : c.get(0),
                "content_cover", c, "cover_cnt", c.size(), "media_urls", "video".equals(i.get("kind")) ? List.of("/media/" + id + ".mp4") : List.of(),
                "photoInfos", photos, "interfixs", related, "key_words", i.get("channel"), "category_id", i.get("channel"), "news_status", 1,
                "review_status", 1, "review_num", reviewCount(id), "share_url", "/share/news/" + id + ".html");
        return M("content", Json.write(absolute(info, r.base)));
    }

    static Object expertInfo(Req r) {
        Map<String, Object> e = expert(r.p("id"));
        if (e == null) throw new ApiError(404, "专家不存在");
        String id = S(e.get("id"));
        Map<String, Object> info = M("content_id", id, "type", 1004, "name", e.get("name"), "brief", e.get("brief"),
                "image_url", "/img/avatar/expert" + id + ".png", "article", expertArticles(e).size(), "information", expertRelated(e).size(),
                "review_status", 1, "review_num", reviewCount(id), "share_url", "/share/expert/" + id + ".html");
        return M("content", Json.write(absolute(info, r.base)));
    }

    static Object expertRelevant(Req r) {
        Map<String, Object> e = expert(r.p("id"));
        if (e == null) throw new ApiError(404, "专家不存在");
        List<Map<String, Object>> items = r.n("type", 2) == 2 ? expertArticles(e) : expertRelated(e);
        return M("blocklist", paged(r, newsBlocks(items, false, false), "pages", r.n("blocks", 20)));
    }

    /** api/page/search?kw&pages&type: 1 books, 2 news blocks, 3 video blocks. */
    static Object globalSearch(Req r) {
        long type = r.n("type", 1);
        String kw = r.p("kw").trim();
        if (type == 1) return M("content", paged(r, searchBooks(kw), "pages", 10));
        List<Map<String, Object>> items = kw.isEmpty() ? List.of() : sparkItems().stream().filter(i -> ("video".equals(i.get("kind")) == (type == 3))
                && (S(i.get("name")).contains(kw) || S(i.get("brief")).contains(kw) || S(i.get("channel")).contains(kw))).collect(Collectors.toList());
        return M("content", paged(r, newsBlocks(items, false, false), "pages", 10));
    }

    // ------------------------------------------------------------------ shelf, bookmarks, history, read logs

    static Map<String, Object> shelfItem(Map<String, Object> u, Map<String, Object> s) {
        Map<String, Object> b = book(S(s.get("bookId")));
        Map<String, Object> m = bookItem(b);
        String cid = S(s.get("chapter_id"));
        if (cid.isEmpty() || chapterIndex(b, cid) == 0) cid = S(chapters(b).get(0).get("id"));
        m.put("chapter_id", cid);
        m.put("chapter_name", chapters(b).get(chapterIndex(b, cid) - 1).get("name"));
        m.put("chapter_offset", L(s.get("chapter_offset")));
        m.put("playorder", chapterIndex(b, cid));
        m.put("mark_time", s.get("mark_time"));
        return m;
    }

    /** shelf/add, shelf/delete, shelf/update with param=[{bookId, chapter_id, chapter_offset, playorder, ...}]. */
    static Object shelfPost(Req r, String op) {
        Map<String, Object> u = r.needUser();
        LinkedHashMap<String, Map<String, Object>> shelf = shelves.computeIfAbsent(uid(u), k -> new LinkedHashMap<>());
        int n = 0;
        for (Object o : list(Json.parse(r.p("param").isEmpty() ? "[]" : r.p("param")))) {
            Map<String, Object> e = map(o);
            String bid = S(e.get("bookId"));
            if (book(bid) == null) continue;
            if (op.equals("delete")) { if (shelf.remove(bid) != null) n++; continue; }
            if (op.equals("add") && !shelf.containsKey(bid) && shelf.size() >= 100) throw new ApiError(400, "书架图书已达上限");
            Map<String, Object> s = M("bookId", bid, "chapter_id", S(e.get("chapter_id")), "chapter_offset", L(e.get("chapter_offset")),
                    "mark_time", S(e.get("time")).isEmpty() ? now("yyyy-MM-dd HH:mm:ss") : S(e.get("time")));
            shelf.remove(bid);
            shelf.put(bid, s);
            if (op.equals("update") && !S(e.get("chapter_id")).isEmpty()) remember(u, bid, S(e.get("chapter_id")), L(e.get("chapter_offset")), 0);
            n++;
        }
        return M("success", n, "total", shelf.size());
    }

    static Map<String, Object> markItem(Map<String, Object> m) {
        Map<String, Object> b = book(S(m.get("book_id")));
        Map<String, Object> x = bookItem(b);
        x.putAll(M("chapter_id", m.get("chapter_id"), "chapter_name", m.get("chapter_name"), "chapter_offset", m.get("chapter_offset"),
                "playorder", chapterIndex(b, S(m.get("chapter_id"))), "brief", m.get("content"), "mark_time", m.get("mark_time")));
        return x;
    }

    static Object bookmarkPost(Req r, boolean add) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> b = needBook(r.p("book_id"));
        String cid = r.p("chapter_id");
        long off = r.n("chapter_offset", 0);
        List<Map<String, Object>> marks = bookmarks.computeIfAbsent(uid(u), k -> new ArrayList<>());
        boolean had = marks.removeIf(m -> m.get("book_id").equals(b.get("id")) && m.get("chapter_id").equals(cid) && L(m.get("chapter_offset")) == off);
        if (add) {
            int i = chapterIndex(b, cid);
            marks.add(M("book_id", b.get("id"), "chapter_id", cid, "chapter_name", i > 0 ? chapters(b).get(i - 1).get("name") : r.p("name"),
                    "chapter_offset", off, "content", r.p("content"), "mark_time", now("yyyy-MM-dd HH:mm:ss")));
        } else if (!had) throw new ApiError(404, "书签不存在");
        return M("success", add ? "添加书签成功" : "删除书签成功");
    }

    /** bookMark/list?[book_id]&contents&pages: the user's bookmarks, newest first. */
    static Object bookmarkList(Req r) {
        Map<String, Object> u = r.needUser();
        String bid = r.p("book_id");
        List<Map<String, Object>> all = reversed(bookmarks.getOrDefault(uid(u), List.of())).stream()
                .filter(m -> bid.isEmpty() || S(m.get("book_id")).equals(bid)).map(ApiServer::markItem).collect(Collectors.toList());
        return M("success", paged(r, all, "pages", r.n("contents", 20)));
    }

    static void remember(Map<String, Object> u, String bid, String cid, long offset, long readMs) {
        Map<String, Map<String, Object>> h = history.computeIfAbsent(uid(u), k -> new HashMap<>());
        Map<String, Object> e = h.computeIfAbsent(bid, k -> M("book_id", bid, "read_time", 0L));
        e.put("chapter_id", cid);
        e.put("chapter_offset", offset);
        e.put("read_time", L(e.get("read_time")) + readMs);
        e.put("mark_time", now("yyyy-MM-dd HH:mm:ss"));
    }

    /** upload/log with readLog=[ReadLogEntity]: reading time and position per book. */
    static Object readLog(Req r) {
        List<Object> logs = list(Json.parse(r.p("readLog").isEmpty() ? "[]" : r.p("readLog")));
        Map<String, Object> u = r.user();
        int n = 0;
        for (Object o : logs) {
            Map<String, Object> l = map(o);
            String bid = S(l.get("content_id"));
            Map<String, Object> b = book(bid);
            if (b == null) continue;
            clicks.merge(bid, 1, Integer::sum);
            if (u != null) remember(u, bid, S(l.get("chapter_id")), L(l.get("chapter_offset")), L(l.get("current_read_time")));
            n++;
        }
        return M("success", n);
    }

    static Object recentReading(Req r) {
        Map<String, Object> u = r.needUser();
        List<Map<String, Object>> all = history.getOrDefault(uid(u), Map.of()).values().stream()
                .sorted(Comparator.comparing((Map<String, Object> e) -> S(e.get("mark_time"))).reversed())
                .map(e -> {
                    Map<String, Object> b = book(S(e.get("book_id")));
                    Map<String, Object> x = bookItem(b);
                    int i = Math.max(1, chapterIndex(b, S(e.get("chapter_id"))));
                    x.putAll(M("chapter_id", chapters(b).get(i - 1).get("id"), "chapter_name", chapters(b).get(i - 1).get("name"),
                            "chapter_offset", e.get("chapter_offset"), "playorder", i, "mark_time", e.get("mark_time"), "read_time", e.get("read_time")));
                    return x;
                }).collect(Collectors.toList());
        return M("content", paged(r, all, "pages", r.n("contents", 20)));
    }

    static Object purchasedList(Req r) {
        Map<String, Object> u = r.needUser();
        Map<String, String> last = new LinkedHashMap<>();
        purchases.getOrDefault(uid(u), Map.of()).forEach((k, t) -> last.merge(k.substring(0, k.indexOf('/')), t, (a, b) -> a.compareTo(b) > 0 ? a : b));
        List<Map<String, Object>> all = last.entrySet().stream().sorted(Map.Entry.<String, String>comparingByValue().reversed()).map(en -> {
            Map<String, Object> x = bookItem(book(en.getKey()));
            x.put("recent_time", en.getValue());
            return x;
        }).collect(Collectors.toList());
        return M("content", paged(r, all, "pages", r.n("contents", 20)));
    }

    // ------------------------------------------------------------------ comments and messages

    static int reviewCount(String contentId) {
        return (int) comments.stream().filter(c -> S(c.get("content_id")).equals(contentId)).count();
    }

    static Map<String, Object> comment(String id) {
        for (Map<String, Object> c : comments) if (S(c.get("id")).equals(id)) return c;
        return null;
    }

    static long likeCount(String cid) { return likes.stream().filter(l -> S(l.get("comment_id")).equals(cid)).count(); }

    static Map<String, Object> commentJson(Map<String, Object> c, Map<String, Object> me) {
        Map<String, Object> author = userById(L(c.get("user_id")));
        Map<String, Object> parent = comment(S(c.get("reply_id")));
        String id = S(c.get("id"));
        long great = likeCount(id);
        return M("id", id, "user_id", S(c.get("user_id")), "user_name", author == null ? "" : author.get("user_name"),
                "image_url", author == null ? "" : portraitUrl(author), "floor", c.get("floor"), "hot", great >= 2 ? 1 : 0,
                "create_time", c.get("create_time"), "content", c.get("content"), "great_num", great,
                "is_great", me != null && likes.stream().anyMatch(l -> S(l.get("comment_id")).equals(id) && L(l.get("user_id")) == uid(me)) ? 1 : 0,
                "status", 1, "checked", 1, "reply_id", parent == null ? "" : S(parent.get("id")),
                "reply_user_name", parent == null ? "" : S(userById(L(parent.get("user_id"))).get("user_name")),
                "reply_content", parent == null ? "" : parent.get("content"), "reply_status", parent == null ? 0 : 1);
    }

    /** review/list?content_id&pages&contents&type&id: hot comments (page 1), all newest first, and the user's own. */
    static Object reviewList(Req r) {
        String cid = r.p("content_id");
        Map<String, Object> me = r.user();
        List<Map<String, Object>> all = reversed(comments.stream().filter(c -> S(c.get("content_id")).equals(cid)).collect(Collectors.toList()));
        long page = Math.max(1, r.n("pages", 1)), size = r.n("contents", 20);
        List<Map<String, Object>> hot = page > 1 ? List.of() : all.stream().filter(c -> likeCount(S(c.get("id"))) >= 2)
                .sorted(Comparator.comparingLong((Map<String, Object> c) -> -likeCount(S(c.get("id"))))).limit(3)
                .map(c -> commentJson(c, me)).collect(Collectors.toList());
        Map<String, Object> content = M("total", all.size(), "page_num", page, "page_size", size, "hotList", hot,
                "content", paged(r, all, "pages", size).stream().map(c -> commentJson(c, me)).collect(Collectors.toList()));
        Optional<Map<String, Object>> own = me == null ? Optional.empty() : all.stream().filter(c -> L(c.get("user_id")) == uid(me)).findFirst();
        content.put("own_review", own.isPresent() && page == 1 ? commentJson(own.get(), me) : "");
        return M("content", content);
    }

    static Object reviewAdd(Req r) {
        Map<String, Object> u = r.needUser();
        String text = r.p("content").trim();
        if (text.isEmpty()) throw new ApiError(400, "评论内容不能为空");
        if (text.length() > 140) throw new ApiError(400, "评论不能超过140个字");
        String parent = r.p("comment_id");
        if (!parent.isEmpty() && comment(parent) == null) throw new ApiError(404, "回复的评论已删除");
        String cid = r.p("content_id");
        Map<String, Object> c = M("id", String.valueOf(5000 + seq++), "content_id", cid, "type", r.p("type"), "user_id", uid(u),
                "content", text, "reply_id", parent, "resource_name", r.p("resource_name"), "create_time", now("yyyy-MM-dd HH:mm:ss"),
                "floor", reviewCount(cid) + 1);
        comments.add(c);
        return M("success", "评论成功", "id", c.get("id"), "review_num", reviewCount(cid));
    }

    static Object like(Req r, boolean add) {
        Map<String, Object> u = r.needUser();
        String cid = r.p("comment_id");
        if (comment(cid) == null) throw new ApiError(404, "评论已删除");
        boolean had = likes.removeIf(l -> S(l.get("comment_id")).equals(cid) && L(l.get("user_id")) == uid(u));
        if (add) likes.add(M("comment_id", cid, "user_id", uid(u), "time", now("yyyy-MM-dd HH:mm:ss")));
        else if (!had) throw new ApiError(400, "还没有赞过");
        return M("great_num", likeCount(cid));
    }

    static Object reviewDelete(Req r) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> c = comment(r.p("review_id"));
        if (c == null) throw new ApiError(404, "评论已删除");
        if (L(c.get("user_id")) != uid(u)) throw new ApiError(403, "只能删除自己的评论");
        comments.remove(c);
        likes.removeIf(l -> S(l.get("comment_id")).equals(S(c.get("id"))));
        return M("success", "删除成功");
    }

    /** news/praise/list: replies to the user's comments (content_style 1) and likes of them (2). */
    static Object praiseList(Req r) {
        Map<String, Object> me = r.needUser();
        Set<String> hide = noPrompt.getOrDefault(uid(me), Set.of());
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            Map<String, Object> parent = comment(S(c.get("reply_id")));
            if (parent != null && L(parent.get("user_id")) == uid(me) && L(c.get("user_id")) != uid(me)) {
                Map<String, Object> m = commentJson(c, me);
                m.putAll(M("content_style", 1, "type", c.get("type"), "content_id", c.get("content_id"), "resource_name", c.get("resource_name"), "read", 0));
                all.add(m);
            }
        }
        for (Map<String, Object> l : likes) {
            Map<String, Object> c = comment(S(l.get("comment_id")));
            if (c == null || L(c.get("user_id")) != uid(me) || L(l.get("user_id")) == uid(me)) continue;
            Map<String, Object> liker = userById(L(l.get("user_id")));
            Map<String, Object> m = commentJson(c, me);
            m.putAll(M("id", "like" + c.get("id") + "-" + l.get("user_id"), "content_style", 2, "type", c.get("type"), "content_id", c.get("content_id"),
                    "resource_name", c.get("resource_name"), "user_id", S(l.get("user_id")), "user_name", liker.get("user_name"),
                    "image_url", portraitUrl(liker), "reply_id", c.get("id"), "reply_content", c.get("content"), "create_time", l.get("time"), "read", 0));
            all.add(m);
        }
        all.removeIf(m -> hide.contains(m.get("id") + "/" + m.get("content_style")));
        all.sort(Comparator.comparing((Map<String, Object> m) -> S(m.get("create_time"))).reversed());
        return M("content", paged(r, all, "pages", r.n("contents", 20)));
    }

    static void addNotice(Map<String, Object> u, String name, String text, String contentId) {
        @SuppressWarnings("unchecked") List<Object> n = (List<Object>) u.computeIfAbsent("notices", k -> new ArrayList<>());
        n.add(M("id", "u" + (seq++), "news_type", 2, "name", name, "icon_word", "通知", "content", text, "type", 1, "content_id", contentId,
                "redirect_url", "", "image_url", "", "create_time", now("yyyy-MM-dd HH:mm:ss"), "status", 1));
    }

    static Object noticeList(Req r) {
        Map<String, Object> u = r.needUser();
        Set<String> hidden = hiddenNotices.getOrDefault(uid(u), Set.of());
        List<Map<String, Object>> all = new ArrayList<>(reversed(maps(u.get("notices"))));
        for (Map<String, Object> n : maps(usersData.get("notices"))) {
            Map<String, Object> x = new LinkedHashMap<>(n);
            x.put("image_url", "");
            x.put("status", 1);
            all.add(x);
        }
        all.removeIf(n -> hidden.contains(S(n.get("id"))));
        return M("content", paged(r, all, "pages", r.n("contents", 20)));
    }

    // ------------------------------------------------------------------ account

    static Map<String, Object> userById(long id) {
        for (Map<String, Object> u : users) if (L(u.get("user_id")) == id) return u;
        return null;
    }

    static Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users) if (phone.equals(S(u.get("mobile_num")))) return u;
        return null;
    }

    /** A user by phone or by Migu account name (migu/register). */
    static Map<String, Object> userByAccount(String name) {
        Map<String, Object> u = userByPhone(name);
        return u != null ? u : users.stream().filter(x -> name.equals(x.get("migu_name"))).findFirst().orElse(null);
    }

    static long uid(Map<String, Object> u) { return L(u.get("user_id")); }

    static String portraitUrl(Map<String, Object> u) {
        return "/img/portrait/" + uid(u) + ".png" + (portraits.containsKey(uid(u)) ? "?v=" + Arrays.hashCode(portraits.get(uid(u))) : "");
    }

    static Map<String, Object> grade(Map<String, Object> u) {
        Map<String, Object> g = null;
        for (Map<String, Object> x : maps(usersData.get("grades"))) if (L(u.get("growth")) >= L(x.get("min"))) g = x;
        return g;
    }

    static Map<String, Object> userInfo(Map<String, Object> u) {
        Map<String, Object> g = grade(u);
        long unread = maps(u.get("notices")).size();
        List<Object> configs = List.of(M("config_id", 1, "config_desc", "书架同步", "config_value", "1"),
                M("config_id", 2, "config_desc", "自动下载", "config_value", "0"),
                M("config_id", 3, "config_desc", "阅读偏好", "config_value", list(u.get("tags")).isEmpty() ? "1" : S(list(u.get("tags")).get(0))));
        return M("user_id", uid(u), "user_name", u.get("user_name"), "user_gender", S(u.get("user_gender")), "user_birthday", S(u.get("user_birthday")).replaceFirst("^(\\d{4})(\\d{2})(\\d{2})$", "$1/$2/$3"),
                "mobile_num", S(u.get("mobile_num")), "regist_source", S(u.getOrDefault("regist_source", "5")), "create_time", u.get("create_time"),
                "modify_time", now("yyyyMMddHHmmss"), "booksheet_num", collections.getOrDefault(uid(u), Set.of()).size(),
                "bookmark_num", bookmarks.getOrDefault(uid(u), List.of()).size(), "grade_name", g.get("grade_name"),
                "grade_url", "/img/grade/" + g.get("min") + ".png", "grade_value", L(u.get("growth")), "balance", L(u.get("balance")),
                "portraitUrl", portraitUrl(u), "notice_message", unread, "praise_message", 0, "message", unread, "code", 200,
                "email", null, "configs", configs, "label", list(u.get("tags")));
    }

    static Object loginAnswer(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid(u));
        return loginResult(u, token);
    }

    /** The login result (LoginResult) for a token already given out; me answers it, upToken a fresh token. */
    static Object loginResult(Map<String, Object> u, String token) {
        return M("token", token, "id", uid(u), "pay_login", 0, "userInfo", userInfo(u));
    }

    static void checkCode(String phone, String code, String... types) {
        for (String t : types) if (!code.isEmpty() && code.equals(smsCodes.get(phone + "|" + t))) { smsCodes.remove(phone + "|" + t); return; }
        throw new ApiError(159, "验证码错误");
    }

    static void checkPhone(String phone) { if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号不可用"); }

    /** auth/key?phone&type=register|reset|bind: the code goes to stdout instead of an SMS. */
    static Object sendCode(Req r) {
        String phone = r.p("phone"), type = r.p("type");
        checkPhone(phone);
        if (type.equals("reset") && userByPhone(phone) == null) throw new ApiError(404, "该手机号未注册");
        String code = String.format("%06d", new Random().nextInt(1_000_000));
        smsCodes.put(phone + "|" + type, code);
        System.out.println("[sms] to " + phone + " (" + type + "): code " + code);
        return M("success", "验证码已发送");
    }

    static Object register(Req r) {
        String phone = r.p("mobile_num"), pwd = r.p("password");
        checkPhone(phone);
        if (pwd.length() < 6) throw new ApiError(400, "密码至少6位");
        if (userByPhone(phone) != null) throw new ApiError(400, "该手机号已注册");
        checkCode(phone, r.p("key"), "register");
        long id = users.stream().mapToLong(ApiServer::uid).max().orElse(1000) + 1;
        Map<String, Object> u = M("user_id", id, "mobile_num", phone, "password", pwd, "user_name", "书友" + phone.substring(7),
                "user_gender", "0", "user_birthday", "", "balance", 0L, "growth", 0L, "tags", new ArrayList<>(),
                "create_time", now("yyyyMMddHHmmss"), "regist_source", r.p("channel"));
        users.add(u);
        addNotice(u, "欢迎", "注册成功，欢迎来到书城。", "");
        return loginAnswer(u);
    }

    static Object login(Req r) {
        String phone = r.p("phone").isEmpty() ? r.p("username") : r.p("phone");
        if (phone.isEmpty() || r.p("password").isEmpty()) throw new ApiError(400, "账号和密码不能为空");
        Map<String, Object> u = userByAccount(phone);
        if (u == null) throw new ApiError(404, "账号不存在");
        if (!S(u.get("password")).equals(r.p("password"))) throw new ApiError(403, "密码错误");
        return loginAnswer(u);
    }

    /** auth/login/sso: QQ (3), WeChat (2) or Weibo (8) identity; a first login creates the user. */
    static Object ssoLogin(Req r) {
        String key = r.p("channel") + ":" + r.p("user_identifier");
        if (r.p("user_identifier").isEmpty()) throw new ApiError(400, "缺少第三方账号");
        Map<String, Object> u = users.stream().filter(x -> key.equals(x.get("sso"))).findFirst().orElse(null);
        if (u == null) {
            long id = users.stream().mapToLong(ApiServer::uid).max().orElse(1000) + 1;
            u = M("user_id", id, "sso", key, "mobile_num", "", "password", "", "user_name", r.p("nick_name").isEmpty() ? "书友" + id : r.p("nick_name"),
                    "user_gender", "0", "user_birthday", "", "balance", 0L, "growth", 0L, "tags", new ArrayList<>(),
                    "create_time", now("yyyyMMddHHmmss"), "regist_source", r.p("channel"));
            users.add(u);
        }
        return loginAnswer(u);
    }

    static Object resetPassword(Req r) {
        String phone = r.p("mobile_num");
        Map<String, Object> u = userByPhone(phone);
        if (u == null) throw new ApiError(404, "该手机号未注册");
        if (r.p("password").length() < 6) throw new ApiError(400, "密码至少6位");
        checkCode(phone, r.p("key"), "reset");
        u.put("password", r.p("password"));
        return loginAnswer(u);
    }

    /** auth/bind/update: binds (or rebinds) a phone to the signed-in user, optionally setting the password. */
    static Object bindPhone(Req r) {
        Map<String, Object> u = r.needUser();
        String phone = r.p("phone");
        checkPhone(phone);
        Map<String, Object> other = userByPhone(phone);
        if (other != null && other != u) throw new ApiError(400, "该手机号已被其他账号绑定");
        checkCode(phone, r.p("key"), "bind", "register");
        u.put("mobile_num", phone);
        if (!r.p("password").isEmpty()) u.put("password", r.p("password"));
        return M("success", "绑定成功");
    }

    static Object editInfo(Req r) {
        Map<String, Object> u = r.needUser();
        if (r.params.containsKey("user_name")) {
            String n = r.p("user_name").trim();
            if (n.isEmpty() || n.length() > 15) throw new ApiError(400, "昵称长度为1到15个字符");
            u.put("user_name", n);
        }
        if (r.params.containsKey("user_gender")) u.put("user_gender", r.p("user_gender"));
        if (r.params.containsKey("user_birthday")) u.put("user_birthday", r.p("user_birthday"));
        return M("userInfo", userInfo(u));
    }

    /** file/portraitImg: the body as sent (an image, or the image Base64-encoded); served back at portraitUrl. */
    static Object portrait(Req r) {
        Map<String, Object> u = r.needUser();
        byte[] b = r.body;
        try { b = Base64.getMimeDecoder().decode(new String(r.body, StandardCharsets.ISO_8859_1).trim()); } catch (IllegalArgumentException ignored) { }
        portraits.put(uid(u), b);
        return M("portraitUrl", portraitUrl(u));
    }

    static Object advice(Req r) {
        Map<String, Object> u = r.user();
        String msg, contact;
        try {
            msg = new String(Base64.getMimeDecoder().decode(r.p("message")), StandardCharsets.UTF_8);
            contact = new String(Base64.getMimeDecoder().decode(r.p("contact")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { throw new ApiError(400, "反馈内容格式错误"); }
        if (msg.isBlank()) throw new ApiError(400, "反馈内容不能为空");
        System.out.println("[feedback] from " + (u == null ? "guest" : uid(u)) + " (" + contact + "): " + msg);
        return M("success", "感谢您的反馈");
    }

    static Object labels(Req r) {
        Map<String, Object> u = r.needUser();
        List<Object> tags = list(u.get("tags"));
        List<Map<String, Object>> sel = new ArrayList<>(), no = new ArrayList<>();
        for (Map<String, Object> c : maps(booksData.get("categories")))
            (tags.stream().anyMatch(t -> L(t) == L(c.get("category_id"))) ? sel : no).add(M("category_id", L(c.get("category_id")), "category_name", c.get("name")));
        return M("selected", sel, "noChoice", no);
    }

    static Object label(Req r, boolean add) {
        Map<String, Object> u = r.needUser();
        long id = r.n("id", 0);
        if (category(id) == null) throw new ApiError(404, "标签不存在");
        @SuppressWarnings("unchecked") List<Object> tags = (List<Object>) u.get("tags");
        tags.removeIf(t -> L(t) == id);
        if (add) tags.add(id);
        return M("success", add ? "添加成功" : "删除成功");
    }

    // ------------------------------------------------------------------ growth, tasks, sign-in

    static String today() { return LocalDate.now().toString(); }

    static List<Map<String, Object>> tasks(Map<String, Object> u) {
        return maps(usersData.get("tasks")).stream().map(t -> M("task_id", L(t.get("task_id")), "task_name", t.get("task_name"),
                "credit_cnt", L(t.get("credit_cnt")), "reward", L(t.get("reward")),
                "cycle_cnt", u == null ? 0 : taskCounts.getOrDefault(uid(u) + "|" + today() + "|" + t.get("task_id"), 0))).collect(Collectors.toList());
    }

    /** Adds growth and says so the way ClientUtils.initGrad reads it: type 1 toast, type 2 a new grade. */
    static List<Object> grow(Map<String, Object> u, long reward, String what) {
        Map<String, Object> before = grade(u);
        u.put("growth", L(u.get("growth")) + reward);
        Map<String, Object> after = grade(u);
        List<Object> achieve = new ArrayList<>();
        achieve.add(M("type", 1, "content", what + "，成长值+" + reward, "grade_name", after.get("grade_name"), "image_url", "/img/grade/" + after.get("min") + ".png"));
        if (before != after)
            achieve.add(M("type", 2, "content", "恭喜升级为" + after.get("grade_name"), "grade_name", after.get("grade_name"), "image_url", "/img/grade/" + after.get("min") + ".png"));
        return achieve;
    }

    /** auth/share (type, content_id, task_id): counts a task once more today while under its daily limit. */
    static Object share(Req r) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> t = maps(usersData.get("tasks")).stream().filter(x -> L(x.get("task_id")) == r.n("task_id", -1)).findFirst()
                .orElseThrow(() -> new ApiError(404, "任务不存在"));
        String key = uid(u) + "|" + today() + "|" + t.get("task_id");
        int done = taskCounts.getOrDefault(key, 0);
        if (done >= L(t.get("credit_cnt"))) throw new ApiError(400, "今日" + t.get("task_name") + "已完成");
        taskCounts.put(key, done + 1);
        return M("achieve", grow(u, L(t.get("reward")), S(t.get("task_name"))));
    }

    static int serialSign(Map<String, Object> u) {
        Set<String> days = signDays.getOrDefault(uid(u), Set.of());
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d.toString())) { n++; d = d.minusDays(1); }
        return n;
    }

    static Object signPage(Req r) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> g = grade(u);
        boolean signed = signDays.getOrDefault(uid(u), Set.of()).contains(today());
        return M("content", M("grade_value", L(u.get("growth")), "grade_name", g.get("grade_name"), "grade_url", "/img/grade/" + g.get("min") + ".png",
                "growth_value", String.valueOf(L(u.get("growth"))), "task_list", tasks(u), "serialSign", serialSign(u), "todaySign", signed ? 1 : 0,
                "sign_msg", signed ? "今日已签到" : "签到可得" + L(usersData.get("sign_reward")) + "成长值"));
    }

    static Object sign(Req r) {
        Map<String, Object> u = r.needUser();
        if (!signDays.computeIfAbsent(uid(u), k -> new HashSet<>()).add(today())) throw new ApiError(400, "今日已签到");
        return M("success", "签到成功", "serialSign", serialSign(u), "achieve", grow(u, L(usersData.get("sign_reward")), "签到"));
    }

    // ------------------------------------------------------------------ coins and payment (billing stand-ins answer unpaid)

    static void addLedger(Map<String, Object> u, long amount, int type, String remarks) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        ledger.computeIfAbsent(uid(u), k -> new ArrayList<>()).add(M("id", String.valueOf(seq++), "remarks", remarks, "create_time", now("yyyyMMddHHmmss"),
                "invalid_time", new SimpleDateFormat("yyyyMMddHHmmss").format(c.getTime()), "change_amount", amount, "change_type", type, "view_type", 1));
    }

    static Map<String, Object> product(long id) {
        for (Map<String, Object> p : maps(usersData.get("products"))) if (L(p.get("productId")) == id) return p;
        throw new ApiError(404, "商品不存在");
    }

    /** auth/balance/list?orderno: coin packages per pay type; order_status tells whether that order was paid (never). */
    static Object balanceList(Req r) {
        Map<String, Object> u = r.needUser();
        List<Map<String, Object>> content = new ArrayList<>();
        for (Object t : list(usersData.get("pay_types"))) {
            List<Map<String, Object>> l = maps(usersData.get("products")).stream().map(p -> M("productId", L(p.get("productId")),
                    "iapproductId", "iap." + p.get("productId"), "productName", p.get("productName"), "productDesc", p.get("productDesc"),
                    "productPrice", yuan(L(p.get("fee"))), "presentPrice", p.get("presentPrice"), "fee", L(p.get("fee")))).collect(Collectors.toList());
            content.add(M("payType", L(t), "list", l));
        }
        Map<String, Object> o = orders.get(r.p("orderno"));
        return M("success", M("order_status", o != null && Boolean.TRUE.equals(o.get("paid")), "balance", L(u.get("balance")), "content", content));
    }

    static Map<String, Object> newOrder(Map<String, Object> u, Map<String, Object> p, String channel) {
        String day = now("yyyyMMdd");
        Map<String, Object> o = M("orderno", "O" + day + (1000 + seq), "tradeno", "T" + day + (1000 + seq++), "trade_day", day,
                "user_id", uid(u), "productId", L(p.get("productId")), "fee", L(p.get("fee")), "channel", channel, "paid", false);
        orders.put(S(o.get("orderno")), o);
        orders.put(S(o.get("tradeno")), o);
        return o;
    }

    /** pay: Alipay order (payType=5) or phone-bill order (mobileNum); the phone-bill code goes to stdout. */
    static Object payOrder(Req r) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> p = product(r.n("productId", 0));
        if ("5".equals(r.p("payType"))) {
            Map<String, Object> o = newOrder(u, p, "alipay");
            return M("orderInfo", "out_trade_no=" + o.get("orderno") + "&total_amount=" + yuan(L(p.get("fee"))) + "&subject=" + p.get("productName"),
                    "content", M("orderno", o.get("orderno"), "tradeno", o.get("tradeno"), "trade_day", o.get("trade_day")));
        }
        String phone = r.p("mobileNum");
        checkPhone(phone);
        Map<String, Object> o = newOrder(u, p, "phone");
        o.put("phone", phone);
        o.put("code", String.format("%06d", new Random().nextInt(1_000_000)));
        System.out.println("[sms] to " + phone + " (pay " + o.get("orderno") + "): code " + o.get("code"));
        return M("success", M("orderno", o.get("orderno"), "tradeno", o.get("tradeno"), "trade_day", o.get("trade_day")));
    }

    static Map<String, Object> order(Req r) {
        Map<String, Object> o = orders.get(r.p("order_no").isEmpty() ? r.p("trade_no") : r.p("order_no"));
        if (o == null) o = orders.get(r.p("trade_no"));
        if (o == null || L(o.get("user_id")) != uid(r.needUser())) throw new ApiError(404, "订单不存在");
        return o;
    }

    static Object resendPayCode(Req r) {
        Map<String, Object> o = order(r);
        if (!"phone".equals(o.get("channel"))) throw new ApiError(400, "该订单不需要验证码");
        o.put("code", String.format("%06d", new Random().nextInt(1_000_000)));
        System.out.println("[sms] to " + o.get("phone") + " (pay " + o.get("orderno") + "): code " + o.get("code"));
        return M("success", "验证码已发送");
    }

    static Object verifyPayCode(Req r) {
        Map<String, Object> o = order(r);
        if (!S(o.get("code")).equals(r.p("verify_code"))) throw new ApiError(159, "验证码错误");
        o.put("verified", true);
        return M("success", "已提交扣费，等待运营商确认");
    }

    static Object wechatOrder(Req r) {
        Map<String, Object> u = r.needUser();
        Map<String, Object> p = product(r.n("productId", 0));
        Map<String, Object> o = newOrder(u, p, "wechat");
        return M("success", M("appid", "YOUR_WECHAT_APP_ID", "body", p.get("productName"), "detail", p.get("productDesc"), "mch_id", "YOUR_WECHAT_MCH_ID",
                "nonce_str", UUID.randomUUID().toString().replace("-", ""), "notify_url", r.base + API + "pay/notify", "out_trade_no", o.get("orderno"),
                "spbill_create_ip", r.p("spbill_create_ip"), "total_fee", L(p.get("fee")), "trade_type", "APP", "sign", ""));
    }

    // ------------------------------------------------------------------ China Mobile (Migu) account (ContentRequest)

    /** A phone bound for phone-bill payment (cm_phone) belongs to one user only. */
    static void cmPhoneFree(Map<String, Object> u, String phone) {
        checkPhone(phone);
        for (Map<String, Object> x : users) if (x != u && phone.equals(x.get("cm_phone"))) throw new ApiError(400, "该手机号已被其他账号绑定");
    }

    /** migu/get/bind/yzm (phone): the binding code goes to stdout instead of an SMS. */
    static Object cmBindCode(Req r) {
        cmPhoneFree(r.needUser(), r.p("phone"));
        String code = String.format("%06d", new Random().nextInt(1_000_000));
        smsCodes.put(r.p("phone") + "|cmbind", code);
        System.out.println("[sms] to " + r.p("phone") + " (cmbind): code " + code);
        return M("success", "验证码已发送");
    }

    /** migu/check/bind (phone, vcode): binds the phone for phone-bill payment. */
    static Object cmBind(Req r) {
        Map<String, Object> u = r.needUser();
        cmPhoneFree(u, r.p("phone"));
        checkCode(r.p("phone"), r.p("vcode"), "cmbind");
        u.put("cm_phone", r.p("phone"));
        return M("success", "绑定成功");
    }

    static String device(Req r) { String d = r.ex.getRequestHeaders().getFirst("devicetoken"); return d == null ? "" : d; }

    /** migu/code: a registration captcha for the asking device, a placeholder PNG in Base64; the code goes to stdout. */
    static Object captcha(Req r) throws IOException {
        String chars = "23456789abcdefghjkmnpqrstuvwxyz", code = "";
        for (int i = 0; i < 4; i++) code += chars.charAt(new Random().nextInt(chars.length()));
        captchas.put(device(r), code);
        System.out.println("[captcha] for device " + device(r) + ": code " + code);
        return M("success", M("img_url", Base64.getEncoder().encodeToString(((Raw) image("/img/captcha/" + code + ".png")).body())));
    }

    static String md5(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** migu/register?username&cmrepassWord&cmPassWordEncode&cmpicValidate: a Migu account that then logs in by name. */
    static Object cmRegister(Req r) {
        String name = r.p("username").trim(), pwd = r.p("cmrepassWord"), code = captchas.remove(device(r));
        if (code == null || !code.equalsIgnoreCase(r.p("cmpicValidate"))) throw new ApiError(159, "图片验证码错误");
        if (name.isEmpty()) throw new ApiError(400, "用户名不能为空");
        if (pwd.length() < 6) throw new ApiError(400, "密码至少6位");
        if (!md5(pwd).equals(r.p("cmPassWordEncode"))) throw new ApiError(400, "密码校验失败");
        if (userByAccount(name) != null) throw new ApiError(400, "该用户名已注册");
        long id = users.stream().mapToLong(ApiServer::uid).max().orElse(1000) + 1;
        users.add(M("user_id", id, "migu_name", name, "mobile_num", "", "password", pwd, "user_name", name, "user_gender", "0",
                "user_birthday", "", "balance", 0L, "growth", 0L, "tags", new ArrayList<>(), "create_time", now("yyyyMMddHHmmss"), "regist_source", "1"));
        return M("success", "注册成功");
    }

    /** migu/rechange?price (yuan): an unpaid ticket order and the Alipay page for it, which can only say unpaid. */
    static Object cmRecharge(Req r) {
        Map<String, Object> u = r.needUser();
        if (r.n("price", 0) <= 0) throw new ApiError(400, "充值金额不正确");
        Map<String, Object> o = newOrder(u, M("productId", 0L, "fee", r.n("price", 0) * 100), "migu");
        return M("success", M("url", r.base + "/pay/recharge/" + o.get("orderno") + ".html"));
    }

    /** migu/login/sms?smsContent: the carrier would log in the phone that sent smsContent; no SMS reaches this server. */
    static Object cmSmsLogin(Req r) {
        if (r.p("smsContent").isEmpty()) throw new ApiError(400, "缺少短信内容");
        throw new ApiError(408, "没有收到内容为" + r.p("smsContent") + "的登录短信，请使用账号密码登录");
    }

    /** auth/login/bind/sso (user_identifier = phone, channel, nick_name): signs in the China Mobile account of the phone;
     *  a first login creates it, a phone that has a password account must sign in with the password. */
    static Object cmLogin(Req r) {
        String phone = r.p("user_identifier"), key = "cm:" + phone;
        checkPhone(phone);
        Map<String, Object> u = userByPhone(phone);
        if (u != null && !key.equals(u.get("sso"))) throw new ApiError(403, "该手机号已注册，请使用账号密码登录");
        if (u == null) {
            long id = users.stream().mapToLong(ApiServer::uid).max().orElse(1000) + 1;
            u = M("user_id", id, "sso", key, "mobile_num", phone, "password", "", "user_name", r.p("nick_name").isEmpty() ? "书友" + phone.substring(7) : r.p("nick_name"),
                    "user_gender", "0", "user_birthday", "", "balance", 0L, "growth", 0L, "tags", new ArrayList<>(),
                    "create_time", now("yyyyMMddHHmmss"), "regist_source", r.p("channel"));
            users.add(u);
        }
        return loginAnswer(u);
    }

    // ------------------------------------------------------------------ start-up calls

    /** Offers the data's latest version when the app's versionCode (the "version" header) is lower. */
    static Object upgrade(Req r) {
        Map<String, Object> v = map(storeData.get("version"));
        String have = r.ex.getRequestHeaders().getFirst("version");
        long code = L(have == null ? r.p("version") : have);
        if (code <= 0 || code >= L(v.get("latest_code"))) return M("upgrade_info", null);
        return M("upgrade_info", M("app_upgrade_content", v.get("app_upgrade_content"), "url", v.get("url"), "app_force_upgrade", L(v.get("app_force_upgrade")),
                "version", v.get("latest_name")));
    }

    static Object position(Req r) {
        Map<String, Object> p = map(map(storeData.get("positions")).get(r.p("post_id")));
        if (p.isEmpty()) return M("style", 0, "content", List.of());
        return M("style", L(p.get("style")), "content", list(p.get("content")));
    }

    static Object adLog(Req r) {
        if (r.p("intercut_id").isEmpty() || r.p("event").isEmpty()) throw new ApiError(400, "缺少广告参数");
        String key = r.p("intercut_id") + "/" + r.p("event");
        adEvents.merge(key, 1, Integer::sum);
        return M("count", adEvents.get(key));
    }

    // ------------------------------------------------------------------ files: images, video, fonts, pages

    /** A placeholder image: one solid colour, chosen by the path; uploaded portraits are served as sent. */
    static Object image(String p) throws IOException {
        if (p.startsWith("/img/portrait/")) {
            byte[] up = portraits.get(L(p.replaceAll("\\D", "")));
            if (up != null) return new Raw(200, "image/png", up);
        }
        byte[] png = images.get(p);
        if (png == null) {
            int w = 320, h = 240;
            if (p.startsWith("/img/cover/") || p.startsWith("/img/sheet/")) { w = 240; h = 320; }
            else if (p.startsWith("/img/splash/")) { w = 360; h = 640; }
            else if (p.startsWith("/img/banner/") || p.startsWith("/img/ad/")) { w = 720; h = 320; }
            else if (p.startsWith("/img/captcha/")) { w = 120; h = 48; }
            else if (p.startsWith("/img/avatar/") || p.startsWith("/img/portrait/") || p.startsWith("/img/grade/") || p.startsWith("/img/icon/")) { w = 96; h = 96; }
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(Color.getHSBColor((p.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(p, png);
        }
        return new Raw(200, "image/png", png);
    }

    /** A tiny MP4 placeholder (file-type box only). */
    static byte[] mp4Placeholder() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'i', 's', 'o', '2'};
    }

    /** The reader's downloadable fonts, served from this machine's fonts (Debian package fonts-dejavu-core). */
    static Object font(String name) throws IOException {
        String file;
        switch (name) {
            case "FZKT.ttf": file = "DejaVuSerif.ttf"; break;
            case "FZSSJT.ttf": file = "DejaVuSans.ttf"; break;
            case "FZZHJT.ttf": file = "DejaVuSansCondensed.ttf"; break;
            default: throw new ApiError(404, "没有这个字体: " + name, 404);
        }
        Path f = Paths.get(System.getProperty("api.fonts", "/usr/share/fonts/truetype/dejavu"), file);
        if (!Files.exists(f)) throw new ApiError(404, "本机没有字体文件 " + f + "（需要 fonts-dejavu-core）", 404);
        return new Raw(200, "font/ttf", Files.readAllBytes(f));
    }

    static String esc(Object o) { return S(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>"); }

    /** The m.reader.example pages the app opens in its WebView, and the pages behind share links. */
    static Object page(Req r, String p) {
        String title, body;
        if (p.equals("/xh/xh_c/compact_xh.html")) { title = "用户协议"; body = "<p>" + esc(usersData.get("agreement")) + "</p>"; }
        else if (p.equals("/iframe/compact-sigle.html")) { title = "咪咕账号协议"; body = "<p>" + esc(usersData.get("migu_agreement")) + "</p>"; }
        else if (p.equals("/xh/xh/list.html")) {
            Map<String, Object> u = r.user();
            title = "积分商城";
            StringBuilder b = new StringBuilder(u == null ? "<p>登录后可查看成长值。</p>" : "<p>" + esc(u.get("user_name")) + "，当前成长值 " + L(u.get("growth")) + "</p>");
            b.append("<ul>");
            for (Map<String, Object> g : maps(usersData.get("grades"))) b.append("<li>").append(esc(g.get("grade_name"))).append("：成长值 ").append(L(g.get("min"))).append("</li>");
            body = b.append("</ul><p>兑换功能在本地替身中不可用。</p>").toString();
        } else if (p.equals("/growth/readHistory.html")) {
            Map<String, Object> u = userById(r.n("user_id", 0));
            if (u == null) throw new ApiError(404, "用户不存在", 404);
            title = "我的阅读";
            Collection<Map<String, Object>> h = history.getOrDefault(uid(u), Map.of()).values();
            long ms = h.stream().mapToLong(e -> L(e.get("read_time"))).sum();
            StringBuilder b = new StringBuilder("<p>" + esc(u.get("user_name")) + " 读过 " + h.size() + " 本书，共 " + (ms / 60000) + " 分钟。</p><ul>");
            for (Map<String, Object> e : h) b.append("<li>").append(esc(book(S(e.get("book_id"))).get("name"))).append(" · ").append(esc(e.get("mark_time"))).append("</li>");
            body = b.append("</ul>").toString();
        } else if (p.startsWith("/pay/recharge/")) {
            Map<String, Object> o = orders.get(p.substring("/pay/recharge/".length()).replace(".html", ""));
            if (o == null) throw new ApiError(404, "订单不存在", 404);
            title = "书券充值";
            body = "<p>订单 " + esc(o.get("orderno")) + "：充值 " + yuan(L(o.get("fee"))) + " 元，" + (Boolean.TRUE.equals(o.get("paid")) ? "已支付" : "未支付")
                    + "。</p><p>支付宝在本地替身中不可用。</p>";
        } else if (p.startsWith("/share/")) {
            String[] s = p.split("/");
            String id = s[s.length - 1].replace(".html", "");
            Map<String, Object> x = "book".equals(s[2]) ? book(id) : "sheet".equals(s[2]) ? sheet(id) : "expert".equals(s[2]) ? expert(id) : sparkItem(id);
            if (x == null) throw new ApiError(404, "内容不存在", 404);
            title = S(x.getOrDefault("name", x.get("sheet_name")));
            body = "<p>" + esc(x.getOrDefault("brief", x.getOrDefault("sheet_brief", ""))) + "</p>";
        } else throw new ApiError(404, "没有这个页面: " + p, 404);
        boolean night = "true".equals(r.p("night"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title><style>body{font-family:sans-serif;padding:16px;" + (night ? "background:#1e1e1e;color:#aaa" : "background:#fff;color:#333")
                + "}</style></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ small helpers

    static Map<String, Object> M(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    static List<Map<String, Object>> maps(Object o) { return list(o).stream().map(ApiServer::map).collect(Collectors.toList()); }

    static String S(Object o) { return o == null ? "" : o instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : o.toString(); }

    static long L(Object o) {
        if (o instanceof Number n) return n.longValue();
        try { return o == null ? 0 : Long.parseLong(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    static <T> List<T> reversed(Collection<T> c) { List<T> l = new ArrayList<>(c); Collections.reverse(l); return l; }

    /** One page of a list: page number from the request parameter `pageKey` (1-based), `size` per page. */
    static <T> List<T> paged(Req r, List<T> all, String pageKey, long size) {
        if (size <= 0) size = 10;
        long page = Math.max(1, r.n(pageKey, 1));
        int from = (int) Math.min(all.size(), (page - 1) * size), to = (int) Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }

    static String now(String fmt) { return new SimpleDateFormat(fmt).format(new Date()); }

    /** Minimal JSON reader and writer (maps keep their order; numbers are Long or Double). */
    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) throw new ApiError(400, "JSON 格式错误");
            return v;
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        char next() {
            ws();
            if (i >= s.length()) throw new ApiError(400, "JSON 格式错误");
            return s.charAt(i);
        }

        Object value() {
            char c = next();
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (next() == '}') { i++; return m; }
                while (true) {
                    String k = string();
                    if (next() != ':') throw new ApiError(400, "JSON 格式错误");
                    i++;
                    m.put(k, value());
                    char d = next();
                    i++;
                    if (d == '}') return m;
                    if (d != ',') throw new ApiError(400, "JSON 格式错误");
                }
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (next() == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    char d = next();
                    i++;
                    if (d == ']') return l;
                    if (d != ',') throw new ApiError(400, "JSON 格式错误");
                }
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw new ApiError(400, "JSON 格式错误");
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            if (next() != '"') throw new ApiError(400, "JSON 格式错误");
            i++;
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        static void write(Object o, StringBuilder b) {
            if (o == null) b.append("null");
            else if (o instanceof Map<?, ?> m) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof Collection<?> l) {
                b.append('[');
                boolean first = true;
                for (Object v : l) {
                    if (!first) b.append(',');
                    first = false;
                    write(v, b);
                }
                b.append(']');
            } else if (o instanceof Number || o instanceof Boolean) b.append(S(o));
            else {
                b.append('"');
                for (char c : o.toString().toCharArray()) {
                    switch (c) {
                        case '"': b.append("\\\""); break;
                        case '\\': b.append("\\\\"); break;
                        case '\n': b.append("\\n"); break;
                        case '\r': b.append("\\r"); break;
                        case '\t': b.append("\\t"); break;
                        default: if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c);
                    }
                }
                b.append('"');
            }
        }
    }
}

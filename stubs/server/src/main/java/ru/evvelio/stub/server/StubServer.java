/*
 * Stand-in for the app's API server (BuildConfig.BASE_URL, path /api/client/), which can't be had here, together
 * with the cover CDN (/uploads/summaries/cover-mobile/<id>/cover.jpg), the banner image host
 * (/assets/images/small_cover/<name>), VK's OAuth authorize page (/authorize) and the connectivity probe
 * (/generate_204). It keeps accounts, tokens, favourites, read marks, progress, test results, push tokens,
 * feedback, hidden banners and purchases in memory and answers from them; Catalog holds the content.
 * GET /stub/down and /stub/up take it down for the app (connections closed unanswered) and back, its state kept.
 * Start: java -jar stubs/server/target/stub-server-1.0-all.jar [port] (default 8089), or StubServer.start(port).
 */
package ru.evvelio.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    public static final String API = "/api/client/";
    static final ZoneOffset ZONE = ZoneOffset.ofHours(3);
    static final Pattern FILE = Pattern.compile(API + "v2/summary/([^/]+)/file/get/(epub|audio|intro|cover)");
    static final Pattern COVER = Pattern.compile("/uploads/summaries/cover-mobile/([^/]+)/cover\\.jpg");
    static final String SMALL_COVER = "/assets/images/small_cover/";

    /** One account with its state as the server keeps it. */
    public static final class User {
        public final int id;
        public String name, email, password, socialId, pushToken, type = "b2c";
        public final Set<String> favourites = new LinkedHashSet<>(), complete = new LinkedHashSet<>();
        /** Summary id to reading percent, listening milliseconds and test score. */
        public final Map<String, Long> textProgress = new LinkedHashMap<>(), audioProgress = new LinkedHashMap<>(),
                tests = new LinkedHashMap<>();
        /** Banner alias to the time (ms) until which it is hidden. */
        public final Map<String, Long> hiddenBanners = new HashMap<>();
        public final List<Purchase> purchases = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    public static final class Purchase {
        public final String token, orderId, productId;
        public final long time;

        public Purchase(String token, String orderId, String productId, long time) {
            this.token = token;
            this.orderId = orderId;
            this.productId = productId;
            this.time = time;
        }
    }

    /** An error reply: HTTP status, the code the app maps (util/Common.kt getDetailsByCode) and a message. */
    static final class ApiError extends RuntimeException {
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Reply {
        int status = 200;
        String type = "application/json", location;
        byte[] body = new byte[0];
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    final byte[] secret = new byte[32];
    final Map<String, byte[]> bannerImages = new HashMap<>();
    final Map<String, String> vkTokens = new HashMap<>();
    long tokenSeq;
    public final Catalog catalog = new Catalog();
    public final List<User> users = new ArrayList<>();
    /** Feedback messages: keys message, email, user_id. */
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** Emails that asked for a password reset. */
    public final List<String> passwordResets = new ArrayList<>();
    /** Lifetime of the JWTs it issues; a test may shorten it to see the app refresh. */
    public volatile long tokenTtlSeconds = 3600;
    boolean log;
    /** While true it is down for the app, its state kept: each request but GET /stub/up is closed unanswered. */
    public volatile boolean down;
    /** The email domain of company (B2B) accounts, from the setting evvelio.stub.b2b (empty: none). */
    public volatile String b2bDomain = System.getProperty("evvelio.stub.b2b", "");

    StubServer(int port) throws IOException {
        new SecureRandom().nextBytes(secret);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.log = true;
        System.out.println("Stand-in API server at " + server.url() + " (API " + server.url() + "api/client/)");
    }

    /** Base address, e.g. http://127.0.0.1:8089/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized User user(String email) {
        for (User u : users) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** Creates an account, as sign up does. */
    public synchronized User addUser(String name, String email, String password) {
        User u = new User(users.size() + 1);
        u.name = name;
        u.email = email;
        u.password = password;
        users.add(u);
        return u;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/stub/down") || path.equals("/stub/up")) {
            down = path.equals("/stub/down");
            ex.sendResponseHeaders(204, -1);
        }
        if (down || path.startsWith("/stub/")) {
            ex.close();
            return;
        }
        Reply r;
        try {
            synchronized (this) {
                r = route(ex, ex.getRequestURI().getPath());
            }
        } catch (RuntimeException e) {
            ApiError a = e instanceof ApiError ? (ApiError) e : new ApiError(500, 2016, "Внутренняя ошибка сервера");
            r = json(a.status, map("data", null, "errors", List.of(map("code", a.code, "message", a.getMessage(),
                    "details", null)), "success", false, "message", a.getMessage()));
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.status);
        ex.getResponseHeaders().set("Content-Type", r.type);
        if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
        boolean empty = r.status == 204 || r.body.length == 0;
        ex.sendResponseHeaders(r.status, empty ? -1 : r.body.length);
        if (!empty) try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
        ex.close();
    }

    Reply json(int status, Object envelope) {
        Reply r = new Reply();
        r.status = status;
        r.body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    Reply ok(Object data, Object... extraKeys) {
        Map<String, Object> envelope = map("data", data, "errors", null, "success", true, "message", "");
        envelope.putAll(map(extraKeys));
        return json(200, envelope);
    }

    static Reply file(String type, byte[] body) {
        Reply r = new Reply();
        r.type = type;
        r.body = body;
        return r;
    }

    static ApiError error(int code, String message) {
        return new ApiError(200, code, message);
    }

    Reply route(HttpExchange ex, String path) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host + "/" : url();
        Matcher m;
        if (path.equals("/generate_204")) {
            Reply r = new Reply();
            r.status = 204;
            return r;
        }
        if (path.equals("/authorize")) return vkAuthorize(query(ex));
        if ((m = COVER.matcher(path)).matches()) return file("image/jpeg", summary(m.group(1), 404).cover);
        if (path.startsWith(SMALL_COVER))
            return file("image/jpeg", bannerImages.computeIfAbsent(path.substring(SMALL_COVER.length()),
                    name -> Catalog.jpeg(0x404040 | name.hashCode() & 0x7F7F7F, 720, 240)));
        if ((m = FILE.matcher(path)).matches()) {
            Catalog.Summary s = summary(m.group(1), 404);
            switch (m.group(2)) {
                case "epub": return file("application/epub+zip", s.epub);
                case "audio": return file("audio/mpeg", s.audio);
                case "cover": return file("image/jpeg", s.cover);
                default: return file("text/html; charset=utf-8", s.intro.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (!path.startsWith(API)) throw new ApiError(404, 2016, "Страница не найдена");
        JsonObject body = new JsonObject();
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        }
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data")
                : new JsonObject();
        return api(path.substring(API.length()), data, bearer(ex), query(ex), base);
    }

    Reply api(String name, JsonObject d, String bearer, Map<String, String> query, String base) {
        User u = userOf(bearer, false);
        switch (name) {
            case "":
                if ("get_itunes_product_id".equals(query.get("action")))
                    return ok(null, "itunes_product_id", List.of("Month1Trial", "Month1", "Month12"));
                throw new ApiError(404, 2016, "Неизвестное действие");
            case "v2/registration/email": {
                String userName = str(d, "name"), email = str(d, "email"), password = str(d, "password");
                if (userName.isEmpty()) throw error(2015, "Введите имя");
                if (email.isEmpty()) throw error(2001, "Введите email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(2010, "Некорректный email");
                if (password.isEmpty()) throw error(2003, "Введите пароль");
                if (user(email) != null) throw error(2004, "Пользователь с таким email уже зарегистрирован");
                return ok(userData(addUser(userName, email, password)));
            }
            case "v2/auth/email": {
                String email = str(d, "email");
                if (email.isEmpty()) throw error(2001, "Введите email");
                User found = user(email);
                if (!d.has("password") && d.has("prev_token")) return ok(userData(oldUser(found, email, d)));
                if (found == null) throw error(2002, "Пользователь с таким email не найден");
                if (str(d, "password").isEmpty()) throw error(2003, "Введите пароль");
                if (found.password == null || !found.password.equals(str(d, "password")))
                    throw error(2011, "Неверный пароль");
                return ok(userData(found));
            }
            case "v2/social/login/google": {
                String token = str(d, "id_token");
                if (token.isEmpty()) throw error(2007, "Не удалось войти через Google");
                JsonObject claims = claims(token);
                String sub = claims != null && claims.has("sub") ? str(claims, "sub") : token;
                return ok(userData(social("google:" + sub, claims == null ? accountOf(token, "google:") : str(claims, "email"),
                        claims == null || str(claims, "name").isEmpty() ? "Пользователь Google" : str(claims, "name"))));
            }
            case "v2/social/login/fb": {
                String token = str(d, "access_token");
                if (token.isEmpty()) throw error(2006, "Не удалось войти через Facebook");
                return ok(userData(social("fb:" + token, accountOf(token, "facebook:"), "Пользователь Facebook")));
            }
            case "v2/social/login/vk": {
                String token = str(d, "access_token"), email = str(d, "email");
                if (token.isEmpty()) throw error(2005, "Не удалось войти через ВКонтакте");
                if (email.isEmpty()) throw error(2008, "ВКонтакте не передал email");
                return ok(userData(social("vk:" + vkTokens.getOrDefault(token, token), email, "Пользователь ВКонтакте")));
            }
            case "v2/get-new-jwt-token": {
                User owner = userOf(bearer, true);
                if (owner == null) throw new ApiError(401, 2017, "Требуется авторизация");
                return ok(userData(owner));
            }
            case "v2/password/reset/email": {
                String email = str(d, "email");
                if (email.isEmpty()) throw error(2001, "Введите email");
                if (user(email) == null) throw error(2002, "Пользователь с таким email не найден");
                passwordResets.add(email);
                return ok(null);
            }
            case "v2/themes/get-list": {
                List<Object> themes = new ArrayList<>();
                for (String[] t : Catalog.THEMES) themes.add(map("id", Integer.parseInt(t[0]), "title", t[1]));
                return ok(map("themes", themes));
            }
            case "v2/attributes/get-list": {
                List<Object> attributes = new ArrayList<>();
                for (String[] a : Catalog.ATTRIBUTES) attributes.add(map("id", a[0], "title", a[1]));
                return ok(map("attributes", attributes));
            }
            case "v2/summaries/get-list": {
                Set<Integer> themes = new LinkedHashSet<>();
                Matcher m = Pattern.compile("\\d+").matcher(str(d, "themes"));
                while (m.find()) themes.add(Integer.parseInt(m.group()));
                themes.remove(0);
                return ok(map("summaries", summaries(base, themes.isEmpty() ? null : themes)));
            }
            case "v2/summary/get-full-data":
                return ok(summary(str(d, "summary_id"), 200).json(base));
            case "v2/recommendations/get-list":
                return recommendations(u, base);
            case "v2/subscriptions/android/get-available":
                return ok(map("tariffs", tariffs(), "after_tariffs_text", Catalog.AFTER_TARIFFS_TEXT));
            case "v2/feedback/add": {
                String message = str(d, "message"), email = str(d, "email");
                if (message.isEmpty()) throw error(2016, "Введите сообщение");
                feedback.add(Map.of("message", message, "email", email.isEmpty() && u != null && u.email != null
                        ? u.email : email, "user_id", u == null ? "" : String.valueOf(u.id)));
                return ok(null);
            }
        }
        if (u == null) throw new ApiError(401, 2017, "Требуется авторизация");
        switch (name) {
            case "v2/password/update":
                if (str(d, "password").isEmpty()) throw error(2013, "Введите новый пароль");
                u.password = str(d, "password");
                return ok(null);
            case "v2/summary/add-to-favorite":
                mark(d, u.favourites);
                return ok(null);
            case "v2/summaries/complete":
                mark(d, u.complete);
                return ok(null);
            case "v2/summary/progress-send": {
                String id = summary(str(d, "summary_id"), 200).id;
                if (d.has("text_progress") && d.get("text_progress").isJsonObject())
                    u.textProgress.put(id, d.getAsJsonObject("text_progress").get("percentage").getAsLong());
                else if (d.has("audio_progress") && d.get("audio_progress").isJsonObject())
                    u.audioProgress.put(id, d.getAsJsonObject("audio_progress").get("milli_seconds").getAsLong());
                else throw error(2016, "Нет данных о прогрессе");
                return ok(null);
            }
            case "v2/summary/test-results-send": {
                Catalog.Summary s = summary(str(d, "summary_id"), 200);
                Map<Integer, Integer> chosen = new HashMap<>();
                for (JsonElement a : array(d, "answers")) {
                    String question = str(a.getAsJsonObject(), "question_id"), answer = str(a.getAsJsonObject(), "answer_id");
                    if (!question.isEmpty() && !answer.isEmpty())
                        chosen.putIfAbsent(Integer.parseInt(question), Integer.parseInt(answer));
                }
                int score = s.score(chosen);
                u.tests.put(s.id, (long) score);
                return ok(map("total_score", score, "answers", s.answers(chosen)));
            }
            case "v2/progress/check":
                return ok(map("complete", u.complete, "favourites", u.favourites, "id", u.id,
                        "progress_audio", strings(u.audioProgress), "progress_epub", strings(u.textProgress),
                        "summaries_update_channels", List.of("summaries_update"), "tests", strings(u.tests),
                        "user_data_update_channel", "user_" + u.id));
            case "v2/settings/save": {
                String alias = str(d, "banner_alias");
                if (alias.isEmpty()) throw error(2016, "Не указан баннер");
                int days = d.has("ignore_days") ? d.get("ignore_days").getAsInt() : 0;
                u.hiddenBanners.put(alias, days <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() + days * 86_400_000L);
                return ok(null);
            }
            case "v2/notifications/type-push/save-token":
                if (str(d, "token").isEmpty()) throw error(2016, "Не передан токен");
                u.pushToken = str(d, "token");
                return ok(null);
            case "v2/subscriptions/android/verify-receipt": {
                String token = str(d, "purchase_token"), product = str(d, "product_id");
                if (token.isEmpty() || Catalog.tariff(product) == null) throw error(2021, "Покупка не подтверждена");
                if (!str(d, "user_id").isEmpty() && !str(d, "user_id").equals(String.valueOf(u.id)))
                    throw error(2022, "Покупка оформлена на другой аккаунт");
                for (User other : users)
                    for (Purchase p : other.purchases)
                        if (p.token.equals(token) && other != u)
                            throw error(2022, "Покупка оформлена на другой аккаунт");
                if (u.purchases.stream().noneMatch(p -> p.token.equals(token)))
                    u.purchases.add(new Purchase(token, str(d, "order_id"), product, System.currentTimeMillis()));
                return ok(subscription(u.purchases));
            }
            case "v2/subscription/check": {
                List<Purchase> purchases = new ArrayList<>(u.purchases);
                for (JsonElement t : array(d, "purchase_tokens"))
                    for (User other : users)
                        for (Purchase p : other.purchases)
                            if (other != u && p.token.equals(t.getAsString())) purchases.add(p);
                purchases.sort((a, b) -> Long.compare(a.time, b.time));
                return ok(subscription(purchases));
            }
        }
        throw new ApiError(404, 2016, "Метод не найден");
    }

    /** The old app's sign-in: finds or creates the account by email and takes over its local progress. */
    User oldUser(User u, String email, JsonObject d) {
        if (u == null) u = addUser(str(d, "full_name").isEmpty() ? email : str(d, "full_name"), email, null);
        if (!str(d, "type").isEmpty()) u.type = str(d, "type");
        for (JsonElement id : array(d, "prev_favourites")) u.favourites.add(id.getAsString());
        for (JsonElement id : array(d, "prev_complete")) u.complete.add(id.getAsString());
        copy(d, "prev_audio_progress", u.audioProgress);
        copy(d, "prev_reading_progress", u.textProgress);
        copy(d, "prev_tests_progress", u.tests);
        return u;
    }

    static void copy(JsonObject d, String key, Map<String, Long> into) {
        if (d.has(key) && d.get(key).isJsonObject())
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject(key).entrySet())
                into.put(e.getKey(), e.getValue().getAsLong());
    }

    /** The email that a sign-in stand-in's token names ("google:<email>", "facebook:<email>"), as its provider tells. */
    static String accountOf(String token, String prefix) {
        return token.startsWith(prefix) ? token.substring(prefix.length()) : "";
    }

    /** Finds the account by its social id, else by email (linking it), else creates it. */
    User social(String socialId, String email, String name) {
        for (User u : users) if (socialId.equals(u.socialId)) return u;
        User u = email.isEmpty() ? null : user(email);
        if (u == null) u = addUser(name, email.isEmpty() ? null : email, null);
        u.socialId = socialId;
        return u;
    }

    Reply vkAuthorize(Map<String, String> query) {
        String email = query.getOrDefault("email", "vkuser@vk.example");
        String uid = String.valueOf(100000 + Math.abs(email.hashCode() % 100000));
        String token = "vk" + uid + "t" + (++tokenSeq);
        vkTokens.put(token, uid);
        Reply r = new Reply();
        r.status = 302;
        r.type = "text/html";
        r.location = query.getOrDefault("redirect_uri", "https://oauth.vk.com/blank.html") + "#access_token=" + token
                + "&expires_in=0&user_id=" + uid + "&email=" + email;
        return r;
    }

    Reply recommendations(User u, String base) {
        List<Object> themes = new ArrayList<>(), banners = new ArrayList<>();
        for (String[] t : Catalog.THEMES)
            themes.add(map("theme", map("id", Integer.parseInt(t[0]), "title", t[1]),
                    "recommendations", summaries(base, Set.of(Integer.parseInt(t[0])))));
        String[][] all = {{"top", "tariffs", null, "top_tariffs", "screen"},
                {Catalog.THEMES[0][1], null, base + "assets/images/small_cover/business_promo.jpg", "business_promo", "url"}};
        for (String[] b : all) {
            Long hiddenUntil = u == null ? null : u.hiddenBanners.get(b[3]);
            if (hiddenUntil == null || hiddenUntil < System.currentTimeMillis())
                banners.add(map("place", b[0], "screen_alias", b[1], "link_url", b[2], "alias", b[3], "link_type", b[4],
                        "image_url", base + "assets/images/small_cover/" + b[3] + ".jpg"));
        }
        return ok(map("themes", themes, "banners", banners));
    }

    List<Object> summaries(String base, Set<Integer> themes) {
        List<Object> list = new ArrayList<>();
        for (Catalog.Summary s : catalog.summaries)
            if (themes == null || Arrays.stream(s.themes).anyMatch(themes::contains)) list.add(s.json(base));
        return list;
    }

    List<Object> tariffs() {
        List<Object> list = new ArrayList<>();
        ZonedDateTime now = ZonedDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS);
        for (Object[] t : Catalog.TARIFFS)
            list.add(map("is_subscription", t[1], "alias", t[0], "texts", map("title", t[5], "description", t[6],
                    "price_text", t[7], "price", t[8], "economy", t[9], "button_text", t[10], "sub_price_text", t[11],
                    "sub_price", t[12]), "date_start", date(now, t[3]), "date_end", date(now, t[4])));
        return list;
    }

    static String date(ZonedDateTime now, Object days) {
        return days == null ? null : now.plusDays((Integer) days).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** The subscription that the purchases (in time order) grant: each extends the one before it. */
    static Map<String, Object> subscription(List<Purchase> purchases) {
        ZonedDateTime end = null;
        boolean trial = false, recurrent = false, hadTrial = false;
        String tariffName = null;
        for (Purchase p : purchases) {
            Object[] t = Catalog.tariff(p.productId);
            ZonedDateTime from = Instant.ofEpochMilli(p.time).atZone(ZONE).truncatedTo(ChronoUnit.SECONDS);
            if (end != null && end.isAfter(from)) from = end;
            end = from.plusMonths((Integer) t[2]);
            trial = p.productId.endsWith(".trial");
            hadTrial |= trial;
            recurrent = (Boolean) t[1];
            tariffName = (String) t[5];
        }
        return map("end_date", end == null ? null : end.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                "is_recurrent", recurrent, "is_trial", trial, "had_trial", hadTrial, "tariff_name", tariffName);
    }

    Map<String, Object> userData(User u) {
        return map("id", u.id, "name", u.name, "email", u.email, "social_id", u.socialId, "token", jwt(u),
                "subscription", subscription(u.purchases), "user_data_update_channel", "user_" + u.id,
                "summaries_update_channels", List.of("summaries_update"), "type", isB2B(u) ? "b2b" : u.type);
    }

    boolean isB2B(User u) {
        return !b2bDomain.isEmpty() && u.email != null && u.email.toLowerCase().endsWith("@" + b2bDomain.toLowerCase());
    }

    /** The summary, else an error: HTTP 404 for a file, so that no error text is saved as the file. */
    Catalog.Summary summary(String id, int status) {
        Catalog.Summary s = catalog.summary(id);
        if (s == null) throw new ApiError(status, 2019, "Саммари не найдено");
        return s;
    }

    static void mark(JsonObject d, Set<String> ids) {
        if (!d.has("list_summary") || !d.get("list_summary").isJsonObject()) throw error(2016, "Нет списка саммари");
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("list_summary").entrySet())
            if (e.getValue().getAsInt() == 1) ids.add(e.getKey());
            else ids.remove(e.getKey());
    }

    static Map<String, String> strings(Map<String, Long> values) {
        Map<String, String> out = new LinkedHashMap<>();
        values.forEach((k, v) -> out.put(k, String.valueOf(v)));
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    // JWT: base64url header.payload.HMAC-SHA256 signature; payload sub (user id), email, iat, exp (seconds), jti.

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return b64(mac.doFinal(content.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String jwt(User u) {
        long now = System.currentTimeMillis() / 1000;
        String content = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64(gson.toJson(map("sub", String.valueOf(u.id), "email", u.email, "iat", now,
                "exp", now + tokenTtlSeconds, "jti", ++tokenSeq)).getBytes(StandardCharsets.UTF_8));
        return content + "." + sign(content);
    }

    /** The payload of a JWT-shaped token, unchecked, or null. */
    static JsonObject claims(String token) {
        String[] parts = token.split("\\.");
        try {
            return parts.length == 3 ? JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The account of a token this server signed, if unexpired (or expired ones too, for a refresh). */
    User userOf(String token, boolean allowExpired) {
        if (token == null) return null;
        int dot = token.lastIndexOf('.');
        JsonObject claims = claims(token);
        if (claims == null || !MessageDigest.isEqual(sign(token.substring(0, dot)).getBytes(StandardCharsets.US_ASCII),
                token.substring(dot + 1).getBytes(StandardCharsets.US_ASCII))) return null;
        if (!allowExpired && claims.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) return null;
        int id = Integer.parseInt(str(claims, "sub"));
        return id >= 1 && id <= users.size() ? users.get(id - 1) : null;
    }
}

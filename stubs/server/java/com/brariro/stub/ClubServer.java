package com.brariro.stub;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the club's server, which can't be had here: it answers the endpoints of the app's
 * Retrofit interfaces on 127.0.0.1, working on in-memory data loaded from /club-seed.json.
 * Seed values like "+48h" or "-30d" are times relative to the current hour. Lesson ids are
 * "ruleId-yyyy-MM-dd"; card payments lead to a page at "gate/paymentId". Photos are PNG files
 * beside the seed.
 */
public class ClubServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)([dh])");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private int lastId = 1000;

    private static class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private ClubServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ClubServer start() {
        try (Reader in = new InputStreamReader(ClubServer.class.getResourceAsStream("/club-seed.json"), UTF_8)) {
            JsonObject seed = GSON.fromJson(in, JsonObject.class);
            resolveTimes(seed, LocalDateTime.now().truncatedTo(ChronoUnit.HOURS));
            return new ClubServer(seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public JsonObject data() {
        return data;
    }

    public void stop() {
        http.stop(0);
    }

    private static JsonElement resolveTimes(JsonElement e, LocalDateTime base) {
        Matcher m = RELATIVE.matcher(e.isJsonPrimitive() ? e.getAsString() : "");
        if (m.matches()) {
            long n = Long.parseLong(m.group(1));
            return new JsonPrimitive(TIME.format(m.group(2).equals("d") ? base.plusDays(n) : base.plusHours(n)));
        }
        if (e.isJsonArray()) e.getAsJsonArray().forEach(item -> resolveTimes(item, base));
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> en.setValue(resolveTimes(en.getValue(), base)));
        return e;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            synchronized (this) {
                out = route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath());
            }
        } catch (Fail f) {
            status = f.status;
            out = f.body;
        } catch (RuntimeException e) {
            status = 400;
            out = envelope("Bad request: " + e.getMessage(), false, null);
        }
        boolean html = out instanceof String, png = out instanceof byte[];
        byte[] bytes = png ? (byte[]) out : (html ? (String) out : GSON.toJson(out)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(HttpExchange ex, String method, String path) throws IOException {
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        if (method.equals("GET") && path.startsWith("/gate/")) return gate(path.substring(6));
        if (method.equals("POST") && path.equals("/oauth/token")) {
            return token(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        }
        if (!path.startsWith("/api/1.0/")) throw fail(404, "Not found.");
        String r = method + " " + path.substring(9);
        String[] a;
        switch (r) {
            case "GET club/web-client-settings": return ok(List.of(data.get("settings")));
            case "GET club/news/latest": return ok(data.get("news"));
            case "POST users": return register(body(ex));
        }
        if ((a = match(r, "GET club/pages/(.+)")) != null) {
            JsonElement page = data.getAsJsonObject("pages").get(a[0]);
            if (page == null) throw fail(404, "No such page.");
            return ok(List.of(json("content", page)));
        }
        JsonObject u = user(ex);
        JsonArray reservations = arr(u, "reservations");
        switch (r) {
            case "GET users/logged-user": return ok(List.of(account(u)));
            case "GET users/logged-user/photo": return photo(u);
            case "PUT users/logged-user": return updateUser(u, body(ex));
            case "GET reservations/my/unrealized":
            case "GET reservations/my/actual": return ok(timed(reservations, true, q));
            case "GET reservations/my/history": return ok(timed(reservations, false, q));
            case "GET substitutes/my/actual": return ok(timed(arr(u, "substitutes"), true, q));
            case "GET activities": return ok(data.get("activities"));
            case "GET tabs": return ok(data.get("tabs"));
            case "GET activities/favourite": {
                List<JsonObject> favourites = new ArrayList<>();
                arr(u, "favourites").forEach(id -> favourites.add(activity(id.getAsString())));
                return ok(page(favourites, q));
            }
            case "GET schedules/week": return ok(List.of(week(q.get("activityId"), q.get("date"))));
            case "GET accounts/my/customer-groups": return ok(current(arr(u, "memberships"), "validTo", true));
            case "GET accounts/my/customer-groups/history": return ok(current(arr(u, "memberships"), "validTo", false));
            case "GET accounts/my/customer-groups/new/enabled": return ok(List.of(json("value", flag(u, "membershipsToBuy"))));
            case "GET accounts/my/customer-groups/new": return ok(List.of(data.get("membershipOffer")));
            case "GET accounts/my/deposit": return ok(u.has("deposit") ? List.of(u.get("deposit")) : List.of());
            case "GET accounts/my/deposit/history": {
                List<JsonObject> history = objects(arr(u, "depositHistory"));
                Collections.reverse(history);
                return ok(page(history, q));
            }
            case "POST accounts/my/deposit/charge": {
                JsonObject price = json("price", new BigDecimal(str(body(ex), "amount")), "currency", "CZK");
                if (amount(price).signum() <= 0) throw fail(400, "The amount must be positive.");
                return epay(u, "deposit top-up", price);
            }
            case "GET accounts/my/season-tickets": return ok(current(arr(u, "seasonTickets"), "validTo", true));
            case "GET accounts/my/season-tickets/history": return ok(current(arr(u, "seasonTickets"), "validTo", false));
            case "GET accounts/my/season-tickets/new/enabled": return ok(List.of(json("value", flag(u, "seasonTicketsToBuy"))));
        }
        if ((a = match(r, "GET instructors/([^/]+)/photo")) != null) return photo(find(arr(data, "instructors"), "id", a[0]));
        if ((a = match(r, "(PUT|DELETE) users/logged-user/push-keys/(.+)")) != null) {
            JsonPrimitive key = new JsonPrimitive(a[1]);
            arr(u, "pushKeys").remove(key);
            if (a[0].equals("DELETE")) return done("The push key is removed.");
            arr(u, "pushKeys").add(key);
            return done("The push key is registered.");
        }
        if ((a = match(r, "POST reservations(?:/(deposit|epayment))?")) != null) {
            JsonObject res = newReservation(str(body(ex), "lessonId"), a[0] == null ? null : a[0].toUpperCase());
            if (!"deposit".equals(a[0])) reservations.add(res);
            if (a[0] == null) return done("Your reservation is booked.");
            return pay(u, a[0], "reservation " + str(res, "id"), res.getAsJsonObject("price"), () -> {
                res.addProperty("state", "PAID");
                reservations.add(res);
            });
        }
        if ((a = match(r, "(GET|DELETE|POST) reservations/([^/]+)(?:/payments/(deposit|epayment))?")) != null) {
            if (a[0].equals("POST") == (a[2] == null)) throw fail(404, "Not found.");
            JsonObject res = find(reservations, "id", a[1]);
            if (res == null && a[0].equals("GET")) return ok(List.of());
            if (res == null) throw fail(404, "No such reservation.");
            if (a[0].equals("GET")) {
                JsonObject form = json("selectedSport", json("activity", activity(str(res, "activityId"))));
                return ok(List.of(json("reservation", res, "reservationForm", form)));
            }
            if (a[0].equals("DELETE")) {
                res.addProperty("state", "CANCELED");
                return done("Your reservation is canceled.");
            }
            if (!"UNPAID".equals(str(res, "state"))) throw fail(400, "This reservation is not unpaid.");
            return pay(u, a[2], "reservation " + a[1], res.getAsJsonObject("price"), () -> {
                res.addProperty("state", "PAID");
                res.addProperty("paymentType", "DEPOSIT");
            });
        }
        if ((a = match(r, "POST accounts/my/customer-groups/(deposit|epayment)")) != null) {
            JsonObject b = body(ex);
            JsonObject offers = data.getAsJsonObject("membershipOffer");
            JsonObject offer = offered(offers.getAsJsonArray("memberships"), b, "selectedMembership");
            JsonObject type = offered(offers.getAsJsonArray("types"), b, "selectedType");
            LocalDateTime from = str(b, "validFrom") != null ? time(b, "validFrom") : LocalDateTime.now();
            JsonObject membership = json("id", nextId(), "title", offer.get("title"), "type", type.get("name"),
                    "validFrom", TIME.format(from), "validTo", TIME.format(from.plusMonths(offer.get("months").getAsLong())));
            return pay(u, a[0], "membership " + str(offer, "title"), offer, () -> arr(u, "memberships").add(membership));
        }
        if ((a = match(r, "POST accounts/my/customer-groups/([^/]+)/payments/(deposit|epayment)")) != null) {
            JsonObject membership = find(arr(u, "memberships"), "id", a[0]);
            JsonObject repayment = membership == null ? null : find(arr(membership, "repayments"), "id", str(body(ex), "id"));
            if (repayment == null) throw fail(404, "No such membership payment.");
            if (repayment.get("paid").getAsBoolean()) throw fail(400, "This is paid already.");
            return pay(u, a[1], "membership payment " + str(repayment, "id"), repayment, () -> repayment.addProperty("paid", true));
        }
        if ((a = match(r, "POST accounts/my/season-tickets/(deposit|epayment)")) != null) {
            JsonObject type = offered(data.getAsJsonArray("seasonTicketTypes"), body(ex), "selectedSeasonTicketType");
            LocalDateTime now = LocalDateTime.now();
            return pay(u, a[0], "season ticket " + str(type, "name"), type, () -> arr(u, "seasonTickets").add(json(
                    "id", nextId(), "name", type.get("name"), "price", type.get("price"), "currency", type.get("currency"),
                    "validFrom", TIME.format(now), "validTo", TIME.format(now.plusDays(type.get("days").getAsLong())))));
        }
        if ((a = match(r, "GET accounts/my/season-tickets/([^/]+)")) != null) {
            JsonObject ticket = find(arr(u, "seasonTickets"), "id", a[0]);
            return ok(ticket == null ? List.of() : List.of(ticket));
        }
        throw fail(404, "Not found.");
    }

    private JsonObject token(Map<String, String> form) {
        JsonObject u = find(arr(data, "users"), "login", form.get("username"));
        if (u == null || !"password".equals(form.get("grant_type")) || !str(u, "password").equals(form.get("password"))) {
            throw new Fail(400, json("error", "invalid_grant"));
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(u, "id"));
        return json("access_token", token, "token_type", "Bearer");
    }

    private JsonObject user(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String id = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        JsonObject u = find(arr(data, "users"), "id", id);
        if (u == null) throw fail(401, "Please log in.");
        return u;
    }

    private static JsonObject account(JsonObject u) {
        JsonObject account = u.deepCopy();
        account.keySet().retainAll(Set.of("id", "customerId", "name", "surname", "email", "login", "promoCredit"));
        return account;
    }

    private JsonObject register(JsonObject b) {
        String login = str(b, "login");
        String password = str(b, "password");
        String refusal = login == null || login.isBlank() ? "Please fill in a login."
                : find(arr(data, "users"), "login", login) != null ? "This login is taken."
                : password == null || password.isEmpty() || !password.equals(str(b, "passwordAgain")) ? "The passwords don't match."
                : !"true".equals(str(b, "termsAccepted")) ? "Please accept the terms." : null;
        if (refusal != null) return envelope(refusal, false, null);
        JsonObject n = b.deepCopy();
        n.keySet().removeAll(Set.of("passwordAgain", "termsAccepted"));
        String id = nextId();
        n.addProperty("id", "u" + id);
        n.addProperty("customerId", "c" + id);
        n.addProperty("promoCredit", false);
        arr(data, "users").add(n);
        return envelope("Your registration is complete. You can log in now.", true, null);
    }

    private JsonObject updateUser(JsonObject u, JsonObject b) {
        JsonObject holder = find(arr(data, "users"), "login", str(b, "login"));
        if (holder != null && holder != u) return envelope("This login is taken.", false, null);
        for (String k : new String[] {"name", "surname", "email", "login"}) {
            if (str(b, k) != null) u.addProperty(k, str(b, k));
        }
        String password = str(b, "password1");
        if (password != null && !password.isEmpty()) u.addProperty("password", password);
        return envelope("Your profile is saved.", true, List.of(account(u)));
    }

    private JsonObject newReservation(String lessonId, String paymentType) {
        String[] a = lessonId == null ? null : match(lessonId, "([^-]+)-(.+)");
        JsonObject rule = a == null ? null : find(arr(data, "lessonRules"), "id", a[0]);
        JsonObject lesson = rule == null ? null : lesson(rule, LocalDate.parse(a[1]));
        if (lesson == null) throw fail(404, "No such lesson.");
        JsonObject activity = activity(str(lesson, "activityId"));
        JsonObject res = lesson.deepCopy();
        res.addProperty("id", nextId());
        res.addProperty("lessonId", lessonId);
        res.addProperty("state", "UNPAID");
        res.addProperty("paymentType", paymentType);
        res.add("price", json("price", activity.get("price"), "currency", activity.get("currency")));
        return res;
    }

    private JsonObject week(String activityId, String date) {
        LocalDate monday = (date == null ? LocalDate.now() : LocalDate.parse(date)).with(DayOfWeek.MONDAY);
        List<JsonObject> days = new ArrayList<>();
        boolean any = false;
        for (LocalDate day = monday; day.isBefore(monday.plusDays(7)); day = day.plusDays(1)) {
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject rule : objects(arr(data, "lessonRules"))) {
                JsonObject lesson = lesson(rule, day);
                if (lesson != null && (activityId == null || activityId.equals(str(lesson, "activityId")))) lessons.add(lesson);
            }
            lessons.sort(Comparator.comparing(l -> str(l, "startTime")));
            days.add(json("date", TIME.format(day.atStartOfDay()), "lessons", lessons));
            any |= !lessons.isEmpty();
        }
        return json("days", any ? days : List.of());
    }

    private JsonObject lesson(JsonObject rule, LocalDate day) {
        long week = ChronoUnit.WEEKS.between(LocalDate.now().with(DayOfWeek.MONDAY), day.with(DayOfWeek.MONDAY));
        if (day.getDayOfWeek() != DayOfWeek.valueOf(str(rule, "day"))) return null;
        if (rule.has("fromWeek") && week < rule.get("fromWeek").getAsLong()) return null;
        LocalDateTime start = day.atTime(LocalTime.parse(str(rule, "time")));
        return json("id", str(rule, "id") + "-" + day, "name", activity(str(rule, "activityId")).get("name"),
                "startTime", TIME.format(start), "endTime", TIME.format(start.plusMinutes(rule.get("minutes").getAsLong())),
                "activityId", rule.get("activityId"));
    }

    private JsonObject activity(String id) {
        JsonObject activity = find(arr(data, "activities"), "id", id);
        return activity != null ? activity : find(arr(data, "tabs"), "id", id);
    }

    private static JsonObject offered(JsonArray offers, JsonObject b, String field) {
        JsonObject offer = find(offers, "id", str(b.getAsJsonObject(field), "id"));
        if (offer == null) throw fail(404, "Please choose an offer.");
        return offer;
    }

    private JsonObject pay(JsonObject u, String way, String purpose, JsonObject price, Runnable paid) {
        if (way.equals("epayment")) return epay(u, purpose, price);
        JsonObject deposit = u.has("deposit") ? u.getAsJsonObject("deposit") : null;
        if (deposit == null) throw fail(400, "You have no deposit.");
        if (deposit.has("validTo") && time(deposit, "validTo").isBefore(LocalDateTime.now())) throw fail(400, "Your deposit has expired.");
        BigDecimal left = amount(deposit).subtract(amount(price));
        if (left.signum() < 0) throw fail(400, "Your deposit is too low.");
        deposit.addProperty("amount", left);
        arr(u, "depositHistory").add(json("date", TIME.format(LocalDateTime.now()), "amount", amount(price).negate(),
                "description", purpose));
        paid.run();
        return done("Paid from your deposit: " + purpose + ".");
    }

    private JsonObject epay(JsonObject u, String purpose, JsonObject price) {
        String id = nextId();
        arr(data, "payments").add(json("id", id, "userId", u.get("id"), "for", purpose, "amount", amount(price),
                "currency", price.get("currency"), "state", "PENDING"));
        JsonObject gate = json("url", baseUrl() + "gate/" + id, "amount", amount(price).stripTrailingZeros().toPlainString(), "type", "EPAYMENT");
        return envelope("Continue to the payment gate.", true, List.of(gate));
    }

    private String gate(String id) {
        JsonObject payment = find(arr(data, "payments"), "id", id);
        if (payment == null) throw fail(404, "No such payment.");
        return "<html><body><p>Pay " + amount(payment).stripTrailingZeros().toPlainString() + " " + str(payment, "currency") + "</p></body></html>";
    }

    /** The PNG file in the seed data that the user's or instructor's "photo" names. */
    private static byte[] photo(JsonObject o) throws IOException {
        String file = str(o, "photo");
        InputStream in = file == null ? null : ClubServer.class.getResourceAsStream("/" + file);
        if (in == null) throw fail(404, "No photo.");
        try (in) {
            return in.readAllBytes();
        }
    }

    private static BigDecimal amount(JsonObject o) {
        return (o.has("amount") ? o.get("amount") : o.get("price")).getAsBigDecimal();
    }

    private static List<JsonObject> timed(JsonArray items, boolean future, Map<String, String> q) {
        List<JsonObject> chosen = current(items, "endTime", future);
        Comparator<JsonObject> byStart = Comparator.comparing(o -> str(o, "startTime"));
        chosen.sort(future ? byStart : byStart.reversed());
        return page(chosen, q);
    }

    private static List<JsonObject> current(JsonArray items, String end, boolean current) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject o : objects(items)) {
            if (time(o, end).isAfter(LocalDateTime.now()) == current) chosen.add(o);
        }
        return chosen;
    }

    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> q) {
        int from = Math.min(items.size(), Integer.parseInt(q.getOrDefault("offset", "0")));
        long to = Math.min(items.size(), from + Long.parseLong(q.getOrDefault("limit", "" + Integer.MAX_VALUE)));
        return items.subList(from, (int) to);
    }

    private static boolean flag(JsonObject u, String key) {
        return u.has(key) && u.get(key).getAsBoolean();
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject envelope(String message, boolean success, Object list) {
        return json("message", json("clientMessage", message, "success", success), "data", list);
    }

    private static JsonObject ok(Object list) {
        return envelope("OK", true, list);
    }

    private static JsonObject done(String message) {
        return envelope(message, true, List.of());
    }

    private static Fail fail(int status, String message) {
        return new Fail(status, envelope(message, false, null));
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> objects(JsonArray items) {
        List<JsonObject> objects = new ArrayList<>();
        items.forEach(e -> objects.add(e.getAsJsonObject()));
        return objects;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonObject o : objects(items)) {
            if (value != null && value.equals(str(o, key))) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static LocalDateTime time(JsonObject o, String key) {
        return LocalDateTime.parse(str(o, key), TIME);
    }

    private static String[] match(String route, String regex) {
        Matcher m = Pattern.compile(regex).matcher(route);
        if (!m.matches()) return null;
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) groups[i] = m.group(i + 1);
        return groups;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (Reader in = new InputStreamReader(ex.getRequestBody(), UTF_8)) {
            JsonObject body = GSON.fromJson(in, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return params;
    }
}

/*
 * Stand-in for the class-booking service's REST backend: the server that the student app's commands
 * (flt.httplib.http.*) talk to - OAuth login/logout, student accounts and SMS codes, teachers, praise,
 * comments, bookable products, orders, points (coupons), config (banners, cities, feedback), file upload
 * and payment requests. The real server is not available.
 *
 * All state lives in memory. Teachers, seeded comments, banners, cities, a demo user and the coupons every
 * new user gets come from stubs/server/teachers.json (path relative to the working directory). SMS codes
 * are "sent" by printing them to stdout. Payment requests are answered but never mark an order paid: only
 * an order whose grand total is 0 can be moved on with PAY, or one whose payment the pay provider reports
 * (the test hook notifyPaid). Listens on the loopback address only.
 *
 * Start: java -cp <classes>:gson-2.10.1.jar flt.server.StubServer [port]   (default 8080)
 */
package flt.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * handle parses each request into a Req (method, path without trailing slash, segments, decoded
 * query, body, base URL from Host) and runs route while holding this object's lock, so handlers
 * and the synchronized test hooks take the in-memory maps one at a time. Handlers return a
 * JsonElement, an object Gson serialises, or a Raw with its own content type; they fail by
 * throwing ApiError, whose status becomes the HTTP status and the body's code, while
 * NumberFormatException gives 400 and other exceptions 500. Most handlers first call auth, which
 * throws 401 unless the token maps to a User.
 */
public class StubServer implements HttpHandler {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new Gson();
    private static final long HALF_HOUR = 30 * 60 * 1000L;
    private static final int SLOTS_PER_DAY = 24;           // half hours from 09:00 to 21:00
    private static final String REGISTER_TEMPLATE = "STUDENT_REGISTER_TEMPLATE_ID";
    private static final String PASSWORD_TEMPLATE = "STUDENT_PASSWORD_TEMPLATE_ID";

    // ---------------------------------------------------------------- state

    static class Teacher {
        String id, nickName, fullName, gender, phone, accent, country, city, motherTongue, address,
                defaultAddress, descriptionInfo, birthDay, latitude, longitude, serviceObject, activateStatus;
        int age, praiseOfNumber;
        Integer commentPraiseOfNumber = 0;
        Double periodOfNumber, oneToOneRackRate, oneToOneClearingPrice, togetherRackRate, togetherClearingPrice;
        boolean togetherStatus, speakChinese, educationCertification, passportCertification;
        int restDay;                                       // ISO weekday (1 = Monday) without classes
    }

    static class User {
        String id, loginName, phone, password, nickName, avatarUrl = "", gender, birthDay, address;
        Set<String> praised = new HashSet<String>();
        List<Point> points = new ArrayList<Point>();
    }

    static class Point {
        String id, pointName, pointDescription, pointType = "POINT", extraCode, createBy = "system", memo, pointBatchID;
        double value, valueRemain;
        Long validityPeriod;
        long createOn;
    }

    static class Comment {
        String id, objType, objId, userId, name, avatar, orderId, orderNo;
        long createTime;
        int isPraise;
        List<Map<String, String>> contents;
    }

    static class OrderItem {
        String id, productID, itemName, itemDescription;
        int groupID;
        double quantity, unitPrice, itemAmount, costUnitPrice, costItemAmount;
        Long deliveryOn;
    }

    static class OrderPoint {
        String pointID, pointName, pointDescription, extraCode;
        Double value;
    }

    static class Order {
        String id, orderNo, storeID, storeName, storeImgUrl, storeContactPhone, userID, userNickName, userImgUrl,
                contactPhone, orderStatus, orderType, addressType, address, description, createBy, memo;
        int userCount, userAge, itemCount, groupCount, isConfirmed, isCommented;
        double groupAmount;
        Double totalAmount, discountAmount, grandTotal, paymentAmount, costAmount;
        Long createOn, eta, etc, eta_old, etc_old;
        List<OrderItem> orderItems = new ArrayList<OrderItem>();
        List<OrderPoint> orderPoints;
    }

    private final Map<String, Teacher> teachers = new LinkedHashMap<String, Teacher>();
    private final Map<String, User> usersByPhone = new LinkedHashMap<String, User>();
    private final Map<String, User> tokens = new HashMap<String, User>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();     // phone -> code not used yet
    private final List<Comment> comments = new ArrayList<Comment>();
    private final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
    private final Map<String, Raw> files = new HashMap<String, Raw>();
    private final List<JsonObject> banners = new ArrayList<JsonObject>();
    private final List<JsonObject> cities = new ArrayList<JsonObject>();
    private final List<JsonObject> couponSeeds = new ArrayList<JsonObject>();
    private final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
    private final List<JsonObject> payments = new ArrayList<JsonObject>();
    private final Random random = new Random();
    private long nextId = 1;

    private HttpServer server;

    // ---------------------------------------------------------------- public surface

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.seed();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s);
        s.server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080 - the address to put into the app's server setting. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** The last SMS code "sent" to this phone (any template) and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The order's current status name (e.g. TO_BE_PAID), or null for an unknown id. */
    public synchronized String orderStatus(long id) {
        Order o = orders.get(id);
        return o == null ? null : refresh(o).orderStatus;
    }

    /** Stands in for the teacher/admin side, which has no endpoints here (e.g. WAIT_FOR_COMPLETION, FINISHED). */
    public synchronized void setOrderStatus(long id, String status) {
        orders.get(id).orderStatus = status;
    }

    /**
     * Stands in for the pay provider's notice to the server that the user paid: the order's recorded
     * payment requests become PAID and the order is paid. False (nothing changes) when the app never
     * asked to pay this order.
     */
    public synchronized boolean notifyPaid(long id) {
        Order o = orders.get(id);
        boolean asked = false;
        for (JsonObject p : payments) {
            if (o != null && o.id.equals(str(p, "orderID")) && "UNPAID".equals(str(p, "status"))) {
                p.addProperty("status", "PAID");
                asked = true;
            }
        }
        if (asked && o.orderStatus.equals("TO_BE_PAID")) {
            o.paymentAmount = o.grandTotal;
            o.orderStatus = "PENDING_CONFIRMATION";
        }
        return asked;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on " + s.baseUrl() + "  (demo user 13800000000 / 123456)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed

    private void seed() throws IOException {
        JsonObject root;
        Reader r = new InputStreamReader(openSeed(), UTF8);
        try {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } finally {
            r.close();
        }
        for (JsonElement e : root.getAsJsonArray("teachers")) {
            Teacher t = GSON.fromJson(e, Teacher.class);
            teachers.put(t.id, t);
        }
        for (JsonElement e : root.getAsJsonArray("banners")) banners.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("cities")) cities.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("coupons")) couponSeeds.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            newUser(str(u, "phone"), str(u, "password"), str(u, "nickName"));
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : root.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            addComment(str(c, "teacherId"), null, str(c, "name"), "", str(c, "text"), num(c, "praise", 0) == 1,
                    now - (long) num(c, "daysAgo", 0) * 24 * 3600 * 1000L, null, null);
        }
    }

    private static InputStream openSeed() throws IOException {
        return new FileInputStream("stubs/server/teachers.json");
    }

    private User newUser(String phone, String password, String nickName) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.loginName = phone;
        u.phone = phone;
        u.password = password;
        u.nickName = nickName == null || nickName.isEmpty() ? phone : nickName;
        long now = System.currentTimeMillis();
        for (JsonObject c : couponSeeds) {
            Point p = new Point();
            p.id = String.valueOf(nextId++);
            p.pointName = str(c, "pointName");
            p.pointDescription = str(c, "pointDescription");
            p.value = p.valueRemain = num(c, "value", 0);
            p.validityPeriod = now + (long) num(c, "days", 30) * 24 * 3600 * 1000L;
            p.createOn = now;
            p.extraCode = "C" + p.id;
            p.pointBatchID = "B1";
            u.points.add(p);
        }
        usersByPhone.put(phone, u);
        return u;
    }

    private Comment addComment(String teacherId, String userId, String name, String avatar, String text,
                               boolean praise, long time, String orderId, String orderNo) {
        Comment c = new Comment();
        c.id = String.valueOf(nextId++);
        c.objType = "PERSON";
        c.objId = teacherId;
        c.userId = userId;
        c.name = name;
        c.avatar = avatar;
        c.createTime = time;
        c.isPraise = praise ? 1 : 0;
        c.orderId = orderId;
        c.orderNo = orderNo;
        Map<String, String> content = new LinkedHashMap<String, String>();
        content.put("title", "评价");
        content.put("textValue", text);
        content.put("type", "TEXT");
        c.contents = Collections.singletonList(content);
        comments.add(c);
        if (praise) teachers.get(teacherId).commentPraiseOfNumber++;
        return c;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static class Raw {
        final String contentType;
        final byte[] data;

        Raw(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    class Req {
        final HttpExchange ex;
        final String method, path;
        final String[] seg;
        final Map<String, String> query = new HashMap<String, String>();
        final byte[] body;
        final String base;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            seg = path.substring(1).split("/");
            parseForm(ex.getRequestURI().getRawQuery(), query);
            body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : ex.getLocalAddress().getAddress().getHostAddress() + ":" + port());
        }

        /** The body as JSON whatever the Content-Type says; an empty or unreadable body gives an empty object. */
        JsonObject json() {
            String text = new String(body, UTF8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            return new JsonObject();
        }

        String q(String k) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? null : v;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                result = route(r);
            }
        } catch (ApiError e) {
            status = e.status;
            result = error(e.status, e.getMessage());
        } catch (NumberFormatException e) {
            status = 400;
            result = error(400, "参数格式不正确: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = error(500, "服务器内部错误: " + e);
        }
        byte[] out;
        String type;
        if (result instanceof Raw) {
            out = ((Raw) result).data;
            type = ((Raw) result).contentType;
        } else {
            out = (result instanceof JsonElement ? result.toString() : GSON.toJson(result)).getBytes(UTF8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static JsonObject error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("errorMsg", msg);
        return o;
    }

    private Object route(Req r) throws Exception {
        String m = r.method, p = r.path;
        String[] s = r.seg;
        int n = s.length;
        if (m.equals("POST") && p.equals("/oauth/token")) return login(r);
        if (m.equals("GET") && p.equals("/oauth/revoke-token")) return logout(r);
        if (m.equals("POST") && p.equals("/accounts/sms/send")) return sendSms(r);
        if (m.equals("POST") && p.equals("/accounts/students")) return register(r);
        if (m.equals("PUT") && p.equals("/accounts/students/password")) return resetPassword(r);
        if (p.equals("/accounts/students/profile")) {
            if (m.equals("GET")) return userJson(auth(r));
            if (m.equals("POST")) return saveProfile(r);
        }
        if (m.equals("POST") && n == 4 && p.startsWith("/accounts/students/praise/")) return praise(r, s[3]);
        if (m.equals("GET") && p.equals("/accounts/teachers")) return teacherList(r);
        if (m.equals("GET") && n == 3 && p.startsWith("/accounts/teachers/")) return teacherJson(teacher(s[2]), r);
        if (m.equals("GET") && n == 2 && s[0].equals("comments")) return commentList(r, s[1]);
        if (m.equals("POST") && p.equals("/comments")) return postComment(r);
        if (m.equals("GET") && n == 3 && p.startsWith("/products/stores/")) return products(r, s[2]);
        if (m.equals("GET") && p.equals("/config/banner/info")) return bannerList(r);
        if (m.equals("GET") && p.equals("/config/city")) return items(cities);
        if (m.equals("POST") && p.equals("/config/feedback")) return feedback(r);
        if (m.equals("GET") && n == 3 && s[0].equals("points")) return points(r, s[1], s[2]);
        if (m.equals("POST") && p.equals("/resource/upload")) return upload(r);
        if (m.equals("GET") && n == 3 && p.startsWith("/resource/files/")) return file(s[2]);
        if (m.equals("GET") && n == 3 && p.startsWith("/resource/avatar/")) return avatar(s[2]);
        if (m.equals("GET") && n == 3 && p.startsWith("/pages/banner/")) return bannerPage(s[2]);
        if (s[0].equals("orders")) {
            if (p.equals("/orders")) {
                if (m.equals("POST")) return createOrder(r);
                if (m.equals("GET")) return orderList(r);
            }
            if (m.equals("GET") && p.equals("/orders/date")) return ordersByDate(r);
            if (m.equals("POST") && p.equals("/orders/payment")) return payment(r);
            if (m.equals("POST") && n == 3 && s[1].equals("comment")) return markCommented(r, s[2]);
            if (n == 2 && m.equals("GET")) return orderJson(myOrder(auth(r), s[1]));
            if (n == 2 && m.equals("POST")) return modifyOrder(r, s[1]);
            if (n == 3 && m.equals("POST")) return changeStatus(r, s[1], s[2]);
        }
        throw new ApiError(404, "接口不存在: " + m + " " + p);
    }

    // ---------------------------------------------------------------- accounts

    /** The token in the Authorization header, with or without "bearer ", or null. */
    private static String token(Req r) {
        String t = r.ex.getRequestHeaders().getFirst("Authorization");
        if (t == null) return null;
        t = t.trim();
        return t.toLowerCase().startsWith("bearer ") ? t.substring(7).trim() : t;
    }

    private User auth(Req r) {
        User u = tokens.get(token(r));
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
        return u;
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, u);
        return t;
    }

    private Object login(Req r) {
        String grant = r.q("grant_type"), name = r.q("username"), pwd = r.q("password");
        if (!"password".equals(grant)) throw new ApiError(400, "不支持的授权方式");
        User u = name == null ? null : usersByPhone.get(name);
        if (u == null || !u.password.equals(pwd)) throw new ApiError(400, "用户名或密码错误");
        JsonObject o = new JsonObject();
        o.addProperty("access_token", newToken(u));
        return o;
    }

    private Object logout(Req r) {
        auth(r);
        tokens.remove(token(r));
        return new JsonObject();
    }

    private Object sendSms(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phone"), template = str(b, "templateId");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        if (REGISTER_TEMPLATE.equals(template)) {
            if (usersByPhone.containsKey(phone)) throw new ApiError(409, "该手机号已注册");
        } else if (PASSWORD_TEMPLATE.equals(template)) {
            if (!usersByPhone.containsKey(phone)) throw new ApiError(404, "该手机号未注册");
        } else {
            throw new ApiError(400, "未知的短信模板: " + template);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] to " + phone + ": code " + code + " (" + template + ")");
        return new JsonObject();
    }

    /** An unregistered phone can only hold a register code, a registered one only a password code. */
    private void useCode(String phone, String code) {
        String want = smsCodes.get(phone);
        if (want == null || !want.equals(code)) throw new ApiError(400, "验证码错误");
        smsCodes.remove(phone);
    }

    private Object register(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "username"), pwd = str(b, "password");
        if (phone == null || pwd == null || pwd.isEmpty()) throw new ApiError(400, "手机号和密码不能为空");
        if (usersByPhone.containsKey(phone)) throw new ApiError(409, "该手机号已注册");
        useCode(phone, str(b, "code"));
        User u = newUser(phone, pwd, str(b, "nickName"));
        JsonObject o = userJson(u);
        o.addProperty("accessToken", newToken(u));
        return o;
    }

    private Object resetPassword(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phone"), pwd = str(b, "password");
        User u = phone == null ? null : usersByPhone.get(phone);
        if (u == null) throw new ApiError(404, "该手机号未注册");
        if (pwd == null || pwd.isEmpty()) throw new ApiError(400, "密码不能为空");
        useCode(phone, str(b, "code"));
        u.password = pwd;
        return new JsonObject();
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("loginName", u.loginName);
        o.addProperty("nickName", u.nickName);
        o.addProperty("avatarUrl", u.avatarUrl);
        o.addProperty("gender", u.gender);
        o.addProperty("birthDay", u.birthDay);
        o.addProperty("address", u.address);
        o.addProperty("phone", u.phone);
        return o;
    }

    private Object saveProfile(Req r) {
        User u = auth(r);
        JsonObject b = r.json();
        if (str(b, "nickName") != null) u.nickName = str(b, "nickName");
        if (str(b, "avatarUrl") != null) u.avatarUrl = str(b, "avatarUrl");
        if ("MALE".equals(str(b, "gender")) || "FEMALE".equals(str(b, "gender"))) u.gender = str(b, "gender");
        if (str(b, "address") != null) u.address = str(b, "address");
        if (str(b, "birthDay") != null) u.birthDay = str(b, "birthDay");
        return userJson(u);
    }

    private Object praise(Req r, String teacherId) {
        User u = auth(r);
        Teacher t = teacher(teacherId);
        if (!u.praised.add(t.id)) throw new ApiError(409, "您已经赞过这位老师了");
        t.praiseOfNumber++;
        return new JsonObject();
    }

    // ---------------------------------------------------------------- teachers, comments, products

    private Teacher teacher(String id) {
        Teacher t = teachers.get(id);
        if (t == null) throw new ApiError(404, "老师不存在");
        return t;
    }

    private JsonObject teacherJson(Teacher t, Req r) {
        JsonObject o = GSON.toJsonTree(t).getAsJsonObject();
        o.remove("restDay");
        o.addProperty("avatarUrl", avatarUrl(t, r));
        o.addProperty("largeAvatarUrl", r.base + "/resource/avatar/teacher-" + t.id + "-large.png");
        return o;
    }

    private static String avatarUrl(Teacher t, Req r) {
        return r.base + "/resource/avatar/teacher-" + t.id + ".png";
    }

    private static double distance(Teacher t, double lat, double lng) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(Double.parseDouble(t.latitude));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(t.longitude) - lng);
        double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object teacherList(final Req r) {
        String gender = r.q("gender"), chinese = r.q("isSpeakChinese"), target = r.q("serviceObjectEnum");
        String words = r.q("searchWords"), sort = r.q("tSort");
        final Double lat = r.q("latitude") == null ? null : Double.valueOf(r.q("latitude"));
        final Double lng = r.q("longitude") == null ? null : Double.valueOf(r.q("longitude"));
        List<Teacher> list = new ArrayList<Teacher>();
        for (Teacher t : teachers.values()) {
            if (!"SUCCESS".equals(t.activateStatus)) continue;
            if (gender != null && !gender.equals(t.gender)) continue;
            if (chinese != null && ("1".equals(chinese) || "true".equals(chinese)) != t.speakChinese) continue;
            if (target != null && !"ALL".equals(target) && !target.equals(t.serviceObject) && !"ALL".equals(t.serviceObject)) continue;
            if (words != null && !matches(t, words)) continue;
            list.add(t);
        }
        if ("PRAISE".equals(sort)) {
            Collections.sort(list, new Comparator<Teacher>() {
                public int compare(Teacher a, Teacher b) {
                    return b.praiseOfNumber - a.praiseOfNumber;
                }
            });
        } else if ("PERIOD".equals(sort)) {
            Collections.sort(list, new Comparator<Teacher>() {
                public int compare(Teacher a, Teacher b) {
                    return Double.compare(b.periodOfNumber, a.periodOfNumber);
                }
            });
        } else if ("LBS".equals(sort) && lat != null && lng != null) {
            Collections.sort(list, new Comparator<Teacher>() {
                public int compare(Teacher a, Teacher b) {
                    return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
                }
            });
        }
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (Teacher t : list) out.add(teacherJson(t, r));
        return page(out, r);
    }

    private static boolean matches(Teacher t, String words) {
        String hay = (t.nickName + " " + t.fullName + " " + t.address + " " + t.city + " " + t.country + " "
                + t.accent + " " + t.motherTongue + " " + t.descriptionInfo).toLowerCase();
        for (String w : words.toLowerCase().trim().split("\\s+")) {
            if (!hay.contains(w)) return false;
        }
        return true;
    }

    /** Spring-style page object around {@code all}, from the 0-based "page" and "size" query values. */
    private static JsonObject page(List<? extends JsonElement> all, Req r) {
        int size = r.q("size") == null ? 20 : Math.max(1, Integer.parseInt(r.q("size")));
        int page = r.q("page") == null ? 0 : Math.max(0, Integer.parseInt(r.q("page")));
        int from = Math.min(all.size(), page * size), to = Math.min(all.size(), from + size);
        JsonArray content = new JsonArray();
        for (JsonElement e : all.subList(from, to)) content.add(e);
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalElements", all.size());
        o.addProperty("totalPages", (all.size() + size - 1) / size);
        o.addProperty("number", page);
        o.addProperty("size", size);
        o.addProperty("numberOfElements", to - from);
        o.addProperty("first", page == 0);
        o.addProperty("last", to >= all.size());
        return o;
    }

    private Object commentList(Req r, String teacherId) {
        teacher(teacherId);
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) if (c.objId.equals(teacherId)) list.add(c);
        Collections.sort(list, new Comparator<Comment>() {
            public int compare(Comment a, Comment b) {
                return Long.compare(b.createTime, a.createTime);
            }
        });
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (Comment c : list) out.add(GSON.toJsonTree(c));
        return page(out, r);
    }

    private Object postComment(Req r) {
        User u = auth(r);
        JsonObject b = r.json();
        Teacher t = teacher(str(b, "objId"));
        String text = null;
        if (b.has("contents") && b.get("contents").isJsonArray() && b.getAsJsonArray("contents").size() > 0) {
            text = str(b.getAsJsonArray("contents").get(0).getAsJsonObject(), "textValue");
        }
        if (text == null || text.trim().isEmpty()) throw new ApiError(400, "评价内容不能为空");
        String orderId = str(b, "orderId");
        if (orderId != null) myOrder(u, orderId);
        String name = str(b, "name") != null && !str(b, "name").isEmpty() ? str(b, "name") : u.nickName;
        String avatar = str(b, "avatar") != null ? str(b, "avatar") : u.avatarUrl;
        Comment c = addComment(t.id, u.id, name, avatar, text, num(b, "isPraise", 0) == 1,
                System.currentTimeMillis(), orderId, str(b, "orderNo"));
        return GSON.toJsonTree(c);
    }

    private static SimpleDateFormat dayFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        return f;
    }

    private static long parseDay(String v, String name) {
        try {
            return dayFormat().parse(v).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new ApiError(400, name + " 应为 yyyy-MM-dd");
        }
    }

    private static Calendar cal(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return c;
    }

    /** Product ids look like "{teacherId}-{yyyyMMdd}-{slot}", slot 0 = 09:00, 1 = 09:30 ... 23 = 20:30. */
    private static String productId(Teacher t, long day, int slot) {
        return t.id + "-" + new SimpleDateFormat("yyyyMMdd").format(new Date(day)) + "-" + slot;
    }

    private static long slotStart(long day, int slot) {
        Calendar c = cal(day);
        c.set(Calendar.HOUR_OF_DAY, 9 + slot / 2);
        c.set(Calendar.MINUTE, slot % 2 * 30);
        return c.getTimeInMillis();
    }

    /** 0 sold out, 1 free, 2 rest (the teacher's day off, or already past). */
    private int slotStatus(Teacher t, long day, int slot, Order ignore) {
        String id = productId(t, day, slot);
        for (Order o : orders.values()) {
            if (o == ignore || !active(o)) continue;
            for (OrderItem i : o.orderItems) if (id.equals(i.productID)) return 0;
        }
        int weekday = (cal(day).get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        if (weekday == t.restDay || slotStart(day, slot) < System.currentTimeMillis()) return 2;
        return 1;
    }

    private Object products(Req r, String teacherId) {
        auth(r);
        Teacher t = teacher(teacherId);
        long start = parseDay(r.q("start_date"), "start_date"), end = parseDay(r.q("end_date"), "end_date");
        if (end < start || end - start > 92L * 24 * 3600 * 1000) throw new ApiError(400, "日期范围不正确");
        JsonArray days = new JsonArray();
        for (Calendar c = cal(start); c.getTimeInMillis() <= end; c.add(Calendar.DAY_OF_MONTH, 1)) {
            long day = c.getTimeInMillis();
            JsonArray queue = new JsonArray();
            for (int i = 0; i < SLOTS_PER_DAY; i++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("id", productId(t, day, i));
                slot.addProperty("productStatus", slotStatus(t, day, i, null));
                queue.add(slot);
            }
            JsonObject d = new JsonObject();
            d.addProperty("timeOfSale", day);
            d.add("productItemQueue", queue);
            days.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("productList", days);
        return o;
    }

    // ---------------------------------------------------------------- config, points, files

    private Object bannerList(Req r) {
        String type = r.q("type");
        JsonArray a = new JsonArray();
        for (JsonObject b : banners) {
            if (type != null && !type.equals(str(b, "type"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "id"));
            o.addProperty("title", str(b, "title"));
            o.addProperty("url", r.base + str(b, "path"));
            o.addProperty("imgAddress", r.base + "/resource/avatar/banner-" + str(b, "id") + ".png");
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("items", a);
        return o;
    }

    private Object bannerPage(String id) {
        for (JsonObject b : banners) {
            if (id.equals(str(b, "id"))) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + str(b, "title") + "</title></head><body><h2>"
                        + str(b, "title") + "</h2></body></html>";
                return new Raw("text/html;charset=UTF-8", html.getBytes(UTF8));
            }
        }
        throw new ApiError(404, "页面不存在");
    }

    private static JsonObject items(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        JsonObject o = new JsonObject();
        o.add("items", a);
        return o;
    }

    private Object feedback(Req r) {
        JsonObject b = r.json();
        String text = str(b, "suggestion");
        if (text == null || text.trim().isEmpty()) throw new ApiError(400, "反馈内容不能为空");
        b.addProperty("createOn", System.currentTimeMillis());
        feedbacks.add(b);
        System.out.println("[FEEDBACK] " + str(b, "connect") + ": " + text);
        return new JsonObject();
    }

    private Object points(Req r, String type, String mode) {
        User u = auth(r);
        long now = System.currentTimeMillis();
        List<Point> list = new ArrayList<Point>();
        for (Point p : u.points) {
            if (!p.pointType.equals(type)) continue;
            boolean valid = p.validityPeriod == null || p.validityPeriod > now;
            if ("REMAIN".equals(mode) && (p.valueRemain <= 0 || !valid)) continue;
            list.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id + "-" + type);
        o.addProperty("userID", u.id);
        o.addProperty("userName", u.nickName);
        o.addProperty("pointType", type);
        o.add("pointItems", GSON.toJsonTree(list));
        return o;
    }

    private Object upload(Req r) {
        auth(r);
        byte[] b = r.body;
        String boundary = null;
        String ct = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.contains("boundary=")) boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
        if (boundary == null || indexOf(b, ("--" + boundary).getBytes(UTF8), 0) < 0) {
            // the client's Content-Type: image/png replaces the multipart header: take the boundary from line 1
            int eol = indexOf(b, "\r\n".getBytes(UTF8), 0);
            if (b.length < 2 || b[0] != '-' || b[1] != '-' || eol < 0) throw new ApiError(400, "需要 multipart 文件");
            boundary = new String(b, 2, eol - 2, UTF8);
        }
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(UTF8), headStart);
            if (headEnd < 0) break;
            int next = indexOf(b, ("\r\n--" + boundary).getBytes(UTF8), headEnd + 4);
            if (next < 0) break;
            String head = new String(b, headStart, headEnd - headStart, UTF8);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null && ("formData".equals(name) || "file".equals(name))) {
                byte[] data = new byte[next - headEnd - 4];
                System.arraycopy(b, headEnd + 4, data, 0, data.length);
                return storeFile(r, filename, data);
            }
            pos = next + 2;
        }
        throw new ApiError(400, "没有找到上传的文件(formData)");
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private Object storeFile(Req r, String filename, byte[] data) {
        String suffix = filename.contains(".") ? filename.substring(filename.lastIndexOf('.') + 1).toLowerCase() : "";
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String stored = suffix.isEmpty() ? uuid : uuid + "." + suffix;
        Raw s = new Raw(suffix.equals("png") ? "image/png" : suffix.equals("jpg") || suffix.equals("jpeg") ? "image/jpeg"
                : suffix.equals("gif") ? "image/gif" : "application/octet-stream", data);
        files.put(stored, s);
        JsonObject f = new JsonObject();
        f.addProperty("uuid", uuid);
        f.addProperty("contentType", s.contentType);
        f.addProperty("createTime", System.currentTimeMillis());
        f.addProperty("filename", stored);
        f.addProperty("relative", "/resource/files/" + stored);
        f.addProperty("size", data.length);
        f.addProperty("access", r.base + "/resource/files/" + stored);
        f.addProperty("originalFilename", filename);
        f.addProperty("suffix", suffix);
        JsonArray a = new JsonArray();
        a.add(f);
        JsonObject o = new JsonObject();
        o.add("result", a);
        return o;
    }

    private Object file(String name) {
        Raw s = files.get(name);
        if (s == null) throw new ApiError(404, "文件不存在");
        return s;
    }

    /** A plain coloured picture, so avatars and banners have something to load. */
    private Object avatar(String name) throws IOException {
        boolean wide = name.startsWith("banner-"), large = name.contains("-large");
        BufferedImage img = new BufferedImage(wide ? 750 : large ? 400 : 120, wide ? 300 : large ? 400 : 120,
                BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- orders

    private static boolean active(Order o) {
        return !o.orderStatus.equals("USER_CANCELED") && !o.orderStatus.equals("ADMIN_CANCELED")
                && !o.orderStatus.equals("REJECTED") && !o.orderStatus.equals("CANCEL_PAYMENT");
    }

    /** A confirmed or pending class whose last slot has ended counts as finished. */
    private static Order refresh(Order o) {
        if ((o.orderStatus.equals("PENDING_CONFIRMATION") || o.orderStatus.equals("WAIT_FOR_COMPLETION"))
                && o.etc != null && o.etc <= System.currentTimeMillis()) {
            o.orderStatus = "FINISHED";
        }
        return o;
    }

    private Order myOrder(User u, String id) {
        Order o = null;
        try {
            o = orders.get(Long.valueOf(id));
        } catch (NumberFormatException ignored) {
        }
        if (o == null || !o.userID.equals(u.id)) throw new ApiError(404, "订单不存在");
        return refresh(o);
    }

    private JsonObject orderJson(Order o) {
        return GSON.toJsonTree(o).getAsJsonObject();
    }

    private static final Comparator<OrderItem> BY_DELIVERY = new Comparator<OrderItem>() {
        public int compare(OrderItem a, OrderItem b) {
            return Long.compare(a.deliveryOn, b.deliveryOn);
        }
    };

    /** Builds the items of {@code o} from the body's orderItems, checking every slot is free. */
    private List<OrderItem> readItems(JsonObject b, Teacher t, Order self) {
        if (!b.has("orderItems") || !b.get("orderItems").isJsonArray() || b.getAsJsonArray("orderItems").size() == 0) {
            throw new ApiError(400, "请选择上课时间");
        }
        List<OrderItem> items = new ArrayList<OrderItem>();
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
        ymd.setLenient(false);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm"), full = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Set<String> seen = new HashSet<String>();
        for (JsonElement e : b.getAsJsonArray("orderItems")) {
            JsonObject j = e.getAsJsonObject();
            String pid = str(j, "productID");
            String[] parts = pid == null ? new String[0] : pid.split("-");
            long day;
            int slot;
            try {
                if (parts.length != 3 || !parts[0].equals(t.id)) throw new ParseException(pid, 0);
                day = ymd.parse(parts[1]).getTime();
                slot = Integer.parseInt(parts[2]);
                if (slot < 0 || slot >= SLOTS_PER_DAY) throw new ParseException(pid, 0);
            } catch (ParseException | NumberFormatException ex) {
                throw new ApiError(400, "无效的课程时间: " + pid);
            }
            int st = slotStatus(t, day, slot, self);
            if (st == 0 || !seen.add(pid)) throw new ApiError(409, "所选时间已被预约: " + pid);
            if (st == 2) throw new ApiError(409, "所选时间不可预约: " + pid);
            OrderItem i = new OrderItem();
            i.id = String.valueOf(nextId++);
            i.productID = pid;
            i.groupID = (int) num(j, "groupID", 0);
            i.quantity = num(j, "quantity", 0.5);
            i.unitPrice = num(j, "unitPrice", 0);
            i.itemAmount = num(j, "itemAmount", i.quantity * i.unitPrice);
            i.costUnitPrice = num(j, "costUnitPrice", 0);
            i.costItemAmount = num(j, "costItemAmount", i.quantity * i.costUnitPrice);
            i.deliveryOn = slotStart(day, slot);
            i.itemName = hm.format(new Date(i.deliveryOn));
            i.itemDescription = full.format(new Date(i.deliveryOn)) + "-" + hm.format(new Date(i.deliveryOn + HALF_HOUR));
            items.add(i);
        }
        Collections.sort(items, BY_DELIVERY);
        return items;
    }

    /** Recomputes counts and times from the items (amounts only when {@code reprice}). */
    private static void summarise(Order o, boolean reprice) {
        Map<Integer, Integer> groups = new LinkedHashMap<Integer, Integer>();
        double total = 0, cost = 0;
        long first = Long.MAX_VALUE, last = 0;
        for (OrderItem i : o.orderItems) {
            groups.put(i.groupID, groups.containsKey(i.groupID) ? groups.get(i.groupID) + 1 : 1);
            total += i.itemAmount;
            cost += i.costItemAmount;
            first = Math.min(first, i.deliveryOn);
            last = Math.max(last, i.deliveryOn + HALF_HOUR);
        }
        o.itemCount = o.orderItems.size();
        o.groupCount = groups.size();
        o.groupAmount = groups.values().iterator().next() * 0.5;
        o.eta = first;
        o.etc = last;
        if (reprice) {
            o.totalAmount = total;
            o.costAmount = cost;
            o.discountAmount = Math.min(o.discountAmount == null ? 0 : o.discountAmount, total);
            o.grandTotal = Math.max(0, total - o.discountAmount);
        }
    }

    private void readDetails(Order o, JsonObject b) {
        if (str(b, "orderType") != null) o.orderType = str(b, "orderType");
        if (str(b, "addressType") != null) o.addressType = str(b, "addressType");
        if (str(b, "address") != null) o.address = str(b, "address");
        if (str(b, "description") != null) o.description = str(b, "description");
        if (str(b, "contactPhone") != null) o.contactPhone = str(b, "contactPhone");
        if (b.has("userCount")) o.userCount = (int) num(b, "userCount", o.userCount);
        if (b.has("userAge")) o.userAge = (int) num(b, "userAge", o.userAge);
    }

    private Object createOrder(Req r) {
        User u = auth(r);
        JsonObject b = r.json();
        Teacher t = teacher(str(b, "storeID"));
        Order o = new Order();
        o.orderItems = readItems(b, t, null);
        long id = nextId++;
        o.id = String.valueOf(id);
        o.createOn = System.currentTimeMillis();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createOn)) + String.format("%04d", id % 10000);
        o.storeID = t.id;
        o.storeName = t.nickName;
        o.storeImgUrl = avatarUrl(t, r);
        o.storeContactPhone = t.phone;
        o.userID = u.id;
        o.userNickName = u.nickName;
        o.userImgUrl = u.avatarUrl;
        o.contactPhone = u.phone;
        o.createBy = u.loginName;
        o.orderType = "";
        o.addressType = "HOME";
        o.userCount = 1;
        readDetails(o, b);
        o.orderStatus = "TO_BE_PAID";
        o.paymentAmount = 0.0;
        summarise(o, true);
        // a coupon (only the first one counts) takes off at most the price of one class
        if (b.has("orderPoints") && b.get("orderPoints").isJsonArray() && b.getAsJsonArray("orderPoints").size() > 0) {
            String pid = str(b.getAsJsonArray("orderPoints").get(0).getAsJsonObject(), "pointID");
            Point p = null;
            for (Point x : u.points) if (x.id.equals(pid)) p = x;
            if (p == null || p.valueRemain <= 0 || (p.validityPeriod != null && p.validityPeriod <= o.createOn)) {
                throw new ApiError(400, "优惠券不可用");
            }
            double discount = Math.min(p.valueRemain, o.totalAmount / o.groupCount);
            p.valueRemain -= discount;
            OrderPoint op = new OrderPoint();
            op.pointID = p.id;
            op.pointName = p.pointName;
            op.pointDescription = p.pointDescription;
            op.extraCode = p.extraCode;
            op.value = discount;
            o.orderPoints = new ArrayList<OrderPoint>(Collections.singletonList(op));
            o.discountAmount = discount;
            o.grandTotal = Math.max(0, o.totalAmount - discount);
        }
        orders.put(id, o);
        return orderJson(o);
    }

    private Object orderList(Req r) {
        User u = auth(r);
        String status = r.q("status") == null ? "ALL" : r.q("status");
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders.values()) {
            if (!o.userID.equals(u.id)) continue;
            String s = refresh(o).orderStatus;
            boolean take;
            if (status.equals("ALL")) take = true;
            else if (status.equals("TO_BE_PAID")) take = s.equals("TO_BE_PAID");
            else if (status.equals("PAID_BUT_NOT_FINISHED")) take = s.equals("PENDING_CONFIRMATION") || s.equals("WAIT_FOR_COMPLETION");
            else if (status.equals("FINISHED")) take = s.equals("FINISHED");
            else throw new ApiError(400, "未知的订单状态: " + status);
            if (take) list.add(o);
        }
        Collections.reverse(list);                        // newest first
        List<JsonElement> out = new ArrayList<JsonElement>();
        for (Order o : list) out.add(orderJson(o));
        return page(out, r);
    }

    private Object ordersByDate(Req r) {
        User u = auth(r);
        long start = parseDay(r.q("start_date"), "start_date"), end = parseDay(r.q("end_date"), "end_date");
        Map<Long, List<Order>> days = new TreeMap<Long, List<Order>>();
        for (Order o : orders.values()) {
            if (!o.userID.equals(u.id) || !active(refresh(o))) continue;
            for (OrderItem i : o.orderItems) {
                Calendar c = cal(i.deliveryOn);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                long day = c.getTimeInMillis();
                if (day < start || day > end) continue;
                if (!days.containsKey(day)) days.put(day, new ArrayList<Order>());
                if (!days.get(day).contains(o)) days.get(day).add(o);
            }
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, List<Order>> d : days.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("orderDate", d.getKey());
            JsonArray list = new JsonArray();
            for (Order o : d.getValue()) list.add(orderJson(o));
            item.add("items", list);
            a.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("dateItems", a);
        return o;
    }

    private Object modifyOrder(Req r, String id) {
        User u = auth(r);
        Order o = myOrder(u, id);
        JsonObject b = r.json();
        boolean hasItems = b.has("orderItems") && b.get("orderItems").isJsonArray() && b.getAsJsonArray("orderItems").size() > 0;
        if (o.orderStatus.equals("TO_BE_PAID")) {
            // unpaid: the items sent are the whole new timetable, priced again
            if (hasItems) {
                o.orderItems = readItems(b, teacher(o.storeID), o);
                summarise(o, true);
            }
            readDetails(o, b);
        } else if (o.orderStatus.equals("PENDING_CONFIRMATION") || o.orderStatus.equals("WAIT_FOR_COMPLETION")) {
            // paid: the classes sent replace the same number of the order's next classes; the teacher confirms again
            if (!hasItems) throw new ApiError(400, "请选择新的上课时间");
            List<OrderItem> fresh = readItems(b, teacher(o.storeID), o);
            Set<Integer> newGroups = new HashSet<Integer>();
            for (OrderItem i : fresh) newGroups.add(i.groupID);
            Set<Integer> dropped = new HashSet<Integer>();
            long now = System.currentTimeMillis();
            for (OrderItem i : o.orderItems) {
                if (dropped.size() < newGroups.size() && i.deliveryOn > now) dropped.add(i.groupID);
            }
            if (dropped.size() < newGroups.size()) throw new ApiError(409, "没有可以修改的课程");
            List<OrderItem> kept = new ArrayList<OrderItem>();
            for (OrderItem i : o.orderItems) if (!dropped.contains(i.groupID)) kept.add(i);
            kept.addAll(fresh);
            Collections.sort(kept, BY_DELIVERY);
            o.eta_old = o.eta;
            o.etc_old = o.etc;
            o.orderItems = kept;
            summarise(o, false);
            o.orderStatus = "PENDING_CONFIRMATION";
        } else {
            throw new ApiError(409, "当前订单状态不能修改");
        }
        if (str(b, "memo") != null) o.memo = str(b, "memo");
        return orderJson(o);
    }

    private Object changeStatus(Req r, String id, String action) {
        User u = auth(r);
        Order o = myOrder(u, id);
        String memo = str(r.json(), "memo");
        String s = o.orderStatus;
        if (action.equals("CANCEL")) {
            if (!s.equals("TO_BE_PAID") && !s.equals("PENDING_CONFIRMATION") && !s.equals("WAIT_FOR_COMPLETION")) {
                throw new ApiError(409, "当前订单状态不能取消");
            }
            o.orderStatus = "USER_CANCELED";
            if (memo != null && !memo.isEmpty()) o.memo = memo;
            if (o.orderPoints != null) {
                for (OrderPoint op : o.orderPoints)
                    for (Point p : u.points) if (p.id.equals(op.pointID)) p.valueRemain += op.value;
            }
        } else if (action.equals("PAY")) {
            if (!s.equals("TO_BE_PAID")) throw new ApiError(409, "订单不是待支付状态");
            if (o.grandTotal != null && o.grandTotal > 0) throw new ApiError(402, "订单尚未支付");
            o.paymentAmount = 0.0;
            o.orderStatus = "PENDING_CONFIRMATION";
        } else if (action.equals("CONFIRM")) {
            if (!s.equals("FINISHED") || o.isConfirmed == 1) throw new ApiError(409, "当前订单不能确认上课");
            o.isConfirmed = 1;
        } else {
            throw new ApiError(400, "未知的操作: " + action);
        }
        return orderJson(o);
    }

    private Object markCommented(Req r, String id) {
        Order o = myOrder(auth(r), id);
        if (!o.orderStatus.equals("FINISHED") || o.isConfirmed != 1) throw new ApiError(409, "请先确认上课");
        if (o.isCommented == 1) throw new ApiError(409, "该订单已评价");
        o.isCommented = 1;
        return new JsonObject();
    }

    /** Records a payment request and answers the string the pay SDK would be handed; the order stays unpaid. */
    private Object payment(Req r) {
        User u = auth(r);
        JsonObject b = r.json();
        Order o = myOrder(u, str(b, "orderID") == null ? "" : str(b, "orderID"));
        String method = str(b, "methodType");
        if (!o.orderStatus.equals("TO_BE_PAID")) throw new ApiError(409, "订单不是待支付状态");
        if (!"ALIPAY".equals(method) && !"WEIXIN".equals(method)) throw new ApiError(400, "不支持的支付方式: " + method);
        String payId = String.valueOf(nextId++);
        String amount = String.format("%.2f", o.grandTotal);
        String payStr;
        if (method.equals("ALIPAY")) {
            payStr = "out_trade_no=\"" + o.orderNo + "\"&subject=\"" + o.storeName + "\"&body=\"" + o.itemCount
                    + " x 30min\"&total_fee=\"" + amount + "\"&payment_id=\"" + payId + "\"";
        } else {
            // WeChat's unified-order answer (xml); the app signs the request to the WeChat client itself
            payStr = "<xml><appid>wxstubappid</appid><mch_id>1000000001</mch_id><prepay_id>wx" + payId
                    + "</prepay_id><nonce_str>" + UUID.randomUUID().toString().replace("-", "")
                    + "</nonce_str><out_trade_no>" + o.orderNo + "</out_trade_no><total_fee>" + amount
                    + "</total_fee></xml>";
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", payId);
        rec.addProperty("orderID", o.id);
        rec.addProperty("methodType", method);
        rec.addProperty("amount", o.grandTotal);
        rec.addProperty("status", "UNPAID");
        rec.addProperty("createOn", System.currentTimeMillis());
        payments.add(rec);
        JsonObject out = new JsonObject();
        out.addProperty("payStr", payStr);
        return out;
    }

    // ---------------------------------------------------------------- small helpers

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Numbers may arrive as strings ("2", "", "null"): anything unreadable gives {@code def}. */
    private static double num(JsonObject o, String k, double def) {
        String v = str(o, k);
        try {
            return v == null ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

// Backend replacement (not the product's server): the api/v1/... endpoints the app's controllers call, served by
// the JDK's HTTP server on 127.0.0.1, JSON through Gson, all data in memory. Every answer is computed from what
// earlier calls stored. Billing is not rebuilt: company/pay answers unpaid; only markOrderPaid (a test) pays an order.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {

    private static final int PAGE_SIZE = 15;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject dict;
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private int nextId = 1;

    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Company> companies = new ArrayList<>();
    private final List<Job> jobs = new ArrayList<>();
    private final List<Resume> resumes = new ArrayList<>();
    private final List<Delivery> deliveries = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Mark> jobCollects = new ArrayList<>();
    private final List<Mark> companyFollows = new ArrayList<>();
    private final List<Mark> resumeCollects = new ArrayList<>();
    private final List<Mark> companyViews = new ArrayList<>();
    private final List<Mark> invites = new ArrayList<>();
    private final List<Map<String, String>> skillSignUps = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private Object upgrade;

    static class User {
        int id;
        int userType;
        /** The roles (1 seeker, 2 recruiter, 3 partner) this phone registered; login picks one of them. */
        Set<Integer> roles = new LinkedHashSet<>();
        int inviterId;
        String phone;
        String password = "";
        String token = "";
        String realname = "";
        String image = "";
        String invitationCode;
        double withdraw;
        long addTime = System.currentTimeMillis();
    }

    static class Company {
        int id;
        int userId;
        int isList;
        String name;
        String industryId;
        String province;
        String city;
        String area;
        String address;
        String latitude;
        String longitude;
        String staffNum;
        String aboutUs;
        String image;
        List<String> companyImage;
        List<String> product;
    }

    static class Job {
        int id;
        int companyId;
        int status = 1;
        int positionId;
        int isFace;
        int jobType;
        int moduleId;
        /** Set by the operator (a test's own call), not through the app. */
        boolean recommend;
        String name;
        String categoryId;
        String experience;
        String degree;
        String content;
        String salary;
        String hourSalary;
        String needNum;
        String welfareIds;
        String province;
        String city;
        String area;
        String address;
        String latitude;
        String longitude;
        long addTime = System.currentTimeMillis();
        long closeTime;
    }

    static class Resume {
        int id;
        int userId;
        int experience;
        int jobType;
        int positionId;
        String name;
        String realname;
        String sex;
        String birthday;
        String phone;
        String wechat;
        String categoryIds;
        String salary;
        String province;
        String city;
        String degree;
        String school;
        String major;
        String entranceDate;
        String graduationDate;
        String positionName;
        String jobContent;
        long addTime = System.currentTimeMillis();
    }

    static class Delivery {
        int id;
        int jobId;
        int resumeId;
        int userId;
        int status = 1;
        long addTime = System.currentTimeMillis();
    }

    static class Order {
        int id;
        int userId;
        int resumeId;
        boolean paid;
        double price;
        String orderSn;
        long payTime;
    }

    static class Message {
        int id;
        int userId;
        int status;
        String title;
        String content;
        long addTime = System.currentTimeMillis();
    }

    /** A (user, target) pair with its time: collects, follows, views, invites. */
    static class Mark {
        final int userId;
        final int targetId;
        long time = System.currentTimeMillis();

        Mark(int userId, int targetId) {
            this.userId = userId;
            this.targetId = targetId;
        }
    }

    interface Route {
        Object handle(BackendRequest r) throws Fail;
    }

    static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A success answer with its own message. */
    static class Reply {
        final String message;
        final Object data;

        Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    private BackendServer() throws IOException {
        dict = loadDictionaries();
        upgrade = dict.get("upgrade");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                serve(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "application/json; charset=utf-8",
                        gson.toJson(envelope(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
            }
        });
        addRoutes();
    }

    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://" + host() + "/";
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastSmsCode(String phone, int type) {
        return smsCodes.get(phone + ":" + type);
    }

    /** Recommends a job, as the operator would: its cards carry is_recommend 1. */
    public synchronized void recommendJob(int jobId) {
        jobById(jobId).recommend = true;
    }

    /** Pays an order (billing is not rebuilt): the resume unlocks and the payer's inviter earns the commission. */
    public synchronized void markOrderPaid(String orderId) {
        for (Order order : orders) {
            if (order.orderSn.equals(orderId) && !order.paid) {
                order.paid = true;
                order.payTime = System.currentTimeMillis();
            }
        }
    }

    /** Publishes an app version (there is no admin API): index/upgrade offers it, its apk served back by URL. */
    public synchronized void publishVersion(String versionNumber, String describe, byte[] apk) {
        String name = (nextId++) + ".apk";
        images.put(name, apk);
        upgrade = map("version_number", versionNumber, "apk_url", baseUrl() + "uploads/" + name, "describe", describe);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/uploads/")) {
            byte[] bytes;
            synchronized (this) {
                bytes = images.get(path.substring(9));
            }
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
            send(exchange, bytes == null ? 404 : 200, type, bytes == null ? new byte[0] : bytes);
            return;
        }
        String name = path.startsWith("/api/v1/") ? path.substring(8) : path;
        Route route = routes.get(name);
        Map<String, Object> answer;
        synchronized (this) {
            try {
                if (route == null) {
                    throw new Fail(404, "接口不存在");
                }
                BackendRequest request = new BackendRequest(exchange);
                request.user = userByToken(request.get("token"));
                boolean tokenRequired = name.startsWith("user/") || name.startsWith("company/")
                        || name.startsWith("partner/") || name.equals("index/uploadImg");
                if (tokenRequired && request.user == null) {
                    throw new Fail(401, "请先登录");
                }
                Object result = route.handle(request);
                answer = result instanceof Reply
                        ? envelope(200, ((Reply) result).message, ((Reply) result).data)
                        : envelope(200, "请求成功", result);
            } catch (Fail fail) {
                answer = envelope(fail.code, fail.getMessage(), null);
            }
        }
        send(exchange, route == null ? 404 : 200, "application/json; charset=utf-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject loadDictionaries() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/backend/dictionaries.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private void addRoutes() {
        routes.put("index/checkPhone", this::checkPhone);
        routes.put("sendPhoneCode", this::sendPhoneCode);
        routes.put("login", this::login);
        routes.put("regist", this::register);
        routes.put("updateLoginPassword", this::updatePassword);
        routes.put("user/editUser", this::editUser);
        routes.put("partner/cash", this::cash);
        routes.put("index/config", r -> map());
        routes.put("index/upgrade", r -> upgrade);
        routes.put("index/uploadImg", this::uploadImg);
        routes.put("index/home", this::home);
        routes.put("index/search", this::search);
        routes.put("index/companyInfo", this::companyInfo);
        routes.put("index/companyJob", this::companyJob);
        routes.put("index/agreement", this::agreement);
        routes.put("index/skillAdd", this::skillAdd);
        routes.put("index/category", this::category);
        routes.put("index/degree", r -> names("degree"));
        routes.put("index/salary", r -> names("salary"));
        routes.put("index/experience", r -> names("experience"));
        routes.put("index/position", r -> dict.get("position"));
        routes.put("index/module", r -> dict.get("module"));
        routes.put("index/welfare", r -> dict.get("welfare"));
        routes.put("index/jobInfo", this::jobInfo);
        routes.put("user/getUserInfo", this::userInfo);
        routes.put("user/collect", this::collectJob);
        routes.put("user/follow", this::followCompany);
        routes.put("user/addResume", this::saveResume);
        routes.put("user/editResume", this::saveResume);
        routes.put("user/delResume", this::deleteResume);
        routes.put("user/myResume", this::myResume);
        routes.put("user/resumeAll", this::resumeAll);
        routes.put("user/delivery", this::delivery);
        routes.put("user/myJob", this::myJob);
        routes.put("user/myColletcion", this::myJobCollects);
        routes.put("user/myFollow", this::myFollows);
        routes.put("user/historyList", this::historyList);
        routes.put("user/inviteList", this::inviteList);
        routes.put("user/messageList", this::messageList);
        routes.put("user/messageInfo", this::messageInfo);
        routes.put("company/home", this::talents);
        routes.put("company/resumeInfo", this::resumeInfo);
        routes.put("company/resumeDetail", this::resumeDetail);
        routes.put("company/unlockResumeInfo", this::unlockResumeInfo);
        routes.put("company/collect", this::collectResume);
        routes.put("company/myColletcion", this::myResumeCollects);
        routes.put("company/getCompany", this::getCompany);
        routes.put("company/setCompany", this::setCompany);
        routes.put("company/addJob", this::saveJob);
        routes.put("company/editJob", this::saveJob);
        routes.put("company/closeJob", this::closeJob);
        routes.put("company/job", this::companyJobs);
        routes.put("company/resumeList", this::resumeInbox);
        routes.put("company/unlockResumeList", this::unlockResumeList);
        routes.put("company/createOrder", this::createOrder);
        routes.put("company/pay", this::pay);
        routes.put("partner/benefit", this::benefit);
        routes.put("partner/commission", this::commissions);
        routes.put("partner/order", this::partnerOrders);
        routes.put("partner/fans", this::fans);
    }

    // ---------------------------------------------------------------- accounts

    private Object checkPhone(BackendRequest r) {
        return map("status", userByPhone(r.get("phone")) != null ? 1 : 0);
    }

    private Object sendPhoneCode(BackendRequest r) throws Fail {
        String phone = r.get("phone");
        int type = r.getInt("type");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        if (type < 1 || type > 3) {
            throw new Fail(400, "验证码类型错误");
        }
        boolean registered = userByPhone(phone) != null;
        if (type == 1 && registered) {
            throw new Fail(400, "该手机号已注册");
        }
        if (type != 1 && !registered) {
            throw new Fail(409, "该手机号未注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone + ":" + type, code);
        String purpose = type == 1 ? "注册" : type == 2 ? "登录" : "身份验证";
        System.out.println("[SMS to " + phone + "] 您的" + purpose + "验证码是" + code + "，请勿告诉他人。");
        return new Reply("验证码已发送", null);
    }

    private void checkCode(String phone, int type, String code) throws Fail {
        String key = phone + ":" + type;
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) {
            throw new Fail(400, "验证码错误");
        }
        smsCodes.remove(key);
    }

    private Object login(BackendRequest r) throws Fail {
        User user = userByPhone(r.get("phone"));
        if (user == null) {
            throw new Fail(409, "该手机号未注册");
        }
        // A role this phone never registered answers 409, and the app offers to register it with the same code.
        int role = r.getInt("user_type");
        boolean switchable = user.userType != 3 && (role == 1 || role == 2);
        if (switchable && !user.roles.contains(role)) {
            throw new Fail(409, "该手机号未注册此身份");
        }
        if (r.getInt("state") == 2) {
            checkCode(user.phone, 2, r.get("password"));
        } else if (user.password.isEmpty() || !user.password.equals(r.get("password"))) {
            throw new Fail(400, "密码错误");
        }
        // A seeker who also registered as a recruiter may log in as either; a partner stays a partner.
        if (switchable) {
            user.userType = role;
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        return new Reply("登录成功", map("token", user.token, "user_type", user.userType, "user_id", String.valueOf(user.id)));
    }

    private Object register(BackendRequest r) throws Fail {
        String phone = r.get("phone");
        int type = r.getInt("user_type") >= 1 && r.getInt("user_type") <= 3 ? r.getInt("user_type") : 1;
        User user = userByPhone(phone);
        if (user != null && (user.roles.contains(type) || user.userType == 3)) {
            throw new Fail(400, "该手机号已注册");
        }
        // a mistyped invitation code is refused before the SMS code is used up, so that it can be corrected
        User inviter = user == null ? inviter(r.get("invitation_code")) : null;
        // a known phone adds a role from the login's 409 dialog, with the login code
        checkCode(phone, user == null ? 1 : 2, r.get("phone_code"));
        if (user == null) {
            user = newUser(phone, inviter);
        }
        user.roles.add(type);
        user.userType = type;
        user.token = UUID.randomUUID().toString().replace("-", "");
        return new Reply("注册成功", map("token", user.token, "user_id", String.valueOf(user.id)));
    }

    /** The user whose invitation code is given, or null for none. */
    private User inviter(String invitationCode) throws Fail {
        if (invitationCode.isEmpty()) {
            return null;
        }
        return users.stream().filter(u -> u.invitationCode.equalsIgnoreCase(invitationCode))
                .findFirst().orElseThrow(() -> new Fail(400, "邀请码不存在"));
    }

    /** A new account, invited by the given user (or null). */
    private User newUser(String phone, User inviter) {
        User user = new User();
        user.id = nextId++;
        user.phone = phone;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            user.invitationCode = code.toString();
        } while (users.stream().anyMatch(u -> u.invitationCode.equals(user.invitationCode)));
        if (inviter != null) {
            user.inviterId = inviter.id;
            invites.add(new Mark(inviter.id, user.id));
        }
        users.add(user);
        return user;
    }

    private Object updatePassword(BackendRequest r) throws Fail {
        User user = userByPhone(r.get("phone"));
        if (user == null) {
            throw new Fail(409, "该手机号未注册");
        }
        if (r.get("newPassword").length() < 6) {
            throw new Fail(400, "密码至少6位");
        }
        if (!r.get("newPassword").equals(r.get("confirmPassword"))) {
            throw new Fail(400, "两次输入的密码不一致");
        }
        checkCode(user.phone, 3, r.get("phone_code"));
        user.password = r.get("newPassword");
        return new Reply("密码修改成功", null);
    }

    private Object editUser(BackendRequest r) {
        if (r.has("realname")) {
            r.user.realname = r.get("realname");
        }
        if (r.has("image")) {
            r.user.image = r.get("image");
        }
        return new Reply("修改成功", null);
    }

    private Object cash(BackendRequest r) throws Fail {
        double price = r.getDouble("price");
        if (price <= 0) {
            throw new Fail(400, "请输入正确的提现金额");
        }
        if (!r.has("account") || !r.has("realname")) {
            throw new Fail(400, "请填写收款账号和姓名");
        }
        if (price > earned(r.user) - r.user.withdraw) {
            throw new Fail(400, "可提现余额不足");
        }
        checkCode(r.user.phone, 3, r.get("phone_code"));
        r.user.withdraw += price;
        return new Reply("提现申请已提交", null);
    }

    private Object userInfo(BackendRequest r) {
        User me = r.user;
        long fans = users.stream().filter(u -> u.inviterId == me.id).count();
        User inviter = userById(me.inviterId);
        return map("id", me.id, "realname", me.realname, "image", me.image, "phone", me.phone,
                "user_type", me.userType, "total_balance", earned(me), "child_order", partnerOrders(me, "").size(),
                "fans_count", fans, "invitation_code", me.invitationCode,
                "pidNameDup", inviter == null ? "" : nickname(inviter));
    }

    // ---------------------------------------------------------------- uploads and dictionaries

    private Object uploadImg(BackendRequest r) throws Fail {
        if (r.files.isEmpty()) {
            throw new Fail(400, "请选择图片");
        }
        List<String> urls = new ArrayList<>();
        for (BackendRequest.Upload upload : r.files) {
            String ext = upload.fileName.contains(".")
                    ? upload.fileName.substring(upload.fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
            String name = (nextId++) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
            images.put(name, upload.bytes);
            urls.add(baseUrl() + "uploads/" + name);
        }
        return new Reply("上传成功", map("name", urls));
    }

    private Object agreement(BackendRequest r) throws Fail {
        JsonElement content = dict.getAsJsonObject("agreement").get(r.get("id"));
        if (content == null) {
            throw new Fail(404, "协议不存在");
        }
        return map("info", map("id", r.getInt("id"), "content", content.getAsString()));
    }

    private Object skillAdd(BackendRequest r) throws Fail {
        for (String key : new String[]{"realname", "phone", "age", "job"}) {
            if (!r.has(key)) {
                throw new Fail(400, "请填写完整的报名信息");
            }
        }
        skillSignUps.add(Map.of("realname", r.get("realname"), "phone", r.get("phone"), "age", r.get("age"), "job", r.get("job")));
        return new Reply("报名成功", null);
    }

    private Object category(BackendRequest r) {
        int pid = r.getInt("id");
        List<Object> list = new ArrayList<>();
        for (JsonElement item : dict.getAsJsonArray("category")) {
            if (item.getAsJsonObject().get("pid").getAsInt() == pid) {
                list.add(item);
            }
        }
        return map("list", list);
    }

    private List<Object> names(String key) {
        List<Object> list = new ArrayList<>();
        for (JsonElement name : dict.getAsJsonArray(key)) {
            list.add(map("name", name.getAsString()));
        }
        return list;
    }

    private JsonObject dictItem(String key, String id) {
        for (JsonElement item : dict.getAsJsonArray(key)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private String dictName(String key, String id) {
        JsonObject item = dictItem(key, id);
        return item == null ? "" : item.get("name").getAsString();
    }

    private String dictNames(String key, String ids) {
        return Arrays.stream(ids.split(",")).map(id -> dictName(key, id.trim()))
                .filter(s -> !s.isEmpty()).collect(Collectors.joining(","));
    }

    private int categoryParent(String id) {
        JsonObject item = dictItem("category", id);
        return item == null ? 0 : item.get("pid").getAsInt();
    }

    /** True when one of the ids (or its parent) is among the wanted ids. */
    private boolean categoryMatches(String ids, String wanted) {
        Set<String> want = Arrays.stream(wanted.split(",")).map(String::trim).collect(Collectors.toSet());
        for (String id : ids.split(",")) {
            if (want.contains(id.trim()) || want.contains(String.valueOf(categoryParent(id.trim())))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> priceDup(int positionId) {
        JsonObject level = dictItem("position", String.valueOf(positionId));
        if (level == null) {
            return map("id", positionId, "name", "", "price", 0);
        }
        return map("id", positionId, "name", level.get("name").getAsString(), "price", num(level.get("price").getAsDouble()));
    }

    // ---------------------------------------------------------------- companies and jobs

    private Object home(BackendRequest r) {
        Predicate<Job> filter = job -> true;
        if (r.has("city")) {
            filter = filter.and(job -> sameCity(job.city, r.get("city")));
        }
        if (r.has("category_ids")) {
            filter = filter.and(job -> categoryMatches(job.categoryId, r.get("category_ids")));
        }
        List<Job> list = openJobs(filter);
        int type = r.getInt("type");
        if (type == 1 && r.has("latitude")) {
            double lat = r.getDouble("latitude");
            double lng = r.getDouble("longitude");
            list.sort(Comparator.comparingDouble(j -> Math.hypot(parse(j.latitude) - lat, parse(j.longitude) - lng)));
        }
        return map("banner", dict.get("banner"), "module", dict.get("module"),
                "job", page(list, r, this::jobCard));
    }

    private Object search(BackendRequest r) {
        String keywords = r.get("keywords");
        if (r.has("module_id")) {
            return page(openJobs(j -> j.moduleId == r.getInt("module_id")), r, this::jobCard);
        }
        if (r.getInt("type") == 1) {
            List<Company> list = companies.stream().filter(c -> c.name.contains(keywords)).collect(Collectors.toList());
            return page(list, r, this::companyCard);
        }
        List<Job> list = openJobs(j -> j.name.contains(keywords) || j.content.contains(keywords)
                || companyById(j.companyId).name.contains(keywords));
        return page(list, r, this::jobCard);
    }

    private Object companyInfo(BackendRequest r) throws Fail {
        Company c = companyById(r.getInt("id"));
        if (c == null) {
            throw new Fail(404, "公司不存在");
        }
        viewed(r.user, c);
        return companyView(c, r.user);
    }

    /** Records that a logged-in user looked at the company (a page of it or of one of its jobs): 我看过的. */
    private void viewed(User user, Company c) {
        if (user == null) {
            return;
        }
        Mark view = find(companyViews, user.id, c.id);
        if (view == null) {
            companyViews.add(new Mark(user.id, c.id));
        } else {
            view.time = System.currentTimeMillis();
        }
    }

    private Map<String, Object> companyView(Company c, User viewer) {
        boolean follow = viewer != null && find(companyFollows, viewer.id, c.id) != null;
        return map("id", c.id, "image", c.image, "name", c.name, "is_list", c.isList, "staff_num", c.staffNum,
                "industry_id", c.industryId, "industryDup", dictNames("category", c.industryId), "is_verify", 0,
                "follow", follow ? 1 : 0, "about_us", c.aboutUs, "province", c.province, "city", c.city,
                "area", c.area, "address", c.address, "latitude", c.latitude, "longitude", c.longitude,
                "product", c.product, "company_image", c.companyImage);
    }

    private Object companyJob(BackendRequest r) {
        int companyId = r.getInt("id");
        List<Job> open = openJobs(j -> j.companyId == companyId);
        Set<String> categoryIds = new LinkedHashSet<>();
        open.forEach(j -> categoryIds.add(j.categoryId));
        List<Object> cate = categoryIds.stream().map(id -> map("id", parse(id), "name", dictName("category", id)))
                .collect(Collectors.toList());
        if (r.has("category_id")) {
            open.removeIf(j -> !j.categoryId.equals(r.get("category_id")));
        }
        return map("cate", cate, "list", page(open, r, this::jobCard));
    }

    private Object jobInfo(BackendRequest r) throws Fail {
        Job job = jobById(r.getInt("id"));
        if (job == null || job.status != 1) {
            throw new Fail(404, "职位已关闭");
        }
        Company c = companyById(job.companyId);
        User owner = userById(c.userId);
        viewed(r.user, c);
        boolean delivered = r.user != null && deliveries.stream().anyMatch(d -> d.jobId == job.id && d.userId == r.user.id);
        double[] salary = range(job.salary);
        Map<String, Object> data = jobCard(job);
        data.putAll(map("need_num", job.needNum, "experienceDup", job.experience, "welfare_ids", job.welfareIds,
                "welfare_name", dictNames("welfare", job.welfareIds), "addTimeDup", time(job.addTime),
                "content", job.content, "collect", r.user != null && find(jobCollects, r.user.id, job.id) != null ? 1 : 0,
                "can_delivery", delivered ? 0 : 1, "category_id", job.categoryId,
                "categoryDup", dictName("category", job.categoryId), "position_id", job.positionId,
                "positionIdDup", dictName("position", String.valueOf(job.positionId)), "job_type", job.jobType,
                "is_face", job.isFace, "salary", job.salary, "salary_min", salary == null ? 0 : (int) salary[0],
                "salary_max", salary == null ? "" : String.valueOf((int) salary[1]),
                "module_id", job.moduleId, "moduleDup", dictName("module", String.valueOf(job.moduleId)),
                "province", job.province, "area", job.area, "address", job.address,
                "latitude", job.latitude, "longitude", job.longitude,
                "user", map("id", owner.id, "image", owner.image, "nickname", nickname(owner)),
                "company", map("id", c.id, "image", c.image, "name", c.name, "city", c.city,
                        "staff_num", c.staffNum, "is_verify", 0)));
        return data;
    }

    private Object getCompany(BackendRequest r) throws Fail {
        Company c = companyOf(r.user);
        if (c == null) {
            throw new Fail(404, "公司信息未完善");
        }
        return companyView(c, r.user);
    }

    private Object setCompany(BackendRequest r) throws Fail {
        for (String key : new String[]{"name", "industry_id", "city", "address", "staff_num"}) {
            if (!r.has(key)) {
                throw new Fail(400, "请完善公司信息");
            }
        }
        Company c = companyOf(r.user);
        if (c == null) {
            c = new Company();
            c.id = nextId++;
            c.userId = r.user.id;
            companies.add(c);
        }
        c.name = r.get("name");
        c.isList = r.getInt("is_list");
        c.industryId = r.get("industry_id");
        c.province = r.get("province");
        c.city = r.get("city");
        c.area = r.get("area");
        c.address = r.get("address");
        c.latitude = r.get("latitude");
        c.longitude = r.get("longitude");
        c.staffNum = r.get("staff_num");
        c.aboutUs = r.get("about_us");
        c.image = r.get("image");
        c.companyImage = split(r.get("company_image"));
        c.product = split(r.get("product"));
        return new Reply("保存成功", null);
    }

    private Object saveJob(BackendRequest r) throws Fail {
        Company c = companyOf(r.user);
        if (c == null) {
            throw new Fail(404, "公司信息未完善");
        }
        Job job;
        if (r.has("id")) {
            job = jobById(r.getInt("id"));
            if (job == null || job.companyId != c.id) {
                throw new Fail(403, "无权修改该职位");
            }
        } else {
            job = new Job();
        }
        for (String key : new String[]{"name", "category_id", "content", "city"}) {
            if (!r.has(key)) {
                throw new Fail(422, "请完善职位信息");
            }
        }
        job.name = r.get("name");
        job.needNum = r.get("need_num");
        job.categoryId = r.get("category_id");
        job.experience = r.get("experience");
        job.degree = r.get("degree");
        job.content = r.get("content");
        job.isFace = r.getInt("is_face");
        job.hourSalary = r.get("hour_salary");
        job.province = r.get("province");
        job.city = r.get("city");
        job.area = r.get("area");
        job.address = r.get("address");
        job.moduleId = r.getInt("module_id");
        job.jobType = r.getInt("job_type");
        job.positionId = r.getInt("position_id");
        job.latitude = r.get("latitude");
        job.longitude = r.get("longitude");
        job.salary = r.get("salary");
        job.welfareIds = r.get("welfare_ids");
        if (job.id == 0) {
            job.id = nextId++;
            job.companyId = c.id;
            jobs.add(job);
            return new Reply("发布成功", map("id", job.id));
        }
        return new Reply("修改成功", map("id", job.id));
    }

    private Object closeJob(BackendRequest r) throws Fail {
        Job job = jobById(r.getInt("id"));
        Company c = companyOf(r.user);
        if (job == null || c == null || job.companyId != c.id) {
            throw new Fail(403, "无权关闭该职位");
        }
        job.status = 4;
        job.closeTime = System.currentTimeMillis();
        return new Reply("职位已关闭", null);
    }

    private Object companyJobs(BackendRequest r) {
        Company c = companyOf(r.user);
        int status = r.getInt("status");
        List<Job> list = jobs.stream().filter(j -> c != null && j.companyId == c.id && j.status == status)
                .sorted(newest(j -> status == 4 ? j.closeTime : j.addTime)).collect(Collectors.toList());
        return page(list, r, job -> map("id", job.id, "name", job.name, "experience", job.experience,
                "degree", job.degree, "salaryDup", salaryDup(job), "status", job.status,
                "openTimeDup", time(job.addTime), "closeTimeDup", job.closeTime == 0 ? "" : time(job.closeTime)));
    }

    private List<Job> openJobs(Predicate<Job> filter) {
        return jobs.stream().filter(j -> j.status == 1).filter(filter).sorted(newest(j -> j.addTime))
                .collect(Collectors.toList());
    }

    private Map<String, Object> jobCard(Job job) {
        Company c = companyById(job.companyId);
        return map("id", job.id, "name", job.name, "salaryDup", salaryDup(job), "hour_salary", job.hourSalary,
                "is_recommend", job.recommend ? 1 : 0, "experience", job.experience, "degree", job.degree, "city", job.city,
                "status", job.status, "company", map("id", c.id, "name", c.name, "image", c.image));
    }

    private Map<String, Object> companyCard(Company c) {
        int open = openJobs(j -> j.companyId == c.id).size();
        return map("id", c.id, "image", c.image, "name", c.name, "city", c.city, "is_list", c.isList,
                "is_verify", 0, "staff_num", c.staffNum, "jobCountDup", open + "个在招职位");
    }

    private static String salaryDup(Job job) {
        double[] range = range(job.salary);
        if (range == null) {
            return job.salary.isEmpty() ? "面议" : job.salary;
        }
        return range[0] == 0 ? (int) range[1] + "元以下" : (int) range[0] + "-" + (int) range[1] + "元";
    }

    // ---------------------------------------------------------------- job seekers

    private Object collectJob(BackendRequest r) throws Fail {
        if (jobById(r.getInt("id")) == null) {
            throw new Fail(404, "职位不存在");
        }
        return toggle(jobCollects, r, "收藏成功", "已取消收藏");
    }

    private Object followCompany(BackendRequest r) throws Fail {
        if (companyById(r.getInt("id")) == null) {
            throw new Fail(404, "公司不存在");
        }
        return toggle(companyFollows, r, "关注成功", "已取消关注");
    }

    private Object saveResume(BackendRequest r) throws Fail {
        Resume resume = r.has("id") ? ownResume(r) : new Resume();
        for (String key : new String[]{"realname", "sex", "phone", "category_ids", "salary"}) {
            if (!r.has(key)) {
                throw new Fail(400, "请完善简历信息");
            }
        }
        resume.name = r.has("name") ? r.get("name") : r.get("realname") + "个人简历";
        resume.realname = r.get("realname");
        resume.sex = r.get("sex");
        resume.birthday = r.get("birthday");
        resume.experience = r.getInt("experience");
        resume.phone = r.get("phone");
        resume.wechat = r.get("wechat");
        resume.categoryIds = r.get("category_ids");
        resume.jobType = r.getInt("job_type");
        resume.salary = r.get("salary");
        resume.province = r.get("province");
        resume.city = r.get("city");
        resume.degree = r.get("degree");
        resume.school = r.get("school");
        resume.major = r.get("major");
        resume.entranceDate = r.get("entrance_date");
        resume.graduationDate = r.get("graduation_date");
        resume.positionName = r.get("position_name");
        resume.positionId = r.getInt("position_id");
        resume.jobContent = r.get("job_content");
        if (resume.id == 0) {
            resume.id = nextId++;
            resume.userId = r.user.id;
            resumes.add(resume);
        }
        return new Reply("保存成功", map("id", resume.id));
    }

    private Object deleteResume(BackendRequest r) throws Fail {
        resumes.remove(ownResume(r));
        return new Reply("删除成功", null);
    }

    private Resume ownResume(BackendRequest r) throws Fail {
        Resume resume = resumeById(r.getInt("id"));
        if (resume == null || resume.userId != r.user.id) {
            throw new Fail(404, "简历不存在");
        }
        return resume;
    }

    private Object myResume(BackendRequest r) {
        List<Resume> list = resumes.stream().filter(x -> x.userId == r.user.id)
                .sorted(newest(x -> x.addTime)).collect(Collectors.toList());
        return page(list, r, x -> {
            Map<String, Object> item = resumeFields(x);
            item.putAll(map("id", x.id, "name", x.name, "phone", x.phone, "wechat", x.wechat,
                    "category_ids", x.categoryIds, "job_type", x.jobType, "position_id", x.positionId,
                    "addTimeDup", time(x.addTime)));
            return item;
        });
    }

    private Object resumeAll(BackendRequest r) {
        return resumes.stream().filter(x -> x.userId == r.user.id).sorted(newest(x -> x.addTime))
                .map(x -> map("id", x.id, "name", x.name)).collect(Collectors.toList());
    }

    private Object delivery(BackendRequest r) throws Fail {
        Job job = jobById(r.getInt("job_id"));
        if (job == null || job.status != 1) {
            throw new Fail(404, "职位已关闭");
        }
        Resume resume = resumeById(r.getInt("resume_id"));
        if (resume == null || resume.userId != r.user.id) {
            throw new Fail(400, "请选择简历");
        }
        if (deliveries.stream().anyMatch(d -> d.jobId == job.id && d.userId == r.user.id)) {
            throw new Fail(400, "您已投递过该职位");
        }
        Delivery d = new Delivery();
        d.id = nextId++;
        d.jobId = job.id;
        d.resumeId = resume.id;
        d.userId = r.user.id;
        deliveries.add(d);
        return new Reply("投递成功", null);
    }

    private Object myJob(BackendRequest r) {
        int status = r.getInt("status");
        List<Delivery> list = deliveries.stream()
                .filter(d -> d.userId == r.user.id && (status == 0 || d.status == status))
                .sorted(newest(d -> d.addTime)).collect(Collectors.toList());
        return page(list, r, d -> {
            Job job = jobById(d.jobId);
            return map("id", d.id, "status", d.status, "addTimeDup", time(d.addTime),
                    "jobDup", map("job_id", job.id, "job_name", job.name, "job_salaryDup", salaryDup(job)));
        });
    }

    private Object myJobCollects(BackendRequest r) {
        List<Mark> list = marksOf(jobCollects, r.user.id, id -> jobById(id) != null);
        return page(list, r, m -> map("id", m.targetId, "job", jobCard(jobById(m.targetId))));
    }

    private Object myFollows(BackendRequest r) {
        List<Mark> list = marksOf(companyFollows, r.user.id, id -> companyById(id) != null);
        return page(list, r, m -> map("id", m.targetId, "company", companyCard(companyById(m.targetId))));
    }

    private Object historyList(BackendRequest r) {
        List<Mark> list = marksOf(companyViews, r.user.id, id -> companyById(id) != null);
        return page(list, r, m -> {
            Company c = companyById(m.targetId);
            return map("addTimeDup", time(m.time), "user", map("companyNameDup", c.name,
                    "companyImageDup", c.image, "companyIdDup", String.valueOf(c.id)));
        });
    }

    private Object inviteList(BackendRequest r) {
        List<Mark> list = marksOf(invites, r.user.id, id -> userById(id) != null);
        return page(list, r, m -> {
            User other = userById(m.targetId);
            Resume last = lastResume(other);
            Company c = companyOf(other);
            return map("addTimeDup", time(m.time), "invitemeuser", map("id", other.id, "nickname", nickname(other),
                    "image", other.image, "user_type", other.userType, "lastResumeIdDup", last == null ? 0 : last.id,
                    "companyIdDup", c == null ? "" : String.valueOf(c.id)));
        });
    }

    private Object messageList(BackendRequest r) {
        List<Message> list = messages.stream().filter(m -> m.userId == r.user.id)
                .sorted(newest(m -> m.addTime)).collect(Collectors.toList());
        return page(list, r, this::messageFields);
    }

    private Object messageInfo(BackendRequest r) throws Fail {
        Message m = messages.stream().filter(x -> x.id == r.getInt("id") && x.userId == r.user.id)
                .findFirst().orElseThrow(() -> new Fail(404, "消息不存在"));
        m.status = 1;
        return messageFields(m);
    }

    private Map<String, Object> messageFields(Message m) {
        return map("id", m.id, "title", m.title, "content", m.content, "status", m.status, "addTimeDup", time(m.addTime));
    }

    // ---------------------------------------------------------------- recruiters: talents and resumes

    private Object talents(BackendRequest r) {
        Predicate<Resume> filter = x -> true;
        if (r.has("keywords")) {
            String k = r.get("keywords");
            filter = filter.and(x -> x.realname.contains(k) || x.positionName.contains(k) || x.jobContent.contains(k));
        }
        double[] salary = range(r.get("salary"));
        if (salary != null) {
            filter = filter.and(x -> parse(x.salary) >= salary[0] && parse(x.salary) <= salary[1]);
        }
        if (r.has("degree") && !r.get("degree").equals("不限")) {
            filter = filter.and(x -> x.degree.equals(r.get("degree")));
        }
        double[] years = range(r.get("experience").replace("年", ""));
        if (years != null) {
            filter = filter.and(x -> x.experience >= years[0] && x.experience <= years[1]);
        }
        if (r.has("category_id")) {
            filter = filter.and(x -> categoryMatches(x.categoryIds, r.get("category_id")));
        }
        if (r.has("city")) {
            filter = filter.and(x -> sameCity(x.city, r.get("city")));
        }
        Comparator<Resume> order = newest(x -> x.addTime);
        if (r.getInt("order") == 1) {
            order = Comparator.<Resume>comparingDouble(x -> -priceOf(x)).thenComparing(order);
        }
        List<Resume> list = resumes.stream().filter(filter).sorted(order).collect(Collectors.toList());
        return page(list, r, x -> {
            Map<String, Object> item = resumeCard(x);
            item.put("jobContentDup", x.jobContent.length() > 40 ? x.jobContent.substring(0, 40) + "…" : x.jobContent);
            return item;
        });
    }

    private Object resumeInfo(BackendRequest r) throws Fail {
        Resume resume = resumeById(r.getInt("id"));
        if (resume == null) {
            throw new Fail(404, "简历不存在");
        }
        return resumeView(resume, r.user, unlocked(r.user, resume));
    }

    /** A resume delivered to one of the caller's jobs; reading it marks the delivery viewed and tells the seeker. */
    private Object resumeDetail(BackendRequest r) throws Fail {
        Delivery d = deliveries.stream().filter(x -> x.id == r.getInt("id")).findFirst().orElse(null);
        Company c = companyOf(r.user);
        Resume resume = d == null ? null : resumeById(d.resumeId);
        if (resume == null || c == null || jobById(d.jobId).companyId != c.id) {
            throw new Fail(404, "简历不存在");
        }
        if (d.status == 1) {
            d.status = 2;
            Message m = new Message();
            m.id = nextId++;
            m.userId = d.userId;
            m.title = "简历被查看";
            m.content = c.name + "查看了您投递「" + jobById(d.jobId).name + "」的简历";
            messages.add(m);
        }
        return resumeView(resume, r.user, true);
    }

    private Object unlockResumeInfo(BackendRequest r) throws Fail {
        Order order = orders.stream().filter(o -> o.id == r.getInt("id") && o.userId == r.user.id && o.paid)
                .findFirst().orElse(null);
        Resume resume = order == null ? null : resumeById(order.resumeId);
        if (resume == null) {
            throw new Fail(404, "简历不存在");
        }
        return resumeView(resume, r.user, true);
    }

    private Object collectResume(BackendRequest r) throws Fail {
        if (resumeById(r.getInt("id")) == null) {
            throw new Fail(404, "简历不存在");
        }
        return toggle(resumeCollects, r, "收藏成功", "已取消收藏");
    }

    private Object myResumeCollects(BackendRequest r) {
        List<Mark> list = marksOf(resumeCollects, r.user.id, id -> resumeById(id) != null);
        return page(list, r, m -> map("id", m.targetId, "add_time", m.time / 1000,
                "resume", resumeCard(resumeById(m.targetId))));
    }

    private Object resumeInbox(BackendRequest r) {
        Company c = companyOf(r.user);
        String day = r.get("day");
        List<Delivery> list = deliveries.stream().filter(d -> c != null && jobById(d.jobId).companyId == c.id
                && resumeById(d.resumeId) != null && time(d.addTime).startsWith(day))
                .sorted(newest(d -> d.addTime)).collect(Collectors.toList());
        return page(list, r, d -> {
            Map<String, Object> item = resumeCard(resumeById(d.resumeId));
            item.putAll(map("id", d.id, "resume_id", d.resumeId, "status", d.status, "addTimeDup", time(d.addTime),
                    "job_name", jobById(d.jobId).name));
            return item;
        });
    }

    private Object unlockResumeList(BackendRequest r) {
        List<Order> list = orders.stream().filter(o -> o.userId == r.user.id && o.paid && resumeById(o.resumeId) != null)
                .sorted(newest(o -> o.payTime)).collect(Collectors.toList());
        return page(list, r, o -> {
            Map<String, Object> item = resumeCard(resumeById(o.resumeId));
            item.putAll(map("id", o.id, "resume_id", o.resumeId, "addTimeDup", time(o.payTime)));
            return item;
        });
    }

    private Object createOrder(BackendRequest r) throws Fail {
        Resume resume = resumeById(r.getInt("id"));
        if (resume == null) {
            throw new Fail(404, "简历不存在");
        }
        if (unlocked(r.user, resume)) {
            throw new Fail(400, "该简历已解锁");
        }
        Order order = new Order();
        order.id = nextId++;
        order.userId = r.user.id;
        order.resumeId = resume.id;
        order.price = priceOf(resume);
        order.orderSn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.id;
        orders.add(order);
        return new Reply("下单成功", map("id", order.id, "order_sn", order.orderSn, "price", num(order.price)));
    }

    private Object pay(BackendRequest r) throws Fail {
        Order order = orders.stream().filter(o -> o.orderSn.equals(r.get("order_sn")) && o.userId == r.user.id)
                .findFirst().orElseThrow(() -> new Fail(404, "订单不存在"));
        return new Reply(order.paid ? "订单已支付" : "订单未支付", map("order_sn", order.orderSn,
                "price", num(order.price), "status", order.paid ? 1 : 0));
    }

    private boolean unlocked(User viewer, Resume resume) {
        return orders.stream().anyMatch(o -> o.paid && o.userId == viewer.id && o.resumeId == resume.id);
    }

    private double priceOf(Resume resume) {
        return ((Number) priceDup(resume.positionId).get("price")).doubleValue();
    }

    /** The fields all resume lists share. */
    private Map<String, Object> resumeFields(Resume x) {
        User owner = userById(x.userId);
        return map("realname", x.realname, "image", owner == null ? "" : owner.image, "sex", x.sex,
                "birthday", x.birthday, "experience", x.experience, "degree", x.degree, "salary", x.salary,
                "province", x.province, "city", x.city, "position_name", x.positionName, "job_content", x.jobContent,
                "category_name", dictNames("category", x.categoryIds), "priceDup", priceDup(x.positionId),
                "school", x.school, "major", x.major, "entrance_date", x.entranceDate,
                "graduation_date", x.graduationDate);
    }

    private Map<String, Object> resumeCard(Resume x) {
        Map<String, Object> item = resumeFields(x);
        item.putAll(map("id", x.id, "name", x.realname, "company_name", ""));
        return item;
    }

    private Map<String, Object> resumeView(Resume x, User viewer, boolean contact) {
        Map<String, Object> view = resumeFields(x);
        view.putAll(map("resume_id", x.id, "positon_name", x.positionName,
                "phone", contact ? x.phone : "", "wechat", contact ? x.wechat : "",
                "collect", find(resumeCollects, viewer.id, x.id) != null ? 1 : 0));
        return view;
    }

    // ---------------------------------------------------------------- partners

    private Object benefit(BackendRequest r) {
        double earned = earned(r.user);
        return map("balance", earned - r.user.withdraw, "total_balance", earned, "withdraw", r.user.withdraw);
    }

    private Object commissions(BackendRequest r) {
        List<Order> list = partnerOrders(r.user, r.get("keywords"));
        return page(list, r, o -> {
            User fan = userById(o.userId);
            return map("image", fan.image, "realname", nickname(fan), "commission", num(commission(o)),
                    "order_sn", o.orderSn, "price", num(o.price), "cateDup", "解锁简历", "addTimeDup", time(o.payTime));
        });
    }

    private Object partnerOrders(BackendRequest r) {
        List<Order> list = partnerOrders(r.user, r.get("keywords"));
        return page(list, r, o -> {
            User fan = userById(o.userId);
            Resume resume = resumeById(o.resumeId);
            return map("image", fan.image, "order_sn", o.orderSn, "addTimeDup", time(o.payTime),
                    "resume_name", resume == null ? "" : resume.realname, "realname", nickname(fan),
                    "price", num(o.price), "commission", num(commission(o)));
        });
    }

    /** The paid orders of the users the partner invited. */
    private List<Order> partnerOrders(User partner, String keywords) {
        return orders.stream().filter(o -> o.paid && userById(o.userId).inviterId == partner.id
                && (o.orderSn.contains(keywords) || nickname(userById(o.userId)).contains(keywords)))
                .sorted(newest(o -> o.payTime)).collect(Collectors.toList());
    }

    /** The inviter's share of a paid order. */
    private double commission(Order order) {
        return Math.round(order.price * dict.get("commission_rate").getAsDouble() * 100) / 100.0;
    }

    private double earned(User partner) {
        return partnerOrders(partner, "").stream().mapToDouble(this::commission).sum();
    }

    private Object fans(BackendRequest r) {
        String k = r.get("keywords");
        List<User> list = users.stream().filter(u -> u.inviterId == r.user.id
                && (nickname(u).contains(k) || u.phone.contains(k)))
                .sorted(newest(u -> u.addTime)).collect(Collectors.toList());
        return page(list, r, u -> {
            Resume last = lastResume(u);
            Company c = companyOf(u);
            String age = "";
            if (last != null && last.birthday.matches("\\d{4}.*")) {
                age = (Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()))
                        - Integer.parseInt(last.birthday.substring(0, 4))) + "岁";
            }
            return map("id", u.id, "image", u.image, "realname", nickname(u), "ageDup", age,
                    "sex", last == null ? "" : last.sex, "companyNameDup", c == null ? "" : c.name,
                    "addTimeDup", time(u.addTime));
        });
    }

    // ---------------------------------------------------------------- helpers

    private <T> Map<String, Object> page(List<T> list, BackendRequest r, java.util.function.Function<T, Object> item) {
        int lastPage = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int current = Math.max(1, r.getInt("page"));
        List<Object> data = list.stream().skip((long) (current - 1) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(item).collect(Collectors.toList());
        return map("current_page", current, "last_page", lastPage, "per_page", PAGE_SIZE,
                "total", list.size(), "data", data);
    }

    /** A whole amount as an integer (10, not 10.0), others as they are. */
    private static Number num(double value) {
        return value == Math.rint(value) ? (Number) (long) value : (Number) value;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static <T> Comparator<T> newest(java.util.function.ToLongFunction<T> time) {
        return Comparator.comparingLong(time).reversed();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "3000-5000" → [3000, 5000]; "5000以下" → [0, 5000]; "5000以上" → [5000, ∞); anything else (全部, 面议, 不限) → null. */
    private static double[] range(String text) {
        text = text == null ? "" : text.trim();
        if (text.matches("\\d+(\\.\\d+)?-\\d+(\\.\\d+)?")) {
            String[] parts = text.split("-");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        }
        if (text.matches("\\d+(\\.\\d+)?以下")) {
            return new double[]{0, Double.parseDouble(text.replace("以下", ""))};
        }
        if (text.matches("\\d+(\\.\\d+)?以上")) {
            return new double[]{Double.parseDouble(text.replace("以上", "")), Double.MAX_VALUE};
        }
        return null;
    }

    private static boolean sameCity(String a, String b) {
        String x = a == null ? "" : a.replaceAll("市$", "");
        String y = b.replaceAll("市$", "");
        return !x.isEmpty() && x.equals(y);
    }

    private static List<String> split(String text) {
        return Arrays.stream(text.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    private static String nickname(User user) {
        if (!user.realname.isEmpty()) {
            return user.realname;
        }
        return user.phone.length() == 11 ? user.phone.substring(0, 3) + "****" + user.phone.substring(7) : user.phone;
    }

    /** Turns the caller's mark on the request's id on or off; follow and status tell whether it is now on. */
    private static Reply toggle(List<Mark> marks, BackendRequest r, String onMessage, String offMessage) {
        Mark mark = find(marks, r.user.id, r.getInt("id"));
        boolean on = mark == null;
        if (on) {
            marks.add(new Mark(r.user.id, r.getInt("id")));
        } else {
            marks.remove(mark);
        }
        return new Reply(on ? onMessage : offMessage, map("follow", on ? 1 : 0, "status", on ? 1 : 0));
    }

    private static Mark find(List<Mark> marks, int userId, int targetId) {
        return marks.stream().filter(m -> m.userId == userId && m.targetId == targetId).findFirst().orElse(null);
    }

    private static List<Mark> marksOf(List<Mark> marks, int userId, Predicate<Integer> exists) {
        return marks.stream().filter(m -> m.userId == userId && exists.test(m.targetId))
                .sorted(newest(m -> m.time)).collect(Collectors.toList());
    }

    private User userByToken(String token) {
        return token.isEmpty() ? null : users.stream().filter(u -> token.equals(u.token)).findFirst().orElse(null);
    }

    private User userByPhone(String phone) {
        return users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User userById(int id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private Company companyById(int id) {
        return companies.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    private Company companyOf(User user) {
        return companies.stream().filter(c -> c.userId == user.id).findFirst().orElse(null);
    }

    private Job jobById(int id) {
        return jobs.stream().filter(j -> j.id == id).findFirst().orElse(null);
    }

    private Resume resumeById(int id) {
        return resumes.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    private Resume lastResume(User user) {
        return resumes.stream().filter(x -> x.userId == user.id).max(Comparator.comparingLong(x -> x.addTime)).orElse(null);
    }
}

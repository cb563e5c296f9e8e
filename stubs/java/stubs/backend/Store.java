package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The whole state, in memory, filled from seed.json at every start; handlers hold its lock. The
 * entities name their fields as the app's beans do (UserInfo, MyMessage, BankCardInfo, SocialModel,
 * LoanRecord), since the app maps replies by field name; transient fields never reach a reply.
 */
final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY = 24L * 3600 * 1000;
    /** CertState's status fields; a seed cert item names the one it reports in "State". */
    static final String[] CERT_STATES = {"TrueNameStatus", "CardStatus", "AliPayStatus", "SesameLetterStatus",
            "MobileStatus", "TaoBaoStatus", "BankStatus", "LearnNetStatus", "SocialStatus", "AddressStatus",
            "MemberInfoStatus", "CreditStatus"};

    final JsonObject seed;
    final Path dataDir;
    final String base;                                        // http://127.0.0.1:port/
    final Random random = new Random();
    final Map<Integer, Tick> ticks = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();    // by mobile
    final Map<String, User> sessions = new HashMap<>();       // by login token
    final Map<String, Code> picCodes = new HashMap<>();       // by mobile
    final Map<String, Code> smsCodes = new HashMap<>();       // by mobile
    final Map<String, Code> paySmsCodes = new HashMap<>();    // by the bank card's mobile
    final List<Order> orders = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final Map<String, Call.Part> uploads = new HashMap<>();  // by file name
    final Map<String, Task> tasks = new HashMap<>();          // outside cert pages, by task id
    int nextUid = 10001, nextMessage = 1, nextOrder = 1001, nextPayment = 5001, nextTick = 1, nextOther = 1;

    Store(JsonObject seed, Path dataDir, String base) {
        this.seed = seed;
        this.dataDir = dataDir;
        this.base = base;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            addUser(o.get("Mobile").getAsString(), o.get("Pwd").getAsString()).NickName = name(o, "NickName");
        }
    }

    static JsonObject readSeed(Path dataDir) {
        try (Reader in = Files.newBufferedReader(dataDir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed.json in " + dataDir.toAbsolutePath(), e);
        }
    }

    /** A getTicks record (TimeStamp.ModelBean); login and register each spend one. */
    static final class Tick {
        int ID;
        String Val, Time;
        transient long at;
    }

    /** A code the server printed; used marks one already spent. */
    static final class Code {
        final String value;
        final long at = now();
        boolean used;

        Code(String value) {
            this.value = value;
        }
    }

    /** Serializes as bean/UserInfo. */
    static final class User {
        int UID, Sex, Status = 1, CouponSum, FriendSum, EducationID, InComeID;
        String Mobile, NickName, HeadImg = "", TrueName = "", CardNo = "", Birthday = "";
        double AmountSum, NumberSum, SXMoney;
        String EducationName = "", InComeName = "", OccupationName = "", CompanyName = "";
        int JTProvinceID, JTCityID, JTDisID, GZProvinceID, GZCityID, GZDisID;
        String JTProvinceName = "", JTCityName = "", JTDisName = "", JTAddress = "";
        String GZProvinceName = "", GZCityName = "", GZDisName = "", GZAddress = "";

        transient String pwd, idCertKey, companyMobile = "", jjtime = "", qq = "", wechat = "";
        transient int occupationId, marriage;
        transient Card card;
        transient final Map<String, Integer> cert = new LinkedHashMap<>();
        transient final Map<String, String> faceCheck = new LinkedHashMap<>();
        transient final List<Contact> contacts = new ArrayList<>();
        transient final List<Message> messages = new ArrayList<>();
        transient final List<String> feedback = new ArrayList<>();
    }

    /** Serializes as bean/MyMessage; Status 0 unread, 1 read. */
    static final class Message {
        int ID, Category, Status;
        String Title, AddDateTime, Content;
    }

    /** Serializes as bean/BankCardInfo. */
    static final class Card {
        int ID, BankID, ProvinceID, CityID, DisID, Status = 1, YZStatus = 1;
        String ProName, CityName, DisName, Address, BankName, BankNo, Mobile, OpenBankName;
    }

    /** Serializes as bean/SocialModel. */
    static final class Contact {
        int ID, MemberID, PropertyID, ProParamID;
        String Name, Mobile, ProRelation, ParamRelation;
    }

    /**
     * A recycle order, serialized as bean/LoanRecord. Status (LoanStatus the same): 0 pending review,
     * 1 in progress (approved and paid out, waiting for buy-back or renewal), 2 finished (bought
     * back), 3 cancelled.
     */
    static final class Order {
        int ID, MemberID, ApplyDay, ProductID, LoanStatus, Status, AdminID, ServiceID, CouponID;
        int RongDay, OverdueDay, LoanType = 1, IsYQ, LoanSum, YQDay;
        String TradeNo, LoanNo, ProductInfo, MemberAccount, TrueName, Mobile, ApplyTime, AddTime;
        String BackTime = "", ServiceName = "", AdminName = "", LoanTime = "", RepaymentTime = "";
        double ApplyMoney, AdoptMoney, YQMoney, LoanRate, CoMoney, Applyfee, Interest, Userfee;
        double RongP, OverdueP, BackM, AdoptBackM, serviceCost;

        transient User user;
        transient long openedAt, loanAt, backAt;
    }

    /**
     * A sum owed on an order: kind 1 renewal fee, 2 buy-back. State 0 waiting, 1 paying (bank code
     * sent, or a transfer waiting for the back office), 2 paid, 3 replaced by a newer request.
     */
    static final class Payment {
        int id, kind, days, state, payType;
        Order order;
        double amount;
        String remark = "", smsCode;
        long at;
    }

    /** A visit to an outside cert page (carrier or alipay) issued to a user. */
    static final class Task {
        String id, kind;
        User user;
        boolean done;
    }

    User addUser(String mobile, String pwd) {
        User u = new User();
        u.UID = nextUid++;
        u.Mobile = mobile;
        u.NickName = "用户" + tail(mobile);
        u.pwd = pwd;
        u.idCertKey = hex(16);
        for (String s : CERT_STATES) u.cert.put(s, 0);
        users.put(mobile, u);
        return u;
    }

    Tick newTick() {
        Tick t = new Tick();
        t.ID = nextTick++;
        t.Val = hex(16);
        t.at = now();
        t.Time = time(t.at);
        ticks.put(t.ID, t);
        return t;
    }

    /** Spends the live tick with this id and value, or refuses. */
    void spendTick(String id, String val) throws Call.Refusal {
        Tick t = ticks.get(Call.toInt(id));
        Call.check(t != null && t.Val.equals(val) && alive(t.at, "tickSeconds"), "请求已过期，请重试");
        ticks.remove(t.ID);
    }

    /** Whether code is the live, unspent code last texted to this mobile. */
    boolean smsMatches(String mobile, String code) {
        Code c = smsCodes.get(mobile);
        return c != null && !c.used && alive(c.at, "codeSeconds") && c.value.equals(code.trim());
    }

    void message(User u, int category, String title, String content) {
        Message m = new Message();
        m.ID = nextMessage++;
        m.Title = title;
        m.Content = content;
        m.Category = category;
        m.AddDateTime = time(now());
        u.messages.add(m);
    }

    /** The user's order under way (pending review or in progress), or null. */
    Order openOrder(User u) {
        for (Order o : orders) if (o.user == u && (o.Status == 0 || o.Status == 1)) return o;
        return null;
    }

    JsonArray seedList(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject term(int propertyId, int id) {
        return byId(seed.getAsJsonObject("terms").getAsJsonArray(String.valueOf(propertyId)), id);
    }

    /** A seed setting such as reviewSeconds. */
    double setting(String key) {
        return seed.getAsJsonObject("settings").get(key).getAsDouble();
    }

    static JsonObject byId(JsonArray list, int id) {
        if (list != null) {
            for (JsonElement e : list) if (e.getAsJsonObject().get("ID").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static String name(JsonObject o) {
        return name(o, "Name");
    }

    static String name(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** A seed path such as img/banner.png as an absolute URL on this server. */
    String url(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    /** A copy of o whose listed keys hold absolute URLs. */
    JsonObject withUrls(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) if (copy.has(k)) copy.addProperty(k, url(name(copy, k)));
        return copy;
    }

    /** Wall-clock time; java.time keeps it out of reach of Robolectric's System clock interception. */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    boolean alive(long at, String secondsSetting) {
        return now() - at <= setting(secondsSetting) * 1000;
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String hex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(Character.forDigit(random.nextInt(16), 16));
        return b.toString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    static boolean isIdNumber(String s) {
        return s.matches("\\d{17}[\\dXx]");
    }

    static String tail(String s) {
        return s.length() <= 4 ? s : s.substring(s.length() - 4);
    }
}

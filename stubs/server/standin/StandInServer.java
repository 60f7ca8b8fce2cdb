package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the wallet app calls, which cannot be had here: the payments server
 * (RestService and the SPaisa /Moneycb/ paths), the Yes Bank money-transfer server
 * (RestServiceYesBank) and the bank branch / IFSC lookup. All four are served on one port under
 * /api, on the JDK's own HTTP server, bound to 127.0.0.1.
 *
 * <p>It keeps its state in memory (members, balances, reports, senders, beneficiaries, OTPs) and
 * computes every answer from the request and that state. Every OTP is generated per request and
 * printed as "OTP for &lt;who&gt;: &lt;code&gt;" (the SMS a person would get); {@link #lastOtp()}
 * gives the last one to a test. Business outcomes are HTTP 200 with JSON (Status "Success" or
 * "Failure"). The bank table is the class-path resource /standin/banks.tsv.
 */
public final class StandInServer {

    /** A wallet member. Public fields so that a test can read or set the state directly. */
    public static class Member {
        public int id;
        public String userName, password, firstName, lastName, mobile, email;
        public String panCard = "", address = "", userType = "Member";
        /** User name of the member who referred this one, or null. */
        public String referrer;
        public int stateId, cityId;
        public double main, affiliate, shopping;
        /** Device ids (the login IP field) this member has confirmed by OTP. */
        public final Set<String> verifiedDevices = new LinkedHashSet<>();
        String token = "";
        String lastSeen = "";
        final List<WalletRow> wallet = new ArrayList<>();
        final List<TxnRow> txns = new ArrayList<>();

        public String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    static final class WalletRow {
        String tranId, type, tranType;
        LocalDateTime at;
        double amount, oldBal, newBal;
    }

    static final class TxnRow {
        int id;
        LocalDateTime at;
        double amount;
        String number, status, optId, operator, complaint;
    }

    static final class SpSender {
        String mobile, fName, lName, otcRef, otc;
        boolean verified;
        final List<Map<String, Object>> benes = new ArrayList<>();
    }

    static final class YesSender {
        String mobile, fName, lName;
        boolean verified;
        LocalDateTime registered;
        final List<YesBene> benes = new ArrayList<>();
        final List<Pending> pending = new ArrayList<>();
        final List<YesTxn> txns = new ArrayList<>();
    }

    static final class YesBene {
        String id, name, account, ifsc, bankName, mobile, nickName;
        boolean otpVerified, verified;
    }

    /** An OTP the bank has sent and waits for: kind SENDER, ADD, VERIFY, DELETE or REFUND. */
    static final class Pending {
        String rgCode, kind, beneId, otp;
    }

    static final class YesTxn {
        String txnId, customerRef, bankRef, mode, status, message;
        LocalDateTime at;
        double amount;
        YesBene bene;
    }

    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter RECEIVED = DateTimeFormatter.ofPattern("M/d/yyyy");
    private static final double YES_MONTHLY_LIMIT = 25000;
    private static final String[] SLIDES = {"slide1.png", "slide2.png", "slide3.png"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> signUpOtps = new HashMap<>();
    private final Map<String, String> loginOtps = new HashMap<>();
    private final Map<String, SpSender> spSenders = new LinkedHashMap<>();
    private final Map<String, YesSender> yesSenders = new LinkedHashMap<>();
    private final List<String[]> banks = new ArrayList<>();
    private final List<Object[]> states = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private String lastOtp;
    private int nextMemberId = 1, nextTxnId = 1001, nextBeneId = 100001, nextSeq = 1;

    // ------------------------------------------------------------------ public API

    /** Starts a stand-in on 127.0.0.1:port (0 picks a free port), seeded as the contract says. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] a) throws IOException {
        StandInServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8085);
        System.out.println("stand-in on " + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api";
    }

    /** Points the app's four base-URL settings at this stand-in. */
    public void pointAppAtIt() {
        System.setProperty("velbefen.restUrl", baseUrl());
        System.setProperty("velbefen.yesBankUrl", baseUrl());
        System.setProperty("velbefen.branchLookupUrl", baseUrl() + "/");
        System.setProperty("velbefen.beneficiaryBranchLookupUrl", baseUrl() + "/");
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP or OTC generated, in any flow. */
    public synchronized String lastOtp() {
        return lastOtp;
    }

    /** The member with this user name (any case), or null. */
    public synchronized Member member(String userName) {
        return userName == null ? null : members.get(userName.toLowerCase(Locale.ROOT));
    }

    // ------------------------------------------------------------------ set-up

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        loadBanks();
        seedStates();
        addMember("demo", "demo123", "Amit", "Kumar", "9876543210", "amit@example.com", 1000, 500, 300);
        addMember("payee", "payee123", "Ravi", "Shah", "9123456780", "ravi@example.com", 100, 0, 0);
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    private Member addMember(String user, String pw, String first, String last, String mobile, String email,
                             double main, double affiliate, double shopping) {
        Member m = new Member();
        m.id = nextMemberId++;
        m.userName = user;
        m.password = pw;
        m.firstName = first;
        m.lastName = last;
        m.mobile = mobile;
        m.email = email;
        m.stateId = 1;
        m.cityId = 1;
        m.main = main;
        m.affiliate = affiliate;
        m.shopping = shopping;
        members.put(user.toLowerCase(Locale.ROOT), m);
        return m;
    }

    private void loadBanks() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/banks.tsv");
        if (in == null) throw new IOException("class-path resource /standin/banks.tsv is missing");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] cols = line.split("\t");
                if (!line.startsWith("#") && cols.length == 3) banks.add(new String[]{cols[0].trim(), cols[1].trim(), cols[2].trim()});
            }
        }
    }

    private void seedStates() {
        String[][] table = {
                {"Maharashtra", "Mumbai", "Pune", "Nagpur"},
                {"Delhi", "New Delhi", "Dwarka"},
                {"Karnataka", "Bengaluru", "Mysuru", "Mangaluru"},
                {"Gujarat", "Ahmedabad", "Surat", "Vadodara"},
                {"Tamil Nadu", "Chennai", "Coimbatore"},
                {"West Bengal", "Kolkata", "Siliguri"},
        };
        int cityId = 1;
        for (int i = 0; i < table.length; i++) {
            List<Object> cities = new ArrayList<>();
            for (int c = 1; c < table[i].length; c++) cities.add(obj("Id", cityId++, "CityName", table[i][c]));
            states.add(new Object[]{i + 1, table[i][0], cities});
        }
    }

    private void registerRoutes() {
        route("/UserServices/GetLoginDetailsNew", this::login);
        route("/UserServices/GetVerifyLoginOTP", this::verifyLoginOtp);
        route("/UserServices/GetSendOTPforAddUser", this::sendSignUpOtp);
        route("/UserServices/GetAddNewUser", this::addNewUser);
        route("/UserServices/GetForgotPassword", this::forgotPassword);
        route("/EcommerceServices/Getdashboardslider", this::slider);
        route("/Recharge/GetCheckBalance", this::balance);
        route("/RequestService/GetWithdrawByAcosAffi", r -> withdraw(r, true));
        route("/RequestService/GetWithdrawByVips", r -> withdraw(r, false));
        route("/RequestService/GetUserToUsermoneyTransfer", this::userToUser);
        route("/UsersReports/GetmoneyWalletReport", this::walletReport);
        route("/UsersReports/GetTransactionmoneyReport", this::transactionReport);
        route("/UsersReports/GetDisputeRaised", this::dispute);
        route("/RGUSER/GetUserAllReferal", this::referrals);
        route("/UserServices/GetUserProfileDetails", this::profile);
        route("/UserServices/GetStatesList", this::statesList);
        route("/UserServices/GetUpdateUser", this::updateProfile);
        route("/UserServices/GetChangePassword", this::changePassword);
        route("/MemberServices/GetUserChildByUserName", this::lookUpMember);

        route("/Moneycb/GetSenderDetails", this::spSenderDetails);
        route("/Moneycb/GetAddNewUser", this::spAddSender);
        route("/Moneycb/GetResendOTC", this::spResendOtc);
        route("/Moneycb/GetVerifyBeneficiary", this::spVerifySender);
        route("/Moneycb/GetAddBeneficiary", this::spAddBeneficiary);

        route("/moneyyesservice/sendervalidate", this::yesSenderValidate);
        route("/moneyyesservice/senderregistration", this::yesSenderRegistration);
        route("/moneyyesservice/Senderconfirmation", this::yesSenderConfirmation);
        route("/moneyyesservice/resendotpforsenderregistration", this::yesResendSenderOtp);
        route("/moneyyesservice/recipientregistration", this::yesRecipientRegistration);
        route("/moneyyesservice/recipientconfirmation", this::yesRecipientConfirmation);
        route("/moneyyesservice/resentrecipientotp", this::yesResendRecipientOtp);
        route("/moneyyesservice/recipientremove", this::yesRecipientRemove);
        route("/moneyyesservice/recipientverification", this::yesRecipientVerification);
        route("/moneyyesservice/Moneytransfer", this::yesMoneyTransfer);
        route("/moneyyesservice/transactionreport", this::yesReport);
        route("/moneyyesservice/transactionrefund", this::yesRefund);
        route("/moneyyesservice/transactionrefundconfirmation", this::yesRefundConfirmation);
        route("/BankServices/GetMasteBankNameList", this::masterBankList);
    }

    private void route(String path, Function<Req, Object> f) {
        routes.put(path.toLowerCase(Locale.ROOT), f);
    }

    // ------------------------------------------------------------------ HTTP

    /** One request: form fields (body and query, UTF-8, names without case) and the Host seen. */
    static final class Req {
        final Map<String, String> fields = new HashMap<>();
        String host;

        String get(String name) {
            String v = fields.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v.trim();
        }

        /** Members send UserName; two Yes Bank calls send userName. */
        String user() {
            return get("UserName");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api")) path = path.substring(4);
            path = "/" + path.replaceFirst("^/+", "");
            if (path.startsWith("/images/")) {
                byte[] png = image(path.substring(8));
                if (png == null) send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", png);
                return;
            }
            Object answer;
            if (path.startsWith("/listbranches/")) {
                answer = listBranches(path.substring("/listbranches/".length()));
            } else if (path.startsWith("/getbank/")) {
                answer = getBank(path.substring("/getbank/".length()));
            } else {
                Function<Req, Object> f = routes.get(path.toLowerCase(Locale.ROOT));
                if (f == null) {
                    sendJson(ex, 404, obj("Status", "Failure", "Remarks", "No such path: " + path));
                    return;
                }
                Req req = new Req();
                req.host = ex.getRequestHeaders().getFirst("Host");
                parseForm(ex.getRequestURI().getRawQuery(), req.fields);
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), req.fields);
                synchronized (this) {
                    try {
                        answer = f.apply(req);
                    } catch (Refusal refusal) {
                        answer = refusal.answer;
                    }
                }
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, obj("Status", "Failure", "Remarks", "Stand-in error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k.toLowerCase(Locale.ROOT), v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ tiny JSON writer

    /** Insertion-ordered JSON object: obj("k1", v1, "k2", v2, ...). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) sb.append(',');
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else if (v instanceof Double) {
            sb.append(money((Double) v));
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c == '\t') sb.append("\\t");
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }

    // ------------------------------------------------------------------ small helpers

    private static Map<String, Object> ok(String remarks) {
        return obj("ResponseStatus", 1, "Status", "Success", "Remarks", remarks);
    }

    private static Map<String, Object> fail(String remarks) {
        return obj("ResponseStatus", 0, "Status", "Failure", "Remarks", remarks);
    }

    private static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        m.put(key, value);
        return m;
    }

    private static String count(int n, String what) {
        return n == 0 ? "No " + what + "s found" : n + " " + what + (n == 1 ? "" : "s");
    }

    /** "1000.00": two decimals, as the app shows amounts. */
    static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static double round(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A positive amount with at most two decimals, or null. */
    private static Double amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s.trim());
            if (b.signum() <= 0 || b.scale() > 2) return null;
            return b.doubleValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isMobile(String s) {
        return s.matches("[6-9][0-9]{9}");
    }

    private static boolean isIfsc(String s) {
        return s.matches("[A-Z]{4}0[A-Z0-9]{6}");
    }

    private static boolean isAccount(String s) {
        return s.matches("[0-9]{6,18}");
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(SENT);
    }

    /** Generates, prints and remembers a 6-digit OTP. */
    private String otp(String who) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastOtp = code;
        System.out.println("OTP for " + who + ": " + code);
        return code;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        while (sb.length() < n) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** A business refusal, answered as HTTP 200 with this JSON. Thrown before any state changes. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Map<String, Object> answer;

        Refusal(Map<String, Object> answer) {
            super(String.valueOf(answer.get("Remarks")), null, false, false);
            this.answer = answer;
        }
    }

    /** The member named by UserName (or userName) whose Password matches, or null. */
    private Member authOrNull(Req r) {
        Member m = member(r.user());
        return m != null && m.password.equals(r.get("Password")) ? m : null;
    }

    /** As authOrNull, but refuses a wrong pair. */
    private Member auth(Req r) {
        Member m = authOrNull(r);
        if (m == null) throw new Refusal(fail(BAD_LOGIN));
        return m;
    }

    private static final String BAD_LOGIN = "Invalid user name or password";

    /** [from, to] from MM/dd/yyyy fields; a blank field leaves that end open. */
    private static LocalDate[] range(String from, String to) {
        try {
            LocalDate f = from.isEmpty() ? LocalDate.MIN : LocalDate.parse(from, RECEIVED);
            LocalDate t = to.isEmpty() ? LocalDate.MAX : LocalDate.parse(to, RECEIVED);
            if (f.isAfter(t)) throw new Refusal(fail("From date is after To date"));
            return new LocalDate[]{f, t};
        } catch (DateTimeParseException e) {
            throw new Refusal(fail("Dates must be MM/dd/yyyy"));
        }
    }

    private static boolean within(LocalDateTime at, LocalDate[] range) {
        LocalDate d = at.toLocalDate();
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    /**
     * Moves money in or out of a member's main balance (delta &gt; 0 credits) and writes the move to
     * both reports: the wallet report row and the transaction report row share one id.
     */
    private TxnRow post(Member m, double delta, String tranType, String number, String operator, String status) {
        TxnRow t = new TxnRow();
        t.id = nextTxnId++;
        t.at = LocalDateTime.now().withNano(0);
        t.amount = round(Math.abs(delta));
        t.number = number;
        t.status = status;
        t.optId = "OP" + t.id + digits(4);
        t.operator = operator;
        m.txns.add(t);
        WalletRow w = new WalletRow();
        w.tranId = String.valueOf(t.id);
        w.at = t.at;
        w.amount = t.amount;
        w.type = delta >= 0 ? "Credit" : "Debit";
        w.tranType = tranType;
        w.oldBal = m.main;
        m.main = round(m.main + delta);
        w.newBal = m.main;
        m.wallet.add(w);
        return t;
    }

    // ------------------------------------------------------------------ members

    private Map<String, Object> loginData(Member m) {
        return obj("Id", m.id, "UserName", m.userName, "UserType", m.userType,
                "credential", Base64.getEncoder().encodeToString((m.userName + ":" + m.id).getBytes(StandardCharsets.UTF_8)),
                "Name", m.name(), "Emailid", m.email, "Mobile", m.mobile, "Tocken", m.token,
                "AffilateBalance", money(m.affiliate), "MoneyBalance", money(m.main), "LastSeen", m.lastSeen,
                "EncryptId", Integer.toHexString(m.id * 7919 + 4099), "imgUrl", "", "Status", true);
    }

    private Map<String, Object> loggedIn(Member m) {
        Map<String, Object> data = loginData(m);
        m.token = UUID.randomUUID().toString().replace("-", "");
        m.lastSeen = now();
        data.put("Tocken", m.token);
        return with(ok("Login successful"), "Data", data);
    }

    private Object login(Req r) {
        Member m = auth(r);
        String device = r.get("IP");
        if (!device.isEmpty() && m.verifiedDevices.contains(device)) return loggedIn(m);
        loginOtps.put(m.userName, otp("login of " + m.userName + " (mobile " + m.mobile + ")"));
        return obj("ResponseStatus", 2, "Status", "Success", "Remarks", "OTP sent to your mobile");
    }

    private Object verifyLoginOtp(Req r) {
        Member m = auth(r);
        String expected = loginOtps.get(m.userName);
        if (expected == null) return fail("No OTP was sent; log in again");
        if (!expected.equals(r.get("OTP"))) return fail("Invalid OTP");
        loginOtps.remove(m.userName);
        if (!r.get("IP").isEmpty()) m.verifiedDevices.add(r.get("IP"));
        return loggedIn(m);
    }

    private Member memberByMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    private Object sendSignUpOtp(Req r) {
        String mobile = r.get("MobileNo");
        if (!isMobile(mobile)) return fail("Enter a valid 10-digit mobile number");
        if (memberByMobile(mobile) != null) return fail("Mobile number " + mobile + " is already registered");
        signUpOtps.put(mobile, otp("sign-up of " + mobile));
        return ok("OTP sent to " + mobile);
    }

    private Object addNewUser(Req r) {
        String mobile = r.get("MobileNo"), user = r.get("UserName"), pw = r.get("Password");
        String expected = signUpOtps.get(mobile);
        if (expected == null) return fail("Request an OTP for " + mobile + " first");
        if (!expected.equals(r.get("OTP"))) return fail("Invalid OTP");
        if (r.get("FName").isEmpty()) return fail("Enter your first name");
        if (!user.matches("[A-Za-z0-9_.]{3,30}")) return fail("User name must be 3-30 letters, digits, _ or .");
        if (member(user) != null) return fail("User name " + user + " is already taken");
        if (pw.length() < 4) return fail("Password must have at least 4 characters");
        if (!r.get("EmailId").isEmpty() && !r.get("EmailId").contains("@")) return fail("Enter a valid email id");
        if (memberByMobile(mobile) != null) return fail("Mobile number " + mobile + " is already registered");
        signUpOtps.remove(mobile);
        Member m = addMember(user, pw, r.get("FName"), r.get("LName"), mobile, r.get("EmailId"), 0, 100, 50);
        if (!r.get("UserType").isEmpty()) m.userType = r.get("UserType");
        Member ref = member(r.get("RefeId"));  // an unknown referral id is ignored, not refused
        m.referrer = ref == null ? null : ref.userName;
        return ok("Registration successful. Log in as " + m.userName);
    }

    private Object forgotPassword(Req r) {
        Member m = member(r.get("UserName"));
        if (m == null) return fail("No member with user name " + r.get("UserName"));
        System.out.println("SMS to " + m.mobile + ": your password is " + m.password);
        return ok("Your password has been sent to your registered mobile");
    }

    private Object profile(Req r) {
        Member m = auth(r);
        Member ref = member(m.referrer);
        List<Object> data = new ArrayList<>();
        data.add(obj("FName", m.firstName, "LName", m.lastName, "UserName", m.userName, "EmailId", m.email,
                "Mobile", m.mobile, "PanCard", m.panCard, "ReferenceName", ref == null ? "" : ref.name(),
                "ReferenceMobile", ref == null ? "" : ref.mobile, "PerAddress", m.address,
                "StateId", m.stateId, "CityId", m.cityId));
        return with(ok("Profile details"), "Data", data);
    }

    /** Set by a test to have the state list answered with an empty (null) body. */
    public boolean statesAnswerNull;

    private Object statesList(Req r) {
        if (statesAnswerNull) return null;
        List<Object> data = new ArrayList<>();
        for (Object[] s : states) data.add(obj("Id", s[0], "StateName", s[1], "Citys", s[2]));
        return with(ok(states.size() + " states"), "Data", data);
    }

    private boolean cityInState(int stateId, int cityId) {
        for (Object[] s : states) {
            if ((Integer) s[0] != stateId) continue;
            for (Object c : (List<?>) s[2]) if ((Integer) ((Map<?, ?>) c).get("Id") == cityId) return true;
        }
        return false;
    }

    private Object updateProfile(Req r) {
        Member m = auth(r);
        int stateId, cityId;
        try {
            stateId = Integer.parseInt(r.get("StateId"));
            cityId = Integer.parseInt(r.get("CityId"));
        } catch (NumberFormatException e) {
            return fail("Choose a state and a city");
        }
        String pan = r.get("Pancard").toUpperCase(Locale.ROOT), email = r.get("EMailId");
        if (r.get("FName").isEmpty()) return fail("Enter your first name");
        if (!email.isEmpty() && !email.contains("@")) return fail("Enter a valid email id");
        if (!pan.isEmpty() && !pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) return fail("Enter a valid PAN (e.g. ABCDE1234F)");
        if (!cityInState(stateId, cityId)) return fail("Unknown state or city");
        m.firstName = r.get("FName");
        m.lastName = r.get("LName");
        m.email = email;
        m.panCard = pan;
        m.address = r.get("Address");
        m.stateId = stateId;
        m.cityId = cityId;
        return ok("Profile updated successfully");
    }

    private Object changePassword(Req r) {
        Member m = member(r.get("UserName"));
        if (m == null) return fail("No member with user name " + r.get("UserName"));
        if (!m.password.equals(r.get("Password"))) return fail("Old password is incorrect");
        String pw = r.get("NewPassword");
        if (pw.length() < 4) return fail("New password must have at least 4 characters");
        if (pw.equals(m.password)) return fail("New password must differ from the old one");
        m.password = pw;
        return ok("Password changed successfully");
    }

    private Object referrals(Req r) {
        Member m = auth(r);
        List<Object> data = new ArrayList<>();
        for (Member x : members.values())
            if (m.userName.equals(x.referrer))
                data.add(obj("UserName", x.userName, "Firstname", x.firstName, "Lastname", x.lastName));
        return with(ok(count(data.size(), "referral")), "Data", data);
    }

    private Object lookUpMember(Req r) {
        auth(r);
        Member x = member(r.get("CurrentUserName"));
        if (x == null) return with(fail("No member with user name " + r.get("CurrentUserName")), "Data", new ArrayList<>());
        List<Object> data = new ArrayList<>();
        data.add(obj("UserName", x.userName, "FName", x.firstName, "LName", x.lastName, "Mobile", x.mobile));
        return with(ok("Member found"), "Data", data);
    }

    // ------------------------------------------------------------------ money

    private Object balance(Req r) {
        Member m = auth(r);
        return with(ok("Balance"), "Data", obj("Balance", money(m.main), "MoneyBalance", money(m.main),
                "AffiliateBal", money(m.affiliate), "AcosWorldShopBal", money(m.shopping), "Shoppingpoints", money(m.shopping)));
    }

    private Object withdraw(Req r, boolean fromAffiliate) {
        Member m = auth(r);
        String which = fromAffiliate ? "affiliate" : "shopping";
        Double a = amount(r.get("Amount"));
        if (a == null) return fail("Enter an amount above 0");
        double have = fromAffiliate ? m.affiliate : m.shopping;
        if (a > have) return fail("Insufficient " + which + " balance: available Rs " + money(have));
        if (fromAffiliate) m.affiliate = round(m.affiliate - a);
        else m.shopping = round(m.shopping - a);
        post(m, a, fromAffiliate ? "Affiliate Withdraw" : "Shopping Withdraw", m.userName,
                fromAffiliate ? "Affiliate Withdraw" : "Shopping Withdraw", "Success");
        return ok("Rs " + money(a) + " moved from your " + which + " balance to your wallet");
    }

    private Object userToUser(Req r) {
        Member m = auth(r);
        Member to = member(r.get("CrUserName"));
        if (to == null) return fail("No member with user name " + r.get("CrUserName"));
        if (to == m) return fail("You cannot send money to yourself");
        Double a = amount(r.get("Amount"));
        if (a == null) return fail("Enter an amount above 0");
        if (a > m.main) return fail("Insufficient wallet balance: available Rs " + money(m.main));
        post(m, -a, "Wallet Transfer", to.userName, "Wallet Transfer", "Success");
        post(to, a, "Wallet Transfer", m.userName, "Wallet Transfer", "Success");
        return ok("Rs " + money(a) + " sent to " + to.name() + " (" + to.userName + ")");
    }

    private Object walletReport(Req r) {
        Member m = auth(r);
        LocalDate[] range = range(r.get("FromDate"), r.get("ToDate"));
        List<Object> data = new ArrayList<>();
        for (WalletRow w : m.wallet)
            if (within(w.at, range))
                data.add(obj("Amount", w.amount, "Date", w.at.format(SENT), "Type", w.type, "TranId", w.tranId,
                        "NewBal", w.newBal, "OldBal", w.oldBal, "TranType", w.tranType));
        return with(ok(count(data.size(), "record")), "Data", data);
    }

    private Object transactionReport(Req r) {
        Member m = auth(r);
        LocalDate[] range = range(r.get("FromDate"), r.get("ToDate"));
        List<Object> data = new ArrayList<>();
        for (TxnRow t : m.txns)
            if (within(t.at, range))
                data.add(obj("Id", t.id, "Amount", t.amount, "RechargeDate", t.at.format(SENT), "Number", t.number,
                        "Status", t.status, "OPTID", t.optId, "Operator", t.operator));
        return with(ok(count(data.size(), "record")), "Data", data);
    }

    private Object dispute(Req r) {
        Member m = auth(r);
        String id = r.get("TransId");
        for (TxnRow t : m.txns) {
            if (!String.valueOf(t.id).equals(id)) continue;
            if (t.complaint != null) return fail("A complaint is already registered for " + id);
            t.complaint = r.get("Number");
            System.out.println("Complaint from " + m.userName + " on transaction " + id + " (" + t.complaint + ")");
            return ok("Complaint registered for " + id);
        }
        return fail("No transaction " + id + " found");
    }

    private Object slider(Req r) {
        String base = r.host == null || r.host.isEmpty() ? baseUrl() : "http://" + r.host + "/api";
        List<Object> slides = new ArrayList<>();
        for (int i = 0; i < SLIDES.length; i++)
            slides.add(obj("Id", i + 1, "Image", base + "/images/" + SLIDES[i]));
        return with(ok("Slider"), "Data", obj("Slider", slides));
    }

    /** The banner PNGs, drawn once: a solid colour with one word. */
    private synchronized byte[] image(String name) throws IOException {
        int i = Arrays.asList(SLIDES).indexOf(name);
        if (i < 0) return null;
        if (!images.containsKey(name)) {
            Color[] colours = {new Color(0x1E, 0x63, 0xB5), new Color(0x2E, 0x8B, 0x57), new Color(0xE6, 0x7E, 0x22)};
            String[] words = {"PAY", "SAVE", "SEND"};
            BufferedImage img = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(colours[i]);
            g.fillRect(0, 0, 720, 300);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 96));
            FontMetrics fm = g.getFontMetrics();
            g.drawString(words[i], (720 - fm.stringWidth(words[i])) / 2, (300 - fm.getHeight()) / 2 + fm.getAscent());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, out.toByteArray());
        }
        return images.get(name);
    }

    // ------------------------------------------------------------------ SPaisa

    private static String key(Member m, String mobile) {
        return m.userName + "|" + mobile;
    }

    private Map<String, Object> spLookup(String code, String status, String remarks, Object data) {
        return obj("ResponseStatus", code, "Status", status, "Remarks", remarks, "Data", data);
    }

    private Object spSenderDetails(Req r) {
        Member m = authOrNull(r);
        if (m == null) return spLookup("0", "Failure", BAD_LOGIN, null);
        String mobile = r.get("MobileNo");
        SpSender s = spSenders.get(key(m, mobile));
        if (s == null) return spLookup("2", "Failure", "Sender " + mobile + " is not registered", null);
        if (!s.verified) return spLookup("2", "Failure", "Sender " + mobile + " is not verified", null);
        return spLookup("1", "Success", "Sender found",
                obj("Mobile", s.mobile, "FName", s.fName, "LName", s.lName, "Beneficiary", s.benes));
    }

    private Object spAddSender(Req r) {
        Member m = auth(r);
        String mobile = r.get("MobileNo");
        if (!isMobile(mobile)) return fail("Enter a valid 10-digit mobile number");
        if (r.get("FName").isEmpty()) return fail("Enter the sender's first name");
        SpSender s = spSenders.get(key(m, mobile));
        if (s != null && s.verified) return fail("Sender " + mobile + " is already registered");
        if (s == null) spSenders.put(key(m, mobile), s = new SpSender());
        s.mobile = mobile;
        s.fName = r.get("FName");
        s.lName = r.get("LName");
        s.otcRef = "OTC" + digits(8);
        s.otc = otp("SPaisa sender " + mobile);
        return with(ok("OTC sent to " + mobile), "Data", obj("OTCRef", s.otcRef));
    }

    private Object spResendOtc(Req r) {
        Member m = auth(r);
        String mobile = r.get("SenderMobileNo");
        SpSender s = spSenders.get(key(m, mobile));
        if (s == null) return fail("Sender " + mobile + " is not registered");
        if (s.verified) return fail("Sender " + mobile + " is already verified");
        if (!s.otcRef.equals(r.get("OTCRef"))) return fail("Unknown OTC reference");
        s.otc = otp("SPaisa sender " + mobile);
        return ok("OTC resent to " + mobile);
    }

    private Object spVerifySender(Req r) {
        Member m = auth(r);
        String mobile = r.get("MobileNo");
        SpSender s = spSenders.get(key(m, mobile));
        if (s == null) return fail("Sender " + mobile + " is not registered");
        if (s.verified) return fail("Sender " + mobile + " is already verified");
        if (!s.otcRef.equals(r.get("OTCRef"))) return fail("Unknown OTC reference");
        if (!s.otc.equals(r.get("OTC"))) return fail("Invalid OTC");
        s.verified = true;
        return ok("Sender " + mobile + " verified");
    }

    private Object spAddBeneficiary(Req r) {
        Member m = auth(r);
        String mobile = r.get("SenderMobileNo"), account = r.get("AccountNo");
        String ifsc = r.get("IFSC").toUpperCase(Locale.ROOT), bMobile = r.get("BeneMobile");
        SpSender s = spSenders.get(key(m, mobile));
        if (s == null || !s.verified) return fail("Sender " + mobile + " is not registered and verified");
        if (r.get("BeneName").isEmpty()) return fail("Enter the beneficiary's name");
        if (!isAccount(account)) return fail("Account number must be 6-18 digits");
        if (!isIfsc(ifsc)) return fail("Invalid IFSC code");
        if (!bMobile.isEmpty() && !isMobile(bMobile)) return fail("Enter a valid beneficiary mobile number");
        for (Map<String, Object> b : s.benes)
            if (account.equals(b.get("AccountNumber")) && ifsc.equals(b.get("IfscCode"))) return fail("Beneficiary already added");
        String nick = r.get("NickName").isEmpty() ? r.get("BeneName") : r.get("NickName");
        s.benes.add(obj("Id", nextBeneId++, "Name", r.get("BeneName"), "NickName", nick, "Mobile", bMobile,
                "AccountNumber", account, "IfscCode", ifsc));
        return ok("Beneficiary " + r.get("BeneName") + " added");
    }

    // ------------------------------------------------------------------ Yes Bank

    private Map<String, Object> yesLogin(String code, String status, String remarks, Object data) {
        return obj("ResponseCode", code, "Status", status, "Remarks", remarks, "Data", data);
    }

    private double available(YesSender s) {
        LocalDate today = LocalDate.now();
        double used = 0;
        for (YesTxn t : s.txns)
            if (!"REFUNDED".equals(t.status) && t.at.getYear() == today.getYear() && t.at.getMonth() == today.getMonth())
                used += t.amount;
        return round(YES_MONTHLY_LIMIT - used);
    }

    private static Map<String, Object> beneJson(YesBene b) {
        return obj("BENE_ID", b.id, "BENE_NAME", b.name, "BENE_NICKNAME", b.nickName, "BENE_MOBILENO", b.mobile,
                "BENE_BANKNAME", b.bankName, "BANK_ACCOUNTNO", b.account, "BANKIFSC_CODE", b.ifsc,
                "IS_BENEVERIFIED", b.verified, "BENE_OTP_VERIFIED", b.otpVerified);
    }

    private Map<String, Object> senderJson(YesSender s) {
        List<Object> benes = new ArrayList<>();
        for (YesBene b : s.benes) benes.add(beneJson(b));
        return obj("SENDER_TITLE", "Mr/Ms", "SEDNER_FNAME", s.fName, "SENDER_LNAME", s.lName,
                "SENDER_MOBILENO", s.mobile, "SENDER_ALTMOBILENO", s.mobile,
                "SENDER_MONTHLYBAL", money(YES_MONTHLY_LIMIT), "SENDER_AVAILBAL", money(available(s)),
                "SENDER_VERIFICATIONCODE", s.verified, "SENDER_KYCSTATUS", "NON-KYC",
                "SENDER_REGISTERDATE", s.registered.format(SENT), "BENEFICIARY_DATA", benes);
    }

    private String bankName(String ifsc) {
        for (String[] b : banks) if (b[2].equals(ifsc)) return b[0];
        for (String[] b : banks) if (ifsc.length() >= 4 && b[2].startsWith(ifsc.substring(0, 4))) return b[0];
        return "UNLISTED BANK";
    }

    private boolean knownIfsc(String ifsc) {
        for (String[] b : banks) if (b[2].equals(ifsc)) return true;
        return false;
    }

    private Pending newPending(YesSender s, String kind, String beneId, String who) {
        Pending p = new Pending();
        p.rgCode = "RG" + digits(8);
        p.kind = kind;
        p.beneId = beneId;
        p.otp = otp(who);
        s.pending.add(p);
        return p;
    }

    private static Pending pending(YesSender s, String rgCode, String... kinds) {
        for (Pending p : s.pending)
            if (p.rgCode.equals(rgCode) && Arrays.asList(kinds).contains(p.kind)) return p;
        return null;
    }

    private static YesBene bene(YesSender s, String id) {
        for (YesBene b : s.benes) if (b.id.equals(id)) return b;
        return null;
    }

    /** Checks a new beneficiary's fields; null when they are fine, else the refusal. */
    private static String checkBene(YesSender s, String name, String account, String ifsc) {
        if (name.isEmpty()) return "Enter the beneficiary's name";
        if (!isAccount(account)) return "Account number must be 6-18 digits";
        if (!isIfsc(ifsc)) return "Invalid IFSC code";
        if (s != null) for (YesBene b : s.benes)
            if (b.account.equals(account) && b.ifsc.equals(ifsc)) return "Beneficiary already added";
        return null;
    }

    private YesBene newBene(String name, String account, String ifsc, String mobile) {
        YesBene b = new YesBene();
        b.id = String.valueOf(nextBeneId++);
        b.name = name;
        b.nickName = name;
        b.account = account;
        b.ifsc = ifsc;
        b.bankName = bankName(ifsc);
        b.mobile = mobile;
        return b;
    }

    private static Map<String, Object> rg(Pending p) {
        return obj("RGCode", p.rgCode, "Beneid", p.beneId);
    }

    private Object yesSenderValidate(Req r) {
        Member m = authOrNull(r);
        if (m == null) return yesLogin("0", "Failure", BAD_LOGIN, null);
        String mobile = r.get("MobileNo");
        YesSender s = yesSenders.get(key(m, mobile));
        if (s == null) return yesLogin("2", "Failure", "Sender " + mobile + " is not registered", null);
        if (!s.verified) return yesLogin("1", "Failure", "Customer not verified", senderJson(s));
        return yesLogin("1", "Success", "Sender found", senderJson(s));
    }

    private Object yesSenderRegistration(Req r) {
        Member m = auth(r);
        String mobile = r.get("MobileNo"), ifsc = r.get("IFSC").toUpperCase(Locale.ROOT);
        if (!isMobile(mobile)) return fail("Enter a valid 10-digit mobile number");
        if (r.get("FName").isEmpty()) return fail("Enter the sender's first name");
        YesSender s = yesSenders.get(key(m, mobile));
        if (s != null && s.verified) return fail("Sender " + mobile + " is already registered");
        String refusal = checkBene(null, r.get("BeneName"), r.get("BeneAccountno"), ifsc);
        if (refusal != null) return fail(refusal);
        s = new YesSender();  // an unconfirmed earlier registration is replaced
        s.mobile = mobile;
        s.fName = r.get("FName");
        s.lName = r.get("LName");
        s.registered = LocalDateTime.now().withNano(0);
        String beneMobile = r.get("BeneMobileno").isEmpty() ? mobile : r.get("BeneMobileno");
        YesBene b = newBene(r.get("BeneName"), r.get("BeneAccountno"), ifsc, beneMobile);
        s.benes.add(b);
        yesSenders.put(key(m, mobile), s);
        Pending p = newPending(s, "SENDER", b.id, "Yes Bank sender registration " + mobile);
        return with(ok("OTP sent to " + mobile), "Data", rg(p));
    }

    private Object yesResendSenderOtp(Req r) {
        Member m = auth(r);
        String mobile = r.get("MobileNo");
        YesSender s = registeredSender(m, mobile);
        if (s.verified) return fail("Sender " + mobile + " is already verified");
        Pending p = null;
        for (Pending x : s.pending) if ("SENDER".equals(x.kind)) p = x;
        if (p == null) p = newPending(s, "SENDER", s.benes.isEmpty() ? null : s.benes.get(0).id, "Yes Bank sender registration " + mobile);
        else p.otp = otp("Yes Bank sender registration " + mobile);
        return with(ok("OTP resent to " + mobile), "Data", rg(p));
    }

    private Object yesSenderConfirmation(Req r) {
        Member m = auth(r);
        String mobile = r.get("MobileNo");
        YesSender s = registeredSender(m, mobile);
        Pending p = pending(s, r.get("RGCode"), "SENDER");
        if (p == null) return fail("Unknown RGCode");
        if (!r.get("Beneid").isEmpty() && p.beneId != null && !p.beneId.equals(r.get("Beneid"))) return fail("Beneficiary does not match");
        if (!p.otp.equals(r.get("OTP"))) return fail("Invalid OTP");
        s.pending.remove(p);
        s.verified = true;
        YesBene b = p.beneId == null ? null : bene(s, p.beneId);
        if (b != null) b.otpVerified = true;
        return with(ok("Sender " + mobile + " verified successfully"), "Data", rg(p));
    }

    /** The registered sender of this member with this mobile; refuses an unknown one. */
    private YesSender registeredSender(Member m, String mobile) {
        YesSender s = yesSenders.get(key(m, mobile));
        if (s == null) throw new Refusal(fail("Sender " + mobile + " is not registered"));
        return s;
    }

    /** The verified sender of this member with this mobile; refuses any other. */
    private YesSender verifiedSender(Member m, String mobile) {
        YesSender s = registeredSender(m, mobile);
        if (!s.verified) throw new Refusal(fail("Customer not verified"));
        return s;
    }

    private Object yesRecipientRegistration(Req r) {
        Member m = auth(r);
        YesSender s = verifiedSender(m, r.get("MobileNo"));
        String ifsc = r.get("IFSC").toUpperCase(Locale.ROOT);
        String refusal = checkBene(s, r.get("BeneName"), r.get("BeneAccountno"), ifsc);
        if (refusal != null) return fail(refusal);
        YesBene b = newBene(r.get("BeneName"), r.get("BeneAccountno"), ifsc, "");
        s.benes.add(b);
        Pending p = newPending(s, "ADD", b.id, "Yes Bank sender " + s.mobile + " adding beneficiary " + b.id);
        return with(ok("OTP sent to " + s.mobile), "Data", rg(p));
    }

    /**
     * Resends a beneficiary OTP. MobileNo is the sender's number, or a BENE_ID (the delete and
     * Verify OTP flows send the row's BENE_ID there): the beneficiary then binds an open delete
     * request or its own pending OTP.
     */
    private Object yesResendRecipientOtp(Req r) {
        Member m = auth(r);
        String key = r.get("MobileNo");
        YesSender s = yesSenders.get(key(m, key));
        YesBene named = null;
        if (s == null) {
            for (Map.Entry<String, YesSender> e : yesSenders.entrySet())
                if (e.getKey().startsWith(m.userName + "|") && bene(e.getValue(), key) != null) {
                    s = e.getValue();
                    named = bene(s, key);
                }
        }
        if (s == null) return fail("No sender or beneficiary " + key);
        if (!s.verified) return fail("Customer not verified");
        Pending p = null;
        for (Pending x : s.pending) {
            if (!"ADD".equals(x.kind) && !"VERIFY".equals(x.kind) && !"DELETE".equals(x.kind)) continue;
            if (named == null ? x.beneId != null : x.beneId == null || x.beneId.equals(named.id)) p = x;
        }
        if (p == null) {
            YesBene b = named;
            if (b == null) for (YesBene x : s.benes) if (!x.otpVerified) b = x;
            if (b == null || b.otpVerified) return fail("No beneficiary is waiting for an OTP");
            p = newPending(s, "VERIFY", b.id, "Yes Bank sender " + s.mobile + " verifying beneficiary " + b.id);
        } else {
            if (p.beneId == null) p.beneId = named.id;
            p.otp = otp("Yes Bank sender " + s.mobile + " " + p.kind.toLowerCase(Locale.ROOT) + " beneficiary " + p.beneId);
        }
        return with(ok("OTP sent to " + s.mobile), "Data", rg(p));
    }

    private Object yesRecipientRemove(Req r) {
        Member m = auth(r);
        YesSender s = verifiedSender(m, r.get("MobileNo"));
        if (s.benes.isEmpty()) return fail("No beneficiary to remove");
        for (Iterator<Pending> it = s.pending.iterator(); it.hasNext(); ) {
            Pending x = it.next();
            if ("DELETE".equals(x.kind) && x.beneId == null) it.remove();
        }
        Pending p = newPending(s, "DELETE", null, "Yes Bank sender " + s.mobile + " removing a beneficiary");
        return with(ok("OTP sent to " + s.mobile), "Data", rg(p));
    }

    /** Confirms an add, a delete or a pending OTP verification of a beneficiary. */
    private Object yesRecipientConfirmation(Req r) {
        Member m = auth(r);
        YesSender s = verifiedSender(m, r.get("MobileNo"));
        Pending p = pending(s, r.get("RGCode"), "ADD", "VERIFY", "DELETE");
        if (p == null) return fail("Unknown RGCode");
        String beneId = p.beneId != null ? p.beneId : r.get("Beneid");
        if (!r.get("Beneid").isEmpty() && !beneId.equals(r.get("Beneid"))) return fail("Beneficiary does not match");
        YesBene b = bene(s, beneId);
        if (b == null) return fail("No beneficiary " + beneId);
        if (!p.otp.equals(r.get("OTP"))) return fail("Invalid OTP");
        s.pending.remove(p);
        if ("DELETE".equals(p.kind)) {
            s.benes.remove(b);
            for (Iterator<Pending> it = s.pending.iterator(); it.hasNext(); ) if (b.id.equals(it.next().beneId)) it.remove();
            return ok("Beneficiary " + b.name + " removed successfully");
        }
        b.otpVerified = true;
        return ok("Beneficiary " + b.name + " added successfully");
    }

    private Object yesRecipientVerification(Req r) {
        Member m = auth(r);
        YesSender s = verifiedSender(m, r.get("MobileNo"));
        YesBene b = bene(s, r.get("Beneid"));
        if (b == null) return fail("No beneficiary " + r.get("Beneid"));
        if (b.verified) return fail("Beneficiary " + b.name + " is already verified");
        if (!knownIfsc(b.ifsc)) return fail("Account could not be verified: IFSC " + b.ifsc + " is not known to the bank");
        b.verified = true;
        return with(ok("Account " + b.account + " verified: " + b.name), "Data", obj("OTCRef", "VR" + digits(8)));
    }

    private Object yesMoneyTransfer(Req r) {
        Member m = auth(r);
        YesSender s = verifiedSender(m, r.get("MobileNo"));
        YesBene b = bene(s, r.get("BeneId"));
        if (b == null) return fail("No beneficiary " + r.get("BeneId"));
        if (!b.otpVerified) return fail("Beneficiary " + b.name + " is not confirmed by OTP yet");
        String mode = r.get("PaymentType").toUpperCase(Locale.ROOT);
        if (!mode.equals("IMPS") && !mode.equals("NEFT")) return fail("Payment type must be IMPS or NEFT");
        int a;
        try {
            a = Integer.parseInt(r.get("Amount"));
        } catch (NumberFormatException e) {
            return fail("Amount must be a whole number of rupees");
        }
        if (a < 10 || a > 50000) return fail("Amount must be between Rs 10 and Rs 50000");
        if (a > m.main) return fail("Insufficient wallet balance: available Rs " + money(m.main));
        if (a > available(s)) return fail("Monthly limit exceeded: available Rs " + money(available(s)));
        YesTxn t = new YesTxn();
        t.txnId = "YB" + digits(10);
        t.customerRef = digits(12);
        t.at = LocalDateTime.now().withNano(0);
        t.amount = a;
        t.bene = b;
        t.mode = mode;
        boolean delivered = knownIfsc(b.ifsc);
        t.status = delivered ? "SUCCESS" : "FAILED";
        t.bankRef = delivered ? digits(12) : "";
        t.message = delivered ? "Transaction successful" : "Invalid IFSC " + b.ifsc + ": beneficiary bank not found";
        s.txns.add(t);
        post(m, -a, "Money Transfer", b.account, mode, delivered ? "Success" : "Failure");
        if (!delivered) return fail("Transfer failed: IFSC " + b.ifsc + " not found. Rs " + a + " can be refunded from the report (ref " + t.customerRef + ")");
        return ok("Rs " + a + " sent to " + b.name + " by " + mode + ". Bank reference " + t.bankRef);
    }

    private Object yesReport(Req r) {
        Member m = auth(r);
        YesSender s = yesSenders.get(key(m, r.get("MobileNo")));
        if (s == null) return with(fail("Sender " + r.get("MobileNo") + " is not registered"), "Data", new ArrayList<>());
        LocalDate[] range = range(r.get("Fromdate"), r.get("Todate"));
        List<Object> data = new ArrayList<>();
        for (YesTxn t : s.txns) {
            if (!within(t.at, range)) continue;
            data.add(obj("TXN_ID", t.txnId, "CUSTOMER_REFERENCE_NO", t.customerRef, "BANK_REFERENCE_NO", t.bankRef,
                    "TRANSFER_AMOUNT", money(t.amount), "PAID_AMOUNT", money(t.amount), "CHARGE_AMOUNT", "0.00",
                    "TRANSACTION_DATE", t.at.format(SENT), "TRANSACTION_STATUS", t.status,
                    "TRANSACTION_STATUSMESSAGE", t.message, "BENE_ID", t.bene.id, "BENE_NAME", t.bene.name,
                    "BENE_BANKNAME", t.bene.bankName, "BANK_ACCOUNTNO", t.bene.account, "BANKIFSC_CODE", t.bene.ifsc,
                    "ORDER_ID", t.mode));
        }
        return with(ok(count(data.size(), "record")), "Data", data);
    }

    private Object yesRefund(Req r) {
        Member m = auth(r);
        YesSender s = verifiedSender(m, r.get("MobileNo"));
        boolean any = false;
        for (YesTxn t : s.txns) any |= "FAILED".equals(t.status);
        if (!any) return fail("No failed transaction to refund");
        Pending p = newPending(s, "REFUND", null, "Yes Bank sender " + s.mobile + " refund");
        return with(ok("OTP sent to " + s.mobile), "Data", rg(p));
    }

    private Object yesRefundConfirmation(Req r) {
        Member m = auth(r);
        YesSender s = verifiedSender(m, r.get("MobileNo"));
        Pending p = pending(s, r.get("RGCode"), "REFUND");
        if (p == null) return fail("Unknown RGCode");
        YesTxn t = null;
        for (YesTxn x : s.txns) if (x.customerRef.equals(r.get("CUSTOMER_REFERENCE_NO"))) t = x;
        if (t == null) return fail("No transaction " + r.get("CUSTOMER_REFERENCE_NO"));
        if (!"FAILED".equals(t.status)) return fail("Transaction " + t.customerRef + " is " + t.status + " and cannot be refunded");
        if (!r.get("Amount").isEmpty() && !r.get("Amount").equals(money(t.amount).split("\\.")[0])) return fail("Amount does not match the transaction");
        if (!p.otp.equals(r.get("OTP"))) return fail("Invalid OTP");
        s.pending.remove(p);
        t.status = "REFUNDED";
        t.message = "Refunded to wallet";
        post(m, t.amount, "Money Transfer Refund", t.customerRef, "Refund", "Success");
        return ok("Rs " + money(t.amount) + " refunded to your wallet");
    }

    private Object masterBankList(Req r) {
        List<Object> data = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (String[] b : banks) if (seen.add(b[0])) data.add(obj("BankName", b[0], "IfscCode", b[2]));
        return obj("Status", "SUCCESS", "Remarks", data.size() + " banks", "Data", data);
    }

    // ------------------------------------------------------------------ branch lookup (GET)

    private Object listBranches(String bank) {
        List<Object> data = new ArrayList<>();
        for (String[] b : banks) if (b[0].equalsIgnoreCase(bank.trim())) data.add(b[1]);
        return obj("data", data);
    }

    private Object getBank(String rest) {
        int slash = rest.indexOf('/');
        if (slash > 0) {
            String bank = rest.substring(0, slash).trim(), branch = rest.substring(slash + 1).trim();
            for (String[] b : banks)
                if (b[0].equalsIgnoreCase(bank) && b[1].equalsIgnoreCase(branch))
                    return obj("status", "success", "data", obj("BANK", b[0], "BRANCH", b[1], "IFSC", b[2]));
        }
        return obj("status", "failed");
    }
}

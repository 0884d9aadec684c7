/* Part of the server stand-in (stubs/server): users, SMS codes (written to the log, as no SMS is
 * sent), login tokens and the temporary COS keys, with the account endpoints of the app. Messages
 * are the texts of the app's ReturnCodeMsgEnum. */
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Accounts {

    /** Space each account gets. */
    static final long CAPACITY = 10L << 30;
    /** How long an SMS code and a set of COS keys stay valid. */
    private static final long CODE_MILLIS = 10 * 60 * 1000;
    private static final int COS_KEY_SECONDS = 1800;

    public static final class User {
        public final long id;
        public String phone;
        /** Null for an account made by SMS-code login until a password is set. */
        public String password;
        public String nickname;
        public String avatar = "";
        public final String inviteCode;
        public final long backupFolderId;
        /** Real-name verification (Profile's api/updateUserIdAuth); null until verified. */
        public String realName;
        public String idNumber;
        public String[] idPhotos;

        User(long id, String phone, String password, String inviteCode, long backupFolderId) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.nickname = "用户" + phone.substring(phone.length() - 4);
            this.inviteCode = inviteCode;
            this.backupFolderId = backupFolderId;
        }
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static final class CosKey {
        final String secretKey;
        final String sessionToken;
        final long expiredTime;

        CosKey(String secretKey, String sessionToken, long expiredTime) {
            this.secretKey = secretKey;
            this.sessionToken = sessionToken;
            this.expiredTime = expiredTime;
        }
    }

    private final StubServer server;
    private final Drive drive;
    final Map<String, User> users = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, CosKey> cosKeys = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 10001;

    Accounts(StubServer server, Drive drive) {
        this.server = server;
        this.drive = drive;
    }

    User user(String phone) {
        return users.get(phone);
    }

    /** The user of the request's token; else answers code 401 and gives null. */
    User auth(Req r) {
        User user = sessions.get(r.param("token"));
        if (user == null) {
            r.envelope(401, "token失败", null);
        }
        return user;
    }

    static String phoneError(String phone) {
        if (phone.isEmpty()) {
            return "手机号码不能为空";
        }
        return phone.matches("1\\d{10}") ? null : "输入手机号码格式错误";
    }

    static String passwordError(String password) {
        if (password.isEmpty()) {
            return "密码不能为空";
        }
        return password.length() < 6 ? "密码长度不能小于6位" : null;
    }

    /** Checks the phone's last code; a right one is used up. Gives the error text, or null. */
    String useCode(String phone, String code) {
        if (code.isEmpty()) {
            return "验证码不能为空";
        }
        Code sent = codes.get(phone);
        if (sent == null || !sent.code.equals(code) || System.currentTimeMillis() > sent.expires) {
            return "验证码不正确";
        }
        codes.remove(phone);
        return null;
    }

    private User register(String phone, String password) {
        long id = nextId++;
        String invite = String.format(Locale.ROOT, "%06X", random.nextInt(1 << 24));
        User user = new User(id, phone, password, invite, drive.newFolder(id, 0, "手机备份").id);
        users.put(phone, user);
        return user;
    }

    /** api/getVerifyCodeByTel: phone. Sends (logs) a new code for any valid number. */
    void sendCode(Req r) {
        String phone = r.param("phone");
        String error = phoneError(phone);
        if (error != null) {
            r.fail(error);
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + CODE_MILLIS));
        server.log("SMS code for " + phone + ": " + code);
        r.ok("验证码已发送", null);
    }

    /** api/regist: phone, password, verifyCode. */
    void regist(Req r) {
        String phone = r.param("phone");
        String error = phoneError(phone);
        if (error == null) {
            error = passwordError(r.param("password"));
        }
        if (error == null && users.containsKey(phone)) {
            error = "该手机号已注册";
        }
        if (error == null) {
            error = useCode(phone, r.param("verifyCode"));
        }
        if (error != null) {
            r.fail(error);
            return;
        }
        register(phone, r.param("password"));
        r.ok("注册成功", null);
    }

    /** api/getverifycodeByPwd: phone, password, verifyCode (and an unchecked token). Sets a new password. */
    void resetPassword(Req r) {
        String phone = r.param("phone");
        String error = phoneError(phone);
        if (error == null && !users.containsKey(phone)) {
            error = "手机号码未注册";
        }
        if (error == null) {
            error = passwordError(r.param("password"));
        }
        if (error == null) {
            error = useCode(phone, r.param("verifyCode"));
        }
        if (error != null) {
            r.fail(error);
            return;
        }
        users.get(phone).password = r.param("password");
        r.ok("修改成功", null);
    }

    /** api/login (OkGo form): phone and password, or phone and verifyCode. Answers bean LoginBean. */
    void login(Req r) {
        String phone = r.param("phone");
        User user = users.get(phone);
        loginAnswer(r, user, loginError(phone, user, r.param("password"), r.param("verifyCode")));
    }

    private String loginError(String phone, User user, String password, String code) {
        String error = phoneError(phone);
        if (error != null) {
            return error;
        }
        if (user == null) {
            return "手机号码未注册";
        }
        if (password.isEmpty()) {
            return code.isEmpty() ? "密码或验证码不能为空" : useCode(phone, code);
        }
        if (user.password == null) {
            return "密码未设置,请先设置密码";
        }
        return user.password.equals(password) ? null : "账号或密码不正确";
    }

    /** api/registrationLogin (OkGo form): phone, verifyCode. Logs in, making the account if it is new. */
    void codeLogin(Req r) {
        String phone = r.param("phone");
        String error = phoneError(phone);
        if (error == null) {
            error = useCode(phone, r.param("verifyCode"));
        }
        User user = error == null && !users.containsKey(phone) ? register(phone, null) : users.get(phone);
        loginAnswer(r, user, error);
    }

    private void loginAnswer(Req r, User user, String error) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (error != null) {
            answer.put("code", 1);
            answer.put("msg", error);
            r.json(answer);
            return;
        }
        String token = session(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userid", user.id);
        data.put("phone", user.phone);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatar);
        data.put("token", token);
        data.put("authStatus", user.realName == null ? 0 : 1);
        answer.put("code", 0);
        answer.put("msg", "登录成功");
        answer.put("data", data);
        r.json(answer);
    }

    /** A new login session of the user; its token. */
    String session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** api/logout: token. Ends the session; an unknown token counts as already logged out. */
    void logout(Req r) {
        sessions.remove(r.param("token"));
        r.ok("退出登录成功", null);
    }

    /** api/getUserInfo: token. Answers bean UserInfoBean.DataBean. */
    void userInfo(Req r) {
        User user = auth(r);
        if (user == null) {
            return;
        }
        long used = drive.usedBytes(user.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("phone", user.phone);
        data.put("nickName", user.nickname);
        data.put("headImg", user.avatar);
        data.put("inviteCode", user.inviteCode);
        // The app shows "available/total" and a bar of 100 - percentage, so percentage is the used share.
        data.put("capacityAvailableStr", size(CAPACITY - used));
        data.put("capacitySumStr", size(CAPACITY));
        data.put("percentage", String.format(Locale.ROOT, "%.2f", used * 100.0 / CAPACITY));
        data.put("fileContentsId", user.backupFolderId);
        r.ok("", data);
    }

    /** Sizes as the app shows them, e.g. "0B", "85.00MB". */
    static String size(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        if (bytes < 1024) {
            return bytes + units[0];
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f%s", value, units[unit]);
    }

    /**
     * api/getTxCosUserKey (OkGo form): token. New temporary COS keys; the answer's msg is the JSON
     * text of bean Msg. An unknown token gets code 401 and no msg, which the app reads as no keys.
     */
    void cosKey(Req r) {
        User user = sessions.get(r.param("token"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (user == null) {
            answer.put("code", 401);
            answer.put("message", "token失败");
            r.json(answer);
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        String id = "AKID" + UUID.randomUUID().toString().replace("-", "");
        CosKey key = new CosKey(UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", ""), now + COS_KEY_SECONDS);
        cosKeys.put(id, key);
        Map<String, Object> credentials = new LinkedHashMap<>();
        credentials.put("tmpSecretId", id);
        credentials.put("tmpSecretKey", key.secretKey);
        credentials.put("sessionToken", key.sessionToken);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("startTime", now);
        msg.put("expiredTime", key.expiredTime);
        msg.put("credentials", credentials);
        answer.put("code", 0);
        answer.put("msg", Req.GSON.toJson(msg));
        r.json(answer);
    }

    /** Whether "Authorization: id:key" and the session token match keys given out and not yet expired. */
    boolean cosAllowed(String authorization, String sessionToken) {
        int colon = authorization == null ? -1 : authorization.indexOf(':');
        CosKey key = colon < 0 ? null : cosKeys.get(authorization.substring(0, colon));
        return key != null && key.secretKey.equals(authorization.substring(colon + 1))
                && key.sessionToken.equals(sessionToken)
                && System.currentTimeMillis() / 1000 < key.expiredTime;
    }
}

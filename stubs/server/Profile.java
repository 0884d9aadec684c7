/* Part of the server stand-in (stubs/server): the storage service's upload/file, which keeps each
 * uploaded file and serves it back at the URL it answers, and the profile endpoints of the app:
 * nickname and avatar, real-name verification, password and phone changes. Real-name answers are
 * the codes the app turns into text through ReturnCodeMsgEnum; the others are its texts. */
package server;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Profile {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
    private static final Pattern EXTENSION = Pattern.compile("\\.\\w{1,5}$");

    private final StubServer server;
    private final Accounts accounts;
    /** Uploaded files by key, "{namespace}/{number}{extension}". */
    private final Map<String, byte[]> files = new HashMap<>();

    Profile(StubServer server, Accounts accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    /** upload/file (multipart): file and namespace. Answers the URL that serves the stored file. */
    void upload(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        String fileName = multipart(r, parts);
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            r.fail("输入值为空");
            return;
        }
        Matcher extension = EXTENSION.matcher(fileName == null ? "" : fileName);
        String namespace = new String(parts.getOrDefault("namespace", new byte[0]), StandardCharsets.UTF_8);
        String key = (namespace.matches("\\w+") ? namespace : "file") + "/" + (files.size() + 1)
                + (extension.find() ? extension.group() : "");
        files.put(key, file);
        r.ok("", server.url() + "/files?key=" + key);
    }

    /** files?key=..: the uploaded file. */
    void file(Req r) {
        byte[] file = files.get(r.param("key"));
        if (file == null) {
            r.text(404, "Not Found");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(r.param("key"));
        r.send(200, type == null ? "application/octet-stream" : type, file);
    }

    /** Reads the form's parts into parts by name; gives the file name of the part that has one. */
    private static String multipart(Req r, Map<String, byte[]> parts) {
        String type = r.header("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (!boundary.find()) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        String fileName = null;
        // The body starts with the delimiter less its line break; each part ends at the next one.
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
            if (end < 0) {
                break;
            }
            Matcher name = PART_NAME.matcher(new String(body, start, headersEnd - start, StandardCharsets.UTF_8));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, end));
                fileName = name.group(2) != null ? name.group(2) : fileName;
            }
            start = end + 2;
        }
        return fileName;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            int j = 0;
            while (j < what.length && data[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }

    /** api/updateUserInfo: token, headImg, nickName (and an unused id). An empty value keeps the old one. */
    void updateUserInfo(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        if (!r.param("headImg").isEmpty()) {
            user.avatar = r.param("headImg");
        }
        if (!r.param("nickName").isEmpty()) {
            user.nickname = r.param("nickName");
        }
        r.ok("修改成功", null);
    }

    /** api/updateUserIdAuth: token, realName, idNumber, frontPhoto, backPhoto. Verifies once. */
    void updateUserIdAuth(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String idNumber = r.param("idNumber");
        for (String name : new String[]{"realName", "idNumber", "frontPhoto", "backPhoto"}) {
            if (r.param(name).isEmpty()) {
                r.fail("APIUSER001");
                return;
            }
        }
        if (user.realName != null) {
            r.fail("ApiLogin042");
        } else if (!validId(idNumber)) {
            r.fail("ApiLogin043");
        } else {
            user.realName = r.param("realName");
            user.idNumber = idNumber;
            user.idPhotos = new String[]{r.param("frontPhoto"), r.param("backPhoto")};
            r.ok("", null);
        }
    }

    /** An 18-character resident ID: 17 digits and the ISO 7064 MOD 11-2 check character. */
    private static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** Gives the error text when the password is not the account's, or null. */
    private static String passwordCheck(Accounts.User user, String password) {
        if (user.password == null) {
            return "密码未设置,请先设置密码";
        }
        return user.password.equals(password) ? null : "密码错误";
    }

    /** api/updateCommonPwd: token, oldpwd, password (and type 1). */
    void updateCommonPwd(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String error = passwordCheck(user, r.param("oldpwd"));
        if (error == null) {
            error = Accounts.passwordError(r.param("password"));
        }
        if (error != null) {
            r.fail(error);
            return;
        }
        user.password = r.param("password");
        r.ok("修改成功", null);
    }

    /** api/updateUserPhone: token, the new phone, its verifyCode and the account's password. */
    void updateUserPhone(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String phone = r.param("phone");
        String error = Accounts.phoneError(phone);
        if (error == null && accounts.user(phone) != null) {
            error = "该手机号已注册";
        }
        if (error == null) {
            error = passwordCheck(user, r.param("password"));
        }
        if (error == null) {
            error = accounts.useCode(phone, r.param("verifyCode"));
        }
        if (error != null) {
            r.fail(error);
            return;
        }
        accounts.users.remove(user.phone);
        user.phone = phone;
        accounts.users.put(phone, user);
        r.ok("更换成功", null);
    }
}

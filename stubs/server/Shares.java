/* Part of the server stand-in (stubs/server): the user's shares (my shares: list, cancel, restore),
 * made by Browser's api/saveShare, and QR login sessions: a web page makes a pending session and
 * shows its code text as a QR code, the app scans it and confirms, and the page then finds its
 * session logged in for the scanning user. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Shares {

    private final Accounts accounts;
    private final Drive drive;
    private final Browser browser;
    /** QR login sessions by their code text: null while pending, then the web session's token. */
    private final Map<String, String> scans = new HashMap<>();

    Shares(Accounts accounts, Drive drive, Browser browser) {
        this.accounts = accounts;
        this.drive = drive;
        this.browser = browser;
    }

    /** api/getFileShare: token, pageIndex (from 1), pagesize. The user's shares not cancelled, the newest first. */
    void list(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Share share : drive.shares(user.id)) {
            if (!share.cancelled) {
                items.add(browser.shareItem(share));
            }
        }
        r.ok("", r.page(items));
    }

    /**
     * api/delFileShare: token, id (comma-separated share ids), status (-1 cancels, 1 restores an
     * expired link for its term again), type. Answers each share's term (bean DelFileShare.DataBean).
     */
    void change(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        boolean cancel = r.param("status").equals("-1");
        if (!cancel && !r.param("status").equals("1")) {
            r.fail("输入的值错误");
            return;
        }
        List<Drive.Share> chosen = new ArrayList<>();
        for (String id : r.param("id").split(",")) {
            Drive.Share found = null;
            for (Drive.Share share : drive.shares(user.id)) {
                if (String.valueOf(share.id).equals(id.trim()) && !share.cancelled) {
                    found = share;
                }
            }
            if (found == null) {
                r.fail("分享不存在");
                return;
            }
            chosen.add(found);
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Drive.Share share : chosen) {
            if (cancel) {
                share.cancelled = true;
            } else if (share.days > 0) {
                share.expires = System.currentTimeMillis() + share.days * 86_400_000L;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", share.id);
            item.put("termValidity", share.days);
            answer.add(item);
        }
        r.ok(cancel ? "取消成功" : "恢复成功", answer);
    }

    /** qrlogin (the web page's call, no token): makes a pending session; answers its code text for the QR code. */
    void newScan(Req r) {
        String code = "zkyc:login:" + UUID.randomUUID().toString().replace("-", "");
        scans.put(code, null);
        r.text(200, code);
    }

    /** qrlogin/state (the web page polls it): code. The session's token once a scan confirmed it. */
    void scanState(Req r) {
        String code = r.param("code");
        if (!scans.containsKey(code)) {
            r.fail("该二维码已经失效,请重新获取");
        } else if (scans.get(code) == null) {
            r.fail("请扫描登陆");
        } else {
            r.ok("登录成功", Map.of("token", scans.get(code)));
        }
    }

    /** api/getScanLogin: token, qrCode. Logs the pending session of the code in for the scanning user. */
    void confirmScan(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String code = r.param("qrCode");
        if (!scans.containsKey(code) || scans.get(code) != null) {
            r.fail("该二维码已经失效,请重新获取");
            return;
        }
        scans.put(code, accounts.session(user));
        r.ok("登录成功", null);
    }
}

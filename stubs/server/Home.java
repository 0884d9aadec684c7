/* Part of the server stand-in (stubs/server): the home screen's endpoints: opening a file (which
 * puts it on the recent list), the recent list (bean LatelyList) and its clearing, and the users'
 * feedback, kept in memory. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Home {

    private final Accounts accounts;
    private final Drive drive;
    private final Browser browser;
    /** Each user's feedback texts, oldest first. */
    final Map<Long, List<String>> feedback = new HashMap<>();

    Home(Accounts accounts, Drive drive, Browser browser) {
        this.accounts = accounts;
        this.drive = drive;
        this.browser = browser;
    }

    /** api/getFileById: token, fileId, type. The document, now first on the recent list. */
    void open(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String id = r.param("fileId");
        Drive.Node node = id.matches("\\d{1,18}") ? drive.node(user.id, Long.parseLong(id)) : null;
        if (node == null || node.directory || !drive.inDrive(node)) {
            r.fail("文件不存在");
            return;
        }
        node.used = System.currentTimeMillis();
        node.usedState = 0;
        r.ok("", browser.item(node));
    }

    /** api/getLatelyList: token. The documents used, the latest first. */
    void recent(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Drive.Node> used = new ArrayList<>();
        for (Drive.Node node : drive.nodes(user.id)) {
            if (node.used != 0 && drive.inDrive(node)) {
                used.add(node);
            }
        }
        used.sort((a, b) -> Long.compare(b.used, a.used));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Node node : used) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", node.id);
            item.put("fileName", node.name);
            item.put("filePath", node.path);
            // getFileById's type: 1 a document of the drive, 2 a backup.
            item.put("fileStatus", node.localPath != null ? 2 : 1);
            item.put("fileMinType", Drive.minType(node));
            item.put("fileState", node.type);
            item.put("state", node.usedState);
            item.put("temporaryPath", Browser.temporary(node));
            item.put("updateTime", Drive.time(node.used));
            items.add(item);
        }
        r.ok("", items);
    }

    /** api/delLatelyList: token. Empties the recent list. */
    void clearRecent(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        for (Drive.Node node : drive.nodes(user.id)) {
            node.used = 0;
        }
        r.ok("", null);
    }

    /** api/userProblemFeedback (form): token, content. */
    void feedback(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String content = r.param("content").trim();
        if (content.isEmpty()) {
            r.fail("输入值为空");
            return;
        }
        feedback.computeIfAbsent(user.id, id -> new ArrayList<>()).add(content);
        r.ok("", null);
    }
}

/* Part of the server stand-in (stubs/server): the device backups. A backup is a document the app
 * backed up into the user's backup folder (getUserInfo's fileContentsId) with api/addBatchUserBackup
 * (recorded by Transfers.record):
 * a Drive.Node with the device path it came from (localPath), so the file browser shows it in that
 * folder and the recycle bin, favourites, shares, renames and downloads treat it as a document.
 * A backup's id is its document's id (the app sends either under "backupId"); its type, picture (1)
 * or video (2), is the document type of its name. Answers carry the fields of the app's beans
 * UserBackupList2 and LocalPathList. */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Backups {

    private final Accounts accounts;
    private final Drive drive;
    private final Browser browser;

    Backups(Accounts accounts, Drive drive, Browser browser) {
        this.accounts = accounts;
        this.drive = drive;
        this.browser = browser;
    }

    /** The user's backups in the drive of the type param ("" or 0 any), the newest first. */
    private List<Drive.Node> backups(Req r, Accounts.User user) {
        List<Drive.Node> list = new ArrayList<>();
        for (Drive.Node node : drive.nodes(user.id)) {
            if (node.localPath != null && drive.inDrive(node)
                    && (r.param("type").matches("0?") || r.param("type").equals(String.valueOf(node.type)))) {
                list.add(0, node);
            }
        }
        return list;
    }

    /** api/getUserBackupList2: token, type, pageIndex, pagesize. The backups (bean UserBackupList2.DataBean). */
    void list(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Node node : r.page(backups(r, user))) {
            Map<String, Object> item = browser.item(node);
            item.put("fileId", node.id);
            item.put("createTime", Drive.time(node.created));
            items.add(item);
        }
        r.ok("", items);
    }

    /** api/getLocalPathList: token, type. The device paths of the backups (bean LocalPathList.DataBean). */
    void localPaths(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Node node : backups(r, user)) {
            items.add(Map.of("localPath", node.localPath));
        }
        r.ok("", items);
    }

    /** api/delBatchUserBackup: token, id (comma-separated backup ids). Takes them to the recycle bin. */
    void delete(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Drive.Node> chosen = new ArrayList<>();
        for (String id : r.param("id").split(",")) {
            Drive.Node node = id.trim().matches("\\d{1,18}") ? drive.node(user.id, Long.parseLong(id.trim())) : null;
            if (node == null || node.localPath == null || !drive.inDrive(node)) {
                r.fail("文件不存在");
                return;
            }
            chosen.add(node);
        }
        long now = System.currentTimeMillis();
        for (Drive.Node node : chosen) {
            node.deleted = now;
        }
        r.ok("删除成功", null);
    }
}

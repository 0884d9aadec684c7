/* Part of the server stand-in (stubs/server): the favourites (bean FavoritesList) and the recycle
 * bin (bean RecycleBinList) over Drive. A favourite's favoritesId is the id of what it marks.
 * Deleted nodes stay in the bin for DAYS days, then they are removed for good. */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Bins {

    /** Days a deleted node is kept in the recycle bin. */
    static final int DAYS = 30;
    private static final long DAY = 86_400_000L;

    private final Accounts accounts;
    private final Drive drive;
    private final Browser browser;

    Bins(Accounts accounts, Drive drive, Browser browser) {
        this.accounts = accounts;
        this.drive = drive;
        this.browser = browser;
    }

    /**
     * The user's nodes of the comma-separated ids of this parameter that are favourites in the
     * drive (favourites) or in the recycle bin; null, with the failure answered, when one is not.
     */
    private List<Drive.Node> chosen(Req r, Accounts.User user, String param, boolean favourites) {
        List<Drive.Node> list = new ArrayList<>();
        for (String id : r.param(param).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Drive.Node node = id.trim().matches("\\d{1,18}") ? drive.node(user.id, Long.parseLong(id.trim())) : null;
            if (node == null || (favourites ? !node.favourite || !drive.inDrive(node) : node.deleted == 0)) {
                r.fail("文件不存在");
                return null;
            }
            list.add(node);
        }
        if (list.isEmpty()) {
            r.fail("输入值为空");
            return null;
        }
        return list;
    }

    /**
     * api/getFavoritesList: token, pageIndex, pagesize. The favourite folders (fileFlag 1),
     * documents (2) and backups (3) in the drive, the newest first.
     */
    void favourites(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Node node : drive.nodes(user.id)) {
            if (node.favourite && drive.inDrive(node)) {
                Map<String, Object> item = browser.item(node);
                item.put("favoritesId", node.id);
                item.put("fileId", node.id);
                item.put("fileFlag", node.directory ? 1 : node.localPath != null ? 3 : 2);
                items.add(0, item);
            }
        }
        r.ok("", r.page(items));
    }

    /** api/cancelFavorites: token, favoritesId (comma-separated). They are no longer favourites. */
    void unfavour(Req r) {
        Accounts.User user = accounts.auth(r);
        List<Drive.Node> nodes = user == null ? null : chosen(r, user, "favoritesId", true);
        if (nodes == null) {
            return;
        }
        for (Drive.Node node : nodes) {
            node.favourite = false;
        }
        r.ok("取消收藏成功", null);
    }

    /** api/delBatchFavorites: token, favoritesId (comma-separated). Takes the files to the recycle bin. */
    void deleteFavourites(Req r) {
        Accounts.User user = accounts.auth(r);
        List<Drive.Node> nodes = user == null ? null : chosen(r, user, "favoritesId", true);
        if (nodes == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Drive.Node node : nodes) {
            node.deleted = now;
        }
        r.ok("删除成功", null);
    }

    /** The user's nodes in the recycle bin, the last deleted first, once those past their days are removed. */
    private List<Drive.Node> bin(long userId) {
        List<Drive.Node> bin = new ArrayList<>();
        for (Drive.Node node : drive.nodes(userId)) {
            if (node.deleted != 0 && System.currentTimeMillis() - node.deleted >= DAYS * DAY) {
                drive.remove(node);
            } else if (node.deleted != 0) {
                bin.add(node);
            }
        }
        bin.removeIf(node -> drive.node(userId, node.id) == null);
        bin.sort((a, b) -> Long.compare(b.deleted, a.deleted));
        return bin;
    }

    /** api/getRecycleBinList: token, pageIndex, pagesize. With the deletion time and the days left. */
    void list(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Node node : bin(user.id)) {
            long left = (node.deleted + DAYS * DAY - System.currentTimeMillis() + DAY - 1) / DAY;
            items.add(Map.of("fileId", node.id, "fileName", node.name, "type", node.directory ? 1 : 2,
                    "fileState", node.type, "delTime", Drive.time(node.deleted), "validTime", "剩余" + left + "天"));
        }
        r.ok("", r.page(items));
    }

    /** The folder a node of the bin goes back to: its own when that is in the drive, else the top. */
    private long home(Drive.Node node) {
        return drive.isFolder(node.userId, node.superId) ? node.superId : 0;
    }

    /** api/fileRecover: token, recycleIds (comma-separated), replaceName 0 (a taken name refuses all). */
    void recover(Req r) {
        Accounts.User user = accounts.auth(r);
        List<Drive.Node> nodes = user == null ? null : chosen(r, user, "recycleIds", false);
        if (nodes == null) {
            return;
        }
        for (Drive.Node node : nodes) {
            if (drive.named(user.id, home(node), node.name, node.directory) != null) {
                r.fail("名称已存在");
                return;
            }
        }
        for (Drive.Node node : nodes) {
            node.superId = home(node);
            node.deleted = 0;
        }
        r.ok("还原成功", null);
    }

    /** api/delRecycleBin: token, recycleIds (comma-separated); api/delRecycleBinList (all): token. Removes them for good. */
    void remove(Req r, boolean all) {
        Accounts.User user = accounts.auth(r);
        List<Drive.Node> nodes = user == null ? null : all ? bin(user.id) : chosen(r, user, "recycleIds", false);
        if (nodes == null) {
            return;
        }
        for (Drive.Node node : nodes) {
            drive.remove(node);
        }
        r.ok("删除成功", null);
    }
}

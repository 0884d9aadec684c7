/* Part of the server stand-in (stubs/server): the file browser's endpoints over Drive (list,
 * documents by type or name, new folder, rename, recycle bin, favourites, details, copy and move,
 * download lists, shares) and the preview pages. Answers carry the fields of the app's beans
 * DirectoryList, DirectoryById, FileList and FileShare. */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class Browser {

    private final StubServer server;
    private final Accounts accounts;
    private final Drive drive;
    private final Random random = new Random();

    Browser(StubServer server, Accounts accounts, Drive drive) {
        this.server = server;
        this.accounts = accounts;
        this.drive = drive;
    }

    /** A node as the lists show it (bean DirectoryList.DataBean). */
    Map<String, Object> item(Drive.Node node) {
        Map<String, Object> item = new LinkedHashMap<>();
        String[] size = sizeParts(drive.sizeOf(node));
        item.put("id", node.id);
        item.put("fileName", node.name);
        item.put("fileMinType", Drive.minType(node));
        item.put("fileSize", size[0]);
        item.put("fileUnit", size[1]);
        item.put("fileSizeCount", size[0] + size[1]);
        if (node.directory) {
            int folders = 0;
            for (Drive.Node child : drive.children(node.userId, node.id)) {
                folders += child.directory ? 1 : 0;
            }
            item.put("nodeDirectoryCount", folders);
            item.put("nodeDocCount", drive.children(node.userId, node.id).size() - folders);
        }
        item.put("updateTime", Drive.time(node.updated));
        item.put("filePath", node.path);
        item.put("fileState", node.type);
        item.put("temporaryPath", temporary(node));
        item.put("isFavorites", node.favourite ? 2 : 0);
        return item;
    }

    /**
     * The temporary link of a document, as a signed link has it: the object's address with the
     * time it stays valid in its query (objects are read without keys, see Cos, so it is not
     * checked); the app appends its image-processing options with "&".
     */
    static String temporary(Drive.Node node) {
        return node.path + "?sign-expires=" + (System.currentTimeMillis() / 1000 + 3600);
    }

    /** A size as a number and a unit, e.g. {"1.50", "KB"}. */
    static String[] sizeParts(long bytes) {
        String size = Accounts.size(bytes);
        int unit = size.length() - (bytes < 1024 ? 1 : 2);
        return new String[]{size.substring(0, unit), size.substring(unit)};
    }

    /**
     * The user's nodes in the drive named by the comma-separated ids of these parameters, folders
     * or documents as each parameter says; null, with the failure answered, when one is not there.
     */
    private List<Drive.Node> nodes(Req r, Accounts.User user, String folderIds, String documentIds) {
        List<Drive.Node> list = new ArrayList<>();
        String[] params = {folderIds, documentIds};
        for (int kind = 0; kind < params.length; kind++) {
            for (String id : r.param(params[kind]).split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                Drive.Node node = id.trim().matches("\\d{1,18}") ? drive.node(user.id, Long.parseLong(id.trim())) : null;
                if (node == null || node.directory != (kind == 0) || !drive.inDrive(node)) {
                    r.fail("文件不存在");
                    return null;
                }
                list.add(node);
            }
        }
        return list;
    }

    /** The user's folder or document in the drive given by this parameter; null, answered, when there is none. */
    private Drive.Node node(Req r, Accounts.User user, String name, boolean directory) {
        String id = r.param(name);
        Drive.Node node = id.matches("\\d{1,18}") ? drive.node(user.id, Long.parseLong(id)) : null;
        if (node == null || node.directory != directory || !drive.inDrive(node)) {
            r.fail(directory ? "文件夹不存在" : "文件不存在");
            return null;
        }
        return node;
    }

    /** The folder id of this parameter, 0 being the top; -1, answered, when there is no such folder. */
    private long folder(Req r, Accounts.User user, String name) {
        String id = r.param(name);
        if (id.matches("\\d{1,18}") && drive.isFolder(user.id, Long.parseLong(id))) {
            return Long.parseLong(id);
        }
        r.fail("文件夹不存在");
        return -1;
    }

    /** api/getDirectoryList: token, directoryId (0 the top). The folder's content. */
    void list(Req r) {
        Accounts.User user = accounts.auth(r);
        long folder = user == null ? -1 : folder(r, user, "directoryId");
        if (folder < 0) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Node node : drive.children(user.id, folder)) {
            items.add(item(node));
        }
        r.ok("", items);
    }

    /**
     * api/getUserDocmentList: token, type (the document type; 0 all), sortType (0 time, 1 name),
     * sortStatus (0 in order, 1 reversed), pageIndex, pagesize. The user's documents in the drive.
     */
    void documents(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String type = r.param("type");
        List<Drive.Node> found = new ArrayList<>();
        for (Drive.Node node : drive.nodes(user.id)) {
            if (!node.directory && drive.inDrive(node) && ("0".equals(type) || type.equals(String.valueOf(node.type)))) {
                found.add(node);
            }
        }
        Comparator<Drive.Node> order = "0".equals(r.param("sortType"))
                ? Comparator.comparingLong(node -> node.updated) : Comparator.comparing(node -> node.name);
        found.sort("1".equals(r.param("sortStatus")) ? order.reversed() : order);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Node node : r.page(found)) {
            items.add(item(node));
        }
        r.ok("", items);
    }

    /** api/getDocmentByName: token, name. The user's documents in the drive whose name holds the text, by name. */
    void byName(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String text = r.param("name");
        if (text.isEmpty()) {
            r.fail("输入值为空");
            return;
        }
        List<Drive.Node> found = new ArrayList<>();
        for (Drive.Node node : drive.nodes(user.id)) {
            if (!node.directory && drive.inDrive(node) && node.name.contains(text)) {
                found.add(node);
            }
        }
        found.sort(Comparator.comparing(node -> node.name));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Drive.Node node : found) {
            items.add(item(node));
        }
        r.ok("", items);
    }

    /** api/addUserDirectory: token, directoryName, superId. */
    void addFolder(Req r) {
        Accounts.User user = accounts.auth(r);
        long superId = user == null ? -1 : folder(r, user, "superId");
        if (superId < 0) {
            return;
        }
        String name = r.param("directoryName").trim();
        if (name.isEmpty()) {
            r.fail("输入值为空");
        } else if (drive.named(user.id, superId, name, true) != null) {
            r.fail("名称已存在");
        } else {
            r.ok("新建成功", item(drive.newFolder(user.id, superId, name)));
        }
    }

    /** api/updateFileName: token, fileId, name, type (1 a folder, 2 a document). */
    void rename(Req r) {
        Accounts.User user = accounts.auth(r);
        Drive.Node node = user == null ? null : node(r, user, "fileId", r.param("type").equals("1"));
        if (node == null) {
            return;
        }
        String name = r.param("name").trim();
        Drive.Node same = name.isEmpty() ? null : drive.named(user.id, node.superId, name, node.directory);
        if (name.isEmpty()) {
            r.fail("输入值为空");
        } else if (same != null && same != node) {
            r.fail("名称已存在");
        } else {
            node.name = name;
            node.type = node.directory ? 0 : Drive.type(name);
            node.updated = System.currentTimeMillis();
            r.ok("修改成功", item(node));
        }
    }

    /** api/delBatchFile: token, directoryIds, docIds. Takes them to the recycle bin. */
    void delete(Req r) {
        Accounts.User user = accounts.auth(r);
        List<Drive.Node> nodes = user == null ? null : nodes(r, user, "directoryIds", "docIds");
        if (nodes == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Drive.Node node : nodes) {
            node.deleted = now;
        }
        r.ok("删除成功", null);
    }

    /** api/addBatchFavorites: token, directoryId and docmentId or backupId (comma-separated ids). */
    void favour(Req r) {
        favour(r, "directoryId", "docmentId", "backupId", true);
    }

    /** api/cancelFileFavorites: token, fileIds (folders) and docIds or backupIds. */
    void unfavour(Req r) {
        favour(r, "fileIds", "docIds", "backupIds", false);
    }

    private void favour(Req r, String folderIds, String documentIds, String backupIds, boolean favourite) {
        Accounts.User user = accounts.auth(r);
        List<Drive.Node> nodes = user == null ? null : nodes(r, user, folderIds, documentIds);
        // A backup's id is its document's (see Backups).
        List<Drive.Node> backups = nodes == null ? null : nodes(r, user, "", backupIds);
        if (backups == null) {
            return;
        }
        nodes.addAll(backups);
        for (Drive.Node node : nodes) {
            node.favourite = favourite;
        }
        r.ok(favourite ? "收藏成功" : "取消收藏成功", null);
    }

    /** api/getDirectoryById: token, directoryId. api/getUserDocmentById: token, docmentId. Bean DirectoryById. */
    void details(Req r) {
        Accounts.User user = accounts.auth(r);
        boolean directory = r.path.equals("api/getDirectoryById");
        Drive.Node node = user == null ? null : node(r, user, directory ? "directoryId" : "docmentId", directory);
        if (node == null) {
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileName", node.name);
        data.put("fileSizeCount", Accounts.size(drive.sizeOf(node)));
        data.put("relativePath", drive.pathOf(node));
        data.put("createTime", Drive.time(node.created));
        data.put("updateTime", Drive.time(node.updated));
        r.ok("", data);
    }

    /**
     * api/batchCopyDirectory: token, flag (1 copy, 3 move), targetDirId, directoryId and docmentId
     * (comma-separated ids). Nothing changes when a name is taken in the target, or when a folder
     * would go into itself.
     */
    void copy(Req r) {
        Accounts.User user = accounts.auth(r);
        long target = user == null ? -1 : folder(r, user, "targetDirId");
        List<Drive.Node> nodes = target < 0 ? null : nodes(r, user, "directoryId", "docmentId");
        if (nodes == null) {
            return;
        }
        boolean move = r.param("flag").equals("3");
        if (nodes.isEmpty() || !move && !r.param("flag").equals("1")) {
            r.fail("输入的值错误");
            return;
        }
        for (Drive.Node node : nodes) {
            Drive.Node same = drive.named(user.id, target, node.name, node.directory);
            if (same != null && (same != node || !move)) {
                r.fail("名称已存在");
                return;
            }
            for (Drive.Node above = drive.node(user.id, target); above != null; above = drive.node(user.id, above.superId)) {
                if (above == node) {
                    r.fail("目标文件夹不能是其自身或子文件夹");
                    return;
                }
            }
        }
        for (Drive.Node node : nodes) {
            if (move) {
                node.superId = target;
                node.updated = System.currentTimeMillis();
            } else {
                drive.copy(node, target);
            }
        }
        r.ok(move ? "移动成功" : "复制成功", null);
    }

    /** api/getFileList: token, directoryId (comma-separated folder ids). The documents below them, for download. */
    void files(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : r.param("directoryId").split(",")) {
            Drive.Node folder = id.trim().matches("\\d{1,18}") ? drive.node(user.id, Long.parseLong(id.trim())) : null;
            if (folder == null || !folder.directory || !drive.inDrive(folder)) {
                continue;
            }
            for (Drive.Node node : drive.below(folder)) {
                if (!node.directory) {
                    Map<String, Object> item = item(node);
                    item.keySet().retainAll(List.of("id", "fileName", "filePath", "fileSize", "fileUnit", "fileState"));
                    items.add(item);
                }
            }
        }
        r.ok("", items);
    }

    /**
     * api/saveShare: token, fileIds and directoryIds (comma-separated ids) or backupId,
     * termValidity (days; 0 for ever). Answers the share (bean FileShare.DataBean).
     */
    void share(Req r) {
        Accounts.User user = accounts.auth(r);
        List<Drive.Node> nodes = user == null ? null : nodes(r, user, "directoryIds", "fileIds");
        List<Drive.Node> backups = nodes == null ? null : nodes(r, user, "", "backupId");
        if (backups == null) {
            return;
        }
        nodes.addAll(backups);
        String days = r.param("termValidity");
        if (nodes.isEmpty() || !days.matches("\\d{1,4}")) {
            r.fail("输入的值错误");
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (Drive.Node node : nodes) {
            ids.add(node.id);
        }
        String key = Long.toString(Math.abs(random.nextLong()), 36);
        String pwd = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        r.ok("分享成功", shareItem(drive.newShare(user.id, key, pwd, ids, r.param("backupId"), Integer.parseInt(days))));
    }

    /** A share as the app shows it (bean FileShare.DataBean). */
    Map<String, Object> shareItem(Drive.Share share) {
        Drive.Node first = share.nodeIds.isEmpty() ? null : drive.node(share.userId, share.nodeIds.get(0));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", share.id);
        String name = first == null ? "" : first.name;
        item.put("fileName", share.nodeIds.size() > 1 ? name + "等" + share.nodeIds.size() + "个文件" : name);
        item.put("fileType", first != null && first.directory ? 2 : 1);
        item.put("fileState", first == null ? 0 : first.type);
        item.put("callLink", server.url() + "/s/" + share.key);
        item.put("sharePwd", share.pwd);
        item.put("createTime", Drive.time(share.created));
        // validType 1 is a share that can only be restored, 2 one whose link works; validTime is
        // its term as the app writes it after a restore ("7天", "永久").
        boolean expired = share.expires != 0 && System.currentTimeMillis() > share.expires;
        item.put("validType", share.cancelled || expired ? 1 : 2);
        item.put("validTime", expired ? "已过期" : share.days == 0 ? "永久" : share.days + "天");
        item.put("accessedNum", share.accessed);
        item.put("saveNum", share.saved);
        item.put("downNum", share.downloaded);
        return item;
    }

    /** audio_preview and video_preview: url. A page that plays the file at url. */
    void preview(Req r) {
        String tag = r.path.startsWith("audio") ? "audio" : "video";
        String url = r.param("url").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        r.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>预览</title></head>"
                + "<body><h1>预览</h1><" + tag + " controls autoplay src=\"" + url + "\"></" + tag + "></body></html>");
    }
}

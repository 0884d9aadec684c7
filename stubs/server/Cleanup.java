/* Part of the server stand-in (stubs/server): the file clean-up endpoints over Drive: documents
 * stored more than once (same MD5), grouped, and their removal; folders with nothing in them.
 * Answers carry the fields of the app's beans RepeatFile, ClearFile and EmptyDirectoryList. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Cleanup {

    private final Accounts accounts;
    private final Drive drive;

    Cleanup(Accounts accounts, Drive drive) {
        this.accounts = accounts;
        this.drive = drive;
    }

    /** The user's documents in the drive in groups of two or more with the same MD5, oldest first. */
    private List<List<Drive.Node>> groups(long userId) {
        Map<String, List<Drive.Node>> byMd5 = new LinkedHashMap<>();
        for (Drive.Node node : drive.nodes(userId)) {
            if (!node.directory && node.md5 != null && drive.inDrive(node)) {
                byMd5.computeIfAbsent(node.md5, md5 -> new ArrayList<>()).add(node);
            }
        }
        List<List<Drive.Node>> groups = new ArrayList<>();
        for (List<Drive.Node> group : byMd5.values()) {
            if (group.size() > 1) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** The count and space of the documents in the groups (bean ClearFile.DataBean). */
    private Map<String, Object> summary(List<List<Drive.Node>> groups) {
        int count = 0;
        long bytes = 0;
        for (List<Drive.Node> group : groups) {
            for (Drive.Node node : group) {
                count++;
                bytes += node.size;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileCount", String.valueOf(count));
        data.put("fileUnit", Accounts.size(bytes));
        return data;
    }

    /** api/getRepeatFile (form): token, pageIndex, pagesize. Bean RepeatFile.DataBean; a page holds groups. */
    void repeated(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<List<Drive.Node>> groups = groups(user.id);
        List<Map<String, Object>> fileList = new ArrayList<>();
        for (List<Drive.Node> group : r.page(groups)) {
            List<Map<String, Object>> listDetail = new ArrayList<>();
            for (Drive.Node node : group) {
                String[] size = Browser.sizeParts(node.size);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", node.id);
                item.put("docmentName", node.name);
                item.put("relativePath", drive.pathOf(node));
                item.put("fileSize", size[0]);
                item.put("fileUnit", size[1]);
                item.put("fileState", node.type);
                listDetail.add(item);
            }
            fileList.add(Map.of("listDetail", listDetail));
        }
        Map<String, Object> data = summary(groups);
        data.put("fileList", fileList);
        r.ok("", data);
    }

    /** api/clearFile: token, fileId (comma-separated document ids). Removes them for good; answers what is left (bean ClearFile.DataBean). */
    void clear(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Drive.Node> nodes = new ArrayList<>();
        for (String id : r.param("fileId").split(",")) {
            Drive.Node node = id.trim().matches("\\d{1,18}") ? drive.node(user.id, Long.parseLong(id.trim())) : null;
            if (node == null || node.directory || !drive.inDrive(node)) {
                r.fail("文件不存在");
                return;
            }
            nodes.add(node);
        }
        for (Drive.Node node : nodes) {
            drive.remove(node);
        }
        r.ok("清理成功", summary(groups(user.id)));
    }

    /** api/getEmptyDirectoryList (form): token, pageIndex, pagesize. The folders in the drive with nothing in them (bean EmptyDirectoryList.DataBean). */
    void emptyFolders(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        List<Drive.Node> empty = new ArrayList<>();
        for (Drive.Node node : drive.nodes(user.id)) {
            if (node.directory && drive.inDrive(node) && drive.children(user.id, node.id).isEmpty()) {
                empty.add(node);
            }
        }
        List<Map<String, Object>> directyList = new ArrayList<>();
        for (Drive.Node node : r.page(empty)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", node.id);
            item.put("directoryName", node.name);
            item.put("relativePath", drive.pathOf(node));
            directyList.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileCount", String.valueOf(empty.size()));
        data.put("directyList", directyList);
        r.ok("", data);
    }
}

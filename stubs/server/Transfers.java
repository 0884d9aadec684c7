/* Part of the server stand-in (stubs/server): the transfer endpoints. Before an upload the app asks
 * which of its files' MD5s the drive already holds (a known one is recorded at once, "秒传");
 * after the bytes reach the object store (see Cos) it records the document; after a download it
 * reports it. Answers carry the fields of the app's bean BatchFilePathByMd5. */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Transfers {

    private final StubServer server;
    private final Accounts accounts;
    private final Drive drive;

    Transfers(StubServer server, Accounts accounts, Drive drive) {
        this.server = server;
        this.accounts = accounts;
        this.drive = drive;
    }

    /**
     * api/getBatchFilePathByMd5 and api/getBatchBackupFilePathByMd5: a JSON body with token,
     * fileMd5 (comma-separated) and filename ('/'-separated, in the same order). For each file, the
     * name to store it under and the address of a copy the user's drive (backups included) already
     * holds, or "".
     */
    void known(Req r) {
        Map<?, ?> body = Req.GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), Map.class);
        if (body != null) {
            body.forEach((name, value) -> r.params.put(String.valueOf(name), String.valueOf(value)));
        }
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String[] md5s = r.param("fileMd5").split(",");
        String[] names = r.param("filename").split("/", -1);
        if (r.param("fileMd5").isEmpty() || md5s.length != names.length) {
            r.fail("输入的值错误");
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < md5s.length; i++) {
            String path = "";
            for (Drive.Node node : drive.nodes(user.id)) {
                if (!node.directory && md5s[i].equals(node.md5) && drive.inDrive(node)) {
                    path = node.path;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("fileName", names[i]);
            item.put("filePath", path);
            item.put("fileType", 1);
            items.add(item);
        }
        r.ok("", items);
    }

    /**
     * api/addDocment: token, docmentName, superId, fileMd5, filePath (the object's address). Records
     * the document in the folder; its size and MD5 are the stored object's.
     */
    void addDocument(Req r) {
        record(r, false);
    }

    /**
     * Records an uploaded document, or with localPath a backup of the device's file at that path
     * (api/addBatchUserBackup: the same parameters and localPath).
     */
    void record(Req r, boolean backup) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String superId = r.param("superId");
        String name = r.param("docmentName").trim();
        byte[] data = server.object(r.param("filePath"));
        if (!superId.matches("\\d{1,18}") || !drive.isFolder(user.id, Long.parseLong(superId))) {
            r.fail("文件夹不存在");
        } else if (name.isEmpty() || backup && r.param("localPath").isEmpty()) {
            r.fail("输入值为空");
        } else if (data == null) {
            r.fail("文件不存在");
        } else if (drive.named(user.id, Long.parseLong(superId), name, false) != null) {
            r.fail("名称已存在");
        } else {
            Drive.Node node = drive.newDocument(user.id, Long.parseLong(superId), name, data.length, Cos.md5(data), r.param("filePath"));
            if (backup) {
                node.localPath = r.param("localPath");
            }
            r.ok(backup ? "备份成功" : "上传成功", null);
        }
    }

    /** api/dowloadFile: token, fileId or backupId (a backup's id is its document's). Counts the download. */
    void downloaded(Req r) {
        Accounts.User user = accounts.auth(r);
        if (user == null) {
            return;
        }
        String id = r.param("fileId").isEmpty() ? r.param("backupId") : r.param("fileId");
        Drive.Node node = id.matches("\\d{1,18}") ? drive.node(user.id, Long.parseLong(id)) : null;
        if (node == null || node.directory || !drive.inDrive(node)) {
            r.fail("文件不存在");
            return;
        }
        node.downloaded++;
        r.ok("", null);
    }
}

/* Part of the server stand-in (stubs/server): the users' drives, kept in memory. A drive is a tree
 * of folders and documents (Node), each user's own; a node taken to the recycle bin keeps its place
 * and is hidden with all below it. Shares (Share) hold nodes of one user. Each user gets a backup
 * folder when the account is made (getUserInfo's fileContentsId). */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Drive {

    /** A folder or a document. superId 0 is the top of a user's drive. */
    public static final class Node {
        public final long id;
        public final long userId;
        public long superId;
        public String name;
        public final boolean directory;
        /** Bytes of a document; 0 for a folder. */
        public long size;
        public String md5;
        /** Where a document's bytes are: the COS accessUrl the app reported, or null. */
        public String path;
        /** The app's document types: 1 picture, 2 video, 3 audio, 4 document, 6 other; 0 for a folder. */
        public int type;
        public final long created;
        public long updated;
        public boolean favourite;
        /** When it was taken to the recycle bin; 0 while it is in the drive. */
        public long deleted;
        /** When it was last used (the recent list), and how (LatelyList state: 0 viewed); 0 when not listed. */
        public long used;
        public int usedState;
        /** Times the app reported downloading it (api/dowloadFile). */
        public int downloaded;
        /** The device path of a backup (see Backups); null for any other node. */
        public String localPath;

        Node(long id, long userId, long superId, String name, boolean directory) {
            this.id = id;
            this.userId = userId;
            this.superId = superId;
            this.name = name;
            this.directory = directory;
            created = updated = System.currentTimeMillis();
        }
    }

    /** A share of nodes (or of a backup) of one user, opened with its key and extraction code. */
    public static final class Share {
        public final long id;
        public final long userId;
        public final String key;
        public final String pwd;
        public final List<Long> nodeIds;
        public final String backupId;
        /** Days the link stays valid; 0 for ever. */
        public final int days;
        public final long created = System.currentTimeMillis();
        /** When the link stops working; 0 for ever. A restore starts the term again. */
        public long expires;
        public boolean cancelled;
        public int accessed;
        public int saved;
        public int downloaded;

        Share(long id, long userId, String key, String pwd, List<Long> nodeIds, String backupId, int days) {
            this.id = id;
            this.userId = userId;
            this.key = key;
            this.pwd = pwd;
            this.nodeIds = nodeIds;
            this.backupId = backupId;
            this.days = days;
            expires = days == 0 ? 0 : created + days * 86_400_000L;
        }
    }

    private static final String[][] TYPES = {
            {"1", "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"},
            {"2", "mp4", "avi", "mov", "mkv", "wmv", "flv", "3gp", "m4v", "rmvb"},
            {"3", "mp3", "wav", "aac", "flac", "m4a", "ogg", "wma", "amr"},
            {"4", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "xml", "htm", "html", "wps"}};

    private final Map<Long, Node> nodes = new LinkedHashMap<>();
    private final Map<Long, Share> shares = new LinkedHashMap<>();
    private long nextId = 1;

    Node newFolder(long userId, long superId, String name) {
        Node folder = new Node(nextId++, userId, superId, name, true);
        nodes.put(folder.id, folder);
        return folder;
    }

    Node newDocument(long userId, long superId, String name, long size, String md5, String path) {
        Node document = new Node(nextId++, userId, superId, name, false);
        document.size = size;
        document.md5 = md5;
        document.path = path;
        document.type = type(name);
        nodes.put(document.id, document);
        return document;
    }

    /** The user's node of this id, in the drive or in the recycle bin; null if there is none. */
    Node node(long userId, long id) {
        Node node = nodes.get(id);
        return node != null && node.userId == userId ? node : null;
    }

    /** Every node of the user, in the order they were made. */
    List<Node> nodes(long userId) {
        List<Node> all = new ArrayList<>();
        for (Node node : nodes.values()) {
            if (node.userId == userId) {
                all.add(node);
            }
        }
        return all;
    }

    /** The folder's content in the drive: folders first, then documents, each by name. */
    List<Node> children(long userId, long superId) {
        List<Node> children = new ArrayList<>();
        for (Node node : nodes.values()) {
            if (node.userId == userId && node.superId == superId && node.deleted == 0) {
                children.add(node);
            }
        }
        children.sort((a, b) -> a.directory != b.directory ? (a.directory ? -1 : 1) : a.name.compareTo(b.name));
        return children;
    }

    /** Everything below the folder, in the drive, at any depth. */
    List<Node> below(Node folder) {
        List<Node> below = new ArrayList<>();
        for (Node child : children(folder.userId, folder.id)) {
            below.add(child);
            if (child.directory) {
                below.addAll(below(child));
            }
        }
        return below;
    }

    /** Whether the node and every folder above it are in the drive (not in the recycle bin). */
    boolean inDrive(Node node) {
        for (Node n = node; n != null; n = n.superId == 0 ? null : nodes.get(n.superId)) {
            if (n.deleted != 0) {
                return false;
            }
        }
        return true;
    }

    /** Whether id is the top of the user's drive (0) or one of the user's folders in the drive. */
    boolean isFolder(long userId, long id) {
        Node folder = node(userId, id);
        return id == 0 || folder != null && folder.directory && inDrive(folder);
    }

    /** A node of that kind and name in the folder, or null. */
    Node named(long userId, long superId, String name, boolean directory) {
        for (Node node : children(userId, superId)) {
            if (node.directory == directory && node.name.equals(name)) {
                return node;
            }
        }
        return null;
    }

    /** Copies the node, and all below a folder, into the folder superId, which must not be below the node. */
    Node copy(Node node, long superId) {
        Node copy = node.directory ? newFolder(node.userId, superId, node.name)
                : newDocument(node.userId, superId, node.name, node.size, node.md5, node.path);
        if (node.directory) {
            for (Node child : children(node.userId, node.id)) {
                copy(child, copy.id);
            }
        }
        return copy;
    }

    /** Removes the node for good, with all below a folder (in the drive or in the recycle bin). */
    void remove(Node node) {
        for (Node child : new ArrayList<>(nodes.values())) {
            if (child.userId == node.userId && child.superId == node.id) {
                remove(child);
            }
        }
        nodes.remove(node.id);
    }

    /** The folder names from the top down to the node, e.g. "/照片/2024/a.jpg". */
    String pathOf(Node node) {
        String path = "";
        for (Node n = node; n != null; n = n.superId == 0 ? null : nodes.get(n.superId)) {
            path = "/" + n.name + path;
        }
        return path;
    }

    /** Bytes of the node: a document's own, a folder's content in the drive. */
    long sizeOf(Node node) {
        if (!node.directory) {
            return node.size;
        }
        long size = 0;
        for (Node child : below(node)) {
            size += child.size;
        }
        return size;
    }

    long usedBytes(long userId) {
        long used = 0;
        for (Node node : nodes.values()) {
            if (node.userId == userId) {
                used += node.size;
            }
        }
        return used;
    }

    Share newShare(long userId, String key, String pwd, List<Long> nodeIds, String backupId, int days) {
        Share share = new Share(nextId++, userId, key, pwd, nodeIds, backupId, days);
        shares.put(share.id, share);
        return share;
    }

    /** The user's shares, the newest first. */
    List<Share> shares(long userId) {
        List<Share> list = new ArrayList<>();
        for (Share share : shares.values()) {
            if (share.userId == userId) {
                list.add(0, share);
            }
        }
        return list;
    }

    /** The document type of a file name, by its extension. */
    static int type(String name) {
        String extension = extension(name);
        for (String[] type : TYPES) {
            for (int i = 1; i < type.length; i++) {
                if (type[i].equals(extension)) {
                    return Integer.parseInt(type[0]);
                }
            }
        }
        return 6;
    }

    /** The app's fileMinType: "文件夹", or the extension and "文件", e.g. "pdf文件". */
    static String minType(Node node) {
        return node.directory ? "文件夹" : extension(node.name) + "文件";
    }

    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Times as the app shows them, e.g. "2024-05-01 09:30:00". */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}

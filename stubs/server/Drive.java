/* Part of the server stand-in (stubs/server): the users' folders and files, kept in memory. Each
 * user gets a backup folder when the account is made (getUserInfo's fileContentsId). */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Drive {

    /** A folder or a file. superId 0 is the top of a user's drive. */
    static final class Node {
        final long id;
        final long userId;
        final long superId;
        final String name;
        final boolean directory;
        /** Bytes of a file; 0 for a folder. */
        long size;

        Node(long id, long userId, long superId, String name, boolean directory) {
            this.id = id;
            this.userId = userId;
            this.superId = superId;
            this.name = name;
            this.directory = directory;
        }
    }

    private final Map<Long, Node> nodes = new LinkedHashMap<>();
    private long nextId = 1;

    Node newFolder(long userId, long superId, String name) {
        Node folder = new Node(nextId++, userId, superId, name, true);
        nodes.put(folder.id, folder);
        return folder;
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
}

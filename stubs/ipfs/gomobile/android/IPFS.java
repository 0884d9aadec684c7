// Stand-in for the embedded IPFS node (gomobile-ipfs, ipfs.gomobile.android), a host program that
// is not rebuilt here. It keeps a repo folder under the app's files dir whose config holds a
// peer id made once at random, and answers the commands the app sends: "id" with that peer id,
// "swarm/peers" with no peers (this node joins no network).
package ipfs.gomobile.android;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class IPFS {
    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private final File repo;
    private final File config;
    private boolean started;

    public IPFS(Context context) throws IOException, JSONException {
        repo = new File(context.getFilesDir(), "ipfs/repo");
        config = new File(repo, "config");
        if (!config.isFile()) {
            repo.mkdirs();
            StringBuilder peerId = new StringBuilder("Qm");
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 44; i++) {
                peerId.append(BASE58.charAt(random.nextInt(BASE58.length())));
            }
            JSONObject identity = new JSONObject().put("PeerID", peerId.toString());
            try (FileOutputStream out = new FileOutputStream(config)) {
                out.write(new JSONObject().put("Identity", identity).toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public String getRepoAbsolutePath() {
        return repo.getAbsolutePath();
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public JSONObject getConfig() throws IOException, JSONException {
        byte[] bytes = new byte[(int) config.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(config))) {
            in.readFully(bytes);
        }
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }

    public RequestBuilder newRequest(String command) {
        return new RequestBuilder(this, command);
    }

    /**
     * The node's answer to a command, as JSON text.
     */
    byte[] answer(String command) throws IOException, JSONException {
        if (!started) {
            throw new IOException("node not started");
        }
        JSONObject answer;
        if (command.equals("id")) {
            answer = new JSONObject().put("ID", getConfig().getJSONObject("Identity").getString("PeerID"))
                    .put("Addresses", new JSONArray());
        } else if (command.equals("swarm/peers")) {
            answer = new JSONObject().put("Peers", new JSONArray());
        } else {
            throw new IOException("unknown command: " + command);
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }
}

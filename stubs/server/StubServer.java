/* Server stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that
 * serves every address the app names once the system property zkyp.server is its url(): the
 * Retrofit API (api/..., answers in the HttpResult envelope), the OkGo API (raw JSON), the web pages
 * under BASE_WEB_URL, and the COS object store (see Cos). All state is kept in memory. Tests start
 * it with start(0); main runs it alone and stops after ten minutes without requests. */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    interface Handler {
        void handle(Req r) throws Exception;
    }

    private static final long IDLE_MILLIS = 10 * 60 * 1000;
    /** The COS bucket the app uploads to, as the object store's host name; the store has no other. */
    static final String BUCKET = "examplebucket-1250000000.cos.ap-guangzhou.myqcloud.com";

    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final List<String> log = new ArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Drive drive = new Drive();
    private final Accounts accounts = new Accounts(this, drive);
    private final Cos cos = new Cos(accounts);
    private final Browser browser = new Browser(this, accounts, drive);
    private final Home home = new Home(accounts, drive, browser);
    private final Profile profile = new Profile(this, accounts);
    private final Transfers transfers = new Transfers(this, accounts, drive);
    private final Shares shares = new Shares(accounts, drive, browser);
    private final Cleanup cleanup = new Cleanup(accounts, drive);
    private final Bins bins = new Bins(accounts, drive, browser);
    private final Backups backups = new Backups(accounts, drive, browser);
    /** The app version the server offers; the app asks to update when its versionName differs. */
    private volatile String version = System.getProperty("zkyp.server.version", "1.0");
    private volatile long lastRequest = System.currentTimeMillis();
    /** While true the object store answers nothing, as over a stalled network (see holdObjects). */
    private boolean objectsHeld;
    /** The path whose next request fails (see refuseNext). */
    private String refused;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(threads);
        http.createContext("/", this::serve);

        routes.put("api/getVerifyCodeByTel", accounts::sendCode);
        routes.put("api/regist", accounts::regist);
        routes.put("api/login", accounts::login);
        routes.put("api/registrationLogin", accounts::codeLogin);
        routes.put("api/getverifycodeByPwd", accounts::resetPassword);
        routes.put("api/logout", accounts::logout);
        routes.put("api/getUserInfo", accounts::userInfo);
        routes.put("api/getTxCosUserKey", accounts::cosKey);
        routes.put("upload/file", profile::upload);
        routes.put("files", profile::file);
        routes.put("api/updateUserInfo", profile::updateUserInfo);
        routes.put("api/updateUserIdAuth", profile::updateUserIdAuth);
        routes.put("api/updateCommonPwd", profile::updateCommonPwd);
        routes.put("api/updateUserPhone", profile::updateUserPhone);
        routes.put("api/getDirectoryList", browser::list);
        routes.put("api/getUserDocmentList", browser::documents);
        routes.put("api/getDocmentByName", browser::byName);
        routes.put("api/addUserDirectory", browser::addFolder);
        routes.put("api/updateFileName", browser::rename);
        routes.put("api/delBatchFile", browser::delete);
        routes.put("api/addBatchFavorites", browser::favour);
        routes.put("api/cancelFileFavorites", browser::unfavour);
        routes.put("api/getDirectoryById", browser::details);
        routes.put("api/getUserDocmentById", browser::details);
        routes.put("api/batchCopyDirectory", browser::copy);
        routes.put("api/getFileList", browser::files);
        routes.put("api/saveShare", browser::share);
        routes.put("audio_preview", browser::preview);
        routes.put("video_preview", browser::preview);
        routes.put("api/getFileById", home::open);
        routes.put("api/getLatelyList", home::recent);
        routes.put("api/delLatelyList", home::clearRecent);
        routes.put("api/userProblemFeedback", home::feedback);
        routes.put("api/getFavoritesList", bins::favourites);
        routes.put("api/cancelFavorites", bins::unfavour);
        routes.put("api/delBatchFavorites", bins::deleteFavourites);
        routes.put("api/getRecycleBinList", bins::list);
        routes.put("api/fileRecover", bins::recover);
        routes.put("api/delRecycleBin", r -> bins.remove(r, false));
        routes.put("api/delRecycleBinList", r -> bins.remove(r, true));
        routes.put("api/getBatchFilePathByMd5", transfers::known);
        routes.put("api/addDocment", transfers::addDocument);
        routes.put("api/dowloadFile", transfers::downloaded);
        routes.put("api/getBatchBackupFilePathByMd5", transfers::known);
        routes.put("api/addBatchUserBackup", r -> transfers.record(r, true));
        routes.put("api/getUserBackupList2", backups::list);
        routes.put("api/getLocalPathList", backups::localPaths);
        routes.put("api/delBatchUserBackup", backups::delete);
        routes.put("api/getRepeatFile", cleanup::repeated);
        routes.put("api/clearFile", cleanup::clear);
        routes.put("api/getEmptyDirectoryList", cleanup::emptyFolders);
        routes.put("api/getFileShare", shares::list);
        routes.put("api/delFileShare", shares::change);
        routes.put("qrlogin", shares::newScan);
        routes.put("qrlogin/state", shares::scanState);
        routes.put("api/getScanLogin", shares::confirmScan);
        routes.put("api/checkappversion", r -> r.json(Map.of("code", 0, "msg", "", "data", version)));
        routes.put("down/vermsg.txt", r -> r.text(200,
                URLEncoder.encode("新版本 " + version + "：修复已知问题，提升稳定性。", StandardCharsets.UTF_8)));
        routes.put("service", r -> page(r, "服务协议", "本协议约定您与网盘服务之间的权利和义务。注册或登录即表示您同意本协议。"));
        routes.put("privacy", r -> page(r, "隐私协议", "我们只为提供网盘服务收集您的手机号码和您上传的文件，不会向第三方提供。"));
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            server.log("Server stand-in at " + server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** Every line logged so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println(line);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The stored COS object at "{bucket}.cos.{region}.myqcloud.com/{key}" (or that path under url()), or null. */
    public synchronized byte[] object(String bucketKeyPath) {
        String path = bucketKeyPath.startsWith(url()) ? bucketKeyPath.substring(url().length()) : bucketKeyPath;
        path = path.startsWith("/") ? path.substring(1) : path;
        return cos.object(URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8));
    }

    /**
     * For tests and the launcher: puts a document into the user's folder (0 the top) as an upload
     * would: the bytes become a COS object of the app's bucket under today's key, and the drive
     * records it with that object's address.
     */
    public synchronized Drive.Node putFile(String phone, long folderId, String name, byte[] data) {
        String key = new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date()) + "/" + name;
        cos.put(BUCKET + "/" + key, data);
        StringBuilder url = new StringBuilder(url()).append('/').append(BUCKET);
        for (String segment : key.split("/")) {
            url.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return drive.newDocument(accounts.user(phone).id, folderId, name, data.length, Cos.md5(data), url.toString());
    }

    /** For tests: a backup of the device file at localPath (see Backups), as the app's backup would make it. */
    public synchronized Drive.Node putBackup(String phone, String localPath, byte[] data) {
        Drive.Node node = putFile(phone, accounts.user(phone).backupFolderId, localPath.substring(localPath.lastIndexOf('/') + 1), data);
        node.localPath = localPath;
        return node;
    }

    /** Every folder and document of the phone's account, in the drive or in the recycle bin. */
    public synchronized List<Drive.Node> drive(String phone) {
        return drive.nodes(accounts.user(phone).id);
    }

    /** The shares the phone's account made, the newest first. */
    public synchronized List<Drive.Share> shares(String phone) {
        return drive.shares(accounts.user(phone).id);
    }

    /** The feedback texts the phone's account sent, oldest first. */
    public synchronized List<String> feedback(String phone) {
        return new ArrayList<>(home.feedback.getOrDefault(accounts.user(phone).id, List.of()));
    }

    /** For tests: stalls the object store's answers until called again with false. */
    public synchronized void holdObjects(boolean hold) {
        objectsHeld = hold;
        notifyAll();
    }

    /** For tests: the next request to this path (e.g. "api/getTxCosUserKey") gets HTTP 503. */
    public synchronized void refuseNext(String path) {
        refused = path;
    }

    /** The account of the phone number, or null. */
    public synchronized Accounts.User user(String phone) {
        return accounts.user(phone);
    }

    private static void page(Req r, String title, String text) {
        r.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    private void serve(HttpExchange ex) throws IOException {
        lastRequest = System.currentTimeMillis();
        try {
            Req r = new Req(ex);
            boolean object = Cos.HOST.matcher(r.path).matches();
            Handler handler = object ? cos::handle : routes.get(r.path);
            try {
                // One request at a time changes the state; bytes are read and written outside the lock.
                synchronized (this) {
                    while (object && objectsHeld) {
                        wait();
                    }
                    if (r.path.equals(refused)) {
                        refused = null;
                        r.text(503, "Service Unavailable");
                    } else if (handler != null) {
                        handler.handle(r);
                    }
                }
            } catch (Exception e) {
                r.text(500, "Error: " + e);
            }
            log(r.method + " /" + r.path + " -> " + r.status + (r.shown == null || r.shown.isEmpty() ? "" : " " + r.shown));
            r.finish();
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        while (System.currentTimeMillis() - server.lastRequest < IDLE_MILLIS) {
            Thread.sleep(5000);
        }
        server.log("No requests for ten minutes; stopping");
        server.stop();
    }
}

/*
 * Robolectric tests of uploads from device media, of 秒传, and of downloads, driven through the
 * transfer screen with its upload and download fragments. Songs and documents are placed in
 * MediaStore, picked from the "+" sheet, and uploaded; the server's stored bytes and node records
 * are then checked against the local bytes. Host.server.holdObjects(true) stalls object-store
 * transfers, so rows can be seen waiting, paused or cancelled before holdObjects(false) lets them
 * finish. Each test first calls host.home() and keeps the phone for the node lookups, and server
 * log marks taken before an action limit request counts to what came after.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.file.FileActivity;
import com.telrivo.zkyp.ui.activity.file.activity_pdf;
import com.telrivo.zkyp.ui.activity.music.MusicActivity;
import com.telrivo.zkyp.ui.activity.uploadfiles.Activity_Uploadfile;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.activity.uploadprogress.Fragment_DownloadTest;
import com.telrivo.zkyp.ui.activity.uploadprogress.Fragment_UploadingTest2;
import com.telrivo.zkyp.utils.db.XUtils;
import com.telrivo.zkyp.utils.db.help.downloadupload.DownloadComplete;
import com.telrivo.zkyp.utils.db.help.downloadupload.UploadtoComplete;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.Drive;

/** Uploads of local music and documents, 秒传, downloads, the transfer screen. */
@RunWith(AppRunner.class)
public class TransferTest {

    /**
     * Per-test app harness; its static server keeps the drive, the object store and the request
     * log.
     */
    @Rule
    public final Host host = new Host();
    /**
     * Set by host.home() at the start of each test; node() and folder() look up this user's drive.
     */
    private String phone;

    /**
     * A seeded generator makes the content repeatable: the same size and seed always give the same
     * bytes, and different seeds give different content for comparison.
     */
    private static byte[] bytes(int size, int seed) {
        byte[] data = new byte[size];
        new Random(seed).nextBytes(data);
        return data;
    }

    /** A song in the device's music (MediaStore audio). */
    private static File song(String name, byte[] data) {
        // Duration is 180000 ms; the name and artist are what the music list reads.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.ARTIST, "<unknown>");
        values.put(MediaStore.Audio.Media.DURATION, 180000);
        // Host.putMedia writes the bytes as a file in the Music directory and registers it under
        // the audio URI.
        return Host.putMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC, name, data, values);
    }

    /** A file in the device's documents (MediaStore files). */
    private static File document(String name, byte[] data) {
        // A document needs no extra columns; it goes in the Documents directory under the external
        // files URI.
        return Host.putMedia(MediaStore.Files.getContentUri("external"), Environment.DIRECTORY_DOCUMENTS, name, data, new ContentValues());
    }

    /** Opens the home screen's "+" sheet and taps one of its entries. */
    private void plus(String entry) {
        host.click(R.id.homejiahao);
        host.clickText(entry);
    }

    /** Taps these songs or documents on the local list to select them. */
    private void select(String... names) {
        // Songs and documents share the list id R.id.music_rlv and the name id R.id.music_name.
        host.tick((RecyclerView) host.find(R.id.music_rlv), R.id.music_name, names);
    }

    /** Selects these local songs and starts their upload, which opens the transfer screen. */
    private void uploadSongs(String... names) {
        plus("上传音乐");
        host.until(MusicActivity.class, 5000);
        select(names);
        host.click(R.id.uploading);
        // The longer wait covers the start of the upload before the transfer screen opens.
        host.until(Activity_UploadProgress.class, 10000);
    }

    private String text(Class<? extends Fragment> type, int id) {
        // Casts to TextView, so the id must name a text view inside that fragment.
        return ((TextView) host.in(type, id)).getText().toString();
    }

    /** The running transfers of the page (upload or download), by name. */
    private List<String> running(Class<? extends Fragment> type) {
        // Names of rows in the fragment's R.id.recycleview; finished transfers live in a separate
        // list.
        return Host.names(host.in(type, R.id.recycleview), R.id.file_name_tv);
    }

    /** The state text of a running transfer, or null while it isn't listed. */
    private String state(Class<? extends Fragment> type, String name) {
        RecyclerView list = host.in(type, R.id.recycleview);
        // Checks the listing first so Host.row is never asked for a missing name; uploads and
        // downloads both keep their state in R.id.downloading.
        return running(type).contains(name) ? Host.text(Host.row(list, R.id.file_name_tv, name), R.id.downloading) : null;
    }

    private void tap(Class<? extends Fragment> type, String name, int id) {
        Host.row(host.in(type, R.id.recycleview), R.id.file_name_tv, name).findViewById(id).performClick();
        // Runs the app for 300 ms so the tap's effect is on screen before the next check.
        host.run(300);
    }

    /** Picks, in the folder picker, a folder made there with this name. */
    private void pick(String newFolder) {
        // R.id.found opens the folder picker; R.id.newfile opens the dialog whose R.id.etsearch
        // takes the new folder's name.
        host.click(R.id.found);
        host.until(Activity_Uploadfile.class, 5000);
        host.click(R.id.newfile);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etsearch)).setText(newFolder);
        host.confirm();
        // Waits until the server has made the folder and the picker lists it.
        host.until("new folder listed", () -> Host.names(list(), R.id.file_name_tv).contains(newFolder), 5000);
        Host.row(list(), R.id.file_name_tv, newFolder).performClick();
        host.run(300);
        // The deepest R.id.uploading belongs to the opened folder's level, so the new folder is
        // the one picked.
        host.deepest(R.id.uploading).performClick();
        host.run(300);
    }

    /** The deepest visible list (the picker's or browser's open folder over the levels below it). */
    private RecyclerView list() {
        // Can return null before any list exists, which download() checks for.
        return (RecyclerView) host.deepest(R.id.rlv);
    }

    /**
     * Files (not folders) whose parent id is the given one; 0 is the drive root.
     */
    private List<Drive.Node> folder(long id) {
        List<Drive.Node> nodes = new ArrayList<>();
        for (Drive.Node node : Host.server.drive(phone)) {
            if (node.superId == id && !node.directory) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * Null until the server has a node with this name for the user.
     */
    private Drive.Node node(String name) {
        return Host.node(phone, name);
    }

    /** Server log lines since mark that name the object store. */
    private static long objectRequests(int mark, String method) {
        List<String> log = Host.server.log();
        // Counts only lines after the mark whose request line is the method followed by a path
        // whose first segment is the object store's host.
        return log.subList(mark, log.size()).stream().filter(line -> line.matches(method + " /[^ ]*\\.myqcloud\\.com/.*")).count();
    }

    @Test
    public void musicUploadIntoNewFolder() {
        phone = host.home();
        // Sizes of 150000 and 120000 bytes put both songs over the 100 KB cut; ring.mp3 at 50000
        // bytes falls under it.
        byte[] sunny = bytes(150000, 1);
        byte[] night = bytes(120000, 2);
        File played = song("周杰伦-晴天.mp3", sunny);
        song("夜曲.mp3", night);
        song("ring.mp3", bytes(50000, 3));
        plus("上传音乐");
        host.until(MusicActivity.class, 5000);
        RecyclerView list = (RecyclerView) host.find(R.id.music_rlv);
        // Songs of 100 KB or less are left out; "singer-song" names show the song.
        assertEquals(List.of("夜曲.mp3", "晴天.mp3"), Host.names(list, R.id.music_name));

        // Registers the file with the shadow player (180000 ms long, no prepare delay) so tapping
        // the row can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(played.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        host.click(Host.row(list, R.id.music_name, "晴天.mp3"));
        // Playback reports the played file's full path in a toast.
        assertEquals("播放" + played.getAbsolutePath(), host.toast());

        select("夜曲.mp3", "晴天.mp3");
        // The upload button's label counts the selected songs.
        assertEquals("上传(2)", host.text(R.id.uploading));
        pick("我的歌");
        host.until(MusicActivity.class, 5000);
        // After picking, the music screen shows the chosen folder's name on R.id.found.
        assertEquals("我的歌", host.text(R.id.found));

        // With the object store held, both uploads stay in the waiting state.
        Host.server.holdObjects(true);
        host.click(R.id.uploading);
        host.until(Activity_UploadProgress.class, 10000);
        host.until("both waiting", () -> "等待上传".equals(state(Fragment_UploadingTest2.class, "夜曲.mp3"))
                && "等待上传".equals(state(Fragment_UploadingTest2.class, "晴天.mp3")), 5000);
        Host.server.holdObjects(false);
        // Done means the completed count reads 2 and no row is still running.
        host.until("both uploaded", () -> text(Fragment_UploadingTest2.class, R.id.accomplish).equals("上传完成（2）")
                && running(Fragment_UploadingTest2.class).isEmpty(), 10000);

        long folder = node("我的歌").id;
        // Both files must be recorded in the new folder, not the root.
        host.until("both recorded", () -> folder(folder).size() == 2, 5000);
        assertArrayEquals(sunny, Host.server.object(node("晴天.mp3").path));
        assertArrayEquals(night, Host.server.object(node("夜曲.mp3").path));
        // The recorded size equals the local byte count.
        assertEquals(sunny.length, node("晴天.mp3").size);
    }

    @Test
    public void documentUploadThenOpenThePdf() throws IOException {
        phone = host.home();
        byte[] report = bytes(4000, 4);
        File pdf = document("年报.pdf", report);
        // Only the .txt and .pdf files appear in the list; the .jpg is left out.
        document("说明.txt", bytes(300, 5));
        document("照片.jpg", bytes(300, 6));
        plus("上传文档");
        host.until(FileActivity.class, 5000);
        host.until("documents listed", () -> Host.names((RecyclerView) host.find(R.id.music_rlv), R.id.music_name).equals(List.of("说明.txt", "年报.pdf")), 5000);
        select("年报.pdf");
        host.click(R.id.uploading);
        host.until(Activity_UploadProgress.class, 10000);
        host.until("uploaded", () -> text(Fragment_UploadingTest2.class, R.id.accomplish).equals("上传完成（1）"), 10000);
        host.until("recorded", () -> node("年报.pdf") != null, 5000);
        // No folder was picked, so the file lands in the root (0).
        assertEquals(0, node("年报.pdf").superId);
        assertArrayEquals(report, Host.server.object(node("年报.pdf").path));

        ((RecyclerView) host.in(Fragment_UploadingTest2.class, R.id.rlv_accomplish)).getChildAt(0).performClick();
        activity_pdf viewer = host.until(activity_pdf.class, 5000);
        assertEquals(pdf.getAbsolutePath(), viewer.getIntent().getStringExtra("pdf"));

        // New bytes under the same name the same day leave the first upload's stored bytes alone.
        viewer.finish();
        // Closing the transfer screen returns to the main screen for the second upload.
        host.until(Activity_UploadProgress.class, 5000).finish();
        host.until(ViewPagerActivity.class, 5000);
        // Same name and size, different seed, so different content.
        Files.write(pdf.toPath(), bytes(4000, 14));
        plus("上传文档");
        host.until(FileActivity.class, 5000);
        host.until("documents listed", () -> Host.names((RecyclerView) host.find(R.id.music_rlv), R.id.music_name).contains("年报.pdf"), 5000);
        select("年报.pdf");
        // The log size taken before the second upload marks where its requests begin.
        int mark = Host.server.log().size();
        host.click(R.id.uploading);
        // The upload is over once its POST /api/addDocment call appears after the mark.
        host.until("uploaded again", () -> Host.server.log().stream().skip(mark).anyMatch(line -> line.startsWith("POST /api/addDocment")), 10000);
        assertArrayEquals(report, Host.server.object(node("年报.pdf").path));
    }

    @Test
    public void knownFileCompletesAtOnceAsSecondPass() {
        phone = host.home();
        byte[] data = bytes(120000, 7);
        // The server already holds these bytes under another name in the root.
        Drive.Node stored = Host.server.putFile(phone, 0, "旧歌.mp3", data);
        song("新歌.mp3", data);
        int mark = Host.server.log().size();
        // Nothing may reach the object store: a transfer would wait for ever.
        Host.server.holdObjects(true);
        uploadSongs("新歌.mp3");
        // Finishing within 5 s while objects are held shows that no object transfer was needed.
        host.until("done at once", () -> text(Fragment_UploadingTest2.class, R.id.accomplish).equals("上传完成（1）"), 5000);
        View done = ((RecyclerView) host.in(Fragment_UploadingTest2.class, R.id.rlv_accomplish)).getChildAt(0);
        assertEquals("秒传", Host.text(done, R.id.state));
        assertEquals(List.of(), running(Fragment_UploadingTest2.class));
        host.until("recorded", () -> node("新歌.mp3") != null, 5000);
        // The new node points at the stored path of the existing file.
        assertEquals(stored.path, node("新歌.mp3").path);
        assertEquals(data.length, node("新歌.mp3").size);
        // No PUT or POST reached the object store after the mark.
        assertEquals(0, objectRequests(mark, "PUT") + objectRequests(mark, "POST"));
    }

    /** Waits for the server's state while the app's main thread stands still (its screens lag behind). */
    private static void serverUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // A fixed 10 s deadline, polled every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Sleeping without running the app's looper keeps the screen as it was, so the next
            // tap finds the row still listed.
            Thread.sleep(20);
        }
    }

    @Test
    public void pauseResumeCancelAndClearUploads() throws Exception {
        phone = host.home();
        // All three songs are over 100 KB, so all are listed and selectable.
        byte[] slow = bytes(200000, 8);
        song("慢歌.mp3", slow);
        song("快歌.mp3", bytes(150000, 9));
        song("晚歌.mp3", bytes(110000, 15));
        Host.server.holdObjects(true);
        uploadSongs("慢歌.mp3", "快歌.mp3", "晚歌.mp3");
        // Held objects keep all three in the running list.
        host.until("all waiting", () -> running(Fragment_UploadingTest2.class).size() == 3, 5000);

        // R.id.status_imv toggles pause; the row then shows 已暂停.
        tap(Fragment_UploadingTest2.class, "慢歌.mp3", R.id.status_imv);
        assertEquals("已暂停", state(Fragment_UploadingTest2.class, "慢歌.mp3"));
        tap(Fragment_UploadingTest2.class, "快歌.mp3", R.id.cancel);
        assertEquals(List.of("慢歌.mp3", "晚歌.mp3"), running(Fragment_UploadingTest2.class));
        // Cancelling 快歌 drops it from the list and the running count to 2.
        assertEquals("上传中(2)", text(Fragment_UploadingTest2.class, R.id.beuploading));
        // 晚歌 is done before the screen shows it; its cancel comes too late and only its row goes.
        Host.server.holdObjects(false);
        // Waits on the server record alone, while the screen still lists 晚歌 as running.
        serverUntil("晚歌 recorded", () -> node("晚歌.mp3") != null);
        tap(Fragment_UploadingTest2.class, "晚歌.mp3", R.id.cancel);
        // 1.5 s lets the app catch up with the finished upload and the late cancel.
        host.run(1500);
        assertEquals(List.of("慢歌.mp3"), running(Fragment_UploadingTest2.class));
        assertEquals("已暂停", state(Fragment_UploadingTest2.class, "慢歌.mp3"));
        // Only 晚歌 is in the root: 快歌 was cancelled and 慢歌 is still paused.
        assertEquals(List.of(node("晚歌.mp3")), folder(0));

        // Resuming 慢歌 brings the finished count to 2: 晚歌 and 慢歌.
        tap(Fragment_UploadingTest2.class, "慢歌.mp3", R.id.status_imv);
        host.until("resumed and done", () -> text(Fragment_UploadingTest2.class, R.id.accomplish).equals("上传完成（2）"), 10000);
        host.until("recorded", () -> node("慢歌.mp3") != null, 5000);
        assertArrayEquals(slow, Host.server.object(node("慢歌.mp3").path));
        // Extra time so a late record of the cancelled 快歌 would have shown up.
        host.run(500);
        assertNull(node("快歌.mp3"));

        // Another user's finished record in the local database; clearing must leave it.
        UploadtoComplete other = new UploadtoComplete();
        other.setUserId("other");
        XUtils.getDb(DemoApplication.daoConfig).save(other);
        host.in(Fragment_UploadingTest2.class, R.id.clear).performClick();
        host.confirm();
        assertEquals("上传完成（0）", text(Fragment_UploadingTest2.class, R.id.accomplish));
        // Clearing removed only this user's finished uploads; the other user's row remains.
        assertEquals(1, XUtils.getDb(DemoApplication.daoConfig).selector(UploadtoComplete.class).where("userId", "=", "other").count());
        assertEquals(0, ((RecyclerView) host.in(Fragment_UploadingTest2.class, R.id.rlv_accomplish)).getChildCount());
        assertEquals("清理成功", host.toast());
    }

    /** Selects these entries of the file tab and taps its download button. */
    private void download(int entries, String... names) {
        host.click(R.id.ll_tab_two);
        // Waits until the list exists and shows the expected number of entries.
        host.until("the list", () -> list() != null && list().getChildCount() == entries, 10000);
        host.tick(list(), R.id.file_name_tv, names);
        host.click(R.id.downloadfile);
        host.until(Activity_UploadProgress.class, 10000);
    }

    /** The file the app downloaded under this name into its download folder, or null unless there is one. */
    static File downloaded(String name) {
        // Looks in the external cache's zkyp folder for files whose names end with the given name.
        File[] files = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "zkyp").listFiles((dir, file) -> file.endsWith(name));
        // Also null when the folder does not exist (listFiles returns null) or when more than one
        // file matches.
        return files == null || files.length != 1 ? null : files[0];
    }

    @Test
    public void downloadWithPauseResumeCancelAndClear() throws Exception {
        phone = host.home();
        byte[] contract = bytes(5000, 10);
        byte[] photo = bytes(7000, 11);
        Drive.Node contractNode = Host.server.putFile(phone, 0, "合同.pdf", contract);
        Drive.Node photoNode = Host.server.putFile(phone, 0, "照片.jpg", photo);
        // A folder holding one file, so selecting the folder queues that file.
        Host.makeFolder(0, "资料");
        Drive.Node notes = Host.server.putFile(phone, node("资料").id, "笔记.txt", bytes(100, 12));
        Host.server.holdObjects(true);
        download(4, "资料", "合同.pdf", "照片.jpg");
        host.until("three waiting", () -> running(Fragment_DownloadTest.class).size() == 3, 5000);
        // The folder resolves to its file, listed first, then the two root files.
        assertEquals(List.of("笔记.txt", "合同.pdf", "照片.jpg"), running(Fragment_DownloadTest.class));
        assertEquals("等待下载", state(Fragment_DownloadTest.class, "合同.pdf"));

        tap(Fragment_DownloadTest.class, "照片.jpg", R.id.status_imv);
        assertEquals("已暂停", state(Fragment_DownloadTest.class, "照片.jpg"));
        // 笔记.txt is cancelled while still waiting.
        tap(Fragment_DownloadTest.class, "笔记.txt", R.id.cancel);
        // 合同 is done before the screen shows it; its cancel comes too late and only its row goes.
        Host.server.holdObjects(false);
        // Waits on the server's download counter while the screen stays as it was.
        serverUntil("合同 downloaded", () -> contractNode.downloaded == 1);
        tap(Fragment_DownloadTest.class, "合同.pdf", R.id.cancel);
        host.until("contract done", () -> text(Fragment_DownloadTest.class, R.id.accomplish).equals("下载完成（1）"), 10000);
        // The saved file's bytes equal the server's copy.
        assertArrayEquals(contract, Files.readAllBytes(downloaded("合同.pdf").toPath()));
        host.run(1000);
        // After the late cancel, only the paused photo is left running.
        assertEquals(List.of("照片.jpg"), running(Fragment_DownloadTest.class));
        assertEquals("已暂停", state(Fragment_DownloadTest.class, "照片.jpg"));

        // Resuming the photo brings the finished count to 2.
        tap(Fragment_DownloadTest.class, "照片.jpg", R.id.status_imv);
        host.until("photo downloaded", () -> text(Fragment_DownloadTest.class, R.id.accomplish).equals("下载完成（2）"), 10000);
        assertArrayEquals(photo, Files.readAllBytes(downloaded("照片.jpg").toPath()));
        host.until("download recorded", () -> photoNode.downloaded == 1, 5000);
        // The cancelled file was never fetched from the server and never saved.
        assertEquals(0, notes.downloaded);
        assertNull(downloaded("笔记.txt"));

        // Another user's finished download record; clearing must leave it.
        DownloadComplete other = new DownloadComplete();
        other.setUserId("other");
        XUtils.getDb(DemoApplication.daoConfig).save(other);
        host.in(Fragment_DownloadTest.class, R.id.clear).performClick();
        host.confirm();
        assertEquals("下载完成（0）", text(Fragment_DownloadTest.class, R.id.accomplish));
        // Only this user's finished downloads were removed.
        assertEquals(1, XUtils.getDb(DemoApplication.daoConfig).selector(DownloadComplete.class).where("userId", "=", "other").count());
    }

    @Test
    public void reopenedTransferScreenShowsRunningTransfersOnce() throws IOException {
        phone = host.home();
        byte[] text = bytes(3000, 13);
        Drive.Node guide = Host.server.putFile(phone, 0, "说明.txt", text);
        song("单曲.mp3", bytes(130000, 14));
        // Mark taken before the upload so the PUT count below covers both transfers.
        int mark = Host.server.log().size();
        Host.server.holdObjects(true);
        uploadSongs("单曲.mp3");
        host.until("upload waiting", () -> running(Fragment_UploadingTest2.class).size() == 1, 5000);
        // Going back leaves the upload waiting in the background.
        host.click(R.id.normal_toolbar_ic_back);
        host.until(ViewPagerActivity.class, 5000);

        download(2, "说明.txt");
        host.until("download waiting", () -> running(Fragment_DownloadTest.class).size() == 1, 5000);
        host.click(R.id.normal_toolbar_ic_back);
        host.until(ViewPagerActivity.class, 5000);
        // R.id.transfer reopens the transfer screen with both transfers still pending.
        host.click(R.id.transfer);
        host.until(Activity_UploadProgress.class, 10000);
        // Waits on the download list, which can fill in after the upload list.
        host.until("both listed", () -> running(Fragment_DownloadTest.class).size() == 1, 5000);
        assertEquals(List.of("单曲.mp3"), running(Fragment_UploadingTest2.class));
        // Each transfer is listed once after reopening.
        assertEquals(List.of("说明.txt"), running(Fragment_DownloadTest.class));

        Host.server.holdObjects(false);
        host.until("both done", () -> text(Fragment_UploadingTest2.class, R.id.accomplish).equals("上传完成（1）")
                && text(Fragment_DownloadTest.class, R.id.accomplish).equals("下载完成（1）"), 10000);
        // An extra second so a repeated transfer would have time to show in the log or counters.
        host.run(1000);
        // One transfer each: one part sent, one download reported.
        assertEquals(1, objectRequests(mark, "PUT"));
        assertEquals(1, guide.downloaded);
        // The downloaded file's bytes equal the server's content.
        assertArrayEquals(text, Files.readAllBytes(downloaded("说明.txt").toPath()));
    }
}

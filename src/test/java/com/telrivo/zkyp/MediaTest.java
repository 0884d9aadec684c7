/*
 * Drives the app's video, music and document screens end to end under Robolectric and checks both
 * what the screens show and what the server behind Host.server ends up holding. Each test first
 * signs in with host.home(), seeds videos in the device's MediaStore or files and backups on the
 * server, opens a screen from the home page, and waits for list contents before acting. The shared
 * actions() runs one fixed order of edit-bar steps over any list that shows three items; the
 * caller supplies how a row is selected and how the list's names are read. Node lookup and the
 * panel count are borrowed from PhotoTest.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.bean.UserBackupList2;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.WebViewActivity;
import com.telrivo.zkyp.ui.activity.file.Activity_FileUserBackupList;
import com.telrivo.zkyp.ui.activity.file.FilseUserBackupListAdapter;
import com.telrivo.zkyp.ui.activity.music.Activity_MuSicUserBackupList;
import com.telrivo.zkyp.ui.activity.music.MuSicUserBackupListAdapter;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.activity.video.Activity_Video;
import com.telrivo.zkyp.ui.activity.video.Frangment_VideoUserBackupList;
import com.telrivo.zkyp.ui.activity.video.Frangment_videoBackups;
import com.telrivo.zkyp.ui.activity.video.VideoActivity;
import com.telrivo.zkyp.ui.activity.video.VideoBackupActivity;
import com.telrivo.zkyp.ui.activity.video.VideoUserBackupListAdapter;
import com.telrivo.zkyp.ui.activity.xiangce.VideoUserBackupListAdapter2;
import com.telrivo.zkyp.utils.Comm;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.IntConsumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Drive;

/** Local video upload, the cloud videos and video backups tabs, cloud music, cloud documents. */
@RunWith(AppRunner.class)
public class MediaTest {

    /**
     * A fresh Host rule per test; every step below goes through it or through its static server.
     */
    @Rule
    public final Host host = new Host();
    /**
     * The user key returned by host.home(); node() and the server lookups read it, so each test
     * must set it before using them.
     */
    private String phone;

    /**
     * Seeded, so the same seed always yields the same bytes, and the length of 2000 + seed gives
     * different seeds different sizes, e.g. seed 3 gives 2003 bytes.
     */
    private static byte[] bytes(int seed) {
        byte[] data = new byte[2000 + seed];
        new Random(seed).nextBytes(data);
        return data;
    }

    /** A video in the device's MediaStore, taken daysAgo days ago, lasting millis; add the oldest first. */
    private static File video(String name, int daysAgo, long millis) {
        ContentValues values = new ContentValues();
        // DATE_ADDED is in seconds since the epoch, hence the division by 1000; the 86400L literal
        // keeps the day offset in long arithmetic.
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        values.put(MediaStore.Video.Media.DURATION, millis);
        // The name's hash masked with 0xff gives a seed from 0 to 255, so each name gets its own
        // fixed content of 2000 to 2255 bytes.
        return Host.putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, name, bytes(name.hashCode() & 0xff), values);
    }

    /**
     * Goes through the shared lookup with this test's user, so it returns null when no node name
     * ends so and any field access then throws.
     */
    private Drive.Node node(String nameEnd) {
        return PhotoTest.node(phone, nameEnd);
    }

    /** The child grid of a day in a list of days (VideoAdapter). */
    private static RecyclerView day(RecyclerView days, int position) {
        // Each day row holds its own grid of tiles, so a tile is reached as row first, then
        // position inside that row's grid.
        return Host.item(days, position).findViewById(R.id.tupian_item_recyclerView);
    }

    /** Presses the local video tile's view of this id. */
    private void tile(RecyclerView days, int day, int position, int id) {
        host.click(Host.item(day(days, day), position).findViewById(id));
    }

    /** The home shortcut 视频, on one of its tabs. */
    private void videos(String tab) {
        // Opens Activity_Video and switches tab; the same label 视频 is both the home shortcut and
        // one tab name.
        host.clickText("视频");
        host.until(Activity_Video.class, 5000);
        host.clickText(tab);
    }

    /**
     * Reads the adapter's data rather than the visible rows, so the count includes items scrolled
     * off screen.
     */
    private List<String> cloudVideos() {
        RecyclerView list = host.in(Frangment_VideoUserBackupList.class, R.id.rlv);
        return ((VideoUserBackupListAdapter) list.getAdapter()).getFileList().stream().map(UserDocmentList.DataBean::getFileName).collect(Collectors.toList());
    }

    /**
     * Same as cloudVideos() but for the backups tab, whose adapter holds backup entries instead of
     * documents.
     */
    private List<String> backups() {
        RecyclerView list = host.in(Frangment_videoBackups.class, R.id.rlv);
        return ((VideoUserBackupListAdapter2) list.getAdapter()).getFileList().stream().map(UserBackupList2.DataBean::getFileName).collect(Collectors.toList());
    }

    /**
     * -1 means the panel's adapter is not attached yet, which keeps a wait for 3 or 1 from
     * matching too early.
     */
    private int panel() {
        return PhotoTest.panel(host, Frangment_videoBackups.class);
    }

    /**
     * Three videos over two days give two day rows; within a day the newest comes first, so today
     * holds b then a.
     */
    @Test
    public void uploadLocalVideosByDayIntoAFolder() {
        phone = host.home();
        File old = video("old.mp4", 1, 65_000);
        File a = video("a.mp4", 0, 5_000);
        File b = video("b.mp4", 0, 3_725_000);
        Host.makeFolder(0, "影片");
        host.click(R.id.homejiahao);
        host.clickText("上传视频");
        host.until(VideoActivity.class, 5000);
        RecyclerView days = (RecyclerView) host.find(R.id.rlv);
        // The second view holder must exist too, because day(days, 1) reads a child view of row 1.
        host.until("two days listed", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2
                && days.findViewHolderForAdapterPosition(1) != null, 5000);
        List<String> durations = new ArrayList<>();
        for (int[] at : new int[][]{{0, 0}, {0, 1}, {1, 0}}) {
            // Durations follow the pairs {day, position}: b lasts 3_725_000 ms = 3725 s = 1 h 2
            // min 5 s, giving "1:02:05"; a lasts 5_000 ms, giving "00:05"; old lasts 65_000 ms = 1
            // min 5 s, giving "01:05". Under an hour the format drops the hour field.
            durations.add(Host.text(Host.item(day(days, at[0]), at[1]), R.id.image_video));
        }
        assertEquals(List.of("1:02:05", "00:05", "01:05"), durations);

        // The examine control of today's second tile plays a, and the player is given a's file
        // path.
        tile(days, 0, 1, R.id.examine);
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        assertEquals(a.getAbsolutePath(), player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH));
        player.finish();
        host.until(VideoActivity.class, 5000);

        // Today's group whole, then out again; then b of today and old of yesterday one by one.
        host.click(Host.item(days, 0).findViewById(R.id.select_image));
        // The day header's select toggles its whole group, so today's two videos go in and then
        // out again.
        assertEquals("上传(2)", host.text(R.id.uploading));
        host.click(Host.item(days, 0).findViewById(R.id.select_image));
        assertEquals("上传(0)", host.text(R.id.uploading));
        // Today's first tile is b and yesterday's only tile is old, so the count returns to 2 with
        // a left unselected.
        tile(days, 0, 0, R.id.image_item_imageView);
        tile(days, 1, 0, R.id.image_item_imageView);
        assertEquals("上传(2)", host.text(R.id.uploading));

        // Picking a folder changes the upload target, and the found button then shows the folder's
        // name.
        PhotoTest.pickFolder(host, "影片");
        host.until(VideoActivity.class, 5000);
        assertEquals("影片", host.text(R.id.found));
        host.click(R.id.uploading);
        // Matches the folder itself by its name ending, so this must run after makeFolder created
        // it.
        long folder = node("影片").id;
        // Counts the nodes whose parent is that folder; exactly 2 shows that b and old were
        // uploaded and a was not.
        host.until("both uploaded", () -> Host.server.drive(phone).stream().filter(node -> node.superId == folder).count() == 2, 10000);
        assertArrayEquals(Host.read(b), Host.server.object(node("b.mp4").path));
        assertArrayEquals(Host.read(old), Host.server.object(node("old.mp4").path));
        assertEquals(2, node("old.mp4").type);
    }

    /**
     * Eleven videos and one song: the song never appears, and pages hold 10 items, newest first.
     */
    @Test
    public void cloudVideosPageRefreshAndPlayThroughTheProxy() {
        phone = host.home();
        for (int i = 0; i < 11; i++) {
            Host.server.putFile(phone, 0, String.format("v%02d.mp4", i), bytes(i));
        }
        Host.server.putFile(phone, 0, "song.mp3", bytes(20));
        videos("视频");
        host.until("first page", () -> cloudVideos().size() == 10, 5000);
        // The newest upload, v10, heads the first page; load-more then appends v00 as the 11th
        // item.
        assertEquals("v10.mp4", cloudVideos().get(0));
        ((SmartRefreshLayout) host.in(Frangment_VideoUserBackupList.class, R.id.refreshLayout)).autoLoadmore();
        host.until("second page", () -> cloudVideos().size() == 11, 5000);
        assertEquals("v00.mp4", cloudVideos().get(10));

        // A new file shows up only after a refresh, which reloads page one: 10 items headed by
        // v11.
        Host.server.putFile(phone, 0, "v11.mp4", bytes(11));
        ((SmartRefreshLayout) host.in(Frangment_VideoUserBackupList.class, R.id.refreshLayout)).autoRefresh();
        host.until("refreshed", () -> !cloudVideos().isEmpty() && cloudVideos().get(0).equals("v11.mp4"), 5000);
        assertEquals(10, cloudVideos().size());

        // After the refresh, position 1 is v10.
        host.click(Host.item(host.in(Frangment_VideoUserBackupList.class, R.id.rlv), 1));
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        String played = player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH);
        // The player receives the node's path followed by a query string, not a local file.
        assertTrue(played.startsWith(node("v10.mp4").path + "?"));
        // Opening the video through that path marks the node as used on the server.
        host.until("opened on the server", () -> node("v10.mp4").used != 0, 5000);
    }

    /**
     * The edit bar's actions on a list showing c, b and a (in that order, names ending so): edit
     * mode, favour c and b, unfavour c, share a, delete a, then download c (through the
     * download sheet when it has one) and see its bytes arrive.
     */
    private void actions(String c, String b, String a, IntConsumer select, Supplier<List<String>> shown, boolean sheet) {
        // Expects to start outside edit mode with nothing selected; positions 0, 1 and 2 are c, b
        // and a.
        host.click(R.id.tv_right);
        select.accept(0);
        select.accept(1);
        assertEquals("已选择2项", host.text(R.id.selected));
        host.click(R.id.llcollect);
        host.confirm();
        host.untilToast("收藏成功！");
        assertTrue(node(c).favourite && node(b).favourite);
        // A successful favourite leaves edit mode and hides the edit bar, so the next action has
        // to enter edit mode again.
        assertFalse(host.find(R.id.fileli).isShown());

        host.click(R.id.tv_right);
        select.accept(0);
        host.click(R.id.llcollect);
        // With only c selected, which is already a favourite, the same button now offers to
        // unfavour it.
        assertTrue(host.dialogTexts().get(0).contains("取消收藏"));
        host.confirm();
        host.untilToast("取消收藏成功！");
        assertFalse(node(c).favourite);
        assertTrue(node(b).favourite);

        host.click(R.id.tv_right);
        select.accept(2);
        host.click(R.id.sharefile);
        host.clickText("永久");
        host.until("shared", () -> Host.server.shares(phone).size() == 1, 5000);
        // The share holds exactly one node, a's, which shows only the current selection is sent.
        assertEquals(List.of(node(a).id), Host.server.shares(phone).get(0).nodeIds);
        // The share result stays open as a dialog and is dismissed so the delete button can be
        // reached.
        ShadowDialog.getLatestDialog().dismiss();

        // Delete needs no new selection: a is still selected after sharing.
        host.click(R.id.delete);
        host.confirm();
        host.untilToast("删除成功！");
        assertTrue(node(a).deleted != 0);
        assertEquals(2, shown.get().size());
        // endsWith is used because a list may show names with more before them; c stays ahead of b
        // after a is removed.
        assertTrue(shown.get().get(0).endsWith(c) && shown.get().get(1).endsWith(b));

        host.click(R.id.tv_right);
        select.accept(0);
        host.click(R.id.downloadfile);
        // Only the cloud videos list shows a choice sheet before downloading.
        if (sheet) {
            host.clickText("下载");
        }
        host.until(Activity_UploadProgress.class, 10000);
        Drive.Node first = node(c);
        // Waits until the server counts one download of c, then compares the stored object with
        // the file saved on the device.
        host.until("downloaded", () -> first.downloaded == 1, 10000);
        assertArrayEquals(Host.server.object(first.path), Host.read(TransferTest.downloaded(c)));
    }

    /**
     * Three videos, listed newest first as c, b, a.
     */
    @Test
    public void cloudVideosLongPressEditFavouriteShareDeleteAndDownload() {
        phone = host.home();
        Host.server.putFile(phone, 0, "a.mp4", bytes(1));
        Host.server.putFile(phone, 0, "b.mp4", bytes(2));
        Host.server.putFile(phone, 0, "c.mp4", bytes(3));
        videos("视频");
        host.until("listed", () -> cloudVideos().equals(List.of("c.mp4", "b.mp4", "a.mp4")), 5000);
        // A long press starts the selection with the pressed video, and lifting the finger keeps it.
        host.longPress(Host.item(host.in(Frangment_VideoUserBackupList.class, R.id.rlv), 0));
        assertEquals("已选择1项", host.text(R.id.selected));
        // actions() has to start from nothing selected, so the long-press selection is closed here
        // first.
        host.click(R.id.accomplish);
        actions("c.mp4", "b.mp4", "a.mp4", position -> host.click(Host.item(host.in(Frangment_VideoUserBackupList.class, R.id.rlv), position)),
                this::cloudVideos, true);
    }

    @Test
    public void backUpFromTheNotBackedUpPanel() {
        phone = host.home();
        File old = video("old.mp4", 2, 1_000);
        File a = video("a.mp4", 0, 2_000);
        File b = video("b.mp4", 0, 3_000);
        video("c.mp4", 0, 4_000);
        Host.server.putBackup(phone, old.getAbsolutePath(), Host.read(old));
        videos("云端视频");
        host.until("the panel", () -> panel() == 3, 5000);
        host.until("the backup listed", () -> backups().equals(List.of("old.mp4")), 5000);
        // The panel lists c, b and a, so tile 2 plays a from its device path.
        host.click(Host.item(host.in(Frangment_videoBackups.class, R.id.rlvthis), 2).findViewById(R.id.image_item_imageView));
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        assertEquals(a.getAbsolutePath(), player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH));
        player.finish();
        host.until(Activity_Video.class, 5000);

        host.click(R.id.llNobackup);
        host.until(VideoBackupActivity.class, 5000);
        RecyclerView days = (RecyclerView) host.find(R.id.rlv);
        // Waits until today's grid has all three children, because tile() reads child views
        // directly.
        host.until("today listed", () -> days.findViewHolderForAdapterPosition(0) != null && day(days, 0).getChildCount() == 3, 5000);
        // Today's c, b and a, the newest first. A refused key request keeps all three listed.
        tile(days, 0, 1, R.id.image_item_imageView);
        // Only the next key request fails; the failure shows as a toast starting with HTTP 503 and
        // nothing leaves the list.
        Host.server.refuseNext("api/getTxCosUserKey");
        host.click(R.id.llbackups);
        host.until("refused", () -> host.toast().startsWith("HTTP 503"), 5000);
        assertEquals(3, day(days, 0).getAdapter().getItemCount());
        // b and a are then selected and backed up, while c stays behind.
        tile(days, 0, 1, R.id.image_item_imageView);
        tile(days, 0, 2, R.id.image_item_imageView);
        assertEquals("已选择2项", host.text(R.id.selected));
        host.click(R.id.llbackups);
        host.until(Activity_Video.class, 10000);
        // Sorted paths give an order-free comparison: old from before, plus a and b now.
        host.until("backed up", () -> PhotoTest.backedUp(phone).equals(PhotoTest.paths(old, a, b)), 10000);
        assertArrayEquals(Host.read(a), Host.server.object(node("a.mp4").path));
        // A backed-up video is stored under the user's backup folder, not under the drive root.
        assertEquals(Host.server.user(phone).backupFolderId, node("a.mp4").superId);
        // Only c is left unbacked, so the panel goes from 3 tiles to 1.
        host.until("left the panel", () -> panel() == 1, 5000);

        ((SmartRefreshLayout) host.in(Frangment_videoBackups.class, R.id.refreshLayout)).autoRefresh();
        host.until("listed as backups", () -> backups().size() == 3, 10000);
        // After the refresh all three backups are listed, with old, the oldest, last.
        assertEquals("old.mp4", backups().get(2));
    }

    @Test
    public void backupsPlayFavouriteShareDeleteAndDownload() {
        phone = host.home();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            // A char widens to int, so each name's first letter seeds its bytes, e.g. 'a' = 97
            // gives 2097 bytes.
            Host.server.putBackup(phone, new File(dir, name).getAbsolutePath(), bytes(name.charAt(0)));
        }
        Host.server.putBackup(phone, new File(dir, "p.png").getAbsolutePath(), bytes(9));
        videos("云端视频");
        host.until("listed", () -> backups().equals(List.of("c.mp4", "b.mp4", "a.mp4")), 5000);

        host.click(Host.item(host.in(Frangment_videoBackups.class, R.id.rlv), 1));
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        // The backup at position 1 is b, played from its server path followed by a query string.
        assertTrue(player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH).startsWith(node("b.mp4").path + "?"));
        player.finish();
        host.until(Activity_Video.class, 5000);

        actions("c.mp4", "b.mp4", "a.mp4", position -> host.click(Host.item(host.in(Frangment_videoBackups.class, R.id.rlv), position)),
                this::backups, false);
        // The deleted backup no longer appears in the server's list of backed-up local paths.
        assertFalse(Host.post("api/getLocalPathList?type=2&token=" + UserHelper.get().getToken()).contains("a.mp4"));
    }

    /**
     * Every list that starts empty refuses edit mode with its own toast; a delete of a song
     * already removed on the server is refused and keeps the song.
     */
    @Test
    public void emptyListsRefuseEditingAndARefusedDeleteKeepsTheSong() {
        phone = host.home();
        host.click(R.id.homejiahao);
        host.clickText("上传视频");
        host.until(VideoActivity.class, 5000);
        // With no local videos the empty view is shown, and the edit button only toasts.
        assertTrue(host.find(R.id.not).isShown());
        host.click(R.id.tv_right);
        assertEquals("没有视频不能进行操作", host.toast());
        host.top().finish();
        // Each row is {home shortcut, tab or null, expected toast}; a null tab means the screen
        // has no tabs to pick.
        String[][] screens = {{"视频", "视频", "没有照片不能进行操作"}, {"视频", "云端视频", "没有视频不能进行操作"},
                {"音乐", null, "没有音乐不能进行操作"}, {"文档", null, "没有文件不能进行操作"}};
        for (String[] screen : screens) {
            host.until(ViewPagerActivity.class, 5000);
            host.clickText(screen[0]);
            // Waits for the shortcut's screen to replace the home screen before touching any tab.
            host.until("opened", () -> !(host.top() instanceof ViewPagerActivity), 5000);
            if (screen[1] != null) {
                host.clickText(screen[1]);
            }
            host.until("the empty notice", () -> host.texts().contains("暂无数据"), 5000);
            host.click(R.id.tv_right);
            assertEquals(screen[2], host.toast());
            // Refusing edit mode must also leave the edit bar hidden.
            assertFalse(host.find(R.id.fileli).isShown());
            host.top().finish();
        }

        Drive.Node song = Host.server.putFile(phone, 0, "a.mp3", bytes(1));
        host.until(ViewPagerActivity.class, 5000);
        host.clickText("音乐");
        host.until(Activity_MuSicUserBackupList.class, 5000);
        host.until("listed", () -> ((RecyclerView) host.find(R.id.rlv)).getChildCount() == 1, 5000);
        // The song is deleted on the server behind the app's back, so the list still shows a stale
        // row.
        Host.post("api/delBatchFile?token=" + UserHelper.get().getToken() + "&docIds=" + song.id);
        host.click(R.id.tv_right);
        mark(0);
        host.click(R.id.delete);
        host.confirm();
        // The server answers that the file does not exist, and the app keeps the row: one item is
        // left.
        host.untilToast("文件不存在");
        assertEquals(1, ((RecyclerView) host.find(R.id.rlv)).getAdapter().getItemCount());
    }

    /** Taps the select mark of a row of the screen's list. */
    private void mark(int position) {
        // Music and document rows are selected through their mark image, not by tapping the row.
        host.click(Host.item((RecyclerView) host.find(R.id.rlv), position).findViewById(R.id.music_select_imv));
    }

    /**
     * Three songs and a clip: the clip is left out, and the songs are listed newest first.
     */
    @Test
    public void cloudMusicListsPreviewsAndActs() {
        phone = host.home();
        Host.server.putFile(phone, 0, "a.mp3", bytes(1));
        Host.server.putFile(phone, 0, "b.mp3", bytes(2));
        Host.server.putFile(phone, 0, "c.mp3", bytes(3));
        Host.server.putFile(phone, 0, "clip.mp4", bytes(4));
        host.clickText("音乐");
        host.until(Activity_MuSicUserBackupList.class, 5000);
        RecyclerView list = (RecyclerView) host.find(R.id.rlv);
        Supplier<List<String>> songs = () -> ((MuSicUserBackupListAdapter) list.getAdapter()).getFileList().stream()
                .map(UserDocmentList.DataBean::getFileName).collect(Collectors.toList());
        host.until("listed", () -> songs.get().equals(List.of("c.mp3", "b.mp3", "a.mp3")), 5000);

        host.click(Host.item(list, 1));
        WebViewActivity preview = host.until(WebViewActivity.class, 5000);
        // A tapped song opens a web page whose URL is the web base plus /audio_preview with the
        // node's path as its url parameter.
        assertEquals(NetWork.BASE_WEB_URL + "/audio_preview?url=" + node("b.mp3").path, preview.getIntent().getStringExtra(Comm.urlparms));
        host.until("opened on the server", () -> node("b.mp3").used != 0, 5000);
        preview.finish();
        host.until(Activity_MuSicUserBackupList.class, 5000);

        actions("c.mp3", "b.mp3", "a.mp3", this::mark, songs, false);
    }

    /**
     * Documents are listed newest first, the mp3 left out; each row's icon comes from its type.
     */
    @Test
    public void cloudDocumentsShowTypeIconsNoPreviewAndAct() {
        phone = host.home();
        Host.server.putFile(phone, 0, "a.txt", bytes(1));
        Host.server.putFile(phone, 0, "b.docx", bytes(2));
        Host.server.putFile(phone, 0, "c.pdf", bytes(3));
        Host.server.putFile(phone, 0, "d.mp3", bytes(4));
        host.clickText("文档");
        host.until(Activity_FileUserBackupList.class, 5000);
        RecyclerView list = (RecyclerView) host.find(R.id.rlv);
        Supplier<List<String>> documents = () -> ((FilseUserBackupListAdapter) list.getAdapter()).getFileList().stream()
                .map(UserDocmentList.DataBean::getFileName).collect(Collectors.toList());
        host.until("listed", () -> documents.get().equals(List.of("c.pdf", "b.docx", "a.txt")), 5000);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The drawable's source resource id comes from Robolectric's shadow, which identifies
            // which icon was set.
            icons.add(shadowOf(((ImageView) Host.item(list, i).findViewById(R.id.file_icon_imv)).getDrawable()).getCreatedFromResId());
        }
        // In list order: c.pdf shows the pdf drawable, b.docx the unknoaw mipmap, and a.txt the
        // txt drawable.
        assertEquals(List.of(R.drawable.pdf, R.mipmap.unknoaw, R.drawable.txt), icons);

        host.click(Host.item(list, 0));
        // A document cannot be previewed, only toasted, yet the tap still marks the node as used
        // on the server.
        assertEquals("预览暂未开放", host.toast());
        host.until("opened on the server", () -> node("c.pdf").used != 0, 5000);

        actions("c.pdf", "b.docx", "a.txt", this::mark, documents, false);
    }
}

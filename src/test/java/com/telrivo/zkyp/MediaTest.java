package com.telrivo.zkyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.telrivo.zkyp.ui.activity.uploadfiles.Activity_Uploadfile;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.activity.video.Activity_Video;
import com.telrivo.zkyp.ui.activity.video.Frangment_VideoUserBackupList;
import com.telrivo.zkyp.ui.activity.video.Frangment_videoBackups;
import com.telrivo.zkyp.ui.activity.video.VideoActivity;
import com.telrivo.zkyp.ui.activity.video.VideoBackupActivity;
import com.telrivo.zkyp.ui.activity.video.VideoUserBackupListAdapter;
import com.telrivo.zkyp.ui.activity.xiangce.VideoUserBackupListAdapter2;
import com.telrivo.zkyp.utils.Comm;
import com.telrivo.zkyp.utils.TypeMapUtlis;
import com.telrivo.zkyp.utils.UserHelper;
import com.telrivo.zkyp.utils.network.NetWork;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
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

/** Issue 10: local video upload, the cloud videos and video backups tabs, cloud music, cloud documents. */
@RunWith(AppRunner.class)
public class MediaTest {

    @Rule
    public final Host host = new Host();
    private String phone;

    /** A new user on the home screen, once its user info (the backup folder) has arrived. */
    private void home() {
        phone = host.signIn();
        long backup = Host.server.user(phone).backupFolderId;
        host.until("user info", () -> TypeMapUtlis.fileContentsId == backup, 10000);
    }

    private static byte[] bytes(int seed) {
        byte[] data = new byte[2000 + seed];
        new Random(seed).nextBytes(data);
        return data;
    }

    /** A video in the device's MediaStore, taken daysAgo days ago, lasting millis; add the oldest first. */
    private static File video(String name, int daysAgo, long millis) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), name);
        try {
            Files.write(file.toPath(), bytes(name.hashCode() & 0xff));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        values.put(MediaStore.Video.Media.DURATION, millis);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Drive.Node node(String nameEnd) {
        for (Drive.Node node : Host.server.drive(phone)) {
            if (node.name.endsWith(nameEnd)) {
                return node;
            }
        }
        return null;
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + host.top());
    }

    private <T extends View> T in(Class<? extends Fragment> type, int id) {
        return page(type).getView().findViewById(id);
    }

    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void press(View view) {
        view.performClick();
        host.run(200);
    }

    private String text(int id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        host.run(300);
    }

    private void answered(String toast) {
        host.until(toast, () -> toast.equals(host.toast()), 5000);
    }

    /** The child grid of a day in a list of days (VideoAdapter). */
    private static RecyclerView day(RecyclerView days, int position) {
        return item(days, position).findViewById(R.id.tupian_item_recyclerView);
    }

    /** Presses the local video tile's view of this id. */
    private void tile(RecyclerView days, int day, int position, int id) {
        press(item(day(days, day), position).findViewById(id));
    }

    /** The home shortcut 视频, on one of its tabs. */
    private void videos(String tab) {
        host.clickText("视频");
        host.until(Activity_Video.class, 5000);
        host.clickText(tab);
    }

    private List<String> cloudVideos() {
        RecyclerView list = in(Frangment_VideoUserBackupList.class, R.id.rlv);
        return ((VideoUserBackupListAdapter) list.getAdapter()).getFileList().stream().map(UserDocmentList.DataBean::getFileName).collect(Collectors.toList());
    }

    private List<String> backups() {
        RecyclerView list = in(Frangment_videoBackups.class, R.id.rlv);
        return ((VideoUserBackupListAdapter2) list.getAdapter()).getFileList().stream().map(UserBackupList2.DataBean::getFileName).collect(Collectors.toList());
    }

    /** The tiles of the "not backed up" panel. */
    private int panel() {
        RecyclerView tiles = in(Frangment_videoBackups.class, R.id.rlvthis);
        return tiles.getAdapter() == null ? -1 : tiles.getAdapter().getItemCount();
    }

    /** The backups on the server, by device path. */
    private List<String> backedUp() {
        return Host.server.drive(phone).stream().filter(node -> node.localPath != null && node.deleted == 0)
                .map(node -> node.localPath).sorted().collect(Collectors.toList());
    }

    @Test
    public void uploadLocalVideosByDayIntoAFolder() {
        home();
        File old = video("old.mp4", 1, 65_000);
        File a = video("a.mp4", 0, 5_000);
        File b = video("b.mp4", 0, 3_725_000);
        Host.post("api/addUserDirectory?token=" + UserHelper.get().getToken() + "&superId=0&directoryName=影片");
        host.click(R.id.homejiahao);
        host.clickText("上传视频");
        host.until(VideoActivity.class, 5000);
        RecyclerView days = (RecyclerView) host.find(R.id.rlv);
        host.until("two days listed", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2
                && days.findViewHolderForAdapterPosition(1) != null, 5000);
        List<String> durations = new ArrayList<>();
        for (int[] at : new int[][]{{0, 0}, {0, 1}, {1, 0}}) {
            durations.add(((TextView) item(day(days, at[0]), at[1]).findViewById(R.id.image_video)).getText().toString());
        }
        assertEquals(List.of("1:02:05", "00:05", "01:05"), durations);

        tile(days, 0, 1, R.id.examine);
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        assertEquals(a.getAbsolutePath(), player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH));
        player.finish();
        host.until(VideoActivity.class, 5000);

        // Today's group whole, then out again; then b of today and old of yesterday one by one.
        press(item(days, 0).findViewById(R.id.select_image));
        assertEquals("上传(2)", text(R.id.uploading));
        press(item(days, 0).findViewById(R.id.select_image));
        assertEquals("上传(0)", text(R.id.uploading));
        tile(days, 0, 0, R.id.image_item_imageView);
        tile(days, 1, 0, R.id.image_item_imageView);
        assertEquals("上传(2)", text(R.id.uploading));

        host.click(R.id.found);
        host.until(Activity_Uploadfile.class, 5000);
        host.until("folder listed", () -> host.texts().contains("影片"), 5000);
        host.clickText("影片");
        host.run(300);
        deepest(host.top().getWindow().getDecorView(), R.id.uploading, new ArrayList<>()).performClick();
        host.until(VideoActivity.class, 5000);
        assertEquals("影片", text(R.id.found));
        host.click(R.id.uploading);
        long folder = node("影片").id;
        host.until("both uploaded", () -> Host.server.drive(phone).stream().filter(node -> node.superId == folder).count() == 2, 10000);
        assertArrayEquals(read(b), Host.server.object(node("b.mp4").path));
        assertArrayEquals(read(old), Host.server.object(node("old.mp4").path));
        assertEquals(2, node("old.mp4").type);
    }

    private static View deepest(View view, int id, List<View> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getId() == id) {
                found.add(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                deepest(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    @Test
    public void cloudVideosPageRefreshAndPlayThroughTheProxy() {
        home();
        for (int i = 0; i < 11; i++) {
            Host.server.putFile(phone, 0, String.format("v%02d.mp4", i), bytes(i));
        }
        Host.server.putFile(phone, 0, "song.mp3", bytes(20));
        videos("视频");
        host.until("first page", () -> cloudVideos().size() == 10, 5000);
        assertEquals("v10.mp4", cloudVideos().get(0));
        ((SmartRefreshLayout) in(Frangment_VideoUserBackupList.class, R.id.refreshLayout)).autoLoadmore();
        host.until("second page", () -> cloudVideos().size() == 11, 5000);
        assertEquals("v00.mp4", cloudVideos().get(10));

        Host.server.putFile(phone, 0, "v11.mp4", bytes(11));
        ((SmartRefreshLayout) in(Frangment_VideoUserBackupList.class, R.id.refreshLayout)).autoRefresh();
        host.until("refreshed", () -> !cloudVideos().isEmpty() && cloudVideos().get(0).equals("v11.mp4"), 5000);
        assertEquals(10, cloudVideos().size());

        press(item(in(Frangment_VideoUserBackupList.class, R.id.rlv), 1));
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        String played = player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH);
        assertTrue(played.startsWith(node("v10.mp4").path + "?"));
        host.until("opened on the server", () -> node("v10.mp4").used != 0, 5000);
    }

    /** Presses the view as a finger would, long enough for a long press, and lifts it. */
    private void longPress(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        host.run(200);
    }

    /**
     * The edit bar's actions on a list showing c, b and a (in that order, names ending so): edit
     * mode, favour c and b, unfavour c, share a, delete a, then download c (through the
     * download sheet when it has one) and see its bytes arrive.
     */
    private void actions(String c, String b, String a, IntConsumer select, Supplier<List<String>> shown, boolean sheet) {
        host.click(R.id.tv_right);
        select.accept(0);
        select.accept(1);
        assertEquals("已选择2项", text(R.id.selected));
        host.click(R.id.llcollect);
        confirm();
        answered("收藏成功！");
        assertTrue(node(c).favourite && node(b).favourite);
        assertFalse(host.find(R.id.fileli).isShown());

        host.click(R.id.tv_right);
        select.accept(0);
        host.click(R.id.llcollect);
        assertTrue(host.dialogTexts().get(0).contains("取消收藏"));
        confirm();
        answered("取消收藏成功！");
        assertFalse(node(c).favourite);
        assertTrue(node(b).favourite);

        host.click(R.id.tv_right);
        select.accept(2);
        host.click(R.id.sharefile);
        host.clickText("永久");
        host.until("shared", () -> Host.server.shares(phone).size() == 1, 5000);
        assertEquals(List.of(node(a).id), Host.server.shares(phone).get(0).nodeIds);
        ShadowDialog.getLatestDialog().dismiss();

        host.click(R.id.delete);
        confirm();
        answered("删除成功！");
        assertTrue(node(a).deleted != 0);
        assertEquals(2, shown.get().size());
        assertTrue(shown.get().get(0).endsWith(c) && shown.get().get(1).endsWith(b));

        host.click(R.id.tv_right);
        select.accept(0);
        host.click(R.id.downloadfile);
        if (sheet) {
            host.clickText("下载");
        }
        host.until(Activity_UploadProgress.class, 10000);
        Drive.Node first = node(c);
        host.until("downloaded", () -> first.downloaded == 1, 10000);
        File[] files = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "zkyp").listFiles((dir, name) -> name.endsWith(c));
        assertArrayEquals(Host.server.object(first.path), read(files[0]));
    }

    @Test
    public void cloudVideosLongPressEditFavouriteShareDeleteAndDownload() {
        home();
        Host.server.putFile(phone, 0, "a.mp4", bytes(1));
        Host.server.putFile(phone, 0, "b.mp4", bytes(2));
        Host.server.putFile(phone, 0, "c.mp4", bytes(3));
        videos("视频");
        host.until("listed", () -> cloudVideos().equals(List.of("c.mp4", "b.mp4", "a.mp4")), 5000);
        // A long press starts the selection with the pressed video, and lifting the finger keeps it.
        longPress(item(in(Frangment_VideoUserBackupList.class, R.id.rlv), 0));
        assertEquals("已选择1项", text(R.id.selected));
        host.click(R.id.accomplish);
        actions("c.mp4", "b.mp4", "a.mp4", position -> press(item(in(Frangment_VideoUserBackupList.class, R.id.rlv), position)),
                this::cloudVideos, true);
    }

    @Test
    public void backUpFromTheNotBackedUpPanel() {
        home();
        File old = video("old.mp4", 2, 1_000);
        File a = video("a.mp4", 0, 2_000);
        File b = video("b.mp4", 0, 3_000);
        video("c.mp4", 0, 4_000);
        Host.server.putBackup(phone, old.getAbsolutePath(), read(old));
        videos("云端视频");
        host.until("the panel", () -> panel() == 3, 5000);
        host.until("the backup listed", () -> backups().equals(List.of("old.mp4")), 5000);
        press(item(in(Frangment_videoBackups.class, R.id.rlvthis), 2).findViewById(R.id.image_item_imageView));
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        assertEquals(a.getAbsolutePath(), player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH));
        player.finish();
        host.until(Activity_Video.class, 5000);

        host.click(R.id.llNobackup);
        host.until(VideoBackupActivity.class, 5000);
        RecyclerView days = (RecyclerView) host.find(R.id.rlv);
        host.until("today listed", () -> days.findViewHolderForAdapterPosition(0) != null && day(days, 0).getChildCount() == 3, 5000);
        // Today's c, b and a, the newest first.
        tile(days, 0, 1, R.id.image_item_imageView);
        tile(days, 0, 2, R.id.image_item_imageView);
        assertEquals("已选择2项", text(R.id.selected));
        host.click(R.id.llbackups);
        host.until(Activity_Video.class, 10000);
        List<String> expected = List.of(old.getAbsolutePath(), a.getAbsolutePath(), b.getAbsolutePath()).stream().sorted().collect(Collectors.toList());
        host.until("backed up", () -> backedUp().equals(expected), 10000);
        assertArrayEquals(read(a), Host.server.object(node("a.mp4").path));
        assertEquals(Host.server.user(phone).backupFolderId, node("a.mp4").superId);
        host.until("left the panel", () -> panel() == 1, 5000);

        ((SmartRefreshLayout) in(Frangment_videoBackups.class, R.id.refreshLayout)).autoRefresh();
        host.until("listed as backups", () -> backups().size() == 3, 10000);
        assertEquals("old.mp4", backups().get(2));
    }

    @Test
    public void backupsPlayFavouriteShareDeleteAndDownload() {
        home();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            Host.server.putBackup(phone, new File(dir, name).getAbsolutePath(), bytes(name.charAt(0)));
        }
        Host.server.putBackup(phone, new File(dir, "p.png").getAbsolutePath(), bytes(9));
        videos("云端视频");
        host.until("listed", () -> backups().equals(List.of("c.mp4", "b.mp4", "a.mp4")), 5000);

        press(item(in(Frangment_videoBackups.class, R.id.rlv), 1));
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        assertTrue(player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH).startsWith(node("b.mp4").path + "?"));
        player.finish();
        host.until(Activity_Video.class, 5000);

        actions("c.mp4", "b.mp4", "a.mp4", position -> press(item(in(Frangment_videoBackups.class, R.id.rlv), position)),
                this::backups, false);
        assertFalse(Host.post("api/getLocalPathList?type=2&token=" + UserHelper.get().getToken()).contains("a.mp4"));
    }

    @Test
    public void emptyListsRefuseEditingAndARefusedDeleteKeepsTheSong() {
        home();
        host.click(R.id.homejiahao);
        host.clickText("上传视频");
        host.until(VideoActivity.class, 5000);
        assertTrue(host.find(R.id.not).isShown());
        host.click(R.id.tv_right);
        assertEquals("没有视频不能进行操作", host.toast());
        host.top().finish();
        String[][] screens = {{"视频", "视频", "没有照片不能进行操作"}, {"视频", "云端视频", "没有视频不能进行操作"},
                {"音乐", null, "没有音乐不能进行操作"}, {"文档", null, "没有文件不能进行操作"}};
        for (String[] screen : screens) {
            host.until(ViewPagerActivity.class, 5000);
            host.clickText(screen[0]);
            host.until("opened", () -> !(host.top() instanceof ViewPagerActivity), 5000);
            if (screen[1] != null) {
                host.clickText(screen[1]);
            }
            host.until("the empty notice", () -> host.texts().contains("暂无数据"), 5000);
            host.click(R.id.tv_right);
            assertEquals(screen[2], host.toast());
            assertFalse(host.find(R.id.fileli).isShown());
            host.top().finish();
        }

        Drive.Node song = Host.server.putFile(phone, 0, "a.mp3", bytes(1));
        host.until(ViewPagerActivity.class, 5000);
        host.clickText("音乐");
        host.until(Activity_MuSicUserBackupList.class, 5000);
        host.until("listed", () -> ((RecyclerView) host.find(R.id.rlv)).getChildCount() == 1, 5000);
        Host.post("api/delBatchFile?token=" + UserHelper.get().getToken() + "&docIds=" + song.id);
        host.click(R.id.tv_right);
        mark(0);
        host.click(R.id.delete);
        confirm();
        answered("文件不存在");
        assertEquals(1, ((RecyclerView) host.find(R.id.rlv)).getAdapter().getItemCount());
    }

    /** Taps the select mark of a row of the screen's list. */
    private void mark(int position) {
        press(item((RecyclerView) host.find(R.id.rlv), position).findViewById(R.id.music_select_imv));
    }

    @Test
    public void cloudMusicListsPreviewsAndActs() {
        home();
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

        press(item(list, 1));
        WebViewActivity preview = host.until(WebViewActivity.class, 5000);
        assertEquals(NetWork.BASE_WEB_URL + "/audio_preview?url=" + node("b.mp3").path, preview.getIntent().getStringExtra(Comm.urlparms));
        host.until("opened on the server", () -> node("b.mp3").used != 0, 5000);
        preview.finish();
        host.until(Activity_MuSicUserBackupList.class, 5000);

        actions("c.mp3", "b.mp3", "a.mp3", this::mark, songs, false);
    }

    @Test
    public void cloudDocumentsShowTypeIconsNoPreviewAndAct() {
        home();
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
            icons.add(shadowOf(((ImageView) item(list, i).findViewById(R.id.file_icon_imv)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(List.of(R.drawable.pdf, R.mipmap.unknoaw, R.drawable.txt), icons);

        press(item(list, 0));
        assertEquals("预览暂未开放", host.toast());
        host.until("opened on the server", () -> node("c.pdf").used != 0, 5000);

        actions("c.pdf", "b.docx", "a.txt", this::mark, documents, false);
    }
}

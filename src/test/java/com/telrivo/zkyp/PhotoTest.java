/*
 * Drives the app's photo album screens, the backup of device photos and the automatic backup on
 * start under Robolectric, checking the screens and the server behind Host.server. Tests put
 * one-colour PNGs into MediaStore images or files and backups on the server, sign in with
 * host.home(), open the album from the home page and wait for list or panel contents before
 * acting. The static helpers png(), panel(), node(), backedUp(), paths() and pickFolder() are also
 * used by MediaTest. The automatic backup test restarts the app at SplashActivity and reads the
 * server's request log from a mark to see which requests each start made.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.bean.UserBackupList2;
import com.telrivo.zkyp.bean.UserDocmentList;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.setting.Activity_PhotoAlbumBackup;
import com.telrivo.zkyp.ui.activity.uploadfiles.Activity_Uploadfile;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.activity.xiangce.Activity_LocalXiangce;
import com.telrivo.zkyp.ui.activity.xiangce.Activity_LocalXiangceNoBaclup2;
import com.telrivo.zkyp.ui.activity.xiangce.Activity_Xiangce2;
import com.telrivo.zkyp.ui.activity.xiangce.Frangment_ThisBackups;
import com.telrivo.zkyp.ui.activity.xiangce.Frangment_XiangceUserBackupList;
import com.telrivo.zkyp.ui.activity.xiangce.PictureVoucherDetailsActivity;
import com.telrivo.zkyp.ui.activity.xiangce.Rlv_UserBackupListAdapter2;
import com.telrivo.zkyp.ui.activity.xiangce.UserBackupListAdapter2;
import com.telrivo.zkyp.ui.activity.xiangce.VoucherDetailsActivity;
import com.telrivo.zkyp.utils.UserHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.Drive;

/** The local album upload, the cloud pictures and backups tabs, the backup pipeline, automatic backup. */
@RunWith(AppRunner.class)
public class PhotoTest {

    /**
     * A fresh Host rule per test; the server behind Host.server is reached statically.
     */
    @Rule
    public final Host host = new Host();
    /**
     * The user key from host.home(); node() and backedUp() need it set first.
     */
    private String phone;

    /** A small PNG of one colour. */
    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Row-major over the 8×8 image: i % 8 is the column and i / 8 the row, so all 64 pixels
        // get the colour, e.g. i = 9 sets (1, 1).
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            // Writing to memory is not expected to fail, so the checked exception is rethrown
            // unchecked to keep png() usable in expressions.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A photo in the device's pictures (MediaStore images), taken daysAgo days ago; add the oldest first. */
    private static File photo(String name, int rgb, int daysAgo) {
        ContentValues values = new ContentValues();
        // DATE_ADDED is in seconds; the 86400L literal keeps the day offset in long arithmetic.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        return Host.putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, name, png(rgb), values);
    }

    /** The home shortcut 相册, on one of its tabs. */
    private void album(String tab) {
        // Opens Activity_Xiangce2 and switches tab; 相册 is both the home shortcut and one tab
        // label.
        host.clickText("相册");
        host.until(Activity_Xiangce2.class, 5000);
        host.clickText(tab);
    }

    /** The cloud pictures tab's pictures, by name. */
    private List<String> pictures() {
        // Reads the adapter's data, so the count covers pages that were loaded but scrolled off.
        RecyclerView list = host.in(Frangment_XiangceUserBackupList.class, R.id.rlv);
        return ((Rlv_UserBackupListAdapter2) list.getAdapter()).getFileList().stream().map(UserDocmentList.DataBean::getFileName).collect(Collectors.toList());
    }

    /** The backups tab's backups, by name. */
    private List<String> backups() {
        RecyclerView list = host.in(Frangment_ThisBackups.class, R.id.rlv);
        return ((UserBackupListAdapter2) list.getAdapter()).getFileList().stream().map(UserBackupList2.DataBean::getFileName).collect(Collectors.toList());
    }

    /** The tiles of the "not backed up" panel of a backups page (the photos' or the videos'). */
    static int panel(Host host, Class<? extends Fragment> page) {
        RecyclerView tiles = host.in(page, R.id.rlvthis);
        // -1 before the adapter is attached, so a wait for a count cannot match an empty panel
        // that has not loaded yet.
        return tiles.getAdapter() == null ? -1 : tiles.getAdapter().getItemCount();
    }

    private int panel() {
        return panel(host, Frangment_ThisBackups.class);
    }

    /** Taps the view of this id in the list's item at the position. */
    private void press(RecyclerView list, int position, int id) {
        // Presses a child control of the item, which can act differently from tapping the item
        // itself.
        host.click(Host.item(list, position).findViewById(id));
    }

    private void tap(Class<? extends Fragment> type, int... positions) {
        for (int position : positions) {
            // Taps whole items in the given order, looking the list up again before each tap.
            host.click(Host.item(host.in(type, R.id.rlv), position));
        }
    }

    /** The first node of the user's drive whose name ends so. */
    static Drive.Node node(String phone, String nameEnd) {
        // Takes the first match in the server's drive order, so the name ending should be unique;
        // it also matches folders, e.g. 相片.
        for (Drive.Node node : Host.server.drive(phone)) {
            if (node.name.endsWith(nameEnd)) {
                return node;
            }
        }
        // Null when no node matches; callers that read .id or .path then throw.
        return null;
    }

    private Drive.Node node(String nameEnd) {
        return node(phone, nameEnd);
    }

    /** The backups on the server, by device path. */
    static List<String> backedUp(String phone) {
        // A node counts as a backup when it carries a device path and is not deleted; sorting lets
        // it be compared with paths().
        return Host.server.drive(phone).stream().filter(node -> node.localPath != null && node.deleted == 0)
                .map(node -> node.localPath).sorted().collect(Collectors.toList());
    }

    /** The files' paths, sorted. */
    static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        // A null comparator sorts by natural string order, the same order backedUp() uses.
        paths.sort(null);
        return paths;
    }

    /** Picks this folder in the upload screen's folder picker (its 上传到 button) and confirms it. */
    static void pickFolder(Host host, String folder) {
        // The found button opens the folder picker; the list loads asynchronously, hence the wait
        // for the folder name.
        host.click(R.id.found);
        host.until(Activity_Uploadfile.class, 5000);
        host.until("folder listed", () -> host.texts().contains(folder), 5000);
        host.clickText(folder);
        // Runs the main looper briefly so the folder choice settles before the confirm button is
        // pressed.
        host.run(300);
        host.deepest(R.id.uploading).performClick();
    }

    /**
     * Three photos over two days: yesterday's old, and noon then evening today. The grid mixes day
     * headers with tiles.
     */
    @Test
    public void uploadLocalPhotosByDayIntoAFolder() {
        phone = host.home();
        File old = photo("old.png", 0x112233, 1);
        photo("noon.png", 0x445566, 0);
        File evening = photo("evening.png", 0x778899, 0);
        Host.makeFolder(0, "相片");
        host.click(R.id.homejiahao);
        host.clickText("上传照片");
        host.until(Activity_LocalXiangce.class, 5000);
        RecyclerView grid = (RecyclerView) host.find(R.id.rlv);
        // 5 items: the two day headers plus three photos.
        host.until("two days listed", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5, 5000);

        // Check-all selects every photo, 3, and a second press clears them all.
        host.click(R.id.checkall);
        assertEquals("上传(3)", host.text(R.id.uploading));
        host.click(R.id.checkall);
        assertEquals("上传(0)", host.text(R.id.uploading));
        // Today's group: header, evening, noon; then yesterday's header and old.
        press(grid, 1, R.id.image_item_imageView);
        // Position 1 is evening and position 3 is yesterday's header, whose select takes its one
        // photo, old: 1 + 1 = 2.
        press(grid, 3, R.id.select_image);
        assertEquals("上传(2)", host.text(R.id.uploading));

        pickFolder(host, "相片");
        host.until(Activity_LocalXiangce.class, 5000);
        assertEquals("相片", host.text(R.id.found));
        host.click(R.id.uploading);
        host.until(Activity_UploadProgress.class, 10000);
        long folder = node("相片").id;
        // Exactly two nodes sit under the folder: evening and old, while noon stayed unselected.
        host.until("both uploaded", () -> Host.server.drive(phone).stream().filter(node -> node.superId == folder).count() == 2, 10000);
        assertArrayEquals(Host.read(evening), Host.server.object(node("evening.png").path));
        assertArrayEquals(Host.read(old), Host.server.object(node("old.png").path));
        assertEquals(folder, node("old.png").superId);
    }

    /**
     * Twenty-one pictures and a PDF: pages hold 20, newest first, and the PDF never appears.
     */
    @Test
    public void cloudPicturesPageRefreshAndPreview() {
        phone = host.home();
        for (int i = 0; i < 21; i++) {
            Host.server.putFile(phone, 0, String.format("p%02d.jpg", i), png(i));
        }
        Host.server.putFile(phone, 0, "notes.pdf", new byte[10]);
        album("相册");
        host.until("first page", () -> pictures().size() == 20, 5000);
        assertEquals("p20.jpg", pictures().get(0));
        ((SmartRefreshLayout) host.in(Frangment_XiangceUserBackupList.class, R.id.refreshLayout)).autoLoadmore();
        host.until("second page", () -> pictures().size() == 21, 5000);
        // Load-more appends the last picture, p00, as item 21.
        assertEquals("p00.jpg", pictures().get(20));

        Host.server.putFile(phone, 0, "p21.jpg", png(21));
        ((SmartRefreshLayout) host.in(Frangment_XiangceUserBackupList.class, R.id.refreshLayout)).autoRefresh();
        // The refresh reloads page one, so the list drops back to 20 items headed by the new p21.
        host.until("refreshed", () -> !pictures().isEmpty() && pictures().get(0).equals("p21.jpg"), 5000);
        assertEquals(20, pictures().size());

        tap(Frangment_XiangceUserBackupList.class, 1);
        PictureExternalPreviewActivity preview = host.until(PictureExternalPreviewActivity.class, 5000);
        // Position 1, now p20, opens the preview at that index, and the server marks p20 as used.
        assertEquals(1, preview.getIntent().getIntExtra(PictureConfig.EXTRA_POSITION, -1));
        host.until("opened on the server", () -> node("p20.jpg").used != 0, 5000);
    }

    /**
     * Three pictures listed c, b, a; the same fixed order of edit actions as MediaTest's actions()
     * but without the download.
     */
    @Test
    public void cloudPicturesFavouriteUnfavouriteShareAndDelete() {
        phone = host.home();
        Host.server.putFile(phone, 0, "a.jpg", png(1));
        Host.server.putFile(phone, 0, "b.jpg", png(2));
        Host.server.putFile(phone, 0, "c.jpg", png(3));
        album("相册");
        host.until("listed", () -> pictures().equals(List.of("c.jpg", "b.jpg", "a.jpg")), 5000);

        host.click(R.id.tv_right);
        tap(Frangment_XiangceUserBackupList.class, 0, 1);
        assertEquals("已选择2项", host.text(R.id.selected));
        host.click(R.id.llcollect);
        host.confirm();
        host.untilToast("收藏成功！");
        assertTrue(node("c.jpg").favourite && node("b.jpg").favourite);
        // A successful favourite leaves edit mode and hides the edit bar, so each later action
        // enters edit mode again.
        assertFalse(host.find(R.id.fileli).isShown());

        host.click(R.id.tv_right);
        tap(Frangment_XiangceUserBackupList.class, 0);
        host.click(R.id.llcollect);
        // Only c is selected and it is a favourite, so the dialog asks to unfavour it.
        assertTrue(host.dialogTexts().contains("您是否确定取消收藏?"));
        host.confirm();
        host.untilToast("取消收藏成功！");
        assertFalse(node("c.jpg").favourite);
        assertTrue(node("b.jpg").favourite);

        host.click(R.id.tv_right);
        tap(Frangment_XiangceUserBackupList.class, 2);
        host.click(R.id.sharefile);
        host.clickText("永久");
        host.until("shared", () -> Host.server.shares(phone).size() == 1, 5000);
        assertEquals(List.of(node("a.jpg").id), Host.server.shares(phone).get(0).nodeIds);
        // The share result dialog is closed; a stays selected for the delete that follows.
        ShadowDialog.getLatestDialog().dismiss();

        host.click(R.id.delete);
        host.confirm();
        host.untilToast("删除成功！");
        assertTrue(node("a.jpg").deleted != 0);
        assertEquals(List.of("c.jpg", "b.jpg"), pictures());
    }

    /**
     * One picture goes through both download choices: saving to the album, then a plain download.
     */
    @Test
    public void cloudPictureSavedToTheAlbumAndDownloaded() throws IOException {
        phone = host.home();
        byte[] sky = png(0x3399FF);
        Drive.Node stored = Host.server.putFile(phone, 0, "sky.png", sky);
        album("相册");
        host.until("listed", () -> pictures().size() == 1, 5000);

        host.click(R.id.tv_right);
        tap(Frangment_XiangceUserBackupList.class, 0);
        host.click(R.id.downloadfile);
        host.clickText("保存图片");
        // Waits for any toast starting with 保存 so that a failed save is reported by the assertion
        // and not by a timeout.
        host.until("saved", () -> host.toast() != null && host.toast().startsWith("保存"), 5000);
        assertEquals("保存成功!", host.toast());
        // Reads back the images row with id 1; no photo was put into MediaStore earlier in this
        // test, so the saved picture is expected there.
        Uri saved = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build();
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(saved)) {
            assertTrue(in.readAllBytes().length > 0);
        }

        host.click(R.id.tv_right);
        tap(Frangment_XiangceUserBackupList.class, 0);
        host.click(R.id.downloadfile);
        host.clickText("下载");
        host.until(Activity_UploadProgress.class, 10000);
        // Waits until the server counts one download, then compares the saved file with the
        // original bytes.
        host.until("downloaded", () -> stored.downloaded == 1, 10000);
        assertArrayEquals(sky, Files.readAllBytes(TransferTest.downloaded("sky.png").toPath()));
    }

    /**
     * Old, two days back, is already backed up; today's a, b and c fill the panel, 3 tiles.
     */
    @Test
    public void backUpFromTheNotBackedUpPanel() {
        phone = host.home();
        File old = photo("old.png", 0x101010, 2);
        File a = photo("a.png", 0x202020, 0);
        File b = photo("b.png", 0x303030, 0);
        File c = photo("c.png", 0x404040, 0);
        Host.server.putBackup(phone, old.getAbsolutePath(), Host.read(old));
        album("云端相册");
        host.until("the panel", () -> panel() == 3, 5000);
        host.until("the backup listed", () -> backups().equals(List.of("old.png")), 5000);

        host.click(R.id.llNobackup);
        host.until(Activity_LocalXiangceNoBaclup2.class, 5000);
        RecyclerView grid = (RecyclerView) host.find(R.id.rlv);
        // Four children: today's header and three tiles, which press() reads directly.
        host.until("today listed", () -> grid.getChildCount() == 4, 5000);
        // Today's header, then c, b and a, the newest first. A refused key request keeps all
        // three listed.
        press(grid, 2, R.id.image_item_imageView);
        // Only the next key request is refused; the backup fails with a toast starting with HTTP
        // 503 and the grid keeps its 4 items.
        Host.server.refuseNext("api/getTxCosUserKey");
        host.click(R.id.llbackups);
        host.until("refused", () -> host.toast().startsWith("HTTP 503"), 5000);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Positions 2 and 3 are b and a, so c stays unbacked and the panel drops from 3 to 1.
        press(grid, 2, R.id.image_item_imageView);
        press(grid, 3, R.id.image_item_imageView);
        assertEquals("已选择2项", host.text(R.id.selected));
        host.click(R.id.llbackups);
        host.until(Activity_Xiangce2.class, 10000);
        host.until("backed up", () -> backedUp(phone).equals(paths(old, a, b)), 10000);
        assertArrayEquals(Host.read(a), Host.server.object(node("a.png").path));
        // Backed-up photos go into the user's backup folder.
        assertEquals(Host.server.user(phone).backupFolderId, node("a.png").superId);
        host.until("left the panel", () -> panel() == 1, 5000);

        ((SmartRefreshLayout) host.in(Frangment_ThisBackups.class, R.id.refreshLayout)).autoRefresh();
        host.until("listed as backups", () -> backups().size() == 3, 10000);
        assertEquals("old.png", backups().get(2));
        // a and b share the same day, so their order is not fixed; only old, the oldest, is
        // certain to come last.
        assertTrue(backups().get(0).endsWith("a.png") || backups().get(0).endsWith("b.png"));
    }

    /**
     * Three backups under the app's pictures directory, listed c, b, a; the viewer, a long-press
     * selection, then favourite, unfavourite, share and delete.
     */
    @Test
    public void backupsViewerLongPressFavouriteShareAndDelete() {
        phone = host.home();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            // A char widens to int, so the colour is the letter's code, one colour per backup.
            Host.server.putBackup(phone, new File(dir, name).getAbsolutePath(), png(name.charAt(0)));
        }
        album("云端相册");
        host.until("listed", () -> backups().equals(List.of("c.png", "b.png", "a.png")), 5000);

        tap(Frangment_ThisBackups.class, 1);
        host.until(PictureVoucherDetailsActivity.class, 5000);
        // Tapping position 1 opens the viewer on the second of three; moving the pager to index 2
        // shows 3/3.
        assertEquals("2/3", host.text(R.id.number));
        ((ViewPager) host.find(R.id.voucher_vp)).setCurrentItem(2);
        assertEquals("3/3", host.text(R.id.number));
        host.top().finish();
        host.until(Activity_Xiangce2.class, 5000);

        // A long press starts the selection with the pressed backup, and lifting the finger keeps it.
        host.longPress(Host.item(host.in(Frangment_ThisBackups.class, R.id.rlv), 0));
        // The long press selects c and a tap adds b, giving two without pressing the edit button.
        assertEquals("已选择1项", host.text(R.id.selected));
        tap(Frangment_ThisBackups.class, 1);
        assertEquals("已选择2项", host.text(R.id.selected));
        host.click(R.id.llcollect);
        host.confirm();
        host.untilToast("收藏成功！");
        assertTrue(node("c.png").favourite && node("b.png").favourite);
        // Backups favourited from this tab also appear in the server's favourites list.
        assertTrue(Host.post("api/getFavoritesList?token=" + UserHelper.get().getToken()).contains("\"fileFlag\":3"));

        // The favourite left edit mode, so edit mode is entered again before selecting c alone.
        host.click(R.id.tv_right);
        tap(Frangment_ThisBackups.class, 0);
        host.click(R.id.llcollect);
        host.confirm();
        host.untilToast("取消收藏成功！");
        assertFalse(node("c.png").favourite);

        host.click(R.id.tv_right);
        tap(Frangment_ThisBackups.class, 2);
        host.click(R.id.sharefile);
        host.clickText("永久");
        host.until("shared", () -> Host.server.shares(phone).size() == 1, 5000);
        assertEquals(List.of(node("a.png").id), Host.server.shares(phone).get(0).nodeIds);
        ShadowDialog.getLatestDialog().dismiss();

        host.click(R.id.delete);
        host.confirm();
        host.untilToast("删除成功！");
        assertTrue(node("a.png").deleted != 0);
        assertEquals(List.of("c.png", "b.png"), backups());
        // The device path is no longer backed up, so the panel offers the photo again.
        assertFalse(Host.post("api/getLocalPathList?type=1&token=" + UserHelper.get().getToken()).contains("a.png"));
    }

    /**
     * Two unbacked photos fill the panel; turning automatic backup on there hides the manual entry
     * and backs up both.
     */
    @Test
    public void automaticBackupSwitchedOnFromThePanel() {
        phone = host.home();
        File a = photo("a.png", 0x505050, 0);
        File b = photo("b.png", 0x606060, 0);
        album("云端相册");
        host.until("the panel", () -> panel() == 2, 5000);
        host.click(R.id.voluntarily);
        assertEquals("已经开启自动备份", host.toast());
        assertFalse(host.find(R.id.llNobackup).isShown());
        host.until("backed up", () -> backedUp(phone).equals(paths(a, b)), 10000);

        host.top().finish();
        host.until(ViewPagerActivity.class, 5000);
        host.clickText("手机备份");
        host.until(Activity_PhotoAlbumBackup.class, 5000);
        // Switching on from the panel sets only the first switch on the backup settings screen.
        assertTrue(((Switch) host.find(R.id.switch1)).isChecked());
        assertFalse(((Switch) host.find(R.id.switch2)).isChecked());
    }

    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network as Robolectric sees it with a connected one of the given
        // type.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    /** Flips the switch on the backup settings screen, reached from the home shortcut 手机备份. */
    private void flip(int id) {
        host.clickText("手机备份");
        host.until(Activity_PhotoAlbumBackup.class, 5000);
        // Each call toggles the switch, so calling it twice for one id turns it back.
        host.click(id);
        host.top().finish();
        host.until(ViewPagerActivity.class, 5000);
    }

    private static boolean asked(int mark, String path) {
        // Skipping the first mark lines counts only requests made since the mark; the trailing
        // space keeps a longer path with the same start from matching.
        return Host.server.log().stream().skip(mark).anyMatch(line -> line.startsWith("POST /api/" + path + " "));
    }

    /** Starts the app again; the home screen reads the user info and then may look for photos to back up. */
    private void restart(boolean backup) {
        // Kept so the wait below can tell a new home screen from this one.
        ViewPagerActivity before = (ViewPagerActivity) host.top();
        int mark = Host.server.log().size();
        host.launch(SplashActivity.class);
        // A new ViewPagerActivity instance shows the splash screen has passed and the home screen
        // was opened again.
        host.until("home again", () -> host.top() instanceof ViewPagerActivity && host.top() != before, 10000);
        host.until("user info", () -> asked(mark, "getUserInfo"), 5000);
        if (backup) {
            host.until("backed up paths asked for", () -> asked(mark, "getLocalPathList"), 5000);
        } else {
            // No request can be awaited for absence, so the looper runs a fixed second before
            // checking none was made.
            host.run(1000);
            assertFalse(asked(mark, "getLocalPathList"));
        }
    }

    /**
     * Wi-Fi with both switches off makes no backup request; the first switch alone backs up on
     * Wi-Fi but not on mobile data; with the second switch on too, mobile data backs up as well.
     */
    @Test
    public void automaticBackupOnStartFollowsTheSwitchesAndTheNetwork() {
        // The network is set before sign-in, so the first start already sees Wi-Fi.
        network(ConnectivityManager.TYPE_WIFI);
        File a = photo("a.png", 0x707070, 0);
        phone = host.home();
        restart(false);

        flip(R.id.switch1);
        restart(true);
        host.until("backed up on Wi-Fi", () -> backedUp(phone).equals(paths(a)), 10000);

        File b = photo("b.png", 0x808080, 0);
        // b is added while on mobile data; with only switch1 on, this start makes no backup
        // request.
        network(ConnectivityManager.TYPE_MOBILE);
        restart(false);
        flip(R.id.switch2);
        restart(true);
        host.until("backed up on mobile data", () -> backedUp(phone).equals(paths(a, b)), 10000);
    }

    /**
     * Five photos today, of which the panel shows four tiles; the fourth tile leads on to the
     * rest.
     */
    @Test
    public void localViewerPagesThroughThePanel() {
        phone = host.home();
        for (int i = 0; i < 5; i++) {
            // 0x111111 times 1 to 5 gives five distinct greys, from 0x111111 up to 0x555555.
            photo("p" + i + ".png", 0x111111 * (i + 1), 0);
        }
        album("云端相册");
        host.until("the panel", () -> panel() == 4, 5000);
        RecyclerView tiles = host.in(Frangment_ThisBackups.class, R.id.rlvthis);
        // Five photos fill four tiles, so the fourth tile carries "+1".
        assertEquals("+1", Host.text(Host.item(tiles, 3), R.id.number));

        press(tiles, 1, R.id.image_item_imageView);
        host.until(VoucherDetailsActivity.class, 5000);
        // The viewer pages through all five photos, not only the four tiles: tile 1 opens 2/5 and
        // index 4 shows 5/5.
        assertEquals("2/5", host.text(R.id.number));
        ((ViewPager) host.find(R.id.voucher_vp)).setCurrentItem(4);
        assertEquals("5/5", host.text(R.id.number));
        host.top().finish();
        host.until(Activity_Xiangce2.class, 5000);
        // The tile marked "+1" opens the full not-backed-up screen instead of the viewer.
        press(host.in(Frangment_ThisBackups.class, R.id.rlvthis), 3, R.id.image_item_imageView);
        host.until(Activity_LocalXiangceNoBaclup2.class, 5000);
    }
}

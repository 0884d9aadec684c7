/*
 * Tests the file browser, the home tab opened through ll_tab_two, against the signed-in user's
 * drive on Host.server: browsing, making new folders, renaming, deleting, favouriting, showing
 * details, copying and moving through the folder picker, sharing, opening previews and refusing
 * clashing names. Each test puts folders and files on the server, opens the tab and waits for a
 * row count, then chooses rows and acts through the toolbar or the "更多" sheet. The results are
 * read from the deepest visible list and from the server's nodes, request log and shares. Lists
 * are found through host.deepest because an opened folder, and the picker, show a list with the
 * same rlv id on top of the one below. shareFor7Days is static so that FavouritesAndRecycleBinTest
 * can use it too.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.WebViewActivity;
import com.telrivo.zkyp.ui.activity.uploadfiles.checkuserdirname.Activity_UploadfileMove;
import com.telrivo.zkyp.utils.Comm;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Drive;

/** The file browser tab: folders, new folder, rename, delete, favourite, details, copy, move, share, preview. */
@RunWith(AppRunner.class)
public class FileBrowserTest {

    @Rule
    public final Host host = new Host();
    /**
     * Set by each test from host.signIn; put, node and in read the drive under it.
     */
    private String phone;

    /** Opens the file tab and waits for its list, with this many entries. */
    private void fileTab(int entries) {
        host.click(R.id.ll_tab_two);
        // Waits on the rows shown rather than on a fixed delay, allowing up to 10 s for the first
        // load.
        host.until("the list", () -> shown().size() == entries, 10000);
    }

    private Drive.Node put(long folderId, String name) {
        return Host.server.putFile(phone, folderId, name, ("bytes of " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A folder made on the server, as another device of the user would. */
    private long folder(long superId, String name) {
        Host.makeFolder(superId, name);
        // Returns the new folder's id, so a file can be put straight into it.
        return node(name).id;
    }

    private Drive.Node node(String name) {
        // Scans the whole drive, deleted nodes included, and keeps the last match. For example,
        // after 相册 is copied into 目标, the copy comes later in the drive, so node("相册") returns the
        // copy.
        Drive.Node found = null;
        for (Drive.Node node : Host.server.drive(phone)) {
            if (node.name.equals(name)) {
                found = node;
            }
        }
        return found;
    }

    private List<Drive.Node> in(long folderId) {
        List<Drive.Node> nodes = new ArrayList<>();
        for (Drive.Node node : Host.server.drive(phone)) {
            // Direct children only, leaving out nodes in the bin.
            if (node.superId == folderId && node.deleted == 0) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** The deepest list showing (the open folder's in the browser, or the picker's). */
    private RecyclerView list() {
        return (RecyclerView) host.deepest(R.id.rlv);
    }

    /** The names in the deepest list showing. */
    private List<String> shown() {
        return Host.names(list(), R.id.file_name_tv);
    }

    private View row(String name) {
        return Host.row(list(), R.id.file_name_tv, name);
    }

    private int icon(String name) {
        ImageView icon = row(name).findViewById(R.id.file_icon_imv);
        // Gives the resource id the row's icon was made from, for comparison with the app's folder
        // and file-type drawables.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private void open(String name) {
        row(name).performClick();
        // Lets the tap's navigation settle.
        host.run(300);
    }

    private void select(String... names) {
        host.tick(list(), R.id.file_name_tv, names);
    }

    /** Opens the "更多" sheet of the selection and taps one of its entries. */
    private void more(String entry) {
        host.click(R.id.morefile);
        host.clickText(entry);
    }

    @Test
    public void browseFoldersAndBack() {
        phone = host.signIn();
        put(0, "notes.txt");
        put(folder(0, "工作"), "plan.pdf");
        fileTab(3);
        // Folders come before files, and the account's own "手机备份" folder is among them. plan.pdf
        // stays hidden inside 工作.
        assertEquals(List.of("工作", "手机备份", "notes.txt"), shown());
        assertEquals(R.mipmap.folder, icon("工作"));
        assertEquals(R.drawable.txt, icon("notes.txt"));

        open("工作");
        host.until("folder content", () -> shown().equals(List.of("plan.pdf")), 5000);
        // The title of the opened folder is its name; back returns to the same top-level rows.
        assertEquals("工作", ((TextView) host.deepest(R.id.tv_back)).getText().toString());
        host.deepest(R.id.normal_toolbar_ic_back).performClick();
        host.run(300);
        assertEquals(List.of("工作", "手机备份", "notes.txt"), shown());
    }

    @Test
    public void newFolderWithDefaultAndTypedName() {
        phone = host.signIn();
        // A new account's drive shows only "手机备份".
        fileTab(1);
        host.click(R.id.homejiahao);
        host.clickText("新建文件夹");
        // Confirming without typing makes a folder with the default name.
        host.confirm();
        host.until("default folder", () -> shown().contains("新建文件夹"), 5000);
        host.click(R.id.homejiahao);
        host.clickText("新建文件夹");
        host.typeInDialog("旅行照片");
        host.confirm();
        host.until("named folder", () -> shown().contains("旅行照片"), 5000);
        // Both new folders are made at the top level, superId 0.
        assertTrue(node("新建文件夹").directory && node("旅行照片").directory && node("旅行照片").superId == 0);
    }

    @Test
    public void renameFolderAndFileKeepingTheExtension() {
        phone = host.signIn();
        folder(0, "旧文件夹");
        put(0, "report.PDF");
        fileTab(3);
        select("旧文件夹");
        more("重命名");
        // Spaces are removed from the new name: "新 文件夹" becomes "新文件夹".
        host.typeInDialog("新 文件夹");
        host.clickText(host.top().getString(R.string.common_confirm));
        host.until("folder renamed", () -> shown().contains("新文件夹"), 5000);
        select("report.PDF");
        more("重命名");
        host.typeInDialog(" ? ");
        host.clickText(host.top().getString(R.string.common_confirm));
        // " ? " is empty once the space and "?" are removed, so the rename is refused.
        assertTrue(host.dialogTexts().contains("重命名不能为空"));
        // The selection survives the refusal, so the sheet is opened again without choosing anew.
        more("重命名");
        host.typeInDialog("年度:报告?v2");
        host.clickText(host.top().getString(R.string.common_confirm));
        // ":" and "?" are removed and the old ".PDF" extension is kept, lowercased: "年度报告v2.pdf".
        host.until("file renamed", () -> shown().contains("年度报告v2.pdf"), 5000);
        assertTrue(node("新文件夹").directory);
        assertEquals(4, node("年度报告v2.pdf").type);
    }

    @Test
    public void deleteSelectionToTheRecycleBin() {
        phone = host.signIn();
        put(folder(0, "旧资料"), "inside.txt");
        put(0, "a.txt");
        put(0, "b.jpg");
        put(0, "keep.txt");
        fileTab(5);
        select("旧资料", "a.txt", "b.jpg");
        // The delete button shows how many rows are chosen.
        assertEquals(host.top().getString(R.string.删除) + "(3)", host.text(R.id.delete));
        host.click(R.id.delete);
        host.confirm();
        host.until("list without them", () -> shown().equals(List.of("手机备份", "keep.txt")), 5000);
        for (String name : new String[]{"旧资料", "a.txt", "b.jpg"}) {
            // A folder holding files is deleted too; everything chosen is marked deleted and the
            // rest are untouched.
            assertNotEquals(0, node(name).deleted);
        }
        assertEquals(0, node("keep.txt").deleted);
    }

    @Test
    public void favouriteThenFavouriteAgainCancels() {
        phone = host.signIn();
        folder(0, "收藏夹A");
        put(0, "song.mp3");
        fileTab(3);
        select("收藏夹A", "song.mp3");
        more("收藏");
        // Cancels the first dialog, which shows that nothing is sent until the user confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_cancel).performClick();
        more("收藏");
        assertTrue(host.dialogTexts().contains("您是确定要收藏吗？"));
        host.confirm();
        host.until("favourites", () -> node("收藏夹A").favourite && node("song.mp3").favourite, 5000);
        // The selection ends after the action, so the same rows are chosen again.
        select("收藏夹A", "song.mp3");
        more("收藏");
        // With every chosen node already a favourite, the same entry asks whether to cancel
        // instead.
        assertTrue(host.dialogTexts().contains("您是否确定取消收藏?"));
        host.confirm();
        host.until("favourites cancelled", () -> !node("收藏夹A").favourite && !node("song.mp3").favourite, 5000);
    }

    @Test
    public void detailsOfFolderAndFile() {
        phone = host.signIn();
        put(folder(0, "资料"), "data.xlsx");
        fileTab(2);
        select("资料");
        more("详细信息");
        // The folder's size is that of its one file: "bytes of data.xlsx" is 9 + 9 = 18 bytes,
        // shown as 18B. The path starts at "/".
        host.until("folder details", () -> host.dialogTexts().containsAll(List.of("资料", "18B", "/资料")), 5000);
        assertTrue(host.dialogTexts().contains(timeOf(node("资料").created)));
        ShadowDialog.getLatestDialog().dismiss();
        // Leaves selection mode so the next tap opens the folder rather than choosing it.
        host.click(R.id.accomplish);
        open("资料");
        host.until("folder content", () -> shown().equals(List.of("data.xlsx")), 5000);
        select("data.xlsx");
        more("详细信息");
        host.until("file details", () -> host.dialogTexts().containsAll(List.of("data.xlsx", "18B", "/资料/data.xlsx")), 5000);
    }

    private static String timeOf(long millis) {
        // Same pattern as the app's details dialog, in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Picks this folder (opened from the top) in the folder picker and confirms. */
    private void pick(String folder) {
        host.until(Activity_UploadfileMove.class, 5000);
        host.until("folders to pick", () -> shown().contains(folder), 5000);
        open(folder);
        // Waits until the folder's own name is no longer listed, which shows the picker is now
        // inside it.
        host.until("picked folder open", () -> !shown().contains(folder), 5000);
        // Confirms in the deepest list, so the target is the folder that is open, not the top
        // level.
        host.deepest(R.id.uploading).performClick();
        host.until(ViewPagerActivity.class, 5000);
    }

    @Test
    public void copyThenMoveIntoChosenFolders() {
        phone = host.signIn();
        long target = folder(0, "目标");
        put(folder(0, "相册"), "cat.jpg");
        put(0, "todo.txt");
        fileTab(4);
        select("相册", "todo.txt");
        more("复制到");
        pick("目标");
        // The copy leaves the originals in place and copies the folder with its content, so the
        // copied 相册 holds cat.jpg.
        host.until("copied", () -> in(target).size() == 2, 5000);
        assertEquals(List.of("手机备份", "目标", "相册", "todo.txt"), shown());
        Drive.Node copied = node("相册");
        assertEquals(target, copied.superId);
        assertEquals("cat.jpg", in(copied.id).get(0).name);

        // From inside a folder, into a folder made in the picker.
        open("目标");
        host.until("target content", () -> shown().equals(List.of("相册", "todo.txt")), 5000);
        select("todo.txt");
        more("移动到");
        host.until(Activity_UploadfileMove.class, 5000);
        // Makes a new folder inside the picker before picking it.
        host.click(R.id.newfile);
        host.typeInDialog("归档");
        host.confirm();
        // Marks where the server log stands, so only requests from this move are counted.
        int logged = Host.server.log().size();
        pick("归档");
        long archive = node("归档").id;
        host.until("moved", () -> in(archive).size() == 1, 5000);
        host.until("gone from the source", () -> shown().equals(List.of("相册")), 5000);
        // Only the open folder's list acts on the picked folder; the top level's list below it does not.
        List<String> log = Host.server.log();
        // Log lines start with the method and path, and the move is expected to send exactly one
        // batchCopyDirectory request.
        assertEquals(1, log.subList(logged, log.size()).stream().filter(line -> line.startsWith("POST /api/batchCopyDirectory")).count());
    }

    /** Shares the selection for 7 days (its share button, then 7天) and waits for the link; the newest share on the server. */
    static Drive.Share shareFor7Days(Host host, String phone) {
        host.click(R.id.sharefile);
        host.clickText("7天");
        // Waits for the dialog line beginning "链接:" before reading the share from the server.
        host.until("link shown", () -> host.dialogTexts().stream().anyMatch(text -> text.startsWith("链接:")), 5000);
        return Host.server.shares(phone).get(0);
    }

    @Test
    public void shareSelectionShowsLinkAndCode() {
        phone = host.signIn();
        folder(0, "分享夹");
        put(0, "movie.mp4");
        fileTab(3);
        select("分享夹", "movie.mp4");
        Drive.Share share = shareFor7Days(host, phone);
        assertEquals(List.of(node("分享夹").id, node("movie.mp4").id), share.nodeIds);
        assertEquals(7, share.days);
        // The link is the server's address, "/s/" and the share key, followed on a new line by the
        // extraction code.
        assertTrue(host.dialogTexts().contains("链接:" + Host.server.url() + "/s/" + share.key + "\n提取码:" + share.pwd));
    }

    @Test
    public void openPictureVideoAndAudioRecordsRecentUse() {
        phone = host.signIn();
        Drive.Node picture = put(0, "风景.jpg");
        put(0, "clip.mp4");
        put(0, "song.mp3");
        fileTab(4);
        open("风景.jpg");
        PictureExternalPreviewActivity preview = host.until(PictureExternalPreviewActivity.class, 5000);
        String path = ((List<LocalMedia>) preview.getIntent().getSerializableExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST)).get(0).getPath();
        // The preview's path, fetched from the server, gives back exactly the bytes put for the
        // picture.
        assertArrayEquals("bytes of 风景.jpg".getBytes(StandardCharsets.UTF_8), Host.server.object(path));
        preview.finish();
        host.until(ViewPagerActivity.class, 5000);
        host.run(1000); // PictureSelector ignores a second call within 800 ms; a user taps later

        open("clip.mp4");
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        assertTrue(player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH).startsWith(node("clip.mp4").path + "?"));
        player.finish();
        host.until(ViewPagerActivity.class, 5000);

        open("song.mp3");
        WebViewActivity page = host.until(WebViewActivity.class, 5000);
        // Audio opens in a web page whose URL passes the file's path to the server's audio_preview
        // page.
        assertEquals(Host.server.url() + "/audio_preview?url=" + node("song.mp3").path, page.getIntent().getStringExtra(Comm.urlparms));
        page.finish();
        host.until(ViewPagerActivity.class, 5000);
        // Each of the three opens marks its file as used, polled since the calls finish after the
        // pages do.
        host.until("all recently used", () -> node("风景.jpg").used > 0 && node("clip.mp4").used > 0 && node("song.mp3").used > 0, 5000);
    }

    @Test
    public void takenAndOverlongNamesAreRefused() {
        phone = host.signIn();
        folder(0, "照片");
        put(0, "a.txt");
        put(0, "b.txt");
        fileTab(4);
        host.click(R.id.homejiahao);
        host.clickText("新建文件夹");
        host.typeInDialog("照片");
        host.confirm();
        // A new folder may not take a name already used in the same folder.
        host.until("new folder refused", () -> "名称已存在".equals(host.toast()), 5000);
        // Clears the toast so the next until cannot match the earlier one.
        ShadowToast.reset();

        select("a.txt");
        more("重命名");
        // The name is 16 characters twice, 32 in all, which is over the 30 allowed.
        host.typeInDialog("这是一个超过三十个字符的文件名字这是一个超过三十个字符的文件名字");
        host.clickText(host.top().getString(R.string.common_confirm));
        assertTrue(host.dialogTexts().contains("重命名不能超过30个字符"));
        ShadowDialog.getLatestDialog().dismiss();
        more("重命名");
        // "b" keeps the old extension and becomes "b.txt", which already exists.
        host.typeInDialog("b");
        host.clickText(host.top().getString(R.string.common_confirm));
        host.until("rename refused", () -> "名称已存在".equals(host.toast()), 5000);
        ShadowToast.reset();

        more("复制到");
        host.until(Activity_UploadfileMove.class, 5000);
        host.until("folders to pick", () -> shown().contains("照片"), 5000);
        // Confirms at the picker's top level, the folder the file is already in, so the copy
        // clashes with itself.
        host.click(R.id.uploading);
        host.until(ViewPagerActivity.class, 5000);
        host.until("copy into its own folder refused", () -> "名称已存在".equals(host.toast()), 5000);
        assertEquals(List.of("手机备份", "照片", "a.txt", "b.txt"), shown());
        // The four nodes are 手机备份, 照片, a.txt and b.txt, so none of the refused actions made
        // anything.
        assertEquals(4, Host.server.drive(phone).size());
    }
}

/*
 * Tests the favourites page, reached from the drawer entry rle, and the recycle bin, reached from
 * the home shortcut "文件恢复" or the drawer entry rle3. Each test signs in and prepares data on
 * Host.server, either directly or through its API using the app's own token, as another device of
 * the user would. It then opens the page and waits for a given entry count. Rows are chosen with
 * host.tick, actions are confirmed through host.confirm, and the results are checked on the list,
 * in toasts and in the server's nodes. The share test reuses FileBrowserTest.shareFor7Days.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_Favorites;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_RecycleBinList;
import com.telrivo.zkyp.utils.UserHelper;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.Drive;

/** Favourites (drawer) and the recycle bin (drawer, home shortcut 文件恢复). */
@RunWith(AppRunner.class)
public class FavouritesAndRecycleBinTest {

    @Rule
    public final Host host = new Host();
    /**
     * Set by each test from host.signIn; put and node use it.
     */
    private String phone;


    private Drive.Node put(long folderId, String name) {
        // The content is "bytes of " plus the name in UTF-8, so no two files here have the same
        // content.
        return Host.server.putFile(phone, folderId, name, ("bytes of " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A folder made on the server, as another device of the user would. */
    private Drive.Node folder(long superId, String name) {
        Host.makeFolder(superId, name);
        return node(name);
    }

    private Drive.Node node(String name) {
        return Host.node(phone, name);
    }

    /** Favourites or deletes these nodes from another device of the user. */
    private void call(String path, String folderIds, String documentIds, Drive.Node... nodes) {
        // Splits the nodes into folder ids and document ids, each followed by a comma. For
        // example, folder 5 and file 7 give "directoryId=5,&docmentId=7,". The parameter names
        // differ by endpoint, so callers pass them in.
        StringBuilder folders = new StringBuilder();
        StringBuilder documents = new StringBuilder();
        for (Drive.Node node : nodes) {
            (node.directory ? folders : documents).append(node.id).append(',');
        }
        // Sends the app's current token, so the server applies the call to the signed-in user.
        Host.post(path + "?token=" + UserHelper.get().getToken() + "&" + folderIds + "=" + folders + "&" + documentIds + "=" + documents);
    }

    private void favour(Drive.Node... nodes) {
        call("api/addBatchFavorites", "directoryId", "docmentId", nodes);
    }

    private void delete(Drive.Node... nodes) {
        call("api/delBatchFile", "directoryIds", "docIds", nodes);
    }

    private RecyclerView list() {
        return (RecyclerView) host.find(R.id.rlv);
    }

    private int count() {
        return list().getAdapter().getItemCount();
    }

    private List<String> shown() {
        return Host.names(list(), R.id.file_name_tv);
    }

    private View row(String name) {
        return Host.row(list(), R.id.file_name_tv, name);
    }

    private void select(String... names) {
        host.tick(list(), R.id.file_name_tv, names);
    }

    /** Opens the favourites from the drawer and waits for this many entries. */
    private void favourites(int entries) {
        // Opens the drawer before tapping rle, which is in it.
        host.openDrawer();
        host.click(R.id.rle);
        host.until(Activity_Favorites.class, 5000);
        // Entries load after the page opens, so the test waits on the adapter's count.
        host.until("favourites", () -> count() == entries, 5000);
    }

    @Test
    public void favouritesPageRefreshAndEmptyView() {
        phone = host.signIn();
        favourites(0);
        // With no favourites the empty view "not" shows.
        host.until("empty view", () -> host.shows(R.id.not), 5000);
        host.top().finish();
        host.until(ViewPagerActivity.class, 5000);

        List<Drive.Node> files = new ArrayList<>();
        // The folder is favourited first and the ten files after it.
        files.add(folder(0, "资料"));
        for (int i = 1; i <= 10; i++) {
            files.add(put(0, "file" + i + ".txt"));
        }
        favour(files.toArray(new Drive.Node[0]));
        favourites(10);
        assertFalse(host.shows(R.id.not));
        // The newest favourites come first, so the folder, the oldest, lands on the second page as
        // the 11th entry.
        assertEquals(List.of("file10.txt", "file9.txt"), shown().subList(0, 2));
        SmartRefreshLayout refresh = (SmartRefreshLayout) host.find(R.id.refreshLayout);
        refresh.autoLoadmore();
        host.until("second page", () -> count() == 11, 5000);
        // The 11th row may be off screen, so lastName scrolls to it before reading.
        assertEquals("资料", lastName());

        favour(put(0, "new.txt"));
        refresh.autoRefresh();
        // A refresh goes back to one page of 10, now led by the newest favourite.
        host.until("refreshed first page", () -> count() == 10 && shown().get(0).equals("new.txt"), 5000);
    }

    private String lastName() {
        // Rows are only bound once on screen, so the list scrolls to the end and lays out before
        // names are read.
        list().scrollToPosition(count() - 1);
        host.run(100);
        List<String> names = shown();
        return names.get(names.size() - 1);
    }

    @Test
    public void cancelThenDeleteSelections() {
        phone = host.signIn();
        Drive.Node folder = folder(0, "旧夹");
        favour(folder, put(0, "a.txt"), put(0, "b.txt"), put(0, "keep.txt"));
        favourites(4);
        select("旧夹");
        // While something is chosen, a tap on a row chooses it too instead of opening it.
        row("a.txt").performClick();
        host.run(100);
        // The header counts both the ticked folder and the row that was tapped.
        assertEquals("已选择2项", host.text(R.id.selected));
        host.click(R.id.cancelfavorites);
        host.confirm();
        host.until("cancelled ones gone", () -> count() == 2, 5000);
        // Cancelling a favourite clears the flag on the server but does not delete the file.
        assertFalse(node("旧夹").favourite || node("a.txt").favourite);
        assertEquals(0, node("a.txt").deleted);

        select("b.txt");
        host.click(R.id.delete);
        host.confirm();
        host.until("deleted one gone", () -> shown().equals(List.of("keep.txt")), 5000);
        assertNotEquals(0, node("b.txt").deleted);
        // Deleting from favourites sends the file to the bin and also drops it from the server's
        // favourites list.
        assertFalse(Host.post("api/getFavoritesList?token=" + UserHelper.get().getToken()).contains("b.txt"));
    }

    private void rename(String name, String typed) {
        select(name);
        host.click(R.id.rechristen);
        // Types the new name into the rename dialog before confirming.
        host.typeInDialog(typed);
        host.clickText(host.top().getString(R.string.common_confirm));
    }

    @Test
    public void renameFileKeepsExtensionFolderGetsNone() {
        phone = host.signIn();
        favour(folder(0, "旧名"), put(0, "report.PDF"));
        favourites(2);
        rename("report.PDF", "年度 报告");
        // "年度 报告" loses its space and keeps the old extension, lowercased: "年度报告.pdf".
        host.until("file renamed", () -> shown().contains("年度报告.pdf"), 5000);
        rename("旧名", "新名.v2");
        // For a folder the dot is stripped rather than read as an extension: "新名.v2" becomes
        // "新名v2".
        host.until("folder renamed", () -> shown().contains("新名v2"), 5000);
        // The renamed file is still a favourite.
        assertTrue(node("新名v2").directory && node("年度报告.pdf").favourite);
    }

    @Test
    public void shareSelection() {
        phone = host.signIn();
        Drive.Node folder = folder(0, "分享夹");
        Drive.Node movie = put(0, "movie.mp4");
        favour(folder, movie);
        favourites(2);
        select("分享夹", "movie.mp4");
        Drive.Share share = FileBrowserTest.shareFor7Days(host, phone);
        // The share lists the nodes in the order they were chosen: folder first, then the file.
        assertEquals(List.of(folder.id, movie.id), share.nodeIds);
    }

    @Test
    public void pictureAndVideoFavouritesOpenTheirPreviews() {
        phone = host.signIn();
        Drive.Node picture = put(0, "cat.jpg");
        Drive.Node video = put(0, "clip.mp4");
        favour(picture, video);
        favourites(2);
        row("cat.jpg").performClick();
        PictureExternalPreviewActivity preview = host.until(PictureExternalPreviewActivity.class, 5000);
        assertTrue(((List<LocalMedia>) preview.getIntent()
                .getSerializableExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST)).get(0).getPath().startsWith(picture.path + "?"));
        preview.finish();
        host.until(Activity_Favorites.class, 5000);
        host.run(1000); // PictureSelector ignores a second call within 800 ms; a user taps later
        row("clip.mp4").performClick();
        PictureVideoPlayActivity player = host.until(PictureVideoPlayActivity.class, 5000);
        assertTrue(player.getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH).startsWith(video.path + "?"));
        // Opening a preview marks the file as used on the server, so the test polls until both are
        // marked.
        host.until("both recently used", () -> picture.used > 0 && video.used > 0, 5000);
    }

    /** Opens the recycle bin from the home shortcut and waits for this many entries. */
    private void bin(int entries) {
        host.clickText("文件恢复");
        host.until(Activity_RecycleBinList.class, 5000);
        host.until("bin entries", () -> count() == entries, 5000);
    }

    @Test
    public void binListsWithTimesRestoresIntoFolderAndDeletesForGood() {
        phone = host.signIn();
        Drive.Node work = folder(0, "工作");
        // plan.pdf sits in 工作 before deletion, so the restore can be checked to bring it back
        // there.
        Drive.Node plan = put(work.id, "plan.pdf");
        delete(plan);
        delete(folder(0, "旧夹"), put(0, "a.txt"));
        // A new a.txt now holds the name of the deleted one, so restoring the deleted one must
        // clash.
        put(0, "a.txt");
        bin(3);
        String deleted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(plan.deleted));
        // The deletion time is shown in the same pattern, followed by the days left.
        assertEquals(List.of(deleted, "剩余30天"), List.of(Host.text(row("plan.pdf"), R.id.file_time_tv), Host.text(row("plan.pdf"), R.id.validTime)));

        // A name taken again since the deletion refuses the restore.
        select("a.txt");
        host.click(R.id.reduction);
        host.confirm();
        host.until("refused", () -> "名称已存在".equals(host.toast()), 5000);
        // Tapped before choosing plan.pdf, so the next restore is made with plan.pdf picked alone.
        host.click(R.id.accomplish);
        select("plan.pdf");
        host.click(R.id.reduction);
        host.confirm();
        host.until("restored one gone", () -> count() == 2, 5000);
        // The restored file leaves the bin, and the server puts it back into 工作 with its deleted
        // value cleared.
        assertEquals(List.of("旧夹", "a.txt"), shown());
        assertEquals(0, plan.deleted);
        assertEquals(work.id, plan.superId);

        select("旧夹");
        host.click(R.id.delete);
        host.confirm();
        host.until("deleted one gone", () -> shown().equals(List.of("a.txt")), 5000);
        // Deleting from the bin removes the folder from the server altogether.
        assertNull(node("旧夹"));
    }

    @Test
    public void emptyBinOnlyAfterConfirmation() {
        phone = host.signIn();
        delete(folder(0, "旧夹"), put(0, "a.txt"));
        host.openDrawer();
        // Opens the bin from the drawer this time, through rle3.
        host.click(R.id.rle3);
        host.until(Activity_RecycleBinList.class, 5000);
        host.until("bin entries", () -> count() == 2, 5000);
        host.click(R.id.tv_right);
        assertTrue(host.dialogTexts().contains("您是确定要清空吗？"));
        // Cancelling the dialog must leave both entries in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_cancel).performClick();
        host.run(300);
        assertEquals(2, count());
        host.click(R.id.tv_right);
        host.confirm();
        host.until("bin emptied", () -> host.shows(R.id.not) && count() == 0, 5000);
        assertEquals("清理成功", host.toast());
        // Once emptied, the server holds no node with either name.
        assertTrue(Host.server.drive(phone).stream().noneMatch(node -> node.name.equals("a.txt") || node.name.equals("旧夹")));
    }
}

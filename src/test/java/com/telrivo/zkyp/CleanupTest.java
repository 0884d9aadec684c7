/*
 * Tests the file clean-up screens reached from "文件清理" on home: the duplicate-file list (card ca1)
 * and the empty-folder list (card ca2). Each test signs in, puts files and folders straight into
 * the user's drive on Host.server, and opens a screen. Rows are found by their file_name_tv views
 * and ticked through music_select_imv, and tv_right runs the clean-up. The header line, the rows
 * shown and the server's nodes are then checked. The field phone is set by host.signIn at the
 * start of each test and must be set before node is called.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.ui.activity.fileclean.Activity_EmptyDirectoryList;
import com.telrivo.zkyp.ui.activity.fileclean.Activity_FileCleanUp;
import com.telrivo.zkyp.ui.activity.fileclean.Activity_RepeatFile;
import com.telrivo.zkyp.utils.UserHelper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.Drive;

/** File clean-up: duplicate files and empty folders. */
@RunWith(AppRunner.class)
public class CleanupTest {

    @Rule
    public final Host host = new Host();
    /**
     * Set by each test from host.signIn; node looks files up under it.
     */
    private String phone;

    /**
     * Both screens use the Duplicatefiles view for their summary line, so this serves the
     * empty-folder test as well.
     */
    private String header() {
        return host.text(R.id.Duplicatefiles);
    }

    /** The rows of the lists showing, top down (each row: icon, name and line, tick). */
    private List<View> rows() {
        // Walks every view under the window, keeps the file_name_tv ones and climbs two parents to
        // reach the whole row, so the order is view-tree order, top down. Only rows currently in
        // the view tree are found.
        return Host.views(host.top().getWindow().getDecorView()).stream().filter(view -> view.getId() == R.id.file_name_tv)
                .map(name -> (View) name.getParent().getParent()).collect(Collectors.toList());
    }

    private static String name(View row) {
        return Host.text(row, R.id.file_name_tv);
    }

    private List<String> shown() {
        return rows().stream().map(CleanupTest::name).collect(Collectors.toList());
    }

    /**
     * Taps the tick of each row whose name is listed and leaves the other rows alone; a listed
     * name with no row is ignored. The run lets the taps settle.
     */
    private void tick(String... names) {
        for (View row : rows()) {
            if (List.of(names).contains(name(row))) {
                row.findViewById(R.id.music_select_imv).performClick();
            }
        }
        host.run(100);
    }

    private Drive.Node node(String name) {
        return Host.node(phone, name);
    }

    /**
     * Goes from home through "文件清理" to the chosen card.
     */
    private void open(int card) {
        host.clickText("文件清理");
        host.until(Activity_FileCleanUp.class, 5000);
        host.click(card);
    }

    @Test
    public void duplicateFilesGroupedAndTickedOnesCleaned() {
        phone = host.signIn();
        byte[] text = new byte[100];
        // The two .txt files share 100 zero bytes. The pictures are 2048 bytes with a first byte
        // of 1, so they match one another but not the text. single.txt has no twin and stays off
        // the list.
        byte[] picture = new byte[2048];
        picture[0] = 1;
        Host.server.putFile(phone, 0, "a.txt", text);
        Host.server.putFile(phone, 0, "b.txt", text);
        Host.server.putFile(phone, 0, "c.jpg", picture);
        Host.server.putFile(phone, 0, "d.jpg", picture);
        Host.server.putFile(phone, 0, "e.jpg", picture);
        Host.server.putFile(phone, 0, "single.txt", new byte[7]);
        open(R.id.ca1);
        host.until(Activity_RepeatFile.class, 5000);
        host.until("duplicates listed", () -> shown().size() == 5, 5000);
        // 100 + 100 + 3 × 2048 = 6344 B, and 6344 / 1024 ≈ 6.195, which shows as 6.20KB.
        assertEquals("5个重复文件，占用空间6.20KB", header());
        assertEquals(List.of("a.txt", "b.txt", "c.jpg", "d.jpg", "e.jpg"), shown());

        host.click(R.id.tv_right);
        // With nothing ticked, cleaning only gives a toast.
        assertEquals("请选择要清理的文件", host.toast());

        tick("b.txt", "e.jpg");
        host.click(R.id.tv_right);
        // Removing b.txt leaves a.txt alone in its group, so that group drops out. c.jpg and d.jpg
        // remain, 2 × 2048 = 4096 B = 4.00KB.
        host.until("header updated", () -> header().equals("2个重复文件，占用空间4.00KB"), 5000);
        assertEquals(List.of("c.jpg", "d.jpg"), shown());
        assertEquals("清理成功", host.toast());
        // The cleaned files are gone from the server, while the files that were kept, including
        // the one with no twin, are still there.
        assertNull(node("b.txt"));
        assertNull(node("e.jpg"));
        assertTrue(node("a.txt") != null && node("c.jpg") != null && node("single.txt") != null);
    }

    @Test
    public void duplicatesLoadMoreByPageAndRefreshStartsOver() {
        phone = host.signIn();
        // Eleven groups of two one-byte files, each group with its own byte value: 22 files taking
        // 22 B.
        for (int i = 0; i < 11; i++) {
            Host.server.putFile(phone, 0, "g" + i + "a.bin", new byte[]{(byte) i});
            Host.server.putFile(phone, 0, "g" + i + "b.bin", new byte[]{(byte) i});
        }
        open(R.id.ca1);
        host.until(Activity_RepeatFile.class, 5000);
        RecyclerView groups = (RecyclerView) host.find(R.id.rlv);
        SmartRefreshLayout refresh = (SmartRefreshLayout) host.find(R.id.refreshLayout);
        // The adapter counts groups, so the first page shows 10 of the 11 groups and loading more
        // adds the last one.
        host.until("first page", () -> groups.getAdapter().getItemCount() == 10, 5000);
        assertEquals("22个重复文件，占用空间22B", header());
        refresh.autoLoadmore();
        host.until("second page", () -> groups.getAdapter().getItemCount() == 11, 5000);
        refresh.autoRefresh();
        // A refresh drops back to the first page, and loading more again reaches 11 rather than
        // adding to the count from before.
        host.until("first page again", () -> groups.getAdapter().getItemCount() == 10, 5000);
        refresh.autoLoadmore();
        host.until("second page again", () -> groups.getAdapter().getItemCount() == 11, 5000);
    }

    @Test
    public void cleaningAFileGoneElsewhereKeepsTheList() {
        phone = host.signIn();
        Host.server.putFile(phone, 0, "a.txt", new byte[5]);
        Host.server.putFile(phone, 0, "b.txt", new byte[5]);
        open(R.id.ca1);
        host.until(Activity_RepeatFile.class, 5000);
        host.until("duplicates listed", () -> shown().size() == 2, 5000);
        // Deletes b.txt through the server's API with the app's token, as another device would,
        // while the list still shows it.
        Host.post("api/delBatchFile?token=" + UserHelper.get().getToken() + "&docIds=" + node("b.txt").id);
        tick("b.txt");
        host.click(R.id.tv_right);
        host.until("notice", () -> "文件不存在".equals(host.toast()), 5000);
        // A failed clean-up leaves both the rows and the header as they were: 5 + 5 bytes = 10B.
        assertEquals(List.of("a.txt", "b.txt"), shown());
        assertEquals("2个重复文件，占用空间10B", header());
        assertTrue(node("a.txt") != null);
    }

    @Test
    public void emptyFoldersListedAndTickedOnesCleaned() {
        phone = host.signIn();
        // Only "inner" and "old" are empty; "full" holds both "inner" and kept.txt, so it is not
        // listed.
        Host.makeFolder(0, "old");
        Host.makeFolder(0, "full");
        Host.makeFolder(node("full").id, "inner");
        Host.server.putFile(phone, node("full").id, "kept.txt", new byte[3]);
        open(R.id.ca2);
        host.until(Activity_EmptyDirectoryList.class, 5000);
        host.until("empty folders listed", () -> shown().size() == 3, 5000);
        assertEquals("3个空文件夹", header());
        // The account's own "手机备份" folder is empty here and is listed first.
        assertEquals(List.of("手机备份", "old", "inner"), shown());

        tick("old", "inner");
        host.click(R.id.tv_right);
        host.until("cleaned", () -> shown().equals(List.of("手机备份")), 5000);
        assertEquals("清理成功", host.toast());
        // Cleaned folders are still found on the server, with a non-zero deleted value rather than
        // being removed, and "full" is untouched.
        assertNotEquals(0, node("old").deleted);
        assertNotEquals(0, node("inner").deleted);
        assertEquals(0, node("full").deleted);
    }
}

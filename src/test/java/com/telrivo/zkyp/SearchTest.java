/*
 * Robolectric UI tests that sign in, seed files on the in-process test server with
 * Host.server.putFile, then drive the search screen and the "other files" screen through the host
 * rule. They check both the visible list and the server's node flags (favourite, deleted,
 * downloaded). The helpers share the phone field, so each test must call signIn before any put or
 * node call. list() picks the result RecyclerView by which activity is on top, which lets shown()
 * and select() serve both screens. Each action that reaches the server is followed by host.until,
 * which polls with a timeout rather than asserting at once.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.ui.activity.Acitivyt_Search;
import com.telrivo.zkyp.ui.activity.Activity_Else;
import com.telrivo.zkyp.ui.activity.uploadprogress.Activity_UploadProgress;
import com.telrivo.zkyp.ui.activity.uploadprogress.Fragment_DownloadTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import server.Drive;

/** Search (by name and by type) and "other files", with their selection actions. */
@RunWith(AppRunner.class)
public class SearchTest {

    @Rule
    public final Host host = new Host();
    /**
     * Null until a test's signIn sets it; put and node pass it to the server, so they must come
     * after signIn.
     */
    private String phone;

    private Drive.Node put(String name) {
        // Content is derived from the name, so a downloaded copy can be checked against
        // bytes(name) without keeping the original array.
        return Host.server.putFile(phone, 0, name, bytes(name));
    }

    private static byte[] bytes(String name) {
        // For example "a.txt" gives the UTF-8 bytes of "bytes of a.txt"; the value is
        // deterministic, so tests can recompute the expected content.
        return ("bytes of " + name).getBytes(StandardCharsets.UTF_8);
    }

    private Drive.Node node(String name) {
        return Host.node(phone, name);
    }

    /** Opens the search from the search box of this tab of the home screen (the showing tab's). */
    private void search(int tab) {
        // The tab is clicked first so that the search box found belongs to that tab's page.
        host.click(tab);
        host.deepest(R.id.etsearch).performClick();
        host.until(Acitivyt_Search.class, 5000);
    }

    private void searchFor(String text) {
        host.type(R.id.etsearch, text);
        host.click(R.id.ivsearch);
    }

    /** The result list: the search's, or the other files'. */
    private RecyclerView list() {
        // The two screens hold their results under different ids: rlvdocment on the search screen,
        // rlv on the other files screen.
        return (RecyclerView) host.find(host.top() instanceof Acitivyt_Search ? R.id.rlvdocment : R.id.rlv);
    }

    private List<String> shown() {
        return Host.names(list(), R.id.file_name_tv);
    }

    private void select(String... names) {
        host.tick(list(), R.id.file_name_tv, names);
    }

    @Test
    public void searchByTypedTextListsMatchesOrEmptyView() {
        phone = host.signIn();
        put("report-q1.pdf");
        put("q2-report.txt");
        put("cat.jpg");
        search(R.id.ll_tab_four);
        // Searching with an empty box only raises a prompt toast.
        host.click(R.id.ivsearch);
        assertEquals("请输入您要搜索的东西！", host.toast());
        searchFor("report");
        // cat.jpg must not match, and the assertion fixes the order in which the two reports
        // appear.
        host.until("matches", () -> shown().equals(List.of("q2-report.txt", "report-q1.pdf")), 5000);
        assertFalse(host.shows(R.id.not));
        searchFor("nothing");
        host.until("empty view", () -> host.shows(R.id.not), 5000);
        assertEquals(List.of(), shown());
    }

    @Test
    public void searchByTypeListsThatTypeAndPagesOnLoadMore() {
        phone = host.signIn();
        // Twelve images named p01.jpg to p12.jpg (the %02d pads to two digits), plus one video
        // that must never appear under the image type.
        for (int i = 1; i <= 12; i++) {
            put(String.format("p%02d.jpg", i));
        }
        put("clip.mp4");
        search(R.id.ll_tab_one);
        host.clickText("图片");
        // The first page holds 10 of the 12 images, and the last one put, p12, heads it.
        host.until("first page", () -> list().getAdapter().getItemCount() == 10, 5000);
        assertEquals(List.of("p12.jpg", "p11.jpg"), shown().subList(0, 2));
        ((SmartRefreshLayout) host.find(R.id.refreshLayout)).autoLoadmore();
        host.until("second page", () -> list().getAdapter().getItemCount() == 12, 5000);

        // Back from the results shows the types again; another type replaces the list.
        host.click(R.id.finish);
        assertTrue(host.shows(R.id.lltype));
        host.clickText("视频");
        host.until("videos", () -> shown().equals(List.of("clip.mp4")), 5000);
    }

    @Test
    public void favouriteUnfavouriteAndDeleteResults() {
        phone = host.signIn();
        put("a.txt");
        put("b.txt");
        put("c.txt");
        search(R.id.ll_tab_two);
        searchFor(".txt");
        host.until("results", () -> shown().size() == 3, 5000);
        select("a.txt", "b.txt");
        assertEquals("已选择2项", host.text(R.id.selected));
        host.click(R.id.llcollect);
        // The first collect opens a confirm dialog; cancelling it must leave every flag unchanged
        // before the second attempt confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_cancel).performClick();
        host.click(R.id.llcollect);
        host.confirm();
        // Only the two ticked files turn favourite; c.txt stays unmarked.
        host.until("favourites", () -> node("a.txt").favourite && node("b.txt").favourite, 5000);
        assertFalse(node("c.txt").favourite);

        // Collecting an already favourite file unfavours it, and the other favourite is left
        // alone.
        select("a.txt");
        host.click(R.id.llcollect);
        host.confirm();
        host.until("unfavoured", () -> !node("a.txt").favourite, 5000);
        assertTrue(node("b.txt").favourite);

        select("c.txt");
        host.click(R.id.delete);
        host.confirm();
        // The deleted file leaves the result list; on the server it carries a nonzero deleted
        // value, while the others stay at 0.
        host.until("deleted", () -> shown().equals(List.of("a.txt", "b.txt")), 5000);
        assertTrue(node("c.txt").deleted > 0);
        assertEquals(0, node("a.txt").deleted);
    }

    @Test
    public void shareHoldsTheSelectedResults() {
        phone = host.signIn();
        put("x.txt");
        put("y.txt");
        put("z.txt");
        search(R.id.ll_tab_one);
        searchFor(".txt");
        host.until("results", () -> shown().size() == 3, 5000);
        select("x.txt");
        host.click(R.id.llcollect);
        host.confirm();
        host.until("favourite", () -> node("x.txt").favourite, 5000);
        select("y.txt", "z.txt");
        // The share lists exactly the ids of the current selection, in order, so the earlier x.txt
        // selection does not carry over.
        assertEquals(List.of(node("y.txt").id, node("z.txt").id), FileBrowserTest.shareFor7Days(host, phone).nodeIds);
    }

    /** The names on the transfer screen's download page, running and done. */
    private List<String> downloads() {
        List<String> names = new ArrayList<>();
        // Both the running list and the finished list are read, so the check holds whichever state
        // the download has reached.
        for (int id : new int[]{R.id.recycleview, R.id.rlv_accomplish}) {
            names.addAll(Host.names(host.in(Fragment_DownloadTest.class, id), R.id.file_name_tv));
        }
        return names;
    }

    private static byte[] downloaded(String name) throws Exception {
        File file = TransferTest.downloaded(name);
        // Fails when no downloaded file is found for the name.
        assertNotNull(name + " downloaded once", file);
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void downloadQueuesTheSearchSelection() throws Exception {
        phone = host.signIn();
        put("browsed.txt");
        Drive.Node found = put("found.txt");
        put("found-too.txt");
        // A selection left on the file browser is not the search's.
        host.click(R.id.ll_tab_two);
        host.until("file list", () -> host.texts().contains("browsed.txt"), 5000);
        // This leftover tick in the file browser must not be downloaded together with the search
        // selection.
        host.tick((RecyclerView) host.deepest(R.id.rlv), R.id.file_name_tv, "browsed.txt");
        search(R.id.ll_tab_one);
        searchFor("found");
        host.until("results", () -> shown().size() == 2, 5000);
        select("found.txt");
        host.click(R.id.downloadfile);
        host.until(Activity_UploadProgress.class, 10000);
        // found is the node returned by put, and its downloaded counter is read again on each
        // poll.
        host.until("downloaded", () -> found.downloaded == 1 && downloads().equals(List.of("found.txt")), 10000);
        assertArrayEquals(bytes("found.txt"), downloaded("found.txt"));
        // The browser's selection was not queued.
        assertEquals(0, node("browsed.txt").downloaded);
    }

    @Test
    public void otherFilesListTypeSixWithTheSameActions() throws Exception {
        phone = host.signIn();
        put("data.bin");
        put("key.pem");
        put("old.dat");
        put("notes.txt");
        host.clickText("其他");
        host.until(Activity_Else.class, 5000);
        // Only files of type six are listed, so notes.txt is absent; they appear in reverse order
        // of putting.
        host.until("other files", () -> shown().equals(List.of("old.dat", "key.pem", "data.bin")), 5000);

        select("key.pem");
        host.click(R.id.llcollect);
        host.confirm();
        host.until("favourite", () -> node("key.pem").favourite, 5000);
        // With key.pem already favourite, collecting both makes data.bin favourite too, so the
        // wait checks only data.bin.
        select("key.pem", "data.bin");
        host.click(R.id.llcollect);
        host.confirm();
        host.until("both favourites", () -> node("data.bin").favourite, 5000);
        select("data.bin");
        host.click(R.id.llcollect);
        host.confirm();
        host.until("unfavoured", () -> !node("data.bin").favourite, 5000);
        assertTrue(node("key.pem").favourite);
        select("old.dat");
        host.click(R.id.delete);
        host.confirm();
        host.until("deleted", () -> shown().equals(List.of("key.pem", "data.bin")), 5000);
        assertTrue(node("old.dat").deleted > 0);
        select("key.pem", "data.bin");
        assertEquals(List.of(node("key.pem").id, node("data.bin").id), FileBrowserTest.shareFor7Days(host, phone).nodeIds);
        // The share dialog is dismissed so the download button can be clicked.
        ShadowDialog.getLatestDialog().dismiss();
        host.click(R.id.downloadfile);
        host.until(Activity_UploadProgress.class, 10000);
        // Each selected file is fetched once; the content check below covers data.bin.
        host.until("downloaded", () -> node("data.bin").downloaded == 1 && node("key.pem").downloaded == 1, 10000);
        assertArrayEquals(bytes("data.bin"), downloaded("data.bin"));
    }
}

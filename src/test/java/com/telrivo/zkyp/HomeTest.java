package com.telrivo.zkyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.ui.activity.Activiity_Nodata;
import com.telrivo.zkyp.ui.activity.Activity_Else;
import com.telrivo.zkyp.ui.activity.LoginActivity;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.WebViewActivity;
import com.telrivo.zkyp.ui.activity.file.Activity_FileUserBackupList;
import com.telrivo.zkyp.ui.activity.fileclean.Activity_FileCleanUp;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_Favorites;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_Invite;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_QuestionCouple;
import com.telrivo.zkyp.ui.activity.homesidebar.Activity_RecycleBinList;
import com.telrivo.zkyp.ui.activity.music.Activity_MuSicUserBackupList;
import com.telrivo.zkyp.ui.activity.setting.Activity_Ipfs;
import com.telrivo.zkyp.ui.activity.setting.Activity_Personal;
import com.telrivo.zkyp.ui.activity.setting.Activity_PhotoAlbumBackup;
import com.telrivo.zkyp.ui.activity.setting.Activity_set;
import com.telrivo.zkyp.ui.activity.video.Activity_Video;
import com.telrivo.zkyp.ui.activity.xiangce.Activity_Xiangce2;
import com.telrivo.zkyp.ui.fragment.TabOneFragment;
import com.telrivo.zkyp.ui.fragment.TabThreeFragment;
import com.telrivo.zkyp.ui.fragment.TabTwoFragment;
import com.telrivo.zkyp.utils.UserHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The home screen: tabs, drawer, recent files, version check, IPFS node, invite, feedback, 401, shortcuts. */
@RunWith(AppRunner.class)
public class HomeTest {

    /**
     * A new Host is built for every test: it clears the previous session and the shared lists, and
     * its after() closes the screens still open, so tests don't see each other's state.
     */
    @Rule
    public final Host host = new Host();


    @Test
    public void homeShowsUserAndRecentFilesThenClears() {
        String phone = host.signIn();
        // newPhone makes 11 digits ("139", four time digits, four counter digits), so substring(7)
        // keeps the counter part; "13912340005" should show "用户0005".
        host.until("user shown", () -> host.text(R.id.name).equals("用户" + phone.substring(7)), 5000);
        host.until("empty recent list", () -> host.shows(R.id.not), 5000);

        // The file is put straight into the server's drive, so tab two lists it without an upload.
        Host.server.putFile(phone, 0, "song.mp3", "ID3 music".getBytes(StandardCharsets.UTF_8));
        host.click(R.id.ll_tab_two);
        host.until("file listed", () -> host.texts().contains("song.mp3"), 5000);
        host.clickText("song.mp3");
        // Opening the file starts WebViewActivity; once it is finished, Host resumes the screen
        // below it, which must be the home screen.
        host.until(WebViewActivity.class, 5000).finish();
        host.until(ViewPagerActivity.class, 5000);
        host.click(R.id.ll_tab_one);
        RecyclerView recent = (RecyclerView) host.find(R.id.recycleview);
        // Only the opened file counts as recent, so the list holds one row and the empty view
        // (R.id.not) is hidden.
        host.until("recent file listed", () -> recent.getChildCount() == 1 && !host.shows(R.id.not), 5000);
        assertEquals("song.mp3", Host.text(recent.getChildAt(0), R.id.file_name_tv));

        host.click(R.id.clear);
        host.until("recent list emptied", () -> host.shows(R.id.not), 5000);
        // Clearing the recent list must reset the used count of every node on the server, not just
        // empty the view.
        assertTrue(Host.server.drive(phone).stream().allMatch(node -> node.used == 0));
    }

    /**
     * Asserting exactly one visible fragment also catches a tab switch that leaves the previous
     * tab showing.
     */
    private static Class<?> shownTab(FragmentManager tabs) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : tabs.getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment.getClass());
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void bottomTabsShowEachTab() {
        host.signIn();
        FragmentManager tabs = ((ViewPagerActivity) host.top()).getSupportFragmentManager();
        assertEquals(TabOneFragment.class, shownTab(tabs));
        host.click(R.id.ll_tab_two);
        assertEquals(TabTwoFragment.class, shownTab(tabs));
        host.click(R.id.ll_tab_four);
        // The fourth bottom button shows TabThreeFragment.
        assertEquals(TabThreeFragment.class, shownTab(tabs));
        host.click(R.id.ll_tab_one);
        assertEquals(TabOneFragment.class, shownTab(tabs));
    }

    @Test
    public void versionCheckShowsNotesOnlyForAnotherVersion() {
        // Log lines from earlier tests are counted first, so skip(logged) looks only at this
        // test's requests.
        int logged = Host.server.log().size();
        host.signIn();
        host.until("version checked", () -> Host.server.log().stream().skip(logged).anyMatch(line -> line.startsWith("POST /api/checkappversion")), 5000);
        // With the server's version equal to the app's, half a second passes and no notes dialog
        // may show.
        host.run(500);
        assertTrue(host.dialogTexts().isEmpty());
        Host.server.setVersion("9.9");
        try {
            ((SmartRefreshLayout) host.find(R.id.refreshLayout)).autoRefresh();
            host.until("update notes", () -> host.dialogTexts().contains("新版本 9.9：修复已知问题，提升稳定性。"), 5000);
        } finally {
            // Restores the default version even if the wait above fails.
            Host.server.setVersion("1.0");
        }
    }

    private View drawer() {
        // The drawer's panel is child 1; lookups are scoped to it because the home tab has views
        // with the same ids (name, civhead).
        return ((DrawerLayout) host.find(R.id.drawer_layout)).getChildAt(1);
    }

    @Test
    public void drawerShowsCapacityAndOpensEachEntry() {
        String phone = host.signIn();
        // A 12 MiB file (12 << 20 bytes) makes the first capacity figure differ from the total:
        // 9.99GB against 10.00GB.
        Host.server.putFile(phone, 0, "big.bin", new byte[12 << 20]);
        host.openDrawer();
        host.until("user info in the drawer", () -> host.text(R.id.CapacitySum).equals("9.99GB/10.00GB"), 5000);
        assertEquals("用户" + phone.substring(7), Host.text(drawer(), R.id.name));

        // Entries and screens are paired by index; each screen is finished and the home screen
        // awaited before the next click.
        int[] entries = {R.id.rle, R.id.rle2, R.id.rle3, R.id.rle4, R.id.rle5, R.id.rle6};
        Class<?>[] screens = {Activity_Favorites.class, Activity_Invite.class, Activity_RecycleBinList.class,
                Activity_set.class, Activity_QuestionCouple.class, Activiity_Nodata.class};
        for (int i = 0; i < entries.length; i++) {
            host.click(entries[i]);
            host.until(screens[i].asSubclass(Activity.class), 5000).finish();
            host.until(ViewPagerActivity.class, 5000);
        }
        // The drawer's own avatar, distinct from the home tab's avatar that openDrawer clicked.
        drawer().findViewById(R.id.civhead).performClick();
        host.until(Activity_Personal.class, 5000);
    }

    @Test
    public void ipfsPeerIdOnHomeAndNodeScreen() {
        host.signIn();
        // Host.until triples the timeout, so the node has up to 30 seconds to report a peer id of
        // the form "PeerID：Qm…".
        host.until("peer id shown", () -> host.text(R.id.nodeid).matches("PeerID：Qm\\w+"), 10000);
        String peerId = host.text(R.id.nodeid);
        assertEquals("0", host.text(R.id.node));
        host.openDrawer();
        drawer().findViewById(R.id.civhead).performClick();
        host.until(Activity_Personal.class, 5000);
        host.click(R.id.rl8);
        host.until(Activity_Ipfs.class, 5000);
        assertEquals(peerId, host.text(R.id.peer_id));
        // The node screen shows its empty view.
        assertTrue(host.shows(R.id.not));
    }

    @Test
    public void inviteShowsAndCopiesTheCode() {
        String phone = host.signIn();
        host.openDrawer();
        // The invite screen is opened only after the user info has arrived, which the capacity
        // leaving "0/0" shows.
        host.until("user info in the drawer", () -> !host.text(R.id.CapacitySum).equals("0/0"), 5000);
        host.click(R.id.rle2);
        host.until(Activity_Invite.class, 5000);
        String code = Host.server.user(phone).inviteCode;
        assertEquals(code, host.text(R.id.invite_code));
        host.click(R.id.invite_copy);
        // The clipboard is read through the top activity, where the copy put it.
        ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() {
        String phone = host.signIn();
        host.click(R.id.rle5);
        host.until(Activity_QuestionCouple.class, 5000);
        // An empty submit is refused with a toast and sends nothing, so the server stores only the
        // later text.
        host.click(R.id.layout_submit);
        assertEquals("请输入您的问题", host.toast());
        host.type(R.id.question_et, "上传大文件时很慢");
        host.click(R.id.layout_submit);
        host.until(ViewPagerActivity.class, 5000);
        assertEquals(List.of("上传大文件时很慢"), Host.server.feedback(phone));
    }

    @Test
    public void unknownTokenSendsToLoginWithNotice() {
        host.signIn();
        // Logging out on the server makes the token the app still holds unknown; the next request
        // is refused.
        Host.post("api/logout?token=" + UserHelper.get().getToken());
        ((SmartRefreshLayout) host.find(R.id.refreshLayout)).autoRefresh();
        host.until(LoginActivity.class, 5000);
        // The notice dialog shows over the login screen.
        host.until("notice", () -> host.dialogTexts().contains("登录失效，请重新登录！"), 2000);
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        host.signIn();
        // Labels and screens are paired by index; "文件恢复" opens the recycle bin list.
        String[] labels = {"相册", "视频", "音乐", "文档", "手机备份", "文件恢复", "文件清理", "其他"};
        Class<?>[] screens = {Activity_Xiangce2.class, Activity_Video.class, Activity_MuSicUserBackupList.class,
                Activity_FileUserBackupList.class, Activity_PhotoAlbumBackup.class, Activity_RecycleBinList.class,
                Activity_FileCleanUp.class, Activity_Else.class};
        for (int i = 0; i < labels.length; i++) {
            host.clickText(labels[i]);
            host.until(screens[i].asSubclass(Activity.class), 5000).finish();
            host.until(ViewPagerActivity.class, 5000);
        }
    }
}

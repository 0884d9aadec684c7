/*
 * Robolectric tests of the app's share screens and QR scan login, run against the server state
 * that Host.server holds. Each test first signs in and keeps the phone in the phone field, which
 * share() needs to store files under that user. Shares are made by posting to the app's save-share
 * API with the signed-in token. The list helpers (myShares, rows, row, select) all read the
 * RecyclerView R.id.rlv of the top screen, so myShares must run before them.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrivo.zkyp.ui.activity.Activity_Sweep;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.myfileshare.Activity_MyFileShare;
import com.telrivo.zkyp.ui.activity.myfileshare.Activity_ShareDetails;
import com.telrivo.zkyp.utils.UserHelper;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Drive;

/** My shares (list, cancel, copy, restore), share details, and the scan login. */
@RunWith(AppRunner.class)
public class SharesTest {

    /**
     * Per-test harness for the app; its static server holds the drive and share records that the
     * assertions read back.
     */
    @Rule
    public final Host host = new Host();
    /**
     * Set by signIn at the start of a test; share() uses it, so it is null until then.
     */
    private String phone;

    /** A share of a new file made in the file browser, with this many days (0 for ever). */
    private Drive.Share share(String name, int days) {
        // Stores the file in folder 0 with its own name as content; the returned node id becomes
        // the fileIds parameter below.
        long id = Host.server.putFile(phone, 0, name, name.getBytes(StandardCharsets.UTF_8)).id;
        // Makes the share through the app's API with the current token, the same way the app
        // would; days goes in as termValidity.
        Host.post("api/saveShare?token=" + UserHelper.get().getToken() + "&fileIds=" + id + "&termValidity=" + days);
        // Returns the first share the server lists for this user; the tests use it as the share
        // just made and change its fields directly.
        return Host.server.shares(phone).get(0);
    }

    /** Opens my shares from the shares tab and waits for this many rows. */
    private void myShares(int rows) {
        host.click(R.id.ll_tab_four);
        host.click(R.id.tv);
        host.until(Activity_MyFileShare.class, 5000);
        // Waits on the adapter's item count, not on visible children, because the list fills in
        // after a server call.
        host.until("rows", () -> list().getAdapter().getItemCount() == rows, 5000);
    }

    private RecyclerView list() {
        return (RecyclerView) host.find(R.id.rlv);
    }

    /** The shown rows, each as name and validity. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            // Gives entries like "a10.txt 7天": the name, one space, then the validity text.
            rows.add(Host.text(row, R.id.file_name_tv) + " " + Host.text(row, R.id.validTime));
        }
        return rows;
    }

    private View row(String name) {
        return Host.row(list(), R.id.file_name_tv, name);
    }

    private void select(String name) {
        host.tick(list(), R.id.file_name_tv, name);
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        // Takes the text of the first item of the primary clip; if nothing was copied,
        // getPrimaryClip returns null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Types the text into the scanner as its camera would read it. */
    private void scan(String text) {
        host.until(CaptureActivity.class, 5000);
        // The scanner screen's first EditText takes the text; the "确定" button then hands it back
        // as the scan result.
        Host.first(host.top().getWindow().getDecorView(), EditText.class).setText(text);
        host.clickText("确定");
    }

    @Test
    public void mySharesListsPagesAndRefreshes() {
        phone = host.signIn();
        // Eleven shares: a00 with no end (days 0), then a01 to a10 with 7 days each, made in that
        // order.
        share("a00.txt", 0);
        for (int i = 1; i <= 10; i++) {
            share(String.format("a%02d.txt", i), 7);
        }
        // The first page holds 10 rows, newest first, so a10 comes first and a00 is left for page
        // two.
        myShares(10);
        assertEquals("a10.txt 7天", rows().get(0));
        // Scrolling far past the end loads the next page, which raises the count from 10 to 11.
        list().scrollBy(0, 100000);
        host.until("second page", () -> list().getAdapter().getItemCount() == 11, 5000);
        // Brings row 10 (a00) into view, since rows() only sees laid-out children.
        list().scrollToPosition(10);
        host.until("last row", () -> rows().contains("a00.txt 永久"), 3000);

        // A twelfth share is added before the pull-to-refresh.
        share("b.txt", 7);
        ((SmartRefreshLayout) host.find(R.id.refreshLayout)).autoRefresh();
        host.until("refreshed", () -> !rows().isEmpty() && rows().get(0).equals("b.txt 7天"), 5000);
        // Refresh replaces the list with the first page again instead of appending, so 12 shares
        // show as 10 rows.
        assertEquals(10, list().getAdapter().getItemCount());
    }

    @Test
    public void cancelSelectionCopyLinkAndRestoreExpired() {
        phone = host.signIn();
        Drive.Share kept = share("kept.txt", 0);
        Drive.Share old = share("old.txt", 7);
        // An expiry of 1 ms after the epoch lies in the past, so the list shows this share as
        // expired.
        old.expires = 1;
        Drive.Share one = share("one.txt", 7);
        Drive.Share two = share("two.txt", 7);
        // Four shares: kept, old, one and two.
        myShares(4);
        assertTrue(rows().contains("old.txt 已过期"));

        select("one.txt");
        select("two.txt");
        host.click(R.id.cancelshare);
        // Both selected rows go in one cancel, so the count drops from 4 to 2.
        host.until("cancelled rows gone", () -> rows().size() == 2, 5000);
        assertTrue(one.cancelled && two.cancelled && !kept.cancelled);

        select("kept.txt");
        host.click(R.id.copylink);
        // The copied text is built from the server URL, the share's key and its extraction code.
        assertEquals("链接:" + Host.server.url() + "/s/" + kept.key + "   提取码:" + kept.pwd, clipboard());
        host.click(R.id.accomplish);

        select("old.txt");
        // With an expired share selected, the copy button turns into restore.
        assertEquals("恢复链接", host.text(R.id.copylink));
        host.click(R.id.copylink);
        host.until("restored", () -> rows().contains("old.txt 7天"), 5000);
        // Restoring sets a new 7-day term; checking for more than 6 days (518,400,000 ms) ahead
        // leaves slack for clock time.
        assertTrue(old.expires > System.currentTimeMillis() + 6 * 86_400_000L);
        ((SmartRefreshLayout) host.find(R.id.refreshLayout)).autoRefresh();
        // After a reload both rows remain: old.txt first, now valid for 7 days, then kept.txt with
        // no end.
        host.until("reloaded", () -> rows().equals(List.of("old.txt 7天", "kept.txt 永久")), 5000);
    }

    @Test
    public void shareDetailsCopyCancelAndRestore() {
        phone = host.signIn();
        Drive.Share old = share("old.pdf", 7);
        old.expires = 1;
        Drive.Share shown = share("report.pdf", 7);
        // The counters are set on the server's record so the details screen must show these exact
        // values.
        shown.accessed = 5;
        shown.saved = 2;
        shown.downloaded = 1;
        myShares(2);
        row("report.pdf").performClick();
        host.until(Activity_ShareDetails.class, 5000);
        List<String> texts = host.texts();
        // The texts found go into the failure message so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("report.pdf", "7天", shown.pwd, "5", "2", "1")));
        host.click(R.id.copy);
        // Copying from the details screen gives only the code part, with three leading spaces and
        // no link.
        assertEquals("   提取码:" + shown.pwd, clipboard());
        host.click(R.id.cancel);
        host.until(Activity_MyFileShare.class, 5000);
        // Cancelling from details returns to the list, where only the expired share is left.
        host.until("row gone", () -> rows().equals(List.of("old.pdf 已过期")), 3000);
        assertTrue(shown.cancelled);

        row("old.pdf").performClick();
        host.until(Activity_ShareDetails.class, 5000);
        host.clickText("恢复链接");
        host.until(Activity_MyFileShare.class, 5000);
        host.until("restored row", () -> rows().equals(List.of("old.pdf 7天")), 3000);
        assertTrue(old.expires > System.currentTimeMillis());
    }

    @Test
    public void scanLoginConfirmsTheWebSession() {
        phone = host.signIn();
        // The server issues a login code, which is then fed to the scanner.
        String code = Host.post("qrlogin");
        host.click(R.id.scan);
        scan(code);
        host.until(Activity_Sweep.class, 5000);
        host.click(R.id.layout_submit);
        host.until(ViewPagerActivity.class, 5000);
        assertEquals("登录成功", host.toast());
        String state = Host.post("qrlogin/state?code=" + code);
        // Pulls the token value out of the state JSON; if there is no token field, the whole
        // string stays and the next check fails.
        String token = state.replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        // The web session's token must resolve to the signed-in user.
        assertTrue(Host.post("api/getUserInfo?token=" + token).contains(phone));
    }

    @Test
    public void scanRefusesUnknownCode() {
        phone = host.signIn();
        host.click(R.id.ll_tab_four);
        host.click(R.id.jia);
        // A code the server never issued; confirming it must give the invalid-code toast.
        scan("zkyc:login:unknown");
        host.until(Activity_Sweep.class, 5000);
        host.click(R.id.layout_submit);
        host.until("refusal", () -> "该二维码已经失效,请重新获取".equals(host.toast()), 5000);
    }

    @Test
    public void cameraPromptAnswerReachesBothScanButtons() {
        host.signIn();
        // Both scan entries are tried: R.id.scan on the home screen and R.id.jia, which is reached
        // through tab four.
        for (int button : new int[]{R.id.scan, R.id.jia}) {
            if (button == R.id.jia) {
                host.click(R.id.ll_tab_four);
            }
            // Each round first denies the camera so the tap raises the prompt again; deny is tried
            // before allow.
            for (boolean allow : new boolean[]{false, true}) {
                String[] camera = {Manifest.permission.CAMERA};
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(camera);
                host.find(button).performClick();
                // The system's prompt, answered as the user's tap there would be.
                Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // The prompt asks for the camera permission alone.
                assertArrayEquals(camera, prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
                if (allow) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
                }
                // Cleared so host.toast() reflects only this round.
                ShadowToast.reset();
                // The permission result goes back to the top screen in the form the system prompt
                // would send.
                shadowOf(host.top()).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, camera)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
                // Gives the app 200 ms to handle the result before the checks.
                host.run(200);
                if (allow) {
                    // The scanner opened, and what it reads comes back to the button's screen.
                    scan("https://example.org/");
                    // A scan that is not a login code returns to the main screen with a hint
                    // toast.
                    host.until(ViewPagerActivity.class, 3000);
                    assertEquals("请扫描对应的二维码", host.toast());
                } else {
                    assertEquals("拍照权限被拒绝", host.toast());
                    // After a refusal, the scanner screen never opens.
                    assertFalse(host.top() instanceof CaptureActivity);
                }
            }
        }
    }
}

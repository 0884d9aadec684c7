/*
 * Robolectric UI tests for the drawer's personal info, real-name verification, settings, About,
 * password change and bound-phone change. Each test signs in, drives screens through the host
 * rule, and checks the results both on screen and in the test server's Accounts.User fields and
 * request log. count and smsCount tally log lines, so a test snapshots a tally before an action
 * and waits for it to grow. pick drives the PictureSelector gallery over PNGs that picture inserts
 * into MediaStore. After a password or phone change, confirmLogout and then logIn return the app
 * to the home screen.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.telrivo.zkyp.ui.activity.LoginActivity;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.setting.Activiity_companyprofile;
import com.telrivo.zkyp.ui.activity.setting.Activity_AccountAdministration;
import com.telrivo.zkyp.ui.activity.setting.Activity_Authentication;
import com.telrivo.zkyp.ui.activity.setting.Activity_Inregardto;
import com.telrivo.zkyp.ui.activity.setting.Activity_Personal;
import com.telrivo.zkyp.ui.activity.setting.Activity_set;
import com.telrivo.zkyp.ui.activity.setting.Activity_updateUserPhone;
import com.telrivo.zkyp.ui.activity.setting.PasswordResetActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.IntSupplier;
import java.util.stream.IntStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.Accounts;

/** Personal info, real-name verification, settings and About, password and phone changes. */
@RunWith(AppRunner.class)
public class SettingsTest {

    @Rule
    public final Host host = new Host();

    /** A view of the side drawer (the home tab has its own civhead and name). */
    private View drawer(int id) {
        // Child 1 of the static drawerLayout is the drawer panel; scoping the lookup there avoids
        // the home tab's views that share these ids.
        return ViewPagerActivity.drawerLayout.getChildAt(1).findViewById(id);
    }

    /** Opens the drawer with the home tab's avatar and waits for its user info. */
    private void openDrawer() {
        // The tally is taken before opening, so the wait sees a new getUserInfo request rather
        // than the one the home screen already made.
        int before = count("/api/getUserInfo");
        host.openDrawer();
        host.until("drawer user info", () -> count("/api/getUserInfo") > before, 5000);
        // A short extra run lets the drawer apply the response before the test reads its views.
        host.run(300);
    }

    private static int count(String path) {
        // Matches only request lines where the path sits between a space and " -> ".
        return (int) Host.server.log().stream().filter(line -> line.contains(" " + path + " -> ")).count();
    }

    /** A real PNG file, put into the device's pictures. */
    private static File picture(String name, int rgb) {
        // PhotoTest.png builds a PNG filled with the given colour, so different colours give files
        // with different bytes.
        return Host.putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, name, PhotoTest.png(rgb), new ContentValues());
    }

    /** Ticks the file in PictureSelector's gallery and completes the pick. */
    private void pick(File file) {
        host.until(PictureSelectorActivity.class, 5000);
        RecyclerView grid = (RecyclerView) host.find(R.id.picture_recycler);
        PictureImageGridAdapter adapter = (PictureImageGridAdapter) grid.getAdapter();
        // Recomputed on each call because the adapter's data may fill in after the gallery opens;
        // it yields -1 while the file is absent.
        IntSupplier index = () -> IntStream.range(0, adapter.getData().size())
                .filter(i -> file.getAbsolutePath().equals(adapter.getData().get(i).getRealPath())).findFirst().orElse(-1);
        host.until("gallery lists " + file, () -> index.getAsInt() >= 0, 5000);
        // When a camera tile is shown it takes position 0, so data index 2 becomes adapter
        // position 3.
        int position = index.getAsInt() + (adapter.isShowCamera() ? 1 : 0);
        // Scrolling first makes sure the item view exists before Host.item looks it up.
        grid.scrollToPosition(position);
        host.run(100);
        host.click(Host.item(grid, position).findViewById(R.id.btnCheck));
        host.click(R.id.picture_right);
        host.run(300);
    }

    private static byte[] get(String url) throws IOException {
        // Fetches a stored upload over HTTP; try-with-resources closes the response once the body
        // is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    private static int smsCount(String phone) {
        // Counts the server's logged SMS codes for this phone; a growing count shows a new code
        // was sent.
        return (int) Host.server.log().stream().filter(line -> line.startsWith("SMS code for " + phone + ": ")).count();
    }

    /** Home → drawer → settings → account administration. */
    private void openAccount() {
        host.click(R.id.rle4);
        host.until(Activity_set.class, 5000);
        host.click(R.id.rl1);
        host.until(Activity_AccountAdministration.class, 5000);
    }

    /** Logs in again on the login screen the app opened; the agreement stays ticked from before. */
    private void logIn(String phone, String password) {
        host.until(LoginActivity.class, 5000);
        host.type(R.id.phone_et, phone);
        host.type(R.id.code_et, password);
        host.click(R.id.save_tv);
        host.until(ViewPagerActivity.class, 10000);
    }

    /** Confirms the "changed, log in again" dialog; the app must log out once. */
    private void confirmLogout() {
        host.until("change confirmed", () -> host.dialogTexts().contains("修改成功,请重新登陆。"), 5000);
        // Snapshot before confirming; after a one-second run the log must show exactly one more
        // logout request.
        int logouts = count("/api/logout");
        host.clickText(host.top().getString(R.string.common_confirm));
        host.until(LoginActivity.class, 5000);
        host.run(1000);
        assertEquals(logouts + 1, count("/api/logout"));
    }

    @Test
    public void personalInfoShowsUserAndChangesAvatarAndNickname() throws IOException {
        String phone = host.signIn();
        Accounts.User user = Host.server.user(phone);
        File face = picture("face.png", 0x3366CC);
        openDrawer();
        // Before any change the drawer avatar is not a bitmap; the final check waits for it to
        // become one.
        assertFalse(((ImageView) drawer(R.id.civhead)).getDrawable() instanceof BitmapDrawable);
        drawer(R.id.civhead).performClick();
        host.until(Activity_Personal.class, 5000);
        assertEquals(user.nickname, host.text(R.id.name));
        assertEquals(phone, host.text(R.id.phone));

        host.click(R.id.rl);
        pick(face);
        host.until("avatar saved", () -> !user.avatar.isEmpty(), 5000);
        // The avatar URL stored on the user must serve exactly the picked file's bytes.
        assertArrayEquals(Files.readAllBytes(face.toPath()), get(user.avatar));

        String oldName = user.nickname;
        host.click(R.id.rl2);
        // Seven characters exceed the limit, so the dialog shows the six-character error and the
        // nickname stays unchanged.
        host.typeInDialog("一二三四五六七");
        host.clickText(host.top().getString(R.string.common_confirm));
        assertTrue(host.dialogTexts().contains("昵称不能超过6个字符"));
        host.click(R.id.rl2);
        host.typeInDialog("小明");
        host.clickText(host.top().getString(R.string.common_confirm));
        host.until("nickname shown", () -> "小明".equals(host.text(R.id.name)), 5000);
        assertEquals("小明", user.nickname);

        host.top().finish();
        host.until(ViewPagerActivity.class, 5000);
        // Closing the drawer without animation lets openDrawer reopen it and wait for a fresh
        // user-info request.
        ViewPagerActivity.drawerLayout.closeDrawer(Gravity.LEFT, false);
        openDrawer();
        host.until("new avatar in the drawer", () -> ((ImageView) drawer(R.id.civhead)).getDrawable() instanceof BitmapDrawable, 5000);
        assertEquals("小明", ((TextView) drawer(R.id.name)).getText().toString());
    }

    @Test
    public void realNameVerificationIsRecordedOnce() throws IOException {
        String phone = host.signIn();
        Accounts.User user = Host.server.user(phone);
        File front = picture("front.png", 0xCC3333);
        File back = picture("back.png", 0x33CC33);
        openDrawer();
        drawer(R.id.civhead).performClick();
        host.until(Activity_Personal.class, 5000);
        host.click(R.id.rl6);
        host.until(Activity_Authentication.class, 5000);
        host.click(R.id.save_tv);
        // Submitting empty fields first prompts for the name.
        assertEquals(host.top().getString(R.string.请输入您的名字), host.toast());

        // The first ID number is refused. Only the number is retyped next, so the name and photos
        // entered here are reused.
        verify(front, back, "张三", "110105194912310021");
        host.until("malformed ID refused", () -> "身份证错误,请重新录入".equals(host.toast()), 5000);
        host.type(R.id.et_identitycard, "11010519491231002X");
        host.click(R.id.save_tv);
        host.until(Activity_Personal.class, 5000);
        assertEquals("张三", user.realName);
        assertEquals("11010519491231002X", user.idNumber);
        // Each stored ID photo URL must serve the bytes of the matching picked file, front first.
        assertArrayEquals(Files.readAllBytes(front.toPath()), get(user.idPhotos[0]));
        assertArrayEquals(Files.readAllBytes(back.toPath()), get(user.idPhotos[1]));

        host.click(R.id.rl6);
        host.until(Activity_Authentication.class, 5000);
        // A second submission under another name is refused, and the first real name is kept.
        verify(front, back, "李四", "11010519491231002X");
        host.until("second verification refused", () -> "用户已实名认证".equals(host.toast()), 5000);
        assertEquals("张三", user.realName);
    }

    /** Picks and uploads both ID photos, types name and number, and submits. */
    private void verify(File front, File back, String name, String idNumber) {
        host.click(R.id.store);
        pick(front);
        // The front photo's cancel button becoming visible is the signal that the upload finished.
        host.until("front uploaded", () -> host.find(R.id.share_cancel1).getVisibility() == View.VISIBLE, 5000);
        host.click(R.id.ivapp);
        pick(back);
        host.until("back uploaded", () -> host.find(R.id.share_cancel2).getVisibility() == View.VISIBLE, 5000);
        host.type(R.id.et_name, name);
        host.type(R.id.et_identitycard, idNumber);
        host.click(R.id.save_tv);
    }

    @Test
    public void settingsShowVersionAndClearCacheAndAboutOpensCompanyProfile() throws Exception {
        host.signIn();
        // The settings screen shows this versionName followed by "V", and the About screen shows
        // it after a label.
        String version = host.top().getPackageManager().getPackageInfo(host.top().getPackageName(), 0).versionName;
        File junk = new File(host.top().getCacheDir(), "junk.bin");
        // 2 << 20 is 2,097,152 bytes (2 MB), so the displayed cache size starts with "2.".
        Files.write(junk.toPath(), new byte[2 << 20]);
        host.click(R.id.rle4);
        host.until(Activity_set.class, 5000);
        assertEquals(version + "V", host.text(R.id.versions));
        assertTrue(host.text(R.id.mb), host.text(R.id.mb).startsWith("2."));
        host.click(R.id.rl3);
        assertEquals("成功清除缓存!", host.toast());
        assertEquals("0.00MB", host.text(R.id.mb));
        assertFalse(junk.exists());
        // Clearing again with nothing cached raises the other toast.
        host.click(R.id.rl3);
        assertEquals("没有缓存可清理!", host.toast());

        host.click(R.id.rl5);
        host.until(Activity_Inregardto.class, 5000);
        assertEquals("版本号：" + version, host.text(R.id.version));
        host.click(R.id.rl_companyprofile);
        host.until(Activiity_companyprofile.class, 5000);
        assertEquals("公司简介", host.text(R.id.tvTitle));
    }

    @Test
    public void changePasswordWithOldPasswordLogsOutOnce() {
        String phone = host.signIn();
        openAccount();
        assertEquals(phone, host.text(R.id.phone));
        host.click(R.id.rl2);
        host.until(PasswordResetActivity.class, 5000);
        host.type(R.id.oldpwd, "wrong-one");
        host.type(R.id.newpassword2, "newsecret1");
        host.click(R.id.btn_password_reset_commit);
        host.until("wrong old password refused", () -> host.dialogTexts().contains("密码错误"), 5000);
        // The server still holds the password that signIn set up.
        assertEquals("secret123", Host.server.user(phone).password);

        // The new password typed earlier stays in its field, so only the old password is retyped.
        host.type(R.id.oldpwd, "secret123");
        host.click(R.id.btn_password_reset_commit);
        confirmLogout();
        logIn(phone, "newsecret1");
    }

    @Test
    public void changePasswordWithSmsCode() {
        String phone = host.signIn();
        openAccount();
        host.click(R.id.rl2);
        host.until(PasswordResetActivity.class, 5000);
        // Switches to the SMS-code form whose fields are filled below.
        host.click(R.id.tv_right);
        // Snapshot before requesting, so the wait needs a new code for this phone.
        int codes = smsCount(phone);
        host.click(R.id.cv_register_countdown);
        host.until("code sent", () -> smsCount(phone) > codes, 5000);
        host.type(R.id.et_register_code, Host.smsCode(phone));
        host.type(R.id.newpassword2, "newsecret2");
        host.click(R.id.btn_password_reset_commit);
        confirmLogout();
        logIn(phone, "newsecret2");
    }

    @Test
    public void changeBoundPhoneWithSmsCode() {
        String phone = host.signIn();
        Accounts.User user = Host.server.user(phone);
        openAccount();
        host.click(R.id.rl3);
        host.until(Activity_updateUserPhone.class, 5000);
        // A fresh number is generated, so the server sends it a code without clashing with an
        // existing user.
        String newPhone = Host.newPhone();
        host.type(R.id.phone_et, newPhone);
        host.click(R.id.cv_register_countdown);
        host.until("code sent", () -> Host.smsCode(newPhone) != null, 5000);
        host.type(R.id.et_register_code, Host.smsCode(newPhone));
        // A wrong account password must block the change even when the SMS code is valid.
        host.type(R.id.code_et, "wrong-one");
        host.click(R.id.layout_submit);
        host.until("wrong password refused", () -> "密码错误".equals(host.toast()), 5000);
        host.type(R.id.code_et, "secret123");
        host.click(R.id.layout_submit);
        host.until(LoginActivity.class, 5000);
        assertEquals(newPhone, user.phone);
        // The user record moved to the new number, so the old number no longer finds a user.
        assertNull(Host.server.user(phone));

        // The password is unchanged, so logging in with the new number and the old password must
        // work.
        logIn(newPhone, "secret123");
        openAccount();
        assertEquals(newPhone, host.text(R.id.phone));
    }
}

/*
 * Runs the app in Robolectric from the splash screen through the account flows: registering with
 * an SMS code, logging in by password or by SMS code, resetting a forgotten password, opening the
 * two agreement pages and logging out from the drawer. Each test drives the screens through the
 * Host rule by launching, clicking, typing and polling with until. It then checks the outcome on
 * screen, through the toast, the top activity or a field's text, and on Host.server, whose user
 * records and sent SMS codes are looked up by phone number.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.telrivo.zkyp.ui.activity.LoginActivity;
import com.telrivo.zkyp.ui.activity.PasswordForgetActivity;
import com.telrivo.zkyp.ui.activity.RegisterActivity;
import com.telrivo.zkyp.ui.activity.ViewPagerActivity;
import com.telrivo.zkyp.ui.activity.WebViewActivity;

import com.tamic.jswebview.view.ProgressBarWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Register, log in (password and SMS code), reset the password, agreements, log out. */
@RunWith(AppRunner.class)
public class AccountTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own Host.
     */
    @Rule
    public final Host host = new Host();

    /**
     * Launches the splash screen and waits up to 10 s for it to hand over to LoginActivity, which
     * is returned.
     */
    private LoginActivity startToLogin() {
        host.launch(SplashActivity.class);
        return host.until(LoginActivity.class, 10000);
    }

    @Test
    public void registerWithSmsCode() {
        startToLogin();
        host.click(R.id.tvregister);
        host.until(RegisterActivity.class, 5000);
        String phone = Host.newPhone();
        host.type(R.id.phone_et, phone);
        host.click(R.id.cv_register_countdown);
        // Waits until the server has recorded a code for this phone, so that the deliberately
        // wrong code typed next can be chosen to differ from it.
        host.until("code sent", () -> Host.smsCode(phone) != null, 5000);
        host.type(R.id.code_et, "secret123");
        // Picks a code that cannot match the one sent: if the server sent "000000" the test types
        // "111111", otherwise it types "000000".
        host.type(R.id.et_register_code, "000000".equals(Host.smsCode(phone)) ? "111111" : "000000");
        host.click(R.id.save_tv);
        host.until("wrong code refused", () -> "验证码不正确".equals(host.toast()), 5000);
        // A refused code must leave no account behind on the server.
        assertNull(Host.server.user(phone));

        // Only the code field is retyped; the phone and password typed earlier are still in place.
        host.type(R.id.et_register_code, Host.smsCode(phone));
        host.click(R.id.save_tv);
        host.until(LoginActivity.class, 5000);
        // After registering, the app returns to login with the new phone already filled in, and
        // the server holds the password typed at registration.
        assertEquals(phone, host.text(R.id.phone_et));
        assertEquals("secret123", Host.server.user(phone).password);
    }

    @Test
    public void passwordLoginChecksThenReachesHomeAndIsRemembered() {
        String phone = Host.newPhone();
        // The account is made directly on the server, so only the login screen is exercised.
        Host.register(phone, "secret123");
        startToLogin();
        host.type(R.id.phone_et, phone);
        host.type(R.id.code_et, "secret123");
        host.click(R.id.save_tv);
        // The assertion follows the click with no waiting, so the app refuses an unticked
        // agreement box (llremember) before any request is made.
        assertEquals(host.top().getString(R.string.请先阅读用户协议), host.toast());

        // Ticks the agreement, so that the empty password is the next check to fail.
        host.click(R.id.llremember);
        host.type(R.id.code_et, "");
        host.click(R.id.save_tv);
        assertEquals(host.top().getString(R.string.请输入密码), host.toast());

        host.type(R.id.code_et, "wrong-one");
        host.click(R.id.save_tv);
        // A wrong password needs a round trip to the server, so the test polls for the toast and
        // then checks that the login screen is still on top.
        host.until("wrong password refused", () -> "账号或密码不正确".equals(host.toast()), 5000);
        assertTrue(host.top() instanceof LoginActivity);

        host.type(R.id.code_et, "secret123");
        host.click(R.id.save_tv);
        host.until(ViewPagerActivity.class, 10000);

        host.top().finish();
        // Lets the finish take effect before the splash screen is launched again.
        host.run(200);
        host.launch(SplashActivity.class);
        // The relaunch reaches home with no login, which shows that the session outlived the
        // finished activity.
        host.until(ViewPagerActivity.class, 10000);
    }

    @Test
    public void smsCodeLogin() {
        String phone = Host.newPhone();
        startToLogin();
        // Ticks the agreement first, then switches the form with note, the order in which a user
        // would do it.
        host.click(R.id.llremember);
        host.click(R.id.note);
        host.type(R.id.phone_et, phone);
        host.click(R.id.cv_register_countdown);
        host.until("code sent", () -> Host.smsCode(phone) != null, 5000);
        host.type(R.id.et_register_code, Host.smsCode(phone));
        host.click(R.id.save_tv);
        // The phone was never registered, yet the code login still reaches home.
        host.until(ViewPagerActivity.class, 10000);
    }

    @Test
    public void resetForgottenPassword() {
        String phone = Host.newPhone();
        Host.register(phone, "secret123");
        startToLogin();
        host.click(R.id.forgetpassword);
        host.until(PasswordForgetActivity.class, 5000);
        host.type(R.id.phone_et, phone);
        host.click(R.id.cv_register_countdown);
        // Also waits for a toast, so the mismatch toast checked below is the newest one shown.
        host.until("code sent", () -> Host.smsCode(phone) != null && host.toast() != null, 5000);
        host.type(R.id.etpassword, "newsecret1");
        host.type(R.id.twicepassword, "newsecret2");
        host.type(R.id.et_register_code, Host.smsCode(phone));
        host.click(R.id.save_tv);
        // The mismatch is reported at once, with no wait for the server.
        assertEquals(host.top().getString(R.string.密码不一致), host.toast());

        host.type(R.id.twicepassword, "newsecret1");
        host.click(R.id.save_tv);
        // Waits for the server's password to change before expecting the return to login.
        host.until("password changed", () -> "newsecret1".equals(Host.server.user(phone).password), 5000);
        host.until(LoginActivity.class, 5000);

        host.click(R.id.llremember);
        host.type(R.id.phone_et, phone);
        host.type(R.id.code_et, "secret123");
        host.click(R.id.save_tv);
        // After the reset the old password is refused and only the new one reaches home.
        host.until("old password refused", () -> "账号或密码不正确".equals(host.toast()), 5000);
        host.type(R.id.code_et, "newsecret1");
        host.click(R.id.save_tv);
        host.until(ViewPagerActivity.class, 10000);
    }

    @Test
    public void servicePageThenPrivacyPage() {
        startToLogin();
        host.click(R.id.service);
        WebViewActivity page = host.until(WebViewActivity.class, 5000);
        WebView web = ((ProgressBarWebView) page.findViewById(R.id.jsbridgeWebView)).getWebView();
        // The shadow WebView records the last URL it was asked to load, which here is the server's
        // address plus "/service".
        assertEquals(Host.server.url() + "/service", shadowOf(web).getLastLoadedUrl());
        assertTrue(host.texts().contains("服务协议"));
        // Finishing the page returns to login, where the privacy link is tried the same way.
        page.finish();
        host.until(LoginActivity.class, 5000);
        host.click(R.id.privacy);
        page = host.until(WebViewActivity.class, 5000);
        web = ((ProgressBarWebView) page.findViewById(R.id.jsbridgeWebView)).getWebView();
        assertEquals(Host.server.url() + "/privacy", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void logoutFromDrawer() {
        String phone = host.signIn();
        // Reads the token the app holds after signIn; it is kept so the test can try it again
        // after logout.
        String token = com.telrivo.zkyp.utils.UserHelper.get().getToken();
        assertNotEquals("", token);
        host.click(R.id.rle7);
        // The drawer's logout entry asks for confirmation before it acts.
        host.clickText(host.top().getString(R.string.common_confirm));
        host.until(LoginActivity.class, 5000);
        assertEquals("", com.telrivo.zkyp.utils.UserHelper.get().getToken());
        // After logout the app's token is cleared, and the server answers the old token with code
        // 401, so the session has ended on the server too, while the account itself remains.
        assertTrue(Host.post("api/getUserInfo?token=" + token).contains("\"code\":401"));
        assertTrue(Host.server.user(phone) != null);
    }
}

/*
 * Launches the splash screen, waits for its countdown text to reach 1, then for the login screen,
 * and checks that the phone and code fields are shown.
 */
package com.telrivo.zkyp;

import static org.junit.Assert.assertTrue;

import com.telrivo.zkyp.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class StartTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void splashCountsDownAndLandsOnLogin() {
        SplashActivity splash = host.launch(SplashActivity.class);
        host.until("countdown", () -> host.texts().contains("数据初始化中...1"), 5000);
        host.until(LoginActivity.class, 5000);
        // The screen's texts go into the failure message.
        assertTrue(host.texts().toString(), host.top().findViewById(R.id.phone_et).isShown());
        assertTrue(host.top().findViewById(R.id.code_et).isShown());
    }
}

package com.telrivo.zkyp;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Starts the program as a user would: the server stand-in, then SplashActivity under Robolectric,
 * letting its timers and network run; prints the screen it reaches and the texts it shows.
 * Run with: mvn -q test -Dtest=Launcher (see README). Not part of the test run.
 */
@RunWith(AppRunner.class)
public class Launcher {

    @Test
    public void start() {
        Host host = new Host();
        host.launch(SplashActivity.class);
        String shown = "";
        for (int tick = 0; tick < 4 * Integer.getInteger("launcher.seconds", 6); tick++) {
            host.run(250);
            String now = host.top().getClass().getSimpleName() + " " + host.texts();
            if (!now.equals(shown)) {
                System.out.println("[launcher] " + now);
                shown = now;
            }
        }
    }
}

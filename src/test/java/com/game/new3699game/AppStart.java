package com.game.new3699game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app from SplashActivity against the backend replacement and prints each
 * screen as text. Not part of the test run; README: mvn -q test -Dtest=AppStart -Dsteps="step;step".
 * Steps (README): click:ID-OR-TEXT[#N], type:ID=TEXT, sms:ID=PHONE, tab:TITLE, wait:MS, back, swipe:ID, pull:ID,
 * relaunch, crash, open:URI, js:NAME.METHOD(ARGS), grant:PERMISSION, pick:FILE-NAME; {base} stands for the server's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppDriver app = new AppDriver();
        app.print = true;
        app.launch().settle(1500);
        app.printScreen();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.isBlank()) continue;
            app.step(step.trim().replace("{base}", AppDriver.server().baseUrl())).settle(500);
            app.printScreen();
        }
    }
}

package com.game.new3699game;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    @Test
    public void explore() {
        AppDriver d = new AppDriver();
        d.print = true;
        d.signIn().settle(1500);
        d.click("我的").settle(1500);
        d.printScreen();
        for (String s : System.getProperty("steps", "").split(";")) {
            if (s.isBlank()) continue;
            d.step(s.trim()).settle(800);
            d.printScreen();
        }
    }
}

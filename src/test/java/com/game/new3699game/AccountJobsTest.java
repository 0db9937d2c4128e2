package com.game.new3699game;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Test
    public void smsCodeLogin() {
        AppDriver d = new AppDriver();
        d.print = true;
        d.signIn();
        d.printScreen();
    }
}

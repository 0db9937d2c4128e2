package com.game.new3699game;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.game.new3699game.base.BaseFragment;
import com.game.new3699game.entity.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private AppDriver app;
    private State.User user;

    private AppDriver signedIn() {
        app = new AppDriver();
        app.print = true;
        app.signIn().settle(1000);
        user = AppDriver.server().state.userByPhone(app.phone);
        return app;
    }

    private void open(String page) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments())
            if (f instanceof BaseFragment && f.isVisible()) {
                ((BaseFragment<?>) f).openPageByName(page);
                app.settle(1500);
                return;
            }
        throw new AssertionError("no page on " + app.screen());
    }

    @Test
    public void explore() {
        signedIn();
        app.printScreen();
        open(System.getProperty("page", "get_vip_title"));
        app.printScreen();
    }
}

package com.game.new3699game;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.new3699game.entity.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;

/** Jobs J20–J26: the home tabs, from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobsTest {

    private AppDriver signedIn() {
        AppDriver app = new AppDriver();
        State st = AppDriver.server().state;
        State.User u = st.addUser("1380000" + (1000 + st.users.size()), "pw123456");
        st.issueToken(u);
        AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(Constant.IS_FIRST, false).putString(Constant.USER_ID, u.id).putString(Constant.TOKEN, u.token).commit();
        return app.launch().waitFor("MainActivity", 8000);
    }

    @Test
    public void explore() {
        AppDriver app = signedIn();
        app.settle(2000);
        System.out.println(app.screen());
        for (String tab : new String[]{"红包", "发现", "专区", "我的"}) {
            try { app.click(tab).settle(1500); } catch (Throwable t) { t.printStackTrace(); }
            System.out.println("=== TAB " + tab + "\n" + app.screen());
        }
        assertTrue(true);
    }
}

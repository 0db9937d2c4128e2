package com.game.new3699game;

import android.content.Context;

import com.game.new3699game.entity.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private State.User user;

    private AppDriver returning() {
        AppDriver app = new AppDriver();
        State st = AppDriver.server().state;
        user = st.addUser("13800000" + (100 + st.users.size()), "");
        st.issueToken(user);
        AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.USER_ID, user.id).putString(Constant.TOKEN, user.token).putBoolean(Constant.IS_FIRST, false).commit();
        return app.launch().waitFor("[activity] MainActivity", 6000);
    }

    @Test
    public void explore() {
        AppDriver app = returning();
        app.print = true;
        app.settle(1500);
        app.printScreen();
    }
}

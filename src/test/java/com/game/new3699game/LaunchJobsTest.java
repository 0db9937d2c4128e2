package com.game.new3699game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.new3699game.entity.Constant;
import com.game.new3699game.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;

/** Jobs J01–J09: launch, main screen and shell, each from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /** A user who agreed before and is still logged in: the stored id and token of an account on the server. */
    static State.User returningUser(AppDriver app) {
        State st = AppDriver.server().state;
        State.User u = st.addUser("139" + (10000000 + st.users.size()), "pw123456");
        String token = st.issueToken(u);
        AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(Constant.IS_FIRST, false).putString(Constant.USER_ID, u.id).putString(Constant.TOKEN, token).commit();
        return u;
    }

    @Test
    public void j02_returningUserGoesStraightToMain() {
        AppDriver app = new AppDriver();
        returningUser(app);
        app.print = true;
        app.launch().waitFor(s -> s.startsWith("[activity] MainActivity"), 5000);
        app.settle(3000);
        app.printScreen();
    }
}

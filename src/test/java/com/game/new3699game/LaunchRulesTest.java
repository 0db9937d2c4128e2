/*
 * Robolectric tests that launch the app through AppDriver against the server state it exposes, and
 * check the rules launch depends on. They cover how SimpleTransformer turns a response envelope
 * into a value, an error or an EventBus event, and how menu code_bits become main-screen pages and
 * tabs. They also check that the current version asks for no update, and when the stored
 * last-stable-run time sends a launch into safe mode. The server state is shared between tests, so
 * a test that rewrites the menu puts it back in a finally block.
 */
package com.game.new3699game;

import static com.game.new3699game.LaunchJobsTest.actions;
import static com.game.new3699game.LaunchJobsTest.mainScreen;
import static com.game.new3699game.LaunchJobsTest.noPopup;
import static com.game.new3699game.LaunchJobsTest.requests;
import static com.game.new3699game.LaunchJobsTest.returningUser;
import static com.game.new3699game.LaunchJobsTest.sp;
import static com.game.new3699game.LaunchJobsTest.tab;
import static com.game.new3699game.LaunchJobsTest.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.game.new3699game.api.common.SimpleTransformer;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.base.BaseResponse;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.view.adapter.HomeFragmentAdapter;
import com.game.new3699game.view.fragment.active.MyActiveFragment;
import com.game.new3699game.view.fragment.active.NewActiveFragment;
import com.game.new3699game.view.fragment.active.NewGame3699ListFragment;
import com.game.new3699game.view.fragment.active.NewHongBaoFragment;
import com.game.new3699game.view.fragment.game.GameHomeFragment;
import com.game.new3699game.view.fragment.game.OnlineGame2Fragment;
import com.game.new3699game.view.fragment.game.OnlineGameFragment;
import com.game.new3699game.view.fragment.mine.InformationFragment;
import com.game.new3699game.view.fragment.mine.MineFragment;
import com.game.new3699game.view.fragment.mine.MiniMallFragment;
import com.game.new3699game.webview.XPageWebViewFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** The rules J01–J09 rest on: envelope codes, the tab mapping, the update threshold and the crash-flag timing. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRulesTest {

    /**
     * Records the event name of each EventBusMessage delivered while registered, in arrival order,
     * so tests can count repeats with Collections.frequency.
     */
    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(EventBusMessage m) {
            seen.add(m.getEvent());
        }
    }

    /**
     * Wraps code, msg and data in a BaseResponse and runs it through SimpleTransformer. It then
     * polls up to 300 rounds, each a 5 ms sleep plus an idle of the main looper so work posted
     * there runs, until a value or an error arrives. The observer is returned even if nothing
     * came, so the caller's assertion is what fails.
     */
    static TestObserver<String> through(int code, String msg, String data) throws InterruptedException {
        BaseResponse<String> r = new BaseResponse<>();
        r.code = code;
        r.msg = msg;
        r.data = data;
        TestObserver<String> o = Observable.just(r).compose(new SimpleTransformer<String>()).test();
        for (int i = 0; i < 300 && o.valueCount() == 0 && o.errorCount() == 0; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return o;
    }

    @Test
    public void envelopeCodes200400403406500() throws InterruptedException {
        new AppDriver().settle(300); // replies still on their way from earlier screens land first
        Events events = new Events();
        // Registered only after the settle, so events caused by earlier screens are not counted.
        EventBus.getDefault().register(events);
        try {
            through(200, "success", "menu").assertValue("menu").assertNoErrors();
            through(400, "验证码错误", null).assertErrorMessage("验证码错误");
            through(500, "NullPointerException", null).assertErrorMessage("服务器异常，请稍后尝试！");
            // Neither the 400 nor the 500 reply posts reLoad, so the single reLoad counted after
            // the 406 call must come from that call.
            assertFalse(events.seen.contains("reLoad"));
            through(403, "登录已过期，请重新登录", null).assertErrorMessage("登录已过期，请重新登录");
            assertTrue(events.seen.contains("reLogin"));
            through(406, "配置已更新", null).assertErrorMessage("配置已更新");
            assertEquals(1, Collections.frequency(events.seen, "reLoad"));
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the default bus for later tests.
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Each row pairs the code_bits served as the menu, in order, with the fragment classes
     * expected on the pager. In the first row six codes give five pages because "video" gets none.
     * In the second, "tongyongh5" maps to MiniMallFragment and "online" to OnlineGame2Fragment.
     */
    static final Object[][] MENUS = {
            {new String[]{"home", "new_activity", "video", "new_hongbao", "activity", "shop"},
                    List.of(GameHomeFragment.class, MyActiveFragment.class, NewHongBaoFragment.class, NewActiveFragment.class, MiniMallFragment.class)},
            {new String[]{"game_3699_view", "tongyongh5", "me", "information", "online"},
                    List.of(NewGame3699ListFragment.class, MiniMallFragment.class, MineFragment.class, InformationFragment.class, OnlineGame2Fragment.class)},
            {new String[]{"home", "stonline", "web"}, List.of(GameHomeFragment.class, OnlineGameFragment.class, XPageWebViewFragment.class)}};

    /** Every code_bit the main screen knows gets its page (at most 5 tabs a menu); one it doesn't know gets no tab and shifts nothing. */
    @Test
    public void codeBitToFragmentMapping() {
        noPopup(returningUser());
        JsonObject menu = AppDriver.server().state.content.getAsJsonObject("menuList");
        // The server's menu array is replaced per row and restored at the end, and each built
        // entry starts as a copy of its first element.
        JsonArray original = menu.getAsJsonArray("data");
        String menus = AppDriver.server().menus;
        try {
            for (Object[] m : MENUS) {
                String[] codes = (String[]) m[0];
                JsonArray data = new JsonArray();
                for (int i = 0; i < codes.length; i++) {
                    // deepCopy keeps the edits off the original first entry, which the finally
                    // block puts back.
                    JsonObject e = original.get(0).getAsJsonObject().deepCopy();
                    e.addProperty("code_bit", codes[i]);
                    e.addProperty("menu_name", "页" + i);
                    // type is 20 + index and sort is index + 1, so the entry at index 3 has type
                    // "23" and title "页3".
                    e.addProperty("type", String.valueOf(20 + i));
                    e.addProperty("sort", String.valueOf(i + 1));
                    data.add(e);
                }
                menu.add("data", data);
                AppDriver.server().menus = String.join(",", codes);
                // A new launch for each menu, so the main screen builds its pages from the list
                // just served.
                AppDriver app = new AppDriver().launch().waitFor(s -> s.startsWith("[activity] MainActivity"), 8000);
                ViewPager pager = app.current().findViewById(R.id.view_pager);
                HomeFragmentAdapter<?> adapter = (HomeFragmentAdapter<?>) pager.getAdapter();
                List<Class<?>> pages = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) pages.add(adapter.getItem(i).getClass());
                assertEquals(m[1], pages);
                // One tab per page, so the dropped "video" entry also has no tab.
                assertEquals(pages.size(), tabTitles(app).size());
                // Only the first row has "video" at index 2.
                if (codes[2].equals("video")) {
                    // "video" (no page) was third: the tab after it still stands for its own entry (type 23)
                    assertFalse(tabTitles(app).contains("页2"));
                    tab(app, 2);
                    assertEquals(2, pager.getCurrentItem());
                    // Tab 2 now shows the entry at index 3, whose type is 20 + 3 = "23", so
                    // CURRENT_TAB follows the entry and not the tab position.
                    assertEquals("23", Constant.CURRENT_TAB);
                }
            }
        } finally {
            menu.add("data", original);
            AppDriver.server().menus = menus;
        }
    }

    /** Only a version code above 171 asks to update; 171 goes on to the pop-ups (postUserInfo). */
    @Test
    public void updateThreshold() {
        noPopup(returningUser());
        // The baseline count of update requests, so the wait below passes once this launch has
        // made its own request.
        long popups = requests("/AppAlert/Update");
        AppDriver app = mainScreen();
        app.waitFor(s -> requests("/AppAlert/Update") > popups, 5000);
        assertFalse(app.screen().contains("发现新版本"));
    }

    /** Safe mode follows a crash flag or a stable-run mark younger than 10 s; an older mark starts normally. */
    @Test
    public void crashFlagTiming() {
        returningUser();
        // actions() accumulates over every launch in the run, so the test compares against this
        // baseline.
        long safe = Collections.frequency(actions(), "安全模式启动");
        // A mark 4 s old is under the 10 s limit, so this launch must add exactly one safe-mode
        // action.
        sp().edit().putLong(Constant.KEY_LAST_STABLE_RUN_TIME, System.currentTimeMillis() - 4000).commit();
        new AppDriver().launch().waitFor(s -> s.startsWith("[activity] MainActivity") && Collections.frequency(actions(), "安全模式启动") == safe + 1, 5000);
        sp().edit().putLong(Constant.KEY_LAST_STABLE_RUN_TIME, System.currentTimeMillis() - 11000).commit();
        // An 11 s old mark is past the limit; the settle gives a late safe-mode action time to
        // appear before the count is checked.
        new AppDriver().launch().waitFor(s -> s.startsWith("[activity] MainActivity"), 5000).settle(300);
        assertEquals(safe + 1, Collections.frequency(actions(), "安全模式启动"));
    }
}

/*
 * Drives the app from its splash screen through AppDriver against the in-process server
 * replacement, then checks both what the screen shows and what the server's State recorded:
 * requests by path, logged actions and closed pop-ups. The static helpers prepare each start. They
 * write the preference file the app reads at launch, add users and tokens on the server, or mark
 * pop-ups as already closed, and must run before launch() to take effect. Tests that edit the
 * server's shared content put the default values back in finally blocks, so later tests start from
 * the usual server answers.
 */
package com.game.new3699game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.game.new3699game.entity.Constant;
import com.game.new3699game.view.activity.CommonWebActivity;
import com.game.new3699game.view.activity.Game3699ViewSecondActivity;
import com.game.new3699game.view.activity.MainActivity;
import com.game.new3699game.view.activity.SplashActivity;
import com.game.new3699game.widget.PrivacyDialog;
import com.game.new3699game.widget.SystemNotiDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.State;

/** Jobs J01–J09: launch, main screen and shell, each from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /**
     * Opens the same preference file, named by Constant.SP_NAME, that the app reads its
     * first-start flag, user id, token and crash flag from.
     */
    static SharedPreferences sp() {
        return AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
    }

    /** A user who agreed before and is still logged in: the stored id and token of an account on the server. */
    static State.User returningUser() {
        State st = AppDriver.server().state;
        // The phone number grows with the user count, so each call gets a new account: with 3
        // users already stored it is 13910000003.
        State.User u = st.addUser("139" + (10000000 + st.users.size()), "pw123456");
        // commit() writes at once, so the values are on disk before the app launches; IS_FIRST
        // false counts as consent already given, and the token comes from the server so the app's
        // calls are accepted.
        sp().edit().putBoolean(Constant.IS_FIRST, false).putString(Constant.USER_ID, u.id).putString(Constant.TOKEN, st.issueToken(u)).commit();
        return u;
    }

    static long requests(String path) {
        // Locks the server state while counting, because the server adds requests to the same list
        // while the app runs.
        synchronized (AppDriver.server().state) {
            return AppDriver.server().state.requests.stream().filter(r -> r.get("path").getAsString().equals(path)).count();
        }
    }

    static List<String> actions() {
        synchronized (AppDriver.server().state) {
            // An action entry without an "action" key becomes an empty string, so contains()
            // checks still work on the list.
            return AppDriver.server().state.actions.stream().map(a -> a.has("action") ? a.get("action").getAsString() : "").collect(Collectors.toList());
        }
    }

    /** Marks the app-wide welcome pop-up as closed for this user on the server, so the main screen opens bare. */
    static void noPopup(State.User u) {
        // Same shape as the records j05 reads back: a user_id and the indexAlertId of the closed
        // pop-up, here 1 for the welcome pop-up.
        JsonObject shown = new JsonObject();
        shown.addProperty("user_id", u.id);
        shown.addProperty("indexAlertId", "1");
        synchronized (AppDriver.server().state) {
            AppDriver.server().state.alertsShown.add(shown);
        }
    }

    static AppDriver mainScreen() {
        // Waits until the main activity is on top and the home page's game_refresh view is on
        // screen, so taps land on a page that has been laid out.
        return new AppDriver().launch().waitFor(s -> s.startsWith("[activity] MainActivity") && s.contains("#game_refresh"), 8000);
    }

    /** Taps the bottom tab at this position. */
    static void tab(AppDriver app, int index) {
        // The navigation view's first child holds one item view per menu entry in menu order, so
        // index 4 is the fifth tab; performClick runs the same listener as a real tap.
        BottomNavigationView nav = app.current().findViewById(R.id.bottom_navigation);
        ((ViewGroup) nav.getChildAt(0)).getChildAt(index).performClick();
        app.settle(300);
    }

    static List<String> tabTitles(AppDriver app) {
        Menu menu = ((BottomNavigationView) app.current().findViewById(R.id.bottom_navigation)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    @Test
    public void j01_firstLaunchAgreeGoesToLogin() {
        AppDriver app = new AppDriver();
        // Counted before launch, so the last assert shows that agreeing led to a new menu request.
        long menus = requests("/menuList");
        app.launch();
        assertTrue(app.screen(), app.dialog() instanceof PrivacyDialog);
        app.click("agree").waitFor(s -> s.startsWith("[activity] CompanyLoginActivity"), 5000);
        assertFalse(sp().getBoolean(Constant.IS_FIRST, true));
        assertTrue(requests("/menuList") > menus);
    }

    @Test
    public void j01_termsAndPrivacyOpenTheWebPageDisagreeCloses() {
        AppDriver app = new AppDriver().launch();
        Dialog privacy = app.dialog();
        app.click("《用户协议》");
        assertTrue(app.current() instanceof CommonWebActivity);
        // The web page gets its address in the "key_url" bundle under "url"; the terms and privacy
        // links pass the two addresses from Constant.
        assertEquals(Constant.ITERM, app.current().getIntent().getBundleExtra("key_url").getString("url"));
        app.current().onBackPressed();
        app.settle(200);
        app.click("《隐私政策》");
        assertEquals(Constant.PRIVACY, app.current().getIntent().getBundleExtra("key_url").getString("url"));
        app.current().onBackPressed();
        app.settle(200);
        // Disagreeing finishes the app with no activity left and leaves IS_FIRST unset, so the
        // next start asks for consent again.
        privacy.findViewById(R.id.disagree).performClick();
        app.settle(200);
        assertNull(app.current());
        assertTrue(sp().getBoolean(Constant.IS_FIRST, true));
    }

    @Test
    public void j01_noNetworkShowsRetryThenContinues() {
        AppDriver app = new AppDriver().launch();
        // The server is cut off only after launch, so the privacy dialog still appears; the
        // finally block restores it even if the wait fails.
        AppDriver.server().setReachable(false);
        try {
            app.click("agree").waitFor("当前网络不给力", 8000);
        } finally {
            AppDriver.server().setReachable(true);
        }
        app.click("重试").waitFor(s -> s.startsWith("[activity] CompanyLoginActivity"), 8000).settle(500);
    }

    @Test
    public void j02_returningUserGoesStraightToMain() {
        // relaunch() starts the app again after it was closed; a stack of one shows the splash
        // finished instead of staying under the main screen.
        AppDriver app = new AppDriver().signIn().relaunch(); // swiped away, started again later
        assertFalse(app.dialog() instanceof PrivacyDialog);
        app.waitFor(s -> s.startsWith("[activity] MainActivity") && s.contains("\"游戏\""), 5000);
        assertEquals(1, app.stack.size());
        // The first start took the server's newer device-id certificate: the device ids are read with the downloaded file.
        SharedPreferences sp = AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
        // The stored certificate path ending in app.cert.pem shows the file the server sent was
        // kept for reading the device ids.
        app.waitFor(s -> sp.getString(Constant.OaidSDKCertFilePath, "").endsWith("app.cert.pem"), 5000);
    }

    @Test
    public void j03_mainTabsFromTheServerMenuSwitchAndBackTwiceExits() {
        noPopup(returningUser());
        AppDriver app = mainScreen();
        // These titles and their order come from the server's menu list, not from the app's
        // layout.
        assertEquals(List.of("游戏", "红包", "发现", "专区", "我的"), tabTitles(app));
        Menu menu = ((BottomNavigationView) app.current().findViewById(R.id.bottom_navigation)).getMenu();
        for (int i = 0; i < menu.size(); i++) assertNotNull(menu.getItem(i).getIcon());
        tab(app, 4);
        ViewPager pager = app.current().findViewById(R.id.view_pager);
        assertEquals(4, pager.getCurrentItem());
        // CURRENT_TAB holds the tab's position counted from 1, as text: index 4 gives "5".
        assertEquals("5", Constant.CURRENT_TAB);
        // The first back only shows the exit toast and keeps MainActivity; a second back leaves no
        // activity.
        app.back();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof MainActivity);
        app.back();
        assertNull(app.current());
    }

    @Test
    public void j04_systemNoticeThenUpdateDownloadsAndInstalls() {
        noPopup(returningUser());
        JsonObject content = AppDriver.server().state.content;
        // status and shelter set to 1 turn the notice on; a version_code of 172, above the
        // restored 171, makes the server offer an update.
        content.getAsJsonObject("systemNotice").addProperty("status", "1");
        content.getAsJsonObject("systemNotice").addProperty("shelter", "1");
        content.getAsJsonObject("version").addProperty("version_code", "172");
        try {
            AppDriver app = new AppDriver().launch().waitFor("系统公告", 8000);
            assertTrue(app.dialog() instanceof SystemNotiDialog);
            app.click("close").waitFor("最新版本：2.6.8  1M", 5000);
            app.click("btn_update_sure");
            // The install shows up as a system intent with the APK MIME type once the download
            // completes.
            app.waitFor(s -> app.systemIntents.stream().anyMatch(i -> "application/vnd.android.package-archive".equals(i.getType())), 8000);
        } finally {
            content.getAsJsonObject("systemNotice").addProperty("status", "0");
            content.getAsJsonObject("systemNotice").addProperty("shelter", "0");
            content.getAsJsonObject("version").addProperty("version_code", "171");
        }
    }

    @Test
    public void j05_welcomePopUpRewardsAndShowsTheLuckDialog() {
        State.User u = returningUser();
        JsonObject alert = AppDriver.server().state.content.getAsJsonArray("alerts").get(0).getAsJsonObject();
        // With reward_two_type at 1, a tap on the welcome pop-up credits the user, whose diamond
        // balance reaches 0.3, and opens the luck dialog.
        alert.addProperty("reward_two_type", 1);
        try {
            AppDriver app = new AppDriver().launch().waitFor(s -> s.contains("[dialog] NewUserDialog"), 8000);
            // Counted after the welcome pop-up, so the later assert shows that switching to the
            // red-packet tab searched for alerts again.
            long searches = requests("/AppAlert/Search");
            app.click("new_user_img").waitFor(s -> s.contains("[dialog] NewUserLuckDialog"), 5000);
            app.waitFor(s -> "0.3".equals(u.diamond), 5000);
            app.click("new_user_img_close");
            tab(app, 1);
            app.waitFor("[dialog] VideoPlayDialog", 5000).click("new_user_img_close");
            assertTrue(requests("/AppAlert/Search") > searches);
            // Back on the home page, its H5 pop-up comes; closed, it is recorded and stays closed.
            tab(app, 0);
            app.waitFor("[dialog] NewUserH5Dialog", 5000).click("new_user_img_close");
            // Leaving for a second-level page and coming back must not bring the closed H5 pop-up
            // back; the server keeps its close as alert 2.
            app.click("专区").waitFor("[activity] Game3699ViewSecondActivity", 3000).back().settle(1500);
            assertFalse(app.screen().contains("NewUserH5Dialog"));
            assertTrue(AppDriver.server().state.of(AppDriver.server().state.alertsShown, u).stream().anyMatch(a -> "2".equals(a.get("indexAlertId").getAsString())));
        } finally {
            alert.addProperty("reward_two_type", 0);
        }
    }

    @Test
    public void j06_twoCodeOpensTheSecondLevelPageWithTitleAndBack() {
        noPopup(returningUser());
        AppDriver app = mainScreen().waitFor("专区", 5000);
        app.click("专区");
        assertTrue(app.current() instanceof Game3699ViewSecondActivity);
        ViewGroup bar = app.current().findViewById(R.id.title_bar);
        // The page title is the title bar's second child and repeats the tapped entry's name.
        assertEquals("专区", ((TextView) bar.getChildAt(1)).getText().toString());
        app.waitFor("热门游戏", 5000).click("arrow_left");
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void j08_pageAndAppEventsReachTheServer() {
        noPopup(returningUser());
        AppDriver app = mainScreen();
        tab(app, 2);
        // The newest controller in the stack is the main activity; pausing and stopping it, then
        // restarting it, counts as going to the background and coming back.
        ActivityController<?> main = app.stack.get(app.stack.size() - 1);
        main.pause().stop();
        app.settle(700);
        main.restart().resume();
        app.settle(300);
        app.waitFor(s -> actions().containsAll(List.of("APP启动", "导航栏切换", "用户进入后台", "用户回到前台")), 5000);
    }

    @Test
    public void j07_deepLinkOpensTheAppAtItsEntry() {
        returningUser();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("game3699://open?page=home&from=share"));
        // The manifest routes the game3699 link to SplashActivity, the same entry point as a
        // normal launch.
        assertEquals(SplashActivity.class.getName(), AppDriver.context().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        AppDriver app = new AppDriver().step("open:game3699://open?page=home&from=share");
        // at once, not after the splash's 1 s timer
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void j07_onAFirstLaunchTheDeepLinkWaitsForThePrivacyConsent() {
        // No user was stored, so this is a first start and the link waits behind the privacy
        // dialog.
        AppDriver app = new AppDriver().step("open:game3699://open?page=home&from=share");
        assertTrue(app.screen(), app.dialog() instanceof PrivacyDialog);
        app.click("agree").waitFor(s -> s.startsWith("[activity] CompanyLoginActivity"), 5000);
    }

    @Test
    public void j09_afterACrashTheNextLaunchIsSafeAndContinues() {
        returningUser();
        // crash() sets KEY_CRASH_DETECTED; the next launch keeps my_web_view hidden, clears the
        // flag once the main screen opens, and logs 安全模式启动.
        AppDriver app = new AppDriver().launch().waitFor("[activity] MainActivity", 5000).crash();
        assertTrue(sp().getBoolean(Constant.KEY_CRASH_DETECTED, false));
        app.relaunch();
        assertEquals(View.GONE, app.current().findViewById(R.id.my_web_view).getVisibility());
        app.waitFor(s -> s.startsWith("[activity] MainActivity"), 5000);
        assertFalse(sp().getBoolean(Constant.KEY_CRASH_DETECTED, true));
        assertTrue(actions().contains("安全模式启动"));
    }
}

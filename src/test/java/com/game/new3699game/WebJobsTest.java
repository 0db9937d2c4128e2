/*
 * Robolectric tests drive the app through AppDriver against one in-process server that lives for
 * the whole run. Nearly every test starts from `returning`, which seeds a server user, writes its
 * id and token into the settings and launches to the main screen. The tests then run bridge calls
 * with `app.js` or call fragment methods directly, and check what followed: the URL last loaded
 * into a shadowed WebView, the last evaluated JS callback, log lines, toasts or captured system
 * intents. The `page`, `webIn` and `until` helpers find fragments and WebViews and poll for
 * results, and `restore` puts back the server settings a test changed.
 */
package com.game.new3699game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.view.activity.CommonWebActivity;
import com.game.new3699game.webview.CommonWebFragment;
import com.tellerel.core.activities.H5GameWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.State;

/** Jobs J42–J50: web pages and their JS bridge, H5 games, mall, lobbies, task walls, downloads, small pages. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * Passed as the third argument of JSUpdateUserRealInfo in j42; only the name sent with it is
     * asserted afterwards.
     */
    private static final String ID_NUMBER = "11010519491231002X";
    /**
     * Replaced by each call to `returning`, so it always holds the user that the current test
     * launched with.
     */
    private State.User user;
    /**
     * Read from the server when the test instance is built, before `returning` rewrites it, so
     * `restore` can put the server's own tab list back.
     */
    private final String menus = AppDriver.server().menus;

    /** The server lives for the whole run: take back what a test changed in its settings and content. */
    @org.junit.After
    public void restore() {
        // `returning` replaces the server's menu string with its own tab list, so it is set back
        // here after every test.
        AppDriver.server().menus = menus;
        // j50 raises version_code to 172 before launching; it is reset here to 171.
        AppDriver.server().state.content.getAsJsonObject("version").addProperty("version_code", "171");
    }

    /** A returning user: an account the server knows, its id and token in the settings, launched to the main screen (extra tabs in place of the last ones). */
    private AppDriver returning(String... extraMenus) {
        AppDriver app = new AppDriver();
        State st = AppDriver.server().state;
        // Keeps the first 5 - n server tabs and appends the n extra ones, so the bar still has
        // five tabs; for example returning("stonline", "online") keeps tabs 0 to 2 and adds the
        // two. subList throws if the server lists fewer tabs than are kept.
        List<String> tabs = new ArrayList<>(List.of(menus.split(",")).subList(0, 5 - extraMenus.length));
        tabs.addAll(List.of(extraMenus));
        AppDriver.server().menus = String.join(",", tabs);
        // The phone number comes from the user count, so each call gets a new one; with 12 users,
        // "%04d" gives "0012" and the mobile is "13800000012".
        user = st.addUser(String.format("1380000%04d", st.users.size()), "");
        st.issueToken(user);
        // commit() writes at once, so the id, token and IS_FIRST=false are already stored when the
        // launch reads them.
        AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.USER_ID, user.id).putString(Constant.TOKEN, user.token).putBoolean(Constant.IS_FIRST, false).commit();
        // Waits up to 8 s for MainActivity, then returns whatever AccountJobsTest.popupClosed
        // returns for that driver.
        return AccountJobsTest.popupClosed(app.launch().waitFor("[activity] MainActivity", 8000));
    }

    private static String base() {
        return AppDriver.server().baseUrl();
    }

    /**
     * Polls: the condition is checked first, so one that already holds returns at once. Otherwise
     * the loop settles the app 50 ms at a time and, once the wall-clock deadline has passed, fails
     * with a dump of the screen.
     */
    private static void until(AppDriver app, BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on\n" + app.screen());
            app.settle(50);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T page(Activity a, Class<T> cls) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i)) && all.get(i).isAdded()) return (T) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** Opens a common web page as a user does: the first article of the game tab's 资讯 list. */
    private CommonWebFragment openWeb(AppDriver app) {
        // Opens the 资讯 list, waits until an i_title item shows, then clicks it.
        app.click("资讯").waitFor("i_title", 3000).click("i_title");
        // Both checks are needed: the activity becomes current before its CommonWebFragment is
        // attached.
        until(app, () -> app.current() instanceof CommonWebActivity && page(app.current(), CommonWebFragment.class) != null, 3000);
        return page(app.current(), CommonWebFragment.class);
    }

    private static String lastJs(WebView web) {
        // String.valueOf turns a missing script into "null", so the startsWith and equals checks
        // in the polls never meet a null.
        return String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    private static boolean logged(String tag, String text) {
        // Substring match over every entry logged under the tag so far, not only the latest one.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void j42_commonWebPageBridge() throws Exception {
        AppDriver app = returning();
        // The server-side account gets these fields before the page asks for them, so the reply
        // must carry the alipay value.
        user.alipay = "2088000000001234";
        user.is_alipay = 2;
        WebView web = openWeb(app).getWebView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL gets appId, userId and channelId parameters; only the presence of channelId
        // is checked, not its value.
        assertTrue(url, url.contains("&appId=" + Constant.APP_ID) && url.contains("&userId=" + user.id) && url.contains("&channelId="));

        app.js("partyMethod.JSRequestUserRealInfo()");
        // Waits until the success callback has been evaluated with a JSON object as its argument.
        until(app, () -> lastJs(web).startsWith("JSRequestUserRealInfoSuccessData('{"), 3000);
        assertTrue(lastJs(web), lastJs(web).contains("2088000000001234"));
        // Arguments: '0', a name and the ID number; afterwards the server keeps the name and the
        // alipay value is left as it was.
        app.js("partyMethod.JSUpdateUserRealInfo('0', '张三', '" + ID_NUMBER + "')");
        until(app, () -> lastJs(web).equals("JSUpdateUserRealInfoSuccessData('')"), 3000);
        assertEquals("张三", user.identity_name);
        assertEquals("2088000000001234", user.alipay);
        // The delete call empties the account's alipay field on the server.
        app.js("partyMethod.JSDeleteAlpayInfo()");
        until(app, () -> lastJs(web).equals("JSDeleteAlpayInfoSuccessData('')"), 3000);
        assertEquals("", user.alipay);

        // No app able to take the share is installed under Robolectric, so the bridge answers with
        // this toast.
        app.js("partyMethod.shareFriend()");
        until(app, () -> "您未安装微信App，请先安装！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 3000);
        // The 'xianwan' wall is reached through openAppPage; its log line must carry the id
        // APP_ID_userId_PLATFORM.
        app.js("partyMethod.openAppPage('task_game', '闲玩', '', 'xianwan')");
        app.settle(200);
        assertTrue(logged("XWADPage", "user " + Constant.APP_ID + "_" + user.id + "_" + Constant.PLATFORM));
        // back() closes the web activity and returns to InformationSecondActivity, where the
        // article was opened.
        app.js("partyMethod.back()");
        app.waitFor("[activity] InformationSecondActivity", 2000);
    }

    /**
     * Depth-first over the view tree, in child order; returns the first WebView found or null.
     */
    private static WebView webIn(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = webIn(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static String param(String url, String name) {
        // Returns the decoded query value, or null when the parameter is absent.
        return android.net.Uri.parse(url).getQueryParameter(name);
    }

    private static android.webkit.WebResourceRequest request(String url) {
        // A stub main-frame GET with a user gesture, so shouldOverrideUrlLoading can be called
        // directly on a client.
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    @Test
    public void j43_h5GamePage() throws Exception {
        AppDriver app = returning();
        WebView web = openWeb(app).getWebView();
        // Arguments are the game name, game id 1001 and the user id.
        app.js("partyMethod.openH5Game('消消乐', '1001', '" + user.id + "')");
        until(app, () -> page(app.current(), H5GameWebFragment.class) != null, 3000);
        WebView game = webIn(page(app.current(), H5GameWebFragment.class).getView());
        String url = shadowOf(game).getLastLoadedUrl();
        // The expected start URL is mHomeUrl followed by the game id, uid, type=0 and a timestamp
        // t.
        assertTrue(url, url.startsWith(Constant.mHomeUrl + "1001&uid=" + user.id + "&type=0&t="));
        // The sign is the md5 of "5", then t as read back from the URL, then the signing constant,
        // so it can be checked without knowing the time.
        assertEquals(com.liulishuo.okdownload.core.Util.md5("5" + param(url, "t") + "YOUR_SIGN_SECRET"), param(url, "sign"));
        assertNotNull(shadowOf(game).getJavascriptInterface("partyMethod"));
        // Once the game has moved to another URL, reporting the render process as gone must be
        // handled (true) and reload the game's start URL.
        game.loadUrl(base() + "/h5/level2");
        assertTrue(shadowOf(game).getWebViewClient().onRenderProcessGone(game, null));
        assertTrue(shadowOf(game).getLastLoadedUrl().startsWith(Constant.mHomeUrl + "1001&uid=" + user.id));
    }

    @Test
    public void j44_miniMallTab() throws Exception {
        // "shop" takes the last tab's place, so the bar shows 商城.
        AppDriver app = returning("shop");
        app.tab("商城");
        com.game.new3699game.view.fragment.mine.MiniMallFragment mall = page(app.current(), com.game.new3699game.view.fragment.mine.MiniMallFragment.class);
        WebView web = webIn(mall.getView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        // Either URL form is accepted: the MINI_MALL one carries the sign and out_uid, and any
        // other carries userId.
        if (url.startsWith(Constant.MINI_MALL)) {
            // The sign is the MD5 of the salt, the user id and the salt again.
            assertEquals(com.xuexiang.xaop.util.MD5Utils.encode("YOUR_SIGN_SALT" + user.id + "YOUR_SIGN_SALT"), param(url, "sign"));
            assertEquals(user.id, param(url, "out_uid"));
        } else {
            assertEquals(user.id, param(url, "userId"));
        }
        // The page asks for the location: it gets it only once the user allows.
        List<Boolean> answers = new ArrayList<>();
        // The callback records the allow flag it gets; the list stays empty until the 允许 button is
        // clicked.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(base(), (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        app.click("允许");
        assertEquals(List.of(true), answers);
        // playVideo, with the video URL as the third argument, opens a VideoPlayDialog under the
        // given title.
        app.js("partyMethod.openAppPage('playVideo', '新手引导', '" + base() + "/files/guide.mp4', '')");
        app.settle(300);
        assertTrue(app.dialog() instanceof com.game.new3699game.widget.VideoPlayDialog);
        assertTrue(app.shows("新手引导"));
        app.dialog().dismiss();
        // taojin_day opens Tj91WebViewActivity; its URL carries the composed user id in MtIDUser
        // and the app id in MtId.
        app.js("partyMethod.openAppPage('taojin_day', '91淘金', '', '')");
        until(app, () -> app.current() instanceof com.game.new3699game.webview.Tj91WebViewActivity, 3000);
        String daily = shadowOf(webIn(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(Constant.APP_ID + "_" + user.id + "_" + Constant.PLATFORM, param(daily, "MtIDUser"));
        assertEquals(Constant.TJ_91_APP_ID, param(daily, "MtId"));
        assertTrue(app.shows("91淘金"));
        // Signed out meanwhile, the page's call for the real-name info sends the user to sign in again.
        app.back().waitFor("[activity] MainActivity", 3000);
        // Only USER_ID is removed; the token stays, yet the next real-info call still ends on
        // 请重新登录.
        AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE).edit().remove(Constant.USER_ID).commit();
        app.js("partyMethod.JSRequestUserRealInfo()");
        app.waitFor("请重新登录", 3000);
    }

    @Test
    public void j45_onlineGameLobbies() throws Exception {
        // Two extra tabs replace the last two server tabs.
        AppDriver app = returning("stonline", "online");
        app.tab("小游戏");
        WebView lobby = webIn(page(app.current(), com.game.new3699game.view.fragment.game.OnlineGameFragment.class).getView());
        String url = shadowOf(lobby).getLastLoadedUrl();
        assertEquals(user.id, param(url, "third_uid"));
        // The sign is the MD5 of the query string in the order app_id, game_code=INDEX, pid,
        // third_uid, timestamp, with the key appended without a separator; the timestamp is read
        // back from the URL.
        assertEquals(com.xuexiang.xaop.util.MD5Utils.encode("app_id=" + Constant.ONLINE_APP_ID + "&game_code=INDEX&pid=" + Constant.ONLINE_PID
                + "&third_uid=" + user.id + "&timestamp=" + param(url, "timestamp") + Constant.ONLINE_KEY), param(url, "sign"));
        // A URL with a non-http scheme is taken over by the client (true) and handed to the system
        // as an intent with the same data.
        assertTrue(shadowOf(lobby).getWebViewClient().shouldOverrideUrlLoading(lobby, request("weixin://wap/pay?prepayid=1")));
        app.settle(100);
        assertEquals("weixin://wap/pay?prepayid=1", app.systemIntents.get(app.systemIntents.size() - 1).getDataString());

        app.tab("大厅");
        com.game.new3699game.view.fragment.game.OnlineGame2Fragment hall = page(app.current(), com.game.new3699game.view.fragment.game.OnlineGame2Fragment.class);
        WebView web2 = hall.getWebView();
        String url2 = shadowOf(web2).getLastLoadedUrl();
        assertEquals(user.id, param(url2, "openid"));
        // The page-finished call and load put the hall on a game page; handleBack must then load
        // the lobby URL ONLINE_GAME_URL2 with a query.
        shadowOf(web2).getWebViewClient().onPageFinished(web2, "http://www.shandw.com/mi/game/1.html");
        web2.loadUrl("http://www.shandw.com/mi/game/1.html");
        hall.handleBack();
        assertTrue(shadowOf(web2).getLastLoadedUrl().startsWith(Constant.ONLINE_GAME_URL2 + "?"));
    }

    @Test
    public void j46_taskWalls() throws Exception {
        AppDriver app = returning();
        openWeb(app);
        // Every wall below must log this composed user id under its own tag.
        String uid = "user " + Constant.APP_ID + "_" + user.id + "_" + Constant.PLATFORM;
        // Each pair is a code sent to openAppPage and the log tag the wall writes under.
        String[][] walls = {{"game_1", "DyAdApi"}, {"game_2_big", "XWADPage"}, {"game_3", "TJSDK"}, {"game_5", "PceggsWallUtils"},
                {"game_6", "XYXSDK"}, {"game_7", "PlayMeUtil"}, {"xs_task", "XSSDK"}};
        for (String[] w : walls) {
            app.js("partyMethod.openAppPage('" + w[0] + "', '任务墙', '', '')");
            app.settle(100);
            assertTrue(w[0], logged(w[1], uid));
        }
        // game_4 opens the wall SDK's WebActivity instead of logging; its URL carries the composed
        // id as appsign.
        app.js("partyMethod.openAppPage('game_4', '聚好量', '', '')");
        until(app, () -> app.current() instanceof com.renritec.wall.page.WebActivity, 3000);
        String url = shadowOf(webIn(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.offerwall.example/newlist/gamecenter?ptype=2&alldevices="));
        assertEquals(Constant.APP_ID + "_" + user.id + "_" + Constant.PLATFORM, param(url, "appsign"));
        assertTrue(app.shows("聚好量"));
    }

    private static AppDownloadManager.DownloadTaskGameIdInfo info(String url) {
        // Looks up the download manager's task by URL; null means no task is kept for it.
        return AppDownloadManager.getGameIdInfos().get(url);
    }

    private static long installs(AppDriver app) {
        // Counts the captured intents with the APK MIME type, that is, the installer requests made
        // so far.
        return app.systemIntents.stream().filter(i -> "application/vnd.android.package-archive".equals(i.getType())).count();
    }

    @Test
    public void j47_apkDownloads() throws Exception {
        AppDriver app = returning();
        // The floating download button must be on the main screen before any download starts.
        assertTrue(app.shows("floating_download_manager"));
        openWeb(app);
        String apk = base() + "/files/game47.apk";
        app.js("partyMethod.startDownloadApk('" + apk + "')");
        // Done, it waits for the user's 安装.
        until(app, () -> info(apk) != null && info(apk).getState() == 2, 8000);
        // An extra second shows the finished download does not start the installer on its own.
        app.settle(1000);
        assertEquals(0, installs(app));
        // The file lands in the external cache directory (or its default) as game47.apk and must
        // pass the APK check.
        java.io.File file = new java.io.File(com.game.new3699game.utils.AppUtils.getExternalCacheDirOrDefault(AppDriver.context()), "game47.apk");
        assertTrue(AppDownloadManager.isValidApk(file));
        // Started again, the download keeps its place in the saved list.
        app.js("partyMethod.startDownloadApk('" + apk + "')");
        until(app, () -> info(apk) != null && info(apk).getState() == 2, 8000);
        // The count is taken as a baseline here, so the click on 安装 below is checked as exactly
        // one more request whatever the second start did.
        long installed = installs(app);

        // Two backs return to MainActivity, where NewUserH5Dialog appears and must be closed
        // before the floating button can be clicked.
        app.back().back().waitFor("[activity] MainActivity", 2000).waitFor("[dialog] NewUserH5Dialog", 3000).click("new_user_img_close");
        app.click("floating_download_manager");
        app.waitFor("下载完成", 3000);
        assertTrue(app.shows("game47.apk"));
        app.click("安装");
        until(app, () -> installs(app) == installed + 1, 3000);
        Intent install = app.systemIntents.get(app.systemIntents.size() - 1);
        // The installer gets a content URI from the app's file provider, not a file path.
        assertEquals("com.game.new3699game.tjh5.provider", install.getData().getAuthority());
        // Delete asks for confirmation; once confirmed, both the task entry and the file are gone.
        app.click("btn_delete");
        app.click("删除");
        until(app, () -> info(apk) == null, 2000);
        assertFalse(file.exists());
    }

    @Test
    public void j48_dailyEnterpriseWeChatAndWebTab() throws Exception {
        AppDriver app = returning("web");
        // The mall tab stores its address after the web tab was made: shown, the web tab loads it.
        AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.Default_MyWebView_Url, base() + "/h5/welfare").commit();
        app.tab("网页");
        WebView tab = webIn(page(app.current(), com.game.new3699game.webview.XPageWebViewFragment.class).getView());
        assertEquals(base() + "/h5/welfare", shadowOf(tab).getLastLoadedUrl());

        // The game tab shows NewUserH5Dialog first; it is closed before the article list is
        // opened.
        app.tab("游戏").waitFor("[dialog] NewUserH5Dialog", 3000).click("new_user_img_close");
        openWeb(app);
        // super_vip_free_get, with a QR image URL as the third argument, opens
        // AddEnterpriseWeChatFragment under the given title.
        app.js("partyMethod.openAppPage('super_vip_free_get', '免费领超级会员', '" + base() + "/img/qr.png', '')");
        app.waitFor("免费领超级会员", 3000);
        assertNotNull(page(app.current(), com.game.new3699game.view.fragment.active.AddEnterpriseWeChatFragment.class));
        // With no messaging app installed, tapping the content shows this toast instead of
        // switching apps.
        app.click("ll_content");
        assertEquals("您的微信版本过低或手机当前未安装微信,请安装最新版微信后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Signed out and in again, the main screen builds its tabs twice (saved menu, then the server's): each gets its own web tab. */
    @Test
    public void webTabTakesASecondSignIn() {
        // There is no assert: the test passes if, after signing out and in with the SMS code the
        // server recorded, the 网页 tab can be opened on the rebuilt main screen.
        AppDriver app = returning("web");
        AccountJobsTest.open(app, "set_page").click("sign_out").click("确认").waitFor("[activity] CompanyLoginActivity", 5000);
        app.type("et_phone_no", user.mobile).click("get_code").waitFor(s -> AppDriver.server().state.lastSmsCode(user.mobile) != null, 3000);
        app.type("et_verify_code", AppDriver.server().state.lastSmsCode(user.mobile)).click("cb_protocol").click("confirm_login");
        app.waitFor("[activity] MainActivity", 5000).tab("网页");
    }

    @Test
    public void j49_smallPages() throws Exception {
        AppDriver app = returning();
        CommonWebFragment page = openWeb(app);
        // Opens the preview fragment directly, passing the image URL under the key "imageUrl".
        page.openPage(com.game.new3699game.view.fragment.mine.ImagePreviewFragment.class, "imageUrl", base() + "/img/a.png");
        app.waitFor("图片预览", 3000);
        assertTrue(app.shows("preview_image"));
        app.back();
        for (String name : new String[]{"小说", "激励视频"}) {
            // zx_game opens a small page chosen by its fourth argument; each page must show its
            // name in quotes on screen and is closed before the next one.
            app.js("partyMethod.openAppPage('zx_game', '', '', '" + name + "')");
            app.waitFor("\"" + name + "\"", 3000);
            app.back();
        }
    }

    @Test
    public void j50_updateVersionPage() throws Exception {
        // Set before launch, so the start-up check already sees version 172 and shows the update
        // prompt.
        AppDriver.server().state.content.getAsJsonObject("version").addProperty("version_code", "172");
        AppDriver app = returning();
        // The launch prompt is dismissed, so only the prompt from the 版本更新 page is checked below.
        AccountJobsTest.popupClosed(app.waitFor("btn_update_cancel", 3000).click("btn_update_cancel"));
        openWeb(app);
        app.js("partyMethod.openAppPage('zx_game', '', '', 'update_version')");
        app.waitFor("版本更新", 3000);
        app.click("confirm_submit");
        app.waitFor("btn_update_sure", 3000);
        // Either the exact line is shown or the text appears anywhere in the screen dump.
        assertTrue(app.shows("更新内容：\n修复已知问题") || app.screen().contains("修复已知问题"));
        app.click("btn_update_sure");
        // The APK comes down from the server into the cache, and the installer is started on it.
        java.io.File apk = new java.io.File(com.game.new3699game.utils.AppUtils.getExternalCacheDirOrDefault(AppDriver.context()), "demo.apk");
        // The download must produce a valid demo.apk in the cache, and only then is the installer
        // request awaited.
        until(app, () -> apk.exists() && AppDownloadManager.isValidApk(apk), 8000);
        until(app, () -> app.systemIntents.stream().anyMatch(i -> "application/vnd.android.package-archive".equals(i.getType())), 8000);
    }

    /**
     * Builds a zip in the cache directory whose entries each hold the four bytes "data", enough to
     * test the APK check on entry names.
     */
    private static java.io.File zip(String name, String... entries) throws Exception {
        java.io.File f = new java.io.File(AppDriver.context().getCacheDir(), name);
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(f))) {
            for (String e : entries) {
                z.putNextEntry(new java.util.zip.ZipEntry(e));
                z.write("data".getBytes());
                z.closeEntry();
            }
        }
        return f;
    }

    /** AppDownloadManager: what counts as an APK, and the states a task goes through (start, done, pause, started again, delete; paused or started again while running). */
    @Test
    public void rule_apkValidityAndDownloadStates() throws Exception {
        // Only the zip holding both AndroidManifest.xml and classes.dex passes; a manifest alone
        // or an HTML file does not.
        assertTrue(AppDownloadManager.isValidApk(zip("ok.apk", "AndroidManifest.xml", "classes.dex")));
        assertFalse(AppDownloadManager.isValidApk(zip("nodex.apk", "AndroidManifest.xml")));
        java.io.File text = new java.io.File(AppDriver.context().getCacheDir(), "page.apk");
        java.nio.file.Files.write(text.toPath(), "<html></html>".getBytes());
        assertFalse(AppDownloadManager.isValidApk(text));

        AppDriver app = returning();
        AppDownloadManager manager = MyApp.getInstance().getDownloadManager();
        // A harmless mistake: a link that gives a web page, not an APK. It downloads; on 安装 it fails the check, and is not installed.
        String page = base() + "/h5/not-an-app.apk";
        // No listener is passed; progress is read through `info`.
        manager.startDownload(page, "", null);
        until(app, () -> info(page) != null && info(page).getState() == 2, 5000);
        // Installing the HTML file fails the check: the state becomes 3 and no installer intent is
        // sent.
        manager.installApk(page);
        assertEquals(3, info(page).getState());
        assertEquals(0, installs(app));

        String apk = base() + "/files/rule.apk";
        manager.startDownload(apk, "", null);
        until(app, () -> info(apk) != null && info(apk).getState() == 2, 5000);
        // Pausing an already finished task still sets state 4.
        manager.pauseDownload(apk);
        assertEquals(4, info(apk).getState());
        // Started again, it gets a fresh entry; the file is there, so it is done and installs at once.
        manager.startDownload(apk, "", null);
        assertEquals(2, info(apk).getState());
        until(app, () -> installs(app) == 1, 5000);
        manager.deleteDownload(apk);
        // The saved task list in the settings, under "download_tasks", no longer mentions the URL.
        assertFalse(AppDriver.context().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE).getString("download_tasks", "").contains(apk));

        // A download still running: paused, it stays paused once its task has ended; started again, the new start's listener hears it to the end.
        com.sun.net.httpserver.HttpServer slow = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        slow.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        slow.createContext("/", ex -> {
            // 64 KB, 4 KB each quarter second; a range asked for is answered as such.
            java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            // The body is 16 × 4096 = 65536 bytes. For "bytes=8192-", from is 8192, to is 65535,
            // the header reads "bytes 8192-65535/65536" and 57344 bytes follow.
            int from = 0, to = 16 * 4096 - 1;
            if (range.matches()) {
                from = Integer.parseInt(range.group(1));
                if (!range.group(2).isEmpty()) to = Integer.parseInt(range.group(2));
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + 16 * 4096);
            }
            // 206 for a range answer, 200 for the whole body; the length is the inclusive span to
            // - from + 1.
            ex.sendResponseHeaders(range.matches() ? 206 : 200, to - from + 1);
            try (java.io.OutputStream out = ex.getResponseBody()) {
                // Each 4096-byte chunk is followed by 250 ms, so the full body takes about 4 s,
                // leaving time to pause mid-download.
                for (int left = to - from + 1; left > 0; left -= 4096) {
                    out.write(new byte[Math.min(left, 4096)]);
                    out.flush();
                    Thread.sleep(250);
                }
            } catch (java.io.IOException | InterruptedException ignored) {
            }
        });
        slow.start();
        // The monitor reports from download threads while the test thread polls, so the lists are
        // copy-on-write.
        List<com.liulishuo.okdownload.core.cause.EndCause> ends = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A monitor on the global OkDownload instance records every task's end cause; it is
        // removed in the finally block.
        com.liulishuo.okdownload.OkDownload.with().setMonitor(new com.liulishuo.okdownload.DownloadMonitor() {
            public void taskStart(com.liulishuo.okdownload.DownloadTask t) { }
            public void taskDownloadFromBreakpoint(com.liulishuo.okdownload.DownloadTask t, com.liulishuo.okdownload.core.breakpoint.BreakpointInfo i) { }
            public void taskDownloadFromBeginning(com.liulishuo.okdownload.DownloadTask t, com.liulishuo.okdownload.core.breakpoint.BreakpointInfo i, com.liulishuo.okdownload.core.cause.ResumeFailedCause c) { }
            public void taskEnd(com.liulishuo.okdownload.DownloadTask t, com.liulishuo.okdownload.core.cause.EndCause cause, Exception e) { ends.add(cause); }
        });
        try {
            String running = "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.apk";
            manager.startDownload(running, "", null);
            until(app, () -> info(running).getDownloadedSize() > 0, 5000);
            manager.pauseDownload(running);
            // The pause counts only once the library has ended the task as CANCELED.
            until(app, () -> ends.contains(com.liulishuo.okdownload.core.cause.EndCause.CANCELED), 8000);
            app.settle(300);
            // After the task's end has been reported and the app has settled, the state must still
            // be 4.
            assertEquals(4, info(running).getState());
            manager.startDownload(running, "", null);
            until(app, () -> info(running).getDownloadedSize() > 0, 5000);
            List<Integer> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
            // A third start while the second is still running brings a listener; it must hear the
            // task reach 2 and never 3.
            manager.startDownload(running, "", (task, url, state, done, total) -> heard.add(state));
            until(app, () -> heard.contains(2), 10000);
            assertFalse(heard.toString(), heard.contains(3));
        } finally {
            // The global monitor is cleared and the server stopped even when an assertion fails,
            // so later tests are not affected.
            com.liulishuo.okdownload.OkDownload.with().setMonitor(null);
            slow.stop(0);
        }
    }

    /** The task wall link: list page vs. detail page, and the keycode each is signed with. */
    @Test
    public void rule_wallLinkSigns() {
        // The SDK is set up with app id "A1" and secret "S1", which appear in the expected
        // keycodes below.
        com.renritec.wall.helper.JhlAdSdk.init(MyApp.getInstance(), "A1", "S1");
        com.renritec.wall.bean.DeviceBean device = new com.renritec.wall.bean.DeviceBean("m", "c");
        device.setDefaultValue();
        // JSON of a device with its defaults filled in, used as the device part of both expected
        // keycodes.
        String info = new com.google.gson.Gson().toJson(device);
        String list = com.renritec.wall.helper.JhlAdvertPage.getADLink(new com.renritec.wall.helper.JhlPageConfig.Builder("u1").pageType(0).build(), new com.renritec.wall.bean.DeviceBean("m", "c"), 29);
        assertTrue(list, list.startsWith("https://h5.offerwall.example/newlist/gamecenter?ptype=2&alldevices="));
        // List page: md5 of app id, 29, "2", uid, device JSON and secret, lower-cased, i.e. "A1"
        // "29" "2" "u1" … "S1".
        assertEquals(com.renritec.wall.utils.MD5Utils.md5("A129" + "2" + "u1" + info + "S1").toLowerCase(), param(list, "keycode"));
        String detail = com.renritec.wall.helper.JhlAdvertPage.getADLink(new com.renritec.wall.helper.JhlPageConfig.Builder("u1").pageType(1).advertID("77").build(), new com.renritec.wall.bean.DeviceBean("m", "c"), 29);
        assertTrue(detail, detail.startsWith("https://h5.offerwall.example/try/try_cpl_plus?ptype=2&adid=77&"));
        // The detail page uses another order: "2", 29, app id, uid, ad id 77, device JSON, secret.
        assertEquals(com.renritec.wall.utils.MD5Utils.md5("2" + "29" + "A1" + "u1" + "77" + info + "S1").toLowerCase(), param(detail, "keycode"));
    }

    /** The JS router: each kind of code goes to its page, activity or wall; an unknown code is not handled. */
    @Test
    public void rule_jsRouterDispatch() {
        AppDriver app = returning();
        CommonWebFragment web = openWeb(app);
        // A known code returns true. tongyongh5 opens a new CommonWebActivity; as the URL already
        // has a query, userId, appId and channelId are appended with "&".
        assertTrue(web.openByCodeBit("tongyongh5", "活动页", base() + "/h5/act?x=1", "", "", "", ""));
        // The check waits for a CommonWebFragment other than the starting one, since the first
        // page stays on the back stack.
        until(app, () -> app.current() instanceof CommonWebActivity && page(app.current(), CommonWebFragment.class) != web, 3000);
        String url = shadowOf(page(app.current(), CommonWebFragment.class).getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base() + "/h5/act?x=1&userId=" + user.id + "&appId=" + Constant.APP_ID + "&channelId="));
        app.back();
        // shandw opens the OnlineGame2Fragment hall.
        assertTrue(web.openByCodeBit("shandw", "大厅", "", "", "", "", ""));
        until(app, () -> page(app.current(), com.game.new3699game.view.fragment.game.OnlineGame2Fragment.class) != null, 3000);
        app.back();
        // The log line is asserted with no settle, so this wall writes it during the openByCodeBit
        // call.
        assertTrue(web.openByCodeBit("game_2_big", "闲玩", "", "", "", "", ""));
        assertTrue(logged("XWADPage", "user " + Constant.APP_ID + "_" + user.id));
        // An unknown code returns false.
        assertFalse(web.openByCodeBit("no_such_code", "无", "", "", "", "", ""));
    }
}

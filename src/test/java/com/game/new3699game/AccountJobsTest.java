/*
 * Robolectric tests that drive the app through AppDriver, from launch through login and account
 * pages, against a local server. The server's `State` is read and changed directly to set up cases
 * and check their results. Every driver comes from `driver()`, which records it so that `closeApp`
 * can close all its activities after each test. Tests that change shared things (the server's
 * version answer, the OkGo client, `APIs.baseUrl9090`) put them back in finally blocks so later
 * tests see the originals. A lazily started local relay forwards requests to the server and can
 * rewrite the "sg" field of the code answer.
 */
package com.game.new3699game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.game.new3699game.api.APIs;
import com.game.new3699game.base.BaseFragment;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.view.activity.CompanyLoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.State;

/** Jobs J10–J19: login and account, each from the app's start against the local server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Every driver created in the current test. The list is static so that `closeApp` can reach
     * the drivers, and it is emptied after each test.
     */
    private static final List<AppDriver> drivers = new ArrayList<>();

    /**
     * Tests must get drivers here rather than with `new AppDriver()`; otherwise their activities
     * are never closed after the test.
     */
    static AppDriver driver() {
        AppDriver d = new AppDriver();
        drivers.add(d);
        return d;
    }

    /** Closes what the test left open, so no activity of it answers events or replies in a later test. */
    @After
    public void closeApp() {
        // Each stack is walked from its end to its start, so the newest activity is closed first.
        for (AppDriver d : drivers)
            for (int i = d.stack.size() - 1; i >= 0; i--) d.stack.get(i).close();
        drivers.clear();
    }

    /** Opens a page by name from the page shown, as the app's menu rows do. */
    static AppDriver open(AppDriver d, String name) {
        // Fragments are scanned from the last added backwards. The first visible `BaseFragment` is
        // taken as the page on screen, and it opens the named page itself.
        List<Fragment> fs = ((FragmentActivity) d.current()).getSupportFragmentManager().getFragments();
        for (int i = fs.size() - 1; i >= 0; i--)
            if (fs.get(i) instanceof BaseFragment && fs.get(i).isVisible()) {
                ((BaseFragment<?>) fs.get(i)).openPageByName(name);
                return d.settle(300);
            }
        // Reached when the current activity shows no `BaseFragment`, so the test fails with that
        // activity in the message.
        throw new AssertionError("no page on " + d.current());
    }

    static State.User user(AppDriver d) {
        // Found by the phone number the driver signed in with.
        return AppDriver.server().state.userByPhone(d.phone);
    }

    static String sp(String key) {
        // A missing key reads as "", which is what `j13` and `expiredTokenLeadsBackToLogin`
        // compare against after logout.
        return SPUtils.getInstance(AppDriver.context()).getStringOrDefault(key, "");
    }

    static long requests(String path) {
        // The count runs while holding the lock on the server state, so the request list is not
        // read while another holder of that lock is changing it. Paths are matched exactly,
        // including case.
        synchronized (AppDriver.server().state) {
            return AppDriver.server().state.requests.stream().filter(r -> r.get("path").getAsString().equals(path)).count();
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(AppDriver d, String id) {
        // The id must name a `TextView` (or a subclass); any other view fails the cast.
        return ((TextView) d.find(id)).getText().toString();
    }

    /** A fresh user signed in, the new-user pop-up of the main screen closed. */
    static AppDriver signedIn() {
        return popupClosed(driver().signIn());
    }

    /** The main screen after a login: its new-user pop-up (it comes a moment later) closed. */
    static AppDriver popupClosed(AppDriver d) {
        // Up to 30 rounds of `settle(100)` wait for the close button. If the pop-up never appears,
        // the driver is returned unchanged and no click happens.
        for (int i = 0; i < 30 && !d.shows("new_user_img_close"); i++) d.settle(100);
        if (d.shows("new_user_img_close")) d.click("new_user_img_close");
        return d;
    }

    /** Up to the login page of a first launch. */
    static AppDriver loginPage() {
        AppDriver d = driver().launch();
        d.click("agree");
        // Taps "agree" on the first-launch dialog, waits until both the phone field and the code
        // button are on screen, then ticks the protocol box that login needs.
        return d.waitFor(s -> s.contains("et_phone_no") && s.contains("get_code"), 5000).click("cb_protocol");
    }

    private static String waitCode(AppDriver d, String phone) {
        // Up to 100 rounds of `settle(20)` wait for the server to record a code for the number.
        // The result is null if none was sent.
        for (int i = 0; i < 100 && AppDriver.server().state.lastSmsCode(phone) == null; i++) d.settle(20);
        return AppDriver.server().state.lastSmsCode(phone);
    }

    @Test
    public void j10_smsCodeLogin() {
        AppDriver d = signedIn();
        State.User u = user(d);
        assertNotNull(u);
        // The user id and token saved locally must equal the server's values for that phone.
        assertEquals(u.id, sp(Constant.USER_ID));
        assertEquals(u.token, sp(Constant.TOKEN));
        assertTrue(d.screen().contains("[activity] MainActivity"));
        // App id "2": the combo step runs after the login and keeps the combo id that it answers.
        d.waitFor(s -> u.comboToken != null && u.comboToken.equals(sp(Constant.COMEBO_USER_ID)), 3000);
    }

    @Test
    public void j11_passwordLogin() {
        // An empty password is not used here. The user has a password so the password form can
        // sign in.
        AppDriver.server().state.addUser("13800000011", "abc123");
        // The server's version answer picks the form shown first: 2 is the password form.
        JsonObject version = AppDriver.server().state.content.getAsJsonObject("version");
        // The old value is kept and restored in the finally block, because the server content is
        // shared with every later test.
        JsonElement sort = version.get("show_sort");
        version.addProperty("show_sort", 2);
        try {
            AppDriver d = driver().launch().click("agree").waitFor("et_pwd", 5000).click("cb_protocol");
            // The code field being absent shows that the password form, not the code form, came
            // first.
            assertFalse(d.shows("et_verify_code"));
            d.type("et_phone_no", "13800000011").type("et_pwd", "abc123").click("confirm_login");
            popupClosed(d.waitFor("[activity] MainActivity", 5000));
        } finally {
            version.add("show_sort", sort);
        }
        assertEquals(AppDriver.server().state.userByPhone("13800000011").token, sp(Constant.TOKEN));
    }

    @Test
    public void j12_wechatLoginAndBind() throws Exception {
        // No WeChat app on this phone: the login button says so.
        AppDriver d = loginPage().click("layout_wx_login").click("ll_wx_login");
        // Robolectric has no WeChat app installed, so the login button only shows the install
        // toast.
        assertEquals("您还未安装微信App,请安装后重试！", toast());
        // WeChat hands an authorisation back: the app asks WeChat's sign-in service (not here: no network) for the token.
        List<String> asked = new ArrayList<>();
        // The current client is kept so the finally block can put it back for later tests.
        okhttp3.OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Every request the app makes is recorded and then failed with an `IOException`, so
        // nothing leaves the test while the address the app asked for can still be checked.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            throw new IOException("offline");
        }).build());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "C0DE42";
        try {
            deliver(d, resp);
            // The WeChat entry activity must have closed before the recorded address is checked.
            d.waitFor(s -> !s.contains("WXEntryActivity"), 5000);
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
        // The first request must go to WeChat's sign-in host and carry the code from the response.
        assertTrue(asked.toString(), asked.get(0).startsWith("https://api.weixin.qq.com/") && asked.get(0).contains("code=C0DE42"));
        // The same response object is sent again with the cancel code, which must show the cancel
        // toast.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        deliver(d, resp);
        assertTrue(ShadowToast.showedToast("取消登录"));
        // WeChat pay answers go to the pay entry, which shows the result.
        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // `deliver` sends `PayResp` instances to `WXPayEntryActivity`; that activity shows the
        // cancel toast.
        deliver(d, pay);
        assertTrue(ShadowToast.showedToast("取消支付"));
        // A WeChat identity passed to the login page logs in (status 3) and opens the main screen.
        Intent intent = new Intent().putExtra(Constant.LOGIN_BY_WX_openid, "oWX1")
                .putExtra(Constant.LOGIN_BY_WX_unionid, "uWX1").putExtra(Constant.LOGIN_BY_WX_nickname, "微信用户")
                .putExtra(Constant.LOGIN_BY_WX_headimgurl, AppDriver.server().baseUrl() + "/img/wx.png").setClass(AppDriver.context(), CompanyLoginActivity.class);
        // The login activity is started from the application context, which needs
        // `FLAG_ACTIVITY_NEW_TASK`. The extras act like an identity that WeChat has already handed
        // back.
        AppDriver.context().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        popupClosed(d.settle(500).click("cb_protocol").click("ll_wx_login").waitFor("[activity] MainActivity", 5000));
        State.User u = AppDriver.server().state.userByToken(sp(Constant.TOKEN));
        // The server user behind the saved token must carry the open id that was passed in.
        assertEquals("oWX1", u.wxOpenId);
        // Binding from user info (the row takes taps while WeChat is not bound): without WeChat the user is told to install it.
        u.is_we_chat = 0;
        open(d, "user_info").click("rl_bind_wechat");
        assertEquals("您未安装微信App，请先安装！", toast());
    }

    /** Delivers a WeChat response the way WeChat does: its SDK's message intent to the app's WXEntryActivity. */
    private static void deliver(AppDriver d, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppDriver.context().getPackageName();
        // Only pay responses name a class. Other responses go out with `targetClassName` left
        // unset.
        if (resp instanceof PayResp) args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        args.bundle = new Bundle();
        // The response fields are written into the bundle, together with the token under
        // "wx_token_key", in the form the SDK's receiving side reads.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", args.token);
        MMessageActV2.send(AppDriver.context(), args);
        // Gives the entry activity time to handle the response before the caller checks toasts or
        // screens.
        d.settle(400);
    }

    @Test
    public void j13_signOut() {
        AppDriver d = signedIn();
        open(d, "set_page").click("sign_out").click("确认");
        d.waitFor("[activity] CompanyLoginActivity", 5000);
        // Signing out clears the token on the server and the user id stored locally.
        assertNull(user(d).token);
        assertEquals("", sp(Constant.USER_ID));
    }

    @Test
    public void j14_cancelAccount() {
        AppDriver d = signedIn();
        State.User u = user(d);
        SPUtils sp = SPUtils.getInstance(AppDriver.context());
        // `IS_FIRST` is read with a default of true. After sign-in it must be stored as false, and
        // after cancelling the account it reads true again, whether it was reset or removed.
        assertFalse(sp.getBoolean(Constant.IS_FIRST, true));
        open(d, "user_info").swipeTo("user_info_scroll", "rl_log_out").click("rl_log_out").click("confirm_log_out");
        // The confirmation dialog explains what cancelling the account does.
        assertTrue(d.screen().contains("注销账号后"));
        d.click("确认").waitFor("[activity] CompanyLoginActivity", 5000);
        assertTrue(u.cancelled);
        assertTrue(sp.getBoolean(Constant.IS_FIRST, true));
    }

    @Test
    public void j15_userInfo() throws Exception {
        AppDriver d = signedIn();
        State.User u = user(d);
        // The profile page must show both the server's nickname and the user id before editing
        // starts.
        d.tab("我的").swipeTo("rv_mine", "个人资料").click("个人资料").waitFor(s -> s.contains(u.nickname) && s.contains(u.id), 3000);
        d.swipeTo("user_info_scroll", "rl_nick_name").click("rl_nick_name").type("et_nick_name", "小红").click("save");
        // The quoted form matches the nickname as it appears in the screen dump.
        d.waitFor("\"小红\"", 3000);
        assertEquals("小红", u.nickname);
        d.click("play_id_num_copy");
        ClipboardManager cm = (ClipboardManager) AppDriver.context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the user id on the clipboard.
        assertEquals(u.id, cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Avatar: storage allowed in the system's dialog, then the image picked in the album is uploaded.
        d.grant(Manifest.permission.READ_EXTERNAL_STORAGE).click("rl_user_icon").click("从相册选择");
        assertFalse(d.shows("拍照"));
        d.pick("me.png");
        d.waitFor("修改成功", 3000);
        // The server stores uploaded avatars under a path built from the user id.
        assertTrue(u.user_img, u.user_img.contains("/img/avatar_" + u.id));
        // A bound Alipay account shows as bound, and its page shows the account.
        u.alipay = "2088000000000001";
        u.is_alipay = 2;
        // The Alipay fields were changed only on the server, so the pages are left and opened
        // again to read them afresh.
        d.back().settle(200);
        open(d, "user_info").waitFor("bind_alipay_status \"已绑定\"", 3000).back();
        open(d, "alipay_bind").waitFor("2088000000000001", 3000);
    }

    @Test
    public void j16_bindAndModifyPhone() {
        AppDriver d = signedIn();
        State.User u = user(d);
        open(d, "set_page").click("rl_modify_phone").type("old_phone", d.phone).click("get_code");
        // The code is read from the server state, not from any SMS.
        String code = waitCode(d, d.phone);
        d.type("verify_code", code).type("new_phone", "13700000016").click("confirm_modify");
        // The modify page counts as closed once its new-phone field is gone from the screen.
        d.waitFor(s -> !s.contains("new_phone"), 3000);
        assertEquals("13700000016", u.mobile);
        // A WeChat-only account binds a phone.
        u.mobile = "";
        open(d, "user_info").waitFor("bind_mobile_status \"未绑定\"", 3000).click("rl_bind_mobile");
        d.type("old_phone", "13700000026").click("get_code");
        // The bind flow reuses the modify page's `old_phone` field for the number being bound.
        d.type("verify_code", waitCode(d, "13700000026")).click("confirm_modify");
        d.waitFor("bind_mobile_status \"13700000026\"", 3000);
        assertEquals("13700000026", u.mobile);
    }

    @Test
    public void j17_realNameVerification() {
        AppDriver d = signedIn();
        State.User u = user(d);
        // The privacy link must open the page for `Constant.PRIVACY`.
        open(d, "autonym").click("《隐私协议》").waitFor(Constant.PRIVACY, 3000);
        d.back().type("real_name", "张三").type("id_card_no", "11010519491231002X");
        d.click("cb_protocol").click("confirm_auth");
        d.waitFor("AuthSuccessDialog", 3000);
        // After verification the server marks the user with `is_identity` equal to 2. The autonym
        // page then shows the completed message and the number that was entered.
        assertEquals(2, u.is_identity);
        d.click("i_got_it").waitFor(s -> !s.contains("id_card_no"), 3000);
        open(d, "autonym").waitFor("您已经完成实名认证", 3000);
        assertTrue(d.screen().contains("11010519491231002X"));
    }

    @Test
    public void j18_settings() {
        // A user who bound WeChat elsewhere: authorization manage shows the WeChat switch on.
        AppDriver.server().state.addUser("13800000018", "").is_we_chat = 2;
        AppDriver d = popupClosed(driver().signIn("13800000018"));
        open(d, "set_page");
        // Example: 13800000018 becomes "138" + "****" + "0018"; the characters from index 3 to 6
        // are hidden.
        assertEquals(d.phone.substring(0, 3) + "****" + d.phone.substring(7), text(d, "phone_no"));
        d.click("rl_version_name");
        assertEquals("当前已是最新版本", toast());
        JsonObject version = AppDriver.server().state.content.getAsJsonObject("version");
        JsonElement code = version.get("version_code");
        // A higher `version_code` makes the version row show the update page with the newer number
        // instead of the up-to-date toast. The old value is put back in the finally block.
        version.addProperty("version_code", "172");
        try {
            d.click("rl_version_name").waitFor("最新版本号：2.6.8", 3000).back();
        } finally {
            version.add("version_code", code);
        }
        // `mkdirs` returns true only when it creates the directory, so a leftover one from an
        // earlier run fails here.
        assertTrue(new File(AppDriver.context().getCacheDir(), "x").mkdirs());
        d.click("rl_clear_cache").click("清除");
        // Clearing must show "0M" and must delete the directory made above.
        assertEquals("0M", text(d, "cache_size"));
        assertFalse(new File(AppDriver.context().getCacheDir(), "x").exists());
        d.click("绑定支付宝").waitFor("授权成功-->", 3000);
        d.back().click("隐私与权限").waitFor("rl_sys_permission", 3000);
        // The privacy page must not show the unbound text for this user.
        assertFalse(d.screen(), d.shows("未绑定"));
        d.click("系统权限管理").waitFor("#rl_camera_permission", 3000).back();
        d.click("授权管理").waitFor("#wechat_status \"微信授权\"", 3000);
        // The switch is checked because this user was set up with `is_we_chat` equal to 2.
        assertTrue(((android.widget.CompoundButton) d.find("wechat_status")).isChecked());
        d.back().back();
        // Repair: the app asks for the device-id certificate again and downloads the server's newer one; the device-id
        // service (a stand-in) still gives no id, so the repair ends as failed.
        long asked = requests("/requestOaidCert");
        File cert = new File(com.game.new3699game.utils.AppUtils.getExternalCacheDirOrDefault(AppDriver.context()), "app.cert.pem");
        cert.delete();
        d.click("rl_updatebug_name").waitFor("软件修复失败", 8000);
        assertEquals(asked + 1, requests("/requestOaidCert"));
        assertTrue(cert.exists());
    }

    @Test
    public void j19_modifyPasswords() {
        AppDriver d = signedIn();
        State.User u = user(d);
        open(d, "set_page").click("rl_pwd_setting").click("rl_login_pwd");
        // The first login password is set without an old one. After that, changing it asks for
        // `pwd_old`.
        d.type("pwd_one", "secret1").type("pwd_again", "secret1").click("confirm_modify");
        d.waitFor(s -> !s.contains("pwd_again"), 3000);
        assertEquals("secret1", u.password);
        // Once set, the page asks for the password on the next change.
        d.click("rl_login_pwd").type("pwd_old", "secret1").type("pwd_one", "secret2").type("pwd_again", "secret2").click("confirm_modify");
        d.waitFor(s -> !s.contains("pwd_again"), 3000);
        assertEquals("secret2", u.password);
        // The pay password follows the same rule: it is set once without an old value and changed
        // with one.
        d.click("rl_modify_pwd").type("pwd_one", "123456").type("pwd_again", "123456").click("confirm_modify");
        d.waitFor(s -> !s.contains("pwd_again"), 3000);
        d.click("rl_modify_pwd").type("pwd_old", "123456").type("pwd_one", "654321").type("pwd_again", "654321").click("confirm_modify");
        d.waitFor(s -> !s.contains("pwd_again"), 3000);
        assertEquals("654321", u.payPassword);
    }

    // ---- rules ----

    @Test
    public void codeLoginChecksPhoneAndCode() {
        AppDriver d = loginPage();
        // An empty phone field is refused locally with a toast.
        d.click("get_code");
        assertEquals("手机号不能为空！", toast());
        // Seven digits fail the format check, and that message is waited for on screen.
        d.type("et_phone_no", "1380000").click("get_code").waitFor("手机号格式不正确", 3000);
        d.type("et_phone_no", "13800000021").click("get_code");
        assertNotNull(waitCode(d, "13800000021"));
        // `(?s)` lets `.*` cross line breaks in the screen dump. The code button must show a
        // number with the seconds suffix, which proves the countdown started.
        d.waitFor(s -> s.matches("(?s).*get_code \"\\d+秒\".*"), 2000);
        // A wrong code is picked on purpose. If the server's code happens to be 000000, 111111 is
        // typed instead, so the typed code never matches.
        d.type("et_verify_code", "000000".equals(AppDriver.server().state.lastSmsCode("13800000021")) ? "111111" : "000000").click("confirm_login");
        d.waitFor("验证码错误", 3000);
        // A wrong code keeps the user on the login page.
        assertTrue(d.screen().contains("[activity] CompanyLoginActivity"));
    }

    @Test
    public void realNameChecksIdNumber() {
        AppDriver d = signedIn();
        long sent = requests("/TwoVersion/Mall/verify/Verified");
        // Both numbers below must be refused on the device.
        open(d, "autonym").type("real_name", "张三").type("id_card_no", "110105194912310021").click("cb_protocol").click("confirm_auth");
        assertEquals("请输入正确的身份证号", toast());
        d.type("id_card_no", "11010519491331002X").click("confirm_auth");
        assertEquals("请输入正确的身份证号", toast());
        // An unchanged count proves neither number reached the verify request.
        assertEquals(sent, requests("/TwoVersion/Mall/verify/Verified"));
    }

    @Test
    public void expiredTokenLeadsBackToLogin() {
        AppDriver d = signedIn();
        // A new token is issued on the server, so the token the app holds is stale. The next
        // page's request must lead back to login and clear the local token.
        AppDriver.server().state.issueToken(user(d));
        open(d, "user_info").waitFor("[activity] CompanyLoginActivity", 5000);
        assertTrue(toast().endsWith("请重新登录"));
        assertEquals("", sp(Constant.TOKEN));
    }

    /** Relays the app's requests to the server; it stays up for the whole run, as the app keeps services bound to its address. */
    private static HttpServer relay;
    /**
     * Written by the test thread and read by the relay's handler thread, hence `volatile`.
     */
    private static volatile boolean alterCodeSign;

    /**
     * The relay is created once per run on a free port (port 0). Later calls return the same
     * address and keep forwarding to the target given on the first call. `synchronized` stops two
     * servers from being started.
     */
    private static synchronized String relay(String real) throws IOException {
        if (relay == null) {
            relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            relay.createContext("/", ex -> {
                HttpURLConnection c = (HttpURLConnection) new URL(real + ex.getRequestURI()).openConnection();
                c.setRequestMethod(ex.getRequestMethod());
                // Only the first value of each header is copied, and the request body is forwarded
                // as is.
                ex.getRequestHeaders().forEach((k, v) -> c.setRequestProperty(k, v.get(0)));
                c.setDoOutput(true);
                c.getOutputStream().write(ex.getRequestBody().readAllBytes());
                String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                // Only on the exact path "/twoVersion/code" and only while `alterCodeSign` is set.
                // Any "sg" value made of word characters becomes "0"; for example, "sg":"ab12"
                // turns into "sg":"0".
                if (alterCodeSign && ex.getRequestURI().getPath().equals("/twoVersion/code")) body = body.replaceAll("\"sg\":\"\\w+\"", "\"sg\":\"0\"");
                byte[] out = body.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", "application/json");
                // Every forwarded answer goes back with status 200 and a JSON content type,
                // whatever the server sent.
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
                ex.close();
            });
            relay.start();
        }
        return "http://127.0.0.1:" + relay.getAddress().getPort();
    }

    @Test
    public void codeAnswerWithWrongSignatureIsRefused() throws Exception {
        // This first login page was made with the real address, and the test later types into the
        // relay-backed page opened below.
        AppDriver d = loginPage();
        // A login page opened now talks through the relay (only it: the address is put back at once), which
        // alters the signature of the answer to the code request.
        String real = APIs.baseUrl9090;
        // The address is swapped only while the new login activity starts, so only that activity
        // sends through the relay, and the real value is put back at once.
        APIs.baseUrl9090 = relay(real);
        try {
            AppDriver.context().startActivity(new Intent(AppDriver.context(), CompanyLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            d.settle(300);
        } finally {
            APIs.baseUrl9090 = real;
        }
        // The rewrite is switched on only after setup, so that only the code request's answer is
        // altered.
        alterCodeSign = true;
        try {
            d.waitFor(s -> s.contains("get_code"), 3000).type("et_phone_no", "13800000031").click("get_code").waitFor("签名失败", 3000);
            // The server did send a code, so the refusal happens in the app after the reply
            // arrives.
            assertNotNull(AppDriver.server().state.lastSmsCode("13800000031"));
            // The button keeps its starting label, so no countdown began for the refused answer.
            assertEquals("获取验证码", text(d, "get_code"));
        } finally {
            alterCodeSign = false;
        }
    }
}

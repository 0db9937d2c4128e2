/*
 * Robolectric tests of the entries on the mine tab: push and system messages, invite code,
 * sharing, feedback, customer service, the three request forms and the shipping address. Most
 * tests sign in a fresh user through mine() and reach an entry by scrolling rv_mine in open().
 * They then check both the screen and the server's lists, filtered to the signed-in user with
 * State.of. Records the tests add or edit on the shared State are changed inside a synchronized
 * block on it.
 */
package com.game.new3699game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.State;

/** Jobs J34–J41: push and system messages, invite code, share, feedback, service, forms, shipping address. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private static State st() {
        return AppDriver.server().state;
    }

    /**
     * Looks the user up by the phone the driver signed in with; the returned State.User is the
     * live record, so later reads see changes made by the app's requests.
     */
    private static State.User me(AppDriver app) {
        return st().userByPhone(app.phone);
    }

    /** Signs a fresh user in and opens the mine tab, where the entries of these jobs are. */
    private static AppDriver mine() {
        AppDriver app = new AppDriver().signIn();
        // A dialog shown after sign-in would cover the tab, so it is dismissed when present.
        if (app.dialog() != null) app.dialog().dismiss();
        return app.tab("我的").waitFor("我的服务", 5000);
    }

    /** Opens an entry of the mine tab, scrolling down to it as a user would. */
    private static AppDriver open(String entry, String shows) {
        return open(mine(), entry, shows);
    }

    /**
     * Scrolls rv_mine by a third of its height, at most 8 times, until the entry shows. If it
     * never shows, the click is still tried and the wait after it decides the outcome.
     */
    private static AppDriver open(AppDriver app, String entry, String shows) {
        RecyclerView rv = (RecyclerView) app.find("rv_mine");
        for (int i = 0; i < 8 && !app.shows(entry); i++) {
            rv.scrollBy(0, rv.getHeight() / 3);
            app.settle(50);
        }
        return app.click(entry).waitFor(shows, 5000);
    }

    /**
     * Adds a push message for the user with status 0 and the given code_bit, action and describe;
     * the goods and address fields are set empty. u.id must parse as an int, since user_id is
     * written as a number.
     */
    private static void push(State.User u, int id, String title, String codeBit, String action, String describe) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", id);
        m.addProperty("app_id", 1);
        m.addProperty("user_id", Integer.parseInt(u.id));
        m.addProperty("status", 0);
        m.addProperty("is_alert", 0);
        m.addProperty("title", title);
        m.addProperty("message", title);
        m.addProperty("code_bit", codeBit);
        m.addProperty("action", action);
        m.addProperty("describe", describe);
        for (String k : new String[]{"goods_name", "goods_url", "user_address", "create_time"}) m.addProperty(k, "");
        synchronized (st()) {
            st().pushMessages.add(m);
        }
    }

    private static int rows(AppDriver app, String list) {
        // Counts the adapter's items rather than visible children, so it reports every row loaded,
        // including those off screen.
        return ((RecyclerView) app.find(list)).getAdapter().getItemCount();
    }

    private static List<JsonObject> mineOf(List<JsonObject> list, AppDriver app) {
        return st().of(list, me(app));
    }

    /**
     * Opens the address picker and taps province, city, district and street in turn, each after it
     * appears, then waits for the picker to close. The page then shows them joined as
     * "广东省-广州市-天河区-五山街道".
     */
    private static void pickRegion(AppDriver app) {
        app.click("region").waitFor("[activity] AddressPickerSimpleActivity", 5000);
        for (String name : new String[]{"广东省", "广州市", "天河区", "五山街道"}) app.waitFor(name, 3000).click(name);
        app.waitFor(s -> !s.contains("AddressPickerSimpleActivity"), 3000);
    }

    @Test
    public void pushMessageTapMarksItReadAndOpensItsAction() {
        AppDriver app = mine();
        push(me(app), 90001, "客服上线了", "service_page", "", "");
        app.click("我的消息").waitFor("客服上线了", 5000);
        // Each message's text shows under its title: the new user's welcome among them.
        assertTrue(app.shows("新人红包已到账，快去看看吧"));
        app.click("客服上线了").waitFor("contact_by_phone", 5000);
        // Finds the pushed message by its Id among this user's messages; get() fails the test if
        // it is missing.
        JsonObject m = st().of(st().pushMessages, me(app)).stream().filter(x -> x.get("Id").getAsInt() == 90001).findFirst().get();
        // Opening the message set its status from 0 to 1 on the server.
        assertEquals(1, m.get("status").getAsInt());
        // A read message stays in the list.
        app.back().back().click("我的消息").waitFor("客服上线了", 5000);
    }

    @Test
    public void pushMessagesComeFifteenAPageAndRefreshStartsOver() {
        AppDriver app = mine();
        // Twenty messages, 消息1 to 消息20, on top of the new user's welcome message.
        for (int i = 1; i <= 20; i++) push(me(app), 91000 + i, "消息" + i, "", "", "");
        app.click("我的消息").waitFor("消息20", 5000);
        // The first page holds 15 of the 21 messages.
        assertEquals(15, rows(app, "rv_bill"));
        // Pulling up loads the remaining 6, giving 15 + 6 = 21.
        app.pullUp("refreshLayout").waitFor(s -> rows(app, "rv_bill") == 21, 5000).settle(500);
        ((RecyclerView) app.find("rv_bill")).scrollToPosition(0);
        // A refresh reloads from the first page, back to 15 rows.
        app.settle(100).swipe("refreshLayout", false).waitFor(s -> rows(app, "rv_bill") == 15, 5000);
    }

    @Test
    public void systemMessagesListAndNextPage() {
        JsonArray all = st().content.getAsJsonArray("announcements");
        // The announcements array is edited in place, and this copy is restored in finally.
        JsonArray saved = all.deepCopy();
        try {
            for (int i = 1; i <= 12; i++) {
                // Twelve copies of the first announcement, with systemId 101 to 112 and titles 公告1
                // to 公告12.
                JsonObject a = saved.get(0).getAsJsonObject().deepCopy();
                a.addProperty("systemId", String.valueOf(100 + i));
                a.addProperty("systemTitle", "公告" + i);
                all.add(a);
            }
            AppDriver app = open("系统消息", "提现规则调整");
            // The first page shows 10 announcements.
            assertEquals(10, rows(app, "rv_msg"));
            app.pullUp("refreshLayout").settle(500);
            // After one pull up every announcement is listed: the original ones plus the 12 added.
            assertEquals(all.size(), rows(app, "rv_msg"));
        } finally {
            st().content.add("announcements", saved);
        }
    }

    @Test
    public void inviteCodeBindsInviterAndCloses() {
        // A second user whose invite code is entered below.
        State.User inviter = st().addUser("13712340001", "");
        AppDriver app = open("填写邀请码", "邀请1位好友得100金币");
        assertTrue(app.screen().contains("填写好友邀请码您将获得") && app.screen().contains("\"100\""));
        // A valid code closes the page back to MainActivity.
        app.type("et_input", inviter.invite).click("input_invite").waitFor("[activity] MainActivity", 5000);
        assertEquals(inviter.id, me(app).inviterId);
        // Binding credits 100 gold to both the inviter and the new user.
        assertEquals(100, Double.parseDouble(inviter.gold), 0.001);
        assertEquals(100, Double.parseDouble(me(app).gold), 0.001);
    }

    @Test
    public void inviteCodeMistakesAreRefusedAndThePageStays() {
        AppDriver app = open("填写邀请码", "邀请1位好友得100金币");
        // An empty code is refused first; the user's own code is refused next, the page stays open
        // and is_invitation stays 0.
        app.click("input_invite").waitFor("请输入邀请码", 5000);
        app.type("et_input", me(app).invite).click("input_invite").waitFor("不能填写自己的邀请码", 5000);
        assertTrue(app.shows("input_invite"));
        assertEquals(0, me(app).is_invitation);
    }

    @Test
    public void sharePageShowsRulesWaysAndSharesTheLink() {
        // 邀请好友 in the mine tab's service grid asks for the share config; its reply comes back to the tab, which shares.
        AppDriver app = mine();
        ArrayList<View> invite = new ArrayList<>();
        // The text view itself may not take clicks, so the loop climbs its parents to the first
        // clickable one.
        app.find("rv_mine").findViewsWithText(invite, "邀请好友", View.FIND_VIEWS_WITH_TEXT);
        View entry = invite.get(0);
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        // No WeChat is installed under the test, so the grid entry's share ends in this toast.
        app.waitFor("您未安装微信App，请先安装！", 3000);
        // Clears the toast so the same message, shown again after 微信好友, comes from that tap.
        ShadowToast.reset();
        open(app, "分享有礼", "邀请5位好友额外得1元");
        assertTrue(app.shows("好友通过邀请链接注册即算邀请成功") && app.shows("朋友圈") && app.shows("+30天"));
        app.click("复制链接");
        ClipboardManager cm = (ClipboardManager) AppDriver.context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the user's invite code as code=.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("code=" + me(app).invite));
        app.click("微信好友").waitFor("您未安装微信App，请先安装！", 3000);
        app.click("面对面扫码").waitFor("scan_invite_code \"" + me(app).invite + "\"", 3000);
        // Refused for good ("don't ask again"), the page asks no more.
        app.click("保存");
        Activity top = app.current();
        // The last permission request and the last system intent are taken to answer the system
        // dialog with PERMISSION_DENIED.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        Intent dialog = app.systemIntents.get(app.systemIntents.size() - 1);
        shadowOf(top).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED}));
        app.settle(200);
        // The same request object is still the last one, so no new request was made after the
        // refusal.
        assertSame(asked, shadowOf(top).getLastRequestedPermission());
        // A second tap while the system still asks for the permission gets no result; the user then allows it.
        app.click("保存").click("保存");
        app.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE).waitFor("保存成功,请在相册中查看", 3000);
        assertFalse(app.shows("scan_save"));
    }

    @Test
    public void feedbackSendsTextThenShowsIt() throws Exception {
        AppDriver app = open("意见反馈", "提现问题");
        // The counter shows 7 of 300 characters for the seven typed.
        app.type("feedback_content", "提现一直在审核").waitFor("7/300", 2000);
        app.click("提现问题").click("confirm_feedback").waitFor("反馈成功", 5000).waitFor("feedback_history_user_text \"提现一直在审核\"", 5000);
        // This user's first feedback record, holding the text as opinion.
        JsonObject f = mineOf(st().feedback, app).get(0);
        assertEquals("提现一直在审核", f.get("opinion").getAsString());
        synchronized (st()) {
            // Setting answer_result stands for a reply added on the server.
            f.addProperty("answer_result", "已为您加急处理");
        }
        // Reopening the page loads the history again, now with the answer.
        app.back().waitFor("[activity] MainActivity", 3000).swipeTo("rv_mine", "意见反馈").click("意见反馈").waitFor("feedback_history_company_mywebView", 5000);
        // The answer reaches the web view as data loaded with a base URL.
        assertTrue(shadowOf((WebView) app.find("feedback_history_company_mywebView")).getLastLoadDataWithBaseURL().data.contains("已为您加急处理"));
        // The type list keeps its place above the history: a second feedback picks its type there too.
        app.type("feedback_content", "希望增加夜间模式").click("新功能建议").click("confirm_feedback").waitFor("feedback_history_user_text \"希望增加夜间模式\"", 5000);
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        AppDriver app = open("意见反馈", "提现问题");
        // Empty text stops at the toast, and nothing is stored for the user.
        app.click("confirm_feedback").waitFor("请输入反馈内容", 3000);
        assertTrue(mineOf(st().feedback, app).isEmpty());
    }

    @Test
    public void contactServiceDialsAndAsksForWeChat() {
        AppDriver app = open("联系客服", "contact_by_phone");
        app.click("contact_by_phone");
        // The last system intent is the one the tap started.
        Intent dial = app.systemIntents.get(app.systemIntents.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));
        app.click("contact_by_qq");
        assertTrue(app.systemIntents.get(app.systemIntents.size() - 1).getData().toString().startsWith("mqqwpa://"));
        app.click("contact_by_wx").waitFor("未安装微信", 3000);
    }

    @Test
    public void cooperationAgentAndAdFormsAreSent() {
        // Submits three forms in order: cooperation, agent and advertising.
        AppDriver app = open("商务合作", "co_type");
        app.type("name", "张三").type("phone_no", "13912345678").type("co_type", "游戏联运").click("confirm_submit");
        app.waitFor("提交成功", 5000).waitFor("[activity] MainActivity", 3000);
        // The agent and advertising forms take their location from the region picker.
        app.swipeTo("rv_mine", "推广代理").click("推广代理").waitFor("region", 5000);
        app.type("name", "李四").type("phone_no", "13912345679");
        pickRegion(app);
        assertTrue(app.shows("广东省-广州市-天河区-五山街道"));
        app.click("confirm_submit").waitFor("[activity] MainActivity", 5000);
        app.swipeTo("rv_mine", "广告合作").click("广告合作").waitFor("ad_type", 5000).type("name", "王五").type("phone_no", "13912345670").type("ad_type", "开屏广告");
        pickRegion(app);
        app.click("confirm_submit").waitFor(s -> !s.contains("ad_type"), 5000);
        List<JsonObject> forms = mineOf(st().forms, app);
        // One record per form, kept in submission order: the agent form has featType "2", and the
        // advertising form stores the location joined with '-'.
        assertEquals(3, forms.size());
        assertEquals("游戏联运", forms.get(0).get("teamworkRemark").getAsString());
        assertEquals("2", forms.get(1).get("featType").getAsString());
        assertEquals("广东省-广州市-天河区-五山街道", forms.get(2).get("location").getAsString());
        assertEquals("开屏广告", forms.get(2).get("advertisingRemark").getAsString());
    }

    @Test
    public void formMistakesAreCaughtBeforeSending() {
        AppDriver app = open("商务合作", "co_type");
        // The checks run in order: name, then phone, then the cooperation description. Each toast
        // shows only once the one before is satisfied, and no form is sent.
        app.click("confirm_submit").waitFor("请输入联系人姓名", 3000);
        app.type("name", "张三").type("phone_no", "1234567").click("confirm_submit").waitFor("请输入正确的手机号", 3000);
        app.type("phone_no", "13912345678").click("confirm_submit").waitFor("请输入合作类型描述", 3000);
        assertTrue(mineOf(st().forms, app).isEmpty());
    }

    @Test
    public void shippingAddressIsSavedThenEditedFromItsRow() {
        AppDriver app = open("收货地址", "confirm_submit");
        app.type("name", "赵六").type("phone_no", "13912345671").type("address", "幸福路1号");
        pickRegion(app);
        app.click("confirm_submit").waitFor("[activity] MainActivity", 5000);
        JsonObject a = mineOf(st().addresses, app).get(0);
        // The picked province, city and district are stored joined without separators, along with
        // the city_id shown.
        assertEquals("广东省广州市天河区", a.get("provinces").getAsString());
        assertEquals("103", a.get("city_id").getAsString());
        // Back on the mine tab, its row carries the saved default address: it opens it for editing,
        // also after the tab has been pulled to reload a few times.
        reload(app.settle(800), 3).click("收货地址").waitFor("赵六", 5000);
        app.type("name", "赵七").click("confirm_submit").waitFor("成功！", 5000);
        assertEquals("赵七", mineOf(st().addresses, app).get(0).get("consignee").getAsString());
        assertEquals("103", mineOf(st().addresses, app).get(0).get("city_id").getAsString());
        // Editing updates the existing record, so the user still has only one address.
        assertEquals(1, mineOf(st().addresses, app).size());
        reload(app.back().waitFor("[activity] MainActivity", 5000).settle(800), 3).click("收货地址").waitFor("赵七", 5000);
    }

    /** Pulls the mine tab down this many times, each a reload of its rows. */
    private static AppDriver reload(AppDriver app, int times) {
        // A downward swipe on rv_mine pulls to reload, with 500 ms settled after each.
        for (int i = 0; i < times; i++) app.swipe("rv_mine", false).settle(500);
        return app;
    }

    @Test
    public void addressNeedsAValidPhoneAndAPreciseDetail() {
        AppDriver app = open("收货地址", "confirm_submit");
        // A seven-digit phone is refused before any address check.
        app.type("name", "赵六").type("phone_no", "1391234").click("confirm_submit").waitFor("请输入正确的手机号", 3000);
        app.type("phone_no", "13912345671").type("address", "天河");
        pickRegion(app);
        // A valid phone with the detail "天河" is refused with "详细地址信息不规范", and nothing is saved.
        app.click("confirm_submit").waitFor("详细地址信息不规范", 3000);
        assertTrue(mineOf(st().addresses, app).isEmpty());
        // The locate button asks for the location permission by showing this text.
        app.click("address_location").waitFor("请允许3699使用定位权限", 3000);
    }
}

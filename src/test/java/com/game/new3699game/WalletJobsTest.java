/*
 * Robolectric tests of the wallet pages: VIP, member purchase, diamond recharge, pay-way choice,
 * bills, red-packet details and withdrawals. signIn() stores the driver and the live server user
 * in fields that the helpers and assertions share. Pages are opened by tapping or through
 * page().openPageByName, and results are checked in the server's orders and withdrawals lists,
 * filtered to the user. The purchases and the WeChat-paid recharge end at the toast saying WeChat
 * is not installed, leaving their orders unpaid.
 */
package com.game.new3699game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.game.new3699game.base.BaseFragment;
import com.game.new3699game.view.fragment.mine.MemberFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

/** Jobs J27–J33 (VIP, payments, bills, withdrawals) from the signed-in main screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Set by signIn (or directly in a test) and used by every helper, so each test must set it
     * before calling them.
     */
    private AppDriver app;
    private State.User user;

    private State st() {
        return AppDriver.server().state;
    }

    private void signIn() {
        signIn(new AppDriver());
    }

    private void signIn(AppDriver driver) {
        // popupClosed returns the driver after the sign-in pop-up is closed; the user is then
        // looked up by the phone the driver used.
        app = AccountJobsTest.popupClosed(driver.signIn());
        user = st().userByPhone(app.phone);
    }

    /**
     * Scans the fragments from the last added back to the first and returns the first visible
     * BaseFragment. If none is visible it fails with the screen dump.
     */
    private BaseFragment<?> page() {
        List<Fragment> fragments = ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--)
            if (fragments.get(i) instanceof BaseFragment && fragments.get(i).isVisible()) return (BaseFragment<?>) fragments.get(i);
        throw new AssertionError("no page on " + app.screen());
    }

    /** Opens a page by its name from the page on screen, as the app's menu rows do. */
    private void open(String name) {
        page().openPageByName(name);
        app.settle(300);
    }

    private List<JsonObject> orders() {
        return st().of(st().orders, user);
    }

    @Test
    public void vipPageReceivesMembershipAndAsksForFriendsToUpgrade() {
        signIn();
        app.click("会员").waitFor("可领1次", 3000).waitFor("每日领钻石", 3000);
        app.click("ll_vip_get").waitFor("领取成功", 3000);
        // Receiving the gift sets both is_vip and vip_type to 2.
        assertEquals(2, user.is_vip);
        assertEquals(2, user.vip_type);
        app.click("i_got_it").waitFor(s -> !s.contains("可领1次"), 3000);
        // Tapping the higher tier asks for three more friends and leaves vip_type at 2.
        app.click("vip_right_img#2").waitFor("还差3位好友领取会员，即可升级会员", 2000);
        assertEquals(2, user.vip_type);
    }

    @Test
    public void memberPurchaseByWechatLeavesTheOrderUnpaid() {
        signIn();
        // The home tab's member row: its first entry is the platinum membership.
        app.waitFor(s -> app.find("rv_vip") != null && ((RecyclerView) app.find("rv_vip")).getChildCount() > 0, 5000);
        ((RecyclerView) app.find("rv_vip")).getChildAt(0).performClick();
        app.waitFor("#price \"30\"", 3000);
        app.click("pay_member").waitFor("您未安装微信App，请先安装！", 3000);
        assertEquals(1, orders().size());
        // The order records vip_type 3, stays unpaid, and the user's tier is not raised.
        assertEquals(3, orders().get(0).get("vip_type").getAsInt());
        assertFalse(orders().get(0).get("paid").getAsBoolean());
        assertTrue(user.vip_type < 3);
    }

    @Test
    public void diamondRechargeLeavesTheOrderUnpaid() {
        signIn();
        app.tab("我的").waitFor("我的服务", 5000).swipeTo("rv_mine", "钻石充值").click("钻石充值").waitFor("60金币", 3000);
        app.click("confirm_charge").waitFor("您未安装微信App，请先安装！", 3000);
        assertEquals(1, orders().size());
        // The default choice, 60金币, records item "21"; on the pay-way test, 300金币 records "22".
        assertEquals("21", orders().get(0).get("item").getAsString());
        assertFalse(orders().get(0).get("paid").getAsBoolean());
        // With the order unpaid, integral is still "0".
        assertEquals("0", user.integral);
    }

    /** Alipay is refused on the member page (no order); on the recharge page it makes an order the stand-in leaves unpaid. */
    @Test
    public void payWayBranches() {
        signIn();
        Bundle args = new Bundle();
        args.putString("codeBit", "diamond_vip");
        args.putString("title", "钻石会员");
        // Opens MemberFragment directly with the diamond_vip code, priced at 68.
        page().openPage(MemberFragment.class, "codeTitle", args);
        app.waitFor("#price \"68\"", 3000);
        // The pay-way list is swiped to bring 支付宝支付 into view.
        app.swipe("rv_pay_way", true).click("支付宝支付").click("pay_member");
        assertEquals("暂不支持支付宝，请使用微信支付", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any order is made.
        assertTrue(orders().isEmpty());
        app.back().settle(300);
        open("diamond_page");
        app.waitFor("60金币", 3000);
        // The Alipay recharge creates an order with way "alipay" that stays unpaid, and integral
        // stays "0".
        app.click("支付宝支付").click("300金币").click("confirm_charge").settle(800);
        assertEquals(1, orders().size());
        assertEquals("alipay", orders().get(0).get("way").getAsString());
        assertEquals("22", orders().get(0).get("item").getAsString());
        assertFalse(orders().get(0).get("paid").getAsBoolean());
        assertEquals("0", user.integral);
    }

    /** The first tab (red packets, the type the page loads first) is the one marked; 钻石 lists the diamond bills. */
    @Test
    public void billsTabsSearchAndDiamondBills() {
        signIn();
        // A diamond credit shows on the first tab, while an integral credit shows only under the
        // 钻石 tab.
        st().credit(user, "diamond", 5, "签到奖励");
        st().credit(user, "integral", 60, "充值钻石");
        app.tab("我的").waitFor("我的账单", 5000).click("我的账单");
        app.waitFor("签到奖励", 3000).settle(600);
        assertTrue(app.shows("bottom_luck") && !app.shows("充值钻石"));
        app.click("钻石").waitFor(s -> !s.contains("签到奖励") && s.contains("充值钻石"), 3000);
        app.click("icon_action_query").settle(500).type("et_search", "签到").click("search").waitFor("签到奖励", 3000);
        app.back().back().settle(300);
        app.swipeTo("rv_mine", "钻石账单").click("钻石账单").waitFor("充值钻石", 3000);
    }

    /** Page 1 holds 10 bills, pulling the list up loads the rest, also of a search whose box was edited since; an empty search is refused. */
    @Test
    public void billPagingAndEmptySearch() {
        signIn();
        // Twelve gold bills 任务1 to 任务12 and twelve diamond bills 福袋1 to 福袋12, so each list spans
        // two pages of 10.
        for (int i = 1; i <= 12; i++) st().credit(user, "gold", i, "任务" + i);
        for (int i = 1; i <= 12; i++) st().credit(user, "diamond", 0.01, "福袋" + i);
        open("gold_bill");
        app.settle(600).click("金币").waitFor("任务12", 3000).settle(600);
        // The first page holds 10 of the 12 gold bills.
        assertEquals(10, ((RecyclerView) app.find("rv_bill")).getAdapter().getItemCount());
        app.pullUp("refreshLayout");
        app.waitFor(s -> ((RecyclerView) app.find("rv_bill")).getAdapter().getItemCount() == 12, 3000);
        page().openPageByName("search_bill");
        app.settle(500).type("et_search", "福袋").click("search").waitFor("福袋12", 3000);
        // The box is changed to 签到 without searching again; the pull up still pages the 福袋 search,
        // reaching all 12 rows.
        app.type("et_search", "签到").pullUp("refreshLayout");
        app.waitFor(s -> ((RecyclerView) app.find("rv_bill")).getAdapter().getItemCount() == 12, 3000);
        // An empty box is refused with a toast.
        app.type("et_search", "").click("search");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void luckDetailListsRedPacketsAndTransfers() {
        signIn();
        st().credit(user, "diamond", 0.3, "新人红包");
        app.tab("我的").waitFor("我的服务", 5000).swipeTo("rv_mine", "红包明细").click("红包明细").waitFor("新人红包", 3000);
        // The transfer tab shows the no-data view and makes a /transferAccounts request on the
        // server.
        app.click("转账记录").waitFor(s -> s.contains("#no_data"), 3000);
        synchronized (st()) {
            // The requests list is read under the State's lock.
            assertTrue(st().requests.stream().anyMatch(r -> "/transferAccounts".equals(r.get("path").getAsString())));
        }
    }

    @Test
    public void luckDetailHidesTheTabsFromUsersWhoDontDeal() {
        // A phone of 13755 followed by six digits from 100000 to 999998, so the test uses a new
        // user.
        String phone = "13755" + (100000 + (int) (Math.random() * 899999));
        // is_deal = 1 is set before sign-in, and for this user the detail page hides its transfer
        // tab.
        st().addUser(phone, "").is_deal = 1;
        app = AccountJobsTest.popupClosed(new AppDriver().signIn(phone));
        user = st().userByPhone(phone);
        st().credit(user, "diamond", 0.3, "新人红包");
        app.tab("我的").waitFor("我的服务", 5000).swipeTo("rv_mine", "红包明细").click("红包明细").waitFor("新人红包", 3000);
        assertFalse(app.shows("转账记录") || app.shows("transfer_view"));
    }

    @Test
    public void withdrawRecordsShowTheOrderUnderReview() {
        openWithdraw(2);
        app.click("btn_custom").waitFor("提现审核中", 3000);
        // Dismissing the review dialog and going back brings up NewUserH5Dialog, which is closed
        // before moving on.
        app.dialog().dismiss();
        app.back().waitFor("[dialog] NewUserH5Dialog", 3000).click("new_user_img_close");
        app.tab("我的").waitFor("我的服务", 5000).swipeTo("rv_mine", "提现记录").click("提现记录").waitFor("审核中", 3000);
        assertTrue(app.shows("提现到微信"));
        // The withdrawal also sends the user a message saying it is under review.
        app.back().swipeTo("rv_mine", "我的消息").click("我的消息").waitFor("提现申请已提交", 5000).waitFor("元，审核中", 3000);
    }

    /**
     * Signs in only when no driver is set yet. It then credits 1 diamond, marks WeChat bound and
     * sets the verification state directly on the live user, opens red_packet and waits for the
     * 0.30 amount.
     */
    private void openWithdraw(int identity) {
        if (app == null) signIn();
        st().credit(user, "diamond", 1, "新人红包");
        user.is_we_chat = 2;
        user.is_identity = identity;
        open("red_packet");
        app.waitFor("0.30", 3000);
    }

    /** Alipay bound in user info (the user agrees in Alipay), then a withdrawal to it. */
    @Test
    public void withdrawLeavesTheOrderUnderReview() {
        signIn();
        open("user_info");
        // Binding succeeds once the server sets is_alipay to 2.
        app.click("rl_bind_alipay").waitFor(s -> user.is_alipay == 2, 3000).back();
        openWithdraw(2);
        // BigDecimal keeps the balance arithmetic exact.
        java.math.BigDecimal before = new java.math.BigDecimal(user.diamond);
        app.click("支付宝").click("btn_custom").waitFor("提现审核中", 3000);
        List<JsonObject> mine = st().of(st().withdrawals, user);
        assertEquals(1, mine.size());
        assertEquals("0.3", mine.get(0).get("money").getAsString());
        assertEquals("alipay", mine.get(0).get("way").getAsString());
        assertEquals(0, mine.get(0).get("status").getAsInt());
        // compareTo ignores scale, so a balance of 0.70 equals 1 - 0.3.
        assertEquals(0, before.subtract(new java.math.BigDecimal("0.3")).compareTo(new java.math.BigDecimal(user.diamond)));
    }

    /** Not verified: the real-name dialog; Alipay not bound: the fail dialog; neither takes money. */
    @Test
    public void withdrawRefusalBranches() {
        openWithdraw(0);
        // The balance string is kept to prove neither refusal takes money.
        String before = user.diamond;
        app.click("btn_custom").waitFor("实名认证", 3000);
        // The dialog's class name appears in the screen dump.
        assertTrue(app.screen().contains("LoadingTixianRealNameDialog"));
        app.dialog().dismiss();
        // Marking the user verified passes the first check, so the next tap reaches the
        // Alipay-binding check.
        user.is_identity = 2;
        app.click("支付宝").click("btn_custom").waitFor("请先绑定支付宝", 3000);
        assertTrue(app.screen().contains("LoadingTixianFailDialog"));
        assertTrue(st().of(st().withdrawals, user).isEmpty());
        assertEquals(before, user.diamond);
    }
}

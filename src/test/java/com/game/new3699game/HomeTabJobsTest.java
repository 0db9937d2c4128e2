package com.game.new3699game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.view.fragment.active.NewActiveFragment;
import com.game.new3699game.view.fragment.game.GameHomeFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.State;

/** Jobs J20–J26: the home tabs, from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobsTest {

    private static long count(String path) {
        synchronized (AppDriver.server().state) {
            return AppDriver.server().state.requests.stream().filter(r -> r.get("path").getAsString().equals(path)).count();
        }
    }

    /** Taps the bottom tab with this title (again if the server's menu reload reset the tabs meanwhile). */
    private static AppDriver tab(AppDriver app, String title) {
        return app.waitFor(s -> {
            if (title.equals(Constant.SelectedTabbarPageName)) return true;
            app.tab(title);
            return false;
        }, 5000).settle(300);
    }

    private static <T extends Fragment> T fragment(AppDriver app, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Closes the pop-up a new user gets on the main screen. */
    private static void closeDialog(AppDriver app) {
        if (app.shows("new_user_img_close")) app.click("new_user_img_close");
        else if (app.dialog() != null) app.dialog().dismiss();
    }

    @Test
    public void gameHomeShowsMemberAndRowsRefreshesAndOpensTappedPage() {
        AppDriver app = new AppDriver().signIn().waitFor("常用功能", 5000);
        assertTrue(count("/twoVersion/userMsg") > 0);
        closeDialog(app);
        long lists = count("/secondList");
        app.swipe("rv_game_items", false);
        app.waitFor(s -> count("/secondList") > lists, 5000);
        app.click("专区").waitFor("[activity] Game3699ViewSecondActivity", 5000).waitFor("热门游戏", 5000);
        app.back().waitFor("[activity] MainActivity", 3000);
    }

    @Test
    public void redPacketPageShowsRowsAndTaskTapOpensPage() {
        AppDriver app = new AppDriver().signIn();
        closeDialog(app);
        // The page's own pop-up (the server's alert for new_hongbao) comes with it.
        tab(app, "红包").waitFor("红包游戏", 5000).waitFor(s -> s.contains("VideoPlayDialog"), 5000);
        closeDialog(app);
        app.swipeTo("rv_active_items", "去认证").click("去认证").waitFor("立即认证", 3000);
    }

    /** Texts of the discover page's marquee. */
    private static String marquee(AppDriver app) {
        android.view.ViewGroup m = fragment(app, NewActiveFragment.class).requireView().findViewById(R.id.rolling_ad);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; m != null && i < m.getChildCount(); i++)
            if (m.getChildAt(i) instanceof android.widget.TextView) sb.append(((android.widget.TextView) m.getChildAt(i)).getText()).append('|');
        return sb.toString();
    }

    @Test
    public void discoverPageShowsMarqueeAndTaskTapOpensPage() {
        AppDriver app = new AppDriver().signIn();
        closeDialog(app);
        tab(app, "发现").waitFor("每日任务", 5000);
        app.waitFor(s -> count("/allClipList") > 0, 5000);
        // A finished real-name check (EventBus) reloads the page, which rebinds the marquee with the polled names.
        long lists = count("/secondList");
        EventBus.getDefault().post(new EventBusMessage("realNameAuth"));
        app.waitFor(s -> count("/secondList") > lists && marquee(app).contains("小明星际冒险"), 5000);
        // A banner without a web address opens the page its code names.
        app.click("邀请有礼").waitFor("邀请5位好友额外得1元", 5000).back();
        // A task row opens the page its code names: 去邀请 the share page.
        app.swipeTo("rv_active_items", "去邀请").click("去邀请").waitFor("分享邀请", 3000);
    }

    @Test
    public void zoneMineAndMyActivityPagesShowRowsAndOpenTaps() {
        AppDriver app = new AppDriver().signIn();
        closeDialog(app);
        tab(app, "专区").waitFor("热门游戏", 5000);
        tab(app, "我的").waitFor("我的服务", 5000);
        app.waitFor(AppDriver.server().state.userByPhone(app.phone).nickname, 5000);
        long lists = count("/secondList");
        app.swipe("rv_mine", false).waitFor(s -> count("/secondList") > lists, 3000);
        app.click("我的账单").waitFor(s -> !s.contains("[activity] MainActivity"), 3000).back();
        tab(app, "游戏").waitFor("[dialog] NewUserH5Dialog", 5000).click("new_user_img_close").click("活动").waitFor("[activity] NewActivitySecondActivity", 3000).waitFor("抽卡", 5000).swipeTo("rv_active_items", "活动任务").waitFor("活动任务", 3000);
    }

    @Test
    public void informationListOpensArticle() {
        AppDriver app = new AppDriver().signIn().waitFor("资讯", 5000);
        closeDialog(app);
        app.click("资讯").waitFor("[activity] InformationSecondActivity", 5000);
        app.click("新手指南：如何领取每日红包").waitFor("[activity] CommonWebActivity", 5000);
        assertFalse(app.screen(), app.shows("backView") || app.shows("网页"));
    }

    /** The action button of the task row with this title. */
    private static String taskAction(AppDriver app, String title) {
        android.view.View row = app.find(title);
        while (row.findViewById(R.id.action) == null) row = (android.view.View) row.getParent();
        return ((android.widget.TextView) row.findViewById(R.id.action)).getText().toString();
    }

    @Test
    public void taskRowsShowWhatTheServerCounted() {
        AppDriver app = new AppDriver().signIn();
        closeDialog(app);
        tab(app, "发现").waitFor("实名认证", 5000);
        app.waitFor(s -> count("/accomplishTask") >= 5, 5000).settle(300);
        assertEquals("已完成", taskAction(app, "绑定手机号"));
        assertEquals("去认证", taskAction(app, "实名认证"));
        // The daily sign-in credits the red packet its dialog names, once.
        State.User u = AppDriver.server().state.userByPhone(app.phone);
        java.math.BigDecimal before = new java.math.BigDecimal(u.diamond);
        app.click("去签到").waitFor("今日签到获得0.1红包", 3000);
        app.waitFor(s -> new java.math.BigDecimal(u.diamond).subtract(before).compareTo(new java.math.BigDecimal("0.1")) == 0 && "已完成".equals(taskAction(app, "每日签到")), 3000);
    }

    /** A draw costs the page's 10 gold (the card row shows the balance left), or nothing while invited friends' free draws are left; a sale gives gold; 20 draws exchange for the red packet. */
    @Test
    public void cardCollectingDrawsSellsAndExchanges() {
        AppDriver app = new AppDriver().signIn();
        State st = AppDriver.server().state;
        State.User u = st.userByPhone(app.phone);
        u.gold = "30";
        closeDialog(app);
        app.click("活动").waitFor("[activity] NewActivitySecondActivity", 3000).waitFor("消耗10金币", 5000);
        app.click("chouka_count").waitFor(s -> s.contains("ChouKaDialog") && s.contains("我的金币：20"), 5000);
        assertEquals(1, st.of(st.cards, u).size());
        // A friend joins through the user's invite: one free draw, and the tapped held card is sold.
        st.addUser("13722220000", "").inviterId = u.id;
        app.click("take_it").waitFor(s -> s.contains("#card_count \"1\""), 5000);
        androidx.recyclerview.widget.RecyclerView cards = app.current().findViewById(R.id.rv_view);
        for (int i = 0; i < cards.getChildCount(); i++)
            if ("1".contentEquals(((android.widget.TextView) cards.getChildAt(i).findViewById(R.id.card_count)).getText())) cards.getChildAt(i).performClick();
        app.waitFor(s -> st.of(st.cards, u).isEmpty() && "22".equals(u.gold) && s.contains("抽卡剩余 1次"), 5000);
        app.click("invite_chouka").waitFor(s -> st.of(st.cards, u).size() == 1, 5000);
        assertEquals("22", u.gold);
        // Exchanging takes a full set or 20 draws: refused at 2, told to the user; done at 20.
        java.math.BigDecimal redPackets = new java.math.BigDecimal(u.diamond);
        app.click("take_it").click("exchange_coin").click("open_luck").waitFor("集齐全部卡片或抽卡20次后可兑换", 5000);
        assertEquals(redPackets, new java.math.BigDecimal(u.diamond));
        u.clipDraws = 20;
        app.click("exchange_coin").click("open_luck").waitFor(s -> new java.math.BigDecimal(u.diamond).subtract(redPackets).intValue() == 5, 5000);
    }

    /** code_bit → row type; rows follow the numeric sort; unknown codes and empty game lists are left out. */
    @Test
    public void buildSecondListItemsMapsCodesToRowTypes() {
        SecondList list = new Gson().fromJson("{data:[{code_bit:'everyday',sort:'10'},{code_bit:'advertising',sort:'9'},"
                + "{code_bit:'no_such_row',sort:'1'},{code_bit:'game_3699_hot_hor_view',sort:'2',three_list:[]},{code_bit:'commonly',sort:'11'}]}", SecondList.class);
        List<RvBeanEntity> items = new ArrayList<>();
        new GameHomeFragment().buildSecondListItems(items, list);
        List<Integer> types = new ArrayList<>();
        for (RvBeanEntity e : items) types.add(e.getItemType());
        assertEquals(List.of(2, 5, 24), types);
    }

    /** Lock first (only its alert), then the page handler; an unknown code with no game is not handled. */
    @Test
    public void openCommonActionDispatchOrder() {
        AppDriver app = new AppDriver().signIn();
        closeDialog(app);
        BaseCommonFragment<?, ?> home = fragment(app, GameHomeFragment.class);
        assertTrue(home.openCommonAction("two_home", "游戏", "", "type=1", "", "", "", 1, "会员专享#开通会员后可玩"));
        app.settle(200);
        assertTrue(app.screen().contains("会员专享") && app.screen().contains("开通会员后可玩"));
        assertTrue(app.screen().contains("[activity] MainActivity"));
        closeDialog(app);
        // A harmless slip in the lock text ("title#" with no text) keeps both defaults.
        home.openCommonAction("two_home", "游戏", "", "type=1", "", "", "", 1, "会员专享#");
        app.settle(200);
        assertTrue(app.screen().contains("未解锁") && app.screen().contains("完成3个试玩任务，即可解锁！"));
        closeDialog(app);
        assertFalse(home.openCommonAction("no_such_code", "x", "", "", "", "", "", 0, ""));
        assertTrue(home.openCommonAction("two_home", "游戏", "", "type=1", "", "", "", 0, ""));
        app.waitFor("[activity] HomeSecondActivity", 3000).waitFor("常用功能", 5000);
    }
}

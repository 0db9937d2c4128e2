/*
 * Shows the activity tab as one RecyclerView of sections built from a second-level menu list, and
 * routes taps on those sections to in-app pages, web pages, a game opener or a login prompt.
 * showData takes the SecondList for the common presenter this fragment creates, stores a
 * successful result through AppUtils, then calls setupList, which sorts the entries, maps each
 * code bit to a row type in itemList, binds ActiveAdapter and installs its click listeners.
 * Pull-to-refresh and several EventBus messages repeat that path through querySecondMenu. Row
 * positions of the two scrolling sections are kept so that showRollAd and showRollAdDetail redraw
 * only those rows, and polling starts only when such sections exist. EventBus registration and
 * presenter attachment follow onStart and onStop, while onDestroy detaches the presenters and
 * stops adapter polling.
 */
package com.game.new3699game.view.fragment.active;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.MyApp;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.AdContract;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.databinding.FragmentActiveNewBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.presenter.AdPresenter;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.StatisticsUtils;
import com.game.new3699game.view.activity.CommonWebActivity;
import com.game.new3699game.view.adapter.ActiveAdapter;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.view.fragment.mine.MemberFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(anim = CoreAnim.slide)
public class NewActiveFragment extends BaseCommonFragment<FragmentActiveNewBinding, SecondList> implements MemberContract.View {

    /**
     * Both presenters are created with the fragment, attached to this view on every onStart, and
     * detached only in onDestroy.
     */
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");
    private final AdContract.Presenter adPresenter = new AdPresenter("1");

    /**
     * Built on the first setupList run that finds a stored list, then reused; later runs re-attach
     * it and set new listeners on it.
     */
    private ActiveAdapter adapter;
    /**
     * The single list instance handed to the adapter; showData clears it and setupList refills it
     * in place, so the adapter reads the new rows without being given a new list.
     */
    private final List<RvBeanEntity> itemList = new ArrayList<>();
    private Handler handler;
    /**
     * Set to the second name of the top_game_add_pro_scroll entry while the list is built; starts
     * empty.
     */
    String proScrollName = "";


    /**
     * 解析SecondList中的Second对象的排序字段为整数。
     */
    private static int parseSort(SecondList.Second second) {
        // Every entry's sort must be a decimal integer string: Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric text, which aborts the sort in
        // setupList. For example "07" parses to 7 and orders after "3".
        return Integer.parseInt(second.getSort());
    }

    /**
     * 根据指定类型、页面等信息创建活动页面实例，并初始化相关参数以展示特定的活动内容。
     *
     * @param type     页面类型
     * @param codeBit  页面代码
     * @param pageName 页面名称
     * @param pageId   页面序号
     * @return 返回创建的活动页面实例
     */
    public static NewActiveFragment newInstance(String type, String codeBit, String pageName, String pageId) {
        // The four values go into the arguments bundle under the Constant keys, where initViews
        // later reads TYPE; the page name is also set directly on the fragment. Passing the type
        // "activity" is what makes the fragment load data as soon as its views are set up.
        NewActiveFragment fragment = new NewActiveFragment();
        Bundle args = new Bundle();
        args.putString(Constant.TYPE, type);
        args.putString(Constant.Page_code_bit, codeBit);
        args.putString(Constant.Page_name, pageName);
        args.putString(Constant.Page_index, pageId);
        fragment.setPageName(pageName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts "refreshUser" to EventBus subscribers and then requests the menu again; the spinner is
     * stopped later by finishRefresh in setupList, not here.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        // 在这里重新加载数据
        EventBus.getDefault().post(new EventBusMessage("refreshUser"));
        querySecondMenu();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        // Fills the inherited spUtils field from the fragment's context.
        spUtils = SPUtils.getInstance(requireContext()); //实例化SP工具栏
        if (getArguments() != null) {
            // A missing TYPE argument falls back to "0", so without arguments the automatic load
            // below is skipped.
            pageType = getArguments().getString(Constant.TYPE, "0");
        }
        // 设置下拉刷新
        MaterialHeader header = new MaterialHeader(requireContext());
        // The refresh header takes its color from AppUtils.getSubjectColorInt.
        header.setColorSchemeColors(AppUtils.getSubjectColorInt());
        binding.activeRefresh.setRefreshHeader(header);
        binding.activeRefresh.setOnRefreshListener(this::refreshData);
        // 创建 LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rvActiveItems.setLayoutManager(layoutManager);
        // Only the "activity" page type loads the menu right away; other types show an empty list
        // until a refresh or a matching EventBus message calls querySecondMenu.
        if ("activity".equals(pageType)) {
            querySecondMenu();
        }
    }

    @Override
    public void showMember(MemberBean memberBean) {
        // Member data is only stored through AppUtils here; the new_page card reads it back with
        // getMemberInfo to find the lead URL.
        AppUtils.setMemberInfo(memberBean);
    }

    /**
     * 创建获取二级菜单数据的Presenter
     *
     * @return 二级菜单数据的Presenter
     */
    @Override
    public CommonPresenter<SecondList> createCommonPresenter() {
        // Creates a new presenter and attaches this fragment as its view before returning it.
        CommonPresenter<SecondList> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    /**
     * 显示二级菜单数据
     *
     * @param code       状态码
     * @param secondList 二级菜单数据
     */
    @Override
    public void showData(int code, SecondList secondList) {
        // itemList is emptied before the code is checked, so every response, a failed one
        // included, leads to a full rebuild.
        itemList.clear();
        // Only code 99 with non-null data replaces the list held by AppUtils; any other code, or
        // null data, rebuilds from the list stored earlier, so the last stored content is shown
        // again.
        if (code == 99) {
            if (secondList != null && secondList.getData() != null) {
                //将数据存至全局
                AppUtils.setSecondListB(secondList);
            }
        }
        //准备列表数据
        setupList();
    }


    private void setupList() {

        // If AppUtils holds no list, nothing below runs: itemList stays empty, the adapter is not
        // bound and finishRefresh is not called.
        SecondList secondList = AppUtils.getSecondListB();
        if (secondList != null) {
            boolean hasTopScroll = false;
            boolean hasProScroll = false;
            List<SecondList.Second> secondData = secondList.getData();
            if (secondData != null && secondData.size() > 0) {
                // Sorts ascending by the numeric sort field with List.sort, which is stable, so
                // entries with equal sort values keep their received order. Example: sorts "3",
                // "1", "2" put the entries in order 1, 2, 3.
                secondData.sort(Comparator.comparingInt(NewActiveFragment::parseSort));
                for (int i = 0; i < secondData.size(); i++) {
                    // Each code bit maps to a row view type for ActiveAdapter; several codes share
                    // a type, and a code not listed here adds no row. Each entry needs a non-null
                    // code bit, since a switch on a null String throws NullPointerException.
                    switch (secondData.get(i).getCode_bit()) {
                        case "advertising":
                            itemList.add(new RvBeanEntity(2, secondData.get(i)));
                            break;
                        case "activities_advertising":
                            itemList.add(new RvBeanEntity(3, secondData.get(i)));
                            break;
                        case "super_vip_free_get":
                            itemList.add(new RvBeanEntity(10, secondData.get(i)));
                            break;
                        case "commonly_h2":
                            itemList.add(new RvBeanEntity(50, secondData.get(i)));
                            break;
                        case "commonly_h3":
                            itemList.add(new RvBeanEntity(49, secondData.get(i)));
                            break;
                        case "else_one":
                            itemList.add(new RvBeanEntity(25, secondData.get(i)));
                            break;
                        case "xs_task":
                        case "video_luck":
                        case "3699_meta":
                        case "share_vip":
                        case "yw_cpa":
                        case "new_vip_recevice":
                        case "new_invite_hongbao":
                        case "new_task_hongbao":
                            itemList.add(new RvBeanEntity(10, secondData.get(i)));
                            break;
                        case "voice_luck":
                            itemList.add(new RvBeanEntity(7, secondData.get(i)));
                            break;
                        case "top_game_add_pro_scroll":
                            // Only marks that name polling should start once the list is bound.
                            hasProScroll = true;
                            // Recorded as the adapter row position of this entry. showRollAd uses it
                            // to refresh only that row.
                            proScrollIndex = itemList.size();
                            proScrollName = secondData.get(i).getSecond_name();
                            itemList.add(new RvBeanEntity(52, secondData.get(i)));
                            break;
                        case "tongyongh5":
                            itemList.add(new RvBeanEntity(12, secondData.get(i)));
                            break;
                        case "heart_recommend":
                        case "choiceness":
                            itemList.add(new RvBeanEntity(17, secondData.get(i)));
                            break;
                        case "sdk_game_h2":
                            itemList.add(new RvBeanEntity(46, secondData.get(i)));
                            break;
                        case "sdk_game_h3":
                            itemList.add(new RvBeanEntity(45, secondData.get(i)));
                            break;
                        case "fujin_Coupon":
                            itemList.add(new RvBeanEntity(13, secondData.get(i)));
                            break;
                        case "JP_Shop":
                            itemList.add(new RvBeanEntity(12, secondData.get(i)));
                            break;
                        case "top_scroll":
                            hasTopScroll = true;
                            // Positions come from itemList.size(), not from i, because skipped
                            // codes add no row. Example: sorted entries head, an unlisted code,
                            // top_scroll give head row 0, drop the unlisted one, and set
                            // topScrollIndex to 1 although i is 2.
                            topScrollIndex = itemList.size();
                            itemList.add(new RvBeanEntity(15, secondData.get(i)));
                            break;
                        case "commonly":
                            itemList.add(new RvBeanEntity(24, secondData.get(i)));
                            break;
                        case "get_vip_title":
                            itemList.add(new RvBeanEntity(28, secondData.get(i)));
                            break;
                        case "databobao":
                            itemList.add(new RvBeanEntity(51, secondData.get(i)));
                            break;
                        case "get_vip":
                            itemList.add(new RvBeanEntity(29, secondData.get(i)));
                            break;
                        case "head":
                            itemList.add(new RvBeanEntity(19, secondData.get(i)));
                            break;
                        case "zx_game":
                            itemList.add(new RvBeanEntity(14, secondData.get(i)));
                            break;
                        case "sdk_game":
                            itemList.add(new RvBeanEntity(22, secondData.get(i)));
                            break;
                        case "everyday":
                        case "new_hand":
                            itemList.add(new RvBeanEntity(5, secondData.get(i)));
                            break;
                        case "guru2_recommend":
                        case "seven_new_game":
                        case "recommend":
                        case "guru_recommend":
                            itemList.add(new RvBeanEntity(16, secondData.get(i)));
                            break;
                        case "else_two":
                            itemList.add(new RvBeanEntity(26, secondData.get(i)));
                            break;
                        case "active_top_banner":
                            itemList.add(new RvBeanEntity(11, secondData.get(i)));
                            break;
                        case "sys_news":
                            itemList.add(new RvBeanEntity(21, secondData.get(i)));
                            break;
                        case "get_gold":
                            itemList.add(new RvBeanEntity(6, secondData.get(i)));
                            break;
                    }
                }
            }
            // The adapter is kept across rebuilds because it already holds itemList.
            if (adapter == null) {
                adapter = new ActiveAdapter(itemList);
            }
            // Setting the adapter again on every rebuild makes the RecyclerView drop its old rows
            // and bind the refilled list.
            binding.rvActiveItems.setAdapter(adapter);
            // Stops the pull-to-refresh spinner started by refreshData; this runs on every
            // rebuild, whatever started it.
            binding.activeRefresh.finishRefresh();
            // 设置点击监听器
            adapter.setItemClickListener(new ActiveAdapter.OnItemClickListener() {
                @Override
                public void onCardClick(String name, View view, String codeBit, String title, int type, int position, String forth) {
                    Bundle bundle = new Bundle();
                    // Card types 19, 21, 24 and 28 are the numbers setupList gives to head,
                    // sys_news, commonly and get_vip_title rows; each code bit below either
                    // handles the tap itself and returns, or only records a statistic and falls
                    // through to openPageByName(codeBit).
                    switch (type) {
                        case 19:
                        case 21:
                        case 24:
                        case 28:
                            // "gold" only posts "chouka" on EventBus and opens no page.
                            if ("gold".equals(codeBit)) {
                                EventBus.getDefault().post(new EventBusMessage("chouka"));
                                return;
                            }
                            if ("new_page".equals(codeBit)) {
                                String user_id_login = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                                // An empty stored USER_ID means no logged-in user, so "reLogin" is
                                // posted instead of opening anything.
                                if (TextUtils.isEmpty(user_id_login)) {
                                    EventBus.getDefault().post(new EventBusMessage("reLogin"));
                                } else {
                                    //统计数据
                                    PageEventUtils.trackNewPageClick(requireContext());
                                    //获取我的信息，实现页面跳转
                                    MemberBean memberBean = AppUtils.getMemberInfo();
                                    // A logged-in tap always returns after this block: with no
                                    // member info or an empty lead URL nothing opens, and
                                    // openPageByName is never reached for new_page.
                                    if (memberBean != null) {
                                        String lvelUrl = memberBean.getLead_info().getLeadUrl();
                                        if (!TextUtils.isEmpty(lvelUrl)) {
                                            //进行网页跳转，查看等级详情
                                            bundle.putString("url", lvelUrl);
                                            bundle.putString("title", title);
                                            // The web page gets url and title inside a bundle
                                            // stored under the extra "key_url", the same shape
                                            // every web jump in this fragment uses.
                                            Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                                            intent.putExtra("key_url", bundle);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    }
                                    return;
                                }
                            }
                            if ("me_page".equals(codeBit)) {
                                //我的申请，则进行跳转处理，自动拼装用户编号
                                String user_id_login = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                                if (TextUtils.isEmpty(user_id_login)) {
                                    EventBus.getDefault().post(new EventBusMessage("reLogin"));
                                    return;
                                }
                                //统计数据
                                PageEventUtils.trackMePageClick(requireContext());
                                //存入需要显示的url返回请求
                                bundle.putString("url", Constant.MY_ORDER_LIST + user_id_login);
                                bundle.putString("title", title);
                                Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                                intent.putExtra("key_url", bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                return;
                            }
                            if ("system_msg".equals(codeBit)) {
                                //统计数据
                                PageEventUtils.trackSystemMsgClick(requireContext());
                                //消息通知
                                openPageByName("news_page");
                                return;
                            }
                            // From here on the checks only record statistics and none returns, so
                            // these code bits, and any other one, reach openPageByName(codeBit)
                            // below.
                            if ("service_page".equals(codeBit)) {
                                //在线客服，统计数据
                                PageEventUtils.trackServicePageClick(requireContext());
                            }
                            if ("gold_bill".equals(codeBit)) {
                                //账单，统计数据
                                PageEventUtils.trackGoldBillClick(requireContext());
                            }
                            if ("red_packet".equals(codeBit)) {
                                //统计数据
                                PageEventUtils.trackRedPacketClick(requireContext());
                            }
                            if ("news_page".equals(codeBit)) {
                                //我的消息，统计数据
                                PageEventUtils.trackNewsPageClick(requireContext());
                            }
                            if ("get_vip_title".equals(codeBit)) {
                                //统计数据，获取VIP点击
                                PageEventUtils.trackGetVipTitleClick(requireContext());
                            }
                            openPageByName(codeBit);
                            break;
                        case 22:
                            // Type 22 is the number given to sdk_game rows; the tapped code bit
                            // and title go to openGameOrLogin.
                            openGameOrLogin(codeBit, title);
                            break;
                        case 26:
                        case 25:
                            // else_two (26) and else_one (25) rows record a statistic for three
                            // known code bits, then open the page named by the code bit.
                            if ("feedback_page".equals(codeBit)) {
                                //统计数据，点击意见反馈时进行处理
                                PageEventUtils.trackFeedbackPageClick(requireContext());
                            }
                            if ("cooperation_page".equals(codeBit)) {
                                //统计数据，点击商务合作时进行处理
                                PageEventUtils.trackCooperationPageClick(requireContext());
                            }
                            if ("set_page".equals(codeBit)) {
                                //统计数据，点击设置页时进行处理
                                PageEventUtils.trackSetPageClick(requireContext());
                            }
                            openPageByName(codeBit);
                            break;
                        case 29:
                            //点击卡片获取VIP
                            bundle.putString("codeBit", codeBit);
                            bundle.putString("title", title);
                            openPage(MemberFragment.class, "codeTitle", bundle);
                            break;
                    }
                }

                @Override
                public void onLinkClick(String name, View view, String codeBit, String title, int type, String link, int position, String forth) {
                    Bundle bundle = new Bundle();
                    // Only the Attention_page card of a commonly (24) row reacts to link taps; its
                    // link opens as a web page and every other link tap is ignored.
                    if (type == 24 && "Attention_page".equals(codeBit)) {
                        //关注中心，统计开启
                        PageEventUtils.trackAttentionPageClick(requireContext());
                        bundle.putString("url", link);//拼装URL
                        bundle.putString("title", title);
                        Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                        intent.putExtra("key_url", bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }

                @Override
                public void onActionClick(String title, View view, String action, String describe, int type, String threeId, String codeBit, String band, String gameId, String GameImage, int position, String forth) {
                    // Action taps are routed by type; types not listed here do nothing.
                    switch (type) {
                        case 1:
                        case 5:
                        case 6:
                            handleTaskAction(action, describe, threeId, codeBit, band);
                            break;
                        case 8:
                            openPageByName("friend");
                            break;
                        case 9:
                            openLoginOrGame();
                            break;
                        case 10:
                        case 12:
                        case 13:
                        case 14:
                            handleWebAction(action, describe, gameId, GameImage);
                            break;
                    }
                }

                @Override
                public void onThreeListClick(SecondList.Second.Three_list three_list, int second_type) {
                    // Item taps inside top_scroll (15), recommend-style (16) and choiceness or
                    // heart_recommend (17) rows open the item's action with its name as title;
                    // other row types ignore them.
                    switch (second_type) {
                        case 15:
                        case 16:
                        case 17:
                            openGameOrLogin(three_list.getAction(), three_list.getThree_name());
                            break;
                    }
                }
            });
            adapter.setBannerAdClickListener(new ActiveAdapter.OnBannerAdClickListener() {
                @Override
                public void onBannerClick(SecondList.Second.Three_list threeItem) {
                    // Banner taps go to openGameOrLogin with the item's action and name, the same
                    // as the list item taps above.
                    openGameOrLogin(threeItem.getAction(), threeItem.getThree_name());
                }


                @Override
                @SingleClick
                public void onBannerItemClick(SecondList.Second.Three_list three_list, int position) {
                    // 进行自定义的点击事件处理
                    PageEventUtils.trackBannerClick(requireContext());
                    // The describe text, when present, is used as the web URL; otherwise a
                    // non-empty code bit opens an in-app page, and with both empty the tap only
                    // records the statistic.
                    if (!TextUtils.isEmpty(three_list.getDescribe())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", three_list.getDescribe());//拼装URL
                        bundle.putString("title", three_list.getThree_name());
                        Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                        intent.putExtra("key_url", bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(three_list.getCode_bit())) {
                        openPageByName(three_list.getCode_bit());
                    }
                }
            });
            // Polling starts only when the rebuilt list contains the matching scrolling section.
            if (hasTopScroll) {
                startPagePolling();
            }
            if (hasProScroll) {
                startNamePolling();
            }
        }
    }


    /**
     * 处理EventBusMessage事件的接收和分发。
     *
     * @param eventBusMessage 包含事件参数的消息对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage eventBusMessage) {
        // These events re-query the menu so the list reflects the new state; other events are
        // ignored. Delivery is on the main thread because of ThreadMode.MAIN, and only while the
        // fragment is registered between onStart and onStop.
        switch (eventBusMessage.getEvent()) {
            case "realNameAuth":
            case "wxAuth":
            case "inputInviteCode":
            case "addAddress":
            case "inviteFriends":
                querySecondMenu();
                break;
            case "watchVideo":
                // watchVideo first posts "videoFinish" to other subscribers, then reloads.
                EventBus.getDefault().post(new EventBusMessage("videoFinish"));
                querySecondMenu();
                break;
        }
    }

    @NonNull
    @Override
    protected FragmentActiveNewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container, since a fragment's view is added to it by
        // the framework.
        return FragmentActiveNewBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        // 该页面不使用标题栏
        return null;
    }

    @Override
    public void onDestroy() {
        // Teardown detaches the common presenter if one exists, stops adapter polling, drops
        // pending handler work and detaches both other presenters before super.onDestroy.
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        if (adapter != null) {
            // 调用适配器中的释放资源方法
            adapter.stopPolling();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 移除所有未执行的任务
            handler = null; // 赋值为null
        }
        if (memberPresenter != null) {
            memberPresenter.detachView();
        }
        // adPresenter is final and set at construction, so it needs no null check.
        adPresenter.detachView();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 移除所有未执行的任务
            handler = null; // 赋值为null
        }
        // Paired with the onPageEvent call in onResume, which uses the same event name.
        StatisticsUtils.onEvent(requireContext(), "导航_活动");
    }

    @Override
    public void onResume() {
        // Each resume reapplies a transparent status bar with content drawn beneath it; the window
        // belongs to the host activity, so these settings stay until another screen changes them.
        super.onResume();
        //统计时长
        StatisticsUtils.onPageEvent(requireContext(), "导航_活动");
        // 获取所在的Activity的窗口
        final Window window = requireActivity().getWindow();
        // 清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 内容延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置状态栏颜色为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 允许修改状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT); // 设置状态栏颜色为透明

    }

    @Override
    public void onStart() {
        super.onStart();
        memberPresenter.attachView(this);
        adPresenter.attachView(this);
        // isRegistered guards the call because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Loading dialogs held by the base fragment are dismissed whenever the fragment stops.
        if (rewardLoadingDialog != null) {
            rewardLoadingDialog.dismiss();
        }
        if (openLoadingDialog != null) {
            openLoadingDialog.dismiss();
        }
        // Pairs with onStart, so events posted while the fragment is stopped are not delivered to
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showRollAd(RollAd rollAd) {
        // Lets the base class handle the ad first, then redraws only the pro scroll row recorded
        // in setupList; a negative index skips the redraw.
        super.showRollAd(rollAd);
        if (adapter != null) {
            if (proScrollIndex >= 0) {
                adapter.notifyItemChanged(proScrollIndex);
            }
        }
    }

    @Override
    public void showRollAdDetail(RollAd rollAd) {
        // Same pattern for the top_scroll row at topScrollIndex, after the base class handles the
        // detail.
        super.showRollAdDetail(rollAd);
        if (adapter != null) {
            if (topScrollIndex >= 0) {
                adapter.notifyItemChanged(topScrollIndex);
            }
        }


    }
}

/*
 * Base fragment for pages built from server-driven menu data. It connects five presenters (common
 * data, red-packet alerts, ads, web-view and payment, VIP share config) to the page and turns
 * their replies into dialogs, list rows and navigation. initData reads the page's identity from
 * the arguments, and the alert searches sent from onResume carry those values; each reply starts a
 * chain of alert dialogs, guide videos and status reports, counted in alertStatusCount. Row taps
 * end in openCommonAction, which tries the lock check, the subclass hook and then the data, web,
 * page and task handlers in that order before falling back to opening a game. buildSecondListItems
 * maps menu entries to row view types and starts the polling loops that onPause and onDestroyView
 * stop, while a floating download button shows download progress, an install prompt or a plain
 * entry.
 */
package com.game.new3699game.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.bytedance.hume.readapk.HumeSDK;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.contract.AdContract;
import com.game.new3699game.contract.CommonContract;
import com.game.new3699game.contract.MyWebViewContract;
import com.game.new3699game.contract.RedPacketContract;
import com.game.new3699game.contract.VipGetContract;
import com.game.new3699game.entity.AliPayAuthResult;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.GuideMsg;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyGameHistoryBean;
import com.game.new3699game.entity.MyWebViewRealBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.AdPresenter;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MyWebViewPresenter;
import com.game.new3699game.presenter.RedPacketPresenter;
import com.game.new3699game.presenter.VipGetPresenter;
import com.game.new3699game.utils.AlipayUtils;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.GameUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.utils.TokenUtils;
import com.game.new3699game.utils.WechatUtils;
import com.game.new3699game.view.activity.ActivitySecondActivity;
import com.game.new3699game.view.activity.CommonWebActivity;
import com.game.new3699game.view.activity.Game3699ViewSecondActivity;
import com.game.new3699game.view.activity.HomeSecondActivity;
import com.game.new3699game.view.activity.HongBaoSecondActivity;
import com.game.new3699game.view.activity.InformationSecondActivity;
import com.game.new3699game.view.activity.MineSecondActivity;
import com.game.new3699game.view.activity.NewActivitySecondActivity;
import com.game.new3699game.view.adapter.ActiveAdapter;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.view.fragment.active.AddEnterpriseWeChatFragment;
import com.game.new3699game.view.fragment.game.OnlineGame2Fragment;
import com.game.new3699game.view.fragment.mine.AddAddressFragment;
import com.game.new3699game.view.fragment.mine.DownloadManagerFragment;
import com.game.new3699game.view.fragment.mine.MemberFragment;
import com.game.new3699game.webview.Tj91WebViewActivity;
import com.game.new3699game.widget.DialogLockAlert;
import com.game.new3699game.widget.DialogOrderListAlert;
import com.game.new3699game.widget.DialogPrermissioinTop;
import com.game.new3699game.widget.DownloadAnimView;
import com.game.new3699game.widget.LoadingDialog;
import com.game.new3699game.widget.LoadingErrorDialog;
import com.game.new3699game.widget.NewUserDialog;
import com.game.new3699game.widget.NewUserH5Dialog;
import com.game.new3699game.widget.NewUserLuckDialog;
import com.game.new3699game.widget.SignInSuccessDialog;
import com.game.new3699game.widget.VideoPlayDialog;
import com.google.gson.JsonObject;
import com.kwai.monitor.payload.TurboHelper;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the view binding and the common presenter, and they can take over navigation
 * through handleCustomAction, onRowAction and openQqMiniGame. The other presenters are built with
 * the fragment and attached in onStart. All but adPresenter are detached in onDestroyView;
 * adPresenter stays attached until onDestroy.
 */
public abstract class BaseCommonFragment<Binding extends ViewBinding, T> extends BaseFragment<Binding> implements CommonContract.View<T>, RedPacketContract.View, AdContract.View, MyWebViewContract.View, LoadingErrorDialog.OnOkClickListener {

    /**
     * Set by createCommonPresenter in initData, so it is null until then; queryMyGameHistory and
     * querySecondMenu dispatch through it and need initData to have run first. It is detached in
     * onDestroyView.
     */
    protected CommonPresenter<T> commonPresenter;
    // 现金红包任务
    private final RedPacketContract.Presenter redPacketPresenter = new RedPacketPresenter("1");
    // 广告任务
    private final AdContract.Presenter adPresenter = new AdPresenter("1");

    /**
     * Used for the two signed calls: loadRealInfo from bindAliPayAccount and queryVipInfo from
     * requestSignedWebInfo.
     */
    private final MyWebViewContract.Presenter webViewPresenter = new MyWebViewPresenter("1");

    /**
     * Public so subclasses can reuse it. onStart attaches it to the fragment itself when a
     * subclass implements VipGetContract.View, and to shareConfigReply otherwise;
     * requestVipGetData asks it for the share config.
     */
    public final VipGetContract.Presenter vipGetPresenter = new VipGetPresenter("1");

    /** Takes the share config for pages that are no VipGetContract.View, as GameHomeFragment.showInviteConfig does. */
    private final VipGetContract.View shareConfigReply = new VipGetContract.View() {
        // Stores the reply's share block. Only when a share was asked for and the table is now
        // filled does it replay the share in the direction kept in shareToCircle. A reply with an
        // empty table stops here, so an empty config does not start another request through
        // shareWechatFriend. config.getShare() is read without a check and must be present.
        @Override
        public void showInviteConfig(InviteConfig config) {
            if (config == null) {
                return;
            }
            shareConfig = config.getShare();
            if (shareRequested && !TextUtils.isEmpty(shareConfig.getShare_table())) {
                if (shareToCircle) {
                    shareWechatCircle();
                } else {
                    shareWechatFriend();
                }
            }
        }

        // VIP claim results are ignored on this share-only path.
        @Override
        public void showVipOkResult(VipOkBean vipOkBean) {
        }

        @Override
        public void showVipOk(VipOkBean vipOkBean) {
        }

        // Presenter errors take the fragment's own showMessage, so network and service texts get
        // the same dialogs as everywhere else.
        @Override
        public void showMessage(String message) {
            BaseCommonFragment.this.showMessage(message);
        }
    };

    /**
     * Set true in onDestroyView and onDestroy, and back to false in onResume.
     */
    public boolean destroyed;

    /**
     * Starts true and is cleared on the first onResume.
     */
    public boolean firstResume = true;

    /**
     * Last isAppReviewed value, read from the main menu by showMinVideoLoading and
     * showSignInReward. It keeps its old value when the main menu is missing. Any value other than
     * "1", null included, lets those methods close their loading dialog and go on.
     */
    public String appReviewed = null;

    /**
     * Filled from the TYPE argument in initData (default "0") and read again from the arguments by
     * querySecondMenu. Together with pageCodeBit it forms the key that shouldShowDownloadManager
     * matches against main menu entries.
     */
    public String pageType = "";

    public String pageCodeBit = "";

    public String pageName = "";

    public boolean pendingFlag = false;

    /**
     * Bean of the order list alert now shown. dismissOrderListAlert reports it once and then
     * clears it, so a second dismiss reports nothing.
     */
    public VipIndexAlertBean orderListAlertBean;
    public DialogOrderListAlert orderListAlert;
    /**
     * Bean of the last lock dialog. The dialog itself is built once and reused with new text.
     */
    public VipIndexAlertBean lockAlertBean;
    public DialogLockAlert lockAlert;

    /**
     * Each call to the sign-in or small-video method replaces these fields with a new loading
     * dialog.
     */
    public LoadingDialog rewardLoadingDialog = null;
    public LoadingDialog openLoadingDialog = null;
    public SignInSuccessDialog signInSuccessDialog = null;

    /**
     * Each of these dialogs is built once, with the bean of its first call. While the field is
     * non-null, later calls only show it again, so a new bean takes effect only after a callback
     * clears the field.
     */
    private NewUserLuckDialog newUserLuckDialog;
    private NewUserH5Dialog newUserH5Dialog;
    private NewUserDialog newUserDialog;
    /**
     * Built once; each showPermissionTopDialog call replaces its text and save listener.
     */
    public DialogPrermissioinTop permissionTopDialog;

    // 选中的索引
    public int selectedIndex = 0;
    // 选中的类型
    public String selectType = "0";

    // 选中的分类
    public String selectCategoryType = "0";

    // 历史游戏
    public String historyType = "2";

    /**
     * pageSize and currentPage are sent with both the game history and the second menu queries.
     * resetCurrentPage puts the page back to 1, and this class never increments it.
     */
    public int pageSize = 100;

    public int currentPage = 1;

    /**
     * initData resets it to an empty Share. An empty share table makes the share methods fetch the
     * config first, and shareConfigReply fills it in.
     */
    public InviteConfig.Share shareConfig;

    /**
     * Second name of the last top_game_add_pro_scroll entry seen by buildSecondListItems.
     * requestSecondNameInfo sends it on every name poll, and it is "" until such an entry appears.
     */
    String secondName = "";

    /**
     * Lets onResume skip the alert search on the first resume of an index page (Page_index "0")
     * and send it on every later resume.
     */
    public boolean firstLaunch = true; 
    /**
     * Counts the alert dialogs and videos closed or finished since the last alert search.
     * reportIndexAlertSearch resets it to 0, and for a reward_two_type 2 alert, updateAlertStatus
     * waits until it reaches 2 before reporting.
     */
    private int alertStatusCount = 0;
    /**
     * At most one loading error dialog is held; each show method dismisses the previous one first.
     */
    private LoadingErrorDialog loadingErrorDialog;
    /**
     * Pulse animators for the floating button; null while no pulse runs.
     */
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    /**
     * Instance for requireContext(), set in initData. The floating button position and the login
     * fallback in openLoginOrGame read it, so both need initData to have run.
     */
    public SPUtils spUtils;

    /**
     * Record that a share was asked for and where it goes, so shareConfigReply can finish it once
     * the config arrives.
     */
    public boolean shareRequested = false;
    public boolean shareToCircle = false;

    /**
     * Polling handlers on the main looper. A non-null handler means its loop is running, and the
     * start methods check this to avoid starting a second loop.
     */
    public Handler pageTimerHandler,scanTimerHandler;

    /**
     * Both keep their last value when a rebuilt list has no such entry.
     */
    public int topScrollIndex = 0;
    public int proScrollIndex = 0;
    /**
     * Set by an app_alert action, together with its desc and action. While it is true, alert
     * searches and status updates send appAlertDesc and appAlertAction as pageCode and pageType
     * instead of the page arguments; showRedPacketList clears it.
     */
    public boolean appAlertMode = false;
    public String appAlertDesc = "";
    public String appAlertAction = "";

    private void initCommonPresenter() {
        commonPresenter = createCommonPresenter();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /** The menu name given by newInstance or the arguments, else the @Page name. */
    @Override
    public String getPageName() {
        return TextUtils.isEmpty(pageName) ? super.getPageName() : pageName;
    }

    /**
     * Called once per inflateView; the result becomes binding.
     */
    @Override
    @NonNull
    protected abstract Binding createViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // binding is kept for setupFloatingDownloadManager and nulled in onDestroyView. The
        // translucent flag is cleared before the colour is set because the window ignores a status
        // bar colour while FLAG_TRANSLUCENT_STATUS is on. setSystemUiVisibility replaces all
        // earlier visibility flags with the light-icon flag.
        binding = createViewBinding(inflater, container);
        // 清除透明状态栏标志
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 状态栏设为白色
        requireActivity().getWindow().setStatusBarColor(Color.WHITE);
        // 设置状态栏图标为深色
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return binding.getRoot();
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    @Override
    protected void hideCurrentPageSoftInput() {
        if (getActivity() == null) return;
        Utils.hideSoftInput(getActivity().getCurrentFocus());
    }

    /**
     * Serves both as the request code handed to AlipayUtils.authenticate and as the only what
     * value aliPayHandler acts on.
     */
    private final int aliPayRequestCode = 12;
    /**
     * Set by showPrePay from the prepay reply just before bindAlipayOrAuth passes it on; "" until
     * then.
     */
    private String aliPayUrl = "";
    /**
     * Receives the auth result from AlipayUtils. It binds the account only when both resultStatus
     * and resultCode match the expected values; any other result is dropped without a message.
     */
    private final Handler aliPayHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case aliPayRequestCode:
                    // The cast assumes AlipayUtils put a Map<String, String> in msg.obj.
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    AliPayAuthResult result = new AliPayAuthResult(resultMap, true);
                    if (TextUtils.equals(result.getResultStatus(), "9000") && TextUtils.equals(result.getResultCode(), "200")) {
                        bindAliPayAccount(result);
                    }
                    break;
            }
        }
    };

    /**
     * Reads the type value from a query-style string: "a=1&type=5" gives "5" and the first
     * matching pair wins. A pair must split into exactly two parts, so "type=" and "type=a=b" are
     * skipped. Null, empty or no match gives "".
     */
    private String parseTypeParam(String data) {
        if (TextUtils.isEmpty(data)) return "";
        String[] pairs = data.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            if (keyValue.length == 2 && "type".equals(keyValue[0])) {
                return keyValue[1];
            }
        }
        return "";
    }

    /**
     * Returns the first main menu entry whose type equals the given one, or null when the menu,
     * its data or a match is missing.
     */
    private MainMenu.Data findMainMenuData(String type) {
        if (AppUtils.getMainMenu() == null || AppUtils.getMainMenu().getData() == null) return null;
        for (MainMenu.Data item : AppUtils.getMainMenu().getData()) {
            if (item.getType().equals(type)) return item;
        }
        return null;
    }

    /**
     * Runs requestSecondNameInfo at once and then every 60000 ms. Each run schedules the next
     * before making the request, and only while scanTimerHandler is set, so clearing the field and
     * its callbacks in onDestroyView ends the loop. onPause leaves this loop running.
     */
    public void startNamePolling() {
        if (scanTimerHandler == null) {
            scanTimerHandler = new Handler(Looper.getMainLooper());
            final Runnable name = new Runnable() {
                @Override
                public void run() {
                    if (scanTimerHandler != null) {
                        scanTimerHandler.postDelayed(this, 60000);
                    }
                    requestSecondNameInfo();
                }
            };
            scanTimerHandler.post(name);
        }
    }

    /**
     * Same loop for requestAdList. Both onPause and onDestroyView end it, and buildSecondListItems
     * starts it again when a rebuilt list still has a top_scroll entry.
     */
    public void startPagePolling() {
        if (pageTimerHandler == null) {
            pageTimerHandler = new Handler(Looper.getMainLooper());
            final Runnable name = new Runnable() {
                @Override
                public void run() {
                    if (pageTimerHandler != null) {
                        pageTimerHandler.postDelayed(this, 60000);
                    }
                    requestAdList();
                }
            };
            pageTimerHandler.post(name);
        }
    }

    /**
     * 延时关闭加载错误弹窗
     */
    public Handler delayHandler;

    /**
     * Last runnable queued by dismissLoadingErrorDelayed; earlier ones stay queued on
     * delayHandler.
     */
    public Runnable delayRunnable = null;

    /**
     * Detaches the presenters that call back into this view and stops the floating pulse and both
     * polling loops, so no reply or timer works on a view that is gone. adPresenter is left for
     * onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        if (redPacketPresenter != null) {
            redPacketPresenter.detachView();
        }
        if (webViewPresenter != null) {
            webViewPresenter.detachView();
        }
        vipGetPresenter.detachView();
        stopFloatingAnimations();

        if (pageTimerHandler != null) {
            pageTimerHandler.removeCallbacksAndMessages(null);
            pageTimerHandler = null;
        }
        if (scanTimerHandler != null) {
            scanTimerHandler.removeCallbacksAndMessages(null);
            scanTimerHandler = null;
        }
    }

    /**
     * Only pages opened with is_second_level true lose a nested RelativeLayout; handlePageAction
     * sets that flag for two_ codes. The walk is posted to the root's queue instead of running
     * inside onViewCreated.
     */
    protected void scheduleSecondLevelPost() {
        if (getArguments() != null && getArguments().getBoolean("is_second_level", false)) {
            View root = getView();
            if (root != null) {
                root.post(this::hideNestedViewsOfRoot);
            }
        }
    }

    /**
     * Re-reads getView, because the view may be gone by the time the posted walk runs.
     */
    private void hideNestedViewsOfRoot() {
        View root = getView();
        if (root == null) return;
        hideNestedRelativeLayouts(root);
    }

    /**
     * Depth-first walk that hides the first RelativeLayout found directly in a group, or directly
     * in one of its LinearLayout children, and then stops scanning that group. The return only
     * leaves the current level, so the parent goes on with its next child and other branches can
     * each lose one as well. A RelativeLayout deep inside child 0 is hidden first, and then a
     * direct RelativeLayout at child 1 too.
     */
    private void hideNestedRelativeLayouts(View view) {
        if (view == null) return;
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof RelativeLayout) {
                    child.setVisibility(View.GONE);
                    return;
                }
                if (child instanceof LinearLayout) {
                    LinearLayout cv = (LinearLayout) child;
                    for (int j = 0; j < cv.getChildCount(); j++) {
                        View cchild = cv.getChildAt(j);
                        if (cchild instanceof RelativeLayout) {
                            cchild.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                hideNestedRelativeLayouts(child);
            }
        }
    }

    /**
     * adPresenter is detached only here, after the view-bound presenters are already gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        adPresenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scheduleSecondLevelPost();
    }

    /**
     * getArguments() must be non-null here; the page index is read without a check.
     */
    @Override
    public void onResume() {
        super.onResume();
        destroyed = false;
        firstResume = false;
        // Index pages skip the search on the very first resume and send it on every later one.
        // Other pages send it unless handlePageAction set Constant.isRequestAppAlertSearch for an
        // action "0" tap. The flag is cleared here either way, so it suppresses exactly one
        // search.
        if (getArguments().getString(Constant.Page_index, "0").equals("0")) {
            if (!firstLaunch) {
                reportIndexAlertSearch();
            }
            firstLaunch = false;
        } else {
            if (!Constant.isRequestAppAlertSearch) {
                reportIndexAlertSearch();
            }
            Constant.isRequestAppAlertSearch = false;
        }
        // Re-checks the floating button's visibility and state on each resume. Until
        // setupFloatingDownloadManager has found the container, this does nothing.
        updateDownloadManagerVisibility();
    }

    /**
     * The presenter is created before the title bar and before initPage (initViews, initListeners),
     * because subclasses may request data there. spUtils is set before them because the floating
     * button and login helpers read it.
     */
    @Override
    protected void initData() {

        // Without arguments the three fields keep their initial "" values rather than these
        // defaults.
        if (getArguments()!=null) {
            pageType = getArguments().getString(Constant.TYPE, "0");
            pageCodeBit = getArguments().getString(Constant.Page_code_bit, "home");
            pageName = getArguments().getString(Constant.Page_name, "首页");
        }

        initCommonPresenter();
        createTitleBar();
        shareConfig = new InviteConfig.Share();

        spUtils = SPUtils.getInstance(requireContext());

        SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");

        initPage();
    }

    /**
     * Guide video started from a playVideo action. While it is non-null, showGuideVideo does not
     * open a second one.
     */
    private VideoPlayDialog videoDialog;

    /**
     * Opens a loading dialog. When appReviewed is anything but "1", it closes the dialog again and
     * reloads the second menu.
     */
    private void showMinVideoLoading(boolean enable,String tip) {
        // 上报用户行为
        PageEventUtils.reportUserAction(getContext(), "导航_" + pageName, "观看小视频", "showSmallVideoLoading");
        openLoadingDialog = new LoadingDialog(requireContext(), "正在打开...");
        openLoadingDialog.show();

        if (AppUtils.getMainMenu()!=null) {
            appReviewed = AppUtils.getMainMenu().getIsAppReviewed();
        }
        if (!"1".equals(appReviewed)) {
            if (openLoadingDialog!=null) {
                openLoadingDialog.dismiss();
            }
            querySecondMenu();
        }

    }

    /**
     * Same pattern as showMinVideoLoading. When appReviewed is not "1", the loading dialog closes,
     * the second menu is reloaded and the success dialog shows rewardValue, e.g. "5" gives
     * "今日签到获得5红包".
     */
    public void showSignInReward(boolean enable, String type, String rewardValue) {
        PageEventUtils.reportUserAction(getContext(), "导航_" + pageName, "奖励视频", "showRewardVideo");
        rewardLoadingDialog = new LoadingDialog(requireContext(), "签到中...");
        rewardLoadingDialog.show();

        if (AppUtils.getMainMenu() != null) {
            appReviewed = AppUtils.getMainMenu().getIsAppReviewed();
        }
        if (!"1".equals(appReviewed)) {
            rewardLoadingDialog.dismiss();
            querySecondMenu();
            showSignInSuccessDialog(rewardValue);
        }
    }

    /**
     * Failures while building or showing the dialog are printed and swallowed. A detached fragment
     * (requireContext throwing) or a layout without the text view does not reach the caller.
     */
    public void showSignInSuccessDialog(String rewardValue) {
        try {
            signInSuccessDialog = new SignInSuccessDialog(requireContext());
            TextView goldText = signInSuccessDialog.findViewById(R.id.sign_in_gold_tv);
            if (goldText != null) {
                goldText.setText("今日签到获得" + rewardValue + "红包");
            }
            signInSuccessDialog.setOnGotListener(new SignInSuccessDialog.OnGotItListener() {
                @Override
                @SingleClick
                public void onGotIt() {
                    if (signInSuccessDialog != null) {
                        signInSuccessDialog.dismiss();
                    }
                }
            });
            signInSuccessDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops this page when its name differs from Constant.SelectedTabbarPageName. The main_* page
     * actions call it before posting the MiniMallGO tab switch event.
     */
    public void checkCurrentPageMessage() {
        String currentPageName = getPageName();
        if (currentPageName != null && !currentPageName.equals(Constant.SelectedTabbarPageName)) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("MainPopVC------------","currentPageName:" + currentPageName);
            }
            popToBack();
        }
    }

    /**
     * Both reads go through SPUtils.getInstance, first with the app context and then through
     * spUtils. Only when both give an empty USER_ID does it log out to the login screen; otherwise
     * it opens the CPA game.
     */
    public void openLoginOrGame() {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        if (TextUtils.isEmpty(userId)) {
            MyApp.isLoggingEnabled();
            userId = spUtils.getStringOrDefault(Constant.USER_ID, "");
            if (TextUtils.isEmpty(userId)) {
                TokenUtils.logoutToLogin(requireActivity());
            } else {
                GameUtils.openCpa(requireContext());
            }
        } else {
            MyApp.isLoggingEnabled();
            GameUtils.openCpa(requireContext());
        }
    }

    /**
     * Reports the tap with the game id, then opens the game by channel; openDemoGame does the
     * same.
     */
    public void openLittleGame(String gameId, String name) {
        PageEventUtils.reportUserAction(getContext(), "导航_" + pageName, "前往" + name, gameId);
        GameUtils.openByChannel(gameId, name, requireContext(), requireActivity());
    }

    public void openDemoGame(String gameId, String name) {
        PageEventUtils.reportUserAction(getContext(), "导航_" + pageName, "前往" + name, gameId);
        GameUtils.openByChannel(gameId, name, requireContext(), requireActivity());
    }

    /**
     * Same as openLittleGame, without the report.
     */
    public void startGame(String gameId, String name) {
        GameUtils.openByChannel(gameId, name, requireContext(), requireActivity());
    }

    /**
     * Always returns true, so openCommonAction counts the tap as handled once a game action
     * exists, even when the user is sent to login instead. qqminigame goes to the openQqMiniGame
     * hook.
     */
    public boolean openGameOrLogin(String gameAction, String name) {
        if (TextUtils.isEmpty(SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, ""))) {
            TokenUtils.logoutToLogin(requireActivity());
        } else if (gameAction.equals("qqminigame")) {
            openQqMiniGame();
        } else {
            GameUtils.openByChannel(gameAction, name, requireContext(), requireActivity());
        }
        return true;
    }

    /**
     * Only posts "watchVideo" on the default EventBus; the video is started by whichever
     * subscriber handles that event.
     */
    public void watchVideo() {
        PageEventUtils.reportUserAction(getContext(), "导航_" + pageName, "看视频", "watchVideo");
        EventBus.getDefault().post(new EventBusMessage("watchVideo"));
    }

    /**
     * Constant.Bind_BY_WX is set before authorization starts, so the flag is already in place when
     * the authorization result arrives.
     */
    public void bindWechat() {
        Constant.Bind_BY_WX = true;
        WechatUtils.authorizeWechat(requireContext());
    }

    /**
     * Reports the tap twice (generic action and the phone-specific event), then opens the dialer
     * with the fixed service number.
     */
    public void contactByPhone() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属电话", "contactByPhone");
        PageEventUtils.reportContactByPhone(requireContext());
        AppUtils.dialPhone(requireContext(), "400 000 0000");
    }

    /**
     * Same reporting pattern as contactByPhone, then opens a QQ chat with the fixed account.
     */
    public void contactByQq() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属QQ", "contactByQq");
        PageEventUtils.reportContactByQq(requireContext());
        AppUtils.openQQChat(requireContext(), "000000000");
    }

    /**
     * Takes the corp id and service URL from member info and appends the user id as scene, with
     * "?" or "&" depending on whether the URL already has a query: "kf" gives "kf?scene=7" and
     * "kf?a=1" gives "kf?a=1&scene=7". AppUtils.getMemberInfo() must return non-null here. Below
     * the fixed minimum API level, the user only gets a toast.
     */
    public void contactByQiWechat() {
        MemberBean memberBean = AppUtils.getMemberInfo();
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往自定义企业微信客服", "contactByQiWechat");
        // MyApp.wxApi is created lazily and shared through MyApp; both contact methods create it
        // on first use.
        if (MyApp.wxApi == null) {
            MyApp.wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true);
        }
        if (MyApp.wxApi.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = memberBean.getKefu_weixin_corpId();
            String kefuUrl = memberBean.getKefu_weixin_url();
            String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            req.url = kefuUrl + (kefuUrl.contains("?") ? "&" : "?") + "scene=" + userId;
            MyApp.wxApi.sendReq(req);
        } else {
            ToastUtils.toast("您的微信版本过低或手机当前未安装微信,请安装最新版微信后再试");
        }
    }

    /**
     * Same as contactByQiWechat, but with a fixed corp id and service URL; the user id is always
     * appended after "?scene=".
     */
    public void contactByWechat() {
        PageEventUtils.reportUserAction(getContext(), "联系客服页面", "前往客服专属微信", "contactByWechat");
        if (MyApp.wxApi == null) {
            MyApp.wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true);
        }
        if (MyApp.wxApi.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID?scene="
                    + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            MyApp.wxApi.sendReq(req);
        } else {
            ToastUtils.toast("您的微信版本过低或手机当前未安装微信,请安装最新版微信后再试");
        }
    }

    public void resetCurrentPage() {
        currentPage = 1;
    }

    /**
     * Opens only when no guide video is showing. Finishing reloads the second menu and closes the
     * dialog; cancelling only forgets it.
     */
    private void showGuideVideo(GuideMsg guideMsg) {
        if (videoDialog == null) {
            videoDialog = new VideoPlayDialog(requireContext(), guideMsg);
            videoDialog.setOnVideoFinishListener(() -> {
                onVideoPlayFinish();
            });
            videoDialog.setOnVideoCancelListener(() -> {
                onVideoPlayCancel();
            });
            videoDialog.show();
        }
    }

    private void onVideoPlayFinish() {
        querySecondMenu();
        PageEventUtils.reportUserAction(getContext(), "导航_" + pageName, "弹框视频播放完成", "playVideoFinish");
        if (videoDialog != null) {
            videoDialog.dismiss();
            videoDialog = null;
        }
    }

    private void onVideoPlayCancel() {
        PageEventUtils.reportUserAction(getContext(), "导航_" + pageName, "弹框视频播放取消", "playVideoCancel");
        videoDialog = null;
    }

    /**
     * Reports the click before copying and the success after, then confirms with a toast. The clip
     * is plain text with label "Label".
     */
    private void copyTextToClipboard(String textToCopy) {
        PageEventUtils.reportCopyClick(requireContext());
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个新的 ClipData 对象
        ClipData clip = ClipData.newPlainText("Label", textToCopy);
        // 将 ClipData 对象设置为剪切板内容
        clipboard.setPrimaryClip(clip);
        PageEventUtils.reportCopySuccess(requireContext());
        ToastUtils.toast("复制成功！");
    }

    /**
     * True from startFloatingPulse until the X animator ends or stopFloatingAnimations runs.
     */
    private boolean floatingAnimating = false;

    /**
     * Cancels both pulse animators, sets the scale back to 1, removes any pending refresh (message
     * 1) and stops the progress animation. Cancelling also fires the X animator's end listener,
     * which resets the scale once more.
     */
    private void stopFloatingAnimations() {
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
            scaleYAnimator = null;
        }
        if (floatingContainer != null) {
            floatingContainer.setScaleX(1.0f);
            floatingContainer.setScaleY(1.0f);
        }
        if (floatingHandler != null) {
            floatingHandler.removeMessages(1);
        }
        if (downloadAnimView != null) {
            downloadAnimView.stopAnimations();
        }
        floatingAnimating = false;
    }

    /**
     * Scales the button 1 → 1.3 → 1 once per second; a repeat count of 30 gives 31 cycles, about
     * 31 s. Only the X animator has an end listener, and it resets both axes. The refresh queued
     * 30000 ms ahead fits the install window in refreshFloatingDownloadView. A download finished
     * at t and refreshed at t+5 s pulses; at t+35 s the elapsed 35000 ms exceeds 30000 ms, and the
     * button drops back to its plain label.
     */
    private void startFloatingPulse() {
        if (floatingContainer == null) return;

        if (scaleXAnimator != null) scaleXAnimator.cancel();
        if (scaleYAnimator != null) scaleYAnimator.cancel();

        floatingAnimating = true;

        scaleXAnimator = ObjectAnimator.ofFloat(floatingContainer, "scaleX", 1.0f, 1.3f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(floatingContainer, "scaleY", 1.0f, 1.3f, 1.0f);

        scaleXAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(30);
        scaleYAnimator.setDuration(1000);
        scaleYAnimator.setRepeatCount(30);

        scaleXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                floatingAnimating = false;
                floatingContainer.setScaleX(1.0f);
                floatingContainer.setScaleY(1.0f);
            }
        });

        scaleXAnimator.start();
        scaleYAnimator.start();

        // 30 秒后刷新悬浮下载视图
        if (floatingHandler != null) {
            floatingHandler.removeMessages(1);
            floatingHandler.sendEmptyMessageDelayed(1, 30000);
        }
    }


    /**
     * Sends an alert's status through loadRedPacket, with the same identity fields as
     * reportIndexAlertSearch plus indexAlertId and type, which updateAlertStatus sets to "0" for
     * closed and "1" for taken. Each channel id key is always present: it is filled only for its
     * channel codes and "" otherwise.
     */
    private void updateIndexAlertInfo(String indexAlertId, String status) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("updateAlertStatus","777777");
        }

        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("channelId", JsonUtils.getChannelCode(MyApp.getContext()));
        // Channel code 33 reads gdtChannelId through ChannelReaderUtil; codes 9, 61 and 92 read
        // douyinChannelId through HumeSDK; code 34 reads kuaishouChannelId through TurboHelper.
        if ("33".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            String gdtChannelId = ChannelReaderUtil.getChannel(MyApp.getContext());
            jsonObject.addProperty("gdtChannelId", gdtChannelId);
        } else {
            jsonObject.addProperty("gdtChannelId", "");
        }

        if ("9".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "61".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "92".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            String douyinChannelId = HumeSDK.getChannel(MyApp.getContext());
            jsonObject.addProperty("douyinChannelId", douyinChannelId);
        } else {
            jsonObject.addProperty("douyinChannelId", "");
        }

        if ("34".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("kuaishouChannelId", TurboHelper.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("kuaishouChannelId", "");
        }

        jsonObject.addProperty("indexAlertId", indexAlertId);
        jsonObject.addProperty("type", status);
        jsonObject.addProperty("emulatorDesc", Constant.EmulatorDesc);

        // While appAlertMode is on, pageCode and pageType come from the last app_alert action;
        // otherwise they come from the page arguments, with "0" defaults.
        if (appAlertMode) {
            jsonObject.addProperty("pageCode", appAlertDesc);
            jsonObject.addProperty("pageType", appAlertAction);
        } else {
            String code_bit = getArguments().getString(Constant.Page_code_bit, "0");
            String typeArg = getArguments().getString(Constant.TYPE, "0");

            jsonObject.addProperty("pageCode", code_bit);
            jsonObject.addProperty("pageType", typeArg);
        }

        if (MyApp.isLoggingEnabled()) {
            Log.e("UpdateIndexAlertInfo json:",jsonObject.toString());
        }

        redPacketPresenter.loadRedPacket(jsonObject);
    }

    /**
     * Same fields as updateIndexAlertInfo, minus pageCode and pageType, sent through
     * reportIndexAlertInfo. updateAlertStatus picks this path when supportReport is true, which
     * showRedPacketTip passes for H5 alerts.
     */
    private void reportAlertInfo(String indexAlertId, String status) {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("channelId", JsonUtils.getChannelCode(MyApp.getContext()));
        if ("33".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            String gdtChannelId = ChannelReaderUtil.getChannel(MyApp.getContext());
            jsonObject.addProperty("gdtChannelId", gdtChannelId);
        } else {
            jsonObject.addProperty("gdtChannelId", "");
        }

        if ("9".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "61".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "92".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            String douyinChannelId = HumeSDK.getChannel(MyApp.getContext());
            jsonObject.addProperty("douyinChannelId", douyinChannelId);
        } else {
            jsonObject.addProperty("douyinChannelId", "");
        }

        if ("34".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("kuaishouChannelId", TurboHelper.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("kuaishouChannelId", "");
        }

        jsonObject.addProperty("indexAlertId", indexAlertId);
        jsonObject.addProperty("type", status);
        jsonObject.addProperty("emulatorDesc", Constant.EmulatorDesc);

        redPacketPresenter.reportIndexAlertInfo(jsonObject);
    }

    /**
     * 绑定支付宝账号
     */
    public void bindAliPayAccount(AliPayAuthResult result) {
        // The signature covers appId and userId, taken from JsonUtils.buildRequestParams, plus the
        // account id, so the base params must hold both keys. Otherwise get returns null and
        // getAsString throws.
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("alipay", result.getAlipayUserId());
        SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        //======md5+rsa 签名======
        JsonObject signObject = new JsonObject();
        signObject.addProperty("appId", jsonObject.get("appId").getAsString());
        signObject.addProperty("userId", jsonObject.get("userId").getAsString());
        signObject.addProperty("alipay", result.getAlipayUserId());
        String sg = SignUtil.signJson(signObject);


        // On an emulator, the computed signature is replaced with "" before sending.
        jsonObject.addProperty("sg", sg);
        //======模拟器上不签名======
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            jsonObject.addProperty("sg", "");
        }
        webViewPresenter.loadRealInfo(jsonObject);
    }

    /**
     * 支付宝设置
     */
    private void bindAlipayOrAuth() {
        // is_alipay 2 opens the alipay_bind page; any other value starts the AliPay auth, whose
        // result comes back through aliPayHandler. Missing member data does nothing.
        MemberBean memberBean = AppUtils.getMemberInfo();
        if (memberBean != null && memberBean.getData() != null) {
            if (memberBean.getData().getIs_alipay() == 2) {
                openPageByName("alipay_bind");
            } else {
                AlipayUtils.authenticate(aliPayHandler, requireActivity(), aliPayRequestCode, aliPayUrl);
            }
        }
    }

    /** 
     * 查询游戏历史
     */
    public void queryMyGameHistory() {
        // Sends historyType ("2" by default), pageSize and currentPage under request code 7000.
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("type", historyType);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("currentPage", currentPage);
        if (MyApp.isLoggingEnabled()) {
            Log.e("queryMyGameHistory------------", "jsonObject:" + jsonObject);
        }
        commonPresenter.dispatchRequest(7000, jsonObject);
    }

    /**
     * 查询二级页面数据
     */
    public void querySecondMenu() {
        // Re-reads pageType from the arguments on every call, overwriting any other value on the
        // field. selectType and selectCategoryType carry the current filters;
        // request_data_sencond_data_recomment_type taps set the latter. Request code 99.
        pageType = getArguments().getString(Constant.TYPE, "0");
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("type", pageType);
        jsonObject.addProperty("selectType", selectType);
        jsonObject.addProperty("selectCategoryType", selectCategoryType);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("currentPage", currentPage);
        if (MyApp.isLoggingEnabled()) {
            Log.e("querySecondMenu------------", "jsonObject:" + jsonObject);
        }
        commonPresenter.dispatchRequest(99, jsonObject);
    }

    /**
     * 获取分享配置
     */
    private void requestVipGetData () {
        // The reply goes to whichever view onStart attached: the subclass itself or
        // shareConfigReply.
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        vipGetPresenter.loadInviteConfig(jsonObject);
    }

    /**
     * 分享微信好友
     */
    public void shareWechatFriend() {
        // The flags are set before the check, so a config reply can repeat this share. With an
        // empty share table it only asks for the config. Otherwise it adds "?" when missing, then
        // each of userId, appId, channelId, salesmanId and pageId not yet in the text: "p" becomes
        // "p?&userId=7&appId=…&channelId=…&salesmanId=…&pageId=…". contains is a plain substring
        // test, so a key name anywhere in the URL counts as present.
        shareRequested = true;
        shareToCircle = false;
        if (TextUtils.isEmpty(shareConfig.getShare_table())) {
            requestVipGetData();
        } else {
            SPUtils utils = SPUtils.getInstance(MyApp.getContext());
            String salesmanId = utils.getStringOrDefault(Constant.SALESMAN_ID, "");
            utils.getStringOrDefault(Constant.USER_ID, "");
            String shareTitle = shareConfig.getShare_table();
            String sharePath = shareConfig.getUrl();
            String desc = shareConfig.getContent();
            if (!sharePath.contains("?")) {
                sharePath += "?";
            }
            if (!sharePath.contains("userId") || !sharePath.contains("userId")) {
                sharePath = sharePath + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            }
            if (!sharePath.contains("appId") || !sharePath.contains("appId")) {
                sharePath = sharePath + "&appId=" + Constant.APP_ID;
            }
            if (!sharePath.contains("channelId") || !sharePath.contains("channelId")) {
                sharePath = sharePath + "&channelId=" + JsonUtils.getFirstChannelCode();
            }
            if (!sharePath.contains("salesmanId") || !sharePath.contains("salesmanId")) {
                sharePath = sharePath + "&salesmanId=" + salesmanId;
            }
            if (!sharePath.contains("pageId") || !sharePath.contains("pageId")) {
                sharePath = sharePath + "&pageId=" + shareConfig.getPage_id();
            }
            // The leading flag is true here and false in shareWechatCircle, the only difference
            // between the two calls.
            WechatUtils.shareWebpage(true,shareTitle,sharePath,desc,  BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo_2025_2), requireContext());
            PageEventUtils.reportUserAction(getContext(), "导航_" + getPageName(), "分享微信好友", "newShareFriend");
        }
    }

    /**
     * 分享微信朋友圈
     */
    public void shareWechatCircle() {
        // Same as shareWechatFriend, with shareToCircle set so a delayed config reply replays the
        // circle share.
        shareRequested = true;
        shareToCircle = true;
        if (TextUtils.isEmpty(shareConfig.getShare_table())) {
            requestVipGetData();
        } else {
            SPUtils utils = SPUtils.getInstance(MyApp.getContext());
            String salesmanId = utils.getStringOrDefault(Constant.SALESMAN_ID, "");
            utils.getStringOrDefault(Constant.USER_ID, "");
            String shareTitle = shareConfig.getShare_table();
            String sharePath = shareConfig.getUrl();
            String desc = shareConfig.getContent();
            if (!sharePath.contains("?")) {
                sharePath += "?";
            }
            if (!sharePath.contains("userId") || !sharePath.contains("userId")) {
                sharePath = sharePath + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            }
            if (!sharePath.contains("appId") || !sharePath.contains("appId")) {
                sharePath = sharePath + "&appId=" + Constant.APP_ID;
            }
            if (!sharePath.contains("channelId") || !sharePath.contains("channelId")) {
                sharePath = sharePath + "&channelId=" + JsonUtils.getFirstChannelCode();
            }
            if (!sharePath.contains("salesmanId") || !sharePath.contains("salesmanId")) {
                sharePath = sharePath + "&salesmanId=" + salesmanId;
            }
            if (!sharePath.contains("pageId") || !sharePath.contains("pageId")) {
                sharePath = sharePath + "&pageId=" + shareConfig.getPage_id();
            }
            WechatUtils.shareWebpage(false,shareTitle,sharePath,desc, BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo_2025_2), requireContext());
            PageEventUtils.reportUserAction(getContext(), "导航_" + getPageName(), "分享微信朋友圈", "shareCircle");
        }
    }

    /**
     * Rebuilds the bar only when the root's first child is a TitleBar, so pages without one keep
     * their view tree. Removing the old bar first keeps a single bar.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 重新创建标题栏
        ViewGroup contentView = (ViewGroup) getRootView();
        if (contentView.getChildAt(0) instanceof TitleBar) {
            contentView.removeViewAt(0);
            createTitleBar();
        }
    }

    /**
     * Called once per initData; its result replaces commonPresenter.
     */
    public abstract CommonPresenter<T> createCommonPresenter();

    /**
     * The back arrow pops the page.
     */
    private void onTitleBarClick(View view) {
        popToBack();
    }

    /**
     * Adds the bar to the root view, using getPageTitle and the back click handler; called from
     * initData and again from onConfigurationChanged.
     */
    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBar((ViewGroup) this.getRootView(), this.getPageTitle(), this::onTitleBarClick);
        // 更新标题栏的文字颜色
        titleBar.setTitleColor(getResources().getColor(R.color.default_title_color, null));
        // 更新标题栏的背景颜色
        titleBar.setBackgroundColor(getResources().getColor(R.color.white, null));
        titleBar.setLeftImageResource(R.mipmap.arrow_left);
        return titleBar;
    }

    /**
     * Picks the typed Bundle setter from the runtime type. String is tested before Serializable,
     * and Parcelable before Serializable, so a String stays a string and an object that is both
     * goes in as Parcelable. Anything else, null included, goes through serializeArg and is stored
     * as a string.
     */
    @Override
    public Fragment openPageWithArgs(PageOption option, String key, Object value) {
        if (value instanceof Integer) {
            option.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            option.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            option.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            option.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            option.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            option.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            option.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            option.putSerializable(key, (Serializable) value);
        } else {
            option.putString(key, serializeArg(value));
        }
        return option.open(this);
    }

    /**
     * Uses the SerializationService registered with XRouter; the lookup must find one.
     */
    @Override
    public String serializeArg(Object object) {
        return XRouter.getInstance().navigation(SerializationService.class).serialize(object);
    }

    /**
     * Null is ignored. The two exact network texts open a retry dialog whose button calls
     * onResume, and "未知错误" is dropped silently. Any text containing "联系客服" opens the error dialog
     * with a service button, answered by onOkServiceClicked; everything else becomes a toast.
     */
    @Override
    public void showMessage(String message) {
        if(message != null) {
            if (message.equals("网络不给力，请检查网络连接！") || message.equals("网络请求超时，请稍后再试！")) {
                AlertDialog.Builder exitAlertDialog = new AlertDialog.Builder(requireContext(), R.style.XUITheme_AlertDialog);
                exitAlertDialog.setTitle("温馨提示");
                exitAlertDialog.setMessage("当前网络不给力，请检查网络连接！");
                exitAlertDialog.setPositiveButton("重试", this::onRetryDialogClick);
                exitAlertDialog.show();
            } else if (message.equals("未知错误")) {

            } else if (message.contains("联系客服")) {
                showLoadingErrorWithOk(message, false, true);
            } else {
                ToastUtils.toast(message);
            }
        }
    }

    /**
     * Retry calls onResume directly. This re-runs the alert search rules and the floating button
     * refresh without a real lifecycle change.
     */
    private void onRetryDialogClick(DialogInterface dialog, int which) {
        onResume();
    }

    /**
     * 请求广告配置
     */
    public void requestAdList() {
        // Polled by startPagePolling every 60000 ms while a top_scroll row exists.
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("type", "1");
        adPresenter.requestAdConfig(jsonObject);
    }

    /**
     * Empty here; the qqminigame web action and openGameOrLogin both end in this hook.
     */
    public void openQqMiniGame() {

    }

    /**
     * Unlike the two variants below, it sets no OK listener, so onOkServiceClicked is never
     * reached from this dialog.
     */
    public void showLoadingError(String message,Boolean supportReport) {
        if (loadingErrorDialog != null) {
            loadingErrorDialog.dismiss();
            loadingErrorDialog = null;
        }
        loadingErrorDialog = new LoadingErrorDialog(requireActivity(), message, supportReport);
        loadingErrorDialog.show();
    }

    /**
     * Registers this fragment as the OK listener, so a service button leads to onOkServiceClicked.
     */
    public void showLoadingErrorWithOk(String message,Boolean supportReport,Boolean supportConnectService) {
        if (loadingErrorDialog != null) {
            loadingErrorDialog.dismiss();
            loadingErrorDialog = null;
        }
        loadingErrorDialog = new LoadingErrorDialog(requireActivity(), message, supportReport, supportConnectService);
        loadingErrorDialog.setOnOkClickListener(this);
        loadingErrorDialog.show();
    }

    /**
     * Same as showLoadingErrorWithOk, but passes the refresh flag and URL to the dialog instead of
     * the service flag.
     */
    public void showLoadingErrorFull(String message,Boolean supportReport,Boolean refreshPage,String url) {
        if (loadingErrorDialog != null) {
            loadingErrorDialog.dismiss();
            loadingErrorDialog = null;
        }
        loadingErrorDialog = new LoadingErrorDialog(requireActivity(), message, supportReport, refreshPage, url);
        loadingErrorDialog.setOnOkClickListener(this);
        loadingErrorDialog.show();
    }

    @Override
    public void showTip(String message) {

    }

    /**
     * Reports the tap, then opens the kefu_weixin action, which handleWebAction turns into
     * contactByWechat.
     */
    @Override
    public void onOkServiceClicked() {
        PageEventUtils.reportUserAction(getContext(), "客服中心", "app接口返回", "接口问题");
        openCommonAction("kefu_weixin","前往微信客服","","","","", "", 0, "");

    }

    /**
     * Built once, with the first bean and supportReport. Both buttons open the returned action,
     * forget the dialog, count one step and report the alert as closed (isClose true). A closed
     * report never makes updateAlertStatus open a follow-up dialog or action.
     */
    public void showNewUserH5Dialog(VipIndexAlertBean remindNewUserAdBean, Boolean supportReport) {
        if (newUserH5Dialog == null) {
            newUserH5Dialog = new NewUserH5Dialog(requireActivity(), remindNewUserAdBean);
            newUserH5Dialog.setOnTakeItNowListener(new NewUserH5Dialog.OnTakeItListener() {
                @Override
                public void closeTakeIt(String code_bit,String name,String desc,String action) {
                    openCommonAction(code_bit,name,action, desc, "", "", "", 0, "");
                    newUserH5Dialog = null;
                    alertStatusCount++;
                    if (MyApp.isLoggingEnabled()) {
                        Log.e("updateAlertStatus","3");
                    }
                    updateAlertStatus(remindNewUserAdBean, true, supportReport);
                }

                @SingleClick
                @Override
                public void onTakeIt(String code_bit,String name,String desc,String action) {
                    openCommonAction(code_bit,name,action, desc, "", "", "", 0, "");
                    newUserH5Dialog = null;
                    alertStatusCount++;
                    if (MyApp.isLoggingEnabled()) {
                        Log.e("updateAlertStatus","2");
                    }
                    updateAlertStatus(remindNewUserAdBean, true, supportReport);
                }
            });
        }
        newUserH5Dialog.show();
    }

    /**
     * 显示现金红包列表
     */
    @Override
    public void showRedPacketList(@NonNull VipIndexAlertBean redPacketDataBean) {
        // Clears appAlertMode, so later searches and status updates go back to the page arguments.
        appAlertMode = false;
        if (redPacketDataBean.getData().getType() == 4 && redPacketDataBean.getData().getReward_type() == 1) {
            redPacketDataBean.getData().getReward_value();
        }
    }


    /**
     * 显示现金红包打开信息
     */
    @Override
    public void showRedPacketOpen(@NonNull VipIndexAlertBean redPacket) {
    }

    /**
     * 更新弹窗状态
     */
    public void updateAlertStatus(VipIndexAlertBean remindNewUserAdBean, Boolean isClose, Boolean supportReport) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("updateAlertStatus","66666");
        }
        // status "0" means the alert was closed, "1" that it was taken.
        String status = "1";
        if (isClose) {
            status = "0";
        } else {
            status = "1";
        }
        // Reward alerts (type and value both above 0) branch on reward_two_type. For 2, nothing is
        // sent until the count reaches 2. After a search (count 0), dismissing the order list
        // queues the alert as a guide video. Its finish makes the count 1 and queues it again; the
        // second finish makes it 2, so the status is sent and the luck dialog opens. A close below
        // 2 sends nothing. For 1, it reports at once and shows the luck dialog when taken.
        if (remindNewUserAdBean.getData().getReward_type() > 0 && remindNewUserAdBean.getData().getReward_value() > 0) {
            if (remindNewUserAdBean.getData().getReward_two_type() == 2) {
                if (alertStatusCount >= 2) {
                    if (supportReport) {
                        reportAlertInfo(String.valueOf(remindNewUserAdBean.getData().getId()), status);
                    } else {
                        updateIndexAlertInfo(String.valueOf(remindNewUserAdBean.getData().getId()), status);
                    }
                    if (!isClose) {
                        showNewUserLuckDialog(remindNewUserAdBean);
                    }
                } else {
                    if (!isClose) {
                        setPendingAlertAndLoad(remindNewUserAdBean);
                    }
                }
            } else if (remindNewUserAdBean.getData().getReward_two_type() == 1) {
                if (supportReport) {
                    reportAlertInfo(String.valueOf(remindNewUserAdBean.getData().getId()), status);
                } else {
                    updateIndexAlertInfo(String.valueOf(remindNewUserAdBean.getData().getId()), status);
                }
                if (!isClose) {
                    showNewUserLuckDialog(remindNewUserAdBean);
                }
            } else {
                // Any other reward_two_type, and non-reward alerts below, report and then, when
                // taken, open the alert's code_bit action if it is set.
                if (supportReport) {
                    reportAlertInfo(String.valueOf(remindNewUserAdBean.getData().getId()), status);
                } else {
                    updateIndexAlertInfo(String.valueOf(remindNewUserAdBean.getData().getId()), status);
                }
                if (!isClose && !remindNewUserAdBean.getData().getCode_bit().isEmpty()) {
                    openCommonAction(remindNewUserAdBean.getData().getCode_bit(), remindNewUserAdBean.getData().getTitle(), remindNewUserAdBean.getData().getAction(), remindNewUserAdBean.getData().getDescribe(), "", "", "", 0, "");
                }
            }
        } else {
            if (supportReport) {
                reportAlertInfo(String.valueOf(remindNewUserAdBean.getData().getId()), status);
            } else {
                updateIndexAlertInfo(String.valueOf(remindNewUserAdBean.getData().getId()), status);
            }
            if (!isClose && !remindNewUserAdBean.getData().getCode_bit().isEmpty()) {
                openCommonAction(remindNewUserAdBean.getData().getCode_bit(), remindNewUserAdBean.getData().getTitle(), remindNewUserAdBean.getData().getAction(), remindNewUserAdBean.getData().getDescribe(), "", "", "", 0, "");
            }
        }
        // Set after every path, so the web view is flagged for reload even when nothing was
        // reported.
        Constant.IsReloadWebViewBL = true;
    }

    /**
     * The save button only dismisses the dialog.
     */
    public void showPermissionTopDialog(String title, String desc, int color) {
        if (permissionTopDialog == null) {
            permissionTopDialog = new DialogPrermissioinTop(requireContext());
        }
        permissionTopDialog.updateTopText(title,desc);
        permissionTopDialog.setOnSaveListener(() -> {
            dismissPermissionTop();
        });
        permissionTopDialog.show();
    }

    /**
     * With a positive id, dispatches by alert type: 0 order list, 1 and 3 new user dialog, 2 guide
     * video through setPendingAlertAndLoad, 4 H5 dialog when describe is non-empty. Other types,
     * and ids of 0 or below, show nothing. The H5 dialog gets supportReport true here, so its
     * status goes through reportAlertInfo.
     */
    @Override
    public void showRedPacketTip(@NonNull VipIndexAlertBean remindNewUserAdBean) {
        if (remindNewUserAdBean.getData().getId() > 0) {
            if (remindNewUserAdBean.getData().getType() == 0) {
                showOrderListAlert(remindNewUserAdBean);
            } else if (remindNewUserAdBean.getData().getType() == 1) {
                showNewUserDialog(remindNewUserAdBean);
            } else if (remindNewUserAdBean.getData().getType() == 2) {
                setPendingAlertAndLoad(remindNewUserAdBean);
            } else if (remindNewUserAdBean.getData().getType() == 3) {
                showNewUserDialog(remindNewUserAdBean);
            } else if (remindNewUserAdBean.getData().getType() == 4 && !remindNewUserAdBean.getData().getDescribe().isEmpty()) {
                showNewUserH5Dialog(remindNewUserAdBean, true);
            }
        }
    }

    /**
     * Same dispatch as showRedPacketTip, except the H5 dialog gets supportReport false and so
     * reports through updateIndexAlertInfo.
     */
    @Override
    public void showRedPacketAlert(@NonNull VipIndexAlertBean remindNewUserAdBean) {
        if (remindNewUserAdBean.getData().getId() > 0) {
            if (remindNewUserAdBean.getData().getType() == 0) {
                showOrderListAlert(remindNewUserAdBean);
            } else if (remindNewUserAdBean.getData().getType() == 1) {
                showNewUserDialog(remindNewUserAdBean);
            } else if (remindNewUserAdBean.getData().getType() == 2) {
                setPendingAlertAndLoad(remindNewUserAdBean);
            } else if (remindNewUserAdBean.getData().getType() == 3) {
                showNewUserDialog(remindNewUserAdBean);
            } else if (remindNewUserAdBean.getData().getType() == 4 && !remindNewUserAdBean.getData().getDescribe().isEmpty()) {
                showNewUserH5Dialog(remindNewUserAdBean, false);
            }
        }
    }

    /**
     * The dialog is built once and reused. The bean is kept so that the save button, through
     * dismissOrderListAlert, reports the alert as taken.
     */
    public void showOrderListAlert(VipIndexAlertBean alertBean) {
        if (orderListAlert == null) {
            orderListAlert = new DialogOrderListAlert(requireContext());
        }
        orderListAlertBean = alertBean;
        orderListAlert.updateTopText(alertBean);
        orderListAlert.setOnSaveListener(() -> {
            dismissOrderListAlert();
        });
        orderListAlert.show();
    }

    /**
     * Both buttons report before forgetting the dialog and counting, so updateAlertStatus still
     * sees the count from before this dialog; right after a search it reports with 0. Both also
     * drop any pending guide message.
     */
    public void showNewUserDialog(VipIndexAlertBean remindNewUserAdBean) {
        if (newUserDialog == null) {
            newUserDialog = new NewUserDialog(requireActivity(), remindNewUserAdBean);
            newUserDialog.setOnTakeItNowListener(new NewUserDialog.OnTakeItListener() {
                @Override
                public void closeTakeIt() {
                    updateAlertStatus(remindNewUserAdBean,true,false);
                    if (newUserDialog != null) {
                        newUserDialog.dismiss();
                        newUserDialog = null;
                    }
                    alertStatusCount++;
                    if (pendingGuideMsg != null) {
                        pendingGuideMsg = null;
                    }
                }

                @SingleClick
                @Override
                public void onTakeIt() {
                    updateAlertStatus(remindNewUserAdBean,false,false);
                    if (newUserDialog != null) {
                        newUserDialog.dismiss();
                        newUserDialog = null;
                    }
                    alertStatusCount++;
                    if (pendingGuideMsg != null) {
                        pendingGuideMsg = null;
                    }
                }
            });
        }
        newUserDialog.show();
    }

    /**
     * Open alert video. Non-null blocks showGuideVideoFromAlert from opening another one.
     */
    private VideoPlayDialog guideVideoDialog;

    /**
     * closeTakeIt dismisses and forgets the dialog. onTakeIt dismisses it, clears
     * guideVideoDialog, opens the alert's code_bit action when it is set and flags the web view
     * for reload.
     */
    public void showNewUserLuckDialog(VipIndexAlertBean remindNewUserAdBean) {
        if (newUserLuckDialog == null) {
            newUserLuckDialog = new NewUserLuckDialog(requireActivity(), remindNewUserAdBean);
            newUserLuckDialog.setOnTakeItNowListener(new NewUserLuckDialog.OnTakeItListener() {
                @Override
                public void closeTakeIt() {
                    if (newUserLuckDialog != null) {
                        newUserLuckDialog.dismiss();
                        newUserLuckDialog = null;
                    }
                }

                @SingleClick
                @Override
                public void onTakeIt() {
                    if (newUserLuckDialog != null) {
                        newUserLuckDialog.dismiss();
                        guideVideoDialog = null;
                        if (!remindNewUserAdBean.getData().getCode_bit().isEmpty()) {
                            openCommonAction(remindNewUserAdBean.getData().getCode_bit(), remindNewUserAdBean.getData().getTitle(), remindNewUserAdBean.getData().getAction(), remindNewUserAdBean.getData().getDescribe(), "", "", "", 0, "");
                        }
                        Constant.IsReloadWebViewBL = true;
                    }
                }
            });
        }
        newUserLuckDialog.show();
    }

    /**
     * Builds a video from the alert: type 2 plays url, type 3 plays url2, and other types leave
     * the URL unset. describe fills both the top title and the description. A call while one is
     * open is ignored.
     */
    public void showGuideVideoFromAlert(VipIndexAlertBean alertBean) {
        if (guideVideoDialog == null) {
            GuideMsg guideMsg = new GuideMsg();
            GuideMsg.Data data = new GuideMsg.Data();
            if (alertBean.getData().getType() == 2) {
                data.setUrl(alertBean.getData().getUrl());
            } else if (alertBean.getData().getType() == 3) {
                data.setUrl(alertBean.getData().getUrl2());
            }
            data.setVideo_top_title(alertBean.getData().getDescribe());
            data.setAction(alertBean.getData().getAction());
            data.setDesc(alertBean.getData().getDescribe());
            guideMsg.setData(data);
            guideVideoDialog = new VideoPlayDialog(requireActivity(), guideMsg);
            guideVideoDialog.setOnVideoFinishListener(() -> onAlertVideoFinish(alertBean));
            guideVideoDialog.setOnVideoCancelListener(() -> onAlertVideoCancel(alertBean));
            guideVideoDialog.show();
        }
    }

    /**
     * Counts one step, then reports the alert as taken. For reward_two_type 2 that call can queue
     * the same alert again, until the count reaches 2.
     */
    private void onAlertVideoFinish(VipIndexAlertBean alertBean) {
        if (guideVideoDialog != null) {
            guideVideoDialog.dismiss();
            guideVideoDialog = null;
        }
        alertStatusCount++;
        if (MyApp.isLoggingEnabled()) {
            Log.e("updateAlertStatus", "4");
        }
        updateAlertStatus(alertBean, false, false);
        if (pendingGuideMsg != null) {
            pendingGuideMsg = null;
        }
    }

    /**
     * Counts one step and reports the alert as closed. It also drops pendingAlert, so
     * showPendingAlert will not replay it.
     */
    private void onAlertVideoCancel(VipIndexAlertBean alertBean) {
        guideVideoDialog = null;
        alertStatusCount++;
        if (MyApp.isLoggingEnabled()) {
            Log.e("updateAlertStatus", "5");
        }
        updateAlertStatus(alertBean, true, false);
        pendingAlert = null;
    }

    /**
     * A pending alert takes precedence over a pending guide message.
     */
    public void showPendingAlert() {
        if (pendingAlert != null) {
            showGuideVideoFromAlert(pendingAlert);
        } else if (pendingGuideMsg != null) {
            showGuideVideo(pendingGuideMsg);
        }
    }

    /**
     * Queues the alert and clears any guide message, then shows it once
     * checkCachePermissionAndLoad allows.
     */
    public void setPendingAlertAndLoad(VipIndexAlertBean remindAdBean) {
        pendingAlert = remindAdBean;
        pendingGuideMsg = null;
        checkCachePermissionAndLoad();
    }

    /**
     * Counterpart of setPendingAlertAndLoad for playVideo actions.
     */
    private void setPendingGuideAndLoad(GuideMsg guideMsg) {
        pendingGuideMsg = guideMsg;
        pendingAlert = null;
        checkCachePermissionAndLoad();
    }

    /**
     * At most one of these is set at a time, because each setter clears the other.
     */
    private GuideMsg pendingGuideMsg;
    private VipIndexAlertBean pendingAlert;

    /**
     * A sort value that is not a decimal integer throws NumberFormatException, which ends
     * buildSecondListItems.
     */
    private static int parseSecondSort(SecondList.Second o) {
        return Integer.parseInt(o.getSort());
    }

    /**
     * userId must be a decimal integer, as for a logged-in user; an empty id makes Integer.valueOf
     * throw. The signature covers userId and appId as strings and is blanked on emulators.
     */
    public void requestSignedWebInfo() {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject jsonObj = JsonUtils.buildRequestParams();
        jsonObj.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        jsonObj.addProperty("user_id", Integer.valueOf(userId));
        //======md5+rsa 签名======
        JsonObject signObject = new JsonObject();
        signObject.addProperty("userId", jsonObj.get("user_id").getAsString());
        signObject.addProperty("appId", jsonObj.get("app_id").getAsString());
        String sg = SignUtil.signJson(signObject);

        jsonObj.addProperty("sg", sg);
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            jsonObj.addProperty("sg", "");
        }
        webViewPresenter.queryVipInfo(jsonObj);
    }

    /**
     * Starts a new alert round: resets alertStatusCount and sends the page identity and channel
     * ids through openRedPacket. Called from onResume, from the retry dialog through onResume, and
     * from app_alert actions.
     */
    public void reportIndexAlertSearch()  {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        alertStatusCount = 0;
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("channelId", JsonUtils.getChannelCode(MyApp.getContext()));
        if ("33".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            String gdtChannelId = ChannelReaderUtil.getChannel(MyApp.getContext());
            jsonObject.addProperty("gdtChannelId", gdtChannelId);
        } else {
            jsonObject.addProperty("gdtChannelId", "");
        }

        if ("9".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "61".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "92".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            String douyinChannelId = HumeSDK.getChannel(MyApp.getContext());
            jsonObject.addProperty("douyinChannelId", douyinChannelId);
        } else {
            jsonObject.addProperty("douyinChannelId", "");
        }

        if ("34".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("kuaishouChannelId", TurboHelper.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("kuaishouChannelId", "");
        }

        jsonObject.addProperty("emulatorDesc", Constant.EmulatorDesc);

        if (appAlertMode) {
            jsonObject.addProperty("pageCode", appAlertDesc);
            jsonObject.addProperty("pageType", appAlertAction);
        } else {
            String code_bit = getArguments().getString(Constant.Page_code_bit, "0");
            String typeArg = getArguments().getString(Constant.TYPE, "0");

            jsonObject.addProperty("pageCode", code_bit);
            jsonObject.addProperty("pageType", typeArg);
        }

        if (MyApp.isLoggingEnabled()) {
            Log.e("SearchIndexAlertInfo 4444 ",jsonObject.toString());
        }

        redPacketPresenter.openRedPacket(jsonObject);
    }

    public void dismissLockAlert() {
        if (lockAlert != null) {
            lockAlert.dismiss();
        }
    }
    /**
     * Reports the alert as taken (isClose false), so a reward alert shown this way can lead on to
     * the guide video or luck dialog.
     */
    public void dismissOrderListAlert() {
        if (orderListAlert != null) {
            orderListAlert.dismiss();
        }
        if (orderListAlertBean!=null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("updateAlertStatus", "1");
            }
            updateAlertStatus(orderListAlertBean, false, false);
            orderListAlertBean = null;

        }
    }
    public void dismissPermissionTop() {
        if (permissionTopDialog != null) {
            permissionTopDialog.dismiss();
        }
    }

    /**
     * Reuses one dialog, replacing its text and save listener each time. openCommonAction builds a
     * bean for it that holds only a title and describe.
     */
    public void showLockAlert(VipIndexAlertBean vipIndexAlertBean) {
        if (lockAlert == null) {
            lockAlert = new DialogLockAlert(requireContext());
        }
        lockAlertBean = vipIndexAlertBean;
        lockAlert.updateTopText(vipIndexAlertBean);
        lockAlert.setOnSaveListener(() -> {
            dismissLockAlert();
        });
        lockAlert.show();
    }

    /**
     * Sends secondName, which is "" until buildSecondListItems has seen a top_game_add_pro_scroll
     * entry.
     */
    public void requestSecondNameInfo() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("name", secondName);
        adPresenter.requestRollAds(jsonObject);
    }

    @Override
    public void showPayMethod(String payMethod) {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showPayUrl(String payUrl) {

    }

    /**
     * Keeps the prepay URL for the auth call, then binds or authenticates right away.
     */
    @Override
    public void showPrePay(PrePay prePay) {
        aliPayUrl = prePay.getUrl();
        bindAlipayOrAuth();
    }

    @Override
    public void showPrePayWx(PrePay prePay) {

    }

    @Override
    public void showOrderResult(BaseData baseData) {

    }

    @Override
    public void showPayResult(BaseData baseData) {

    }

    @Override
    public void showPayError(String errorMsg) {

    }

    @Override
    public void showRealInfo(MyWebViewRealBean myWebViewRealBean) {

    }

    @Override
    public void showOrderId(String orderId) {

    }

    @Override
    public void showWithdrawResult(BaseData baseData) {

    }

    @Override
    public void showGameHistory(int index, MyGameHistoryBean myGameHistoryBean) {

    }

    /**
     * Turns each roll ad into its nickname and game name joined with no separator ("A" and "B"
     * give "AB") and stores the list through AppUtils.setStringListTwo. A null reply leaves the
     * stored list as it was.
     */
    @Override
    public void showRollAd(RollAd rollAd) {

        if (rollAd!= null) {
            List<RollAd.Ad> adList = rollAd.getData();
            List<String> stringsList = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                stringsList.add(adList.get(i).getNickname() + adList.get(i).getGame_name());
            }
            AppUtils.setStringListTwo(stringsList);
        }
    }

    /**
     * Same format as showRollAd, stored in list one instead.
     */
    @Override
    public void showRollAdDetail(RollAd rollAd) {

        if (rollAd!= null) {
            List<RollAd.Ad> adList = rollAd.getData();
            List<String> stringsList = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                stringsList.add(adList.get(i).getNickname() + adList.get(i).getGame_name());
            }
            AppUtils.setStringListOne(stringsList);
        }
    }

    /**
     * With Type set, both code_bit and type must match; with Type null or empty, the first entry
     * with that code_bit wins. No match gives "". The main menu must already be loaded, since its
     * data is read without a check.
     */
    public String getMenuNameByCode(String codeBit, String Type) {
        List<MainMenu.Data> mainMenus = AppUtils.getMainMenu().getData();
        for (int i = 0; i < mainMenus.size(); i++) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("getMainMenuListNameWithPageName --------- getType:" , "" + mainMenus.get(i).getType());
            }
            if (Type != null && Type.length() > 0) {
                if (mainMenus.get(i).getCode_bit().equals(codeBit) && mainMenus.get(i).getType().equals(Type)) {
                    return mainMenus.get(i).getMenu_name();
                }
            } else {
                if (mainMenus.get(i).getCode_bit().equals(codeBit)) {
                    return mainMenus.get(i).getMenu_name();
                }
            }
        }
        return "";
    }

    /**
     * Each call queues a new runnable and earlier ones stay queued. Every one dismisses whatever
     * loadingErrorDialog holds when it fires, including a dialog shown after the call.
     * delayHandler is bound to the looper of the thread that first calls this.
     */
    public void dismissLoadingErrorDelayed(int delayMillis) {
        if (delayHandler==null) {
            delayHandler = new Handler(Looper.myLooper());
        }
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                if (loadingErrorDialog != null) {
                    loadingErrorDialog.dismiss();
                    loadingErrorDialog = null;
                }
            }
        };
        delayHandler.postDelayed(delayRunnable, delayMillis);
    }

    /**
     * Routes every tap on an ActiveAdapter's rows and banners to onRowAction; link rows carry no action.
     */
    protected void routeRowClicks(ActiveAdapter adapter) {
        adapter.setItemClickListener(new ActiveAdapter.OnItemClickListener() {
            @Override
            public void onThreeListClick(SecondList.Second.Three_list item, int index) {
                openThreeListItem(item);
            }

            @Override
            public void onActionClick(String windowType, View view, String codeBit, String name, int position, String url, String gold, String skip, String action, String desc, int isLock, String lockMessage) {
                onRowAction(codeBit, name, action, desc, url, gold, skip, isLock, lockMessage);
            }

            @Override
            public void onLinkClick(String windowType, View view, String codeBit, String name, int position, String url, int isLock, String lockMessage) {
                // A link row passes its url in the desc position, which is where the web handlers
                // read their target.
                openCommonAction(codeBit, name, "", url, "", "", "", isLock, lockMessage);
            }

            @Override
            public void onCardClick(String windowType, View view, String codeBit, String name, int position, int isLock, String lockMessage) {
                openCommonAction(codeBit, name, "", "", "", "", "", isLock, lockMessage);
            }
        });
        adapter.setBannerAdClickListener(new ActiveAdapter.OnBannerAdClickListener() {
            @Override
            public void onBannerItemClick(SecondList.Second.Three_list item, int position) {
                openThreeListItem(item);
            }

            @Override
            public void onBannerClick(SecondList.Second.Three_list item) {
                openThreeListItem(item);
            }
        });
    }

    /** An action row's tap, as routeRowClicks hands it on; pages with rows of their own handle those first. */
    protected void onRowAction(String codeBit, String name, String action, String desc, String url, String gold, String skip, int isLock, String lockMessage) {
        // Positions shift here: url goes into openCommonAction's type, gold into rewardValue and
        // skip into gameId. A task row's skip value is therefore the game id that task_game or
        // demo_game open.
        openCommonAction(codeBit, name, action, desc, url, gold, skip, isLock, lockMessage);
    }

    /**
     * The item's type, gold and skip land in type, rewardValue and gameId, as in onRowAction.
     */
    private void openThreeListItem(SecondList.Second.Three_list item) {
        openCommonAction(item.getCode_bit(), item.getThree_name(), item.getAction(), item.getDescribe(), item.getType(), item.getGold(), item.getSkip(), item.getIs_lock(), item.getLock_message());
    }

    /**
     * 根据二级页面数据生成列表项
     */
    public void buildSecondListItems(List<RvBeanEntity> items, SecondList secondList) {
        // items must be non-null, since rows are added to it directly. A null or empty secondList
        // adds nothing and starts no polling.
        boolean hasTopScroll = false;
        boolean hasProScroll = false;
        List<SecondList.Second> seconds;
        if (secondList != null && secondList.getData() != null && (seconds = secondList.getData()) != null && seconds.size() > 0) {
            // Sorts the reply's own list in place by numeric sort value, so "3", "1", "2" become
            // 1, 2, 3 and rows follow that order.
            seconds.sort(Comparator.comparingInt(BaseCommonFragment::parseSecondSort));
            for (int i = 0; i < seconds.size(); i++) {
                SecondList.Second second = seconds.get(i);
                // 没有三级列表时不显示游戏类列表项
                boolean emptyThreeList = items != null && (second != null && second.getThree_list() == null || second.getThree_list().size() == 0);
                // Each code_bit maps to one row view type, and several codes share a type. Unknown
                // codes add no row.
                switch (second.getCode_bit()) {
                    case "advertising":
                        items.add(new RvBeanEntity(2, second));
                        break;
                    case "new_hong_bg_top_view":
                        items.add(new RvBeanEntity(44, second));
                        break;
                    case "activities_advertising":
                        items.add(new RvBeanEntity(3, second));
                        break;
                    case "super_vip_free_get":
                    case "xs_task":
                    case "video_luck":
                    case "3699_meta":
                    case "share_vip":
                    case "yw_cpa":
                    case "new_vip_recevice":
                    case "new_invite_hongbao":
                    case "new_task_hongbao":
                        items.add(new RvBeanEntity(10, second));
                        break;
                    case "commonly_h2":
                        items.add(new RvBeanEntity(50, second));
                        break;
                    case "commonly_h3":
                        items.add(new RvBeanEntity(49, second));
                        break;
                    case "game_3699_my_user_total_view":
                        items.add(new RvBeanEntity(204, second));
                        break;
                    case "voice_luck":
                        items.add(new RvBeanEntity(7, second));
                        break;
                    case "game_3699_my_user_gouwudian_view":
                        items.add(new RvBeanEntity(201, second));
                        break;
                    case "game_3699_adver1_roll_view":
                        if (emptyThreeList) {
                            break;
                        }
                        items.add(new RvBeanEntity(101, second));
                        break;
                    case "game_3699_withdraw_main_desc_list_view":
                        items.add(new RvBeanEntity(124, second));
                        break;
                    case "top_game_add_pro_scroll":
                        hasProScroll = true;
                        // proScrollIndex and topScrollIndex are the entries' rows in items.
                        proScrollIndex = items.size();
                        secondName = second.getSecond_name();
                        items.add(new RvBeanEntity(52, second));
                        break;
                    case "game_3699_my_user_info_view":
                        items.add(new RvBeanEntity(203, second));
                        break;
                    case "tongyongh5":
                    case "JP_Shop":
                    case "qqminigame":
                        items.add(new RvBeanEntity(12, second));
                        break;
                    case "heart_recommend":
                    case "choiceness":
                        items.add(new RvBeanEntity(17, second));
                        break;
                    case "sdk_game_h2":
                        items.add(new RvBeanEntity(46, second));
                        break;
                    case "sdk_game_h3":
                        items.add(new RvBeanEntity(45, second));
                        break;
                    case "game_3699_title_game_list_view":
                        if (emptyThreeList) {
                            break;
                        }
                        items.add(new RvBeanEntity(104, second));
                        break;
                    case "game_3699_my_user_hongbao_view":
                        items.add(new RvBeanEntity(202, second));
                        break;
                    case "fujin_Coupon":
                        items.add(new RvBeanEntity(13, second));
                        break;
                    case "top_scroll":
                        hasTopScroll = true;
                        topScrollIndex = items.size();
                        items.add(new RvBeanEntity(15, second));
                        break;
                    case "commonly":
                        items.add(new RvBeanEntity(24, second));
                        break;
                    case "get_vip_title":
                        items.add(new RvBeanEntity(28, second));
                        break;
                    case "databobao":
                        items.add(new RvBeanEntity(51, second));
                        break;
                    case "sdk_game_title_h2":
                        items.add(new RvBeanEntity(48, second));
                        break;
                    case "sdk_game_title_h3":
                        items.add(new RvBeanEntity(47, second));
                        break;
                    case "get_vip":
                        items.add(new RvBeanEntity(29, second));
                        break;
                    case "game_3699_type_game_list_view":
                        if (emptyThreeList) {
                            break;
                        }
                        items.add(new RvBeanEntity(106, second));
                        break;
                    case "head":
                        items.add(new RvBeanEntity(19, second));
                        break;
                    case "zx_game":
                        items.add(new RvBeanEntity(14, second));
                        break;
                    case "game_3699_withdraw_main_price_type_list_view":
                        items.add(new RvBeanEntity(122, second));
                        break;
                    case "sdk_game":
                        items.add(new RvBeanEntity(22, second));
                        break;
                    case "everyday":
                    case "new_hand":
                        items.add(new RvBeanEntity(5, second));
                        break;
                    case "guru2_recommend":
                    case "seven_new_game":
                    case "recommend":
                    case "guru_recommend":
                        items.add(new RvBeanEntity(16, second));
                        break;
                    case "else_one":
                        items.add(new RvBeanEntity(25, second));
                        break;
                    case "else_two":
                        items.add(new RvBeanEntity(26, second));
                        break;
                    case "active_top_banner":
                        items.add(new RvBeanEntity(11, second));
                        break;
                    case "game_3699_user_near_play_view":
                        if (emptyThreeList) {
                            break;
                        }
                        items.add(new RvBeanEntity(103, second));
                        break;
                    case "game_3699_smart_ver_view":
                        if (emptyThreeList) {
                            break;
                        }
                        items.add(new RvBeanEntity(107, second));
                        break;
                    case "new_hong_banner_all":
                        items.add(new RvBeanEntity(41, second));
                        break;
                    case "game_3699_my_user_total2_view":
                        items.add(new RvBeanEntity(206, second));
                        break;
                    case "new_hong_text_view":
                        items.add(new RvBeanEntity(43, second));
                        break;
                    case "game_3699_more_game_view":
                        if (emptyThreeList) {
                            break;
                        }
                        items.add(new RvBeanEntity(108, second));
                        break;
                    case "game_3699_withdraw_main_price_list_view":
                        items.add(new RvBeanEntity(120, second));
                        break;
                    case "sdk_game_title":
                        items.add(new RvBeanEntity(30, second));
                        break;
                    case "advertising_location":
                        items.add(new RvBeanEntity(23, second));
                        break;
                    case "game_3699_my_user_main_view":
                        items.add(new RvBeanEntity(205, second));
                        break;
                    case "game_3699_hot_hor_view":
                        if (emptyThreeList) {
                            break;
                        }
                        items.add(new RvBeanEntity(105, second));
                        break;
                    case "sys_news":
                        items.add(new RvBeanEntity(21, second));
                        break;
                    case "get_gold":
                        items.add(new RvBeanEntity(6, second));
                        break;
                    case "new_hong_main_view":
                        items.add(new RvBeanEntity(42, second));
                        break;
                    case "game_3699_withdraw_main_tixian_button_view":
                        items.add(new RvBeanEntity(123, second));
                        break;
                    default:
                        break;
                }
            }
        }
        // Polling starts only when the rebuilt list has the matching row. The start methods ignore
        // a call while their loop is already running.
        if (hasTopScroll) {
            startPagePolling();
        }
        if (hasProScroll) {
            startNamePolling();
        }
    }

    /**
     * 通用跳转入口
     */
    public boolean openCommonAction(String codeBit, String name, String action, String desc, String type, String rewardValue, String gameId, int lockStatus, String message) {
        String gameAction = action;
        if (MyApp.isLoggingEnabled()) {
            Log.e("openVCCommon 1234", "codeBit:" + codeBit + " name:" + name + " desc:" + desc + " action:" + action + " type:" + type + " message:" + message);
        }
        boolean handled = true;
        String eventLabel;
        // The report label joins action, name and gameId: action "a", name "X" and gameId "9" give
        // "a_前往X_9", and an empty action gives "前往X_9". An empty name uses the action alone.
        // gameId is joined with "_" only when the label is non-empty.
        if (name != null && name.length() > 0) {
            if (action != null && action.length() > 0) {
                eventLabel = action + String.format("_前往%s", name);
            } else {
                eventLabel = action + String.format("前往%s", name);
            }
        } else {
            eventLabel = gameAction;
        }
        if (gameId != null && gameId.length() > 0) {
            if (eventLabel != null && eventLabel.length() > 0) {
                eventLabel = eventLabel + String.format("_%s", gameId);
            } else {
                eventLabel = eventLabel + String.format("%s", gameId);
            }
        }
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageName, eventLabel, desc, "", codeBit);
        // A locked row (lockStatus 1) only shows the lock dialog and counts as handled. message
        // splits at "#": "T#D" sets title and text, "#D" only the text, and "T#" keeps both
        // defaults because split drops the trailing empty part. Text without "#" becomes the text.
        // message must not be null here.
        if (lockStatus == 1) {
            String lockTitle = "未解锁";
            String lockDesc = "完成3个试玩任务，即可解锁！";
            if (message.length() > 0) {
                if (message.contains("#")) {
                    String[] parts = message.split("#");
                    if (parts.length > 1) {
                        if (parts[0].length() > 0) {
                            lockTitle = parts[0];
                        }
                        if (parts[1].length() > 0) {
                            lockDesc = parts[1];
                        }
                    }
                } else {
                    lockDesc = message;
                }
            }
            VipIndexAlertBean lockBean = new VipIndexAlertBean();
            VipIndexAlertBean.Data lockData = new VipIndexAlertBean.Data();
            lockData.setTitle(lockTitle);
            lockData.setDescribe(lockDesc);
            lockBean.setData(lockData);
            showLockAlert(lockBean);
            return true;
        }
        // An empty desc reaches the subclass hook as "0"; desc must not be null here.
        if (handleCustomAction(codeBit, desc.equals("") ? "0" : desc)) {
            return true;
        }
        // Handlers run in the order data, web, page, task, and the first to return true wins, so
        // address and video_luck are always taken by the web handler. handleDataAction always
        // returns false, and the member cases of handlePageAction return false after opening their
        // page, so those codes go on to the later handlers.
        boolean result = handleDataAction(codeBit, name, action, desc, type);
        if (!result) {
            result = handleWebAction(codeBit, name, action, desc);
        }
        if (!result) {
            result = handlePageAction(codeBit, name, action, desc);
        }
        if (!result) {
            result = handleTaskAction(codeBit, name, type, rewardValue, gameId);
        }
        // alert_H5 and app_alert are handled here only when no handler took them, and both leave
        // handled true. Every other code that no handler took sets handled to false.
        if (!result) {
            if (codeBit.equals("alert_H5")) {
                VipIndexAlertBean alertBean = new VipIndexAlertBean();
                VipIndexAlertBean.Data alertData = new VipIndexAlertBean.Data();
                alertData.setDescribe(desc);
                alertData.setCode_bit(codeBit);
                alertBean.setData(alertData);
                showNewUserH5Dialog(alertBean, true);
            } else if (codeBit.equals("app_alert")) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("app_alert---------", "codeBit:" + codeBit);
                    Log.e("app_alert---------", "desc:" + desc);
                    Log.e("app_alert---------", "action:" + action);
                }
                appAlertMode = true;
                appAlertDesc = desc;
                appAlertAction = action;
                reportIndexAlertSearch();
            } else {
                handled = result;
            }
        } else {
            handled = result;
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("app_alert---------", "action27:" + codeBit);
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("app_alert---------", "action28:" + action);
        }
        // Game fallback: a non-empty action is used as the game channel as it is. With an empty
        // action, the code is mapped through mapGameToChannel and then mapBigGameToChannel. When
        // both give nothing, the method returns false.
        if (!handled) {
            if (TextUtils.isEmpty(action)) {
                gameAction = GameUtils.mapGameToChannel(codeBit);
            }
            if (MyApp.isLoggingEnabled()) {
                Log.e("app_alert---------", "action29:" + gameAction);
            }
            if (TextUtils.isEmpty(gameAction)) {
                gameAction = GameUtils.mapBigGameToChannel(codeBit);
            }
            if (!TextUtils.isEmpty(gameAction)) {
                handled = openGameOrLogin(gameAction, name);
            }
        }
        return handled;
    }

    /**
     * 子类可拦截的跳转处理
     */
    public boolean handleCustomAction(String codeBit, String desc) {
        // Runs before every built-in handler except the lock check; returning true stops
        // openCommonAction.
        return false;
    }

    /**
     * For request_data_sencond_data_recomment_type it stores type as selectCategoryType and
     * reloads the second menu, yet still returns false. openCommonAction therefore goes on to the
     * other handlers and the game fallback.
     */
    public boolean handleDataAction(String codeBit, String name, String action, String desc, String type) {
        if (codeBit.equals("request_data_sencond_data_recomment_type")) {
            selectCategoryType = type;
            querySecondMenu();
        }
        return false;
    }

    /**
     * Returns true for every listed case except tongyongh5, JP_Shop and tongyongh5_img with a desc
     * shorter than 11 characters, which return false like unknown codes. A playVideo with an empty
     * desc still returns true without doing anything.
     */
    public boolean handleWebAction(String codeBit, String name, String action, String desc) {
        String url = desc;
        Bundle bundle = new Bundle();
        switch (codeBit) {
            case "taojin_day": {
                Intent intent = new Intent(requireActivity(), Tj91WebViewActivity.class);
                intent.putExtra("title", name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case "super_vip_free_get":
                bundle.putString("url", desc);
                bundle.putString("title", name);
                openPage(AddEnterpriseWeChatFragment.class, "key_url", bundle);
                break;
            case "playVideo": {
                if (TextUtils.isEmpty(desc)) {
                    break;
                }
                GuideMsg guideMsg = new GuideMsg();
                GuideMsg.Data data = new GuideMsg.Data();
                data.setUrl(desc);
                data.setVideo_top_title(name);
                guideMsg.setData(data);
                setPendingGuideAndLoad(guideMsg);
                break;
            }
            case "xs_task":
                GameUtils.openXsTask(requireActivity());
                break;
            case "kefu_weixin":
                contactByWechat();
                break;
            case "video_luck":
                openPageByName("video");
                break;
            case "3699_meta":
                openPageByName("universe");
                break;
            case "share_vip":
                openPageByName("friend");
                break;
            case "tongyongh5":
            case "JP_Shop":
            case "tongyongh5_img": {
                // A desc with no query gets "?" and then each missing key after "&": "abcdefghijk"
                // becomes "abcdefghijk?&userId=7&appId=…&channelId=…". A title containing "协议" or
                // "政策" also sets showBackView.
                if (desc != null && !desc.isEmpty() && !desc.equals("") && desc.length() >= 11) {
                    if (!desc.contains("userId")) {
                        if (!desc.contains("?")) {
                            url = desc + "?";
                        }
                        if (!url.contains("userId")) {
                            url = url + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                        }
                    }
                    if (!url.contains("appId")) {
                        if (!url.contains("?")) {
                            url = url + "?";
                        }
                        if (!url.contains("appId")) {
                            url = url + "&appId=" + Constant.APP_ID;
                        }
                    }
                    if (!url.contains("channelId")) {
                        if (!url.contains("?")) {
                            url = url + "?";
                        }
                        if (!url.contains("channelId")) {
                            url = url + "&channelId=" + JsonUtils.getFirstChannelCode();
                        }
                    }
                    bundle.putString("url", url);
                    bundle.putString("title", name);
                    if (name != null && (name.contains("协议") || name.contains("政策"))) {
                        bundle.putString("showBackView", "1");
                    }
                    Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                    intent.putExtra("key_url", bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                }
                // 链接无效时交给后续处理
                return false;
            }
            // A desc of "" or "0" opens the form for a new address; any other desc is the id of
            // the address to edit.
            case "address":
                if (!desc.equals("") && !desc.equals("0")) {
                    bundle.putString(Constant.IsEditAddress, "1");
                    bundle.putString(Constant.AddressId, desc);
                } else {
                    bundle.putString(Constant.IsEditAddress, "0");
                    bundle.putString(Constant.AddressId, "0");
                }
                openPage(AddAddressFragment.class, "static_data", bundle);
                break;
            case "kefu_qi_weixin":
                contactByQiWechat();
                break;
            case "shandw":
                bundle.putString("title", name);
                openPage(OnlineGame2Fragment.class, "key_url", bundle);
                break;
            case "kefu_qq":
                contactByQq();
                break;
            case "fujin_Coupon": {
                bundle.putString("url", desc);
                bundle.putString("title", name);
                Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                intent.putExtra("key_url", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case "kefu_phone":
                contactByPhone();
                break;
            case "yw_cpa":
                openLoginOrGame();
                break;
            case "get_vip_title":
            case "Attention_page": {
                if (TextUtils.isEmpty(desc)) {
                    openPageByName(codeBit);
                    break;
                }
                bundle.putString("url", desc);
                bundle.putString("title", name);
                Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                intent.putExtra("key_url", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case "qqminigame":
                openQqMiniGame();
                break;
            case "get_vip":
                if (TextUtils.isEmpty(desc)) {
                    openPageByName(codeBit);
                    break;
                }
                bundle.putString("codeBit", codeBit);
                bundle.putString("title", name);
                openPage(MemberFragment.class, "codeTitle", bundle);
                break;
            case "zx_game":
                openPageByName(action);
                break;
            case "new_vip_recevice":
                openPageByName("receive_vip");
                break;
            case "open_down_manager":
                openPage(DownloadManagerFragment.class, "download_manager", null);
                break;
            case "address_h5": {
                // getMemberInfo must return non-null here. A null address URL falls back to the
                // fixed default and then gets the same userId, appId and channelId additions as
                // the tongyongh5 case.
                String addressUrl = AppUtils.getMemberInfo().getAddress_url();
                if (addressUrl == null) {
                    addressUrl = "http://test.shop.example/pages/zysc/my/myaddress";
                }
                if (!addressUrl.contains("userId")) {
                    if (!addressUrl.contains("?")) {
                        addressUrl = addressUrl + "?";
                    }
                    if (!addressUrl.contains("userId")) {
                        addressUrl = addressUrl + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                    }
                }
                if (!addressUrl.contains("appId")) {
                    if (!addressUrl.contains("?")) {
                        addressUrl = addressUrl + "?";
                    }
                    if (!addressUrl.contains("appId")) {
                        addressUrl = addressUrl + "&appId=" + Constant.APP_ID;
                    }
                }
                if (!addressUrl.contains("channelId")) {
                    if (!addressUrl.contains("?")) {
                        addressUrl = addressUrl + "?";
                    }
                    if (!addressUrl.contains("channelId")) {
                        addressUrl = addressUrl + "&channelId=" + JsonUtils.getFirstChannelCode();
                    }
                }
                bundle.putString("url", addressUrl);
                bundle.putString("title", name);
                Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                intent.putExtra("key_url", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case "copy_text_board":
                copyTextToClipboard(desc);
                break;
            default:
                return false;
        }
        return true;
    }

    public boolean handlePageAction(String codeBit, String name, String action, String desc) {
        // An action of "0" on any code sets Constant.isRequestAppAlertSearch, which makes the next
        // onResume of a non-index page skip its alert search.
        if (action != null && !action.isEmpty() && action.equals("0")) {
            Constant.isRequestAppAlertSearch = true;
        }
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        // "two_home" with desc "type=5" gives page code "home" and menu type "5". When the main
        // menu has a type 5 entry, its type, code and name fill the arguments; otherwise the
        // parsed values and the row name do. The matching second activity starts with
        // is_second_level true.
        if (codeBit != null && codeBit.startsWith("two_")) {
            String secondPageCode = codeBit.substring(4);
            String menuType = parseTypeParam(desc);
            MainMenu.Data menuData = findMainMenuData(menuType);
            Bundle secondBundle = new Bundle();
            secondBundle.putString("page_title", name);
            secondBundle.putBoolean("is_second_level", true);
            if (menuData != null) {
                secondBundle.putString(Constant.TYPE, menuData.getType());
                secondBundle.putString(Constant.Page_code_bit, menuData.getCode_bit());
                secondBundle.putString(Constant.Page_name, menuData.getMenu_name());
                secondBundle.putString(Constant.Page_index, "0");
            } else {
                secondBundle.putString(Constant.TYPE, menuType);
                secondBundle.putString(Constant.Page_code_bit, secondPageCode);
                secondBundle.putString(Constant.Page_name, name);
                secondBundle.putString(Constant.Page_index, "0");
            }
            Intent intent = null;
            switch (secondPageCode) {
                case "game_3699_view":
                    intent = new Intent(requireActivity(), Game3699ViewSecondActivity.class);
                    break;
                case "activity":
                    intent = new Intent(requireActivity(), ActivitySecondActivity.class);
                    break;
                case "home":
                    intent = new Intent(requireActivity(), HomeSecondActivity.class);
                    break;
                case "main_my":
                    intent = new Intent(requireActivity(), MineSecondActivity.class);
                    break;
                case "new_activity":
                    intent = new Intent(requireActivity(), NewActivitySecondActivity.class);
                    break;
                case "main_hongbao":
                    intent = new Intent(requireActivity(), HongBaoSecondActivity.class);
                    break;
                case "information":
                    intent = new Intent(requireActivity(), InformationSecondActivity.class);
                    break;
                default:
                    break;
            }
            if (intent != null) {
                intent.putExtras(secondBundle);
                startActivity(intent);
                return true;
            }
        }
        Bundle bundle = new Bundle();
        // A two_ code whose page is not in the list above reaches this switch with its full code,
        // matches no case and returns false.
        switch (codeBit) {
            case "feedback_page":
            case "cooperation_page":
            case "user_info":
            case "set_page":
                PageEventUtils.reportCommonPage(requireContext());
                openPageByName(codeBit);
                break;
            case "invite_page":
                PageEventUtils.reportInvitePage(requireContext());
                shareWechatFriend();
                break;
            case "gold_bill":
                PageEventUtils.reportGoldBill(requireContext());
                openPageByName(codeBit);
                break;
            case "main_shop":
            case "gold":
                checkCurrentPageMessage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuNameByCode("shop", desc)));
                break;
            case "main_tongyongh5":
                checkCurrentPageMessage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuNameByCode("tongyongh5", desc)));
                break;
            // Opens the member page but returns false, so openCommonAction keeps trying the task
            // handler and the game fallback.
            case "platinum_vip":
            case "diamond_vip":
                bundle.putString("codeBit", codeBit);
                bundle.putString("title", name);
                openPage(MemberFragment.class, "codeTitle", bundle);
                return false;
            case "news_page":
                openPageByName("new_push_message_page");
                break;
            case "service_page":
                PageEventUtils.reportServicePage(requireContext());
                openPageByName(codeBit);
                break;
            case "main_activity":
                checkCurrentPageMessage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuNameByCode("new_activity", "")));
                break;
            case "system_msg":
                PageEventUtils.reportSystemMessage(requireContext());
                openPageByName("news_page");
                break;
            // Member info and its data must be non-null. A bound mobile number only gets a
            // message; otherwise the telephone page opens.
            case "telephone": {
                PageEventUtils.reportTelephone(requireContext());
                MemberBean memberBean = AppUtils.getMemberInfo();
                if (!TextUtils.isEmpty(memberBean.getData().getMobile())) {
                    showMessage("已绑定手机号" + memberBean.getData().getMobile());
                    break;
                }
                openPageByName(codeBit);
                break;
            }
            case "main_index":
                checkCurrentPageMessage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuNameByCode("home", "")));
                break;
            case "main_my":
                checkCurrentPageMessage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuNameByCode("me", "")));
                break;
            // Without a USER_ID the order list is not opened; a reLogin event carries the menu
            // name instead.
            case "me_page": {
                if (TextUtils.isEmpty(userId)) {
                    EventBus.getDefault().post(new EventBusMessage("reLogin", getMenuNameByCode(codeBit, "")));
                    break;
                }
                PageEventUtils.reportOrderList(requireContext());
                bundle.putString("url", Constant.MY_ORDER_LIST + spUtils.getStringOrDefault(Constant.USER_ID, ""));
                bundle.putString("title", name);
                Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                intent.putExtra("key_url", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case "red_packet":
                PageEventUtils.reportRedPacket(requireContext());
                openPageByName(codeBit);
                break;
            case "new_page": {
                if (TextUtils.isEmpty(userId)) {
                    EventBus.getDefault().post(new EventBusMessage("reLogin", getMenuNameByCode(codeBit, "")));
                    break;
                }
                PageEventUtils.reportNewPage(requireContext());
                MemberBean memberBean = AppUtils.getMemberInfo();
                if (memberBean != null) {
                    // getLead_info() must be non-null when member info exists. An empty lead URL
                    // opens nothing, but the tap still counts as handled.
                    String leadUrl = memberBean.getLead_info().getLeadUrl();
                    if (!TextUtils.isEmpty(leadUrl)) {
                        bundle.putString("url", leadUrl);
                        bundle.putString("title", name);
                        Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                        intent.putExtra("key_url", bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            }
            case "main_hongbao":
                checkCurrentPageMessage();
                EventBus.getDefault().post(new EventBusMessage("MiniMallGO", getMenuNameByCode("new_hongbao", "")));
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Reached only for codes the web and page handlers left. address and video_luck also appear
     * here, but the web handler always takes them first. type goes to the small video and sign-in,
     * rewardValue to the sign-in text and gameId to the game openers.
     */
    public boolean handleTaskAction(String codeBit, String name, String type, String rewardValue, String gameId) {
        switch (codeBit) {
            case "video_luck":
                openPageByName("video");
                break;
            case "friend":
            case "invite":
            case "address":
            case "autonym":
            case "voice":
            case "注销账号":
                openPageByName(codeBit);
                break;
            case "short":
                watchVideo();
                break;
            case "task_game":
            case "little_game":
                openLittleGame(gameId, name);
                break;
            case "min_video":
                showMinVideoLoading(true, type);
                break;
            case "demo_game":
                openDemoGame(gameId, name);
                break;
            case "we_chat":
                Constant.Bind_BY_WX = true;
                bindWechat();
                break;
            case "sign_in":
                showSignInReward(false, type, rewardValue);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Delivers refresh messages (what 1) on the main looper. startFloatingPulse queues one 30000
     * ms ahead and stopFloatingAnimations removes it.
     */
    protected Handler floatingHandler;


    /**
     * Display width in pixels, read during setup for the default x position; it stays 0 when the
     * window service is unavailable.
     */
    protected int screenWidth;
    protected View floatingContainer;
    protected View floatingManagerView;
    protected DownloadAnimView downloadAnimView;


    /**
     * Must run between inflateView and onDestroyView, since it reads views through binding. The
     * refresh handler is created even when the container views are missing. In that case only
     * later refresh messages find nothing to do.
     */
    protected void setupFloatingDownloadManager() {
        if (MyApp.isLoggingEnabled()) {
            Log.e("setupFloatingDownloadManager", "mainPageCodeBit=" + pageCodeBit);
        }
        if (binding == null) {
            return;
        }
        
        floatingContainer = binding.getRoot().findViewById(R.id.floating_download_manager_container);
        floatingManagerView = binding.getRoot().findViewById(R.id.floating_download_manager);
        downloadAnimView = binding.getRoot().findViewById(R.id.download_anim_view);
        
        if (MyApp.isLoggingEnabled()) {
            Log.e("setupFloatingDownloadManager", "container=" + (floatingContainer != null) + ", manager=" + (floatingManagerView != null));
        }

        if (floatingHandler == null) {
            floatingHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        refreshFloatingDownloadView();
                    } 
                }
            };
        }
        
        if (floatingContainer == null || floatingManagerView == null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("setupFloatingDownloadManager", "container or manager is null, return");
            }
            return;
        }
        
        // 计算屏幕宽度
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        
        // 使用FrameLayout的LayoutParams设置位置
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingContainer.getLayoutParams();

        // 获取保存的位置 
        int savedX = spUtils.getInt("dm_pos_x", -1);

        // A saved x from an earlier tap wins over the default, and the right margin is cleared so
        // only the left margin positions the button.
        if (savedX >= 0) {
            params.leftMargin = savedX;
            params.rightMargin = 0;
        } else {

            // 默认靠右显示
            int defaultRightMargin = dpToPx(requireContext(), 8);
            params.rightMargin = 0;
            // Default position: width minus a 64 dp button and an 8 dp gap; 1080 px at density 3
            // gives 1080 − 192 − 24 = 864 px as the left margin.
            params.leftMargin = screenWidth - dpToPx(requireContext(), 64) - defaultRightMargin;
        }
        
        floatingContainer.setLayoutParams(params);
        
        // 设置点击监听
        floatingContainer.setOnClickListener(v -> {
            onFloatingDownloadClick(v);
        });
        
        // 初始显示状态
        if (shouldShowDownloadManager()) {
            floatingContainer.setVisibility(View.VISIBLE);
            refreshFloatingDownloadView();
        } else {
            floatingContainer.setVisibility(View.GONE);
        }
    }
    

    
    /**
     * Truncates toward zero: 9 dp at density 2.75 is 24.75, which gives 24 px.
     */
    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    
    /**
     * Stores the current left margin, so the next setup places the button at the same x.
     */
    private void onFloatingDownloadClick(View v) {
        // 保存最终的位置
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        spUtils.putInt("dm_pos_x", params.leftMargin);
        
        // 打开下载管理页面
        openPage(DownloadManagerFragment.class, "download_manager", null);
    }
    
    /**
     * Shows the button only when a main menu entry matches this page's code_bit and type and its
     * lock_message is exactly "显示下载管理". Any exception during the check, such as a null page code,
     * results in false.
     */
    protected boolean shouldShowDownloadManager() {
        try {
            MainMenu mainMenu = AppUtils.getMainMenu();
            String currentPageCodeBit = pageCodeBit;
            String currentPageType = pageType;
            if (MyApp.isLoggingEnabled()) {
                Log.e("shouldShowDownloadManager", "mainPageCodeBit=" + currentPageCodeBit + ", mainPageType=" + currentPageType);
                Log.e("shouldShowDownloadManager", "AppUtils.getMainMenu()=" + (mainMenu != null ? "not null" : "NULL"));
            }
            if(mainMenu != null && mainMenu.getData() != null) {
                for (MainMenu.Data m : mainMenu.getData()) {
                    if (m != null 
                        && currentPageCodeBit.equals(m.getCode_bit()) 
                        && currentPageType.equals(m.getType())
                        && "显示下载管理".equals(m.getLock_message())) {
                        if (MyApp.isLoggingEnabled()) {
                            Log.e("shouldShowDownloadManager", "MATCH! code_bit=" + m.getCode_bit() + ", type=" + m.getType() + ", return true");
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("shouldShowDownloadManager", "error: " + e.getMessage());
            }
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("shouldShowDownloadManager", "return false");
        }
        return false;
    }
    
    /**
     * Called on every resume. Until setup has found the container it does nothing; after that it
     * shows and refreshes the button or hides it.
     */
    protected void updateDownloadManagerVisibility() {
        if (MyApp.isLoggingEnabled()) {
            Log.e("updateDownloadManagerVisibility", "this=" + this + ", mainPageCodeBit=" + pageCodeBit + ", container=" + (floatingContainer != null));
        }
        if (floatingContainer == null) return;
        boolean shouldShow = shouldShowDownloadManager();
        if (MyApp.isLoggingEnabled()) {
            Log.e("updateDownloadManagerVisibility", "this=" + this + ", shouldShow=" + shouldShow);
        }
        if (shouldShow) {
            floatingContainer.setVisibility(View.VISIBLE);
            refreshFloatingDownloadView();
        } else {
            floatingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Resets first, then decides. Any task in state 1 means downloading: the label is hidden and
     * the progress view shows. Otherwise, a task in state 2 finished within the last 30000 ms
     * gives the orange install label and a pulse; anything else gives the blue default label. The
     * loop stops at the first downloading task.
     */
    protected void refreshFloatingDownloadView() {
        if (floatingContainer == null || floatingManagerView == null) {
            return;
        }
        
        resetFloatingDownloadView();
        
        Map<String, AppDownloadManager.DownloadTaskGameIdInfo> gameIdInfos = AppDownloadManager.getGameIdInfos();
        long completeThreshold = 30000;
        long currentTime = System.currentTimeMillis();

        boolean isDownloading = false;
        boolean isComplete = false;

        if (gameIdInfos != null && !gameIdInfos.isEmpty()) {
            for (AppDownloadManager.DownloadTaskGameIdInfo info : gameIdInfos.values()) {
                // 状态 1 为下载中，2 为下载完成
                if (info.getState() == 1) {
                    isDownloading = true;
                    break; 
                }
                if (info.getState() == 2) {
                    long completeTime = info.getCompleteTime();
                    if (completeTime > 0 && (currentTime - completeTime) <= completeThreshold) {
                        isComplete = true;
                    }
                }
            }
        }
        
        // floatingManagerView must be a TextView with a GradientDrawable background, or these
        // casts throw; a null background only skips the colour change.
        TextView textView = (TextView) floatingManagerView;

        GradientDrawable bg = (GradientDrawable) textView.getBackground();

        if (isDownloading) {
            textView.setVisibility(View.INVISIBLE);
            if (downloadAnimView != null) {
                downloadAnimView.setVisibility(View.VISIBLE);
                downloadAnimView.startAnimations();
                updateDownloadProgress(gameIdInfos); 
            }
        } else if (isComplete) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("立即\n安装");
            if (bg != null) {
                bg.setColor(Color.parseColor("#FF6B00"));
            }
            hideFloatingDownload();
            startFloatingPulse(); 
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("下载\n管理");
            if (bg != null) {
                bg.setColor(Color.parseColor("#3897EF"));
            }
            hideFloatingDownload(); 
        }
    }
    
    /**
     * Sums only tasks in state 1: 30 MB done of 120 MB gives 30 × 100 / 120 = 25. With a total of
     * 0, the view keeps its last progress.
     */
    private void updateDownloadProgress(Map<String, AppDownloadManager.DownloadTaskGameIdInfo> gameIdInfos) {
        if (downloadAnimView == null) return;
        
        if (gameIdInfos == null || gameIdInfos.isEmpty()) {
            return;
        }

        long totalSize = 0;
        long downloadedSize = 0;
        
        for (AppDownloadManager.DownloadTaskGameIdInfo info : gameIdInfos.values()) {
            if (info.getState() == 1) {
                totalSize += info.getTotalSize();
                downloadedSize += info.getDownloadedSize();
            }
        }
        
        if (totalSize > 0) {
            int progress = (int) ((downloadedSize * 100L) / totalSize);
            downloadAnimView.setProgress(progress);
        }
    }
    
    /**
     * Stops and hides the progress view; the label's visibility is set by the caller.
     */
    private void hideFloatingDownload() {
        if (downloadAnimView != null) {
            downloadAnimView.stopAnimations();
            downloadAnimView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Every refresh starts from this state: no pulse, no progress view, label visible.
     */
    private void resetFloatingDownloadView() {
        stopFloatingAnimations();
        hideFloatingDownload();

        if (floatingManagerView != null) {
            floatingManagerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With Constant.isAreadyAppCache set, the pending item shows at once. Otherwise it records the
     * storage write permission in Constant.isHaveAppCache. It then shows the pending item only
     * when INTERNET is granted; if not, it requests that permission and shows nothing now.
     */
    private void checkCachePermissionAndLoad() {
        if(Constant.isAreadyAppCache) {
            showPendingAlert();
        } else {
            Constant.isAreadyAppCache = false;
            if (requireActivity() instanceof Activity) {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Constant.isHaveAppCache = false;
                } else {
                    Constant.isHaveAppCache = true;
                }
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.INTERNET}, 2024);
                } else {
                    showPendingAlert();
                }
            }
        }
    }


    /**
     * Stops only the ad polling; the name polling keeps running until onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pageTimerHandler != null) {
            pageTimerHandler.removeCallbacksAndMessages(null);
            pageTimerHandler = null;
        }
    }
    /**
     * Attaches the presenters on every start. vipGetPresenter answers the subclass when it
     * implements VipGetContract.View, and shareConfigReply otherwise.
     */
    @Override
    public void onStart() {
        super.onStart();
        adPresenter.attachView(this);
        redPacketPresenter.attachView(this);
        webViewPresenter.attachView(this);
        // The share config (requestVipGetData) answers the page that asked.
        vipGetPresenter.attachView(this instanceof VipGetContract.View ? (VipGetContract.View) this : shareConfigReply);
    }

}

/*
 * Shows the game home list: a member profile is loaded first, and each member result that arrives
 * while `refresh` is set queries the second-level menu, whose data fills a RecyclerView through
 * ActiveAdapter. onStart, pull-to-refresh and the network retry dialog all start this chain with
 * memberPresenter.loadMember. showData stores a successful menu (code 99) in AppUtils, and
 * populateList always rebuilds the rows from that stored copy. Every item and banner click goes
 * through openCommonAction with a fixed argument order. Presenters are attached in onStart and
 * detached in onDestroy.
 */
package com.game.new3699game.view.fragment.game;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.AdContract;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.contract.VipGetContract;
import com.game.new3699game.databinding.FragmentGameHomeBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.presenter.AdPresenter;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.adapter.ActiveAdapter;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Page(anim = CoreAnim.slide, name = "3699游戏")
@SuppressLint("NonConstantResourceId")
public class GameHomeFragment extends BaseCommonFragment<FragmentGameHomeBinding, SecondList> implements VipGetContract.View, MemberContract.View {

    private LoadingDialog loadingDialog;
    /**
     * The "1" passed here and to the other presenters is handed to their constructors as given.
     */
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");

    private final AdContract.Presenter adPresenter = new AdPresenter("1");
    private ActiveAdapter adapter;
    private final List<RvBeanEntity> items = new ArrayList<>();
    /**
     * Set before a member load that must be followed by a menu query, and cleared by showMember,
     * so each member result triggers at most one querySecondMenu.
     */
    private boolean refresh = false;
    /** Set when the network retry dialog has been shown. */
    private boolean networkErrorShown = false;
    private Handler handler;
    private boolean flag = false;

    public static GameHomeFragment newInstance(String type, String code_bit, String name, String index) {
        GameHomeFragment fragment = new GameHomeFragment();
        Bundle args = new Bundle();
        args.putString(Constant.TYPE, type);
        args.putString(Constant.Page_code_bit, code_bit);
        args.putString(Constant.Page_name, name);
        args.putString(Constant.Page_index, index);
        fragment.setPageName(name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks other listeners to refresh the user, then starts the member-then-menu chain by setting
     * `refresh` before loadMember.
     */
    private void onRefresh(@NonNull RefreshLayout ignoredRefreshLayout) {
        EventBus.getDefault().post(new EventBusMessage("refreshUser"));
        refresh = true;
        JsonObject params = JsonUtils.buildRequestParams();
        memberPresenter.loadMember(params);
    }

    @Override
    protected void initViews() {
        // Missing keys fall back to "0", "home" and the default page name. With no arguments
        // bundle at all, the fields keep whatever the base class holds.
        if (getArguments() != null) {
            pageType = getArguments().getString(Constant.TYPE, "0");
            pageCodeBit = getArguments().getString(Constant.Page_code_bit, "home");
            pageName = getArguments().getString(Constant.Page_name, "首页");
        }
        MaterialHeader mMaterialHeader = new MaterialHeader(requireContext());
        mMaterialHeader.setColorSchemeColors(AppUtils.getSubjectColorInt());
        binding.gameRefresh.setRefreshHeader(mMaterialHeader);
        binding.gameRefresh.setOnRefreshListener(this::onRefresh);
        binding.rvGameItems.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A stored page id opens its page once: the id is removed and IS_OPEN_PAGE_ID is set true
        // first, so later initViews calls skip this while that flag stays true.
        String pageId = spUtils.getStringOrDefault(Constant.PAGE_ID, "");
        boolean isOpenPageId = spUtils.getBoolean(Constant.IS_OPEN_PAGE_ID, false);
        if (!TextUtils.isEmpty(pageId) && !isOpenPageId) {
            spUtils.remove(Constant.PAGE_ID);
            spUtils.putBoolean(Constant.IS_OPEN_PAGE_ID, true);
            openPageByName(pageId);
        }
        setupFloatingDownloadManager();
    }

    @Override
    public void showInviteConfig(InviteConfig config) {
        if (config == null) {
            return;
        }
        shareConfig = config.getShare();
        if (shareRequested && !TextUtils.isEmpty(shareConfig.getShare_table())) {
            if (flag) {
                shareWechatCircle();
            } else {
                shareWechatFriend();
            }
        }
    }

    @Override
    public void showMember(MemberBean bean) {
        AppUtils.setMemberInfo(bean);
        if (refresh) {
            refresh = false;
            querySecondMenu();
        }
    }

    private void populateList(SecondList secondList) {
        // A null list shows the cleared entries, ends the refresh and dismisses the loading
        // dialog before returning.
        if (secondList == null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            binding.gameRefresh.finishRefresh();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }

        // Items are rebuilt from the list cached in AppUtils, not from the argument. showData
        // replaces that cache only on code 99, so a failed load shows the previously cached
        // entries again.
        buildSecondListItems(items, AppUtils.getSecondListA());

        // The adapter is created once over the `items` list and keeps that same list. Later loads
        // refill it in place after showData clears it, instead of building a new adapter.
        if (adapter == null) {
            adapter = new ActiveAdapter(items);
        }

        // The adapter is set again and its listeners replaced on each populate, so the last
        // registered listeners handle clicks.
        binding.rvGameItems.setAdapter(adapter);
        binding.gameRefresh.finishRefresh();

        adapter.setItemClickListener(new ActiveAdapter.OnItemClickListener() {
            @Override
            public void onThreeListClick(SecondList.Second.Three_list threeList, int index) {
                openCommonAction(threeList.getCode_bit(), threeList.getThree_name(), threeList.getAction(), threeList.getDescribe(), threeList.getType(), threeList.getGold(), threeList.getSkip(), threeList.getIs_lock(), threeList.getLock_message());
            }

            @Override
            public void onActionClick(String window_type, View view, String code_bit, String info_name, int position, String url, String gold, String skip, String member_level, String text, int is_lock, String lock_message) {
                // The third to fifth openCommonAction slots get member_level, text and url here. A
                // three-list click fills those same slots with action, describe and type.
                openCommonAction(code_bit, info_name, member_level, text, url, gold, skip, is_lock, lock_message);
            }

            @Override
            public void onLinkClick(String window_type, View view, String code_bit, String info_name, int position, String url, int is_lock, String lock_message) {
                // Link and card clicks pass empty strings for the fields they lack; a link puts
                // its url in the fourth slot.
                openCommonAction(code_bit, info_name, "", url, "", "", "", is_lock, lock_message);
            }

            @Override
            public void onCardClick(String window_type, View view, String code_bit, String info_name, int position, int is_lock, String lock_message) {
                openCommonAction(code_bit, info_name, "", "", "", "", "", is_lock, lock_message);
            }
        });

        adapter.setBannerAdClickListener(new ActiveAdapter.OnBannerAdClickListener() {
            // SingleClick from the AOP library drops rapid repeat taps on a banner item; the plain
            // banner click has no such guard.
            @SingleClick
            @Override
            public void onBannerItemClick(SecondList.Second.Three_list item, int position) {
                openCommonAction(item.getCode_bit(), item.getThree_name(), item.getAction(), item.getDescribe(), item.getType(), item.getGold(), item.getSkip(), item.getIs_lock(), item.getLock_message());
            }

            @Override
            public void onBannerClick(SecondList.Second.Three_list bannerItem) {
                openCommonAction(bannerItem.getCode_bit(), bannerItem.getThree_name(), bannerItem.getAction(), bannerItem.getDescribe(), bannerItem.getType(), bannerItem.getGold(), bannerItem.getSkip(), bannerItem.getIs_lock(), bannerItem.getLock_message());
            }
        });

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showVipOk(VipOkBean okBean) {

    }

    @Override
    public void showVipOkResult(VipOkBean vipOkBean) {

    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    public CommonPresenter<SecondList> createCommonPresenter() {
        CommonPresenter<SecondList> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showData(int code, SecondList menu) {
        items.clear();
        if (code == 99 && menu != null && menu.getData() != null) {
            AppUtils.setSecondListA(menu);
        }
        populateList(menu);
    }

    @NonNull
    @Override
    protected FragmentGameHomeBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentGameHomeBinding.inflate(inflater, parent, false);
    }

    /**
     * Only reloads the member. `refresh` is not set here, so the menu follows only if a flag from
     * an earlier load is still pending.
     */
    private void retryRequest(DialogInterface dialog, int which) {
        JsonObject bean = JsonUtils.buildRequestParams();
        memberPresenter.loadMember(bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        adPresenter.detachView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (memberPresenter != null) {
            memberPresenter.detachView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending handler messages are removed on pause, and the handler is nulled so onDestroy
        // does not clear it twice.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserAction(getContext(), "导航_首页", "视图显示", "onResume");

        // The layout flags let content draw under a transparent status bar on this page.
        Window window = requireActivity().getWindow();
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        adPresenter.attachView(this);
        memberPresenter.attachView(this);
        refresh = true;
        JsonObject bean = JsonUtils.buildRequestParams();
        memberPresenter.loadMember(bean);
    }

    protected void onFirstVisible() {

    }

    @Override
    public void showRollAd(RollAd rollAd) {
        super.showRollAd(rollAd);
        if (adapter != null) {
            // After the base class handles the rolling ad, only the row at proScrollIndex is
            // redrawn, not the whole list; showRollAdDetail does the same for topScrollIndex.
            adapter.notifyItemChanged(proScrollIndex);
        }
    }

    @Override
    public void showRollAdDetail(RollAd rollAd) {
        super.showRollAdDetail(rollAd);
        if (adapter != null) {
            adapter.notifyItemChanged(topScrollIndex);
        }
    }

    @Override
    public void showMessage(String s) {
        if (s != null) {
            if (s.equals("网络不给力，请检查网络连接！")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(),
                        R.style.XUITheme_AlertDialog);
                builder.setTitle("温馨提示");
                builder.setMessage("当前网络不给力，请检查网络连接！");
                networkErrorShown = true;
                builder.setPositiveButton("重试", this::retryRequest);
                builder.show();
                return;
            }
            if (s.equals("网络请求超时，请稍后再试！")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(),
                        R.style.XUITheme_AlertDialog);
                builder.setTitle("温馨提示");
                builder.setMessage("当前网络不给力，请检查网络连接！");
                networkErrorShown = true;
                builder.setPositiveButton("重试", this::retryRequest);
                builder.show();
                return;
            }
            if (!s.equals("未知错误")) {
                ToastUtils.toast(s);
            }
        }
    }
}

/*
 * Shows the red-packet promotion page: a pull-to-refresh list built from a cached menu, then
 * refreshed from the network, plus a full-screen guide dialog. initViews first renders the cached
 * menu through loadActiveList and then calls querySecondMenu. showData clears rvItems, stores the
 * response in the cache when code is 99, and re-renders from that cache. Every item or banner
 * click goes to openCommonAction. Guide data arriving in showStartGuide, or a hideLoading call,
 * runs showHongBaoGuide, which merges matching config from guideList and shows the dialog only on
 * the selected tab. Presenters attach in onCreate and detach in onDestroy, and the EventBus
 * subscription lives between onStart and onStop.
 */
package com.game.new3699game.view.fragment.active;

import android.graphics.Color;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.MyApp;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.LuckDetailRecordContract;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.databinding.NewHongBaoFragmentBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.LuckDetailStartGuideBean;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.LuckDetailRecordPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.PermissionUtil;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.StatisticsUtils;
import com.game.new3699game.view.adapter.ActiveAdapter;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.widget.CommonHongBaoDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(anim = CoreAnim.slide)
public class NewHongBaoFragment extends BaseCommonFragment<NewHongBaoFragmentBinding, SecondList> implements MemberContract.View, LuckDetailRecordContract.View {
    /**
     * Latest guide from showStartGuide. When a matching entry is found, its push fields and
     * x/y/w/h are copied into this object, and the confirm click later reads them.
     */
    private LuckDetailStartGuideBean guideData;
    /**
     * Sent as the "type" field of the end-guide request in requestEndGuide.
     */
    private int requestType;
    //红包推广
    private final List<RvBeanEntity> rvItems = new ArrayList<>();
    /**
     * Created once, on the first load that finds cached data, and reused afterwards. It is built
     * over rvItems, so clearing and refilling that list changes what this adapter shows.
     */
    private ActiveAdapter activeAdapter;
    /**
     * Key for both reading and writing the cached menu. It defaults to "0" and is replaced from
     * the arguments in initViews.
     */
    private String pageIndex = "0";
    //--------引导数据--------------
    private List<LuckDetailStartGuideBean> guideList = new ArrayList<>();//引导数据
    private boolean hasGuideData = false;//有引导数据
    private boolean shouldShowGuide = false;//是否需要显示引导
    /**
     * Created lazily on the first guide that qualifies, then reused. onDestroy nulls it only if it
     * was showing.
     */
    private CommonHongBaoDialog hongBaoDialog;//引导

    /**
     * 解析和显示红包引导
     *
     */
    private void showHongBaoGuide() {
        // Reset on every call, so an earlier match cannot reopen the dialog when the current guide
        // data no longer matches.
        shouldShowGuide = false;//是否需要显示引导-默认否
        if(guideData!=null && guideData.getShow()){
            hasGuideData = true;
            //同一个类型-添加配置数据
            for (int j = 0; j < guideList.size(); j++) {
                LuckDetailStartGuideBean bean = guideList.get(j);
                String push_type = bean.getPush_type();
                if(push_type!=null && push_type.equals(guideData.getCode_type())){
                    // Only entries with x >= 0 and y, w and h all > 0 are accepted. For example,
                    // x=0, y=120, w=300, h=80 is merged, while y=0 is skipped and the loop goes on
                    // to the next entry of the same push_type.
                    if(bean.x >=0 && bean.y>0  && bean.w >0  && bean.h>0){
                        guideData.push_name = bean.getPush_name();
                        guideData.push_code_bit = bean.getPush_code_bit();
                        guideData.push_action = bean.getPush_action();
                        guideData.push_desc = bean.getPush_desc();
                        guideData.push_type = bean.getPush_type();
                        guideData.x=bean.x;
                        guideData.y=bean.y;
                        guideData.w=bean.w;
                        guideData.h=bean.h;
                        // The data is merged whatever the tab, but the dialog is flagged only when
                        // this page's name, set in newInstance, equals the selected tab's name.
                        if(getPageName().equals(Constant.SelectedTabbarPageName)){
                            shouldShowGuide = true;
                        }
                        // The first valid match wins, and later entries of the same type are
                        // ignored.
                        break;
                    }
                }
            }
        }


        if(shouldShowGuide){
            // The listener is attached only when the dialog is first created. It reads guideData
            // at click time, so later guide updates are still used.
            if(hongBaoDialog==null){
                hongBaoDialog = new CommonHongBaoDialog(requireContext());
                hongBaoDialog.setOnConfirmOnclickListener(new CommonHongBaoDialog.OnConfirmClickListener(){

                    @Override
                    @SingleClick
                    public void onConfirmClick() {
                        if(hongBaoDialog!=null && hongBaoDialog.isShowing()){
                            hongBaoDialog.dismiss();
                        }
                        // With an empty or null push_code_bit, a click only dismisses the dialog;
                        // no end request is sent and no action opens.
                        if(guideData!=null && guideData.push_code_bit !=null && guideData.push_code_bit.length()>0){
                            // The guide is reported as closed before its target action is opened.
                            requestEndGuide();
                            openCommonAction(guideData.getPush_code_bit(),guideData.getPush_name(),guideData.getPush_action(),guideData.getPush_desc(),guideData.getPush_type(),"","",0,"");
                        }
                    }
                });
            }
            //---设置大小要 setAttributes--------------
            WindowManager.LayoutParams params = hongBaoDialog.getWindow().getAttributes();
            // Position and size are reapplied on every show: top-left origin and the full screen
            // width and height.
            params.x = 0;//设置x坐标
            params.y = 0;//设置y坐标
            params.width = AppUtils.getScreenWidth();//设置dialog宽度为屏幕的宽度
            params.height = AppUtils.getScreenHeight();//设置dialog高度为屏幕的高度
            if (MyApp.isLoggingEnabled()) {
                Log.e("setAttributes ------", " w:"+params.width);
                Log.e("setAttributes ------", " h:"+params.height);
            }
            hongBaoDialog.getWindow().setAttributes(params);
            if (MyApp.isLoggingEnabled()) {
                Log.e("jiLuHongBaoGuideData ------", " code_bit:"+guideData.getCode_bit());
                Log.e("jiLuHongBaoGuideData ------", " code_type:"+guideData.getCode_type());
            }
            // The merged guide data is handed over before show, so the dialog opens with the
            // matched name, action and x/y/w/h.
            hongBaoDialog.setDialogInfo(guideData);
            hongBaoDialog.show();
        }
    }
    /**
     * Both presenters are built with the fragment and attached in onCreate. onDestroy detaches
     * them.
     */
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");
    private final LuckDetailRecordContract.Presenter luckDetailRecordPresenter = new LuckDetailRecordPresenter("1");
    /**
     * Reads the cached menu for pageIndex and appends its rows to rvItems. It then binds the
     * adapter and re-registers the click listeners on every call. The refresh spinner is stopped
     * whether or not a cache exists.
     */
    private void loadActiveList() {
        SecondList listData = AppUtils.getNewHongBaoMenu(pageIndex);
        if (listData != null) {
            // Items are appended to rvItems. showData clears the list first, so a reload does
            // not duplicate rows.
            buildSecondListItems(rvItems, listData);
            if (activeAdapter == null) {
                // Built over the same rvItems list, so later reloads that refill rvItems only need
                // the setAdapter below.
                activeAdapter = new ActiveAdapter(rvItems);
            }
            // Setting the adapter again on each load makes the list redraw from the refilled
            // rvItems.
            binding.rvActiveItems.setAdapter(activeAdapter);
            binding.activeRefresh.finishRefresh();
            //item点击事件-跳转链接和桌面图标
            activeAdapter.setItemClickListener(new ActiveAdapter.OnItemClickListener() {
                @Override
                public void onLinkClick(String tagName, View view, String code_bit, String name, int is_lock, String message, int join_num, String bg_image) {
                    // Link rows pass no action or type. join_num and bg_image fill the last two
                    // arguments of openCommonAction.
                    openCommonAction( code_bit, name,"", message, "", "", "", join_num, bg_image);
                }
                @Override
                public void onActionClick(String tagName, View view, String code_bit, String name, int sort, String type, String gold, String skip, String action, String desc, int is_lock, String lock_message) {
                    openCommonAction( code_bit, name, action, desc, type, gold, skip, is_lock, lock_message);
                }
                @Override
                public void onCardClick(String tagName, View v, String code_bit, String action, int sort, int is_lock, String lock_message) {
                    // Card rows pass their action string in the name position, and they pass no
                    // other action fields.
                    openCommonAction( code_bit, action, "", "", "", "", "", is_lock, lock_message);
                }
                @Override
                public void onThreeListClick(SecondList.Second.Three_list threeData, int position) {
                    openCommonAction( threeData.getCode_bit(), threeData.getThree_name(), threeData.getAction(), threeData.getDescribe(), threeData.getType(), threeData.getGold(), threeData.getSkip(), threeData.getIs_lock(), threeData.getLock_message());
                }

                @Override
                public void onGameSelect(SecondList.Second.Three_list threeData, int position,int skipOpenGameId,int playId,int childId) {

                }
            });
            activeAdapter.setBannerAdClickListener(new ActiveAdapter.OnBannerAdClickListener() {
                @Override
                public void onBannerClick(SecondList.Second.Three_list threeData) {
                    openCommonAction( threeData.getCode_bit(), threeData.getThree_name(), threeData.getAction(), threeData.getDescribe(), threeData.getType(), threeData.getGold(), threeData.getSkip(), threeData.getIs_lock(), threeData.getLock_message());
                }

                @Override
                @SingleClick
                public void onBannerItemClick(SecondList.Second.Three_list threeData, int position) {
                    openCommonAction( threeData.getCode_bit(), threeData.getThree_name(), threeData.getAction(), threeData.getDescribe(), threeData.getType(), threeData.getGold(), threeData.getSkip(), threeData.getIs_lock(), threeData.getLock_message());
                }
            });
        } else {
            binding.activeRefresh.finishRefresh();
        }
    }

    /**
     * @return 返回为  null意为不需要导航栏
     */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    /**
     * 新建一个fragment实例
     */
    public static NewHongBaoFragment newInstance(String type, String code, String name, String pageIndex) {
        // Arguments carry type, code, name and page index for initViews. setPageName stores the
        // name that showHongBaoGuide compares against the selected tab.
        NewHongBaoFragment fragment = new NewHongBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.TYPE, type);
        bundle.putString(Constant.Page_code_bit, code);
        bundle.putString(Constant.Page_name, name);
        bundle.putString(Constant.Page_index, pageIndex);
        fragment.setPageName(name);
        fragment.setArguments(bundle);
        return fragment;
    }
    protected void onLoadEmpty() {

    }
    /***
     * @return void 初始化。初始化内部view
     */
    @Override
    protected void initViews() {
        // Missing arguments keep the defaults: type "0", code "new_hongbao", index "0".
        spUtils = SPUtils.getInstance(requireContext());
        if (getArguments() != null) {
            pageType = getArguments().getString(Constant.TYPE,"0");
            pageCodeBit = getArguments().getString(Constant.Page_code_bit,"new_hongbao");//页面标识
            pageIndex = getArguments().getString(Constant.Page_index,"0");
        }
        //初始化刷新布局-下载二级菜单
        binding.activeRefresh.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
        // Pull-to-refresh goes through onRefresh. The spinner is stopped later in loadActiveList,
        // once showData re-renders.
        binding.activeRefresh.setOnRefreshListener(this::onRefresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rvActiveItems.setLayoutManager(linearLayoutManager);
        // The cached list is shown first. The network request that follows replaces it through
        // showData.
        loadActiveList();//加载红包推广
        querySecondMenu();//请求二级菜单
        setupFloatingDownloadManager();
    }
     /**
      * Asks other subscribers to refresh user info, then requests the menu again. The new list
      * arrives through showData.
      */
     private void onRefresh(RefreshLayout refreshLayout) {
        //  下拉刷新刷新
        EventBus.getDefault().post(new EventBusMessage("refreshUser"));//更新个人信息
        querySecondMenu();//请求二级菜单
    }

    /**
     * 请求关闭引导
     */
    private void requestEndGuide() {
        // Falls back to an empty user id when none is stored.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject postJson = JsonUtils.buildRequestParams();
        postJson.addProperty("type", requestType);
        postJson.addProperty("userId", userId);
        // status 2 and index 1 are fixed values for every end-guide request.
        postJson.addProperty("status",2);
        postJson.addProperty("index",1);
        if (MyApp.isLoggingEnabled()) {
            Log.e("requestEndGuideData ------", " postJson:"+postJson.toString());
        }
        // The request goes through the records presenter, and its reply arrives in showRecords.
        luckDetailRecordPresenter.loadRecords(postJson);
    }
    @Override
    public void showRollAd(RollAd rollAd) {
        super.showRollAd(rollAd);
        if (activeAdapter != null) {
            // Only a non-negative stored row index is passed to the adapter, so only that row
            // redraws with the new roll ad.
            if (proScrollIndex >= 0) {
                activeAdapter.notifyItemChanged(proScrollIndex);
            }
        }
    }
    @Override
    public void showRollAdDetail(RollAd rollAd) {
        super.showRollAdDetail(rollAd);
        if (activeAdapter != null) {
            if (topScrollIndex >= 0) {
                activeAdapter.notifyItemChanged(topScrollIndex);
            }
        }
    }

    @Override
    public CommonPresenter<SecondList> createCommonPresenter() {
        // The presenter is attached to this fragment as soon as it is created. onDestroy detaches
        // it through commonPresenter.
        CommonPresenter<SecondList> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage msg) {
        switch (msg.getEvent()) {
            // "watchVideo" has no break: after posting "videoFinish", it falls through into the
            // cases below and also requests the menu.
            case "watchVideo":
                //---激励广告--返回刷新广告视频
                EventBus.getDefault().post(new EventBusMessage("videoFinish"));//视频完成刷新数据
            case "realNameAuth":
            case "wxAuth":
            case "inputInviteCode":
            case "addAddress":
            case "inviteFriends":
                querySecondMenu();//请求二级菜单
                break;
        }
    }

    @Override
    public void showData(int code, SecondList listData) {
        // Cleared before re-rendering, because loadActiveList appends to rvItems.
        rvItems.clear();//清空历史
        //update local constant
        if (code == 99) {
            if (listData != null && listData.getData() != null) {
                AppUtils.setNewHongBaoMenuCache(listData, pageIndex);
            }
        }
        loadActiveList();//更新数据
    }

    @Override
    public void showMember(MemberBean member) {
        AppUtils.setMemberInfo(member);
    }

    @NonNull
    @Override
    protected NewHongBaoFragmentBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return NewHongBaoFragmentBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberPresenter.attachView(this);
        luckDetailRecordPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The presenters are detached and the adapter's polling is stopped before super.onDestroy,
        // so no callback or timer reaches a destroyed view.
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        if (activeAdapter != null) {
            activeAdapter.stopPolling(); // Release the handler resources
        }
        if (hongBaoDialog != null && hongBaoDialog.isShowing()) {
            hongBaoDialog.dismiss();
            hongBaoDialog = null;
        }
        memberPresenter.detachView();
        luckDetailRecordPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.onEvent(requireContext(), "导航_新红包");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, a first result of granted shows the pending alert. A denial or an
        // empty result shows the storage permission dialog instead.
        if (requestCode == 1) { // PERMISSION_REQUEST_CODE
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPendingAlert();
            } else {
                PermissionUtil.showStoragePermissionDialog(requireContext());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserAction(getContext(), "导航_新红包", "初始化", "onResume");
        // Reapplied on every resume: the status bar is transparent and the content is laid out
        // beneath it.
        Window w = requireActivity().getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a second registration when onStart runs again without a matching
        // onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Any open loading dialogs are dismissed when the page stops, so none stays on screen
        // after leaving it.
        if (rewardLoadingDialog != null) {
            rewardLoadingDialog.dismiss();// 关闭loading
        }
        if (openLoadingDialog != null) {
            openLoadingDialog.dismiss();// 关闭loading
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void showLoading() {

    }
    /**
     * Runs the guide check whenever loading ends, using whatever guideData is held at that moment.
     */
    @Override
    public void hideLoading() {
        showHongBaoGuide();
    }
    @Override
    public void showStartGuide(LuckDetailStartGuideBean luckDetailRecordData) {
        // The new guide replaces the previous one before the match and show logic runs.
        guideData = luckDetailRecordData;
        showHongBaoGuide();
    }
    @Override
    public void showRecords(BaseData list) {

    }


}

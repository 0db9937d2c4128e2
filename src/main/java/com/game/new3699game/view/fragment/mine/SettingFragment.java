/*
 * Drives a settings screen. It wires row clicks to navigation, cache clearing, sign-out, Alipay
 * authorization, version-update checks and a software-repair flow that fetches an OAID
 * certificate. Two flags, needApkUpdate and certDownloadPending, record which downloads are
 * wanted, and resumePendingDownloads acts on them. Depending on the storage-write permission, it
 * downloads either through VideoCacheManager (results reach onVideoDownloaded) or through an
 * OkDownload task whose listener retries after errors. A finished APK is installed when
 * installAfterDownload is set, and a finished certificate re-runs OaidHelper, whose onIdsAvailable
 * reports the repair result on the main thread. Presenters and the EventBus subscription are
 * attached in onStart and released in onDestroy.
 */
package com.game.new3699game.view.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.contract.OnVideoDownloadListener;
import com.game.new3699game.contract.UpdateContract;
import com.game.new3699game.databinding.FragmentSettingBinding;
import com.game.new3699game.entity.AliPayAuthResult;
import com.game.new3699game.entity.AppUpdateBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.presenter.UpdatePresenter;
import com.game.new3699game.utils.AlipayUtils;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.OaidHelper;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.StringUtils;
import com.game.new3699game.utils.SuperButton;
import com.game.new3699game.utils.TokenUtils;
import com.game.new3699game.utils.VideoCacheManager;
import com.game.new3699game.widget.CommonDialog;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yuyh.library.imgsel.ISNav;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

/**
 * 设置页面
 */
@Page(name = "set_page", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseCommonFragment<FragmentSettingBinding, BaseData> implements View.OnClickListener,UpdateContract.View, MemberContract.View,OaidHelper.AppIdsUpdater, OnVideoDownloadListener {
    /**
     * Static, so it is built once when the class loads and shared by every instance;
     * requestOaidCertRepair sends the certificate request through it.
     */
    public static final CommonService commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9090, "1").create(CommonService.class);
    /**
     * Both presenters are attached to this view in onStart and detached in onDestroy, so their
     * callbacks reach the fragment only between those two calls.
     */
    private final UpdateContract.Presenter updatePresenter = new UpdatePresenter("1");
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");
    private SPUtils sp;
    /**
     * Root of the custom update dialog, captured in onInitUpdateUi; the download listener writes
     * progress and completion text into its btn_update_sure button, and while it is null those
     * writes are skipped.
     */
    private View updateView;
    /**
     * Kept as a field so retryDownload can re-enqueue a failed task with the same listener that
     * startDownloadTask built.
     */
    private DownloadListener1 downloadListener;
    /**
     * Set when the user taps update in the dialog; cleared when a new update or repair request
     * starts, when no APK URL is stored, and after a download completes.
     */
    private boolean needApkUpdate = false;
    /**
     * Number of consecutive title-bar taps, each within doubleClickInterval of the one before; a
     * slower tap resets it to zero.
     */
    private int testTapCount = 0;
    private final long doubleClickInterval = 500; // 双击事件的时间间隔
    private long lastClickTime = 0; // 上一次点击的时间
    private long currentClickTime = 0; // 当前点击的时间
    /**
     * Message code handed to AlipayUtils.authenticate and matched by authHandler, so the
     * authorization result is routed to the branch below.
     */
    private final int retryTypeCode = 2;
    /**
     * Bound to the looper of the thread that builds the fragment; msg.obj is expected to be a
     * String map holding the Alipay result fields.
     */
    private final Handler authHandler = new Handler(Looper.myLooper()) {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case retryTypeCode:
                    @SuppressWarnings("unchecked")
                    AliPayAuthResult authResult = new AliPayAuthResult((Map<String, String>) msg.obj,
                            true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(requireContext(), "授权成功-->" + authResult.getAlipayOpenId());
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(requireContext(), "授权失败-->" + authResult);
                    }
                    break;
            }
        }
    };


    /**
     * Set in onDestroy; retryDownload checks it so that a retry posted before the fragment was
     * destroyed does not re-enqueue the task.
     */
    private boolean downloadCancelled;//是否取消下载
    /**
     * Created in onStart; scheduleRetry posts delayed retries to it and startDownloadTask clears
     * its pending callbacks before each fresh download.
     */
    private Handler retryHandler;
    private OaidHelper oaidHelper;
    /**
     * Kept so that signOut can dismiss the confirmation dialog if it is still showing before the
     * activity finishes.
     */
    private CommonDialog signOutDialog;
    /**
     * Passed unchanged to AlipayUtils.authenticate; nothing in this class assigns it after
     * initialization.
     */
    private String authInfo = "";

    /**
     * Reads the channel id from string resources; requestOaidCertRepair sends it as channelId.
     */
    private static String getChannelId(Context context) {
        Resources resources = context.getResources();
        return resources.getString(R.string.channel_id);
    }
    /**
     * Permission-denied route for the certificate. It removes any VideoCacheManager copy and any
     * OkDownload file already marked COMPLETED for the URL's file name. It then starts an
     * OkDownload task unless the status still reports COMPLETED, in which case it only logs.
     */
    private void prepareCertDownload(String url) {
        String fileName = getFileName(url);
        VideoCacheManager.deleteCachedFile(MyApp.getContext(),fileName);
        deleteDownloadedFile(url);
        if (!isDownloadComplete(url)) {
            if(MyApp.isLoggingEnabled()){
                Log.e("downVersionApkPath", "downVersionApkPath");
            }
            startDownloadTask(url);
        } else {
            if(MyApp.isLoggingEnabled()){
                Log.e("downVersionApkPath", "可以直接安装或提示用户");
            }
        }
    }

    @NonNull
    @Override
    protected FragmentSettingBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSettingBinding.inflate(inflater, container, false);
    }



    @Nullable
    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.app_setting));
        // Left-button clicks go to the tap counter in onTitleBarClick.
        titleBar.setLeftClickListener(this::onTitleBarClick);
        return titleBar;
    }
    @Override
    protected void initListeners() {
        // Every row shares this fragment as its listener; onClick dispatches on the view id.
        binding.rlPwdSetting.setOnClickListener(this);
        binding.rlModifyPhone.setOnClickListener(this);
        binding.rlBindAlipay.setOnClickListener(this);
        binding.rlClearCache.setOnClickListener(this);
        binding.signOut.setOnClickListener(this);
        binding.rlVersionName.setOnClickListener(this);
        binding.rlPrivacyPermission.setOnClickListener(this);
        binding.rlUpdatebugName.setOnClickListener(this);

    }

    /**
     * On the first tap lastClickTime is 0, so it takes the current time and the gap is about 0,
     * which counts the tap. After that it takes the previous currentClickTime. For taps at 1000,
     * 1300 and 1900 ms, 300 ≤ 500 adds one and 600 resets the count to 0. Nine taps in a row, each
     * within 500 ms of the last, set Constant.IS_TESTING; further quick taps repeat the toast
     * because the count stays at 9 or more.
     */
    private void onTitleBarClick(View view) {
        // 更新上一次点击时间戳
        if (lastClickTime == 0 ){
            lastClickTime = System.currentTimeMillis();
        }else{
            lastClickTime = currentClickTime;
        }
        currentClickTime = System.currentTimeMillis();
        // 间隔内的连续点击累计 9 次后进入测试状态
        if ((currentClickTime - lastClickTime) <= doubleClickInterval ) {
            testTapCount++;
            if (testTapCount >= 9){
                ToastUtils.toast("已进入测试状态");
                Constant.IS_TESTING = true;
            }
        } else {
            testTapCount = 0;
        }
    }

    @Override
    protected void initViews() {
        // requestUpdateInfo and requestVersionUpdate read the salesman id through this instance.
        sp = SPUtils.getInstance(requireContext());
        binding.cacheSize.setText(AppUtils.getCacheSizeText(requireContext()));
        binding.version.setText("当前版本  v2.6.8");
        // Gives the image-selector library a Glide-based loader through loadImage.
        ISNav.getInstance().init((context, uri, imageView) -> loadImage(context, uri, imageView));
        MemberBean memberBean = AppUtils.getMemberInfo();
        if(MyApp.isLoggingEnabled()){
            Log.e("memberInfo vip2222:", " type:" +memberBean.getData().getIs_vip_rights());
        }
        // An is_vip_rights value of 4 hides the password and phone rows; any other value shows
        // them.
        if (memberBean.getData().getIs_vip_rights() == 4) {
            binding.rlPwdSetting.setVisibility(View.GONE);
            binding.rlModifyPhone.setVisibility(View.GONE);
        } else {
            binding.rlPwdSetting.setVisibility(View.VISIBLE);
            binding.rlModifyPhone.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Clears both pending flags first, so that a download started later by this repair can only be
     * the certificate.
     */
    private void requestSoftwareRepair() {
        certDownloadPending = false;
        needApkUpdate = false;
        PageEventUtils.reportUserAction(getContext(), "应用设置页面", "请求软件修复", "check");
        requestOaidCertRepair();
    }

    /**
     * Clears both pending flags, then sends type "1" and, when one is stored, the salesman id to
     * checkUpdate.
     */
    private void requestVersionUpdate() {
        certDownloadPending = false;
        needApkUpdate = false;
        PageEventUtils.reportUserAction(getContext(), "应用设置页面", "请求版本更新", "checkUpdate");
        String salesman_id = sp.getStringOrDefault(Constant.SALESMAN_ID, "");
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("type", "1");
        if (!TextUtils.isEmpty(salesman_id)) {
            jsonObject.addProperty("salesmanId", salesman_id);
        }
        updatePresenter.checkUpdate(jsonObject);
    }

    /**
     * Set when the repair request returns a usable certificate URL; cleared once that certificate
     * has downloaded, when no URL is stored, or when a new repair or update request starts.
     */
    private boolean certDownloadPending = false;
    /**
     * When WRITE_EXTERNAL_STORAGE is not granted, downloads go through OkDownload
     * (prepareCertDownload, startVersionApkDownload) and isHaveAppCache is set false. When it is
     * granted, they go through VideoCacheManager and isHaveAppCache is set true. The two
     * reload-cert flags are set in opposite ways in the two branches. If both pending flags are
     * set, one call starts both downloads.
     */
    private void  resumePendingDownloads(){
        SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
        Constant.isAreadyAppCache = false;
        if (ContextCompat.checkSelfPermission( MyApp .getContext(), Manifest.permission .WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
            Constant.isHaveAppCache = false;
            if (certDownloadPending){
                String VersionCertPathUpate = spUtils.getString(Constant.OaidSDKCertServicePath);
                Constant.isReloadServiceBaseCert = false;
                Constant.isReloadServiceOutsideCert = true;
                prepareCertDownload(VersionCertPathUpate);
            }
            if (needApkUpdate){
                // Makes the OkDownload completion path install the APK instead of only storing it.
                installAfterDownload = true;
                String VersionPathUpdate = spUtils.getString(Constant.VersionApkServiceUpdatePath);
                startVersionApkDownload(VersionPathUpdate);
            }
        }else{
            Constant.isHaveAppCache = true;
            if (certDownloadPending){
                Constant.isReloadServiceBaseCert = true;
                Constant.isReloadServiceOutsideCert = false;
                downloadOaidCert();
            }

            // With isHaveAppCache now true, later taps on the dialog's update button return early
            // without starting another download.
            if (needApkUpdate){
                installAfterDownload = true;
                downloadVersionApk();
            }
        }
    }


    /**
     * On confirm, clears the app cache, cancels every download held by the app's download manager,
     * and recomputes the size text so the row shows the new total.
     */
    private void showClearCacheDialog() {
        final CommonDialog clearDialog = new CommonDialog(requireContext());
        clearDialog.setDialogInfo("", "清除缓存不会影响运行", "清除", "取消");
        clearDialog.setOnConfirmOnclickListener(new CommonDialog.OnConfirmClickListener() {
            @SingleClick
            @Override
            public void onConfirmClick() {
                PageEventUtils.reportUserAction(getContext(), "应用设置页面", "清除缓存", "clearCache");
                AppUtils.clearAllCache(MyApp.getContext());
                MyApp.getInstance().getDownloadManager().cancelAllDownloads();
                binding.cacheSize.setText(AppUtils.getCacheSizeText(MyApp.getContext()));
                if (clearDialog != null) {
                    clearDialog.dismiss();
                }
            }
        });
        clearDialog.setOnCancelClickListener(new CommonDialog.OnCancelClickListener() {
            @Override
            @SingleClick
            public void onCancelClick() {
                if (clearDialog != null) {
                    clearDialog.dismiss();
                }
            }
        });
        clearDialog.show();
    }

    private void openPaySettings() {
        PageEventUtils.reportUserAction(getContext(), "应用设置页面", "前往密码设置", "paySetting");
        openPageByName("pwd_setting");
    }

    private void openModifyPhone() {
        PageEventUtils.reportUserAction(getContext(), "应用设置页面", "前往修改手机", "checkUpdate");
        openPageByName("修改手机");
    }

    /**
     * Permission-granted route for the certificate. With a stored URL, it removes any cached file
     * of the same name and hands the download to VideoCacheManager, which answers through
     * onVideoDownloaded. With no URL it clears certDownloadPending, because no callback will
     * arrive.
     */
    private void downloadOaidCert() {
        SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
        String url = spUtils.getStringOrDefault(Constant.OaidSDKCertServicePath, "");
        if(url.length() > 0){
            String fileName = getFileName(url);
            VideoCacheManager.deleteCachedFile(MyApp.getContext(),fileName);
            Log.e("RequestOaidCertData-----------开始下载", ""+url);
            VideoCacheManager.playOrDownload(MyApp.getContext(),url,fileName,this);
            return;
        }
        certDownloadPending = false;
    }
    /**
     * Same as downloadOaidCert but for the stored APK URL; an empty URL clears needApkUpdate
     * instead.
     */
    private void downloadVersionApk() {
        SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
        String url = spUtils.getString(Constant.VersionApkServiceUpdatePath);
        if(url.length() > 0){
            String fileName = getFileName(url);
            VideoCacheManager.deleteCachedFile(MyApp.getContext(),fileName);
            Log.e("downVersionPath-----------开始下载", ""+url);
            VideoCacheManager.playOrDownload(MyApp.getContext(),url,fileName,this);
            return;
        }
        needApkUpdate = false;
    }
    /**
     * The loaded member data arrives in showMember, which stores it and shows the masked phone
     * number.
     */
    private void requestMemberInfo() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        memberPresenter.loadMember(jsonObject);
    }
    /**
     * Shows a loading message and sends the app, user, channel and certificate versions to the
     * service, then handles the reply on the main thread. Only status 2 with a positive
     * cer_version stores the URL and version and sets OaidSDKStatus to 1. If that URL is
     * non-empty, the certificate is marked pending, its download starts and the failure screen is
     * skipped. On a request error, OaidHelper is re-initialized instead, and onIdsAvailable
     * decides the outcome.
     */
    @SuppressLint("CheckResult")
    public void requestOaidCertRepair() {
        showLoadingError("软件修复中...", false);

        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject reportOaidCert = JsonUtils.buildRequestParams();
        reportOaidCert.addProperty("appId", Constant.APP_ID);
        reportOaidCert.addProperty("userId", userId);
        reportOaidCert.addProperty("channelId", getChannelId(MyApp.getContext()));
        SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
        int certVersioin = Constant.OaidSDKCertFileVersioin;
        // Falls back to the bundled certificate version constant when no service version has been
        // saved.
        int certSerVersioin = spUtils.getInt(Constant.OaidSDKCertServiceVersioin,certVersioin);
        // certVersion is always sent as 0, while certServiceVersion carries the stored or fallback
        // value.
        reportOaidCert.addProperty("certVersion", 0);
        reportOaidCert.addProperty("certServiceVersion", certSerVersioin);
        reportOaidCert.addProperty("updateBug", 1);//是否来自补丁更新
        // When no certificate path is stored, a fixed default path is sent instead.
        reportOaidCert.addProperty("certPath", spUtils.getStringOrDefault(Constant.OaidSDKCertServicePath,
                "https://downloads.example/cert/app.cert.pem"));
        if(MyApp.isLoggingEnabled()){
            Log.e("RequestOaidCertData data:", reportOaidCert.toString());
        }
        ApiService.transformResponse(commonService.requestOaidCert(reportOaidCert))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oaidCertRepairReportBean -> {
                    // Stays true unless a non-empty certificate URL starts a download, in which
                    // case the failure screen is not shown.
                    Boolean showError = true;
                    int status = oaidCertRepairReportBean.getData().getStatus();
                    if(MyApp.isLoggingEnabled()){
                        Log.e("RequestOaidCertData-----------成功", "" + oaidCertRepairReportBean.getData().getStatus());
                    }
                    String url = oaidCertRepairReportBean.getData().getCert_url();
                    if(status == 2){//获取到证书
                        int cert_version = oaidCertRepairReportBean.getData().getCer_version();
                        if(cert_version > 0){
                            spUtils.putString(Constant.OaidSDKCertServicePath, url);
                            spUtils.putInt(Constant.OaidSDKCertServiceVersioin, cert_version);
                            spUtils.putInt(Constant.OaidSDKStatus, 1);
                            if (!url.isEmpty() && !url.equals("")) {
                                certDownloadPending = true;
                                showError = false;
                                resumePendingDownloads();
                            }
                        }
                    }
                    if(showError){
                        showLoadingErrorFull("软件修复失败，请联系客服！", false, true, "");
                    }
                }, error -> {
                    if(MyApp.isLoggingEnabled()){
                        Log.e("RequestOaidCertData-----------失败：", "" + error);
                    }
                    initOaidHelper();
                    error.printStackTrace();
                });

    }
    /**
     * Builds a new OaidHelper with this fragment as its callback and starts fetching device ids,
     * which arrive in onIdsAvailable. It then records the Android id and lets JsonUtils report the
     * channel.
     */
    private void initOaidHelper() {
        oaidHelper = new OaidHelper(this);
        oaidHelper.getDeviceIds(MyApp.getContext());
        Constant.Android = AppUtils.getAndroidId(MyApp.getContext());
        initJsonUtils();
    }

    private void initJsonUtils() {
        JsonUtils.reportChannelIfSupported();
    }


    /**
     * Returns the text after the last File.separator, which is "/" on Android: ".../pkg/app.apk"
     * gives "app.apk". With no separator, lastIndexOf gives -1 and the whole string is returned;
     * null or empty input gives "".
     */
    public static String getFileName(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        return url.substring(url.lastIndexOf(File.separator) + 1);
    }

    /**
     * 图片加载
     */
    private static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void onIdsAvailable(String oaid) {

        // The helper may call back off the main thread, so the result is handled directly on the
        // main thread or posted to it; both branches apply the same rule.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if(TextUtils.isEmpty(oaid)){
                showLoadingErrorFull("软件修复失败，请联系客服！", false, true, "");
            }else{
                onRepairSuccess(oaid);
            }
        } else {
            // 如果不是主线程，使用Handler将任务添加到主线程消息队列中
            new Handler(Looper.getMainLooper()).post(() -> {
                // 执行需要在主线程中运行的代码
                if(TextUtils.isEmpty(oaid)){
                    showLoadingErrorFull("软件修复失败，请联系客服！", false, true, "");
                }else{
                    onRepairSuccess(oaid);
                }
            });
        }

    }
    /**
     * Shows success, hides the message after 1500 ms and publishes the id through Constant.OAID
     * for the rest of the app.
     */
    private void onRepairSuccess(String oaid){
        showLoadingError("软件修复成功！", true);
        dismissLoadingErrorDelayed(1500);
        Constant.OAID = oaid;
    }
    /**
     * 删除存储空间里下载的文件
     */
    private boolean deleteDownloadedFile(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        String fileName = getFileName(url);
        File parentFile = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
        DownloadTask task = new DownloadTask.Builder(url, parentFile)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();

        if (StatusUtil.getStatus(task) == StatusUtil.Status.COMPLETED) {
            File downloadedFile = task.getFile();
            if (downloadedFile != null && downloadedFile.exists()) {
                return downloadedFile.delete();
            }
        }
        return false;
    }
    /**
     * Uses the same task construction as deleteDownloadedFile; url must not be null, since isEmpty
     * is called on it.
     */
    private boolean isDownloadComplete(String url) {
        if(url.isEmpty()){
            return false;
        }
        if(url.length()<= 0){
            return false;
        }
        String fileName = getFileName(url);
        File parentFile = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
        DownloadTask task = new DownloadTask.Builder(url, parentFile)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();

        return StatusUtil.getStatus(task) == StatusUtil.Status.COMPLETED;
    }

    /**
     * Runs each time the fragment starts. The isRegistered guard matters because EventBus throws
     * if a subscriber is registered twice. Member and update info are requested again on every
     * start.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        updatePresenter.attachView(this);
        memberPresenter.attachView(this);
        retryHandler = new Handler(Looper.myLooper());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestMemberInfo();
        requestUpdateInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        updatePresenter.detachView();
        memberPresenter.detachView();
        // Stops any retry already posted to retryHandler from re-enqueueing the download after the
        // fragment is gone.
        downloadCancelled = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called once the sign-out request (code 1006) reports back. It dismisses the dialog, resets
     * the current tab, finishes the activity and moves to login through TokenUtils.
     */
    @SuppressLint("NonConstantResourceId")
    private void signOut() {
        if (signOutDialog != null) {
            if (signOutDialog.isShowing()) {
                signOutDialog.dismiss();
            }
        }
        Constant.CURRENT_TAB = "1";
        if (MyApp.isLoggingEnabled()){
            Log.e("SettingOnSignOut", " 9999");
        }
        requireActivity().finish();
        TokenUtils.logoutToLogin(requireActivity());
    }

    /**
     * 1006 is the request code sent by the sign-out confirmation; other codes are ignored.
     */
    @Override
    public void showData(int typeCode, BaseData data) {
        switch (typeCode) {
            case 1006:
                signOut();
                break;

            default:
                break;
        }
    }

    /**
     * While true, the next completed APK download is installed; installDownloadedApk clears it
     * once it hands off a valid APK.
     */
    public boolean installAfterDownload = false;
    /**
     * Handles DownloadManager completion broadcasts. A missing id extra reads as -1 and is
     * skipped. A successful download stores its local URI, sets status 3, and installs when
     * installAfterDownload is set. needApkUpdate is cleared for every broadcast, whatever the
     * outcome.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != -1) {
                DownloadManager downloadManager = (DownloadManager) requireActivity().
                        getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);

                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // 下载成功，获取文件的本地 URI
                        @SuppressLint("Range") String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
                        spUtils.putString(Constant.VersionApkFileUpdatePath, localUri);
                        spUtils.putInt(Constant.VersionApkDownStatus, 3);
                        if (installAfterDownload) {
                            installDownloadedApk();
                        }
                    }
                }
                cursor.close();
            }
            needApkUpdate = false;
        }
    };
    /**
     * Rebuilds the OkDownload task for the stored APK URL, falling back to
     * Constant.VersionApkName, to find the file, and does nothing unless its status is COMPLETED.
     * A valid APK is installed and the install flag cleared; an invalid one is deleted through
     * AppDownloadManager. When the task reports no file, the response file name recorded in
     * OkDownload's breakpoint store is tried in the same directory.
     */
    private void installDownloadedApk() {
        SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
        String url = spUtils.getStringOrDefault(Constant.VersionApkServiceUpdatePath, Constant.VersionApkName);
        if(url.length() > 0){
            String fileName = getFileName(url);
            File parentFile = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
            DownloadTask task = new DownloadTask.Builder(url, parentFile)
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(1000)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            StatusUtil.Status status = StatusUtil.getStatus(task);
            // 直接安装 APK
            if (status == StatusUtil.Status.COMPLETED) {
                if (task.getFile() != null) {
                    if (AppDownloadManager.isValidApk(task.getFile())) {
                        AppUtils.installApkDirect(MyApp.getContext(), task.getFile());//直接安装
                        installAfterDownload = false; // 重置下载后安装标志
                    } else {
                        AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
                    }
                } else {
                    // 如果任务文件为空，尝试使用 OkDownload 的文件名查询
                    fileName = OkDownload.with().breakpointStore().getResponseFilename(url);
                    if (!TextUtils.isEmpty(fileName)) {
                        File apkFile = new File(parentFile, fileName);
                        if (AppDownloadManager.isValidApk(apkFile)) {
                            AppUtils.installApkDirect(MyApp.getContext(), apkFile);
                            installAfterDownload = false; // 重置下载后安装标志
                        } else {
                            AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
                        }
                    }
                }
            }
        }
    }
    /**
     * 下载
     *
     * @param url 下载链接
     */
    private void startVersionApkDownload(String url) {
        String fileName = getFileName(url);
        VideoCacheManager.deleteCachedFile(MyApp.getContext(),fileName);
        installAfterDownload = true;
        deleteDownloadedFile(url);
        if (!isDownloadComplete(url)) {
            startDownloadTask(url);
        } else {
            installDownloadedApk();
        }
    }

    /**
     * 开始下载任务
     *
     * @param url 下载链接
     */
    private void startDownloadTask(String url) {
        String fileName = getFileName(url);
        File parentFile = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
        DownloadTask task = new DownloadTask.Builder(url, parentFile)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();

        StatusUtil.Status status = StatusUtil.getStatus(task);
        if(MyApp.isLoggingEnabled()){
            Log.e("status:"+status.name(), "");
        }

        if (status == StatusUtil.Status.COMPLETED) {
            if(MyApp.isLoggingEnabled()){
                Log.e("status:已经完成，跳转安装", "");
            }
            installDownloadedApk();
        } else {
            if(MyApp.isLoggingEnabled()){
                Log.e("status:取消当前所有任务，重新开始", "");
            }
            if(OkDownload.with().downloadDispatcher() != null){
                OkDownload.with().downloadDispatcher().cancelAll();
            }
            retryHandler.removeCallbacksAndMessages(null);
            downloadedBytes = 0;
            totalBytes = 0;
            retryCount = maxRetries;
            downloadListener = new DownloadListener1() {
                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    String path = task.getFile().getAbsolutePath();
                    if(MyApp.isLoggingEnabled()){
                        Log.e("apk down 结束", " path:" + path);
                    }
                    if (cause == EndCause.COMPLETED) {
                        if (updateView != null) {
                            SuperButton cancelBtn = updateView.findViewById(R.id.btn_update_sure);
                            cancelBtn.setText("立即更新");
                        }
                        if(MyApp.isLoggingEnabled()){
                            Log.e("apk down COMPLETED", "current:");
                        }
                        String currentFileName = getFileName(path);
                        SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
                        String certFileName = getFileName(spUtils.getString(Constant.OaidSDKCertServicePath));
                        String versionFileName = getFileName(spUtils.getString(Constant.VersionApkServiceUpdatePath));
                        if(currentFileName.equals(versionFileName)){
                            if (installAfterDownload) {
                                installDownloadedApk();
                            }
                        }else if(currentFileName.equals(certFileName)){
                            initOaidHelper();
                            certDownloadPending = false;
                        }
                    } else if (cause == EndCause.ERROR) {
                        if(MyApp.isLoggingEnabled()){
                            Log.e("apk down ERROR", "EndCause:");
                        }
                        if (realCause != null) {
                            realCause.printStackTrace();
                        }
                        scheduleRetry(task);
                    }
                }

                @Override
                public void progress(@NonNull DownloadTask task, long blockInfo, long totalLength) {
                    downloadedBytes = blockInfo;
                    totalBytes = totalLength;
                    // Example: 5242880 of 10485760 bytes gives 0.5, shown as "下载进度：50%"; ratios
                    // above 1 are clamped to 1.0.
                    float raw = (float) downloadedBytes / totalBytes;
                    float progress = (raw >= 1.0) ? 1.0F : raw ;
                    @SuppressLint("DefaultLocale") String text = "下载进度："+String.format("%.0f", progress * 100)+"%";
                    if(MyApp.isLoggingEnabled()){
                        Log.e("下载进度--------",text);
                    }


                    if (updateView != null) {
                        SuperButton cancelBtn = updateView.findViewById(R.id.btn_update_sure);
                        cancelBtn.setText(text);
                    }
                    // Any progress restores the full retry budget, so the retry limit applies to
                    // consecutive failures without progress, not to the whole download.
                    retryCount = maxRetries; // 重置重试计数
                }
                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                }
                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long requestStart) {
                }
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                }

            };
            task.enqueue(downloadListener);
        }
    }

    /**
     * The budget starts at 3, and each retry, posted after 5000 ms, takes one off. Errors one to
     * three with no progress between them re-enqueue the task at counts 3, 2 and 1. The fourth
     * finds 0, shows a toast and stops.
     */
    private void scheduleRetry(DownloadTask task) {
        if (retryCount < 1) {
            if(MyApp.isLoggingEnabled()){
                Log.e("processRetry", "下载失败，请稍后重试:");
            }
            Toast.makeText(MyApp.getContext(), "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
            return;
        }
        retryHandler.postDelayed(() -> retryDownload(task), 5000); // 5秒延迟后重试
    }

    /**
     * Skipped once the fragment is destroyed; otherwise uses one retry and re-enqueues with the
     * shared listener.
     */
    private void retryDownload(DownloadTask task) {
        if (!downloadCancelled) {
            retryCount--;
            task.enqueue(downloadListener);
        }
    }
    private final int maxRetries = 3;
    private int retryCount = maxRetries;
    private long downloadedBytes = 0;
    private long totalBytes = 0;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pwd_setting:
                openPaySettings();
                break;
            case R.id.rl_modify_phone:
                openModifyPhone();
                break;
            case R.id.rl_bind_alipay:
                bindAlipay();
                break;
            case R.id.rl_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.sign_out:
                showSignOutDialog();
                break;
            case R.id.rl_version_name:
                requestVersionUpdate();
                break;
            case R.id.rl_privacy_permission:
                openPrivacyPermission();
                break;
            case R.id.rl_updatebug_name:
                requestSoftwareRepair();
                break;
            default:
                break;

        }
    }

    /**
     * Stores the member globally so initViews can read it later through AppUtils.getMemberInfo,
     * then shows the masked phone.
     */
    @Override
    public void showMember(MemberBean data){
        AppUtils.setMemberInfo(data);
        binding.phoneNo.setText(StringUtils.maskPhone(data.getData().getMobile()));
    }
    @Override
    public void showUpdateMessage(String message){
        dismissLoadingErrorDelayed(0);
        ToastUtils.toast(""+message);
    }

    /**
     * The login-type flags are copied from every non-null response. An update is offered only when
     * version_code parses to an integer above 171. In that case the URL is stored and a custom
     * dialog is built, made forced when gx_status is "2"; otherwise a "latest version" toast is
     * shown.
     */
    @Override
    public void showForceUpdate(AppUpdateBean appUpdateBean){
        dismissLoadingErrorDelayed(0);
        if (appUpdateBean == null) return;
        Constant.LoginTypeWX = appUpdateBean.getShow_wx_login();
        Constant.LoginTypePhone = appUpdateBean.getShow_phone_login();
        Constant.LoginTypePassword = appUpdateBean.getShow_password_login();
        Constant.LoginTypeSort = appUpdateBean.getShow_sort();

        if (appUpdateBean.getVersion_code() != null && appUpdateBean.getVersion_code().length() > 0 && Integer.parseInt(appUpdateBean.getVersion_code()) > 171) {

            AppUpdateBean bean = appUpdateBean;
            SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
            String url = bean.getUrl();
            spUtils.putString(Constant.VersionApkServiceUpdatePath, url);
            // Resetting isHaveAppCache to false lets the next update-button tap get past its early
            // return and start a download.
            Constant.isAreadyAppCache = false;
            Constant.isHaveAppCache = false;
            UpdateConfig updateConfig = new UpdateConfig();
            updateConfig.setForce("2".equals(bean.getGx_status()));
            updateConfig.setShowNotification(true);
            updateConfig.setDebug(true);
            updateConfig.setDownloadBy(257);
            UiConfig uiConfig = new UiConfig();
            uiConfig.setUiType("CUSTOM");
            uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);
            UpdateAppUtils
                    .getInstance()
                    .apkUrl(bean.getUrl() == null ? "" : bean.getUrl())
                    .updateContent("更新内容：\n" + bean.getDesc())
                    .uiConfig(uiConfig)
                    .updateConfig(updateConfig)
                    .setOnInitUiListener(new OnInitUiListener() {
                        @SingleClick
                        @Override
                        public void onInitUpdateUi(@Nullable View view, @NonNull UpdateConfig updateConfig, @NonNull UiConfig uiConfig) {
                            if (view != null) {
                                TextView tv_new_version = view.findViewById(R.id.new_version);

                                if(MyApp.isLoggingEnabled()){
                                    Log.e("appUpdateBean.getSize():", bean.getSize());
                                }
                                updateView = view;

                                if (TextUtils.isEmpty(bean.getSize())) {
                                    tv_new_version.setText("最新版本号：" + bean.getVersion_name() + "  0 M");
                                } else {
                                    tv_new_version.setText("最新版本号：" + bean.getVersion_name() + "  " + bean.getSize() + "M");
                                }
                            }
                        }
                    })
                    .setCancelBtnClickListener(new OnBtnClickListener() {
                        @SingleClick
                        @Override
                        public boolean onClick() {
                            PageEventUtils.onUpdateCancelClick(requireContext());
                            return false;
                        }
                    })
                    .setUpdateBtnClickListener(new OnBtnClickListener() {
                        @SingleClick
                        @Override
                        public boolean onClick() {
                            if (Constant.isHaveAppCache) {
                                return false;
                            }
                            needApkUpdate = true;
                            resumePendingDownloads();
                            PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "首页", "点击版本更新", "setUpdateBtnClickListener", "", "index_update");
                            return true;
                        }
                    })
                    .update();
        } else {
            ToastUtils.toast("当前已是最新版本");
        }
    }

    /**
     * Attached at creation, unlike the update and member presenters, which are attached in
     * onStart.
     */
    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    /**
     * Confirm sends request 1006 and leaves the dialog open; signOut dismisses it once showData
     * receives that code. Cancel dismisses it directly.
     */
    private void showSignOutDialog() {
        signOutDialog = new CommonDialog(requireContext());
        signOutDialog.setDialogInfo("", "确认退出登录？", "确认", "取消");
        signOutDialog.setOnConfirmOnclickListener(new CommonDialog.OnConfirmClickListener() {
            @SingleClick
            @Override
            public void onConfirmClick() {
                PageEventUtils.reportUserAction(getContext(), "应用设置页面", "退出登录", "signOut");
                JsonObject jsonObject = JsonUtils.buildRequestParams();
                commonPresenter.dispatchRequest(1006, jsonObject);
            }
        });
        signOutDialog.setOnCancelClickListener(new CommonDialog.OnCancelClickListener() {
            @SingleClick
            @Override
            public void onCancelClick() {
                if (signOutDialog != null) {
                    signOutDialog.dismiss();
                }
            }
        });
        signOutDialog.show();
    }
    /**
     * Shows the new-version marker only when version_code parses above 171, the same rule
     * showForceUpdate uses.
     */
    @Override
    public void showUpdateInfo(AppUpdateBean data){
        dismissLoadingErrorDelayed(0);
        if(data == null) {
            return;
        }
        if (data.getVersion_code() != null && data.getVersion_code().length() > 0 && Integer.parseInt(data.getVersion_code()) > 171) {
            binding.llUpdateNew.setVisibility(View.VISIBLE);
        }else{
            binding.llUpdateNew.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the same parameters as requestVersionUpdate but through downloadUpdate; the loading
     * message is cleared in the update callbacks.
     */
    private void requestUpdateInfo() {
        showLoadingError("请求中......", false);
        String salesman_id = sp.getStringOrDefault(Constant.SALESMAN_ID, "");
        JsonObject jsonObject =  JsonUtils.buildRequestParams();
        jsonObject.addProperty("type", "1");
        if (!TextUtils.isEmpty(salesman_id)) {
            jsonObject.addProperty("salesmanId", salesman_id);
        }
        updatePresenter.downloadUpdate(jsonObject);
    }

    public void onMediaId(String mediaId){

    }

    /**
     * Delivered on the main thread; a "wxAuth" event reloads member info, and other events are
     * ignored.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage msg) {
        switch (msg.getEvent()) {
            case "wxAuth": {
                requestMemberInfo();
                break;
            }

        }
    }

    /**
     * The result comes back to authHandler under retryTypeCode.
     */
    private void bindAlipay() {
        PageEventUtils.reportUserAction(getContext(), "应用设置页面", "前往绑定支付宝", "checkUpdate");
        AlipayUtils.authenticate(authHandler, this.requireActivity(), retryTypeCode, authInfo);
    }

    private void openPrivacyPermission() {
        PageEventUtils.reportUserActionWithCode(getContext(), "应用设置页面", "前往隐私权限", "", "", "");
        openPageByName("隐私权限");
    }

    /**
     * 展示授权结果
     */
    private void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }


    /**
     * 展示提示信息
     */
    private void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
    /**
     * Logs the click and opens the customer-service action for the certificate problem.
     */
    @Override
    public void onOkServiceClicked() {
        PageEventUtils.reportUserAction(getContext(), "客服中心", "软件修复失败 ", "OAID证书问题");
        openCommonAction("kefu_weixin", "OAID证书问题，前往微信客服","", "", "","", "",0, "");
    }

    /**
     * VideoCacheManager's completion callback. A pending certificate has its local path stored and
     * OaidHelper re-run. A pending APK is installed through the OkDownload record for the stored
     * APK URL rather than through uri. If both flags are set, one callback handles both, clearing
     * each flag.
     */
    @Override
    public void onVideoDownloaded(String uri) {
        if(certDownloadPending){
            SPUtils spUtils = SPUtils.getInstance( MyApp .getContext());
            Log.e("RequestOaidCertData OaidSDKCertFilePath1", "本地路径:" +uri);
            spUtils.putString(Constant.OaidSDKCertFilePath,uri);
            Log.e("RequestOaidCertData OaidSDKCertFilePath2", "本地路径保存成功");
            initOaidHelper();
            certDownloadPending = false;
        }
        if(needApkUpdate){
            installDownloadedApk();
            needApkUpdate = false;
        }
    }
}

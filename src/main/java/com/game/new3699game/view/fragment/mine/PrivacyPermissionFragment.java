/*
 * Shows the privacy and permission settings screen. Each row click reports a user-action event and
 * then opens a page, a web page or a bottom-sheet dialog of terms, while the two recommendation
 * switches only toast their new state. It also serves as the update and member view:
 * showForceUpdate compares the server version code with 171, stores the package URL in SPUtils and
 * shows a custom update dialog. When the update button is pressed without storage permission,
 * retryPendingUpdate calls downloadOrInstall, which either installs a completed OkDownload task
 * from the external cache or enqueues a new one. A failed download is retried after 5 seconds, up
 * to three times in a row, and the count resets whenever progress arrives. The fields
 * updateClicked, installAfterDownload, retryCount, downloadedBytes and downloadListener carry this
 * state between the dialog callbacks, the download listener and the retry handler.
 */
package com.game.new3699game.view.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.contract.UpdateContract;
import com.game.new3699game.databinding.FragmentPrivacyPermissionBinding;
import com.game.new3699game.entity.AppUpdateBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.webview.CommonWebFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

import java.io.File;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * 隐私权限页面
 */
@Page(name = "隐私权限",anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class PrivacyPermissionFragment extends BaseCommonFragment<FragmentPrivacyPermissionBinding, BaseData>
        implements View.OnClickListener, UpdateContract.View, MemberContract.View {

    /**
     * Set by the update dialog's button before retryPendingUpdate runs, which acts only while it
     * is true; the completion receiver clears it after every broadcast.
     */
    private boolean updateClicked = false;
    /**
     * Set true by downloadOrInstall and retryPendingUpdate and cleared only right after
     * installApkDirect is called, so a download that completes later still triggers installation
     * from taskEnd or the receiver.
     */
    public boolean installAfterDownload = false;//下载后是否自动安装
    /**
     * Set in onDestroy so that retries already posted to the handler return without re-enqueueing
     * the task.
     */
    private boolean downloadCancelled; // 标记下载是否被取消
    /**
     * Holds the listener from the last download start, so retryDownload re-enqueues the task with
     * the same completion and error handling.
     */
    private DownloadListener1 downloadListener; // 保存监听器实例

    /**
     * Handles a DownloadManager completion broadcast: it queries the download by ID, and on
     * success stores the local URI and status 3 in SPUtils, then installs if installAfterDownload
     * is set.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no download ID; such a broadcast skips
            // the query but still clears updateClicked.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != -1) {
                DownloadManager mgr = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = mgr.query(query);
                // An empty cursor skips the status check; the cursor is closed in both cases.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // 下载成功
                        // 获取下载的文件路径
                        String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
                        spUtils.putString(Constant.VersionApkFileUpdatePath,uriString);
                        spUtils.putInt(Constant.VersionApkDownStatus,3);
                        // 如果需要自动安装
                        if (installAfterDownload) {
                            installApk();
                        }
                    }
                }
                cursor.close();
            }
            // Cleared for every broadcast, so a later retryPendingUpdate does nothing until the
            // update button sets the flag again.
            updateClicked = false;
        }
    };

    /**
     * installAfterDownload is set before choosing, so whichever path finishes the download also
     * installs. If OkDownload already records this URL's task as completed in the external cache,
     * installApk runs at once; otherwise downloadApk starts it. installApk ignores downloadUrl and
     * rebuilds the task from the URL stored under VersionApkServiceUpdatePath; when called from
     * retryPendingUpdate the two are the same value.
     */
    private void downloadOrInstall(final String downloadUrl) {
        // 要求下载确认是否已经成功并且可以之后立即安装
        installAfterDownload = true;
        // 检查文件是否已下载
        if (!isDownloaded(downloadUrl)) {
            // 如果未下载，则开始下载
            downloadApk(downloadUrl);
        } else {
            // 如果已下载，则直接安装
            installApk();
        }
    }

    /**
     * 安装apk
     */
    private void installApk() {
        // 安装 APK 的逻辑
        String saveKey = SPUtils.getInstance(MyApp.getContext())
                .getStringOrDefault(Constant.VersionApkServiceUpdatePath, Constant.VersionApkName);
        // An empty stored URL leaves nothing to install, so the method returns without action.
        if(saveKey.length()>0){
            // 获取文件名
            String fileName = getFileName(saveKey);
            //文件缓存路径
            String savePath = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext()).getAbsolutePath();
            // Built with the same URL, cache directory and last-segment file name as downloadApk,
            // so StatusUtil looks up the same breakpoint record; building the task does not start
            // a download.
            DownloadTask task = new DownloadTask.Builder(saveKey, new File(savePath))
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(1000)
                    .setPassIfAlreadyCompleted(false)
                    .build();
            // Only COMPLETED leads to installation; any other status leaves installAfterDownload
            // set so a later completion can still install.
            StatusUtil.Status status = StatusUtil.getStatus(task);
            if(StatusUtil.Status.COMPLETED == status){
                // 下载完成
                File file = task.getFile();
                if (file != null) {
                    // A file that fails AppDownloadManager.isValidApk is deleted by URL instead of
                    // installed, and installAfterDownload stays true.
                    if(AppDownloadManager.isValidApk(file)){
                        AppUtils.installApkDirect(MyApp.getContext(),file);
                        installAfterDownload = false;
                    }else{
                        // 文件完整性校验未通过，删除下载文件
                        AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
                    }
                }else{
                    // When the task exposes no file, the file name that the breakpoint store
                    // recorded from the server response is tried in the same cache directory; an
                    // empty name leaves nothing to install.
                    String filename = OkDownload.with().breakpointStore().getResponseFilename(saveKey);
                    if (!TextUtils.isEmpty(filename)){//按配置中文件名获取失败则使用安装包本身名称查询
                        File local = new File(savePath,filename);
                        if(AppDownloadManager.isValidApk(local)){
                            AppUtils.installApkDirect(MyApp.getContext(),local);
                            installAfterDownload = false;
                        }else{
                            // 文件完整性校验未通过，删除下载文件
                            AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取url地址最后一个斜杠后面的文件名
     */
    public static String getFileName(String filePath) {
        // A null or empty path yields an empty name rather than an exception.
        if (filePath == null || filePath.isEmpty()) {
            return "";
        }
        // 以路径分隔符分割路径，获取文件名部分
        int lastSlashIndex = filePath.lastIndexOf(File.separator);
        // Splits on File.separator, which is "/" on Android: "dl/v2/app.apk" gives "app.apk"; a
        // string with no separator gives lastIndexOf -1, so the whole string is returned.
        return filePath.substring(lastSlashIndex + 1);
    }

    /**
     * Bound to the main looper, so delayed retries run on the UI thread; downloadApk clears its
     * pending messages before starting a new download.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final int maxRetryCount = 3;
    /**
     * Remaining retries for the current download, refilled to maxRetryCount on each new start and
     * on every progress callback.
     */
    private int retryCount = maxRetryCount;
    /**
     * Running total of bytes reported by progress callbacks.
     */
    private long downloadedBytes = 0L;

    /**
     * COMPLETED goes straight to installApk. PENDING or RUNNING returns without action, so
     * repeated taps do not enqueue the same download twice. Any other status cancels all
     * OkDownload tasks and pending retries, refills the retry budget and enqueues with a new
     * listener.
     */
    private void downloadApk(String url) {
        String fileName = getFileName(url);
        //文件缓存路径
        // 构建下载任务
        File file = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
        DownloadTask task = new DownloadTask.Builder(url, file)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();
        StatusUtil.Status status = StatusUtil.getStatus(task);
        if (status == StatusUtil.Status.COMPLETED) {
            // 下载完成，直接安装
            installApk();
        } else if (status != StatusUtil.Status.PENDING && status != StatusUtil.Status.RUNNING) {
            // Cancels every task in the shared OkDownload dispatcher, not only this URL's task.
            OkDownload.with().downloadDispatcher().cancelAll();
            // A null token removes all posted callbacks, dropping retries that were scheduled for
            // an earlier task.
            handler.removeCallbacksAndMessages(null);
            retryCount = maxRetryCount;
            // 保存监听器实例
            // 启动下载任务
            DownloadListener1 listener = new DownloadListener1() {
                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long increaseBlockBytes, long totalBlockBytes) {
                }

                @Override
                public void progress(@NonNull DownloadTask task, long increaseBytes, long totalBytes) {
                    downloadedBytes += increaseBytes;
                    task.getFile().getAbsolutePath();
                    long progress = downloadedBytes / totalBytes;
                    // 重试计数重置
                    retryCount = maxRetryCount;
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    String completedFile = task.getFile().getAbsolutePath();
                    // 处理下载完成后的操作
                    if (cause ==  EndCause.COMPLETED){
                        // Installs only when the finished file's name equals the last path segment
                        // of the stored update URL; for example a finished "app.apk" matches a
                        // stored "dl/app.apk".
                        String currentTaskName = getFileName(completedFile);
                        SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
                        String oaidSDKCertSaveKey = spUtils.getString(Constant.OaidSDKCertServicePath);
                        String oaidFileName = getFileName(oaidSDKCertSaveKey);
                        String appUpdateConfigSaveKey = spUtils.getString(Constant.VersionApkServiceUpdatePath);
                        String appUpdateConfigFileName = getFileName(appUpdateConfigSaveKey);
                        if (currentTaskName.equals(appUpdateConfigFileName)) {
                            if (installAfterDownload) {
                                installApk();
                            }
                        }
                    }else if (cause ==  EndCause.ERROR){
                        if (realCause != null) {
                            realCause.printStackTrace();
                        }
                        scheduleRetry(task);
                    }
                }
                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                }
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                    // 下载开始时调用
                }

            };
            // Saved so that retryDownload can re-enqueue the task with this same listener.
            downloadListener =listener;
            task.enqueue(listener);
        }
    }

    /**
     * Returns true only when OkDownload records a completed task for this URL with the same
     * directory and file name that downloadApk uses; an empty URL returns false.
     */
    private boolean isDownloaded(String url) {
        boolean results = false;
        if (!url.isEmpty()) {
            if (url.length() > 0) {
                // 获取文件名
                String fileName = getFileName(url);
                    //文件缓存路径
                    File file = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
                    DownloadTask task = new DownloadTask.Builder(url, file)
                            .setFilename(fileName)
                            .setMinIntervalMillisCallbackProcess(1000)
                            .setPassIfAlreadyCompleted(false)
                            .build();
                    StatusUtil.Status status = StatusUtil.getStatus(task);
                    if (status == StatusUtil.Status.COMPLETED) {
                        results = true;
                    }
            }
        }
        return results;
    }

    @Override
    protected void initViews() {
        // Reports the page-show event each time the views are set up.
        PageEventUtils.reportUserActionWithCode(requireContext(), "PrivacyPermissionFragment", "page_show", "", "", "");
    }

    @NonNull
    @Override
    protected FragmentPrivacyPermissionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the base fragment returns the inflated root itself.
        return FragmentPrivacyPermissionBinding.inflate(inflater, container, false);

    }

    @Override
    public void showMember(MemberBean Bean) {
        AppUtils.setMemberInfo(Bean);
    }

    @Override
    public void showUpdateInfo(AppUpdateBean Bean) {
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.privacy_permission));
        return titleBar;
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> presenter = new CommonPresenter<BaseData>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showData(int ajaxType, BaseData baseData) {

    }

    @Override
    public void showUpdateMessage(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the toast.
        ToastUtils.toast(""+msg);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Every row reports under this page name; only the privacy-terms row passes
        // Constant.PRIVACY as the last argument, and the others pass an empty string.
        String pageName = "导航_我的_应用设置_隐私权限"; // 默认页面名称
        String param = "";
        String qid = "";
        String buttonName = "";
        // IDs not listed in the cases do nothing.
        switch (v.getId()) {
            case R.id.rl_sys_permission: // 系统权限管理
                buttonName = "前往系统权限管理";
                PageEventUtils.reportUserActionWithCode(getContext(), pageName, buttonName
                        , param, qid, param);
                openSystemPermission();
                break;
            case R.id.rl_auth_manage: // 授权管理
                buttonName = "前往授权管理";
                PageEventUtils.reportUserActionWithCode(getContext(), pageName, buttonName
                        , param, qid, param);
                openAuthManage();
                break;
            case R.id.rl_privacy_terms: // 隐私条款
                buttonName = "前往隐私政策";
                PageEventUtils.reportUserActionWithCode(getContext(), pageName, buttonName
                        , param, qid, Constant.PRIVACY);
                openPrivacyAgreement();
                break;
            case R.id.rl_privacy_short: // 隐私条款概要
                buttonName = "前往隐私政策概要";
                PageEventUtils.reportUserActionWithCode(getContext(), pageName, buttonName
                        , param, qid, param);
                showPrivacySummary();
                break;
            case R.id.rl_permission_terms: // 应用权限使用说明
                buttonName = "前往应用权限说明";
                PageEventUtils.reportUserActionWithCode(getContext(), pageName, buttonName
                        , param, qid, param);
                showPermissionTerms();
                break;
            case R.id.rl_juveniles_terms: // 青少年保护条款
                buttonName = "前往未成年人保护";
                PageEventUtils.reportUserActionWithCode(getContext(), pageName, buttonName
                        , param, qid, param);
                showJuvenileTerms();
                break;
            case R.id.ad_reco_terms: // 广告推荐条款
                buttonName = "前往广告推荐说明";
                PageEventUtils.reportUserActionWithCode(getContext(), pageName, buttonName
                        , param, qid, param);
                showAdRecoTerms();
                break;
            case R.id.content_reco_terms: // 内容推荐条款
                buttonName = "前往内容推荐说明";
                PageEventUtils.reportUserActionWithCode(getContext(), pageName, buttonName
                        , param, qid, param);
                showContentRecoTerms();
                break;
        }
    }

    @Override
    public void showForceUpdate(AppUpdateBean updateBin) {
        // 更新数据埋点
        PageEventUtils.reportUpdateCheck(requireContext());

        // The update check is reported before this test, so it is reported even when no update
        // info arrives.
        if (updateBin==null){
            return;
        }

        boolean isHaveUpdate;
        // A missing or empty version code counts as no update; a non-numeric code makes parseInt
        // throw NumberFormatException.
        if (updateBin.getVersion_code()!=null&&updateBin.getVersion_code().length()>0){
            // Only codes above 171 count as newer: "172" shows the update dialog, while "171" only
            // shows the up-to-date toast.
            if (Integer.parseInt(updateBin.getVersion_code())>171){
                isHaveUpdate = true;
            }else {
                isHaveUpdate = false;
            }
        }else {
            isHaveUpdate = false;
        }
        // The URL is stored first so that retryPendingUpdate and installApk later download and
        // install this same package.
        if (isHaveUpdate){
            //存储当前要更新的url
            SPUtils.getInstance(MyApp.getContext())
                    .putString(Constant.VersionApkServiceUpdatePath,updateBin.getUrl());
            Constant.isAreadyAppCache = false;
            // Constant.isHaveAppCache records whether WRITE_EXTERNAL_STORAGE is granted; the
            // update button reads it to choose between the two click paths.
            if (ContextCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //表示未授权时
                Constant.isHaveAppCache = false;
            } else {
                //表示已经授权
                Constant.isHaveAppCache = true;
            }
            UpdateConfig updateConfig = new UpdateConfig();
            // A gx_status of "2" makes the update forced; any other value, including null, does
            // not.
            updateConfig.setForce("2".equals(updateBin.getGx_status()));//强制更新
            updateConfig.setShowNotification(true);
            updateConfig.setDebug(true);
            updateConfig.setDownloadBy(257);

            UiConfig uiConfig = new UiConfig();
            // The custom layout's new_version view is filled in by onInitUpdateUi below.
            uiConfig.setUiType("CUSTOM");
            uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);

            UpdateAppUtils
                    .getInstance()
                    .apkUrl(updateBin.getUrl())
                    .updateContent(""+updateBin.getDesc())
                    .uiConfig(uiConfig)
                    .updateConfig(updateConfig)
                    .setOnInitUiListener(new OnInitUiListener() {
                        @SingleClick
                        @Override
                        public void onInitUpdateUi(@Nullable View view, @NonNull UpdateConfig updateConfig, @NonNull UiConfig uiConfig) {
                            if (view != null) {

                                    TextView newVersion = view.findViewById(R.id.new_version);
                                    // An empty or null size shows "0 M"; otherwise the reported
                                    // size is shown followed by "M".
                                    if(TextUtils.isEmpty(updateBin.getSize())){
                                        newVersion.setText("最新版本：" + updateBin.getVersion_name() + "  " + "0" + " M");
                                    }else {
                                        newVersion.setText("最新版本：" + updateBin.getVersion_name() + "  " + updateBin.getSize() + "M");
                                    }
                            }
                        }
                    })
                    .setUpdateBtnClickListener(new OnBtnClickListener() {
                        @SingleClick
                        @Override
                        public boolean onClick() {
                            // With storage permission granted the click returns false. Without it,
                            // the click sets updateClicked, lets retryPendingUpdate download or
                            // install through OkDownload, reports the click and returns true.
                            if (Constant.isHaveAppCache) {
                                return false;
                            } else {
                                updateClicked = true;
                                retryPendingUpdate();
                                //更新安装埋点
                                PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "首页", "点击版本更新"
                                        , "setUpdateBtnClickListener", "" , "index_update");
                                return true;
                            }
                        }
                    })
                    .update();
        } else {
            ToastUtils.toast("当前已是最新版本");
        }

    }

    private void showJuvenileTerms() {

    }

    private void showAdRecoTerms() {
        // 弹窗展示广告推荐说明
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.CustomBottomDialog);
        View contentView = View.inflate(requireContext(), R.layout.dialog_terms, null);
        TextView title = contentView.findViewById(R.id.terms_title);
        TextView content = contentView.findViewById(R.id.content);
        ImageView closeBtn = contentView.findViewById(R.id.close);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });

        title.setText(R.string.ad_reco_terms);
        content.setText(R.string.ad_reco_content);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Uses the same dialog_terms layout and behaviour as showAdRecoTerms, with the
     * content-recommendation strings.
     */
    private void showContentRecoTerms() {
        // 弹窗展示内容推荐说明
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.CustomBottomDialog);
        View contentView = View.inflate(requireContext(), R.layout.dialog_terms, null);
        TextView title = contentView.findViewById(R.id.terms_title);
        TextView content = contentView.findViewById(R.id.content);
        ImageView closeBtn = contentView.findViewById(R.id.close);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        title.setText(R.string.content_reco_terms);
        content.setText(R.string.content_reco_content);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void showPrivacySummary() {

    }

    /**
     * The switch handlers only toast the new state; nothing is stored or sent here.
     */
    private static void showSwitchStatus(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ToastUtils.toast("已打开");
        } else {
            ToastUtils.toast("已关闭");
        }
    }

    private static void showSwitchStatusAlt(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ToastUtils.toast("已打开");
        } else {
            ToastUtils.toast("已关闭");
        }
    }

    private void showPermissionTerms() {

    }

    @Override
    protected void initListeners() {
        // All eight rows route to onClick, while the two recommendation switches get their own
        // toast handlers.
        binding.rlSysPermission.setOnClickListener(this);
        binding.rlAuthManage.setOnClickListener(this);
        binding.rlPrivacyTerms.setOnClickListener(this);
        binding.rlPrivacyShort.setOnClickListener(this);
        binding.rlPermissionTerms.setOnClickListener(this);
        binding.rlJuvenilesTerms.setOnClickListener(this);
        binding.adRecoTerms.setOnClickListener(this);
        binding.contentRecoTerms.setOnClickListener(this);
        //隐私条款
        binding.rlPrivacyTerms.setOnClickListener(this);
        //个性化推荐开关的监听
        binding.switchAdReco.setOnCheckedChangeListener(
                (buttonView, isChecked) -> showSwitchStatus(buttonView, isChecked)
        );
        binding.switchContentReco.setOnCheckedChangeListener(
                (buttonView, isChecked) -> showSwitchStatusAlt(buttonView, isChecked)
        );
    }

    /**
     * 跳转到系统权限管理
     */
    private void openSystemPermission() {
        openPageByName("系统权限管理");
    }

    // 跳转到授权管理
    private void openAuthManage() {
        // 跳转到授权管理页面
        openPageByName("授权管理");
    }

    /**
     * 跳转到隐私协议
     */
    private void openPrivacyAgreement() {
        // CommonWebFragment receives the privacy URL and title in this bundle, passed under the
        // key "key_url".
        Bundle arguments = new Bundle();
        arguments.putString("url", Constant.PRIVACY);
        arguments.putString("title", "隐私协议");
        openPage(CommonWebFragment.class,"key_url",arguments);
    }

    // 在适当的地方调用此方法来手动尝试更新
    private void retryPendingUpdate() {
        SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
        // Does nothing unless the update button set updateClicked; it then downloads or installs
        // the URL that showForceUpdate stored.
        if(this.updateClicked) {
            installAfterDownload = true;
            String saveKey = spUtils.getString(Constant.VersionApkServiceUpdatePath);
            downloadOrInstall(saveKey);
        }
    }

    private void scheduleRetry(DownloadTask task) {
        // Once the budget is used up, a long toast is shown and no retry is posted. Trace: 3
        // allows a retry that drops the count to 2, then 1, then 0, so a fourth error in a row
        // shows the toast.
        if (retryCount < 1) {
            // 提示用户下载失败，并告知他们稍后再试
            Toast.makeText(MyApp.getContext(), "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
            return;
        }

        // 延迟一段时间后重试下载
        handler.postDelayed(() -> retryDownload(task), 5000); // 延迟5秒
    }

    /**
     * Skipped after onDestroy; otherwise it spends one retry and re-enqueues the same task with
     * the saved listener, so a further error reaches scheduleRetry again.
     */
    private void retryDownload(DownloadTask task) {
        if (downloadCancelled) {
            // 如果下载被取消，不执行重试逻辑
            return;
        }
        retryCount--;
        task.enqueue(downloadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the flag is set here; callbacks already posted stay queued and return early when
        // they run.
        downloadCancelled = true;
    }

}

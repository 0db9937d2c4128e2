/*
 * Checks the server for a newer app build, shows an update dialog, and downloads and installs the
 * APK. The confirm button sends a version request through the UpdatePresenter. showForceUpdate
 * stores the APK URL in SPUtils and builds the UpdateAppUtils dialog. When the update button is
 * pressed without storage permission, this fragment installs an already completed OkDownload task
 * or starts a new download. That download's listener installs the APK on completion and retries on
 * error with a delay on a main-thread Handler. installApk rebuilds the task from the stored URL,
 * so the stored URL and the download's filename must agree.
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
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.UpdateContract;
import com.game.new3699game.databinding.FragmentUpdateVersionBinding;
import com.game.new3699game.entity.AppUpdateBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.UpdatePresenter;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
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

import java.io.File;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

@Page(name = "update_version", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class UpdateVersionFragment extends BaseCommonFragment<FragmentUpdateVersionBinding, BaseData> implements UpdateContract.View{

    /**
     * Attached in onStart and detached in onDestroy.
     */
    private final UpdateContract.Presenter presenter = new UpdatePresenter("1"); // 初始化 presenter
    /**
     * Assigned in initViews; requestVersionInfo reads it, so a version check works only after the
     * views are initialised.
     */
    private SPUtils sharedPrefs;
    /**
     * Created lazily in startDownload; both startDownload and onDestroy clear its pending retries.
     */
    private Handler handler;
    /**
     * Set by the update button before resumeUpdate, which proceeds only while it is true; the
     * broadcast receiver resets it.
     */
    private boolean waitingForUpdate = false;
    /**
     * Gates the install in taskEnd and in the receiver. startUpdate sets it, and it is cleared
     * only after installApkDirect has been called.
     */
    public boolean installAfterDownload = false;
    /**
     * Kept in a field so retryDownload can re-enqueue the task with the same callbacks.
     */
    private DownloadListener1 downloadListener;
    /**
     * Set in onDestroy; once it is true, a retry that has already been posted does nothing.
     */
    private boolean downloadStopped;
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the intent carries no download id, and such a broadcast
            // skips the query.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != -1) {
                DownloadManager downloadManager = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                // An id unknown to DownloadManager gives an empty cursor and skips the status
                // check; the cursor is closed in both cases.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                        // 下载成功，获取文件的本地路径
                        int columnLocalUri = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String localUriStr = cursor.getString(columnLocalUri);

                        // On success the local URI and status value 3 are saved, then the APK is
                        // installed only if installAfterDownload is set.
                        SPUtils instance = SPUtils.getInstance(MyApp.getContext());
                        instance.putString(Constant.VersionApkFileUpdatePath,localUriStr);
                        instance.putInt(Constant.VersionApkDownStatus , 3);
                        if (installAfterDownload){
                            installApk();
                        }

                    }
                }
                cursor.close();
            }
            // Reset after every broadcast, including a missing id or an unsuccessful status.
            waitingForUpdate = false;
        }
    };
    /**
     * Running total of the bytes reported by progress callbacks.
     */
    private long downloadedBytes = 0;
    private final int maxRetryCount = 3;
    /**
     * The budget is reset to 3 for each new download and on every progress callback, and each
     * retry lowers it by one. With errors and no progress, the counter goes 3→2, 2→1 and 1→0, so
     * the fourth error shows the failure toast instead.
     */
    private int retryCount = maxRetryCount; // 初始重试次数

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the presenter is attached again whenever the fragment is
        // restarted.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Stops later retries: pending handler callbacks are removed and any retry already queued
        // sees downloadStopped. An OkDownload task already running is not cancelled here.
        downloadStopped = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    private void requestVersionInfo() {
        // Defaults to an empty string; salesmanId is added to the request only when the id is
        // non-empty.
        String userId = sharedPrefs.getStringOrDefault(Constant.SALESMAN_ID, "");
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("type","1");
        if (!TextUtils.isEmpty(userId)) {
            jsonObject.addProperty("salesmanId", userId);
        }

        // The update dialog is built in showForceUpdate when that callback is invoked.
        presenter.checkUpdate(jsonObject);
    }

    @Override
    public void showUpdateInfo(AppUpdateBean updateBean) {
    }

    @Override
    public void showForceUpdate(AppUpdateBean updateBean) {
        PageEventUtils.noOpS(requireContext());
        if (updateBean == null) return;

        String versionCode = updateBean.getVersion_code();
        // 仅当服务端版本号大于 171 时才提示更新
        if (versionCode == null || versionCode.length() <= 0 || Integer.parseInt(versionCode) <= 171) {
            ToastUtils.toast("当前已是最新版本");
            return;
        }

            String url = updateBean.getUrl();
            SPUtils instance = SPUtils.getInstance(MyApp.getContext());

            // Written before the dialog is built, because resumeUpdate and installApk later read
            // this key to find the APK.
            instance.putString(Constant.VersionApkServiceUpdatePath,url);

            // isAreadyAppCache is reset on each check. isHaveAppCache below records whether
            // storage permission is held, and the update button reads it to choose between the
            // library's handling and this fragment's download.
            Constant.isAreadyAppCache = false;
            // 判断权限是否存在
            if (ContextCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限
                Constant.isHaveAppCache  = false;
            }else {
                Constant.isHaveAppCache = true;
            }


        UpdateConfig updateConfig = new UpdateConfig();
        // gx_status "2" makes the dialog forced; any other value, including null, leaves it
        // cancellable.
        boolean needForceUpdate = "2".equals(updateBean.getGx_status());
            updateConfig.setForce(needForceUpdate);
            updateConfig.setShowNotification(true);
            updateConfig.setDebug(true);
            updateConfig.setDownloadBy(257);

            UiConfig uiConfig = new UiConfig();
            uiConfig.setUiType("CUSTOM");
            // The custom layout must contain the new_version view that onInitUpdateUi fills in.
            uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);

            // A null URL is passed to the library as an empty string.
            UpdateAppUtils.getInstance()
                    .apkUrl(updateBean.getUrl() == null ? "" : updateBean.getUrl())
                    .updateContent("更新内容：\n" + updateBean.getDesc())
                    .uiConfig(uiConfig)
                    .updateConfig(updateConfig)
                    .setOnInitUiListener(new OnInitUiListener() {
                @SingleClick
                @Override
                public void onInitUpdateUi(@Nullable View view, @NonNull UpdateConfig updateConfig, @NonNull UiConfig uiConfig) {
                    if (view != null) {
                        TextView ver_size = view.findViewById(R.id.new_version);
                        // 显示版本信息(版本号，大小)
                        if (TextUtils.isEmpty(updateBean.getSize())) {
                            ver_size.setText("最新版本："+updateBean.getVersion_name() + "  0 M");
                        } else {
                            ver_size.setText("最新版本："+updateBean.getVersion_name() + "  " + updateBean.getSize() + "M");
                        }
                    }
                }
            }).setCancelBtnClickListener(new OnBtnClickListener() {
                @SingleClick
                @Override
                public boolean onClick() {
                    PageEventUtils.noOpU(UpdateVersionFragment.this.requireContext());
                  return false;
                }
            }).setUpdateBtnClickListener(new OnBtnClickListener() {
                @SingleClick
                @Override
                public boolean onClick() {

                    // With storage permission held, the handler returns false at once and does
                    // nothing itself.
                    if (Constant.isHaveAppCache){
                        return false;
                    }
                    // Must be set before resumeUpdate, which starts the download only while this
                    // flag is true.
                    waitingForUpdate = true;
                    resumeUpdate();

                    PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "首页","点击版本更新", "setUpdateBtnClickListener", "", "index_update");

                    return true;
                }
            }).update();
    }

    private void resumeUpdate() {
        SPUtils instance = SPUtils.getInstance(MyApp.getContext());
        if (waitingForUpdate) {
            installAfterDownload = true;
            // Uses the URL stored by showForceUpdate, not the update bean.
            startUpdate(instance.getString(Constant.VersionApkServiceUpdatePath));
        }
    }


    @NonNull
    @Override
    protected FragmentUpdateVersionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUpdateVersionBinding.inflate(inflater, container, false);
    }

    @Override
    public void showData(int flag, BaseData data) {
        ToastUtils.toast("更新中");
    }



    @Override
    protected void initViews() {
        PageEventUtils.reportUserActionWithCode(requireContext(),"UpdateVersionFragment", "page_show", "", "", "");
        // Initialised here, before any click can trigger requestVersionInfo.
        sharedPrefs = SPUtils.getInstance(requireContext());
    }


    @Override
    public void showUpdateMessage(String msg) {
        // Concatenation turns a null message into the text "null" instead of passing null to the
        // toast.
        ToastUtils.toast(""+msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    protected void initListeners() {


        binding.confirmSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // 直接检查版本
                requestVersionInfo();
            }
        });


    }


    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle("版本更新");
        return titleBar;
    }

    private void startUpdate(String url) {
        // Set before the branch, so an install that finds no completed file leaves the flag on for
        // the download listener.
        installAfterDownload = true;
        if (isDownloadComplete(url)) {
            installApk();
        } else {
            startDownload(url);
        }
    }

    private boolean isDownloadComplete(String url) {
        // An empty URL counts as not downloaded.
        if (url.isEmpty() || url.length() <= 0) return false;

        String fileName = getFileName(url);
        File externalCacheDir = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
        // Built only to look up status, never enqueued. It uses the same directory, filename and
        // options as startDownload and installApk, so the lookup matches the same task.
        DownloadTask task = new DownloadTask.Builder(url, externalCacheDir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();
        StatusUtil.Status status = StatusUtil.getStatus(task);
        return status == StatusUtil.Status.COMPLETED;
    }

    /**
     * Takes the text after the last separator: ".../a/app.apk" gives "app.apk". A URL without a
     * separator comes back whole, and null or empty gives "".
     */
    public static String getFileName(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        int slashIndex = url.lastIndexOf(File.separator);
        return url.substring(slashIndex + 1);
    }

    private void installApk() {


        // Falls back to Constant.VersionApkName when no update URL has been stored.
        String url = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.VersionApkServiceUpdatePath, Constant.VersionApkName);
        if (url.length() <= 0 ) return;
        String fileName = getFileName(url);
        File externalCacheDirOrDefault = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());

        DownloadTask task = new DownloadTask.Builder(url, externalCacheDirOrDefault)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();
        StatusUtil.Status status = StatusUtil.getStatus(task);
        // Only a COMPLETED task is installed; any other status does nothing and leaves
        // installAfterDownload set.
        if (status == StatusUtil.Status.COMPLETED) {
            // When the task has no file, the filename OkDownload recorded from the server response
            // is looked up in its breakpoint store.
            if (task.getFile() != null ){
                if (AppDownloadManager.isValidApk(task.getFile())) {
                    AppUtils.installApkDirect(MyApp.getContext(), task.getFile());
                    installAfterDownload = false;
                } else {
                    // An invalid APK is deleted so the next attempt downloads it again rather than
                    // seeing a completed task.
                    AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
                }
            }else{
                String responseFileName = OkDownload.with().breakpointStore().getResponseFilename(url);
                if(!TextUtils.isEmpty(responseFileName)) {
                    File file = new File(externalCacheDirOrDefault, responseFileName);
                    if (AppDownloadManager.isValidApk(file)) {
                        AppUtils.installApkDirect(MyApp.getContext(), file);
                        installAfterDownload = false;
                    } else {
                        AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
                    }
                }
            }
        }
    }

    private void startDownload(String url) {
        String fileName = getFileName(url);

        File externalCacheDir = AppUtils.getExternalCacheDirOrDefault(MyApp.getContext());
        DownloadTask downloadTask = new DownloadTask.Builder(url, externalCacheDir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();
        StatusUtil.Status status = StatusUtil.getStatus(downloadTask);
        if (status == StatusUtil.Status.COMPLETED) {
            installApk();
        } else if (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING) {
            // 正在下载，无需操作
        } else {
            // Cancels every OkDownload task in the process, not just this URL, before the new one
            // is enqueued.
            OkDownload.with().downloadDispatcher().cancelAll();

            // 初始化Handler
            if (handler == null) {
                // Bound to the main looper, so retries and the failure toast run on the main
                // thread.
                handler = new Handler(Looper.getMainLooper());
            }

            // 取消所有之前的重试任务
            handler.removeCallbacksAndMessages(null);
            // Each fresh download starts with the full retry budget, and any retries posted
            // earlier are dropped.
            retryCount = maxRetryCount;

            downloadListener = new DownloadListener1() {
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long increaseBytes, long totalOffset) {
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                }

                @Override
                public void progress(@NonNull DownloadTask task, long increaseBytes, long totalLength) {


                    downloadedBytes += increaseBytes;
                    String absolutePath = task.getFile().getAbsolutePath();

                    long l = downloadedBytes / totalLength;

                    // Any progress restores the full budget, so the limit counts only consecutive
                    // failures without progress.
                    retryCount = maxRetryCount;
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    String absolutePath = task.getFile().getAbsolutePath();

                    // Only COMPLETED and ERROR are handled; every other end cause leaves the state
                    // unchanged.
                    if (cause == EndCause.COMPLETED) {
                        String fName = getFileName(absolutePath);
                        SPUtils instance = SPUtils.getInstance(MyApp.getContext());
                        String certFileName = getFileName(instance.getString(Constant.OaidSDKCertServicePath));
                        String versionApkName = getFileName(instance.getString(Constant.VersionApkServiceUpdatePath));
                        // Installs only when the finished file's name equals the name taken from
                        // the stored update URL. For example, stored ".../app.apk" and file
                        // "/cache/app.apk" match.
                        if (TextUtils.equals(fName, versionApkName)) {
                            if (installAfterDownload) {

                                installApk();
                            }
                        }
                    } else if (cause == EndCause.ERROR) {
                        if (realCause != null) {
                            realCause.printStackTrace();
                        }
                        // 下载出错，开始重试
                        scheduleRetry(task);
                    }
                }

            };

            downloadTask.enqueue(downloadListener);
        }
    }

    private void scheduleRetry(DownloadTask task) {
        // With the budget used up, the user gets a long failure toast and nothing more is posted.
        if (retryCount < 1) {
            // 已达到最大重试次数
            Toast.makeText(MyApp.getContext(), "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
            return;
        }
        // Posted on the handler that onDestroy and startDownload clear, 5000 ms after the error.
        handler.postDelayed(() -> retryDownload(task), 5000); // 5秒后重试
    }

    private void retryDownload(DownloadTask task) {
        if (!downloadStopped){
            retryCount--; // 重试次数减1
            // Re-enqueues the same task object with the saved listener, so its taskEnd can
            // schedule the next retry.
            task.enqueue(downloadListener); // 重新开始下载
        }
    }
}

/*
 * Shows a feedback form plus the user's latest feedback and its reply, and hosts a JavaScript
 * bridge for reply pages. On every resume the UserOpinionPresenter is asked for history, and
 * showOpinionResult renders what comes back. A reply is loaded as full HTML, as plain text wrapped
 * in HTML, or as a URL loaded after loadWebPage applies settings, installs the bridge and sets the
 * client. Submitting sends the typed text through the common presenter under request id 84, and
 * showData reloads history when that id answers. Image picks accumulate in selectedImages, which
 * the image adapter displays.
 */
package com.game.new3699game.view.fragment.mine;

import android.Manifest;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.UserOpinionContract;
import com.game.new3699game.databinding.FragmentFeedbackBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.UserOpinionBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.UserOpinionPresenter;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.WebPageSite;
import com.game.new3699game.view.adapter.FeedbackTypeAdapter;
import com.game.new3699game.view.adapter.ImageSelectorAdapter;
import com.google.gson.JsonObject;
import com.tellerel.core.activities.H5GameWebFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Registered with XPage as feedback_page with a slide animation. The fragment is the view for two
 * presenters: the UserOpinionContract one held in presenter, and the CommonPresenter built in
 * createCommonPresenter.
 */
@Page(name = "feedback_page", anim =CoreAnim.slide)
public class FeedbackFragment extends BaseCommonFragment<FragmentFeedbackBinding, BaseData> implements View.OnClickListener, ImageSelectorAdapter.OnAddPicClickListener, UserOpinionContract.View {

    /**
     * Holds the paths from every picker result. onActivityResult appends to this list and hands
     * the same list to imageSelectorAdapter, so earlier picks are kept when a new one arrives.
     */
    private final List<String> selectedImages = new ArrayList<>();
    /**
     * Built in setupImageSelector during initListeners. onActivityResult dereferences it, so it
     * must exist before a picker result comes back.
     */
    private ImageSelectorAdapter imageSelectorAdapter;
    /**
     * Passed to the picker in onAddPicClick and compared in onActivityResult, to tell the picker's
     * result apart from other activity results.
     */
    public final int requestCode = 1246;

    /**
     * Attached in onCreate and detached in releaseWebView. loadFeedbackHistory calls it on every
     * resume.
     */
    private final UserOpinionContract.Presenter presenter = new UserOpinionPresenter("1");

    @NonNull
    @Override
    protected FragmentFeedbackBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves adding the root to container to the fragment machinery, as fragment
        // views require.
        return FragmentFeedbackBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // Stored in the inherited spUtils field, which submitFeedback later reads for the stored
        // mobile number.
        spUtils = SPUtils.getInstance(requireContext());

        if(MyApp.isLoggingEnabled())
        {
            Log.e("initViews 111111","第一次加载视图");
        }

        // 初始化图片选择器的图片加载器
        ISNav.getInstance().init((context, url, imageView) -> loadImage(context, url, imageView));
    }

    @Override
    protected TitleBar createTitleBar() {
        // Reuses the base title bar and only replaces its title with the feedback string resource.
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.feedback));
        return titleBar;
    }

    // WebView配置
    private void configureWebView(@NonNull WebView webView) {
        // 使用硬件加速渲染
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Every setting below goes on this object. loadWebPage applies them before the bridge and
        // client are set, so they hold for the URL load that follows.
        WebSettings webSettings = webView.getSettings();

        // 基本设置
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(false);
        // A wide viewport together with overview mode fits wide pages to the view width. Zoom is
        // off both for gestures and for built-in controls.
        webSettings.setUseWideViewPort(true);
        // JavaScript must be on for page scripts to reach the partyMethod bridge that loadWebPage
        // registers next.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);

        // 存储和缓存设置
        webSettings.setDomStorageEnabled(true);
        // DOM storage, database storage and saved form data let reply pages keep local state in
        // this WebView.
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);

        // 启用图片加载
        webSettings.setLoadsImagesAutomatically(true);
        // The cache path is the app's private cache directory, and it is set before the cache is
        // enabled two lines below.
        webSettings.setAppCachePath(requireContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // 确保文本正确显示
        webSettings.setTextZoom(100);

        // 允许显示图片
        webSettings.setBlockNetworkImage(false);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
        // instead of blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Exposes the anonymous object to page scripts as partyMethod. Its methods are called on a
     * WebView background thread, which is why the methods that navigate or touch fragment state
     * post to the main looper first. download, downloadWithName, startDownloadApk, InstallApkFile
     * and openApp return early unless pageSite.isTrusted() is true. DeleteDownloadApk,
     * StopDownloadApk and getDownloadApks have no such check.
     */
    private void registerJsBridge() {
        binding.feedbackHistoryCompanyWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back() {
                // Popping runs on the main thread. isAdded and getActivity guard against the
                // fragment having left its activity before the posted task runs.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAdded() && getActivity() != null) {
                        popToBack();
                    }
                });
            }

            @JavascriptInterface
            public void exit() {
                // Both steps run in one main-thread task: first the page is popped, then exitPage
                // detaches the presenter and destroys the WebView.
                new Handler(Looper.getMainLooper()).post(() -> {
                    popToBack();
                    exitPage();
                });
            }

            @JavascriptInterface
            public void InstallApkFile(String url) {
                if (!pageSite.isTrusted()) return;
                MyApp.getInstance().getDownloadManager().installApk(url);
            }

            @JavascriptInterface
            public void DeleteDownloadApk(String url) {
                MyApp.getInstance().getDownloadManager().deleteDownload(url);
            }

            @JavascriptInterface
            public void StopDownloadApk(String url) {
                MyApp.getInstance().getDownloadManager().cancelDownload(url);
            }


            @JavascriptInterface
            public void download(String url) {
                if (!pageSite.isTrusted()) return;
                // downloadUrl records the last address the page asked to download. The empty name
                // and the null third argument are passed to startDownload as they are.
                downloadUrl = url;
                MyApp.getInstance().getDownloadManager().startDownload(url, "", null);
            }

            @JavascriptInterface
            public void downloadWithName(String url, String name) {
                // Same as download, except that it forwards the file name supplied by the page.
                if (!pageSite.isTrusted()) return;
                downloadUrl = url;
                MyApp.getInstance().getDownloadManager().startDownload(url, name, null);
            }

            @JavascriptInterface
            public void startDownloadApk(String url) {
                if (!pageSite.isTrusted()) return;
                downloadUrl = url;
                MyApp.getInstance().getDownloadManager().startDownload(url, "", null);
            }

            @JavascriptInterface
            public Map<String, AppDownloadManager.DownloadTaskGameIdInfo> getDownloadApks() {
                AppDownloadManager downloadManager = MyApp.getInstance().getDownloadManager();
                // Returns AppDownloadManager's static task map directly, for the page to read the
                // current downloads.
                return AppDownloadManager.getGameIdInfos();
            }

            @JavascriptInterface
            public int isInstall(String packageName) {
                Application application = requireActivity().getApplication();
                // Answers 1 when the package is installed and 2 when it is not. requireActivity
                // throws IllegalStateException if the fragment is no longer attached when a script
                // calls this.
                return AppUtils.hasPackage(application, packageName) ? 1 : 2;
            }

            @JavascriptInterface
            public void shareFriend() {
                // 上报分享好友
                PageEventUtils.reportUserActionWithCode(
                        getContext(),
                        "意见反馈页面",
                        "H5分享好友",
                        "shareFriend",
                        "",
                        "feedback_h5_share_friend"
                );

                // The share event is reported first, then the inherited friend-share helper runs.
                shareWechatFriend();
            }

            @JavascriptInterface
            public void shareCircle() {
                // 上报分享朋友圈
                PageEventUtils.reportUserActionWithCode(
                        getContext(),
                        "意见反馈页面",
                        "H5分享朋友圈",
                        "shareCircle",
                        "",
                        "feedback_h5_share_circle"
                );

                shareWechatCircle();
            }

            @JavascriptInterface
            public void finishTask(int type, int id) {
            }

            @JavascriptInterface
            public void openAppPage(String vid, String pageName, String params, String title){
                // 上报事件
                PageEventUtils.reportUserActionWithCode(
                        getContext(),
                        "意见反馈页面",
                        "H5打开页面",
                        "openAppPage",
                        "",
                        vid
                );

                // The event is reported on the calling thread, and only openCommonAction is posted
                // to the main looper. Its arguments go in the order vid, pageName, title, params,
                // which differs from this method's parameter order.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        openCommonAction(vid,pageName,title,params,"","","",0,"");
                    }
                });
            }

            @JavascriptInterface
            public void openApp(String packageName){
                if (!pageSite.isTrusted()) return;
                // Launches the named package through AppUtils using the host activity, only when
                // pageSite.isTrusted() is true.
                AppUtils.launchAppPackage(FeedbackFragment.this.requireActivity(),packageName);
            }

            @JavascriptInterface
            public void openLocation(){
                // Hands the location permission request to AppUtils with the host activity.
                // Nothing is returned to the page.
                AppUtils.requestLocationPermission(FeedbackFragment.this.requireActivity());
            }

            @JavascriptInterface
            public void openH5Game(String gameName,String gid,String uid){
                // 创建Bundle并传递参数
                Bundle bundle = new Bundle();
                // The three values are copied into a Bundle on the calling thread. The navigation
                // itself waits for the main thread and uses the same isAdded guard as back.
                bundle.putString("gameName", gameName);
                bundle.putString("gid", gid);
                bundle.putString("uid", uid);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isAdded() && getActivity() != null) {
                        // Opens H5GameWebFragment with the bundle, under the key_url parameter
                        // name passed to openPage.
                        openPage(H5GameWebFragment.class, "key_url", bundle);
                    }
                });
            }

            @JavascriptInterface
            public void shareCircledData(int type, int id) {
                // Stores type and id as decimal strings under the two task keys before sharing, so
                // type 3 and id 17 become "3" and "17". This SPUtils instance comes from the top
                // XPage activity, not from this fragment's context.
                SPUtils spUtils = SPUtils.getInstance(XPageActivity.getTopActivity());
                spUtils.putString(Constant.TotalTaskId, type + "");
                spUtils.putString(Constant.ItemTaskId, id + "");
                shareWechatCircle();
            }

            @JavascriptInterface
            public void newShareFriendData(int type, int id) {
                SPUtils spUtils = SPUtils.getInstance(XPageActivity.getTopActivity());
                spUtils.putString(Constant.TotalTaskId, type + "");
                spUtils.putString(Constant.ItemTaskId, id + "");
                // Stores the two values the same way as shareCircledData, then calls
                // shareWechatFriend instead of shareWechatCircle.
                shareWechatFriend();
            }
        }, "partyMethod");
    }

    // 存储H5下载的下载地址
    private String downloadUrl = "";
    /**
     * Updated from onPageStarted with each URL the WebView starts. The bridge reads isTrusted from
     * it, so its answer follows the page that most recently started.
     */
    private final WebPageSite pageSite = new WebPageSite();

    // 提交反馈方法
    private void submitFeedback() {
        // The event is reported before validation, so an empty submit is still reported, as
        // 0_chars, while 25 typed characters report 25_chars.
        String feedbackContent = binding.feedbackContent.getText().toString();

        // 上报事件
        PageEventUtils.reportUserActionWithCode(
                getContext(),
                "意见反馈页面",
                "提交反馈",
                "confirmFeedback",
               "",
                feedbackContent.length()+"_chars"
        );

        // 基础验证
        if (TextUtils.isEmpty(feedbackContent)) {
            // Empty text stops here with a toast, and no request is sent.
            ToastUtils.toast("请输入反馈内容");
            return;
        }

        // 构建请求参数
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        // The mobile value falls back to an empty string when none is stored. opinion is the raw
        // text with no trimming, so input made only of spaces passes the emptiness check above.
        jsonObject.addProperty("mobile", spUtils.getStringOrDefault(Constant.MOBILE, ""));
        // The request goes out under id 84, the same id showData checks before it confirms success
        // and reloads history.
        jsonObject.addProperty("opinion", feedbackContent);
        // 使用公共Presenter发送反馈请求
        commonPresenter.dispatchRequest(84, jsonObject);
    }

    // 加载反馈历史方法
    private void loadFeedbackHistory() {

        // Sends only the base request parameters. The answer is rendered by showOpinionResult,
        // this fragment's UserOpinionContract.View callback.
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        Log.e("confirmFeedbackListData postJson:",jsonObject.toString());

        presenter.submitOpinion(jsonObject);
    }

    /**
     * Fills a three-column grid with the feedback_types string array. Each tap marks the tapped
     * position as selected and reports the chosen label.
     */
    private void setupTypeGrid() {
        // 设置3列网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(),3);
        binding.rvFeedbackType.setLayoutManager(gridLayoutManager);

        // 创建并设置适配器
        FeedbackTypeAdapter typeAdapter = new FeedbackTypeAdapter();
        binding.rvFeedbackType.setAdapter(typeAdapter);

        // 绑定数据
        String[] types = ResUtils.getStringArray(R.array.feedback_types);
        typeAdapter.setNewData(Arrays.asList(types));
        typeAdapter.notifyDataSetChanged();

        // 设置反馈类型点击事件
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the typed adapter along with the listener's arguments, so onTypeItemClick can
            // set the selection without a cast.
            onTypeItemClick(typeAdapter, adapter, view, position);
        });
    }

    /**
     * Only configures the adapter. Its image list is selectedImages itself, and the cap is 4,
     * while the picker returns at most one path per visit.
     */
    private void setupImageSelector() {
        // 创建横向LinearLayoutManager（未设置到任何列表）
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // 创建并设置适配器
        imageSelectorAdapter = new ImageSelectorAdapter(requireContext(), this);

        // 设置初始图片列表
        imageSelectorAdapter.setImages(selectedImages);

        // 设置最大选择图片数量为4张
        imageSelectorAdapter.setMaxCount(4);
    }

    /**
     * The position comes from the grid click and is turned into a label by reloading the same
     * array. If position fell outside feedback_types, get would throw IndexOutOfBoundsException.
     */
    private void onTypeItemClick(FeedbackTypeAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        adapter.setSelectedPosition(position);
        String[] types = ResUtils.getStringArray(R.array.feedback_types);
        String selected = Arrays.asList(types).get(position);

        // 上报事件
        PageEventUtils.reportUserActionWithCode(
                getContext(),
                "意见反馈页面",
                "选择反馈类型",
                "onItemClick",
                "",
                selected
        );
    }

    // 图片加载方法
    private static void loadImage(Context context, String path, ImageView imageView) {
        // Glide loader that the image picker uses through the ISNav init in initViews. path is
        // anything Glide's load accepts as a string, such as a file path or a URL.
        Glide.with(context)
                .load(path)
                .into(imageView);
    }

    /**
     * Renders one opinion and its reply. With no opinion text, every history view is hidden. With
     * text, the user block shows, and the reply block appears only when answer_result is
     * non-empty.
     */
    @Override
    public void showOpinionResult(UserOpinionBean data) {

        // 上报事件
        PageEventUtils.reportUserActionWithCode(
                getContext(),
                "意见反馈页面",
                "反馈历史加载成功",
                "onUserOpinionData",
               "",
                "feedback_history_load_success"
        );

        // data is dereferenced here, so a null result throws before any view changes.
        Log.e("onUserOpinionData-------","userId:"+data.getUser_id());
        if(data.getOpinion() != null && !data.getOpinion().isEmpty()){

            binding.feedbackHistoryUser.setVisibility(View.VISIBLE);
            binding.feedbackHistoryUserLogo.setVisibility(View.VISIBLE);
            binding.feedbackHistoryUserText.setVisibility(View.VISIBLE);
            binding.feedbackHistoryUserTextBg.setVisibility(View.VISIBLE);

            ImageView targetImageView = binding.feedbackHistoryUserLogo;
            // The avatar comes from stored member info: a non-empty user_img is loaded, and
            // otherwise the launcher icon is used. When getMemberInfo returns null, no image is
            // set and the view keeps whatever it showed before.
            MemberBean memberBean = AppUtils.getMemberInfo();
            if(memberBean!= null){
                String user_img = memberBean.getData().getUser_img();
                if(user_img!=null && !user_img.isEmpty()){

                    Glide.with(requireContext())
                            .load(user_img)
                            .into(targetImageView);
                }
                else{

                    Glide.with(requireContext())
                            .load(R.mipmap.ic_launcher_round)
                            .into(targetImageView);
                }
            }
            // The opinion text is set even when no avatar was loaded, because this line is outside
            // the member check.
            binding.feedbackHistoryUserText.setText(data.getOpinion());

            if(data.getAnswer_result() != null && !data.getAnswer_result().isEmpty()){
                binding.feedbackHistoryCompany.setVisibility(View.VISIBLE);
                binding.feedbackHistoryCompanyLogo.setVisibility(View.VISIBLE);
                binding.feedbackHistoryCompanyWebView.setVisibility(View.VISIBLE);

                // A reply containing both <html and </html> is treated as a full document and
                // loaded unchanged with a null base URL.
                if(data.getAnswer_result().contains("<html") && data.getAnswer_result().contains("</html>")){
                    Log.e("onUserOpinionData-------","data.getAnswer_result():"+data.getAnswer_result());
                    binding.feedbackHistoryCompanyWebView.loadDataWithBaseURL(null,data.getAnswer_result(), "text/html", "UTF-8", null);
                }
                else if(data.getAnswer_result().contains("http://") || data.getAnswer_result().contains("https://")) {
                    String url = data.getAnswer_result();
                    if (!url.contains("?"))
                        url += "?";
                    if (url != null && !url.contains("appId"))
                        url += "&appId=" + Constant.APP_ID;
                    if (url != null && !url.contains("userId"))
                        url += "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
                    if (url != null && !url.contains("channelId"))
                        url += "&channelId=" + JsonUtils.getFirstChannelCode();

                    Log.e("onUserOpinionData-------","url:"+url);

                    // 加载WebView
                    this.loadWebPage();
                    // loadWebPage runs just before this call, so settings, the partyMethod bridge
                    // and the WebViewClient are in place when the load starts.
                    binding.feedbackHistoryCompanyWebView.loadUrl(url);
                }
                else{
                    // 将纯文本回复内容包装为HTML格式并加载到WebView
                    String htmlContent = String.format("<html><body><h7>%s</h7></body></html>",
                            data.getAnswer_result());
                    Log.e("onUserOpinionData-------","htmlContent:"+htmlContent);
                    // Plain text is wrapped in an h7 element, so Thanks becomes
                    // <html><body><h7>Thanks</h7></body></html>. The text is inserted unchanged,
                    // so any markup in it is interpreted by the WebView.
                    binding.feedbackHistoryCompanyWebView.loadDataWithBaseURL(null,htmlContent, "text/html", "UTF-8", null);
                }
            }
            else{
                // An opinion with no reply hides the reply block, so a reply shown by an earlier
                // render does not stay visible.
                binding.feedbackHistoryCompany.setVisibility(View.GONE);
                binding.feedbackHistoryCompanyLogo.setVisibility(View.GONE);
                binding.feedbackHistoryCompanyWebView.setVisibility(View.GONE);
            }
        }
        else{
            // No opinion text hides all seven history views, both the user block and the reply
            // block.
            binding.feedbackHistoryUser.setVisibility(View.GONE);
            binding.feedbackHistoryUserLogo.setVisibility(View.GONE);
            binding.feedbackHistoryUserTextBg.setVisibility(View.GONE);
            binding.feedbackHistoryUserText.setVisibility(View.GONE);

            binding.feedbackHistoryCompany.setVisibility(View.GONE);
            binding.feedbackHistoryCompanyLogo.setVisibility(View.GONE);
            binding.feedbackHistoryCompanyWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    protected void initListeners() {
        // 监听输入变化
        binding.feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The counter shows the length against 300, so 12 characters gives 12/300. It only
            // displays the count and does not cut the input.
            @Override
            public void afterTextChanged(Editable s) {
                // 处理输入变化
                binding.currentNum.setText(s.toString().length() + "/300");
            }
        });

        // The fragment's onClick handles the confirm button by its id.
        binding.confirmFeedback.setOnClickListener(this);

        // 设置反馈类型Adapter
        setupTypeGrid();

        // 初始化图片选择适配器
        setupImageSelector();

    }


    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // Built with the same "1" argument as the opinion presenter, and attached to this fragment
        // before it is returned.
        CommonPresenter<BaseData> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    // 添加图片点击回调
    @Override
    public void onAddPicClick() {
        // 上报事件
        PageEventUtils.reportUserActionWithCode(
                getContext(),
                "意见反馈页面",
                "点击添加图片",
                "onAddPicClick",
               "",
                "feedback_add_pic"
        );
        // 打开图片选择器，限制为单选
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(AppUtils.getSubjectColorInt())
                .statusBarColor(AppUtils.getSubjectColorInt())
                .backResId(R.mipmap.back_arrow_white)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(AppUtils.getSubjectColorInt())
                .needCrop(false)
                .needCamera(true)
                .maxNum(1)
                .build();
        // Starts the picker for a result under requestCode, with the camera offered and cropping
        // off. The chosen path arrives in onActivityResult.
        ISNav.getInstance().toListActivity(this, config, requestCode);
    }

    /**
     * Prepares the reply WebView for a URL: it applies settings, installs the partyMethod bridge,
     * then sets a client that updates pageSite on each page start and sends app-scheme links out
     * of the WebView. It runs each time a URL reply is rendered, so all three are applied again on
     * every history reload.
     */
    public void loadWebPage() {

        configureWebView(binding.feedbackHistoryCompanyWebView);
        registerJsBridge();

        // 设置WebViewClient来处理页面跳转而不是调用外部浏览器
        binding.feedbackHistoryCompanyWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each started URL updates pageSite, which the guarded bridge calls check.
                pageSite.onPageStarted(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String errorDescription = error.getDescription().toString();
                errorDescription.contains("ERR_INTERNET_DISCONNECTED");

                // Any resource error, for the main page or for a subresource, clears the inherited
                // firstResume flag.
                firstResume = false;
            }

            // The load with the certificate error is abandoned, and no prompt is shown to the
            // user.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL证书验证失败时取消加载
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 第三方应用的scheme交由系统打开
                Log.e("shouldOverrideUrlLoading------------2222:",url);
                if (url != null && (url.startsWith("weixin://") ||
                        url.startsWith("alipay://") ||
                        url.startsWith("alipays://") ||
                        url.startsWith("mailto:") ||
                        url.startsWith("tel:") ||
                        url.startsWith("imeituan://") ||
                        url.startsWith("taobao://") ||
                        url.startsWith("tbopen://") ||
                        url.startsWith("dianping://") ||
                        url.startsWith("pinduoduo://") ||
                        url.startsWith("jdlogin://") ||
                        url.startsWith("vipshop://") ||
                        url.startsWith("tmall://") ||
                        url.startsWith("eleme://") ||
                        url.startsWith("kaola://") ||
                        url.startsWith("yanxuan://") ||
                        url.startsWith("suning://") ||
                        url.startsWith("mishopv1://") ||
                        url.startsWith("xhsdiscover://") ||
                        url.startsWith("mqq://") ||
                        url.startsWith("snssdk1128://") ||
                        url.startsWith("snssdk1112://") ||
                        url.startsWith("snssdk32://") ||
                        url.startsWith("gifshow://") ||
                        url.startsWith("tenvideo://") ||
                        url.startsWith("youku://") ||
                        url.startsWith("bilibili://") ||
                        url.startsWith("imgotv://") ||
                        url.startsWith("qiyi-iphone://") ||
                        url.startsWith("hanju://") ||
                        url.startsWith("douyutv://") ||
                        url.startsWith("yykiwi://") ||
                        url.startsWith("snssdk141://") ||
                        url.startsWith("newsapp://") ||
                        url.startsWith("qqnews://") ||
                        url.startsWith("iting://") ||
                        url.startsWith("weread://") ||
                        url.startsWith("igetApp://") ||
                        url.startsWith("kuaikan://") ||
                        url.startsWith("sinanews://") ||
                        url.startsWith("amihexin://") ||
                        url.startsWith("orpheus://") ||
                        url.startsWith("qqmusic://") ||
                        url.startsWith("kugouURL://") ||
                        url.startsWith("qmkege://") ||
                        url.startsWith("changba://") ||
                        url.startsWith("cainiao://") ||
                        url.startsWith("wbmain://") ||
                        url.startsWith("sbuxcn://") ||
                        url.startsWith("meituanwaimai://") ||
                        url.startsWith("keep://") ||
                        url.startsWith("CtripWireless://") ||
                        url.startsWith("tencent1104466820://") ||
                        url.startsWith("tencent100689805://") ||
                        url.startsWith("tencent382://") ||
                        url.startsWith("diditaxi://"))) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the scheme, the link is only logged and dropped.
                        Log.e("shouldOverrideUrlLoading", "no activity for " + url);
                    }
                    // Returning true stops the WebView from loading the URL itself, whether or not
                    // an app accepted the intent.
                    return true;
                }

                // 处理外卖应用
                if(url != null && (url.contains("ele.me") || url.contains("meituan.com"))) {
                    // Location permission is requested only when coarse location is missing, and
                    // fine location is requested in a second call with the same code 1. Returning
                    // false lets the WebView load the page whatever the user answers.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                    return false;
                }

                // Every other URL gets the default WebViewClient decision.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 优先尝试获取 URL
                String url = request.getUrl().toString();

                // 检查是否为 APK 下载
                Log.e("shouldOverrideUrlLoading------------3333:",url);
                // Any URL that contains .apk anywhere, even in its query string, goes to the
                // download manager and is kept out of the WebView. The pageSite check used by the
                // bridge's download methods is not applied here.
                if (url != null && url.contains(".apk")) {
                    MyApp.getInstance().getDownloadManager().startDownload(url, "", null);
                    return true;
                }

                // 处理微信、支付宝等 scheme
                if (url != null && (url.startsWith("weixin://") ||
                        url.startsWith("alipay://") ||
                        url.startsWith("alipays://") ||
                        url.startsWith("mailto:") ||
                        url.startsWith("tel:") ||
                        url.startsWith("imeituan://") ||
                        url.startsWith("taobao://") ||
                        url.startsWith("tbopen://") ||
                        url.startsWith("dianping://") ||
                        url.startsWith("pinduoduo://") ||
                        url.startsWith("jdlogin://") ||
                        url.startsWith("vipshop://") ||
                        url.startsWith("tmall://") ||
                        url.startsWith("eleme://") ||
                        url.startsWith("kaola://") ||
                        url.startsWith("yanxuan://") ||
                        url.startsWith("suning://") ||
                        url.startsWith("mishopv1://") ||
                        url.startsWith("xhsdiscover://") ||
                        url.startsWith("mqq://") ||
                        url.startsWith("snssdk1128://") ||
                        url.startsWith("snssdk1112://") ||
                        url.startsWith("snssdk32://") ||
                        url.startsWith("gifshow://") ||
                        url.startsWith("tenvideo://") ||
                        url.startsWith("youku://") ||
                        url.startsWith("bilibili://") ||
                        url.startsWith("imgotv://") ||
                        url.startsWith("qiyi-iphone://") ||
                        url.startsWith("hanju://") ||
                        url.startsWith("douyutv://") ||
                        url.startsWith("yykiwi://") ||
                        url.startsWith("snssdk141://") ||
                        url.startsWith("newsapp://") ||
                        url.startsWith("qqnews://") ||
                        url.startsWith("iting://") ||
                        url.startsWith("weread://") ||
                        url.startsWith("igetApp://") ||
                        url.startsWith("kuaikan://") ||
                        url.startsWith("sinanews://") ||
                        url.startsWith("amihexin://") ||
                        url.startsWith("orpheus://") ||
                        url.startsWith("qqmusic://") ||
                        url.startsWith("kugouURL://") ||
                        url.startsWith("qmkege://") ||
                        url.startsWith("changba://") ||
                        url.startsWith("cainiao://") ||
                        url.startsWith("wbmain://") ||
                        url.startsWith("sbuxcn://") ||
                        url.startsWith("meituanwaimai://") ||
                        url.startsWith("keep://") ||
                        url.startsWith("CtripWireless://") ||
                        url.startsWith("tencent1104466820://") ||
                        url.startsWith("tencent100689805://") ||
                        url.startsWith("tencent382://") ||
                        url.startsWith("diditaxi://"))) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        // Same handling as the String overload: a missing handler is logged, and
                        // true is returned in either case.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("shouldOverrideUrlLoading", "no activity for " + url);
                    }
                    return true;
                }

                // 处理外卖应用（需要检查权限）
                if (url != null && (url.contains("ele.me") || url.contains("meituan.com"))) {
                    // Same permission handling as the String overload, and returning false keeps
                    // loading in the WebView.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    }
                    return false; // 保持在 WebView 中处理
                }

                // 默认处理
                return super.shouldOverrideUrlLoading(view, request);
            }
        });


    }
    /**
     * Called from the bridge's exit right after the page is popped.
     */
    public void exitPage(){
        releaseWebView();
    }

    /**
     * Detaches the opinion presenter, then pauses page media, clears both clients and destroys the
     * WebView. destroy comes last because the WebView cannot be used after it, and clearing the
     * clients first means pageSite gets no further updates.
     */
    public void releaseWebView(){

        if (presenter != null)
            presenter.detachView();

        // The script pauses every video and audio element in the current document.
        if(binding  != null && binding.feedbackHistoryCompanyWebView != null){
            // 停止所有多媒体播放
            binding.feedbackHistoryCompanyWebView.evaluateJavascript(
                    "javascript:(function(){" +
                            "var videos = document.getElementsByTagName('video'); " +
                            "for(var i = 0; i < videos.length; i++) { " +
                            "videos[i].pause(); " +
                            "} " +
                            "var audios = document.getElementsByTagName('audio'); " +
                            "for(var i = 0; i < audios.length; i++) { " +
                            "audios[i].pause(); " +
                            "}" +
                            "})();",
                    null
            );

            // 清除WebViewClient和WebChromeClient以防止内存泄漏
            binding.feedbackHistoryCompanyWebView.setWebChromeClient(null);
            binding.feedbackHistoryCompanyWebView.setWebViewClient(null);
            // 最后调用destroy()
            binding.feedbackHistoryCompanyWebView.destroy();
        }

    }

    /**
     * Only request id 84, the id submitFeedback sends, is acted on, and any other id is ignored
     * here. On success the page shows a toast and reloads history, which refreshes the history
     * block.
     */
    @Override
    public void showData(int requestId, BaseData baseData) {
        // 处理公共请求回调
        if (requestId == 84) {
            // 上报事件
            PageEventUtils.reportUserActionWithCode(
                    getContext(),
                    "意见反馈页面",
                    "反馈提交成功",
                    "onCommonData",
                   "",
                    "feedback_submit_success"
            );
            ToastUtils.toast("反馈成功");
            // 重新加载反馈历史
            loadFeedbackHistory();
        }
    }

    // 处理图片选择结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK, so cancelled picks and other request codes are
        // ignored. The picker's paths are read from the result extra and appended, so two earlier
        // picks plus one new pick give 3 and report 3_images.
        if (resultCode == -1 && requestCode == this.requestCode) {
            // 获取选中的图片路径
            ArrayList<String> imagePaths = data.getStringArrayListExtra("result");

            // 添加新选择的图片到列表
            selectedImages.addAll(imagePaths);

            // 上报事件
            PageEventUtils.reportUserActionWithCode(
                    getContext(),
                    "意见反馈页面",
                    "选择图片完成",
                    "onActivityResult",
                   "",
                    String.valueOf(selectedImages.size()) + "_images"
            );

            // 更新图片选择适配器
            imageSelectorAdapter.setImages(selectedImages);
            // setImages receives the same list again, then a full refresh redraws it.
            imageSelectorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is wired to this listener in initListeners, so other ids do
        // nothing.
        int id = v.getId();
        if (id == R.id.confirm_feedback) {
            submitFeedback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageEventUtils.reportUserActionWithCode(
                getContext(),
                "导航_意见反馈",
                "初始化",
                "onCreate",
                "",
                "feedback_page_create"
        );
        // The opinion presenter is attached once here, before onResume first asks it for history.
        presenter.attachView(this);

        if(MyApp.isLoggingEnabled())
        {
            Log.e("initViews onCreate","第一次加载视图");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserActionWithCode(
                getContext(),
                "导航_意见反馈",
                "初始化",
                "onResume",
               "",
                "feedback_page_init"
        );

        // History reloads on every resume, including after returning from the image picker, so the
        // history views are rebuilt each time.
        loadFeedbackHistory();
    }
}

/*
 * Shows a full-screen dialog whose WebView loads a page URL taken from the alert data's describe
 * field, with appId, userId and channelId query parameters added when they are missing. The page
 * calls back through a JavaScript object named partyMethod: back() and openAppPage() each dismiss
 * the dialog and then call the listener's closeTakeIt or onTakeIt. A native close icon, shown only
 * in some data cases, does the same as back(). Setup runs in the constructor, and dismiss() clears
 * the WebView field, so getWebView() returns null after that.
 */
package com.game.new3699game.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.SPUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class NewUserH5Dialog extends BaseDialog {

    private final Context mContext;
    private OnTakeItListener mListener;
    private final VipIndexAlertBean alertBeanData;
    private WebView myWebView;
    private ImageView closeImageView;

    public NewUserH5Dialog(Context context, VipIndexAlertBean data) {
        super(context, R.layout.dialog_new_user_h5);
        mContext = context;
        alertBeanData = data;
        initViews();
    }

    private void addWebJavascriptInterface() {
        // Page scripts can reach only methods marked @JavascriptInterface, under the name
        // registered below.
        Object partyObject = new Object() {
            @JavascriptInterface
            public void back() {
                dismiss();
                if (mListener != null) {
                    // Closing passes four empty strings, because no page data goes with it.
                    mListener.closeTakeIt("","","","");
                }
            }
            @JavascriptInterface
            public void openAppPage(String url, String winway, String channelId, String userId) {
                dismiss();
                if (mListener != null) {
                    // The four values from the page are passed to the listener unchanged.
                    mListener.onTakeIt(url,winway,channelId,userId);
                }
            }
        };
        myWebView.addJavascriptInterface(partyObject, "partyMethod");
    }

    private void initViews() {
        myWebView = findViewById(R.id.my_web_view);
        // A transparent background lets the dialog area outside the page content show through.
        myWebView.setBackgroundColor(0x00000000);
        initWebViewSetting(myWebView);
        addWebJavascriptInterface();

        closeImageView = findViewById(R.id.new_user_img_close);
        // The icon starts hidden and is shown below only when the data allows it.
        closeImageView.setVisibility(View.GONE);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.closeTakeIt("","","","");
                }
            }
        });
        String memberId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, ""); // 用户id
        // When the data is null, no URL is loaded and the WebView stays blank.
        if (alertBeanData.getData() != null) {
            // The icon is shown when is_close is 1 or when id is 0.
            if (alertBeanData.getData().getIs_close() == 1 || alertBeanData.getData().getId() == 0) {
                //关闭按钮显示 当前type下没有弹窗时显示
                closeImageView.setVisibility(View.VISIBLE);
            }
            String newUrl = alertBeanData.getData().getDescribe();
            // Adding "?" first lets the later "&key=value" parts form a query; for example "page"
            // becomes "page?&appId=A&userId=U&channelId=C". Each check searches the whole string,
            // so a key found anywhere, even in the path, is not added.
            if (newUrl != null && !newUrl.contains("?")) newUrl = newUrl+"?";
            if (newUrl != null && !newUrl.contains("appId")) newUrl = newUrl + "&appId=" + Constant.APP_ID;
            if (newUrl != null && !newUrl.contains("userId")) newUrl = newUrl + "&userId=" + SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            if (newUrl != null && !newUrl.contains("userId")) newUrl = newUrl + "&userId=" + memberId;
            if (newUrl != null && !newUrl.contains("channelId")) newUrl = newUrl + "&channelId=" + JsonUtils.getFirstChannelCode();
            // loadUrl skips a null URL.
            loadUrl(newUrl);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void loadUrl(String url) {
        if (myWebView != null && url != null) {
            myWebView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After creation the window is forced to MATCH_PARENT in both directions; copyFrom keeps
        // the other current window attributes.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public void setCancelable() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    //管理Dialog的显示和隐藏
    @Override
    public void show(){
        // The WebView is resumed after the dialog shows, which undoes any earlier onPause call on
        // it.
        super.show();
        if (myWebView != null) {
            myWebView.onResume();
        }
    }

    //管理Dialog的显示和隐藏
    @Override
    public void dismiss(){
        // After this the field is null, so a later show() skips onResume and loadUrl does nothing.
        super.dismiss();
        if (myWebView!=null) myWebView = null;
    }

    //    添加监听
    public interface OnTakeItListener {
        void onTakeIt(String url,String winway,String channelId,String userId);
        void closeTakeIt(String url,String winway,String channelId,String userId);
    }

    public void setOnTakeItNowListener(OnTakeItListener listener) {
        mListener = listener;
    }

    public WebView getWebView(){
        return myWebView;
    }

    /**
     * This replaces the view that show(), loadUrl() and getWebView() use, but it does not apply
     * the settings or the partyMethod bridge to the new view.
     */
    public void setWebView(WebView webView){
        myWebView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting(WebView webView) {
        // JavaScript is enabled for the partyMethod bridge, and wide viewport with overview mode
        // fits the page width to the screen. Zoom is turned off, DOM storage is on, and the app
        // cache goes in the context's cache directory.
        WebSettings ws = webView.getSettings();
        // 设置与Js交互的权限
        ws.setJavaScriptEnabled(true);
        // 扩大比例的缩放
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);

        // 设置是否支持缩放
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);

        // /设置WebView加载的应用缓存
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setAppCachePath(mContext.getCacheDir().getAbsolutePath());
    }

}

/*
 * Opens the task wall in an activity that builds its own layout in code. The layout is a 48 dp bar
 * with a back icon and title, then a WebView that fills the rest of the screen. The
 * `JhlPageConfig` travels as an intent extra. The bar colours, title and icon come from it, with
 * fixed fallbacks, and the title size and status bar mode come from `JhlConstants` and
 * `JhlConfigManager`. The page address is the config's open link when one is set; otherwise
 * `JhlAdvertPage` builds it from the config and a `DeviceBean` made from the config's two OAIDs.
 */
package com.renritec.wall.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renritec.wall.bean.DeviceBean;
import com.renritec.wall.constants.JhlConstants;
import com.renritec.wall.helper.JhlAdvertPage;
import com.renritec.wall.helper.JhlPageConfig;
import com.renritec.wall.utils.JhlConfigManager;
import com.renritec.wall.utils.Utils;

/**
 * The task wall page: an action bar styled from the JhlPageConfig and a WebView showing the wall
 * link built by JhlAdvertPage (or the config's open link).
 */
public class WebActivity extends AppCompatActivity {
    private static final String EXTRA_CONFIG = "jhl_page_config";
    private WebView webView;

    /**
     * Starts from the Application rather than an activity, so `FLAG_ACTIVITY_NEW_TASK` is
     * required. `Utils.init` must have run first, or `getApplication` returns null.
     */
    public static void startActivity(JhlPageConfig config) {
        Intent intent = new Intent(Utils.getApplication(), WebActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApplication().startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JhlPageConfig config = getIntent().getParcelableExtra(EXTRA_CONFIG);
        // Without a config there is nothing to style or load, so the activity closes before
        // building any views.
        if (config == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 48 dp converted to pixels for the current density; at a density of 3.0 this gives 144
        // px. The value is used for both the bar height and the square back icon.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(parseColor(config.getActionBarBgColor(), Color.parseColor("#FF5200")));
        ImageView back = new ImageView(this);
        // A zero resource id means no icon was configured, so the default back icon is used.
        back.setImageResource(config.getActionBarBackImageRes() != 0 ? config.getActionBarBackImageRes() : JhlConstants.PAGE_BACK_IMAGE);
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back, barHeight, barHeight);
        TextView title = new TextView(this);
        title.setText(config.getActionBarTitle());
        title.setTextColor(parseColor(config.getActionBarTitleColor(), Color.WHITE));
        // The size is applied in pixels and only when positive. The default of 0 leaves the
        // TextView's own text size.
        if (JhlConstants.HOME_TITLE_SIZE > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_PX, JhlConstants.HOME_TITLE_SIZE);
        bar.addView(title);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain `WebViewClient` keeps links that the page opens inside this WebView, and those
        // pages build the history that `onBackPressed` walks.
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 lets the WebView take all the height left under the bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (JhlConfigManager.isActionDark()) {
            // Applied only when dark mode was saved through `JhlConfigManager.saveActionMode`.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        String link = !TextUtils.isEmpty(config.getOpenLink()) ? config.getOpenLink()
                : JhlAdvertPage.getADLink(config, new DeviceBean(config.getMsaOAID(), config.getCnOAID()));
        webView.loadUrl(link);
    }

    /**
     * `Color.parseColor` throws a `RuntimeException` for text it cannot read, such as an unknown
     * colour name, and that case returns the fallback.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and only leaves the activity when there is
        // no page to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before `super.onDestroy`. The null check covers the early
        // `finish()` taken when the config is missing.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}

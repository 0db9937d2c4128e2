/*
 * Shows a WeChat binding dialog with no input fields, in which the confirm button's action depends
 * on the member data from AppUtils.getMemberInfo(). initViews sizes the window, tints the
 * agreement checkbox and builds the two clickable terms links. A verified identity (is_identity 2)
 * sends the button to onBindWechat. Otherwise the button's label and the step_1 visibility depend
 * on is_we_chat, and a click with the checkbox ticked calls onRealName with fixed strings. All
 * callbacks go through the OnConfirmListener set by setOnConfirmListener.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.game.new3699game.R;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.SuperButton;
import com.game.new3699game.webview.CommonWebFragment;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;
import com.xuexiang.xutil.tip.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * wepay
 */
public class BindWePayTwoDialog extends BaseDialog {
    /**
     * Used for the checkbox tint and the transparent highlight color in initViews.
     */
    private final Context mContext;
    /**
     * Read only when a link or button is clicked.
     */
    OnConfirmListener mListener;

    /**
     * mContext must be assigned before initViews, which uses it for the tint and highlight colors.
     */
    public BindWePayTwoDialog(Context context) {
        super(context, R.layout.dialog_bind_wechat_two);
        mContext = context;
        initViews();
    }

    /**
     * Checked state maps to the theme color, every other state to unchecked_color; entries are
     * matched in order.
     */
    private ColorStateList createColorStateList(Context context) {
        int[] colors = new int[]{
                AppUtils.getSubjectColorInt(),
                ContextCompat.getColor(context, R.color.unchecked_color)
        };
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{-android.R.attr.state_checked};
        return new ColorStateList(states, colors);
    }

    private void initViews() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // For example, a 1440 px wide display gives a dialog width of 1152 px.
        params.width = (int) (size.x * 0.80);
        getWindow().setAttributes(params);
        RelativeLayout iv_close = findViewById(R.id.close);
        CheckBox cbProtocol = findViewById(R.id.cb_protocol);
        TextView privacyTerms = findViewById(R.id.privacy_terms);
        TextView step1 = findViewById(R.id.step_1);
        SuperButton buttonView = findViewById(R.id.confirm);

        if (null != cbProtocol) {
            cbProtocol.setButtonTintList(createColorStateList(mContext));
        }

        if (null != iv_close) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Both link spans share this Bundle, and each click overwrites its "url" and "title"
        // before the call.
        Bundle bundle = new Bundle();
        // 创建一个 SpannableStringBuilder 对象
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.auth_terms));

        // 创建一个 ClickableSpan 对象
        ClickableSpan userTermsSpan = new ClickableSpan() {
            @Override
            @SingleClick
            public void onClick(@NotNull View widget) {
                bundle.putString("url", Constant.ITERM);
                bundle.putString("title", "用户协议");
                mListener.onOpenPage(CommonWebFragment.class, "key_url",bundle);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            @SingleClick
            public void onClick(@NotNull View widget) {
                bundle.putString("url", Constant.PRIVACY);
                bundle.putString("title", "隐私协议");
                mListener.onOpenPage(CommonWebFragment.class,"key_url", bundle);
            }
        };

        // 设置点击事件监听器并指定起始位置和结束位置
        ssb.setSpan(userTermsSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The offsets are fixed positions in auth_terms: the first link covers 6 to 12 and the
        // second runs from 13 to the end. Editing that string means updating these numbers.
        ssb.setSpan(privacySpan, 13, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan  privacyColorSpan = new ForegroundColorSpan(AppUtils.getSubjectColorInt());
        ssb.setSpan(new ForegroundColorSpan(AppUtils.getSubjectColorInt()),6,12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(privacyColorSpan,13, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Only the terms text depends on privacyTerms, so a missing privacyTerms skips just this
        // block.
        if (null != privacyTerms) {
            privacyTerms.setText(ssb);
            privacyTerms.setMovementMethod(LinkMovementMethod.getInstance());
            privacyTerms.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent, null));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(AppUtils.getSubjectColorInt());
                gradientDrawable.setSize(3, 43);
            }
        }

        // The button, checkbox and step_1 must all exist; otherwise, or when the member data is
        // null, the button has no click action.
        if (null != buttonView  && null != cbProtocol && null != step1) {
            MemberBean memberBean = AppUtils.getMemberInfo();
            if (null != memberBean) {
                MemberBean.Data data = memberBean.getData();
                if (null != data) {
                    // In this branch the click does not require the agreement checkbox, and it is
                    // ignored if no listener has been set.
                    if(data.getIs_identity()==2){
                        // 2已实名
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @SingleClick
                            @Override
                            public void onClick(View v) {
                                if (null != mListener) {
                                    mListener.onBindWechat();
                                }
                            }
                        });
                    }else {
                        // When is_we_chat is 2, step_1 is hidden and the button gets the receive
                        // label; any other value shows step_1 with the bind label.
                        if(data.getIs_we_chat()==2){
                            step1.setVisibility(View.GONE);
                            buttonView.setText("领取到微信");
                        }else {
                            step1.setVisibility(View.VISIBLE);
                            buttonView.setText("点击绑定微信");
                        }
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @SingleClick
                            @Override
                            public void onClick(View v) {
                                // This branch has no input fields, so these fixed strings are what
                                // reach onRealName.
                                String real = "name";
                                String idNo = "idNo";

                                // The ticked checkbox is the only condition this path checks
                                // before the callback.
                                if (!cbProtocol.isChecked()) {
                                    ToastUtils.toast("请确认同意协议");
                                    return;
                                }

                                KeyboardUtils.hideSoftInput(BindWePayTwoDialog.this);
                                mListener.onRealName(real, idNo);
                            }
                        });
                    }
                }
            }
        }
        //点击界面外消失
        setCanceledOnTouchOutside(true);
    }

    /**
     * Set this before the dialog is used, because the non-verified button path calls mListener
     * without a null check.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /**
     * onBindWechat is used for a verified identity and onRealName otherwise; onOpenPage receives
     * CommonWebFragment, "key_url" and the shared Bundle.
     */
    public interface OnConfirmListener {
        void onRealName(String real, String idNo);
        void onBindWechat();
        void onOpenPage(Class<CommonWebFragment> clazz,String key,Bundle bundle);
    }
}

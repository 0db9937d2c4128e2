/*
 * Shows a dialog 80% of the screen wide that either starts an Alipay binding or collects an Alipay
 * account, depending on the stored member's is_identity and is_alipay values. The constructor
 * builds everything through initViews. It tints the agreement checkbox, turns two ranges of the
 * terms text into links and wires the confirm button. Each click handler reads mListener only when
 * tapped, so setOnConfirmListener may be called after construction. Terms links go to onOpenPage
 * with a shared Bundle. Confirm goes either to onBindAlipay or, after input and agreement checks,
 * to onAlipay.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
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
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class BindAlipayTwoDialog extends BaseDialog {
    /**
     * Kept after construction for resource lookups: the unchecked tint color and the transparent
     * highlight color.
     */
    private final Context mContext;

    /**
     * initViews runs inside the constructor, before any listener can be set, so every handler it
     * installs reads mListener at click time instead of capturing it.
     */
    public BindAlipayTwoDialog(Context context) {
        super(context, R.layout.dialog_bind_alipay_two);
        mContext = context;
        initViews();
    }

    /**
     * 为每个状态创建ColorStateList
     *
     * @param context The UI context used to obtain resource.
     * @return the ColorStateList.
     */
    private ColorStateList createColorStateList(Context context) {
        final int checked = AppUtils.getSubjectColorInt();
        final int unChecked = ContextCompat.getColor(context, R.color.unchecked_color);
        final int[] colors = new int[] {checked, unChecked};
        // States are matched in array order and the first match wins: a checked box takes the
        // theme color from AppUtils, and every other state matches the negated state_checked entry
        // and takes unchecked_color.
        final int[][] states = new int[2][1];
        states[0] = new int[] {android.R.attr.state_checked};
        states[1] = new int[] {-android.R.attr.state_checked};
        return new ColorStateList(states, colors);
    }

    private void initViews() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        // Sets the window to 80% of the display width, truncated to an int, so a display 1080 px
        // wide gives 864 px; the height is left unchanged.
        lp.width = (int) (point.x * 0.8);
        getWindow().setAttributes(lp);

        RelativeLayout redClose = findViewById(R.id.close);
        CheckBox agreeCb = findViewById(R.id.cb_protocol);
        AppCompatEditText alipayNo = findViewById(R.id.alipay_no);
        TextView privacyTerms = findViewById(R.id.privacy_terms);
        TextView stepOne = findViewById(R.id.step_1);
        SuperButton confirm = findViewById(R.id.confirm);
        // A view whose id is missing from the layout comes back null, and its setup is then
        // skipped instead of crashing.
        if (agreeCb != null) {
            ColorStateList colorStateList = createColorStateList(mContext);
            agreeCb.setButtonTintList(colorStateList);
        }
        if (redClose != null) {
            redClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        // Both terms links share this one Bundle; each click overwrites the same url and title
        // keys before passing it on, so the receiver sees the values of the latest click.
        final Bundle openPageBundle = new Bundle();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.auth_terms));
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            @SingleClick
            public void onClick(@NotNull View widget) {
                //跳转到用户协议
                openPageBundle.putString("url", Constant.ITERM);
                openPageBundle.putString("title", "用户协议");
                mListener.onOpenPage(CommonWebFragment.class, "key_url", openPageBundle);
            }
        };

        ClickableSpan protocolClickableSpan = new ClickableSpan() {
            @Override
            @SingleClick
            public void onClick(@NotNull View widget) {
                //跳转到隐私协议
                openPageBundle.putString("url", Constant.PRIVACY);
                openPageBundle.putString("title", "隐私协议");
                mListener.onOpenPage(CommonWebFragment.class, "key_url", openPageBundle);
            }
        };

        // Offsets are fixed against the text of auth_terms: the first link covers indices 6 to 11
        // (the end of 12 is exclusive), index 12 stays plain, and the second link runs from 13 to
        // the end. If that string is edited, these numbers must follow, and a string shorter than
        // 13 characters makes setSpan throw.
        spannableString.setSpan(privacyClickableSpan, 6, 12, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(protocolClickableSpan, 13, spannableString.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置组件颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getSubjectColorInt());
        //设置文字颜色
        ForegroundColorSpan corSpan = new ForegroundColorSpan(AppUtils.getSubjectColorInt());
        // The color spans repeat the link ranges so both links show in the theme color.
        spannableString.setSpan(corSpan, 6, 12, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 13, spannableString.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        // Terms text and cursor are set only when both views exist, so a missing input field also
        // leaves the terms text unset.
        if (privacyTerms != null && alipayNo != null) {
            privacyTerms.setText(spannableString);
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
            // links do not respond.
            privacyTerms.setMovementMethod(LinkMovementMethod.getInstance());
            // Transparent, so no highlight background shows over a tapped link.
            privacyTerms.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent, null));
            // setTextCursorDrawable exists only from API 29, so older devices keep the default
            // cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //使用 Drawable 来自定义光标
                GradientDrawable drawable = new GradientDrawable();
                //设置光标颜色
                drawable.setColor(AppUtils.getSubjectColorInt());
                //设置光标宽度
                drawable.setSize(3, 43);
                //设置光标
                alipayNo.setTextCursorDrawable(drawable);
            }
        }

        // Confirm gets a handler only when all four views exist and the stored member record and
        // its data are non-null; otherwise tapping it does nothing.
        if (confirm != null && alipayNo != null && agreeCb != null && stepOne != null) {
            alipayNo.setGravity(Gravity.CENTER);
            alipayNo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            MemberBean memberInfo = AppUtils.getMemberInfo();
            if (memberInfo != null) {
                MemberBean.Data data = memberInfo.getData();
                if (data != null) {
                    // An is_identity of 2 sends confirm straight to onBindAlipay with no input or
                    // agreement checks, and keeps the layout's own step text and label; any other
                    // value takes the account path below.
                    if (data.getIs_identity() == 2) {
                        //绑定支付宝
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SingleClick
                            public void onClick(View view) {
                                if (mListener != null) {
                                    mListener.onBindAlipay();
                                }
                            }
                        });
                    } else {
                        // An is_alipay of 2 hides the first step and relabels the button. The
                        // click still runs the same checks and still calls onAlipay with the typed
                        // account.
                        if (data.getIs_alipay() == 2) {
                            //领取到支付宝，不需要填写绑定账号步骤
                            stepOne.setVisibility(View.GONE);
                            confirm.setText("领取到支付宝");
                        } else {
                            stepOne.setVisibility(View.VISIBLE);
                            confirm.setText("确定绑定");
                        }
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SingleClick
                            public void onClick(View view) {
                                // A null Editable makes the tap do nothing, with no toast.
                                if (alipayNo.getText() != null) {
                                    // Because of the trim, input made only of spaces counts as
                                    // empty and triggers the first toast.
                                    String alipayAccount = alipayNo.getText().toString().trim();
                                    // The checks run in order and stop at the first failure with
                                    // one toast. KeyboardUtils.hideSoftInput and the listener run only after
                                    // both pass.
                                    if (StringUtils.isEmpty(alipayAccount)) {
                                        ToastUtils.toast("请输入支付宝账号");
                                        return;
                                    }
                                    if (!agreeCb.isChecked()) {
                                        ToastUtils.toast("请确认同意协议");
                                        return;
                                    }
                                    // The account handed on is the trimmed value, not the raw
                                    // field text.
                                    KeyboardUtils.hideSoftInput(BindAlipayTwoDialog.this);
                                    //绑定支付宝
                                    mListener.onAlipay(alipayAccount);
                                }
                            }
                        });
                    }
                }
            }
        }
        //可以取消
        setCanceledOnTouchOutside(true);
    }

    /**
     * Single listener slot read by every handler in this dialog; setting it again replaces the
     * previous one.
     */
    OnConfirmListener mListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /**
     * Hands work to the host: onAlipay gets the checked account, onBindAlipay serves the
     * is_identity 2 path, and onOpenPage receives CommonWebFragment.class, the key "key_url" and a
     * Bundle holding url and title.
     */
    public interface OnConfirmListener {
        //绑定支付宝账号
        void onAlipay(String alipayAccount);

        //绑定支付宝
        void onBindAlipay();

        //跳转页面
        void onOpenPage(Class<CommonWebFragment> clazz, String key, Bundle args);
    }
}

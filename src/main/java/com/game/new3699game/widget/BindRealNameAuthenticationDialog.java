/*
 * Shows a dialog 80% of the screen wide that collects a real name and an ID number and hands them
 * to the listener once they pass the checks and the agreement box is ticked. The constructor runs
 * initViews, which tints the checkbox, links two ranges of the terms text to onOpenPage, styles
 * both inputs and wires confirm. Handlers read mListener when tapped, so setOnConfirmListener may
 * follow construction. Member data only decides whether confirm is wired; none of its fields are
 * read.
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
import com.game.new3699game.utils.Utils;
import com.game.new3699game.webview.CommonWebFragment;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class BindRealNameAuthenticationDialog extends BaseDialog {
    /**
     * Kept after construction for the unchecked tint color and the transparent highlight color.
     */
    private final Context mContext;

    /**
     * initViews runs here, before a listener can be set, so handlers look up mListener only when
     * clicked.
     */
    public BindRealNameAuthenticationDialog(Context context) {
        super(context, R.layout.dialog_bind_real_name_authentication);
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
        // Matched in order, first match wins: checked takes the theme color from AppUtils, and
        // anything else takes unchecked_color.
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
        // Width is 80% of the display, truncated, so 1080 px gives 864 px; the height is
        // untouched.
        lp.width = (int) (point.x * 0.8);
        getWindow().setAttributes(lp);

        RelativeLayout redClose = findViewById(R.id.close);
        CheckBox agreeCb = findViewById(R.id.cb_protocol);
        AppCompatEditText realName = findViewById(R.id.real_name);
        AppCompatEditText idNo = findViewById(R.id.id_no);
        TextView privacyTerms = findViewById(R.id.privacy_terms);
        TextView stepOne = findViewById(R.id.step_1);
        SuperButton confirm = findViewById(R.id.confirm);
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

        // Shared by both links; each click overwrites url and title in it before handing it to
        // onOpenPage.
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

        // Offsets are fixed against auth_terms: the first link spans indices 9 to 23 (the end of
        // 24 is exclusive), index 24 stays plain, and the second runs from 25 to the end. A string
        // shorter than 25 characters makes setSpan throw, and any edit to its text needs matching
        // offsets.
        spannableString.setSpan(privacyClickableSpan, 9, 24, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(protocolClickableSpan, 25, spannableString.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置组件颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getSubjectColorInt());
        //设置文字颜色
        ForegroundColorSpan corSpan = new ForegroundColorSpan(AppUtils.getSubjectColorInt());
        // Colors repeat the link ranges so both links show in the theme color.
        spannableString.setSpan(corSpan, 9, 24, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 25, spannableString.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        // Requires both inputs as well as the terms view, so a missing field leaves the terms text
        // plain and unclickable.
        if (privacyTerms != null && realName != null && idNo != null) {
            privacyTerms.setText(spannableString);
            // Without LinkMovementMethod, taps never reach the ClickableSpans.
            privacyTerms.setMovementMethod(LinkMovementMethod.getInstance());
            // Transparent, so a tapped link shows no highlight background.
            privacyTerms.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent, null));
            // setTextCursorDrawable is available only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //使用 Drawable 来自定义光标
                GradientDrawable drawable = new GradientDrawable();
                //设置光标颜色
                drawable.setColor(AppUtils.getSubjectColorInt());
                //设置光标宽度
                drawable.setSize(3, 43);
                //设置光标
                realName.setTextCursorDrawable(drawable);
                // The same GradientDrawable instance serves as the cursor for both fields.
                idNo.setTextCursorDrawable(drawable);
            }
        }


        // Confirm is wired only when all five views exist and member data is present; otherwise
        // tapping does nothing.
        if (confirm != null && realName != null && idNo != null && agreeCb != null && stepOne != null) {
            realName.setGravity(Gravity.CENTER);
            realName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            idNo.setGravity(Gravity.CENTER);
            idNo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            MemberBean memberInfo = AppUtils.getMemberInfo();
            if (memberInfo != null) {
                MemberBean.Data data = memberInfo.getData();
                // Only the presence of data matters here; none of its fields change the flow.
                if (data != null) {
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SingleClick
                        public void onClick(View view) {
                            // If either Editable is null, the tap does nothing and no toast
                            // appears.
                            if (realName.getText() != null && idNo.getText() != null) {
                                String realNameText = realName.getText().toString().trim();
                                String idNoText = idNo.getText().toString().trim();
                                // The checks run in this order: name present, ID present,
                                // Utils.isIdCardValid, agreement ticked. The first failure shows
                                // its toast and stops, and KeyboardUtils.hideSoftInput and the listener run
                                // only when all pass.
                                if (StringUtils.isEmpty(realNameText)) {
                                    ToastUtils.toast("请输入真实姓名");
                                    return;
                                }
                                if (StringUtils.isEmpty(idNoText)) {
                                    ToastUtils.toast("请输入身份证号");
                                    return;
                                }
                                // Runs only on a non-empty, trimmed ID, so spaces around the
                                // number do not make it fail.
                                if (!Utils.isIdCardValid(idNoText)) {
                                    ToastUtils.toast("请输入正确的身份证号");
                                    return;
                                }
                                if (!agreeCb.isChecked()) {
                                    ToastUtils.toast("请确认同意协议");
                                    return;
                                }
                                // Both trimmed values go to onRealName, name first, then ID.
                                KeyboardUtils.hideSoftInput(BindRealNameAuthenticationDialog.this);
                                //实名认证
                                mListener.onRealName(realNameText, idNoText);
                            }
                        }
                    });
                }
            }
        }
        //可以取消
        setCanceledOnTouchOutside(true);
    }

    /**
     * Single listener slot; a later setOnConfirmListener call replaces the earlier one.
     */
    OnConfirmListener mListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /**
     * onRealName receives the checked name and ID. onOpenPage receives CommonWebFragment.class,
     * "key_url" and a Bundle holding url and title.
     */
    public interface OnConfirmListener {
        //实名认证
        void onRealName(String realName, String idCard);

        //跳转页面
        void onOpenPage(Class<CommonWebFragment> clazz, String key, Bundle args);
    }
}

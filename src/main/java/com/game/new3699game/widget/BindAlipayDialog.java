/*
 * Dialog at 80% of the display width that collects a real name, ID number and payment account and
 * forwards the user's choice through an OnConfirmListener. initViews() tints the consent checkbox,
 * makes two ranges of the terms text open agreement pages through onOpenPage, and then branches on
 * the cached member info. When getIs_identity() returns 2 the name and ID fields are filled and
 * locked and submit calls onBindAlipay(). Otherwise the step rows are shown or hidden by
 * getIs_we_chat(), and submit validates the fields and checkbox before calling onRealName().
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
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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

public class BindAlipayDialog extends BaseDialog {

    /**
     * Stored before initViews() runs, because the checkbox tint and the highlight colour read
     * resources through it.
     */
    private final Context mContext;
    OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onAlipay(String username);

        void onBindAlipay();

        void onOpenPage(Class<CommonWebFragment> clazz, String key,Bundle bundle);

        void onRealName(String realName, String idNo, String username);
    }

    public BindAlipayDialog(Context context) {
        super(context, R.layout.dialog_bind_alipay);
        mContext = context;
        initViews();
    }

    /**
     * Builds a two-entry tint list; ColorStateList uses the first spec that matches, so checked
     * boxes get the subject colour and all others match the negated state_checked entry and get
     * unchecked_color.
     */
    private ColorStateList createColorStateList(Context context) {
        // 选中的颜色（你可以自定义）
        int checkedColor = AppUtils.getSubjectColorInt();
        // 未选中的颜色（你可以自定义）
        int uncheckedColor = ContextCompat.getColor(context, R.color.unchecked_color);

        // 定义 ColorStateList
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // 选中状态
                new int[]{-android.R.attr.state_checked} // 未选中状态
        };

        int[] colors = new int[]{
                checkedColor,   // 选中状态颜色
                uncheckedColor  // 未选中状态颜色
        };

        return new ColorStateList(states, colors);
    }

    private void initViews() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point outSize = new Point();
        d.getSize(outSize);

        p.width = (int) (outSize.x * 0.8);

        getWindow().setAttributes(p);

        RelativeLayout close = findViewById(R.id.close);
        CheckBox cbProtocol = findViewById(R.id.cb_protocol);
        AppCompatEditText realName = findViewById(R.id.real_name);
        AppCompatEditText idNo = findViewById(R.id.id_no);
        AppCompatEditText alipayNo = findViewById(R.id.alipay_no);
        TextView privacyTerms = findViewById(R.id.privacy_terms);
        LinearLayout step1 = findViewById(R.id.step_1);
        LinearLayout step2 = findViewById(R.id.step_2);
        SuperButton submit = findViewById(R.id.confirm);

        // 创建 ColorStateList
        if (cbProtocol != null) {
            ColorStateList checkboxCsl = createColorStateList(mContext);
            cbProtocol.setButtonTintList(checkboxCsl);
        }

        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    BindAlipayDialog.this.dismiss();
                }
            });
        }


        // Shared by both spans, so each click overwrites the same url and title keys before
        // handing the bundle to onOpenPage.
        Bundle b = new Bundle();
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.auth_terms));
        ClickableSpan userTermsSpan = new ClickableSpan() {
            @Override
            @SingleClick
            public void onClick(@NotNull View widget) {
                b.putString("url", Constant.ITERM);
                b.putString("title", "用户协议");
                // mListener is not null-checked here, so setOnConfirmListener must be called
                // before the terms text is tapped.
                mListener.onOpenPage(CommonWebFragment.class, "key_url",b);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            @SingleClick
            public void onClick(@NotNull View widget) {
                b.putString("url", Constant.PRIVACY);
                b.putString("title", "隐私协议");
                mListener.onOpenPage(CommonWebFragment.class, "key_url",b);
            }
        };

        // Characters 6 to 12 link to the user terms and 13 to the end link to the privacy terms,
        // so these offsets must match the text of R.string.auth_terms.
        text.setSpan(userTermsSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(privacySpan, 13, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置文本颜色，以便用户能清楚地看到可点击部分
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtils.getSubjectColorInt());
        // A separate ForegroundColorSpan instance is used for each range because setting one span
        // object again would move it rather than add a second range.
        text.setSpan(new ForegroundColorSpan(AppUtils.getSubjectColorInt()), 6, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(colorSpan, 13, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 将 SpannableStringBuilder 设置到 TextView 中
        if (privacyTerms != null && realName != null && idNo != null && alipayNo != null) {
            privacyTerms.setText(text);
            privacyTerms.setMovementMethod(LinkMovementMethod.getInstance()); // 使 TextView 可点击

            // 消除点击时的高亮效果
            privacyTerms.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent, null));

            // setTextCursorDrawable exists from API 29, so older devices keep the default cursor;
            // the drawable is a 3 by 43 px bar in the subject colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GradientDrawable shapeDrawable = new GradientDrawable();
                shapeDrawable.setColor(AppUtils.getSubjectColorInt());
                shapeDrawable.setSize(3, 43);
                realName.setTextCursorDrawable(shapeDrawable);
                idNo.setTextCursorDrawable(shapeDrawable);
                alipayNo.setTextCursorDrawable(shapeDrawable);
            }

        }


        // All views must exist before any field behaviour or submit handler is set up; when member
        // data is missing, submit gets no click handler.
        if (submit != null && realName != null && idNo != null && alipayNo != null && cbProtocol != null && step1 != null && step2 != null) {
            realName.setGravity(Gravity.CENTER);
            realName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            idNo.setGravity(Gravity.CENTER);
            idNo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            alipayNo.setGravity(Gravity.CENTER);
            alipayNo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            final MemberBean memberInfo = AppUtils.getMemberInfo();

            if (memberInfo != null && memberInfo.getData() != null) {

                MemberBean.Data memberInfoData = memberInfo.getData();
                // Identity already on record: the fields show the stored name and number and
                // cannot be edited, and submit skips validation.
                if (memberInfoData.getIs_identity() == 2) {
                    realName.setEnabled(false);
                    idNo.setEnabled(false);
                    realName.setText(memberInfoData.getIdentity_name());
                    idNo.setText(memberInfoData.getIdentity_number());
                    submit.setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onBindAlipay();
                            }
                        }
                    });
                } else {
                    // Only changes which rows are visible and the button label; the validation
                    // below is the same in both cases.
                    if (memberInfoData.getIs_we_chat() == 2) {
                        step1.setVisibility(View.GONE);
                        step2.setVisibility(View.GONE);
                        submit.setText("领取到支付宝");
                    } else {
                        step1.setVisibility(View.VISIBLE);
                        step2.setVisibility(View.VISIBLE);
                        submit.setText("点击绑定支付宝");
                    }
                    submit.setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            if (realName.getText() != null && idNo.getText() != null && alipayNo.getText() != null) {
                                String realNameVal = realName.getText().toString().trim();
                                String idNoVal = idNo.getText().toString().trim();
                                String alipayNoVal = alipayNo.getText().toString().trim();

                                // Checks run in order: name present, ID present, ID accepted by
                                // Utils.isIdCardValid, consent box checked; the first failure
                                // shows a toast and stops.
                                if (StringUtils.isEmpty(realNameVal)) {
                                    ToastUtils.toast("请输入真实姓名");
                                    return;
                                }

                                if (StringUtils.isEmpty(idNoVal)) {
                                    ToastUtils.toast("请输入身份证号");
                                    return;
                                }

                                if (!Utils.isIdCardValid(idNoVal)) {
                                    ToastUtils.toast("请输入正确的身份证号");
                                    return;
                                }

                                if (!cbProtocol.isChecked()) {
                                    ToastUtils.toast("请确认同意协议");
                                    return;
                                }
                                // Hides the keyboard before the listener runs, so it is not left
                                // open over whatever comes next.
                                KeyboardUtils.hideSoftInput(BindAlipayDialog.this);


                                mListener.onRealName(realNameVal, idNoVal, alipayNoVal);
                            }


                        }
                    });
                }
            }
        }


        // Unlike the success dialog, this one can be dismissed by touching outside it.
        setCanceledOnTouchOutside(true);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }
}

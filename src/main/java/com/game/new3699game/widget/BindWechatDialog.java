/*
 * Shows a dialog that collects a real name and ID card number before WeChat binding, with its
 * behavior set by the member data from AppUtils.getMemberInfo(). initViews sizes the window, tints
 * the checkbox, builds the clickable terms links and gives the two fields a theme-colored cursor.
 * A verified identity (is_identity 2) prefills and locks both fields, and the button calls
 * onBindWechat. Otherwise the fields stay editable, step_1 and step_2 show or hide according to
 * is_we_chat, and the button validates the input before calling onRealName. Callbacks go through
 * the listener set by setOnConfirmListener.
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

/**
 * 微信实名认证
 */
public class BindWechatDialog extends BaseDialog {
    /**
     * Used for the checkbox tint and the highlight color lookups.
     */
    private final Context mContext;
    /**
     * Read at click time by every handler below.
     */
    OnConfirmListener mListener;

    /**
     * The context is stored before initViews because initViews needs it for colors.
     */
    public BindWechatDialog(Context context) {
        super(context, R.layout.dialog_bind_wechat);
        mContext = context;
        initViews();
    }

    /**
     * Two-entry tint matched in order: the checked state gets the theme color, any other state
     * gets unchecked_color.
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
        // For example, a 720 px wide display gives a width of 576 px; the height is not changed.
        params.width = (int) (size.x * 0.80);
        getWindow().setAttributes(params);
        RelativeLayout iv_close = findViewById(R.id.close);
        CheckBox cbProtocol = findViewById(R.id.cb_protocol);
        AppCompatEditText realName = findViewById(R.id.real_name);
        AppCompatEditText idCardNo = findViewById(R.id.id_no);
        TextView privacyTerms = findViewById(R.id.privacy_terms);
        LinearLayout step1 = findViewById(R.id.step_1);
        LinearLayout step2 = findViewById(R.id.step_2);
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

        // One Bundle serves both links; each click rewrites "url" and "title" before onOpenPage.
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
        // The link ranges are fixed character offsets into auth_terms, 6 to 12 and 13 to the end.
        // Changing that string's text requires new offsets, and an offset past its length makes
        // setSpan throw.
        ssb.setSpan(privacySpan, 13, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan  privacyColorSpan = new ForegroundColorSpan(AppUtils.getSubjectColorInt());
        ssb.setSpan(new ForegroundColorSpan(AppUtils.getSubjectColorInt()),6,12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(privacyColorSpan,13, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The cursor styling needs both fields, so this block is tied to them as well as to
        // privacyTerms.
        if (null != privacyTerms && null != realName && null != idCardNo) {
            privacyTerms.setText(ssb);
            privacyTerms.setMovementMethod(LinkMovementMethod.getInstance());
            privacyTerms.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent, null));
            // The custom cursor needs API 29 or higher; on older devices the default cursor stays.
            // One 3 x 43 px drawable is reused for both fields.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(AppUtils.getSubjectColorInt());
                gradientDrawable.setSize(3, 43);
                realName.setTextCursorDrawable(gradientDrawable);
                idCardNo.setTextCursorDrawable(gradientDrawable);
            }
        }

        // Every view used by either branch must exist; if any is missing, the fields keep the
        // layout defaults and the button has no handler.
        if (null != buttonView && null != realName && null != idCardNo && null != cbProtocol && null!=step1
                && null != step2) {
            realName.setGravity(Gravity.CENTER);
            realName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            idCardNo.setGravity(Gravity.CENTER);
            idCardNo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            MemberBean memberBean = AppUtils.getMemberInfo();
            if (null != memberBean) {
                MemberBean.Data data = memberBean.getData();
                if (null != data) {
                    // Disabling the fields keeps the stored identity from being edited. The button
                    // then skips all validation and the checkbox.
                    if(data.getIs_identity()==2){
                        // 2已实名
                        // 显示已认证的姓名和身份证号
                        realName.setEnabled(false);
                        idCardNo.setEnabled(false);
                        // Shows the stored, already verified name and ID number in the locked
                        // fields.
                        realName.setText(data.getIdentity_name());
                        idCardNo.setText(data.getIdentity_number());
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @SingleClick
                            @Override
                            public void onClick(View v) {
                                // The null check means a click before setOnConfirmListener does
                                // nothing here.
                                if (null != mListener) {
                                    mListener.onBindWechat();
                                }
                            }
                        });
                    }else {
                        // The fields are enabled explicitly so that the editable state does not
                        // depend on the layout default.
                        realName.setEnabled(true);
                        idCardNo.setEnabled(true);
                        // When is_we_chat is 2, both step views are hidden and the button gets the
                        // receive label; any other value shows both steps with the bind label.
                        if(data.getIs_we_chat()==2){
                            step1.setVisibility(View.GONE);
                            step2.setVisibility(View.GONE);
                            buttonView.setText("领取到微信");
                        }else {
                            step1.setVisibility(View.VISIBLE);
                            step2.setVisibility(View.VISIBLE);
                            buttonView.setText("点击绑定微信");
                        }
                        buttonView.setOnClickListener(new View.OnClickListener() {
                            @SingleClick
                            @Override
                            public void onClick(View v) {
                                // The checks run in order: empty name, empty ID, ID format via
                                // Utils.isIdCardValid, then the checkbox. Each failure shows a
                                // toast and stops, so onRealName only gets trimmed values that
                                // passed all four checks.
                                if (realName.getText()==null || idCardNo.getText()==null) return;
                                String real = realName.getText().toString().trim();
                                String idNo = idCardNo.getText().toString().trim();
                                if (StringUtils.isEmpty(real)) {
                                    ToastUtils.toast("请输入真实姓名");
                                    return;
                                }

                                if (StringUtils.isEmpty(idNo)) {
                                    ToastUtils.toast("请输入身份证号");
                                    return;
                                }
                                if(!Utils.isIdCardValid(idNo))
                                {
                                    ToastUtils.toast("请输入正确的身份证号");
                                    return;
                                }

                                if (!cbProtocol.isChecked()) {
                                    ToastUtils.toast("请确认同意协议");
                                    return;
                                }

                                // The keyboard is hidden before the callback, but the dialog is
                                // not dismissed here.
                                KeyboardUtils.hideSoftInput(BindWechatDialog.this);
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
     * Should be called before the user taps anything, since the links and the editable-branch
     * button call mListener directly.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /**
     * onRealName gets the validated name and ID, and onBindWechat is used when the identity is
     * already verified. onOpenPage gets CommonWebFragment, "key_url" and the link's Bundle.
     */
    public interface OnConfirmListener {
        void onRealName(String real, String idNo);
        void onBindWechat();
        void onOpenPage(Class<CommonWebFragment> clazz,String key,Bundle bundle);
    }
}

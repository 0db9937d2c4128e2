/*
 * Shows a dialog where the user re-enters a real name and ID card number when the stored identity
 * does not match the Alipay or WeChat one, picked by the constructor flag. The constructor picks
 * the warning text, then runs initViews. initViews sizes the window, tints the checkbox, builds
 * the two clickable terms links and prefills both fields from AppUtils.getMemberInfo(). Clicks go
 * out through OnConfirmListener: the links call onOpenPage and a confirm that passes validation
 * calls onRealName. The handlers read mListener only when clicked, so calling setOnConfirmListener
 * after construction is enough.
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
 * 修改实名认证信息（微信或支付宝）
 */
public class BindRealUpdateNameAuthenticationDialog extends BaseDialog {
    /**
     * Kept for the resource and color lookups made in initViews.
     */
    private final Context mContext;
    /**
     * Read inside the click handlers at click time, not when they are created.
     */
    OnConfirmListener mListener;
    /**
     * Warning text shown in R.id.real_desc; it must be assigned before initViews runs, because
     * initViews reads it.
     */
    public String real_desc;
    /**
     * True selects the Alipay wording and prefills from the Al identity fields; false selects the
     * WeChat wording and the base identity fields.
     */
    public Boolean isAlReal;


    /**
     * The fields are set before initViews because initViews reads real_desc, isAlReal and
     * mContext.
     */
    public BindRealUpdateNameAuthenticationDialog(Context context,boolean isAl) {
        super(context, R.layout.dialog_bind_real_update_name_authentication);
        isAlReal = isAl;
        if(isAl)
        {
            real_desc = "当前实名信息与支付宝实名信息不一致，请重新填写与支付宝实名认证一致的实名信息，信息不一致将会导致提现失败！";
        }else{
            real_desc = "当前实名信息与微信实名信息不一致，请重新填写与微信实名认证一致的实名信息，信息不一致将会导致提现失败！";
        }
        mContext = context;
        initViews();
    }

    /**
     * Builds a two-entry tint that ColorStateList matches in order: checked gives the theme color
     * from AppUtils, any other state gives the unchecked_color resource.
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
        // The width is 80% of the display width; for example a 1080 px display gives (int)(1080 *
        // 0.80) = 864 px. The height is left unchanged.
        params.width = (int) (size.x * 0.80);
        getWindow().setAttributes(params);
        TextView tv_des = findViewById(R.id.real_desc);
        tv_des.setText(real_desc);
        RelativeLayout iv_close = findViewById(R.id.close);
        CheckBox cbProtocol = findViewById(R.id.cb_protocol);
        AppCompatEditText realName = findViewById(R.id.real_name);
        AppCompatEditText idCardNo = findViewById(R.id.id_no);
        TextView privacyTerms = findViewById(R.id.privacy_terms);
        TextView step1 = findViewById(R.id.step_1);
        SuperButton buttonView = findViewById(R.id.confirm);

        // Each view is null-checked, so a layout without that view skips only the matching setup.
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

        // Both link spans share this Bundle; each click overwrites "url" and "title" before
        // onOpenPage, so the values passed are those of the link tapped last.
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
                mListener.onOpenPage(CommonWebFragment.class,"key_url", bundle);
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
        ssb.setSpan(userTermsSpan, 9, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The links use fixed character offsets into the auth_terms string: the first covers 9 to
        // 24 and the second runs from 25 to the end. If that string's text changes, these offsets
        // must change with it, and an offset beyond ssb.length() makes setSpan throw
        // IndexOutOfBoundsException.
        ssb.setSpan(privacySpan, 25, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The color spans repeat the link ranges so that both links show in the theme color.
        ForegroundColorSpan  privacyColorSpan = new ForegroundColorSpan(AppUtils.getSubjectColorInt());
        ssb.setSpan(new ForegroundColorSpan(AppUtils.getSubjectColorInt()),9, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(privacyColorSpan,25, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (null != privacyTerms && null != realName && null != idCardNo) {
            privacyTerms.setText(ssb);
            // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
            // highlight removes the pressed background on a tapped link.
            privacyTerms.setMovementMethod(LinkMovementMethod.getInstance());
            privacyTerms.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent, null));
            // setTextCursorDrawable exists only from API 29 (Q). On older devices both fields keep
            // the default cursor; on newer ones they get a theme-colored cursor of 3 x 43 px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(AppUtils.getSubjectColorInt());
                gradientDrawable.setSize(3, 43);
                realName.setTextCursorDrawable(gradientDrawable);
                idCardNo.setTextCursorDrawable(gradientDrawable);
            }
        }

        // The confirm flow needs every one of these views; if any is absent, the button gets no
        // click handler.
        if (null != buttonView && null != realName && null != idCardNo && null != cbProtocol && null != step1) {
            realName.setGravity(Gravity.CENTER);
            realName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            idCardNo.setGravity(Gravity.CENTER);
            idCardNo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // If the member info or its data is null, the fields stay empty and no confirm handler
            // is attached.
            MemberBean memberBean = AppUtils.getMemberInfo();
            if (null != memberBean) {
                MemberBean.Data data = memberBean.getData();
                if (null != data) {
                    String id_name = data.getIdentity_name();
                    String id_num = data.getIdentity_number();
                    // In Alipay mode the Al identity values replace the default ones before the
                    // prefill.
                    if(isAlReal)
                    {
                        id_name = data.getAlIdentity_name();
                        id_num = data.getAlIdentity_number();
                    }
                    realName.setText(id_name);
                    idCardNo.setText(id_num);
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            // The checks run in order: empty name, empty ID, ID format via
                            // Utils.isIdCardValid, then the agreement checkbox. The first failure
                            // shows a toast and returns, so onRealName only ever receives trimmed,
                            // non-empty values that pass the ID check.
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
                            // The keyboard is hidden before the hand-off. The dialog itself stays
                            // open; dismissing it is left to the listener.
                            KeyboardUtils.hideSoftInput(BindRealUpdateNameAuthenticationDialog.this);
                            mListener.onRealName(real, idNo);
                        }
                    });
                }
            }
        }
        //点击界面外消失
        setCanceledOnTouchOutside(true);
    }


    /**
     * Must be called before the user taps a link or the confirm button, since the handlers call
     * mListener directly.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    /**
     * onRealName receives the trimmed, validated name and ID. onOpenPage receives
     * CommonWebFragment, the key "key_url" and the Bundle holding "url" and "title".
     */
    public interface OnConfirmListener {
        void onRealName(String real, String idNo);
        void onOpenPage(Class<CommonWebFragment> clazz,String key,Bundle bundle);
    }
}

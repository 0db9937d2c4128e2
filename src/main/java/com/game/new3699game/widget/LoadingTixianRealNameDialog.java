/*
 * Shows a real-name verification form for a withdrawal. The constructor turns the failure code and
 * payout channel into a title, a message and a page tag, then builds the views. Each button or
 * link reports back through LoadingTixianDialogListener and passes that page tag. The message can
 * hold a tappable tutorial link, and the terms line a tappable agreement link. Submitting needs
 * the agreement box ticked and both fields filled, and the soft keyboard is hidden on submit, on
 * cancel and in onStop.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MyWebViewRealBean;
import com.game.new3699game.utils.AppUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;
import com.xuexiang.xutil.tip.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 提现实名认证弹窗
 */

public class LoadingTixianRealNameDialog extends BaseDialog {

    /**
     * Failure code from the caller: -1 and 0 give a plain verification form, 1 and 2 pick preset
     * messages, and other codes show only the caller's text.
     */
    private int FailType = 0;
    /**
     * Payout channel: 1 selects the WeChat texts and tutorial URL, 2 selects the Alipay ones, and
     * other values select neither.
     */
    private int WxType = 0;
    private String FailTitle = "提现失败";
    /**
     * Message shown under the title; if it contains tutorialLinkText, those words become a
     * tappable link.
     */
    private String FailText = "";
    /**
     * Terms sentence read from resources when the dialog is created; the protocolLinkText words
     * inside it become the agreement link.
     */
    private String RealNameProtrolText = MyApp.getContext().getResources().getString(R.string.dialog_tixian_fail_realname_terms);
    private String tutorialLinkText = "点击查看教程";
    private String protocolLinkText = "《实名认证服务协议》";

    // false未选中  true 选中
    public boolean isSelected;

    /**
     * Receives every user action; while it is null, OK and link taps do nothing, but cancel still
     * closes the dialog.
     */
    private LoadingTixianDialogListener tixianDialogListener;
    private final Context mContext;

    // true 为客服  false 为默认值
    public boolean isControlService;

    /**
     * Tag passed with the submit and cancel callbacks, so the receiver can tell which variant was
     * shown.
     */
    private String PageType = "";

    /**
     * Cached only so the keyboard can be hidden; they are assigned after initView, so they are
     * still null while initView runs.
     */
    private AppCompatEditText nameEditText;
    private AppCompatEditText idEditText;


    /**
     * Current identity data; it is shown only when the code is 2.
     */
    private MyWebViewRealBean realBean;

    public LoadingTixianRealNameDialog(Context context, int FailType, int WxType, String FailText, boolean isSelected, MyWebViewRealBean realBean) {
        super(context, R.layout.dialog_loading_tixian_realname_dialog);
        this.mContext = context;
        this.isSelected = isSelected;
        this.WxType = WxType;
        this.isControlService = false;
        this.realBean = realBean;

        // For code 0 the title becomes the verification title, and the message starts as the
        // caller's text or a generic wrong-input message; the block below may replace it.
        if (FailType == 0) {
            this.FailTitle = "实名认证";
            if (null != FailText && FailText.length() > 0) {
                this.FailText = FailText;
            } else {
                this.FailText = "姓名或身份证号有误，请重新输入！";
            }
        } else {
            this.FailTitle = "提现失败";
        }

        this.FailType = FailType;
        // Non-empty caller text always wins; otherwise a preset is chosen. Example: code 0, WxType
        // 2 and empty text ends with the Alipay consistency message, while code 0 with WxType 3
        // keeps the generic message set above. Codes above 2 with empty text keep an empty
        // message.
        if (null != FailText && FailText.length() > 0) {
            this.FailText = FailText;
        } else {
            if (FailType == -1) {
                this.FailText = "姓名或身份证号有误，请重新输入！";
            } else if (FailType == 0) {
                if (WxType == 1) {
                    this.FailText = "实名信息需与已绑定的微信实名信息一致";
                } else if (WxType == 2) {
                    this.FailText = "实名信息需与已绑定的支付宝实名信息一致";
                }
            }
            if (FailType == 1) {
                this.FailText = MyApp.getContext().getResources().getString(R.string.dialog_tixian_fail_little_man_terms);
            } else if (FailType == 2) {
                if (WxType == 1) {
                    this.FailText = MyApp.getContext().getResources().getString(R.string.dialog_tixian_fail_name_wx_not_terms);
                } else if (WxType == 2) {
                    this.FailText = MyApp.getContext().getResources().getString(R.string.dialog_tixian_fail_name_al_not_terms);
                }
            }
        }

        // Maps the code to the page tag: -1 or 0 gives real_name, 1 gives little_year and 2 gives
        // real_name_error. Other codes give other_control_service when the caller's text mentions
        // contacting support, else other.
        if (FailType <= 0) {
            this.PageType = "real_name";
        } else {
            if (FailType == 1) {
                this.PageType = "little_year";
            } else if (FailType == 2) {
                this.PageType = "real_name_error";
            } else {
                if (FailText != null && FailText.contains("联系客服")) {
                    this.PageType = "other_control_service";
                    this.isControlService = true;
                } else {
                    this.PageType = "other";
                }
            }
        }

        // Runs before the edit fields are cached below, so initView must not depend on
        // nameEditText or idEditText.
        initView();

        nameEditText = findViewById(R.id.user_id_name);
        idEditText = findViewById(R.id.user_id_value);


    }

    private void initView() {

        Window querWindow = getWindow();
        // A transparent window background lets the layout's own shape show through.
        querWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only the buttons and links close the dialog; a tap outside does not.
        setCanceledOnTouchOutside(false);

        Button okButton = findViewById(R.id.ok_button);
        Button cancelButton = findViewById(R.id.cancel_button);
        TextView titleText = findViewById(R.id.fail_title);
        titleText.setText(FailTitle);

        // Fills the current-identity row from the constructor's bean.
        LoadingTixianRealNameDialogRealInfo(realBean);

        okButton.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The fields are looked up again here because the cached fields are assigned only
                // after initView.
                EditText nameEditText = findViewById(R.id.user_id_name);
                EditText idEditText = findViewById(R.id.user_id_value);
                String name = nameEditText.getText().toString();
                String id = idEditText.getText().toString();

                // Checks run in the order agreement, name, id, so only the first problem is
                // reported. Input is not trimmed, so a single space counts as filled.
                if (!isSelected) {
                    ToastUtils.toast("请先同意" + protocolLinkText);
                    return;
                }

                if (name.length() == 0) {
                    AppUtils.showCenterToast(mContext, "姓名不能为空！");
                    return;
                }
                if (id.length() == 0) {
                    AppUtils.showCenterToast(mContext, "身份证不能为空！");
                    return;
                }

                // Without a listener the dialog stays open and nothing is submitted.
                if (null != tixianDialogListener) {
                    hiddenAllInputView(mContext);
                    tixianDialogListener.LoadingTixianRealName(PageType, name, id);
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (null != tixianDialogListener) {
                    tixianDialogListener.LoadingTixianDiss(PageType);
                }
                // Cancel always hides the keyboard and closes the dialog, whether or not a
                // listener is set.
                hiddenAllInputView(mContext);
                dismiss();
            }
        });

        TextView failTextLookHelp = findViewById(R.id.fail_text_look_help);
        // Spans go on this copy, so the FailText field stays a plain string for the indexOf lookup
        // below.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(FailText);

        Bundle bundle = new Bundle();

        // Tutorial link: it opens the WeChat or Alipay help page depending on WxType. For any
        // other WxType it only closes the dialog, and it does so only when a listener is set.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @SingleClick
            @Override
            public void onClick(@NotNull View view) {
                if (tixianDialogListener != null) {
                    if (WxType == 1) {
                        tixianDialogListener.LoadingTixianGoPushNewPuah("Privacy", tutorialLinkText, "tongyongh5", Constant.TixianHelpWxUrl, "");
                    } else if (WxType == 2) {
                        tixianDialogListener.LoadingTixianGoPushNewPuah("Privacy", tutorialLinkText, "tongyongh5", Constant.TixianHelpAlUrl, "");
                    }
                    dismiss();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the link color without an underline.
                ds.setColor(ContextCompat.getColor(MyApp.getContext(), R.color.dialog_tixn_link_color));
                ds.setUnderlineText(false);
            }
        };
        // The span covers exactly the link words. Example: if they start at index 10, the span
        // runs from 10 to 16, because the link text is six characters long.
        int index = FailText.indexOf(tutorialLinkText);
        if (index >= 0) {
            spannableStringBuilder.setSpan(clickableSpan, index, index + tutorialLinkText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(null, 0, FailText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        failTextLookHelp.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets the clickable span receive taps.
        failTextLookHelp.setMovementMethod(LinkMovementMethod.getInstance());
        // Base color for the rest of the message; the span's updateDrawState overrides it for the
        // link words.
        failTextLookHelp.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_color_666, null));
        failTextLookHelp.setHighlightColor(MyApp.getContext().getResources().getColor(R.color.dialog_tixn_link_color, null));// 设置高亮区域的颜色

        //设置 隐私 和 服务协议
        AppCompatTextView protocol = findViewById(R.id.realname_user_protocol);
        SpannableStringBuilder protocolText = new SpannableStringBuilder(RealNameProtrolText);

        // Agreement link: it opens the real-name agreement page and closes the dialog, but only
        // when a listener is set.
        ClickableSpan protocolSpan = new ClickableSpan() {
            @SingleClick
            @Override
            public void onClick(@NotNull View view) {
                if (tixianDialogListener != null) {
                    tixianDialogListener.LoadingTixianGoPushNewPuah("Privacy", protocolLinkText, "tongyongh5", Constant.RealNamePRIVACY, "");
                    dismiss();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(MyApp.getContext(), R.color.dialog_tixn_link_color));
                ds.setUnderlineText(false);
            }
        };
        // If the terms string lacks the link words, the line is shown with no link at all.
        int protocolIndex = RealNameProtrolText.indexOf(protocolLinkText);
        if (protocolIndex >= 0) {
            protocolText.setSpan(protocolSpan, protocolIndex, protocolIndex + protocolLinkText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        protocol.setText(protocolText);
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
        protocol.setHighlightColor(MyApp.getContext().getResources().getColor(R.color.dialog_tixn_link_color, null));// 设置高亮区域的颜色
        protocol.setGravity(Gravity.CENTER);
        protocol.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);


        //设置协议选择框 并同意协议和条款
        LinearLayout ll_protocol = findViewById(R.id.ll_protocol);
        ImageView cb_protocol_view = findViewById(R.id.cb_protocol);
        // Tapping the whole row toggles the agreement. isSelected is public so callers can read
        // the choice, and LoadingUpdateData tells the listener that it changed.
        ll_protocol.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                isSelected = !isSelected;
                if (isSelected) {
                    cb_protocol_view.setBackgroundResource(R.mipmap.check_bg_selected);
                } else {
                    cb_protocol_view.setBackgroundResource(R.mipmap.check_bg_normal);
                }
                if (tixianDialogListener != null) {
                    tixianDialogListener.LoadingUpdateData();
                }
            }
        });
        // The initial checkbox image matches the value passed to the constructor.
        if (isSelected) {
            cb_protocol_view.setBackgroundResource(R.mipmap.check_bg_selected);
        } else {
            cb_protocol_view.setBackgroundResource(R.mipmap.check_bg_normal);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the dialog stops, which also covers closes made from a link
        // tap.
        hiddenAllInputView(mContext);
    }

    /**
     * The listener is read at tap time, so setting it any time before the user acts is enough.
     */
    public void setTixianDialogListener(LoadingTixianDialogListener listener) {
        tixianDialogListener = listener;
    }

    /**
     * Callbacks shared with LoadingTixianSuccessDialog; every PageType argument is a tag chosen by
     * the dialog that calls it.
     */
    public interface LoadingTixianDialogListener {
        /**
         * 跳转
         */
        void LoadingTixianGoPushNewPuah(String type, String typeName, String style, String pushUrl, String alertTypeIsTixian);

        /**
         * 提交实名信息
         */
        void LoadingTixianRealName(String PageType, String nameValue, String idValue);

        /**
         * 取消弹窗
         */
        void LoadingTixianDiss(String PageType);


        /**
         * 同意协议回调  通知实名认证更新
         */
        void LoadingUpdateData();
    }

    /**
     * 输入框弹起软键盘
     */
    public static void showSoftInput(final EditText editText, final Context context) {
        // Focus is requested first so the keyboard targets this field; if the input manager is
        // null, nothing is shown.
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * 显示当前实名信息
     */
    public void LoadingTixianRealNameDialogRealInfo(MyWebViewRealBean realInfo) {
        // A null bean leaves the stored bean and the row unchanged; otherwise the row is hidden
        // first, so an old line cannot stay visible.
        if (realInfo == null) {
            return;
        }
        realBean = realInfo;

        TextView user_real_info = findViewById(R.id.user_real_info);
        user_real_info.setVisibility(View.GONE);

        // Only code 2 shows the row. WeChat identity takes precedence over Alipay, and each needs
        // both a non-empty name and a non-empty number. The output is 当前实名信息： followed by the
        // name, two tabs and the number.
        if (FailType == 2) {
            if (null != this.realBean) {
                //微信实名显示
                if (this.realBean.getIdentity_name().length() > 0 && this.realBean.getIdentity_number().length() > 0) {
                    user_real_info.setVisibility(View.VISIBLE);
                    String tempText = "当前实名信息：" + this.realBean.getIdentity_name() + "\t\t";
                    user_real_info.setText(tempText + this.realBean.getIdentity_number());
                    //支付宝实名显示
                } else if (this.realBean.getAlIdentity_name().length() > 0 && this.realBean.getAlIdentity_number().length() > 0) {
                    user_real_info.setVisibility(View.VISIBLE);
                    String tempText = "当前实名信息：" + this.realBean.getAlIdentity_name() + "\t\t";
                    user_real_info.setText(tempText + this.realBean.getAlIdentity_number());
                }
            }
        }
    }

    /**
     * 隐藏输入框的软键盘
     */
    public void hiddenAllInputView(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field is skipped while it is still null, which is the case until the constructor
        // caches it.
        if (nameEditText != null && imm != null && nameEditText != null) {
            imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
        }

        if (idEditText != null && imm != null && idEditText != null) {
            imm.hideSoftInputFromWindow(idEditText.getWindowToken(), 0);
        }

    }

}

/*
 * Shows the withdrawal-success notice with a line saying where the payout can be viewed. Its only
 * button reports through the real-name dialog's listener with the tag Tixian_Success. The layout
 * is attached in onCreate, which then runs initView, so the views exist only once the dialog is
 * being created for display.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.game.new3699game.R;
import com.game.new3699game.utils.AppUtils;
import com.xuexiang.xaop.annotation.SingleClick;

public class LoadingTixianSuccessDialog extends AlertDialog {

    /**
     * Uses the listener interface of LoadingTixianRealNameDialog; only its LoadingTixianDiss
     * method is called here.
     */
    private LoadingTixianRealNameDialog.LoadingTixianDialogListener tixianDialogListener;

    private String BottomText;
    private int WxType;

    /**
     * Tag reported to LoadingTixianDiss when OK is pressed.
     */
    private String PageType = "Tixian_Success";

    public LoadingTixianSuccessDialog(@NonNull Context context, int WxType, String text) {
        super(context);
        this.WxType = WxType;
        this.BottomText = text;
    }

    /**
     * Builds a two-state list from the unchecked_color resource and the subject color, keyed on
     * the checked attribute; each state array pairs with the color at the same index.
     */
    private ColorStateList createColorStateList(Context context) {
        int unselectedColor = ContextCompat.getColor(context, R.color.unchecked_color);
        int selectedColor = AppUtils.getSubjectColorInt();
        int[] colors = new int[]{unselectedColor, selectedColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{-android.R.attr.state_checked};
        return new ColorStateList(states, colors);
    }

    private void initView() {
        Window querWindow = getWindow();
        querWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(false);

        // Caller text wins. When it is empty, WeChat (1) or Alipay (2) gets a default line, and
        // any other channel leaves the line empty.
        if (BottomText == null || BottomText.length() == 0) {
            if (WxType == 1) {
                BottomText = "您可在微信钱包查看收款账单!";
            } else if (WxType == 2) {
                BottomText = "您可在支付宝查看收款账单!";
            }
        }

        TextView text_content = findViewById(R.id.bottom_desc);
        text_content.setText(BottomText);

        Button okButton = findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Without a listener the button leaves the dialog open.
                if (null != tixianDialogListener) {
                    tixianDialogListener.LoadingTixianDiss(PageType);
                    dismiss();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_tixian_success_dialog);
        initView();
    }

    /**
     * 设置弹窗点击监听
     */
    public void setTixianDialogListener(LoadingTixianRealNameDialog.LoadingTixianDialogListener listener) {
        tixianDialogListener = listener;
    }


}

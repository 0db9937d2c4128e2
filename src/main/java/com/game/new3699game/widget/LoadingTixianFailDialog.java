/*
 * Shows a status alert whose title comes from FailType and whose body is FailText; the layout is
 * inflated in onCreate and the views are wired in initView. Whether FailText contains "联系客服"
 * decides if the cancel button shows and which PageType string both buttons pass to the listener.
 * The listener is read only at click time, so setTixianDialogListener must be called before the
 * user taps a button.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.game.new3699game.R;
import com.game.new3699game.utils.AppUtils;
import com.xuexiang.xaop.annotation.SingleClick;

public class LoadingTixianFailDialog extends AlertDialog {
        /**
         * 0 keeps the default title, and 1 and 2 pick other titles in initView; any other value
         * behaves like 0.
         */
        private int FailType = 0;
        private String FailText = "";
        private LoadingTixianRealNameDialog.LoadingTixianDialogListener tixianDialogListener;
        private String PageType = "Tixian_Fail";

        public LoadingTixianFailDialog(Context context) {
            super(context);
        }
        
        public LoadingTixianFailDialog(Context context, int FailType, String FailText) {
            super(context);
            this.FailType = FailType;
            this.FailText = FailText;
        }

        private ColorStateList createColorStateList(Context context) {
            int[] colors = new int[]{
                    ContextCompat.getColor(context, R.color.unchecked_color),
                    AppUtils.getSubjectColorInt()
            };

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_checked}
            };

            return new ColorStateList(states, colors);
        }

         /**
          * The title is set in passes, so later checks win: the default first, replaced for
          * FailType 2, then for FailType 1. The OK label stays "联系客服" only for FailType 1.
          * Example: FailType 0 with text "请联系客服" gives the default title, "知道了", a visible cancel
          * button and PageType "Fail_Service".
          */
         private void initView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView failname = findViewById(R.id.fail_name);
            failname.setText("提现失败");
            if (this.FailType == 2) {
                 failname.setText("提现审核中");
            }
            TextView failtext = findViewById(R.id.fail_text);
            failtext.setText(this.FailText);
            Button okButton = findViewById(R.id.ok_button);
            Button cancel_button = findViewById(R.id.cancel_button);
            // FailText may be null through the second constructor, and null takes the
            // "Tixian_Fail" branch.
            if (this.FailText != null && this.FailText.contains("联系客服")) {
                okButton.setText("联系客服");
                cancel_button.setVisibility(View.VISIBLE);
                this.PageType = "Fail_Service";
            } else {
                this.PageType = "Tixian_Fail";
                cancel_button.setVisibility(View.GONE);
            }
            if (this.FailType == 1) {
                failname.setText("温馨提示");
            } else {
                okButton.setText("知道了");
            }
            okButton.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // This button dismisses only when a listener is set; with no listener a tap
                    // leaves the dialog open.
                    if (tixianDialogListener != null) {
                        tixianDialogListener.LoadingTixianDiss(PageType);
                        dismiss(); // 关闭对话框
                    }
                }
            });
            cancel_button.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (tixianDialogListener != null) {
                        tixianDialogListener.LoadingTixianDiss(PageType);
                    }
                    // Unlike the OK button, this one dismisses even without a listener.
                    dismiss(); // 关闭对话框
                }
            });

            // Taps outside the window do not close the dialog.
            setCanceledOnTouchOutside(false);
            
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // initView looks up its views in this layout, so it must run after setContentView.
            setContentView(R.layout.dialog_loading_tixian_fail_dialog);
            initView();
        }

    public void setTixianDialogListener(LoadingTixianRealNameDialog.LoadingTixianDialogListener tixianDialogListener) {
        this.tixianDialogListener = tixianDialogListener;
    }
}

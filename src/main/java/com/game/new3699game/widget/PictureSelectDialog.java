/*
 * Builds the three rows in code in onCreate and routes every tap through one listener.
 */
package com.game.new3699game.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.new3699game.utils.AppUtils;

/**
 * Bottom sheet to pick an avatar source. Any choice closes it; the listener gets 1 for the camera,
 * 2 for the album and 0 for cancel.
 */
public class PictureSelectDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * The listener may stay null; taps then only close the sheet.
     */
    private OnItemClickListener listener;

    public PictureSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, "拍照", 1);
        addItem(root, "从相册选择", 2);
        addItem(root, "取消", 0);
        setContentView(root);
        // The window is pinned to the bottom edge at full width and content height, which gives
        // the sheet its shape.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addItem(LinearLayout root, String text, int index) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(v -> {
            // The sheet is dismissed before the listener runs, so a screen opened from the
            // callback starts with the sheet already closing.
            dismiss();
            if (listener != null) listener.onItemClick(index);
        });
        // Each row is a full-width 50dp touch target, so the three rows make the sheet 150dp tall.
        root.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPxByDensity(50));
    }
}

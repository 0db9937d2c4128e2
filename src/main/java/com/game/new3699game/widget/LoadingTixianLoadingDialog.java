/*
 * Shows a waiting dialog that counts down sixty seconds in time_text while playing a queue of tip
 * animations, one TixianWaitTipsBean at a time. UpdateTixianLoadingDialogData supplies the list
 * and resets the position. initView, run from onCreate, fills the static title from the current
 * bean and starts the chain. Each finished TixianAnimationHelper run advances startIndex and
 * starts the next bean. onStart starts the timer and onStop stops the timer and the animation.
 * When the timer runs out the listener gets PageType, but the dialog does not close itself.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.game.new3699game.R;
import com.game.new3699game.entity.TixianWaitTipsBean;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.TixianAnimationHelper;

import java.util.List;

public class LoadingTixianLoadingDialog extends AlertDialog {


    /**
     * Together with INTERVAL this gives about sixty ticks, each showing the whole seconds left.
     */
    private static final long TOTAL_TIME = 60000; // 1分钟 = 60000毫秒
    private static final long INTERVAL = 1000;    // 每次递减的时间间隔（毫秒）
    private List<TixianWaitTipsBean> alertWaitTopsData;

    private String PageType = "Tixian_Loading";

    /**
     * Index of the tip being shown. It moves forward one step per finished animation, and
     * UpdateTixianLoadingDialogData resets it to 0.
     */
    private int startIndex = 0;

    private CountDownTimer countDownTimer;
    private TextView timeText;
    private TixianAnimationHelper animationHelper;

    private LoadingTixianRealNameDialog.LoadingTixianDialogListener tixianDialogListener;


    /**
     * Set from the moment a helper starts until its completion callback runs; reloadAnimationTask
     * returns early while it is true, so at most one helper plays at a time.
     */
    private boolean isAnimationRunning = false; // 标志位


    private String tiXianTopsText = "";

    public LoadingTixianLoadingDialog(Context context) {
        super(context);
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

    private void initView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timeText = findViewById(R.id.time_text);
        setCanceledOnTouchOutside(false);

        // The title and description are filled only when both left_title and left_text are
        // non-empty; otherwise the layout's own text stays.
        if (alertWaitTopsData != null && alertWaitTopsData.size() > 0 && startIndex < alertWaitTopsData.size()) {
            Log.e("updateCurrentTipsDataText-----------", "22222");
            TixianWaitTipsBean bean = alertWaitTopsData.get(startIndex);
            if (bean != null) {
                if (bean.getLeft_title() != null && bean.getLeft_title().length() > 0) {
                    if (bean.getLeft_text() != null && bean.getLeft_text().length() > 0) {
                        TextView tixianTitle = findViewById(R.id.tixian_title);
                        tixianTitle.setText(bean.getLeft_title());
                        TextView tixianDesc = findViewById(R.id.tixian_desc);
                        tixianDesc.setText(bean.getLeft_text());
                    }
                }
            }
        }


        updateCurrentTipsDataText();

    }

    /**
     * A fresh helper is built for each bean, and its completion callback starts the next step, so
     * the chain keeps itself going without a loop.
     */
    private void reloadAnimationTask() {

        if (isAnimationRunning) {
            Log.e("Animation", "动画正在运行，跳过此次调用");
            return;  // 如果动画正在运行，则跳过
        }

        Log.e("updateCurrentTipsDataText-----------", "重新加载动画视图");

        animationHelper = new TixianAnimationHelper();

        animationHelper.setCompleteListener(() -> {
            Log.e("updateCurrentTipsDataText-----------", "所有动画已完成");
            // The flag must be cleared before updateCurrentTipsDataText runs below, or the next
            // call would hit the guard and the chain would stop.
            isAnimationRunning = false;  // 动画完成时，重置标志位

            animationHelper.stop();
            animationHelper = null;
            startIndex = startIndex +1;
            updateCurrentTipsDataText();
        });

        View rootLayout = findViewById(R.id.root_layout);

        isAnimationRunning = true;  // 开始动画，设置标志位为 true

        if (alertWaitTopsData != null && alertWaitTopsData.size() > 0 && startIndex < alertWaitTopsData.size()) {
            Log.e("updateCurrentTipsDataText-----------", "22222");
            TixianWaitTipsBean bean = alertWaitTopsData.get(startIndex);
            animationHelper.start(rootLayout, bean);
        }

    }

    private void startCountDown() {
        // 取消之前的倒计时
        cancelCountDown();

        // 创建一个新的倒计时对象
        countDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 更新倒计时文本
                long secondsRemaining = millisUntilFinished / 1000;
                // Integer division drops the remainder, so 59500 ms left shows 59.
                timeText.setText(String.valueOf(secondsRemaining));
            }

            @Override
            public void onFinish() {
                // 倒计时结束时的处理
                timeText.setText("0");
                if (tixianDialogListener != null) {
                    // This only notifies; closing the dialog is left to the listener.
                    tixianDialogListener.LoadingTixianDiss(PageType);
                }
            }
        }.start();
    }

    /**
     * Plays the bean at startIndex if its text is non-empty. Example: three beans with text play
     * as 0, 1, 2, and the chain ends when startIndex reaches 3. A bean with empty text at index 1
     * ends it there, because startIndex only grows when an animation finishes.
     */
    private void updateCurrentTipsDataText() {

        Log.e("updateCurrentTipsDataText-----------", "1111");
        if (alertWaitTopsData != null && alertWaitTopsData.size() > 0 && startIndex < alertWaitTopsData.size()) {
            Log.e("updateCurrentTipsDataText-----------", "22222");
            TixianWaitTipsBean bean = alertWaitTopsData.get(startIndex);
            if (bean != null && bean.getText() != null && bean.getText().length() > 0) {
                tiXianTopsText = bean.getText();
                Log.e("updateCurrentTipsDataText-----------", tiXianTopsText);
                reloadAnimationTask();
            }
        }
    }

    /**
     * initView reads the list only in onCreate, so call this before the dialog is first shown; it
     * starts no animation itself.
     */
    public void UpdateTixianLoadingDialogData(List<TixianWaitTipsBean> alertWaitTopsData) {
        this.alertWaitTopsData = alertWaitTopsData;
        startIndex = 0;
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field means that repeated calls from onStop and startCountDown do
            // nothing.
            countDownTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_tixian_loading_dialog);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startCountDown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the helper and the timer here means neither keeps updating views, or calls the
        // listener, after the dialog is hidden.
        if (animationHelper != null) {
            animationHelper.stop();
        }
        cancelCountDown();
    }

    public void setTixianDialogListener(LoadingTixianRealNameDialog.LoadingTixianDialogListener tixianDialogListener) {
        this.tixianDialogListener = tixianDialogListener;
    }
}

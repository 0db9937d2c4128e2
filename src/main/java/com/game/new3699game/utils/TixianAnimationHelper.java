/*
 * Plays a two-phase tip inside a given view. First the text is revealed one character per tick
 * behind a colored cursor; then a status image fades, grows and bobs into place, and after a
 * further pause the listener is notified. start copies any positive delays from the bean, stops
 * whatever is running and calls bind, which finds three child views and begins typing. All timing
 * runs on one Handler, and every animator is kept in a list, so stop can cancel everything and
 * reset the views.
 */
package com.game.new3699game.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.new3699game.R;
import com.game.new3699game.entity.TixianWaitTipsBean;

import java.util.ArrayList;
import java.util.List;

public class TixianAnimationHelper {
    /**
     * Bound to the looper of the thread that creates the helper. Every typing tick and the final
     * delay are posted here, which lets stop clear them all at once.
     */
    private Handler handler = new Handler();
    private LinearLayout linearLayout;
    private TextView textView;
    private ImageView imageView;
    private Runnable typingRunnable;
    private String text;
    /**
     * Number of characters shown on the next tick, from 0 to text.length(); one tick past that
     * ends typing.
     */
    private int typedCount = 0;
    /**
     * Delays in milliseconds. start overrides each one only with a positive bean value, and the
     * overrides carry over to later runs.
     */
    private int startDelay = 100;
    private int typingDelay = 100;
    private int rightDoneDelay1 = 200;
    private int rightDoneDelay2 = 400;
    private int viewDoneDelay = 500;
    private AnimationCompleteListener completeListener;
    /**
     * Collects every animator started by playDoneAnimation so stop can cancel them; only stop
     * empties it.
     */
    private List<ObjectAnimator> animators = new ArrayList<>();

    /**
     * Appends a bar and colors only that last character; for "ab" the span covers index 2 to 3.
     */
    private void showCursor(String currentText) {
        SpannableString sp = new SpannableString(currentText + "|");
        int end = currentText.length() + 1;
        sp.setSpan(new ForegroundColorSpan(0xFFEF6C36), currentText.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
    }

    private void notifyComplete() {
        if (completeListener != null) completeListener.onComplete();
    }

    /**
     * Returns the image to its pre-animation state: hidden, transparent, unscaled and unshifted.
     */
    private void resetViews() {
        if (textView != null) textView.setText("");
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
            imageView.setAlpha(0f);
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
            imageView.setTranslationY(0f);
        }
    }

    /**
     * Runs the fade and both scales over rightDoneDelay1 and a 2-pixel up-and-back bounce over
     * rightDoneDelay2, all started together. Completion follows the fade alone, plus viewDoneDelay
     * before the listener fires.
     */
    private void playDoneAnimation() {
        if (imageView != null) imageView.clearAnimation();
        imageView.setVisibility(View.VISIBLE);
        imageView.setAlpha(0f);
        imageView.setScaleX(0.5f);
        imageView.setScaleY(0.5f);
        imageView.setTranslationY(0f);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
        alpha.setDuration(rightDoneDelay1);
        animators.add(alpha);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f, 1f);
        scaleX.setDuration(rightDoneDelay1);
        animators.add(scaleX);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f, 1f);
        scaleY.setDuration(rightDoneDelay1);
        animators.add(scaleY);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(
            imageView, "translationY",
            0f, -2f, 0f
        );
        translationY.setDuration(rightDoneDelay2);
        animators.add(translationY);

        alpha.start();
        scaleX.start();
        scaleY.start();
        translationY.start();
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed on end so the delayed completion is posted only once per
                // fade.
                alpha.removeAllListeners();
                handler.postDelayed(
                    () -> onDelayedComplete(),
                    viewDoneDelay
                );
            }

            private void onDelayedComplete() {
                notifyComplete();
            }
        });
    }

    private void startTyping() {
        scheduleTyping();
    }

    /**
     * Resets the count, cancels any earlier runnable and posts the first tick after startDelay.
     * Each tick shows a prefix and reposts itself after typingDelay. For "abc" the ticks show "|",
     * "a|", "ab|", then "abc" with no cursor, and the fifth tick starts the done animation.
     */
    private void scheduleTyping() {
        typedCount = 0;
        if (typingRunnable != null) handler.removeCallbacks(typingRunnable);
        typingRunnable = new Runnable() {
            @Override
            public void run() {
                if (typedCount <= text.length()) {
                    String cur = text.substring(0, typedCount);
                    textView.setText(cur);
                    if (typedCount < text.length()) showCursor(cur);
                    typedCount++;
                    handler.postDelayed(this, typingDelay);
                } else {
                    playDoneAnimation();
                }
            }
        };
        handler.postDelayed(typingRunnable, startDelay);
    }

    /**
     * Clears pending ticks and any delayed completion. It detaches listeners before cancelling
     * animators, because cancel ends the fade and would otherwise post a completion. It then
     * clears the list and resets the views. It can run before bind, since each view is
     * null-checked.
     */
    public void stop() {
        if (handler != null && typingRunnable != null) {
            handler.removeCallbacks(typingRunnable);
            typingRunnable = null;
        }
        if (handler != null) handler.removeCallbacksAndMessages(null);

        if (animators != null) {
            for (ObjectAnimator a : animators) {
                if (a != null) a.removeAllListeners();
                if (a != null && a.isRunning()) a.cancel();
            }
            animators.clear();
        }
        if (linearLayout != null) linearLayout.clearAnimation();
        if (imageView != null) imageView.clearAnimation();

        resetViews();
    }

    /**
     * Reads the text before stop runs and applies each positive timing from the bean. A zero or
     * negative value keeps the current field value. resetViews here still acts on views from any
     * previous bind.
     */
    public void start(View view, TixianWaitTipsBean tixianWaitTipsBean) {
        String text = tixianWaitTipsBean.getText();
        stop();
        if (tixianWaitTipsBean.getTyping_start_delay() > 0) {
            startDelay = tixianWaitTipsBean.getTyping_start_delay();
        }
        if (tixianWaitTipsBean.getTyping_delay() > 0) {
            typingDelay = tixianWaitTipsBean.getTyping_delay();
        }
        if (tixianWaitTipsBean.getRight_done_delay1() > 0) {
            rightDoneDelay1 = tixianWaitTipsBean.getRight_done_delay1();
        }
        if (tixianWaitTipsBean.getRight_done_delay2() > 0) {
            rightDoneDelay2 = tixianWaitTipsBean.getRight_done_delay2();
        }
        if (tixianWaitTipsBean.getView_done_delay() > 0) {
            viewDoneDelay = tixianWaitTipsBean.getView_done_delay();
        }
        resetViews();
        bind(view, text);
    }

    public interface AnimationCompleteListener {
        void onComplete();
    }

    public void setCompleteListener(AnimationCompleteListener l) {
        this.completeListener = l;
    }

    /**
     * Finds the three views inside the given root and starts typing at once. The root must contain
     * the image and text views, because both are used directly.
     */
    public void bind(View view, String text) {
        linearLayout = view.findViewById(R.id.tixian_desc_start);
        textView = view.findViewById(R.id.tixian_desc);
        imageView = view.findViewById(R.id.tixian_done_status);
        imageView.setVisibility(View.INVISIBLE);
        textView.setText("");
        this.text = text;
        startTyping();
    }
}

/*
 * Builds the notice as one SpannableString whose two bracketed titles become links, then routes
 * link and button taps to a single optional listener. Neither button closes the dialog itself.
 * Because back-key and outside-touch cancel are turned off, the dialog stays open until the
 * listener dismisses it.
 */
package com.game.new3699game.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.game.new3699game.databinding.DialogPrivacyBinding;
import com.game.new3699game.utils.AppUtils;

/**
 * First-launch privacy prompt: the notice with links to the user agreement and the privacy policy,
 * and agree / disagree buttons. It cannot be dismissed without a choice.
 */
public class PrivacyDialog extends Dialog {
    /**
     * Each marker is both part of the notice text and the key that link() searches for, so it must
     * appear in that text exactly as written.
     */
    private static final String TERMS = "《用户协议》";
    private static final String PRIVACY = "《隐私政策》";

    public interface OnClickListener {
        void onAgree();

        void onDisagree();

        void onTerms();

        void onPrivacy();
    }

    private OnClickListener listener;

    public PrivacyDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setOnClickItListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is 85% of the screen width, so on a 1080px-wide screen it is 918px.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        String text = "欢迎使用！在使用我们的服务前，请您仔细阅读" + TERMS + "和" + PRIVACY
                + "，了解我们收集、使用个人信息的方式。点击“同意”即表示您已阅读并同意上述协议。";
        SpannableString content = new SpannableString(text);
        link(content, text, TERMS, () -> {
            if (listener != null) listener.onTerms();
        });
        link(content, text, PRIVACY, () -> {
            if (listener != null) listener.onPrivacy();
        });
        binding.content.setText(content);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agree.setOnClickListener(v -> {
            if (listener != null) listener.onAgree();
        });
        binding.disagree.setOnClickListener(v -> {
            if (listener != null) listener.onDisagree();
        });
    }

    private static void link(SpannableString content, String text, String word, Runnable onClick) {
        // indexOf finds only the first occurrence, and a word missing from the text gives -1,
        // which setSpan rejects with an exception.
        int start = text.indexOf(word);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                int color = AppUtils.getSubjectColorInt();
                // The link colour follows the app's theme colour, with a fixed fallback colour
                // used when that returns 0, and underlines are turned off.
                ds.setColor(color == 0 ? Color.parseColor("#51AFF6") : color);
                ds.setUnderlineText(false);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

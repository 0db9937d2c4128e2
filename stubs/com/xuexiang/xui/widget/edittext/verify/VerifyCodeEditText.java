// Stand-in for XUI's VerifyCodeEditText (not served here): a field for a fixed-length code (6 digits)
// that reports each change, the completed code and clearing.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class VerifyCodeEditText extends FrameLayout {
    private static final int CODE_LENGTH = 6;
    private final EditText editText;
    private OnInputListener listener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String code = s.toString();
                listener.onChange(code);
                if (code.length() == CODE_LENGTH) {
                    listener.onComplete(code);
                } else if (code.isEmpty()) {
                    listener.onClear();
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public interface OnInputListener {
        void onComplete(String input);

        void onChange(String input);

        void onClear();
    }
}

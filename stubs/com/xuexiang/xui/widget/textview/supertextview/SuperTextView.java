// Stand-in for XUI's SuperTextView (not served here): a row with a left icon, a left title, a right text
// and a divider under it.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView rightText;
    private final View bottomDivider;

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * Only LinearLayout's own layout attributes take effect in this stub, and the texts, icon and
     * divider come solely from the setters, unlike XUI's SuperTextView, which also reads them from
     * its own XML attributes.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight((int) (48 * density));
        int pad = (int) (12 * density);
        row.setPadding(pad, 0, pad, 0);
        leftIcon = new ImageView(context);
        row.addView(leftIcon, new LayoutParams((int) (24 * density), (int) (24 * density)));
        leftText = new TextView(context);
        leftText.setPadding(pad, 0, pad, 0);
        row.addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        row.addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(Color.LTGRAY);
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public SuperTextView setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        return this;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }

    public SuperTextView setBottomDividerVisibility(int visibility) {
        bottomDivider.setVisibility(visibility);
        return this;
    }
}

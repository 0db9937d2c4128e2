// Stand-in for XUI's XUIAlphaImageView (not served here): an image view that dims while pressed or disabled.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class XUIAlphaImageView extends AppCompatImageView {
    private XUIAlphaViewHelper helper;

    public XUIAlphaImageView(Context context) {
        this(context, null);
    }

    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private XUIAlphaViewHelper helper() {
        if (helper == null) helper = new XUIAlphaViewHelper(this);
        return helper;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        helper().onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        helper().onEnabledChanged(this, enabled);
    }
}

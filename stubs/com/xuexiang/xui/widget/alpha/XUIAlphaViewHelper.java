// Stand-in for XUI's alpha-on-touch helper (not served here): dims a view while pressed or disabled.
package com.xuexiang.xui.widget.alpha;

import android.view.View;

public class XUIAlphaViewHelper implements IAlphaViewHelper {
    private static final float PRESSED_ALPHA = 0.5f, DISABLED_ALPHA = 0.5f;
    private final View target;
    private boolean changeAlphaWhenPress = true;
    private boolean changeAlphaWhenDisable = true;

    public XUIAlphaViewHelper(View target) {
        this.target = target;
    }

    @Override
    public void setChangeAlphaWhenPress(boolean changeAlpha) {
        changeAlphaWhenPress = changeAlpha;
    }

    @Override
    public void setChangeAlphaWhenDisable(boolean changeAlpha) {
        changeAlphaWhenDisable = changeAlpha;
        onEnabledChanged(target, target.isEnabled());
    }

    @Override
    public void onEnabledChanged(View view, boolean enabled) {
        view.setAlpha(!enabled && changeAlphaWhenDisable ? DISABLED_ALPHA : 1f);
    }

    @Override
    public void onPressedChanged(View view, boolean pressed) {
        if (view.isEnabled()) {
            view.setAlpha(pressed && changeAlphaWhenPress ? PRESSED_ALPHA : 1f);
        }
    }
}

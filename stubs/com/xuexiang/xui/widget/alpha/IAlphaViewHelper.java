// Stand-in for XUI's alpha-on-touch helper (not served here).
package com.xuexiang.xui.widget.alpha;

import android.view.View;

public interface IAlphaViewHelper {
    void setChangeAlphaWhenPress(boolean changeAlpha);

    void setChangeAlphaWhenDisable(boolean changeAlpha);

    void onEnabledChanged(View view, boolean enabled);

    void onPressedChanged(View view, boolean pressed);
}

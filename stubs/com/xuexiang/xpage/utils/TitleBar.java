// Stand-in for XPage's title bar widget (not served here); the page framework and XUI share one title bar.
package com.xuexiang.xpage.utils;

import android.content.Context;
import android.util.AttributeSet;

public class TitleBar extends com.xuexiang.xui.widget.actionbar.TitleBar {
    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

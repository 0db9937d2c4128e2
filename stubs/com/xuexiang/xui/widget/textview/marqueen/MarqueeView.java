// Stand-in for XUI's marquee (not served here): flips through the views its factory makes.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setMarqueeFactory(MarqueeFactory<?, ?> factory) {
        factory.attach(this);
    }
}

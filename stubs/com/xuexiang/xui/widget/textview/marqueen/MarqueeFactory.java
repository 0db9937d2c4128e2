// Stand-in for XUI's marquee (not served here): turns data items into the views a MarqueeView flips through.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    private MarqueeView marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** The view showing one item. */
    protected abstract T generateMarqueeItemView(E data);

    void attach(MarqueeView view) {
        marqueeView = view;
    }

    /** Replaces the items shown by the attached MarqueeView. */
    public void setData(List<E> data) {
        if (marqueeView == null) return;
        marqueeView.removeAllViews();
        for (E item : data) {
            marqueeView.addView(generateMarqueeItemView(item));
        }
    }
}

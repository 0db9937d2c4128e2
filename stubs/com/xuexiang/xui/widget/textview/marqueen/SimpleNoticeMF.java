// Stand-in for XUI's marquee (not served here): one single-line text per notice.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

public class SimpleNoticeMF extends MarqueeFactory<TextView, String> {
    public SimpleNoticeMF(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(String data) {
        TextView view = new TextView(mContext);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(data);
        return view;
    }
}

// Stand-in for XUI's BaseDialog (not served here): a dialog without a title showing one layout.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }
}

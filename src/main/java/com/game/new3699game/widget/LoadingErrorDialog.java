/*
 * Works like a loading dialog with its own layout, and adds a custom title for the failure state.
 * Constructors store the message, the success and service flags, and an optional title that
 * replaces the default only when it is non-null and non-empty. onCreate inflates the layout and
 * sets up the views on first show. The service flag overrides the success flag: it hides the image
 * and the progress bar and shows the title text and an OK button, which dismisses the dialog and
 * then notifies the listener. With the service flag off, the title and button stay hidden, so the
 * title has no visible effect.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.game.new3699game.R;
import com.game.new3699game.utils.AppUtils;

public class LoadingErrorDialog extends AlertDialog {

    private String message = "";
    private boolean isSuccess = false;
    //是否需要提醒服务按钮
    private boolean isService = false;
    /**
     * Default title. It never becomes null, because the constructor replaces it only with a
     * non-empty value.
     */
    private String errTitle="异常提醒";

    private LoadingErrorDialog.OnOkClickListener okListener;

    public interface OnOkClickListener {
        void onOkServiceClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_error);
        initView();
    }

    public LoadingErrorDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingErrorDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
        this.isSuccess = false;
    }

    public LoadingErrorDialog(@NonNull Context context, String message, boolean isSuccess) {
        super(context);
        this.message = message;
        this.isSuccess = isSuccess;
    }

    public LoadingErrorDialog(@NonNull Context context, String message, boolean isSuccess, boolean isService) {
        super(context);
        this.message = message;
        this.isSuccess = isSuccess;
        this.isService = isService;
    }

    public LoadingErrorDialog(@NonNull Context context, String message, boolean isSuccess, boolean isService, String errTitle) {
        super(context);
        this.message = message;
        this.isSuccess = isSuccess;
        this.isService = isService;
        // E.g. passing null or "" keeps the default title, and any other string replaces it.
        if (errTitle!=null&&errTitle.length()>0){
            this.errTitle=errTitle;
        }
    }

    public void setOnOkClickListener(LoadingErrorDialog.OnOkClickListener l) {
        okListener = l;
    }

    /**
     * 创建ProgressBar 的ColorStateList
     *
     * @param context context 对象
     * @return 创建的ColorStateList 对象
     */
    private ColorStateList createColorStateList(Context context) {
        // The first matching state set wins. A progress bar that is not in the checked state
        // matches only the second one, so it is drawn in the subject colour.
        final int[] colors = new int[]{
                ContextCompat.getColor(context, R.color.unchecked_color),
                AppUtils.getSubjectColorInt()
        };
        final int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{-android.R.attr.state_checked};
        return new ColorStateList(states, colors);
    }

    private void initView() {
        //这里修改成透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView statusImage = findViewById(R.id.status_image);
        ProgressBar mProgressBar = findViewById(R.id.pb_loading);

        mProgressBar.setIndeterminateTintList(createColorStateList(mProgressBar.getContext()));
        // E.g. isSuccess false without the service flag shows only the progress bar and the
        // message, the usual loading look.
        if (isSuccess) {
            statusImage.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else {
            statusImage.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        TextView failText = findViewById(R.id.fail_text);
        LinearLayout okView = findViewById(R.id.ok_button_view);
        Log.e("isService:", "" + isService);
        Log.e("isSuccess:", "" + isSuccess);
        if (isService) {
            statusImage.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            okView.setVisibility(View.VISIBLE);
            failText.setVisibility(View.VISIBLE);

            // Always true given the constructor rule, so in the service look the failure text
            // always shows errTitle and not the text from the layout.
            if (errTitle!=null&&errTitle.length()>0){
                failText.setText(this.errTitle);
            }
            Button okButton = findViewById(R.id.ok_button);
            okButton.setOnClickListener(view -> {
                dismiss();
                if (okListener != null) {
                    okListener.onOkServiceClicked();
                }
            });
        } else {
            okView.setVisibility(View.GONE);
            failText.setVisibility(View.GONE);
        }

        // A null or empty message leaves the layout's default message text in place.
        TextView textView = findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
    }
}

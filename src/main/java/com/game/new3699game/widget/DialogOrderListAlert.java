/*
 * Shows a non-cancellable order notice from the dialog_orderlist_alert layout, filled from the
 * push_data part of a VipIndexAlertBean. updateTopText always sets the title and message. It then
 * shows or hides a goods section and an address section, depending on whether the bean has a goods
 * name and a user address. The OK button hides the keyboard, dismisses, then notifies the
 * DialogPrermissioinTop.OnSaveListener set through setOnSaveListener.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class DialogOrderListAlert extends BaseDialog implements View.OnClickListener {

    public String all_title, all_text;

    VipIndexAlertBean alertTextBeanInfo;

    private AppCompatEditText mNickName;
    DialogPrermissioinTop.OnSaveListener mListener;

    public DialogOrderListAlert(@NonNull Context context) {
        super(context, R.layout.dialog_orderlist_alert);
        initViews();
    }

    private void initViews() {
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        getWindow().setAttributes(attributes);

        Button ok = findViewById(R.id.order_list_button_ok);
        ok.setOnClickListener(this);

        // With back press and outside-touch cancel both off, only the OK button closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_list_button_ok:
                KeyboardUtils.hideSoftInput(this);
                dismiss();
                if (mListener != null) {
                    mListener.onPermissionStatus();
                }
                break;
            default:
                break;
        }
    }

    public void setOnSaveListener(DialogPrermissioinTop.OnSaveListener onSavelListener) {
        this.mListener = onSavelListener;
    }


    /**
     * Every push_data string read here must be non-null: title and message are set as given, and
     * isEmpty is called on the goods name, goods url and user address.
     */
    public void updateTopText(VipIndexAlertBean msg) {
        this.alertTextBeanInfo = msg;
        TextView titleTextView = findViewById(R.id.order_list_title);
        String titleText = this.alertTextBeanInfo.getPush_data().getTitle();
        titleTextView.setText(titleText);

        TextView subTextView = findViewById(R.id.order_list_subtitle);
        String subTextViewString = this.alertTextBeanInfo.getPush_data().getMessage();
        subTextView.setText(subTextViewString);

        ConstraintLayout secondPart = findViewById(R.id.second_part);
        // An empty goods name hides the whole goods section, so the image, name and price are
        // filled only when a goods name exists.
        if (this.alertTextBeanInfo.getPush_data().getGoods_name().isEmpty() || this.alertTextBeanInfo.getPush_data().getGoods_name().length() <= 0) {
            secondPart.setVisibility(View.GONE);
        } else {
            secondPart.setVisibility(View.VISIBLE);
            ImageView shopImageView = findViewById(R.id.order_list_shop_imageview_left);
            // An empty image url skips the load and leaves the image view as it was. The load uses
            // the application context, so Glide does not tie it to this dialog's lifecycle.
            if (!this.alertTextBeanInfo.getPush_data().getGoods_url().isEmpty()) {
                Glide.with(MyApp.getContext()).load(this.alertTextBeanInfo.getPush_data().getGoods_url()).into(shopImageView);
            }
            TextView shopName = findViewById(R.id.order_list_shop_name);
            shopName.setText(this.alertTextBeanInfo.getPush_data().getGoods_name());
            TextView shopPrice = findViewById(R.id.order_list_price);
            // The pay price is converted to a float and formatted to two decimals after the label;
            // for example, 12.5 shows as 12.50. String.format uses the default locale, so the
            // decimal separator follows the device settings.
            String zf = "购物点：" + String.format("%.2f", Float.valueOf(this.alertTextBeanInfo.getPush_data().getPay_price()));
            shopPrice.setText(zf);
        }


        ConstraintLayout threePart = findViewById(R.id.three_part);
        // The address section follows the same rule: hidden for an empty address, otherwise shown
        // with the address text.
        if (this.alertTextBeanInfo.getPush_data().getUser_address().isEmpty() || this.alertTextBeanInfo.getPush_data().getUser_address().length() <= 0) {
            threePart.setVisibility(View.GONE);
        } else {
            threePart.setVisibility(View.VISIBLE);
            TextView addressTextView = findViewById(R.id.order_list_user_address);
            addressTextView.setText(this.alertTextBeanInfo.getPush_data().getUser_address());
        }
    }

    public interface OnSaveListener {
        void onPermissionStatus();
    }
}

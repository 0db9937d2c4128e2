/*
 * Shows a card-draw result dialog sized to 80% of the screen width, with a card image, a take
 * button and a close icon. The constructor sizes the window and wires the views. Callers then pass
 * the image URL to setImageCard and register an OnTakeItListener before the take button is
 * pressed. The dialog starts non-cancelable, and setCancelable() lets back presses and outside
 * touches close it again.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.game.new3699game.R;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.utils.AppUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class ChouKaDialog extends BaseDialog {

    private final Context mContext;
    private ImageView imageCard;
    private TextView takeIt;
    private TextView collectedCard;
    private final FragmentActivity mActivity;
    OnTakeItListener mListener;

    public interface OnTakeItListener {
        void onTakeIt();
    }

    public ChouKaDialog(Context context, FragmentActivity fragmentActivity) {
        super(context, R.layout.dialog_chouka);
        mContext = context;
        mActivity = fragmentActivity;
        // The window width is 80% of the display width; for example, a 1080 px display gives
        // (int)(1080 * 0.8) = 864 px. The height is left as the layout sets it.
        final Display display = getWindow().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        lp.width = (int) (size.x * 0.8);
        getWindow().setAttributes(lp);
        initViews();
    }

    private void initViews() {
        imageCard = findViewById(R.id.image_card);
        takeIt = findViewById(R.id.take_it);
        collectedCard = findViewById(R.id.collected_num);
        final ImageView cancelBtn = findViewById(R.id.cancel_dialog);
        // Each view is null-checked, so a layout without a given id simply gets no listener for
        // it.
        if (takeIt != null) {
            takeIt.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // Taking the card does not dismiss the dialog; the registered listener decides
                    // what happens next.
                    mListener.onTakeIt();
                }
            });
        }
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // With both set to false, only the close icon or a dismiss call from the caller closes the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        MainMenu mainMenu = AppUtils.getMainMenu();
        if (mainMenu != null) {
            final String isAppReviewed = mainMenu.getIsAppReviewed();
            "1".equals(isAppReviewed);
        }
    }

    public void setCancelable() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setImageCard(String cardSrcUrl){
        if(imageCard!=null){
            // The image loads without a transition animation, so the card appears at once.
            Glide.with(mContext).load(cardSrcUrl).dontAnimate().into(imageCard);
        }
        if(collectedCard!=null){
            collectedCard.setText("");
        }
    }

    public void setOnTakeItListener(OnTakeItListener listener) {
        this.mListener = listener;
    }
}

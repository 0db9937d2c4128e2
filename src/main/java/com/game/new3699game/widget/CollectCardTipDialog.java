/*
 * Shows quick-card tips as a horizontally scrolling list inside a dialog. The dialog closes
 * through a "got it" button or an outside touch, but not through the back key. The constructor
 * stores the list, then initViews sizes the window and hands those pixel sizes and the list to the
 * adapter.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.new3699game.R;
import com.game.new3699game.entity.CollectCardBean;
import com.game.new3699game.view.adapter.CollectTipsAdapter;
import com.xuexiang.xui.widget.dialog.BaseDialog;

import java.util.List;

public class CollectCardTipDialog extends BaseDialog implements View.OnClickListener {
    private List<CollectCardBean.Quick_card> mTips;
    private RecyclerView mRvCollectTips;
    private CollectTipsAdapter collectTipsAdapter;

    public CollectCardTipDialog(Context context, List<CollectCardBean.Quick_card> quick_card) {
        super(context, R.layout.dialog_collection_tip);
        mTips = quick_card;
        initViews();
    }

    private void initViews() {
        final Display display = getWindow().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Both sizes come from the display width; for example, 1080 px gives a width of 756 and a
        // height of 972, so the dialog is always taller than it is wide.
        lp.width = (int) (size.x * 0.7);
        lp.height = (int) (size.x * 0.9);
        getWindow().setAttributes(lp);

        mRvCollectTips = findViewById(R.id.rv_collect_tips);
        final TextView textView = findViewById(R.id.got_it);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mRvCollectTips.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCollectTips.setLayoutManager(mLayoutManager);
        // The adapter receives the window size computed above, so the sizing step runs first.
        collectTipsAdapter = new CollectTipsAdapter(lp.width, lp.height);
        mRvCollectTips.setAdapter(collectTipsAdapter);
        collectTipsAdapter.setNewData(mTips);
        collectTipsAdapter.notifyDataSetChanged();
        textView.setOnClickListener(this);
        setCancelable(false);
        // On android.app.Dialog, passing true here also makes the dialog cancelable again, so
        // outside touches close it. The empty onBackPressed below keeps the back key from doing
        // the same.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // The back key does not cancel the dialog.
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.got_it) {
            dismiss();
        }
    }
}

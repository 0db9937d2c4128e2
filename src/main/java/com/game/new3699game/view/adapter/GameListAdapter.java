/*
 * Lays out game icon tiles whose width depends on the item count, adds a lock overlay for locked
 * items, and reports each tile's on-screen bounds through a GameItemCallback. Each bind sets the
 * tile width, tags the tile with its item and loads the icon with Glide. Once the icon is ready, a
 * global layout listener waits for a pass where the tile has a usable position and size, reports
 * it once and unregisters itself. The tag ties that listener to its item, so a recycled tile drops
 * listeners left by earlier binds.
 */
package com.game.new3699game.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.contract.GameItemCallback;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;

public class GameListAdapter extends BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> {

    private GameItemCallback callback;

    /**
     * Example: 2 items give 2 columns and 2 margins; 5 items give 3 columns and 5 margins, so at
     * most three tiles share the screen width.
     */
    public GameListAdapter(int itemCount) {
        super(R.layout.adapter_item_game);
        this.itemCount = itemCount;
        spanCount = itemCount;
        margCount = itemCount;
        if (itemCount > 3) {
            spanCount = 3;
            margCount = 3;
            margCount += 2;
        }
    }

    private int itemCount;
    /**
     * Number of columns the screen width is divided by; the constructor caps it at 3.
     */
    private int spanCount;
    /**
     * Number of 16 dp margins taken off the screen width before dividing it among the columns.
     */
    private int margCount;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SecondList.Second.Three_list item) {
        RelativeLayout itemLayout = helper.getView(R.id.item_game);
        ViewGroup.LayoutParams pl = itemLayout.getLayoutParams();
        // Example: on a 1080 px screen, with dpToPxByDensity giving 48 px for 16 dp and 12 px for
        // 4 dp, five items give (1080 - 48*5 - 12) / 3 = 828 / 3 = 276 px per tile.
        pl.width = (AppUtils
                .getScreenWidthOf(itemLayout.getContext())
                - AppUtils.dpToPxByDensity(16) * margCount
                - AppUtils.dpToPxByDensity(2 * 2)) / spanCount;
        itemLayout.setLayoutParams(pl);

        ImageView icon = helper.getView(R.id.image_game);

        final ViewGroup targetLayout = itemLayout;
        // Tags the tile with the bound item so that layout listeners registered by earlier binds
        // can tell the tile now shows another item.
        targetLayout.setTag(R.id.item_game, item);
        Glide
                .with(mContext)
                .asDrawable()
                .load(item.getImg())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                     Object model,
                                     Target<Drawable> target,
                                     boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                     Object model,
                                     Target<Drawable> target,
                                     DataSource dataSource,
                                     boolean isFirstResource) {
                        // Waits for a layout pass that gives the tile a real on-screen position
                        // and reports it once. The listener stays registered until one pass meets
                        // every condition, or the tile is bound to another item.
                        targetLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // A tile that has been rebound to another item removes this
                                // listener without reporting anything.
                                if (targetLayout.getTag(R.id.item_game) != item) {
                                    targetLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    return;
                                }
                                int[] location = new int[2];
                                targetLayout.getLocationOnScreen(location);

                                int x = location[0];
                                int y = location[1];
                                int width = targetLayout.getWidth();
                                int height = targetLayout.getHeight();

                                // The listener stays registered and is tried again on the next
                                // layout pass when the tile is left of the screen, at or above the
                                // top edge, not yet measured, or at least as wide as the screen,
                                // or when no callback is set.
                                if (callback != null && x >= 0 && y > 0 && height > 0 && width > 0
                                        && width < AppUtils.getScreenWidth()) {
                                    callback.onItemClick(item, x, y, width, height);

                                    // 只触发一次，取消监听
                                    targetLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }


                            }
                        });


                        // This position is read as soon as the image arrives and feeds only the
                        // debug log below, so it can differ from what the layout listener later
                        // reports.
                        int[] location = new int[2];
                        targetLayout.getLocationOnScreen(location);

                        int x = location[0];
                        int y = location[1];
                        int width = targetLayout.getWidth();
                        int height = targetLayout.getHeight();

                        if (MyApp.isLoggingEnabled()){
                            android.util.Log.e("GameListAdapter 2222------", " item code_bit:" + item.getCode_bit());
                            android.util.Log.e("GameListAdapter 2222------", " item action:" + item.getAction());
                            android.util.Log.e("GameListAdapter 2222------", " item describe:" + item.getDescribe());
                            android.util.Log.e("GameListAdapter 2222------", " item type:" + item.getType());
                            android.util.Log.e("GameListAdapter 2222------", " item x:" + x);
                            android.util.Log.e("GameListAdapter 2222------", " item y:" + y);
                            android.util.Log.e("GameListAdapter 2222------", " item w:" + width);
                            android.util.Log.e("GameListAdapter 2222------", " item h:" + height);
                        }


                        return false;
                    }
                })
                .into(icon);

        View grayView = helper.getView(R.id.gray_view);
        ImageView imageLock = helper.getView(R.id.image_lock);
        // Locked items show the gray overlay and the lock image view; a lock image is loaded only
        // when its URL is non-empty.
        if (item.getIs_lock() == 1) {
            grayView.setVisibility(View.VISIBLE);
            imageLock.setVisibility(View.VISIBLE);
            if (item.getLock_image_url().length() > 0) {
                Glide
                        .with(mContext)
                        .asDrawable()
                        .load(item.getLock_image_url())
                        .into(imageLock);
            }
        } else {
            grayView.setVisibility(View.GONE);
            imageLock.setVisibility(View.GONE);
        }

        // Debug-only listener that logs the item's fields and the icon's bounds on the next layout
        // pass.
        if (MyApp.isLoggingEnabled()){
            icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    icon.getLocationOnScreen(location);

                    int x = location[0];
                    int y = location[1];
                    int width = icon.getWidth();
                    int height = icon.getHeight();

                    if (MyApp.isLoggingEnabled()){
                        android.util.Log.e("GameListAdapter ------", " item code_bit:" + item.getCode_bit());
                        android.util.Log.e("GameListAdapter ------", " item action:" + item.getAction());
                        android.util.Log.e("GameListAdapter ------", " item describe:" + item.getDescribe());
                        android.util.Log.e("GameListAdapter ------", " item type:" + item.getType());
                        android.util.Log.e("GameListAdapter ------", " item x:" + x);
                        android.util.Log.e("GameListAdapter ------", " item y:" + y);
                        android.util.Log.e("GameListAdapter ------", " item w:" + width);
                        android.util.Log.e("GameListAdapter ------", " item h:" + height);
                    }

                    // 只触发一次，取消监听
                    itemLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }



    }

    /**
     * The layout listeners read this field on every pass, so a callback set after binding is still
     * used on a later pass.
     */
    public void setCallback(GameItemCallback callback) {
        this.callback = callback;
    }
}

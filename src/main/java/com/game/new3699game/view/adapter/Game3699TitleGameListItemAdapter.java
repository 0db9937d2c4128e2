/*
 * Binds game list rows. Each row gets a top divider except at position 0, a rounded left image
 * loaded through Glide, title and description text, a horizontal tag list and an optional amount
 * block. After binding, a one-shot layout listener measures the amount block and narrows the title
 * and description. Their width is the screen width minus a fixed 110 dp and the block's width, so
 * the texts never run under the block.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.StringUtils;
import com.game.new3699game.view.adapter.entity.Game3699GameListItem;

import java.util.List;

public class Game3699TitleGameListItemAdapter extends BaseQuickAdapter<Game3699GameListItem, BaseViewHolder> {


    private int selectedPosition = 0;

    public Game3699TitleGameListItemAdapter(List<Game3699GameListItem> data) {
        super(R.layout.game_3699_view_title_game_list_item, data);
    }

    // 将 dp 转换为 px
    private int dpToPx(Context context, int dp) {
        // Truncating conversion; at density 3, 110 dp becomes exactly 330 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Game3699GameListItem item) {
        int position = holder.getBindingAdapterPosition();
        // Position comes from getBindingAdapterPosition, so only the row at index 0 of this
        // adapter counts as first.
        boolean flag = position == 0;
        View topLine = holder.getView(R.id.top_line);
        // Hiding first and then showing for non-first rows resets any state left on a recycled
        // holder.
        topLine.setVisibility(View.GONE);
        if (!flag) {
            topLine.setVisibility(View.VISIBLE);
        }

        ImageView leftImageView = holder.getView(R.id.ivLeftImage);
        // mContext is the adapter's context field from BaseQuickAdapter; corners are rounded to 8
        // dp after density conversion.
        Glide.with(mContext)
                .load(item.getLeftImageUrl())
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(AppUtils.dpToPxByDensity(8)))) // 圆角
                .into(leftImageView);

        holder.setText(R.id.tvTopText, item.getTitle());
        holder.setText(R.id.tvMiddleText, item.getDescription()); // 设置中间文字

        // 设置标签列表
        RecyclerView rvTags = holder.getView(R.id.rvTags);
        List<String> tags = item.getTags();
        // A new tag adapter and layout manager are built on every bind, so the nested list always
        // matches this item's tags.
        Game3699Adver1RollItemTagItemAdapter adapter = new Game3699Adver1RollItemTagItemAdapter(tags);
        rvTags.setLayoutManager(new LinearLayoutManager(rvTags.getContext(), RecyclerView.HORIZONTAL, false)); // 水平排列
        rvTags.setAdapter(adapter);


        // 动态调整 tvTopText 和 tvMiddleText 的宽度
        TextView tvTopText = holder.getView(R.id.tvTopText);
        TextView tvMiddleText = holder.getView(R.id.tvMiddleText);

        LinearLayout hongbaoDescView = holder.getView(R.id.hongbaoDescView);
        // The block starts hidden each bind and is shown only in the branch below.
        hongbaoDescView.setVisibility(View.GONE);
        // Only a parsed value greater than zero shows the block; zero or less keeps it hidden from
        // the reset above.
        float rightTextNum = StringUtils.toFloat(item.getRightText());
        if (rightTextNum > 0) {
            TextView hongbaoPrice = holder.getView(R.id.hongbaoPrice);
            hongbaoPrice.setText(item.getRightText());
            TextView hongbaoWei = holder.getView(R.id.hongbaoWei);
            // An empty secondary description hides the unit text instead of leaving a blank view;
            // a null value would throw on length().
            if (item.getDescription_fu().length() > 0) {
                hongbaoWei.setText(item.getDescription_fu());
                hongbaoWei.setVisibility(View.VISIBLE);
            } else {
                hongbaoWei.setVisibility(View.GONE);
            }
            hongbaoDescView.setVisibility(View.VISIBLE);
        }


        // A new listener is added per bind and removes itself on its first callback, so the widths
        // are computed once, after the block has its measured size.
        hongbaoDescView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hongbaoDescView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取 hongbao_desc_layout 的位置信息
                int[] location = new int[2];
                hongbaoDescView.getLocationOnScreen(location); // 获取控件在屏幕中的位置
                // A hidden block counts as zero width, so the texts get the whole remaining space.
                int hongbaoDescLayoutWidth = hongbaoDescView.getVisibility() == View.VISIBLE
                        ? hongbaoDescView.getWidth() : 0;

                // 屏幕宽度
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

                // Example: a 1080 px screen at density 3 with a 200 px block gives 1080 - 330 -
                // 200 = 550 px for both texts.
                int fixedWidth = dpToPx(mContext, 110);

                // 剩余宽度
                int maxAllowedWidth = screenWidth - fixedWidth - hongbaoDescLayoutWidth;

                ViewGroup.LayoutParams layoutParams = tvTopText.getLayoutParams();
                layoutParams.width = maxAllowedWidth;
                tvTopText.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams middleTextParams = tvMiddleText.getLayoutParams();
                // The description is set to the same width as the title so the two lines end at
                // the same edge.
                middleTextParams.width = layoutParams.width;
                tvMiddleText.setLayoutParams(middleTextParams);
            }


        });



    }




}

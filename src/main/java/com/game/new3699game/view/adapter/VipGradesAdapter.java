/*
 * Binds VIP grade entries into fixed-width grid cells. Each cell's width is an equal share of the
 * screen width minus a fixed 142 dp margin, with the column count fixed at construction. The cell
 * then gets its day count, grade name, how-to-reach text and dot markers from the entry's share
 * count.
 */
package com.game.new3699game.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.VipGradeBean;
import com.game.new3699game.utils.AppUtils;

public class VipGradesAdapter extends BaseQuickAdapter<VipGradeBean.Data,BaseViewHolder> {
    /**
     * Divisor of the cell-width formula, so it must not be zero or the bind throws
     * ArithmeticException.
     */
    private final int columnCount;
    public VipGradesAdapter(int columnCount) {
        super(R.layout.item_vip_grade_s);
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipGradeBean.Data item) {
        RelativeLayout viewGrade=holder.getView(R.id.view_grade);
        ViewGroup.LayoutParams layoutParams=viewGrade.getLayoutParams();
        // Integer division drops the remainder: if 142 dp converts to 426 px on a 1080 px screen,
        // three columns give (1080 - 426) / 3 = 218 px per cell.
        layoutParams.width=(AppUtils.getScreenWidth()-AppUtils.dpToPxByDensity(142))/columnCount;
        viewGrade.setLayoutParams(layoutParams);

        holder.setText(R.id.day_count,item.getPlus_time());
        TextView numCount=holder.getView(R.id.num_count);
        ImageView whiteDot=holder.getView(R.id.white_dot);
        ImageView whiteRedDot=holder.getView(R.id.white_red_dot);

        // Only the exact strings "0人", "1人" and "2人" set the name, text and dots. Any other value
        // hits the empty default, so a recycled holder keeps the previous entry's labels and dot
        // visibility. A null share count makes the string switch throw NullPointerException.
        switch (item.getShare_num()){
            case "0人":
                numCount.setVisibility(View.GONE);
                whiteDot.setVisibility(View.GONE);
                holder.setText(R.id.vip_name,"黄金会员");
                holder.setText(R.id.vip_days,"注册\n可得30天");
                // The "0人" case shows the red-dot marker and hides the plain dot. The other two
                // cases do the reverse, so each matched case leaves exactly one dot visible.
                whiteRedDot.setVisibility(View.VISIBLE);
                break;
            case "1人":
                numCount.setVisibility(View.GONE);
                holder.setText(R.id.vip_name,"白金会员");
                holder.setText(R.id.vip_days,"邀请1人\n升级为白金会员");
                whiteRedDot.setVisibility(View.GONE);
                whiteDot.setVisibility(View.VISIBLE);
                break;
            case "2人":
                numCount.setVisibility(View.GONE);
                holder.setText(R.id.vip_name,"钻石会员");
                holder.setText(R.id.vip_days,"邀请2人\n升级为钻石会员");
                whiteRedDot.setVisibility(View.GONE);
                whiteDot.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}

/*
 * Binds VIP grade entries into cells sized to fill the screen width across spanCount columns. Each
 * cell's share_num value picks the grade name, the requirement text, and which dot images and
 * counters show.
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

public class VipGradeAdapter extends BaseQuickAdapter<VipGradeBean.Data, BaseViewHolder> {

    private final int spanCount;
    public VipGradeAdapter(int spanCount) {
        super(R.layout.item_vip_grade);
        this.spanCount = spanCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipGradeBean.Data item) {
        RelativeLayout viewGrade = helper.getView(R.id.view_grade);
        final ViewGroup.LayoutParams layoutParams = viewGrade.getLayoutParams();
        // 78 dp is removed before dividing. If dpToPxByDensity gives 3 px per dp, a 1080 px screen
        // with spanCount 4 gives (1080 - 234) / 4 = 211 px, with integer division dropping the
        // half.
        layoutParams.width = (AppUtils.getScreenWidth() - AppUtils.dpToPxByDensity(78)) / spanCount;
        viewGrade.setLayoutParams(layoutParams);
        helper.setText(R.id.day_count,item.getPlus_time());
        TextView numCount = helper.getView(R.id.num_count);
        ImageView whiteDot = helper.getView(R.id.white_dot);
        ImageView whiteRedDot = helper.getView(R.id.white_red_dot);
        // Only the exact strings "0人", "1人" and "2人" match. Any other value changes nothing, so
        // the cell keeps whatever texts and dots its recycled view last had.
        switch (item.getShare_num()){
            case "0人":
                whiteDot.setVisibility(View.GONE);
                // numCount is hidden for every matched grade.
                numCount.setVisibility(View.GONE);
                helper.setText(R.id.vip_name,"黄金会员");
                // Only the first grade turns whiteRedDot on. The other grades hide it again, since
                // the view may be recycled.
                helper.setText(R.id.vip_days,"注册\n可得30天");
                whiteRedDot.setVisibility(View.VISIBLE);
                break;
            case "1人":
                whiteDot.setVisibility(View.VISIBLE);
                numCount.setVisibility(View.GONE);
                helper.setText(R.id.vip_name,"白金会员");
                helper.setText(R.id.vip_days,"邀请1人\n升级为白金会员");
                whiteRedDot.setVisibility(View.GONE);
                break;
            case "2人":
                whiteDot.setVisibility(View.VISIBLE);
                numCount.setVisibility(View.GONE);
                helper.setText(R.id.vip_name,"钻石会员");
                helper.setText(R.id.vip_days,"邀请2人\n升级为钻石会员");
                whiteRedDot.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}

package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Settings entrance list. Each row shows a title, an optional unread-message line with red dot,
 * and an icon.
 */
public class SettingAdapter extends BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> {

    private Context context;

    private ItemOnClickInterface itemClickListener;

    private int totalCount;

    /**
     * totalCount is fixed here and is not updated when the data changes later. It decides which
     * row is treated as last.
     */
    public SettingAdapter(Context ctx, int totalCount) {
        super(R.layout.item_fragment_4_entrance);
        this.context = ctx;
        this.totalCount = totalCount;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SecondList.Second.Three_list entrance) {
        SuperTextView settingMenu = holder.getView(R.id.setting_menu);
        settingMenu.setClickable(false);
        String menuTitle = entrance.getThree_name();
        ImageView redDot = holder.getView(R.id.setting_red_dot);
        // The dot and the message are reset first because rows are recycled. Otherwise a reused
        // row would keep the old dot.
        redDot.setVisibility(View.GONE);
        String message = "";
        if (entrance.getCode_bit().equals("news_page")) {//有消息红点
            MemberBean memberBean = AppUtils.getMemberInfo();
            if (memberBean != null) {
                // The empty check runs first, so Integer.valueOf never sees an empty string. A
                // count of "3" gives "未读消息3条".
                if (!memberBean.getMessage_count().isEmpty() && Integer.valueOf(memberBean.getMessage_count()) > 0) {
                    message = String.format("未读消息%s条", memberBean.getMessage_count());
                    redDot.setVisibility(View.VISIBLE);
                }
            }
        }
        settingMenu.setLeftString(menuTitle);//标题
        settingMenu.setRightString(message);//消息
        // Compares against the totalCount from the constructor, not the current list size.
        if (holder.getBindingAdapterPosition() == totalCount - 1) {//list最后一项
            settingMenu.setBottomDividerVisibility(8);
        }
        // A non-empty image URL is loaded remotely. Otherwise a local icon is chosen from the
        // entrance code.
        if (entrance.getImg().length() > 0) {
            Glide.with(context).load(entrance.getImg()).into(settingMenu.getLeftIconIV());
        } else {
            settingMenu.setLeftIcon(getIconRes(entrance.getCode_bit()));
        }
        // The menu itself was set non-clickable above, and this listener is the one that receives
        // taps.
        settingMenu.setOnClickListener(v -> dispatchClick(entrance, v));
    }

    private void dispatchClick(SecondList.Second.Three_list three_list, View view) {
        // Passes the raw lock flag and lock message through. Deciding what to do with a locked
        // entry is left to the listener.
        itemClickListener.onEntranceClick(three_list.getType(), view, three_list.getCode_bit(), three_list.getThree_name(), three_list.getDescribe(),
                three_list.getIs_lock(), three_list.getLock_message());
    }

    /**
     * Maps entrance code to an index, then the index to an icon. An unknown code leaves -1 and
     * falls to the default settings icon.
     */
    private int getIconRes(String code_bit) {
        //按入口编码选择图标
        int icon = -1;


        switch (code_bit) {
            case "feedback_page":
                icon = 0;
                break;
            case "service_page":
                icon = 1;
                break;
            case "news_page":
                icon = 2;
                break;
            case "cooperation_page":
                icon = 3;
                break;
            case "extension_page":
                icon = 4;
                break;
            case "advertising_page":
                icon = 5;
                break;
            case "set_page":
                icon = 6;
                break;

        }

        switch (icon) {
            case 0:
                return R.mipmap.feedback;
            case 1:
                return R.mipmap.contact_service;
            case 2:
                return R.mipmap.sys_msg;
            case 3:
                return R.mipmap.business_ad;
            case 4:
                return R.mipmap.agent_ad;
            case 5:
                return R.mipmap.ad_co;
            case 6:
                return R.mipmap.setting;
            default:
                return R.mipmap.setting;
        }
    }

    public void setItemClickListener(ItemOnClickInterface listener) {
        this.itemClickListener = listener;
    }

    public interface ItemOnClickInterface {
        void onEntranceClick(String type, View view, String code_bit, String three_name, String describe, int status, String statusMsg);
    }

}

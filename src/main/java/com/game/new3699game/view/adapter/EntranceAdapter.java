/*
 * Shows one page of shortcut entries in a RecyclerView. The adapter holds the full entry list plus
 * a page index and page size, and every adapter position is shifted by pageIndex * pageSize to
 * reach the real entry. Binding shows the entry's name and either its remote image or a bundled
 * icon chosen from its code_bit. The view type picks a big or a normal cell layout. Taps go to an
 * optional ItemOnClickInterface with the entry's fields.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game.new3699game.R;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.GameUtils;
import com.game.new3699game.utils.GlideUtils;

import java.util.List;

public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder> {
    /**
     * The constructor sets items and allItems to the same list, so reads through either field see
     * the same entries.
     */
    private final List<SecondList.Second.Three_list> items;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Null until setItemClickListener is called; taps before then are ignored.
     */
    private ItemOnClickInterface itemClickListener;
    /**
     * Zero-based page this adapter shows; together with pageSize it fixes the slice of the shared
     * list.
     */
    private final int pageIndex;
    private final int pageSize;
    private final List<SecondList.Second.Three_list> allItems;

    public static class EntranceViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView nameView;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.entrance_image);
            nameView = itemView.findViewById(R.id.entrance_name);
            // Each cell gets wrap-content RelativeLayout params. Because cells are inflated
            // without a parent, these are the only layout params they get.
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public EntranceAdapter(Context context, List<SecondList.Second.Three_list> entityList, int pageIndex, int pageSize) {
        this.context = context;
        this.items = entityList;
        this.pageSize = pageSize;
        this.allItems = entityList;
        this.pageIndex = pageIndex;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Maps a code_bit to a bundled icon, used only when the entry has no image URL. Several codes
     * share an icon, and any unknown code falls back to the settings icon. A Java switch on a null
     * String throws NullPointerException.
     */
    private int getIconResource(final String codeBit) {
        switch (codeBit) {
            case "invite_page":
                return R.mipmap.icon_wecaht_friend;
            case "integral_page":
            case "integral_bill":
                return R.mipmap.integral_bill;
            case "friend_page":
                return R.mipmap.invite;
            case "Attention_page":
                return R.mipmap.icon_follow_public;
            case "sys_news":
                return R.mipmap.sys_msg;
            case "news_page":
                return R.mipmap.sys_noti_icon;
            case "new_page":
                return R.mipmap.new_guide;
            case "me_page":
                return R.mipmap.my_bill;
            case "diamond_page":
            case "diamond":
                return R.mipmap.recharge;
            case "diamond_bill":
                return R.mipmap.new_bill;
            case "gold_bill":
                return R.mipmap.icon_mine_bill;
            case "service_page":
                return R.mipmap.contact_service_icon;
            case "telephone":
                return R.mipmap.icon_telephone;
            default:
                return R.mipmap.setting;
        }
    }

    @NonNull
    @Override
    public EntranceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for big games and gets the larger cell layout.
        // Inflating with a null parent leaves the layout params to the holder constructor.
        if (viewType == 1) {
            return new EntranceViewHolder(inflater.inflate(R.layout.item_home_entrance_big, null));
        } else {
            return new EntranceViewHolder(inflater.inflate(R.layout.item_home_entrance, null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Looks up the entry at the page offset, not at the raw position. For example, page 2 with
        // page size 8 at position 3 reads entry 19.
        return GameUtils.isBigGame(allItems.get(position + (this.pageIndex * this.pageSize)).getCode_bit()) ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are indexes into the whole list, so an entry keeps the same id on any page. This
        // adapter does not call setHasStableIds itself.
        return position + (long) pageIndex * pageSize;
    }

    @Override
    public int getItemCount() {
        int size = allItems.size();
        int pageSize = this.pageSize;
        // A full page reports pageSize, and the last page reports what is left. For example, with
        // 19 entries and size 8, pages 0 and 1 give 8 and page 2 gives 19 - 16 = 3. pageIndex must
        // stay within the pages the list fills.
        return size <= (this.pageIndex + 1) * pageSize ? allItems.size() - (this.pageIndex * pageSize) : pageSize;
    }

    /**
     * i is an index into the whole list, not an adapter position, because onBindViewHolder passes
     * the offset index.
     */
    private void dispatchItemClick(int i, View view) {
        String type = items.get(i).getType();
        ItemOnClickInterface itemOnClickInterface = this.itemClickListener;
        if (itemOnClickInterface != null) {
            itemOnClickInterface.onItemClick(type, view, items.get(i).getCode_bit(),items.get(i).getThree_name() ,items.get(i).getDescribe(), items.get(i).getIs_lock(),items.get(i).getLock_message() );
        }
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder viewHolder, int position) {
        int index = position + (this.pageIndex * this.pageSize);
        viewHolder.nameView.setText(items.get(index).getThree_name());
        // A non-empty img loads the remote image at 38dp square. An empty string falls back to the
        // code_bit icon.
        if (items.get(index).getImg().length() > 0) {
            GlideUtils.loadImage(context, items.get(index).getImg(), viewHolder.iconView, AppUtils.dpToPxByDensity(38), AppUtils.dpToPxByDensity(38));
        } else {
            Glide.with(context).load(getIconResource(items.get(index).getCode_bit())).into(viewHolder.iconView);
        }
        // The lambda captures the index computed at bind time, so a click reports the entry this
        // holder was last bound to.
        viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(index, v));
    }


    /**
     * Click callback that receives the entry's type as the action, plus its code_bit, name,
     * description, lock flag and lock message.
     */
    public interface ItemOnClickInterface {
        void onItemClick(String action, View view, String codeBit, String gameName, String describe, int is_lock, String lock_msg);
    }

    public void setItemClickListener(ItemOnClickInterface itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

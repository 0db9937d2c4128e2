/*
 * Shows the caller's picked image URLs as a grid of photo tiles, followed by one add tile while
 * the count is below maxCount. Each photo tile loads with Glide and has a delete control that
 * removes its entry from the list in place and updates the grid. The add tile forwards taps to the
 * OnAddPicClickListener. The caller passes in the list with setImages and can change the limit
 * with setMaxCount.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.game.new3699game.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.ViewHolder> {

    /**
     * View types from getItemViewType: the add tile reports TYPE_ADD and every other position
     * reports TYPE_PHOTO.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PHOTO = 2;
    private final OnAddPicClickListener addPicListener;
    /**
     * Upper limit on photos; once the list reaches it, the add tile disappears.
     */
    private       int                   maxCount = 9;

    /**
     * Holds the caller's own list, not a copy, so deletions made here also change the caller's
     * list.
     */
    private List<String> images = new ArrayList<>();
    private final LayoutInflater inflater;

    protected OnItemClickListener itemClickListener;

    public ImageSelectorAdapter(Context mContext, OnAddPicClickListener listener) {
        inflater = LayoutInflater.from(mContext);
        addPicListener = listener;
        
    }

    /**
     * The add tile sits one past the last photo, so it exists only while getItemCount adds the
     * extra slot. With 3 photos and maxCount 9 this is position 3; with 9 photos the count is 9,
     * so no position reaches 9.
     */
    private boolean isAddItem(int position) {
        return images != null && position == images.size();
    }

    private void onAddClick(View v) {
        addPicListener.onAddPicClick();
    }

    private void onDeleteClick(@NonNull ViewHolder holder, View v) {
        // Reads the position at click time because earlier deletions shift indices. NO_POSITION
        // means the holder is no longer bound, and the click is ignored.
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            images.remove(position);
            notifyItemRemoved(position);
            // A full grid had no add tile; one photo fewer brings it back at the end.
            if (images.size() == maxCount - 1) notifyItemInserted(images.size());
            // Rebinds the items from the removed index onward so they show at their new positions.
            notifyItemRangeChanged(position, images.size());
        }
    }

    private void onImageClick(@NonNull ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        itemClickListener.onItemClick(position, v);
    }

    @Override
    public int getItemCount() {
        if (images != null) {
            // With maxCount 9: 3 photos give 4 items (3 photos plus the add tile), and 9 photos
            // give 9 items.
            return images.size() < maxCount ? images.size() + 1 : images.size();    // 如果没有添加满, 就加个添加按钮
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddItem(position) ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // 添加图标
            holder.imageView.setImageResource(R.mipmap.ic_add_image);
            holder.imageView.setOnClickListener(this::onAddClick);
            // INVISIBLE rather than GONE keeps the delete area's space in the tile's layout.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            // 删除图标
            holder.deleteView.setVisibility(View.VISIBLE);
            // The lambda captures the holder, not the bound position, so the position is looked up
            // again when the tap happens.
            holder.deleteView.setOnClickListener(v -> onDeleteClick(holder, v));
            // 显示图片
            String imgURL = images.get(position);
            // The placeholder colour shows while the image loads. DiskCacheStrategy.ALL caches
            // both the source data and the transformed result.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f4)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext())
                    .load(imgURL)
                    .apply(options)
                    .into(holder.imageView);

            // 绑定点击事件
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> onImageClick(holder, v));
            }
        }
    }

    @NonNull
    @Override
    public ImageSelectorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.adapter_selector_image, parent, false);
        return new ViewHolder(view);
    }

    // 绑定数据
    public void setImages(@NonNull List<String> images) {
        this.images = images;
    }

    public void setMaxCount(int maxCount) {
        // Changes both the item count and whether the add tile shows.
        this.maxCount = maxCount;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_select_pic);
            deleteView = itemView.findViewById(R.id.ll_delete);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Item点击监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}

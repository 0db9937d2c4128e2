/*
 * Extends RecyclerView's default animator so that added rows slide down from one row-height above
 * their place, and moved rows also shift vertically by the distance moved.
 */
package com.game.new3699game.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class CustomItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // 自定义添加动画逻辑
        View view = holder.itemView;
        // The view is offset before super.animateAdd so the slide starts from above. The slide
        // back to 0 runs for the add duration next to the default add animation.
        view.setTranslationY(-view.getHeight());
        boolean result = super.animateAdd(holder);
        view.animate().translationY(0).setDuration(getAddDuration()).start();
        return result;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // 自定义移动动画逻辑
        holder.itemView.animate().translationY(toY - fromY).setDuration(getMoveDuration()).start();
        // The translation is toY minus fromY. For example, a move from 100 to 250 shifts the row
        // 150 pixels down, and then the default move handling is queued.
        return super.animateMove(holder, fromX, fromY, toX, toY);
    }
}

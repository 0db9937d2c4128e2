/*
 * Pages a ViewPager over a fixed list of ready-made Views. Each page is added to the container
 * when it is instantiated and removed when it is destroyed. The View itself is returned as the key
 * object, which is why isViewFromObject compares by identity.
 */
package com.game.new3699game.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CategoryViewPagerAdapter extends PagerAdapter {
    private final List<View> pageViews;

    public CategoryViewPagerAdapter(List<View> list) {
        this.pageViews = list;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, @NonNull Object obj) {
        viewGroup.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        List<View> list = this.pageViews;
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        viewGroup.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }
}

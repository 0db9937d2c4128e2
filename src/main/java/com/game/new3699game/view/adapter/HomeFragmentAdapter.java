/*
 * Pages a list of fragments in a ViewPager through FragmentStatePagerAdapter. The fragments are
 * copied into an internal list by the constructor and by setFragments, which returns the adapter
 * for chaining. Titles come from a separate list, and getPageTitle returns null for any position
 * outside it. destroyItem does nothing, so the base class never saves or removes a page that the
 * pager drops.
 */
package com.game.new3699game.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private final List<T> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public HomeFragmentAdapter(@NonNull FragmentManager fm, List<T> fragments, int behavior) {
        super(fm, behavior);
        setFragments(fragments);
    }

    /**
     * Replaces the whole list, so every page is swapped; a null or empty argument keeps the
     * current pages.
     */
    public HomeFragmentAdapter setFragments(List<T> fragments) {
        if (fragments != null && fragments.size() > 0) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
        return this;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position >= 0 && position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Does not call super, so pages are never removed
    }
}

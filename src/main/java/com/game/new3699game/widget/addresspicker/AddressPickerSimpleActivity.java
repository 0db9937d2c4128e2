/*
 * Runs a four-level region picker in a ViewPager with tabs. Each page lists the regions of one
 * level. The `levels` list holds the lists shown on the pages and `picked` holds the region chosen
 * on each page. `onPick` cuts both lists back to the tapped level and then either adds that
 * region's children as a new page or returns the result. `LevelAdapter` builds one page per entry
 * of `levels`. Each page holds a `RegionAdapter` that reads `levels` and `picked` live, so after
 * every change the pages must be rebuilt.
 */
package com.game.new3699game.widget.addresspicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.game.new3699game.databinding.LibActAddressPickerBinding;
import com.game.new3699game.databinding.LibFragAddressListBinding;
import com.game.new3699game.databinding.LibItemAddressBinding;
import com.game.new3699game.widget.addresspicker.model.AddressListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Four-level region picker (province, city, district, street) over the bundled
 * address_region.json. One tab per level; picking a region opens the next level, and picking a
 * street returns the four regions as the extras "province", "city", "country" and "street".
 */
public class AddressPickerSimpleActivity extends AppCompatActivity {
    public static final int ADDRESS_REQUEST_CODE = 1001;
    /**
     * The index of each key is the page level it is filled from. The array length of 4 also caps
     * how deep `onPick` may go.
     */
    private static final String[] KEYS = {"province", "city", "country", "street"};

    private LibActAddressPickerBinding binding;
    /**
     * Entry i is the list shown on page i, and entry 0 is the top-level list from the asset. While
     * the user browses, this list is one entry longer than `picked`.
     */
    private final List<List<AddressListBean>> levels = new ArrayList<>();
    /**
     * Entry i is the region tapped on page i. Its names become the tab titles, and its entries
     * decide which row shows the selected mark.
     */
    private final List<AddressListBean> picked = new ArrayList<>();
    private final PagerAdapter pagerAdapter = new LevelAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LibActAddressPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle("选择地区");
        binding.titleBar.setLeftClickListener(v -> finish());
        // The top-level list must be in place before the adapter is set, so that page 0 exists
        // when the pager first asks for its count.
        levels.add(loadRegions());
        binding.addressPickerView.viewPager.setAdapter(pagerAdapter);
        // The tab titles come from `LevelAdapter.getPageTitle`, so they change whenever the
        // pager's data is reported changed.
        binding.addressPickerView.tabLayout.setupWithViewPager(binding.addressPickerView.viewPager);
    }

    /**
     * Gson reads the asset as a JSON array of `AddressListBean`, with nested children. A null
     * result or any failure to open or parse gives an empty list. The first page then shows no
     * rows, and the failure is only printed.
     */
    private List<AddressListBean> loadRegions() {
        try (Reader reader = new InputStreamReader(getAssets().open("address_region.json"), StandardCharsets.UTF_8)) {
            List<AddressListBean> list = new Gson().fromJson(reader, new TypeToken<List<AddressListBean>>() { }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Example: `picked` is [A, B, C] across four pages, and the user taps B2 on page 1. `picked`
     * is cut to [A] and `levels` to pages 0 and 1. B2 is added, and its children become page 2,
     * which the pager then shows.
     */
    private void onPick(int level, AddressListBean region) {
        while (picked.size() > level) picked.remove(picked.size() - 1);
        while (levels.size() > level + 1) levels.remove(levels.size() - 1);
        picked.add(region);
        List<AddressListBean> children = region.getChildren();
        // The picker stops going deeper once level 3 (the fourth key) is picked, or when the
        // region has no children. In both cases it returns what has been picked.
        if (level + 1 < KEYS.length && children != null && !children.isEmpty()) {
            levels.add(children);
            pagerAdapter.notifyDataSetChanged();
            binding.addressPickerView.viewPager.setCurrentItem(level + 1);
            return;
        }
        Intent result = new Intent();
        for (int i = 0; i < KEYS.length; i++) {
            // When fewer than four levels were picked, the missing keys reuse the last pick. For
            // example, a region chosen at level 0 with no children gives `picked` a size of 1, so
            // all four extras hold that same region.
            result.putExtra(KEYS[i], picked.get(Math.min(i, picked.size() - 1)));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    private class LevelAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return levels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // `POSITION_NONE` makes the pager drop and rebuild every page on
            // `notifyDataSetChanged`. This removes pages cut off by `onPick` and redraws titles
            // and selection marks that depend on `picked`.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A page that has a pick shows that region's name. The newest page shows the fixed
            // prompt text.
            return position < picked.size() ? picked.get(position).getName() : "请选择";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated without attaching and then added by hand. Its root view is the
            // key object that `isViewFromObject` and `destroyItem` compare against.
            LibFragAddressListBinding page = LibFragAddressListBinding.inflate(getLayoutInflater(), container, false);
            page.recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
            page.recyclerView.setAdapter(new RegionAdapter(position));
            container.addView(page.getRoot());
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.Holder> {
        /**
         * The page index, used to index both `levels` and `picked`.
         */
        private final int level;

        RegionAdapter(int level) {
            this.level = level;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LibItemAddressBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The list is read on every bind and never copied. This is only safe because
            // `POSITION_NONE` rebuilds pages after `levels` shrinks.
            AddressListBean region = levels.get(level).get(position);
            holder.item.tvAddressName.setText(region.getName());
            // Comparison is by identity. It works because `picked` holds the same objects that
            // were loaded into `levels`.
            boolean selected = level < picked.size() && picked.get(level) == region;
            holder.item.ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
            // The click captures this page's level, so tapping on an earlier page restarts the
            // choice from that level.
            holder.itemView.setOnClickListener(v -> onPick(level, region));
        }

        @Override
        public int getItemCount() {
            return levels.get(level).size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final LibItemAddressBinding item;

            Holder(LibItemAddressBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}

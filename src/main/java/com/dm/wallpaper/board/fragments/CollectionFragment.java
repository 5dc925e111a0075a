/*
 * Counts wallpapers per category from the asset list, then shows the categories as tabs over a
 * view pager whose pages are built in code. Views are bound in onCreateView and released in
 * onDestroyView through the Unbinder, and onViewCreated counts, sets the adapter and listeners,
 * and sorts. Tapping a page's card opens the browser with fragmentId 0 and that category; the
 * search bar opens it with fragmentId 1, and the navigation icon finishes the host activity.
 * Sorting reorders the categories list in place and makes the adapter rebuild every page.
 */
package com.dm.wallpaper.board.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dm.wallpaper.board.activities.WallpaperBoardBrowserActivity;
import com.dm.wallpaper.board.utils.WallpaperLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.raldenex.video.live.wallpaper.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallpaper categories as tabs, each page a card that opens the browser on its category. The
 * sort icon switches the tab order between name (A-Z) and wallpaper count (most first).
 */
public class CollectionFragment extends Fragment {

    /**
     * These view fields are filled by the binding in onCreateView and nulled on unbind, so they
     * are valid only between those two.
     */
    CardView mSearchBar;
    ImageView mNavigation;
    ImageView mMenuSort;
    AppBarLayout mAppBar;
    Toolbar mToolbar;
    TabLayout mTab;
    ViewPager mPager;

    private Unbinder unbinder;
    /**
     * Tab order; pager positions index into this list.
     */
    private final List<String> categories = new ArrayList<>();
    /**
     * Wallpapers per category; every name in categories has a key here.
     */
    private final Map<String, Integer> counts = new HashMap<>();
    /**
     * false orders by name, true by count. It starts false and flips on each tap of the sort icon.
     */
    private boolean sortByCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both collections are cleared first, because onViewCreated runs again when the view is
        // recreated and would otherwise add to old counts.
        counts.clear();
        for (WallpaperLoader.Wallpaper wallpaper : WallpaperLoader.loadWallpapers(requireContext())) {
            Integer count = counts.get(wallpaper.category);
            // Example: categories Nature, City, Nature give Nature 2 and City 1.
            counts.put(wallpaper.category, count == null ? 1 : count + 1);
        }
        categories.clear();
        // HashMap key order is arbitrary; sort() below sets the real order.
        categories.addAll(counts.keySet());

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Pages are rebuilt after a sort, as their categories have moved.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String category = categories.get(position);
                int count = counts.get(category);
                View page = getLayoutInflater().inflate(R.layout.item_category, container, false);
                ((TextView) page.findViewById(R.id.category)).setText(category);
                ((TextView) page.findViewById(R.id.count)).setText(getString(R.string.wallpaper_count, count));
                // count is captured so the browser shows the same number as the page.
                page.findViewById(R.id.card).setOnClickListener(v -> openBrowser(0, category, count));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Tab titles come from getPageTitle.
        mTab.setupWithViewPager(mPager);
        // Applies the first order, by name, and refreshes the pages.
        sort();

        mSearchBar.setOnClickListener(v -> openBrowser(1, null, 0));
        mMenuSort.setOnClickListener(v -> {
            sortByCount = !sortByCount;
            sort();
        });
        mNavigation.setOnClickListener(v -> requireActivity().finish());
    }

    private void sort() {
        // The name sort runs on every call, so the count sort that follows always starts from A-Z.
        Collections.sort(categories);
        // The sort is stable, so categories with equal counts stay A-Z.
        if (sortByCount) {
            // Example: A 3, B 5, C 3 becomes B, A, C.
            Collections.sort(categories, (a, b) -> counts.get(b) - counts.get(a));
        }
        // Because getItemPosition returns POSITION_NONE, every page is destroyed and built again.
        mPager.getAdapter().notifyDataSetChanged();
    }

    private void openBrowser(int fragmentId, String category, int count) {
        Intent intent = new Intent(requireActivity(), WallpaperBoardBrowserActivity.class);
        intent.putExtra("fragmentId", fragmentId);
        // For search the category is null and the count is 0.
        intent.putExtra("category", category);
        intent.putExtra("count", count);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone.
        unbinder.unbind();
    }
}

package com.dm.wallpaper.board.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import n2.ViewIds;

public class CollectionFragment2_ViewBinding implements Unbinder {
    private CollectionFragment2 target;

    public CollectionFragment2_ViewBinding(CollectionFragment2 collectionFragment2, View view) {
        this.target = collectionFragment2;
        // Every lookup is required, so binding fails at once if the layout lacks any of these
        // seven ids or one has another view type.
        collectionFragment2.mSearchBar = Utils.findRequiredViewAsType(view, ViewIds.search_bar, "field 'mSearchBar'", CardView.class);
        collectionFragment2.mNavigation = Utils.findRequiredViewAsType(view, ViewIds.navigation, "field 'mNavigation'", ImageView.class);
        collectionFragment2.mMenuSort = Utils.findRequiredViewAsType(view, ViewIds.sort, "field 'mMenuSort'", ImageView.class);
        collectionFragment2.mAppBar = Utils.findRequiredViewAsType(view, ViewIds.appbar, "field 'mAppBar'", AppBarLayout.class);
        collectionFragment2.mToolbar = Utils.findRequiredViewAsType(view, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
        collectionFragment2.mTab = Utils.findRequiredViewAsType(view, ViewIds.tab, "field 'mTab'", TabLayout.class);
        collectionFragment2.mPager = Utils.findRequiredViewAsType(view, ViewIds.pager, "field 'mPager'", ViewPager.class);
    }

    /**
     * Nulls every bound field so the fragment stops holding views after its view is gone.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        CollectionFragment2 collectionFragment2 = this.target;
        if (collectionFragment2 != null) {
            // Clearing target first is what makes a repeated unbind reach the exception below.
            this.target = null;
            collectionFragment2.mSearchBar = null;
            collectionFragment2.mNavigation = null;
            collectionFragment2.mMenuSort = null;
            collectionFragment2.mAppBar = null;
            collectionFragment2.mToolbar = null;
            collectionFragment2.mTab = null;
            collectionFragment2.mPager = null;
            return;
        }
        // Unbinding twice is an error: the first call clears target, so any later call lands here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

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

import resources.ViewIds;

/**
 * Fills the fragment's view fields from one inflated view and empties them on unbind. Each
 * instance serves a single bind and unbind.
 */
public class CollectionFragment3_ViewBinding implements Unbinder {
  private CollectionFragment3 target;

  public CollectionFragment3_ViewBinding(CollectionFragment3 target, View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or the view has another type. The quoted text names
    // the field in that error.
    target.mSearchBar = Utils.findRequiredViewAsType(source, ViewIds.search_bar, "field 'mSearchBar'", CardView.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, ViewIds.navigation, "field 'mNavigation'", ImageView.class);
    target.mMenuSort = Utils.findRequiredViewAsType(source, ViewIds.sort, "field 'mMenuSort'", ImageView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, ViewIds.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, ViewIds.tab, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, ViewIds.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectionFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Cleared first so any repeat unbind hits the check above.
    this.target = null;

    target.mSearchBar = null;
    target.mNavigation = null;
    target.mMenuSort = null;
    target.mAppBar = null;
    target.mToolbar = null;
    target.mTab = null;
    target.mPager = null;
  }
}

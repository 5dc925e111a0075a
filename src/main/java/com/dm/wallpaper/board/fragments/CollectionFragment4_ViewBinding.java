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

public class CollectionFragment4_ViewBinding implements Unbinder {
  private CollectionFragment4 target;

  /**
   * All seven fields are set here, so unbind clears exactly these.
   */
  public CollectionFragment4_ViewBinding(CollectionFragment4 target, View source) {
    this.target = target;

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
    CollectionFragment4 target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    this.target = null;

    // Dropping these references keeps the fragment from holding views it no longer shows.
    target.mSearchBar = null;
    target.mNavigation = null;
    target.mMenuSort = null;
    target.mAppBar = null;
    target.mToolbar = null;
    target.mTab = null;
    target.mPager = null;
  }
}

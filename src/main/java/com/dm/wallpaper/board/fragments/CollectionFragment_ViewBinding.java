/*
 * Binds the seven CollectionFragment view fields from an inflated layout by id and type, and
 * clears them on unbind. ButterKnife.bind in the fragment's onCreateView creates an instance of
 * this class, and onDestroyView calls unbind on it, so the two pair once for each view.
 */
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
import com.raldenex.video.live.wallpaper.R;

/**
 * Fills the fragment's view fields from one inflated view and empties them on unbind. Each
 * instance serves a single bind and unbind.
 */
public class CollectionFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind depends on that.
   */
  private CollectionFragment target;

  /**
   * All seven fields are set here, so unbind clears exactly these.
   */
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    // Kept so unbind knows which fragment to clear.
    this.target = target;

    // Each lookup fails if source lacks the id or the view has another type. The quoted text names
    // the field in that error.
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", CardView.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", ImageView.class);
    target.mMenuSort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'mMenuSort'", ImageView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  /**
   * Nulls every bound field so the fragment stops holding views after its view is gone.
   */
  @Override // butterknife.Unbinder
  public void unbind() {
    CollectionFragment target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Cleared first so any repeat unbind hits the check above.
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

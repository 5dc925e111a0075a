/*
 * Main screen with a navigation drawer. It sets up the toolbar, fixes the column counts of the
 * day, month and folder views, and requests storage read permission on newer platforms. Once the
 * permission is granted, it opens a screen after a short delay. Drawer taps are also deferred 250
 * ms through the shared handler and then passed to selectNavItem. That method either swaps the
 * fragment in fl_container (home or photo album) or starts another activity or dialog, re-checking
 * the drawer item of the screen still shown. The id of the shown fragment is saved across
 * recreation and restored by scheduleFragmentLoad.
 */
package com.raldenex.photo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.raldenex.video.live.wallpaper.R;
import com.raldenex.video.wallpaper.AboutActivity;
import com.raldenex.video.wallpaper.ActivityOnlineImage;
import com.raldenex.video.wallpaper.ActivityOnlineVIP;
import com.raldenex.video.wallpaper.ActivityOnlineVideo;
import com.raldenex.video.wallpaper.CopyrightActivity;
import com.raldenex.video.wallpaper.HelpActivity;
import com.raldenex.video.wallpaper.PrivacyActivity;
import com.raldenex.video.wallpaper.ProVersionActivity;
import com.raldenex.video.wallpaper.SettingsActivity;

import styleddialog.StyledDialogs;

import permissioncallback.PermissionCallback;

import permissionmanager.PermissionManager;

import display.DisplayInitializer;

import photoview.DayView;
import photoview.FolderView;
import photoview.MonthView;

public class PhotoDemoActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Shared by scheduleFragmentLoad and onNavigationItemSelected. Each clears all pending posts
	 * before posting, so at most one delayed selection waits; onDestroy clears it as well.
	 */
	final private Handler handler = new Handler();
	private DrawerLayout drawerLayout;
	private NavigationView navigationView;
	/**
	 * Drawer id of the fragment currently shown: nav_1 or nav_2, or 0 before any has been shown.
	 * It is saved in onSaveInstanceState and used to restore the drawer check after items that
	 * open other screens.
	 */
	private int selectedNavId;
	/**
	 * The last tapped item, read when the delayed runnable runs. A later tap overwrites it before
	 * that happens.
	 */
	private int selectedItemId;
	/**
	 * Pending posts are cleared first, so only one delayed selection runs. After 250 ms the album
	 * item (nav_2) opens.
	 * A recreated activity opens the screen that it saved instead.
	 */
	private void scheduleFragmentLoad(final Bundle savedInstanceState) {
		// Zero means either a fresh start or a state saved before any fragment was selected; both
		// cases open nav_2.
		final int savedNavId = (savedInstanceState == null) ? 0
				: savedInstanceState.getInt("SELECTED_ITEM_ID");
		// Remove the previous callback to reset the timer
		handler.removeCallbacksAndMessages(null);

		// setup menu selection
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (savedNavId != 0) {
					selectNavItem(savedNavId);
					return;
				}
				selectNavItem(R.id.nav_2);
			}
		}, 250);
	}

	private void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setLogo(R.mipmap.ic_launcher_menu_logo);
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
	}

	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The cast requires the toolbar's parent to be an AppBarLayout. Scroll plus enter-always
		// hides the toolbar when content scrolls up and brings it back on any downward scroll.
		AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar
				.getLayoutParams();
		params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
				| AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
		toolbar.setLayoutParams(params);

		setupActionBar();
	}

	/**
	 * Rounds up, so a small positive size never becomes 0 pixels. With density 2.625, 10 dp gives
	 * 26.25, which returns 27.
	 */
	public int dpToPx(float dp) {
		float density = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		return (dp == 0.0F) ? 0 : (int) Math.ceil(density * dp);
	}

	/**
	 * Only nav_1 and nav_2 change selectedNavId and replace the fragment. The other handled ids
	 * start an activity or show a dialog and re-check the current fragment's drawer item, so the
	 * highlight stays on what is visible. Unknown ids do nothing.
	 */
	public void selectNavItem(int navItemId) {
		Fragment fragment;
		switch (navItemId) {
			case R.id.nav_1:
				this.selectedNavId = navItemId;
				setTitle(R.string.drawer_home_title);
				fragment = new HomeFragment();
				break;
			case R.id.nav_2:
				this.selectedNavId = navItemId;
				setTitle(R.string.drawer_all);
				fragment = new PhotoAlbumFragment();
				break;
			case R.id.nav_3:
				// Re-checked first because onNavigationItemSelected has already checked nav_3.
				navigationView.getMenu().findItem(selectedNavId).setChecked(true);
				new StyledDialogs.StyledDialogBuilder(this)
						.setTitle(R.string.drawer_disable_wallpaper)
						.setStyle(Style.HEADER_WITH_TITLE)
						.setDescription(R.string.drawer_disable_wallpaper_des)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog,
											  DialogAction which) {
								// The activity finishes whether or not clearing the wallpaper with
								// a null bitmap throws.
								try {
									WallpaperManager.getInstance(PhotoDemoActivity.this).setBitmap(null);
									finish();
								} catch (Exception e) {
									finish();
								}
							}
						}).setPositiveText(android.R.string.ok).setNegativeText(android.R.string.cancel)
						.show();
				return;
			case R.id.nav_4:
				startActivity(new Intent(this, SettingsActivity.class));
				navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
				fragment = null;
				break;
			case R.id.nav_help:
				startActivity(new Intent(this, HelpActivity.class));
				navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
				return;
            case R.id.nav_copyright:
                startActivity(new Intent(this, CopyrightActivity.class));
                navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
                return;
            case R.id.nav_21:
                startActivity(new Intent(this, ProVersionActivity.class));
                navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
                return;
			case R.id.nav_22:
				startActivity(new Intent(this, PrivacyActivity.class));
				navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
				return;
			case R.id.nav_23:
				startActivity(new Intent(this, AboutActivity.class));
				navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
				return;
			case R.id.nav_2_1:
                startActivity(new Intent(this, ActivityOnlineVideo.class));
                navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
                fragment = null;
                break;
			case R.id.nav_2_2:
				startActivity(new Intent(this, ActivityOnlineImage.class));
				navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
				fragment = null;
				break;
			case R.id.nav_2_3:
				startActivity(new Intent(this, ActivityOnlineVIP.class));
				navigationView.getMenu().findItem(this.selectedNavId).setChecked(true);
				fragment = null;
				break;
			default:
				fragment = null;
				break;
		}

		if (fragment != null) {
			FragmentTransaction transaction  = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			try
			{
				// Allowing state loss, a selection that runs while the app goes to the background
				// is still shown when it returns.
				// If the commit throws IllegalStateException, the exception is swallowed and this
				// selection is dropped.
				transaction.replace(R.id.fl_container, fragment).commitAllowingStateLoss();
			} catch (IllegalStateException exception) {
			}
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		// The drawer item is checked at once, while the screen change waits 250 ms. A second tap
		// within that time cancels the first, and the tap also cancels a pending startup load from
		// scheduleFragmentLoad.
		menuItem.setChecked(true);
		this.selectedItemId = menuItem.getItemId();
		this.handler.removeCallbacksAndMessages(null);
		this.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				selectNavItem(selectedItemId);
			}
		}, 250L);
		this.drawerLayout.closeDrawers();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer. The default back handling runs only when the drawer is
		// closed.
		if (this.drawerLayout != null
				&& this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
			this.drawerLayout.closeDrawer(GravityCompat.START);
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayInitializer.init(0);
		// These static counts are set before setContentView, and any fragment is shown only later
		// through the delayed load.
		DayView.columnCount = this.getResources().getInteger(
				R.integer.day_view_columm_num);
		MonthView.columnCount = this.getResources().getInteger(
				R.integer.month_view_columm_num);
		FolderView.columnCount = this.getResources().getInteger(
				R.integer.folder_view_columm_num);
		setContentView(R.layout.activity_g_photo);
		setupToolbar();
		drawerLayout = findViewById(R.id.drawer_layout);
		navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		// Below API 23, permissions are granted at install, so the screen loads directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			PermissionManager.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {
				@Override
				public void onResult(boolean granted) {
					if (granted) {
						// savedInstanceState is the onCreate argument captured by this callback,
						// so a restored screen is still chosen when the result arrives later.
						scheduleFragmentLoad(savedInstanceState);
					}
					else
					{
						AlertDialog dialog = new AlertDialog.Builder(PhotoDemoActivity.this)
								.setTitle(R.string.app_name)
								.setMessage(R.string.permission_not_grand)
								.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface di, int i) {

									}
								}).create();
						dialog.setCancelable(false);
						dialog.show();
                        // On denial no fragment is loaded: the container is hidden and the info
                        // view shown in its place. The dialog's OK button only dismisses the
                        // dialog.
                        findViewById(R.id.fl_container).setVisibility(View.GONE);
                        findViewById(R.id.info_parent).setVisibility(View.VISIBLE);
					}
				}
			});
		}
		else
		{
			scheduleFragmentLoad(savedInstanceState);
		}
		if(!this.getPackageName().equals("com.raldenex.video.live.wallpaper"))
		{
			throw new RuntimeException();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// Cancels any waiting selection so it does not run on this destroyed activity.
		handler.removeCallbacksAndMessages(null);

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the shown fragment's item rather than the last tapped one, so an item that opens
		// a dialog or an activity is never restored.
		outState.putInt("SELECTED_ITEM_ID", selectedNavId);
	}

    // view type enum, group by day/month/year/etc
    public enum ViewType {
        /**
         * OTHER has no branch in PhotoAlbumFragment's switchView or onPhotosLoaded.
         */
        YEAR, MONTH, DAY, OTHER ,ALLFOLDER
    }


	
}

package com.dm.wallpaper.board.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.danimahardhika.android.helpers.core.WindowHelper;
import com.dm.wallpaper.board.fragments.CategoryWallpapersFragment2;
import com.dm.wallpaper.board.fragments.WallpaperSearchFragment2;

import res.Attrs;
import res.Layouts;
import res.Styles;
import res.ViewIds;
import settings.AppSettings;

/**
 * Hosts one wallpaper fragment picked by fragmentId: 0 shows a category, 1 shows search.
 */
public class WallpaperBoardBrowserActivity2 extends AppCompatActivity {

    private String category;
    private int count;
    private int fragmentId;
    private String fragmentTag;

    private FragmentManager fragmentManager;

    private void showFragment() {
        Fragment fragment = null;
        if (fragmentId == 0) {
            fragment = CategoryWallpapersFragment2.newInstance(category, count);
        } else if (fragmentId == 1) {
            fragment = new WallpaperSearchFragment2();
            // fragmentTag is only ever set here, so once search has been shown it keeps this value
            // for later category fragments.
            fragmentTag = "wallpaperSearch";
        }

        // Any fragmentId other than 0 or 1 finishes the activity rather than leaving the container
        // empty.
        if (fragment == null) {
            finish();
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction().o(
                ViewIds.container, fragment, fragmentTag);

        // If g() throws, the same transaction is tried again through h().
        try {
            transaction.g();
        } catch (Exception e) {
            transaction.h();
        }
    }

    @Override
    public void onBackPressed() {
        // In search, the first back press clears a non-empty query and stays. Only an empty query,
        // or no tagged fragment, leaves, with a fade.
        if (fragmentId == 1) {
            Fragment fragment = fragmentManager.findFragmentByTag("wallpaperSearch");
            if (fragment != null) {
                WallpaperSearchFragment2 searchFragment = (WallpaperSearchFragment2) fragment;
                if (!searchFragment.isQueryEmpty()) {
                    searchFragment.setQuery("");
                    return;
                }
            }

            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Translucency applies in portrait only, so it is set again after every configuration
        // change.
        WindowHelper.f(this, WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        s2.h_2.e(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the window is built with it.
        super.setTheme(AppSettings.get(this).isDarkTheme() ?
                Styles.BrowserThemeDark : Styles.BrowserTheme);
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_wallpaper_browser);
        ButterKnife.bind(this);

        k2.a_2.l(this, k2.a_2.e(k2.a_2.b(this, Attrs.colorPrimary)));
        WindowHelper.f(this, WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);

        new k2.h_2(this,
                findViewById(ViewIds.container)).c();

        fragmentManager = getSupportFragmentManager();
        // Saved state is read first, and intent extras overwrite it when present. A recreated
        // activity keeps its intent, so the extras usually win. Missing int keys read as 0, so
        // extras without fragmentId show the category fragment.
        if (savedInstanceState != null) {
            fragmentId = savedInstanceState.getInt("fragmentId");
            category = savedInstanceState.getString("category");
            count = savedInstanceState.getInt("count");
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fragmentId = extras.getInt("fragmentId");
            category = extras.getString("category");
            count = extras.getInt("count");
        }

        showFragment();
    }

    @Override
    protected void onDestroy() {
        WindowHelper.g(this, true);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras is ignored and the current fragment stays.
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }

        // Keeping the new intent makes a later recreation read these extras in onCreate.
        setIntent(intent);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fragmentId = extras.getInt("fragmentId");
            category = extras.getString("category");
            count = extras.getInt("count");
        }

        showFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null category is not written. getString returns null for the missing key on restore
        // anyway.
        if (category != null) {
            outState.putString("category", category);
        }
        outState.putInt("count", count);
        outState.putInt("fragmentId", fragmentId);
        super.onSaveInstanceState(outState);
    }
}

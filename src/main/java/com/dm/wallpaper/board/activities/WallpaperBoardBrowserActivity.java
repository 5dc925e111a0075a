/*
 * Shows either one category's wallpaper grid or the search screen in a single container, choosing
 * between them by fragmentId. fragmentId, category and count come from saved state and then from
 * intent extras in onCreate, from extras in onNewIntent, and are written back in
 * onSaveInstanceState. Taps from either fragment reach onWallpaperClicked, which stores the view,
 * bitmap and url as pending. For pro users it then opens the preview at once; for others it routes
 * through a dialog and a rewarded ad. The rewarded-ad callback joins the two halves:
 * onUserEarnedReward sets rewardGranted, and onRewardedAdClosed opens the stored wallpaper.
 */
package com.dm.wallpaper.board.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.danimahardhika.android.helpers.core.ColorHelper;
import com.danimahardhika.android.helpers.core.SoftKeyboardHelper;
import com.danimahardhika.android.helpers.core.WindowHelper;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.fragments.CategoryWallpapersFragment;
import com.dm.wallpaper.board.fragments.WallpaperSearchFragment;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.raldenex.video.live.wallpaper.R;

import locale.LocaleHelper;
import settings.AppSettings;
import styleddialog.StyledDialogs;
import transition.ActivityTransitionLauncher;

/**
 * Hosts one wallpaper fragment picked by fragmentId: 0 shows a category, 1 shows search.
 * Same browser as the other variants. For users without the pro flag, opening a wallpaper is gated
 * behind a rewarded ad.
 */
public class WallpaperBoardBrowserActivity extends AppCompatActivity {

    /**
     * Category name handed to the category fragment. It is null when the extras carry none, as the
     * search path sends.
     */
    private String category;
    /**
     * Wallpaper count shown by the category fragment. It is 0 when neither saved state nor extras
     * hold it.
     */
    private int count;
    /**
     * Also read by onBackPressed, so it has to match the fragment actually shown in the container.
     */
    private int fragmentId;
    /**
     * Stays null until search has been shown once.
     */
    private String fragmentTag;

    /**
     * Assigned in onCreate before showFragment first runs; showFragment and onBackPressed both
     * need it set.
     */
    private FragmentManager fragmentManager;

    /**
     * Set in each non-pro onCreate to a new ad
     * bound to that activity.
     */
    private InterstitialAd interstitialAd;
    /**
     * Null when onCreate saw the pro flag set. Otherwise it is replaced by a new, still-loading ad
     * after every close and after every click that finds none ready.
     */
    private RewardedAd rewardedAd;


    /**
     * Starts the preview activity for url, animating from view v with bitmap as the transition
     * image. Called directly for pro users, and from onRewardedAdClosed with the stored pending
     * click.
     */
    private void openPreview(View v, Bitmap bitmap, String url) {
        Intent preview = new Intent(this, WallpaperBoardPreviewActivity.class);
        // The preview activity reads this key to load the full image from the assets.
        preview.putExtra("url", url);
        // SINGLE_TOP with CLEAR_TOP reuses a preview activity already in the task and drops
        // anything above it, instead of stacking a second one.
        preview.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        preview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The name "image" has to equal the transition name the preview activity gives its image
        // view, or the shared-element animation finds no target.
        ActivityTransitionLauncher.with(this)
                .from(v, "image")
                .image(bitmap)
                .launch(preview);

    }

    /**
     * Builds the fragment for the current fragmentId, category and count, so callers set those
     * fields first, as onCreate and onNewIntent do. Each call makes a new fragment, so a repeated
     * intent also resets the grid or the search query.
     */
    private void showFragment() {
        Fragment fragment = null;
        if (fragmentId == 0) {
            // Category and count travel as fragment arguments, so a recreated fragment can read
            // them again itself.
            fragment = CategoryWallpapersFragment.newInstance(category, count);
        } else if (fragmentId == 1) {
            fragment = new WallpaperSearchFragment();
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

        // The container's fragment is swapped for the one chosen above.
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(
                R.id.container, fragment, fragmentTag);

        // If commit() throws, the same replacement is tried again in a new transaction through
        // commitAllowingStateLoss(), as a transaction can be committed only once.
        try {
            transaction.commit();
        } catch (Exception e) {
            fragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // In search, the first back press clears a non-empty query and stays. Only an empty query,
        // or no tagged fragment, leaves, with a fade.
        if (fragmentId == 1) {
            // Uses the literal tag rather than fragmentTag; both equal "wallpaperSearch" whenever
            // search has been shown.
            Fragment fragment = fragmentManager.findFragmentByTag("wallpaperSearch");
            if (fragment != null) {
                WallpaperSearchFragment searchFragment = (WallpaperSearchFragment) fragment;
                if (!searchFragment.isQueryEmpty()) {
                    searchFragment.setQuery("");
                    return;
                }
            }

            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // Category pages leave with the default transition.
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Translucency applies in portrait only, so it is set again after every configuration
        // change.
        WindowHelper.setNavigationBarTranslucent(this, WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        // Runs after super, so it applies on top of the new configuration.
        LocaleHelper.setLocale(this);
    }

    /**
     * The order matters: theme first, then ads, then layout and binding, then state and extras,
     * and showFragment last, once fragmentManager and the fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the window is built with it.
        super.setTheme(AppSettings.get(this).isDarkTheme() ?
                R.style.BrowserThemeDark : R.style.BrowserTheme);
        super.onCreate(savedInstanceState);

        // Ads are created only when the pro flag is unset. For pro users rewardedAd stays null and
        // interstitialAd keeps any earlier value.
        // Each activity holds its own, so that value is null.
        if (!isProVersionUnlocked(this)) {
            // A newly created activity starts with no earned reward.
            rewardGranted =  0;
            // Starts loading at once, so an ad may be ready by the first tap.
            rewardedAd = loadRewardedAd();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            // Reloading on close keeps an interstitial ready for its next showing.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadInterstitialAd();
                }
            });
            // First load; later loads come from the onAdClosed listener.
            loadInterstitialAd();
        }

        setContentView(R.layout.activity_wallpaper_browser);
        ButterKnife.bind(this);

        // The status bar takes a darker shade of the theme's colorPrimary.
        ColorHelper.setStatusBarColor(this, ColorHelper.getDarkerColor(ColorHelper.getAttributeColor(this, R.attr.colorPrimary)));
        WindowHelper.setNavigationBarTranslucent(this, WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);

        new SoftKeyboardHelper(this,
                findViewById(R.id.container)).enable();

        fragmentManager = getSupportFragmentManager();
        // Saved state is read first, and intent extras overwrite it when present. A recreated
        // activity keeps its intent, so the extras usually win. Missing int keys read as 0, so
        // extras without fragmentId show the category fragment.
        if (savedInstanceState != null) {
            // getInt gives 0 for a missing key, so older saved state without fragmentId shows the
            // category fragment.
            fragmentId = savedInstanceState.getInt("fragmentId");
            category = savedInstanceState.getString("category");
            count = savedInstanceState.getInt("count");
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Example: extras with fragmentId 1 and no category give fragmentId 1, category null,
            // count 0.
            fragmentId = extras.getInt("fragmentId");
            category = extras.getString("category");
            count = extras.getInt("count");
        }

        // Runs on every create, so a recreated activity rebuilds its fragment rather than relying
        // on the restored one.
        showFragment();
    }

    @Override
    protected void onDestroy() {
        // Undoes the navigation bar change made in onCreate before the activity goes.
        WindowHelper.resetNavigationBarTranslucent(this, true);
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

        // getIntent now returns the intent just set, whose extras were checked above.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fragmentId = extras.getInt("fragmentId");
            category = extras.getString("category");
            count = extras.getInt("count");
        }

        // Replaces the shown fragment even when the new extras equal the current ones.
        showFragment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null category is not written. getString returns null for the missing key on restore
        // anyway.
        if (category != null) {
            outState.putString("category", category);
        }
        // count and fragmentId are always written, so a restore reads the real values rather than
        // the 0 default.
        outState.putInt("count", count);
        outState.putInt("fragmentId", fragmentId);
        super.onSaveInstanceState(outState);
    }

    public static void dismissDialog(Context context) {}

    /**
     * Reads the boolean under "name" in the private preferences file "pro.version.activity". It is
     * read again on every call with no caching, so a change takes effect at the next click.
     */
    public static boolean isProVersionUnlocked(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "pro.version.activity", Context.MODE_PRIVATE);
        // The flag defaults to false, so ads stay on until something writes true under "name" in
        // this preferences file.
        return preferences.getBoolean("name", false);
    }

    /**
     * Relies on interstitialAd having been created in onCreate.
     */
    private void loadInterstitialAd(){
        // Each call sends a new request built with no extra options.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The last clicked wallpaper, held so it can be opened after the rewarded ad closes.
     */
    private View pendingView;
    /**
     * Thumbnail from the tapped cell, passed to the transition when the preview finally opens.
     */
    private Bitmap pendingBitmap;
    /**
     * Asset path of the pending wallpaper. All three pending fields are overwritten on every
     * click, so a reward opens the latest tapped wallpaper.
     */
    private String pendingUrl;

    /**
     * 1 once a reward is earned, back to 0 after the pending preview opens. If no view is pending
     * it stays 1 until a later close opens one.
     */
    private int rewardGranted = 0;
    /**
     * One instance serves every ad shown from showRewardDialog, and it reads the pending fields
     * only at close time.
     */
    private RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
        }

        @Override
        public void onRewardedAdClosed() {
            // Prepare the next ad, then open the pending wallpaper if the reward was earned
            rewardedAd = loadRewardedAd();
            // Example: tap wallpaper A, watch the ad, the reward sets 1, and the close opens A and
            // resets to 0. Closing before the reward leaves 0 and opens nothing.
            if (rewardGranted >= 1 && pendingView != null) {
                openPreview(pendingView, pendingBitmap, pendingUrl);
                // Reset after opening, so the next ad has to be earned again.
                rewardGranted = 0;
            }
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // The reward arrives before the close callback, which is where the preview is actually
            // opened.
            Toast.makeText(WallpaperBoardBrowserActivity.this, R.string.ad_reward_got, Toast.LENGTH_LONG).show();

            // Only the flag is set here; nothing opens until the close callback.
            rewardGranted = 1;
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
        }
    };

    /**
     * The click is stored before branching so the rewarded-ad callback can open the same wallpaper
     * later.
     */
    public void onWallpaperClicked(View v, Bitmap bitmap, String url) {

        pendingView = v;
        pendingBitmap = bitmap;
        pendingUrl = url;

        // The flag is checked again here, not the value onCreate saw.
        if (isProVersionUnlocked(this)) {
            openPreview(v, bitmap, url);
        }
        else {
            // Set before the ad is checked, so it becomes true even when the VIP dialog appears
            // instead.
            WallpaperBoardApplication.adDialogRequested = true;
            // With no ad loaded, the VIP dialog is offered instead, a new load starts, and this
            // click opens nothing.
            if (rewardedAd == null || !rewardedAd.isLoaded()) {
                showVipDialog();
                // This load runs while the VIP dialog is up, so a later tap may find an ad ready.
                rewardedAd = loadRewardedAd();
                return;
            }
            else
            {
                // The ad plays only if the user confirms this dialog.
                showRewardDialog();
            }
        }

    }

    /**
     * Returns at once. Loading is asynchronous, and isLoaded() stays false until it finishes. A
     * failed load leaves an ad that never loads, which onWallpaperClicked treats like having no
     * ad.
     */
    public RewardedAd loadRewardedAd() {
        RewardedAd ad = new RewardedAd(this, "YOUR_REWARDED_AD_UNIT_ID");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        // Both load callbacks are empty, so nothing reacts to success or failure; readiness is
        // checked only through isLoaded() at click time.
        ad.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return ad;
    }

    /**
     * Offers the pro activity when no rewarded ad is ready. setCancelable(false) means the user
     * must pick yes or no to close it.
     */
    private void showVipDialog() {

        new StyledDialogs.StyledDialogBuilder(this).setTitle(R.string.vip_wallpaper)
                .setDescription(R.string.vip_wallpaper_description)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorPrimary)
                .setPositiveText(R.string.dialog_btn_yes).autoDismiss(true).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The pro activity is looked up by name at runtime. If that class is not in the
                // app, the error is printed and nothing opens.
                try {
                    Intent it = new Intent(getBaseContext(),
                            Class.forName("com.raldenex.video.wallpaper.ProVersionActivity"));
                    startActivity(it);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeText(R.string.dialog_btn_no).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dismissDialog(WallpaperBoardBrowserActivity.this);
            }
        }).withDialogAnimation(true).setCancelable(false).show();

    }

    /**
     * Asks before playing the ad. Confirming shows rewardedAd with the shared rewardedAdCallback,
     * which opens the pending wallpaper after close when the reward was earned.
     */
    private void showRewardDialog() {

        new StyledDialogs.StyledDialogBuilder(this).setTitle(R.string.ad_reward)
                .setDescription(R.string.ad_reward_content)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorPrimary)
                .setPositiveText(android.R.string.ok).autoDismiss(true).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // An exception from show is only printed, so no reward is granted and the pending
                // wallpaper stays unopened.
                try {
                    if (rewardedAd != null) {
                        rewardedAd.show(WallpaperBoardBrowserActivity.this, rewardedAdCallback);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeText(android.R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dismissDialog(WallpaperBoardBrowserActivity.this);
            }
        }).withDialogAnimation(true).setCancelable(false).show();

    }

}

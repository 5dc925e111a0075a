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
import com.danimahardhika.android.helpers.core.WindowHelper;
import com.dm.wallpaper.board.applications.WallpaperBoardApplication;
import com.dm.wallpaper.board.fragments.CategoryWallpapersFragment3;
import com.dm.wallpaper.board.fragments.WallpaperSearchFragment3;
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

import res.Attrs;
import res.Colors;
import res.Layouts;
import res.Strings;
import res.Styles;
import res.ViewIds;
import settings.AppSettings;

/**
 * Same browser as the other variants. For users without the pro flag, opening a wallpaper is gated
 * behind a rewarded ad.
 */
public class WallpaperBoardBrowserActivity3 extends AppCompatActivity {

    private String category;
    private int count;
    private int fragmentId;
    private String fragmentTag;

    private FragmentManager fragmentManager;

    /**
     * Static, so it is shared by all instances. Each non-pro onCreate replaces it with a new ad
     * bound to that activity.
     */
    private static InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;


    private void openPreview(View v, Bitmap bitmap, String url) {
        Intent preview = new Intent(this, WallpaperBoardPreviewActivity3.class);
        preview.putExtra("url", url);
        // SINGLE_TOP with CLEAR_TOP reuses a preview activity already in the task and drops
        // anything above it, instead of stacking a second one.
        preview.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        preview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        k4.b_2.f(this)
                .c(v, "image")
                .d(bitmap)
                .e(preview);

    }

    private void showFragment() {
        Fragment fragment = null;
        if (fragmentId == 0) {
            fragment = CategoryWallpapersFragment3.newInstance(category, count);
        } else if (fragmentId == 1) {
            fragment = new WallpaperSearchFragment3();
            fragmentTag = "wallpaperSearch";
        }

        if (fragment == null) {
            finish();
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction().o(
                ViewIds.container, fragment, fragmentTag);

        try {
            transaction.g();
        } catch (Exception e) {
            transaction.h();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentId == 1) {
            Fragment fragment = fragmentManager.findFragmentByTag("wallpaperSearch");
            if (fragment != null) {
                WallpaperSearchFragment3 searchFragment = (WallpaperSearchFragment3) fragment;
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
        WindowHelper.f(this, WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);
        s2.h_2.e(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setTheme(AppSettings.get(this).isDarkTheme() ?
                Styles.BrowserThemeDark : Styles.BrowserTheme);
        super.onCreate(savedInstanceState);

        // Ads are created only when the pro flag is unset. For pro users rewardedAd stays null and
        // interstitialAd keeps any earlier value.
        if (!isProVersionUnlocked(this)) {
            rewardGranted =  0;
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
            loadInterstitialAd();
        }

        setContentView(Layouts.activity_wallpaper_browser);
        ButterKnife.bind(this);

        k2.a_2.l(this, k2.a_2.e(k2.a_2.b(this, Attrs.colorPrimary)));
        WindowHelper.f(this, WindowHelper.NavigationBarTranslucent.PORTRAIT_ONLY);

        new k2.h_2(this,
                findViewById(ViewIds.container)).c();

        fragmentManager = getSupportFragmentManager();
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
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }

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
        if (category != null) {
            outState.putString("category", category);
        }
        outState.putInt("count", count);
        outState.putInt("fragmentId", fragmentId);
        super.onSaveInstanceState(outState);
    }

    public static void dismissDialog(Context context) {}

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
        AdRequest.Builder startBuild = new AdRequest.Builder();
        AdRequest startRequest = startBuild.build();

        interstitialAd.loadAd(startRequest);
    }

    /**
     * The last clicked wallpaper, held so it can be opened after the rewarded ad closes.
     */
    private View pendingView;
    private Bitmap pendingBitmap;
    private String pendingUrl;

    /**
     * 1 once a reward is earned, back to 0 after the pending preview opens. If no view is pending
     * it stays 1 until a later close opens one.
     */
    private int rewardGranted = 0;
    private RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
        }

        @Override
        public void onRewardedAdClosed() {
            // Prepare the next ad, then open the pending wallpaper if the reward was earned
            rewardedAd = loadRewardedAd();
            if (rewardGranted >= 1 && pendingView != null) {
                openPreview(pendingView, pendingBitmap, pendingUrl);
                rewardGranted = 0;
            }
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // The reward arrives before the close callback, which is where the preview is actually
            // opened.
            Toast.makeText(WallpaperBoardBrowserActivity3.this, Strings.ad_reward_got, Toast.LENGTH_LONG).show();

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

        if (isProVersionUnlocked(this)) {
            openPreview(v, bitmap, url);
        }
        else {
            WallpaperBoardApplication.adDialogRequested = true;
            // With no ad loaded, the VIP dialog is offered instead, a new load starts, and this
            // click opens nothing.
            if (rewardedAd == null || !rewardedAd.isLoaded()) {
                showVipDialog();
                rewardedAd = loadRewardedAd();
                return;
            }
            else
            {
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
        ad.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return ad;
    }

    private void showVipDialog() {

        new c3.b_2.b_3(this).m(Strings.vip_wallpaper)
                .e(Strings.vip_wallpaper_description)
                .l(Style.HEADER_WITH_TITLE)
                .g(Colors.colorPrimary)
                .j(Strings.dialog_btn_yes).p(true).c(new MaterialDialog.SingleButtonCallback() {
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
        }).h(Strings.dialog_btn_no).b(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dismissDialog(WallpaperBoardBrowserActivity3.this);
            }
        }).q(true).d(false).o();

    }

    private void showRewardDialog() {

        new c3.b_2.b_3(this).m(Strings.ad_reward)
                .e(Strings.ad_reward_content)
                .l(Style.HEADER_WITH_TITLE)
                .g(Colors.colorPrimary)
                .j(android.R.string.ok).p(true).c(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // An exception from show is only printed, so no reward is granted and the pending
                // wallpaper stays unopened.
                try {
                    if (rewardedAd != null) {
                        rewardedAd.show(WallpaperBoardBrowserActivity3.this, rewardedAdCallback);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).h(android.R.string.cancel).b(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dismissDialog(WallpaperBoardBrowserActivity3.this);
            }
        }).q(true).d(false).o();

    }

}

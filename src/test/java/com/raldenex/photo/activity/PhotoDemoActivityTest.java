/*
 * Checks the navigation shell of PhotoDemoActivity: the storage prompt and its outcomes, the
 * drawer, the screens its items start, the dark-theme switch and the disable-wallpaper dialog.
 * Building the activity makes it start an InvisibleActivity prompt. answer() replays that intent
 * as a real InvisibleActivity and feeds it a result for each requested permission. startGranted()
 * does the same with storage granted, so the album is up before a test goes on, and idle() moves
 * the main looper so delayed swaps happen.
 */
package com.raldenex.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.activities.WallpaperBoardBrowserActivity;
import com.google.android.material.navigation.NavigationView;
import com.raldenex.video.live.wallpaper.R;
import com.zenriro.runtimepermissions.activity.InvisibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoDemoActivityTest {

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Answers the request that the activity started: every permission of the extra gets result. */
    private static ActivityController<InvisibleActivity> answer(Activity activity, String extra, int result) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        if (extra != null) {
            request.putExtra("permission", extra);
        }
        ActivityController<InvisibleActivity> controller = Robolectric.buildActivity(InvisibleActivity.class, request).setup();
        String[] permissions = request.getStringExtra("permission").split(";");
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, result);
        controller.get().onRequestPermissionsResult(1998, permissions, results);
        return controller;
    }

    /**
     * Storage is granted before the result is replayed, and the prompt must then have finished;
     * 250 ms of looper time lets the album appear.
     */
    static PhotoDemoActivity startGranted() {
        PhotoDemoActivity activity = Robolectric.buildActivity(PhotoDemoActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        assertTrue(answer(activity, null, 0).get().isFinishing());
        idle(250);
        return activity;
    }

    /**
     * Null when nothing is in fl_container.
     */
    private static Fragment shown(PhotoDemoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Goes straight to onNavigationItemSelected, skipping the drawer's own click handling.
     */
    private static void tap(PhotoDemoActivity activity, int item) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(item));
    }

    @Test
    public void startsAndShowsTheAlbumOnceStorageIsGranted() {
        PhotoDemoActivity activity = startGranted();
        // The application id differs from the com.raldenex.photo package, and the settings intent
        // in a later test carries it.
        assertEquals("com.raldenex.video.live.wallpaper", activity.getPackageName());
        assertTrue(shown(activity) instanceof PhotoAlbumFragment);
        assertEquals(activity.getString(R.string.drawer_all), activity.getTitle().toString());
    }

    @Test
    public void denialWithRationaleShowsTheDialogAndTheInfoPanel() {
        PhotoDemoActivity activity = Robolectric.buildActivity(PhotoDemoActivity.class).setup().get();
        // Must be set before answer(): with a rationale, a denial finishes the prompt and shows a
        // dialog instead of opening settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        assertTrue(answer(activity, null, -1).get().isFinishing());
        assertEquals(activity.getString(R.string.permission_not_grand),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_parent).getVisibility());
    }

    @Test
    public void denialWithoutRationaleOpensSettingsAndReportsTheRecheck() {
        PhotoDemoActivity activity = Robolectric.buildActivity(PhotoDemoActivity.class).setup().get();
        // Two permissions, and only the second is granted on the settings page.
        ActivityController<InvisibleActivity> controller = answer(activity, Manifest.permission.CAMERA + ";" + STORAGE, -1);
        // Without a rationale, the prompt opens the app's details page and stays open so it can
        // check again on return.
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.raldenex.video.live.wallpaper", settings.getData().toString());
        assertFalse(controller.get().isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Stopping and restarting stands for coming back from settings; CAMERA is still denied,
        // yet the prompt finishes and the album appears, and this test pins that down.
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
        idle(250);
        assertTrue(shown(activity) instanceof PhotoAlbumFragment);
    }

    @Test
    public void drawerSwapsOnlyTheLastTappedScreenAndBackClosesIt() {
        PhotoDemoActivity activity = startGranted();
        Fragment album = shown(activity);
        // nav_2 is tapped, then nav_1 100 ms later; 200 ms after that the album is still the same
        // fragment, and only by 300 ms has it become HomeFragment, so the swap lags the tap and
        // follows only the last one.
        tap(activity, R.id.nav_2);
        idle(100);
        tap(activity, R.id.nav_1);
        idle(200);
        assertSame(album, shown(activity));
        idle(100);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(activity.getString(R.string.drawer_home_title), activity.getTitle().toString());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation; back must then close the drawer rather than finish the
        // activity.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        idle(500);
        // The close is stepped by calling computeScroll() by hand after the looper time, and
        // idle(0) runs whatever that posts.
        drawer.computeScroll();
        idle(0);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndKeepTheShownOneChecked() throws Exception {
        PhotoDemoActivity activity = startGranted();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Items and expected activity names pair by index, so both arrays must keep the same order
        // and length.
        int[] items = {R.id.nav_help, R.id.nav_copyright, R.id.nav_21, R.id.nav_22, R.id.nav_23, R.id.nav_2_1, R.id.nav_2_3, R.id.nav_2_2};
        String[] screens = {"HelpActivity", "CopyrightActivity", "ProVersionActivity", "PrivacyActivity",
                "AboutActivity", "ActivityOnlineVideo", "ActivityOnlineVIP", "ActivityOnlineImage"};
        for (int i = 0; i < items.length; i++) {
            tap(activity, items[i]);
            idle(250);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The started classes sit in com.raldenex.video.wallpaper, not in the application id's
            // package.
            assertEquals("com.raldenex.video.wallpaper." + screens[i], intent.getComponent().getClassName());
            // Opening any of these screens never moves the drawer's check off nav_2.
            assertEquals(R.id.nav_2, navigation.getCheckedItem().getItemId());
            // For every item but nav_2_2, the started activity is built too, and its title and
            // text are checked.
            if (items[i] != R.id.nav_2_2) {
                Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                assertEquals(navigation.getMenu().findItem(items[i]).getTitle(), screen.getTitle().toString());
                assertFalse(((TextView) screen.findViewById(R.id.text)).getText().toString().isEmpty());
            }
        }
    }

    @Test
    public void settingsSwitchGivesTheBrowserTheDarkTheme() throws Exception {
        PhotoDemoActivity activity = startGranted();
        // The settings activity is found from the started intent rather than named, and then its
        // dark_theme view is clicked.
        activity.selectNavItem(R.id.nav_4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settings.findViewById(R.id.dark_theme).performClick();

        Intent browse = new Intent(activity, WallpaperBoardBrowserActivity.class).putExtra("fragmentId", 1);
        // A browser activity built after the switch resolves isLightTheme to 0, so the choice must
        // outlive the settings activity.
        Activity browser = Robolectric.buildActivity(WallpaperBoardBrowserActivity.class, browse).setup().get();
        TypedValue light = new TypedValue();
        browser.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
    }

    @Test
    public void disableWallpaperClearsItOnOkAndStaysOnCancel() throws Exception {
        PhotoDemoActivity activity = startGranted();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The 4×4 bitmap gives a system wallpaper for the OK path to clear.
        manager.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        activity.selectNavItem(R.id.nav_3);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancel keeps the activity running.
        assertFalse(activity.isFinishing());

        activity.selectNavItem(R.id.nav_3);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // OK finishes the activity and leaves no system wallpaper.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}

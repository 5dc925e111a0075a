/*
 * Robolectric tests of tapping a wallpaper in the browser. With the pro flag set in preferences
 * the preview opens at once; without it, a dialog offers an ad reward, or the VIP offer when no ad
 * is ready. The browser is built once per test and reused, so later taps see the ad state that
 * earlier ones left. click asserts the latest dialog shows a given string before pressing a
 * button, and started pops the next recorded start or gives null.
 */
package com.dm.wallpaper.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.activities.WallpaperBoardBrowserActivity;
import com.dm.wallpaper.board.activities.WallpaperBoardPreviewActivity;
import com.raldenex.video.live.wallpaper.R;
import com.raldenex.video.wallpaper.ProVersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OpenWallpaperTest {

    /**
     * The url extra carried by the first Abstract wallpaper; the preview intent and the preview
     * activity both use it.
     */
    private static final String URL = "wallpapers/red_circle.png";
    private WallpaperBoardBrowserActivity browser;

    /** Opens the Abstract category as the collection does (its first ad loads meanwhile), taps its first wallpaper. */
    private void tapWallpaper() {
        // Lazy: the first tap builds the browser, and later taps in the same test reuse it.
        if (browser == null) {
            browser = Robolectric.buildActivity(WallpaperBoardBrowserActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), WallpaperBoardBrowserActivity.class)
                    .putExtra("fragmentId", 0).putExtra("category", "Abstract").putExtra("count", 3))
                    .setup().get();
        }
        GridView grid = browser.findViewById(R.id.grid);
        // Item 0's view is built from the adapter and handed to performItemClick, which calls the
        // grid's item listener for position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    private void click(int title, DialogAction button) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // Matching the text proves which dialog is showing before a button is pressed.
        dialog.getWindow().getDecorView().findViewsWithText(found, browser.getString(title), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        dialog.getActionButton(button).performClick();
    }

    private String started() {
        Intent intent = shadowOf(browser).getNextStartedActivity();
        // null when nothing was started since the last read, which lets the test show that a
        // button started nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void proFlagOpensThePreviewAtOnceShowingTheWallpaper() {
        // commit writes synchronously, so the flag is stored before the tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("pro.version.activity",
                Context.MODE_PRIVATE).edit().putBoolean("name", true).commit();
        tapWallpaper();
        // No dialog at all: the pro path skips both the ad dialog and the VIP dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Intent preview = shadowOf(browser).getNextStartedActivity();
        assertEquals(URL, preview.getStringExtra("url"));

        // Without the handed-on thumbnail, the preview draws the wallpaper through the loader.
        ViewGroup content = Robolectric.buildActivity(WallpaperBoardPreviewActivity.class,
                new Intent(browser, WallpaperBoardPreviewActivity.class).putExtra("url", URL))
                .setup().get().findViewById(android.R.id.content);
        // The preview's first content child must be the image, carrying the transition name image.
        ImageView image = (ImageView) content.getChildAt(0);
        assertEquals("image", image.getTransitionName());
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void withoutProFlagALoadedAdOpensTheWallpaperElseTheVipDialogShows() {
        tapWallpaper();
        // The first tap offers the ad reward; accepting it shows the reward toast, then starts the
        // preview.
        click(R.string.ad_reward, DialogAction.POSITIVE);
        assertEquals(browser.getString(R.string.ad_reward_got), ShadowToast.getTextOfLatestToast());
        Intent preview = shadowOf(browser).getNextStartedActivity();
        assertEquals(WallpaperBoardPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(URL, preview.getStringExtra("url"));

        // The next ad is still loading, which counts as no ad.
        tapWallpaper();
        click(R.string.vip_wallpaper, DialogAction.POSITIVE);
        // Positive on the VIP dialog opens ProVersionActivity.
        assertEquals(ProVersionActivity.class.getName(), started());
        tapWallpaper();
        // Negative closes the dialog without starting anything.
        click(R.string.vip_wallpaper, DialogAction.NEGATIVE);
        assertNull(started());
    }
}

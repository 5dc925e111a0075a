/*
 * Robolectric tests that drive ActivityOnlineImage and the wallpaper browser it launches, covering
 * tab order, sorting, opening a category, search and back handling. The helpers turn state into
 * flat strings: tab titles each followed by a space, grid names each followed by a comma, so the
 * expected values keep the trailing separator. setup runs each activity through create, start and
 * resume before the assertions.
 */
package com.dm.wallpaper.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dm.wallpaper.board.activities.WallpaperBoardBrowserActivity;
import com.dm.wallpaper.board.utils.WallpaperLoader.Wallpaper;
import com.google.android.material.tabs.TabLayout;
import com.raldenex.video.live.wallpaper.R;
import com.raldenex.video.wallpaper.ActivityOnlineImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * Built in a field initializer, so JUnit's new instance per test gives each test its own
     * activity.
     */
    private final Activity collection = Robolectric.buildActivity(ActivityOnlineImage.class).setup().get();

    private String tabs() {
        TabLayout tab = collection.findViewById(R.id.tab);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tab.getTabCount(); i++) titles.append(tab.getTabAt(i).getText()).append(' ');
        return titles.toString();
    }

    private Activity browser(Intent intent) {
        // Checks the target class before building, so a wrong target fails here instead of
        // launching something else.
        assertEquals(WallpaperBoardBrowserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WallpaperBoardBrowserActivity.class, intent).setup().get();
    }

    private String grid(Activity browser) {
        GridView grid = browser.findViewById(R.id.grid);
        StringBuilder names = new StringBuilder();
        // Every grid item is cast to Wallpaper, so any other item type fails the test.
        for (int i = 0; i < grid.getCount(); i++) names.append(((Wallpaper) grid.getItemAtPosition(i)).name).append(',');
        return names.toString();
    }

    @Test
    public void tabsSortAndCardOpensItsCategory() {
        assertEquals("Abstract Nature Space ", tabs());
        // The sort button reorders the tabs; a second click further down restores the first order.
        collection.findViewById(R.id.sort).performClick();
        assertEquals("Nature Space Abstract ", tabs());

        ArrayList<View> found = new ArrayList<>();
        // The click goes to the view two levels above the first match, so the test depends on that
        // nesting.
        collection.findViewById(R.id.pager).findViewsWithText(found, "Space", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent().getParent()).performClick();
        // The click only records the start request; the browser is then built from that intent
        // explicitly.
        Intent intent = shadowOf(collection).getNextStartedActivity();
        // fragmentId 0 and count 4 are what the card passes for this category.
        assertEquals(0, intent.getIntExtra("fragmentId", -1));
        assertEquals(4, intent.getIntExtra("count", 0));
        Activity browser = browser(intent);
        // The grid keeps the browser's order for this category, which is not alphabetical.
        assertEquals("Blue Circle,Night Square,Star Triangle,Deep Diamond,", grid(browser));
        assertEquals("4 wallpapers", ((TextView) browser.findViewById(R.id.count)).getText().toString());

        collection.findViewById(R.id.sort).performClick();
        assertEquals("Abstract Nature Space ", tabs());
        // Clicking the navigation view finishes the collection.
        collection.findViewById(R.id.navigation).performClick();
        assertTrue(collection.isFinishing());
    }

    @Test
    public void searchFiltersAndBackClearsQueryThenLeaves() {
        collection.findViewById(R.id.search_bar).performClick();
        Activity browser = browser(shadowOf(collection).getNextStartedActivity());
        EditText query = browser.findViewById(R.id.query);
        // An upper-case query still finds the Circle names, which shows the filter ignores case.
        query.setText("CIRCLE");
        assertEquals("Red Circle,Green Circle,Blue Circle,", grid(browser));

        // The first back clears the query and restores all 12 wallpapers without finishing; the
        // second back finishes.
        browser.onBackPressed();
        assertEquals("", query.getText().toString());
        assertEquals(12, ((GridView) browser.findViewById(R.id.grid)).getCount());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void unknownFragmentIdFinishes() {
        // fragmentId 2 is not handled, and the browser finishes itself right after setup.
        assertTrue(browser(new Intent(collection, WallpaperBoardBrowserActivity.class)
                .putExtra("fragmentId", 2)).isFinishing());
    }
}

/*
 * Exercises the album screen of PhotoDemoActivity over a throwaway folder holding five copies of
 * one PNG. ImageStoreProvider serves each file's folder name as its bucket and its modification
 * time as its dates. start() must run first: it writes the files, points the provider at them,
 * grants storage and answers the permission prompt the activity opened. Each test then pairs
 * menu() calls, which fire toolbar actions, with shown(), which reads the grid back as a string to
 * compare.
 */
package com.raldenex.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenex.photo.activity.HomeFragment;
import com.raldenex.photo.activity.PhotoDemoActivity;
import com.raldenex.video.live.wallpaper.R;
import com.zenriro.runtimepermissions.activity.InvisibleActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;

import mediastore.ImageStoreProvider;

/**
 * The tall screen matters because shown() counts only the grid's laid-out children, and a shorter
 * one could leave rows off screen and lower both the headers and the count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PhotoAlbumTest {

    /**
     * A fresh folder for each test, deleted afterwards; the provider's static folder points into
     * it, so no test sees another's photos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PhotoDemoActivity activity;

    /**
     * Advances the main looper's clock and runs every task that falls due, which is how posted
     * work and animations move forward here.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Copies red.png, found relative to the working directory, to path under the folder and sets
     * its modification time to noon UTC of date; Files.copy fails if path already exists, so each
     * path can be used once per test.
     */
    private void photo(String path, String date) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/images/Camera/red.png"), file.toPath());
        file.setLastModified(Instant.parse(date + "T12:00:00Z").toEpochMilli());
    }

    @Before
    public void start() throws Exception {
        // Camera gets a, b and e, and Screenshots gets c and d; a and b share a day, so five
        // photos make four days, three months and two years.
        photo("Camera/a.png", "2020-03-10");
        photo("Camera/b.png", "2020-03-10");
        photo("Screenshots/c.png", "2020-03-25");
        photo("Screenshots/d.png", "2021-05-05");
        photo("Camera/e.png", "2021-08-01");
        ImageStoreProvider.useFolder(tmp.getRoot());
        Robolectric.setupContentProvider(ImageStoreProvider.class, "media");
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity = Robolectric.buildActivity(PhotoDemoActivity.class).setup().get();
        Robolectric.buildActivity(InvisibleActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().onRequestPermissionsResult(1998, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(250);
    }

    /** Waits for the shown view's data and its animation; gives the headers, then the number of photos. */
    private String shown() throws Exception {
        RecyclerView grid = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.content_container)).getChildAt(0);
        // Polls up to 300 times: the real sleep gives time to any work off the main thread, and
        // the idle runs what it posts back.
        for (int i = 0; i < 300 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle(10);
        }
        Thread.sleep(100);
        idle(400);
        StringBuilder headers = new StringBuilder();
        int photos = 0;
        // Each header adds its text and a comma, so two folders and five photos read
        // "Camera,Screenshots,5".
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof TextView) {
                headers.append(((TextView) child).getText()).append(',');
            } else {
                photos++;
            }
        }
        return headers + "" + photos;
    }

    private void menu(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void folderViewGroupsPhotosByFolder() throws Exception {
        assertEquals("Camera,Screenshots,5", shown());
    }

    @Test
    public void switchesGroupByDateAndKeepLoadedViews() throws Exception {
        shown();
        menu(R.id.day_view);
        menu(R.id.month_view); // ignored: the day view's zoom still runs
        // Days come newest first, and 10 March 2020 appears once for both a and b.
        assertEquals("1 August 2021,5 May 2021,25 March 2020,10 March 2020,5", shown());
        menu(R.id.month_view);
        // March 2020 now holds a, b and c.
        assertEquals("August 2021,May 2021,March 2020,5", shown());
        menu(R.id.year_view);
        assertEquals("2021,2020,5", shown());
        photo("New/f.png", "2022-01-01");
        menu(R.id.all_folder_view); // already loaded: not read again
        // Reading the folder again would have added New and made the count 6.
        assertEquals("Camera,Screenshots,5", shown());
    }

    @Test
    public void videosCameraOpensHome() throws Exception {
        shown();
        menu(R.id.action_videos_camera);
        // The fragment swap needs this looper time before the home fragment and title can be
        // checked.
        idle(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
        assertEquals(activity.getString(R.string.drawer_home_title), activity.getTitle());
    }
}

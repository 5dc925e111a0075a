/*
 * Unlike the unit tests, it reads whatever folder -Dimages names and waits a fixed time instead of
 * polling the grid, so the picture shows the screen as it stands after about two seconds.
 */
package com.raldenex.photo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.raldenex.video.live.wallpaper.R;
import com.zenriro.runtimepermissions.activity.InvisibleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mediastore.ImageStoreProvider;

/**
 * Starts the app as a user would (see README): PhotoDemoActivity over the images of -Dimages
 * (default stubs/images), storage access granted at the prompt, then writes target/start.png.
 * It asserts nothing and is not run by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registering before useFolder works because the provider reads its static folder only
        // when it is queried.
        Robolectric.setupContentProvider(ImageStoreProvider.class, "media");
        ImageStoreProvider.useFolder(new File(System.getProperty("images", "stubs/images")));
        PhotoDemoActivity activity = Robolectric.buildActivity(PhotoDemoActivity.class).setup().get();

        Intent prompt = shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(InvisibleActivity.class, prompt).setup().get().onRequestPermissionsResult(1998,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // 250 ms of looper time, then 40 rounds of 50 ms real sleep plus 50 ms looper time: 2 s
        // real and 2.25 s on the looper in all.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        View window = activity.getWindow().getDecorView();
        // The decor view gets its size from setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // getClass() needs a fragment in fl_container; with none this line throws.
        System.out.println("Screen: " + activity.getTitle() + ", showing "
                + activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass().getSimpleName()
                + "; picture written to target/start.png");
    }
}

/*
 * Screen whose whole content area holds one CollectionFragment and nothing else.
 */
package com.raldenex.video.wallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dm.wallpaper.board.fragments.CollectionFragment;

/**
 * Online wallpapers (drawer item nav_2_2): hosts the wallpaper collection.
 */
public class ActivityOnlineImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CollectionFragment()).commit();
        }
    }
}

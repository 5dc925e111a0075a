/*
 * Builds its whole view in code: a black, full-screen image view that crops to fill, first
 * decoding the asset named by "url" and falling back to the "bitmap" extra.
 */
package com.dm.wallpaper.board.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dm.wallpaper.board.utils.WallpaperLoader;

/**
 * Shows the wallpaper named by the "url" extra full screen. The image is the target of the browser's
 * "image" shared-element transition; the thumbnail handed on as "bitmap" stands in if the wallpaper
 * cannot be loaded.
 */
public class WallpaperBoardPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the image covers the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView image = new ImageView(this);
        image.setTransitionName("image");
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = WallpaperLoader.loadBitmap(this, getIntent().getStringExtra("url"));
        // When both are null, only the black background shows.
        image.setImageBitmap(bitmap != null ? bitmap : getIntent().getParcelableExtra("bitmap"));
        setContentView(image);
    }
}

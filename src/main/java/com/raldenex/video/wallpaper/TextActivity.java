/*
 * Base for screens that show one title and one body text, both string resource ids that subclass
 * constructors pass in and onCreate applies.
 */
package com.raldenex.video.wallpaper;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldenex.video.live.wallpaper.R;

/**
 * A screen that shows a title and a text; the drawer's information screens extend it.
 */
public class TextActivity extends AppCompatActivity {

    private final int title;
    private final int text;

    /**
     * Package-private, so subclasses in this package pass the ids from their own public
     * no-argument constructors.
     */
    TextActivity(int title, int text) {
        this.title = title;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookup below, or findViewById cannot find R.id.text.
        setContentView(R.layout.activity_text);
        setTitle(title);
        ((TextView) findViewById(R.id.text)).setText(text);
    }
}

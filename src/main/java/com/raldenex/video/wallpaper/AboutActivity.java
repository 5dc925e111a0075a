/*
 * Information screen that shows the about text under the nav_23 title through TextActivity.
 */
package com.raldenex.video.wallpaper;

import com.raldenex.video.live.wallpaper.R;

public class AboutActivity extends TextActivity {

    public AboutActivity() {
        super(R.string.nav_23, R.string.about_text);
    }
}

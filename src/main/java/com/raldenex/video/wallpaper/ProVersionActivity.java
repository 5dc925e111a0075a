/*
 * Information screen that shows the pro version text under the nav_21 title.
 */
package com.raldenex.video.wallpaper;

import com.raldenex.video.live.wallpaper.R;

public class ProVersionActivity extends TextActivity {

    public ProVersionActivity() {
        super(R.string.nav_21, R.string.pro_version_text);
    }
}

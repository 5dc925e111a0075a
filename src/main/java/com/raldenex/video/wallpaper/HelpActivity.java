/*
 * Information screen that shows the help text under the nav_help title.
 */
package com.raldenex.video.wallpaper;

import com.raldenex.video.live.wallpaper.R;

public class HelpActivity extends TextActivity {

    public HelpActivity() {
        super(R.string.nav_help, R.string.help_text);
    }
}

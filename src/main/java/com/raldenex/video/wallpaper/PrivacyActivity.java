/*
 * Information screen that shows the privacy text under the nav_22 title.
 */
package com.raldenex.video.wallpaper;

import com.raldenex.video.live.wallpaper.R;

public class PrivacyActivity extends TextActivity {

    public PrivacyActivity() {
        super(R.string.nav_22, R.string.privacy_text);
    }
}

/*
 * Information screen that shows the online video text under the nav_2_1 title.
 */
package com.raldenex.video.wallpaper;

import com.raldenex.video.live.wallpaper.R;

public class ActivityOnlineVideo extends TextActivity {

    public ActivityOnlineVideo() {
        super(R.string.nav_2_1, R.string.online_video_text);
    }
}

/*
 * Information screen that shows the online VIP text under the nav_2_3 title.
 */
package com.raldenex.video.wallpaper;

import com.raldenex.video.live.wallpaper.R;

public class ActivityOnlineVIP extends TextActivity {

    public ActivityOnlineVIP() {
        super(R.string.nav_2_3, R.string.online_vip_text);
    }
}

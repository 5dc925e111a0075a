package com.raldenex.video.wallpaper;

import com.raldenex.video.live.wallpaper.R;

public class CopyrightActivity extends TextActivity {

    public CopyrightActivity() {
        super(R.string.nav_copyright, R.string.copyright_text);
    }
}

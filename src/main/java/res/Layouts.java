package res;

import com.raldenex.video.live.wallpaper.R;

public final class Layouts {
    public static final int activity_wallpaper_browser = R.layout.activity_wallpaper_browser;
}

package res;

import com.raldenex.video.live.wallpaper.R;

public final class Styles {
    public static final int BrowserTheme = R.style.BrowserTheme;
    public static final int BrowserThemeDark = R.style.BrowserThemeDark;
}

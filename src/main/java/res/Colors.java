package res;

import com.raldenex.video.live.wallpaper.R;

public final class Colors {
    public static final int colorPrimary = R.color.colorPrimary;
}

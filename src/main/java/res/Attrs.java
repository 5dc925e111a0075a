package res;

import com.raldenex.video.live.wallpaper.R;

public final class Attrs {
    public static final int colorPrimary = R.attr.colorPrimary;
}

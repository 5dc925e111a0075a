package res;

import com.raldenex.video.live.wallpaper.R;

public final class ViewIds {
    public static final int container = R.id.container;
    public static final int search_bar = R.id.search_bar;
    public static final int navigation = R.id.navigation;
    public static final int sort = R.id.sort;
    public static final int appbar = R.id.appbar;
    public static final int toolbar = R.id.toolbar;
    public static final int tab = R.id.tab;
    public static final int pager = R.id.pager;
}

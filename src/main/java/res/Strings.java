package res;

import com.raldenex.video.live.wallpaper.R;

public final class Strings {
    public static final int ad_reward_got = R.string.ad_reward_got;
    public static final int vip_wallpaper = R.string.vip_wallpaper;
    public static final int vip_wallpaper_description = R.string.vip_wallpaper_description;
    public static final int dialog_btn_yes = R.string.dialog_btn_yes;
    public static final int dialog_btn_no = R.string.dialog_btn_no;
    public static final int ad_reward = R.string.ad_reward;
    public static final int ad_reward_content = R.string.ad_reward_content;
}

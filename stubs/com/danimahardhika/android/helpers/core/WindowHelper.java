package com.danimahardhika.android.helpers.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.WindowManager;

/**
 * Stand-in for the android-helpers library's WindowHelper (not served): the translucent navigation bar.
 */
public class WindowHelper {

    public enum NavigationBarTranslucent {
        PORTRAIT_ONLY
    }

    /** Navigation bar translucent in portrait, opaque otherwise. */
    public static void setNavigationBarTranslucent(Activity activity, NavigationBarTranslucent translucent) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            resetNavigationBarTranslucent(activity, true);
        }
    }

    /** Takes the translucent navigation bar off again when reset is true. */
    public static void resetNavigationBarTranslucent(Activity activity, boolean reset) {
        if (reset) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}

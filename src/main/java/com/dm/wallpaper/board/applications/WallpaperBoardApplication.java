/*
 * Holds app-wide state as static fields, which last as long as the process and are shared by every
 * activity.
 */
package com.dm.wallpaper.board.applications;

import android.app.Application;

public class WallpaperBoardApplication extends Application {

    /**
     * Set by the wallpaper browser whenever a click without the pro flag asks for an ad dialog.
     */
    public static boolean adDialogRequested;
}

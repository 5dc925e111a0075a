package com.danimahardhika.android.helpers.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Stand-in for the android-helpers library's colour helper (not served).
 */
public class ColorHelper {

    /** The colour a theme attribute resolves to. */
    public static int getAttributeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** A darker shade of the colour. */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** Sets the status bar colour. */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}

package com.danimahardhika.android.helpers.core;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for the android-helpers library's soft keyboard helper (not served): pads the view's
 * bottom by the keyboard's height while it is open.
 */
public class SoftKeyboardHelper {

    private final Activity activity;
    private final View view;

    public SoftKeyboardHelper(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void enable() {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int hidden = root.getHeight() - visible.bottom;
            // Less than a sixth of the window is the navigation bar, not a keyboard.
            int bottom = hidden > root.getHeight() / 6 ? hidden : 0;
            if (view.getPaddingBottom() != bottom) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
            }
        });
    }
}

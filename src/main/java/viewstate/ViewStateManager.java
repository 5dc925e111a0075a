/*
 * One shared instance runs a 300 ms animation that scales a view from 0.8 or 1.2 to its natural
 * size while fading it from transparent to opaque. Only the latest animator is remembered, so
 * isBusy follows the last one started; starting a new animation does not cancel an earlier one.
 */
package viewstate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/** Animates a newly shown photo view: it zooms in from smaller or out from larger and fades in. */
public class ViewStateManager {

    private static final ViewStateManager INSTANCE = new ViewStateManager();
    private Animator running;

    public static ViewStateManager getInstance() {
        return INSTANCE;
    }

    /** True while the last animation runs. */
    public boolean isBusy() {
        // isStarted stays true from start until the animator ends or is cancelled, so this is
        // false before any call and after the last animation finishes.
        return running != null && running.isStarted();
    }

    public void zoomIn(View view) {
        animate(view, 0.8f);
    }

    public void zoomOut(View view) {
        animate(view, 1.2f);
    }

    private void animate(View view, float fromScale) {
        // Both axes share fromScale, so the view keeps its aspect ratio while zooming.
        running = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).setDuration(300);
        running.start();
    }
}

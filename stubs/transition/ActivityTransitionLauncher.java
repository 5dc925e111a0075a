package transition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Stand-in for the transition launcher library (not served): starts an intent with a shared-element
 * transition from a view (given the transition name), its bitmap handed on as the "bitmap" extra.
 */
public class ActivityTransitionLauncher {

    private final Activity activity;
    private View view;
    private String name;
    private Bitmap bitmap;

    private ActivityTransitionLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityTransitionLauncher with(Activity activity) {
        return new ActivityTransitionLauncher(activity);
    }

    public ActivityTransitionLauncher from(View view, String name) {
        this.view = view;
        this.name = name;
        view.setTransitionName(name);
        return this;
    }

    public ActivityTransitionLauncher image(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public void launch(Intent intent) {
        intent.putExtra("bitmap", bitmap);
        activity.startActivity(intent, ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view, name).toBundle());
    }
}

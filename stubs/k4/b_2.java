package k4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Stand-in for the transition launcher library (not served, called under its shrunk name): starts an
 * intent with a shared-element transition from a view (given the transition name), its bitmap handed
 * on as the "bitmap" extra.
 */
public class b_2 {

    private final Activity activity;
    private View view;
    private String name;
    private Bitmap bitmap;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 f(Activity activity) {
        return new b_2(activity);
    }

    public b_2 c(View view, String name) {
        this.view = view;
        this.name = name;
        view.setTransitionName(name);
        return this;
    }

    public b_2 d(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public void e(Intent intent) {
        intent.putExtra("bitmap", bitmap);
        activity.startActivity(intent, ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, view, name).toBundle());
    }
}

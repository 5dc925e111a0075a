/*
 * Keeps one pending callback in a static field and opens InvisibleActivity, passing the permission
 * name as the "permission" extra. getCallback exposes the stored callback to whatever reports the
 * result.
 */
package permissionmanager;

import android.app.Activity;
import android.content.Intent;

import com.zenriro.runtimepermissions.activity.InvisibleActivity;

import permissioncallback.PermissionCallback;

/**
 * Starts InvisibleActivity to ask for a permission and holds the callback that it reports to.
 */
public class PermissionManager {

    private static PermissionCallback callback;

    public static void requestPermission(Activity activity, String permission, PermissionCallback permissionCallback) {
        // Stored before the activity starts. A second request made before the first is answered
        // overwrites it, so only the latest caller is told.
        callback = permissionCallback;
        Intent intent = new Intent(activity, InvisibleActivity.class);
        intent.putExtra("permission", permission);
        activity.startActivity(intent);
    }

    public static PermissionCallback getCallback() {
        return callback;
    }
}

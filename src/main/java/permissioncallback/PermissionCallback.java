/*
 * Single-method callback that receives whether a permission request ended in a grant.
 */
package permissioncallback;

/**
 * Told whether a requested permission was granted.
 */
public interface PermissionCallback {
    void onResult(boolean granted);
}

/*
 * Requests the runtime permissions passed as a semicolon-separated "permission" extra and reports
 * one boolean to the callback held by PermissionManager. The result is true if any listed
 * permission is granted. If all are denied and none should show a rationale, it opens the app's
 * system settings page and stays alive. When the user comes back, onRestart reports whether any
 * permission is now granted. It then finishes.
 */
package com.zenriro.runtimepermissions.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import permissioncallback.PermissionCallback;
import permissioncheck.PermissionChecker;
import permissionmanager.PermissionManager;
import permissionrequest.PermissionRequester;

public class InvisibleActivity extends AppCompatActivity {

    private PermissionCallback callback;
    private String permission;

    /**
     * Returns true at the first granted entry. For "A;B" with only B granted, A is checked, then B
     * returns true.
     */
    private boolean isAnyPermissionGranted(Context context , String permissions){

		 String[] ps = permissions.split(";");
		 for(String p : ps){
		 	if(PermissionChecker.checkPermission(context,p) == PackageManager.PERMISSION_GRANTED){
		 		return  true;
			}
		 }

		 return  false;

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permission = getIntent().getStringExtra("permission");
        callback = PermissionManager.getCallback();
        String[] permissions = permission.split(";");
        PermissionRequester.requestPermissions(this, permissions,
                1998);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        callback = PermissionManager.getCallback();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1998 matches the request code passed in onCreate.
        if(requestCode == 1998)
        {
            // One grant is enough, so results of [denied, granted] count as granted. If the
            // request was interrupted, grantResults is empty and this stays false.
            boolean granted = false;
            for(int res : grantResults){
                if(res == PackageManager.PERMISSION_GRANTED){
                    granted = true;
                    break;
                }
            }
            if(granted)
            {
                if (callback != null) {
                    callback.onResult(granted);
                }
                finish();
            }
            else
            {
                // If any permission should show a rationale, the denial is reported and the
                // activity closes. If none should, the settings page opens instead, and no result
                // is sent until onRestart.
                boolean showed = false;
                for(String p : permissions){

                   if(PermissionRequester.shouldShowRationale(this,p))
                    {
                        showed = true;
                        break;
                    }
                }
                if(showed)

				{
					if (callback != null)
						callback.onResult(granted);

					finish();
				}
                else
                {
                    openAppSettings();
                }
            }
        }
    }

    private void openAppSettings() {
        try
		{
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(
					Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package",
					getPackageName(), null);
			intent.setData(uri);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


   


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity returns to the foreground after being stopped, such as coming
        // back from settings. It rechecks the stored permissions and always finishes.
        callback = PermissionManager.getCallback();
        if(callback != null)
		{
			if(permission != null)
			{
				callback.onResult(isAnyPermissionGranted(this,permission  ));
			}
		}
        finish();
    }
}

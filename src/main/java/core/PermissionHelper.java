package core;

import android.app.Activity;

/**
 * Runtime permission requests; the result comes back to the activity's onRequestPermissionsResult.
 */
public final class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

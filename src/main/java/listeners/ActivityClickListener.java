/*
 * Runs one of two actions on click, chosen by the kind fixed at construction. Kind 4 asks the host
 * activity for camera and microphone permissions, kind 5 acts as the back button, and any other
 * kind does nothing. The code 200 marks the permission request so its result can be told apart.
 */
package listeners;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import core.PermissionHelper;

/**
 * Click handler of the entry screens. Kind 4: ask for camera, microphone (and notifications on
 * API 33+) with code 200. Kind 5: back.
 */
public class ActivityClickListener implements View.OnClickListener {
    private final Activity host;
    private final int kind;

    public ActivityClickListener(Activity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4:
                // Notifications are a runtime permission only from API 33, so older devices are
                // asked for camera and microphone alone.
                PermissionHelper.requestPermissions(host, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS"}
                        : new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 200);
                return;
            case 5:
                host.onBackPressed();
                return;
            default:
        }
    }
}

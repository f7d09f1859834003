/*
 * A key listener that acts on the back key's release by running the fragment's close action for
 * its kind. It consumes both press and release, so the default back handling never runs.
 */
package input;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.camera.mode.PhotoModeClickListener;
import app.camera.mode.PhotoModeFragment;
import app.camera.mode.SettingsFragment;
import app.camera.mode.VideoModeClickListener;
import app.camera.mode.VideoModeFragment;

/**
 * The back key on a picker closes it as its back image does. Kind 1 photo size, 2 video size,
 * 3 timer.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final Fragment fragment;
    public final int kind;

    public BackKeyListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (kind) {
                case 1:
                    // Kinds 1 and 2 build a click listener with code 8 and run it at once; the
                    // cast throws ClassCastException if the fragment is of another type.
                    new PhotoModeClickListener((PhotoModeFragment) fragment, 8).onClick(view);
                    break;
                case 2:
                    new VideoModeClickListener((VideoModeFragment) fragment, 8).onClick(view);
                    break;
                // Any kind other than 1 or 2, not only 3, is treated as a SettingsFragment.
                default:
                    ((SettingsFragment) fragment).close();
            }
        }
        return true;
    }
}

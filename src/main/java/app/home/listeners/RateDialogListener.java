/*
 * A click handler for a dialog's buttons, holding the activity, the dialog and a fixed mode. Mode
 * 0 closes the app. Any other mode acts on the star value in activity.rating.
 */
package app.home.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pridatia.best.R;
import com.pridatia.best.activity.HomeActivity;

import java.util.List;

import util.PreferenceHelper;

public final class RateDialogListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;
    public final int mode;

    public RateDialogListener(HomeActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        HomeActivity activity = this.activity;
        switch (mode) {
            case 0:
                List list = HomeActivity.timerOptions;
                // The dialog is dismissed before finishAffinity and System.exit(0) end the
                // activities and the process.
                dialog.dismiss();
                activity.finishAffinity();
                System.exit(0);
                return;
            default:
                float rating = activity.rating;
                // A rating of 4 or more stores "rate" and opens the app's store page by package
                // name. A rating above 0 and up to 3 stores "rate" and offers an email chooser for
                // the support address. Anything else, such as 0 or 3.5, shows a toast and returns
                // before dismiss, so the dialog stays open.
                if (rating >= 4.0f) {
                    PreferenceHelper.getPreferences(activity).edit().putBoolean("rate", true).apply();
                    String uri = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(uri));
                    activity.startActivity(intent);
                } else if (rating <= 3.0f && rating > 0.0f) {
                    PreferenceHelper.getPreferences(activity).edit().putBoolean("rate", true).apply();
                    Intent intent2 = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + Uri.encode(activity.getResources().getString(R.string.support_email))));
                    intent2.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.suggestion));
                    try {
                        activity.startActivity(Intent.createChooser(intent2, "Send email via..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Please click on 5 Star to give us rating on playstore.", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                return;
        }
    }
}

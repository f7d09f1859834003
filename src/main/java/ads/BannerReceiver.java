package ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Receives ACTION_BANNER: "text" false hides the banner while an app-open ad shows, true shows it
 * again.
 */
public final class BannerReceiver extends BroadcastReceiver {
    public final View banner;

    public BannerReceiver(View banner) {
        this.banner = banner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        banner.setVisibility(intent.getBooleanExtra("text", true) ? View.VISIBLE : View.INVISIBLE);
    }
}

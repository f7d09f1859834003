/*
 * A callback that receives an analytics event as a Bundle.
 */
package events;

import android.os.Bundle;

public interface BundleListener {
    void logAnalyticsEvent(Bundle bundle);
}

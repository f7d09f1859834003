/*
 * Callback that receives each event's origin, name, parameters and time in milliseconds.
 */
package tracking;

import android.os.Bundle;

/** Measurement on-event listener. */
public interface EventObserver {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}

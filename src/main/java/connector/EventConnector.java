package connector;

import android.os.Bundle;

/** Passes events to analytics. */
public interface EventConnector {
    void logEvent(String origin, Bundle params, String name);
}

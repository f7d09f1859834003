package connector;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps the events it is given in memory; there is no analytics backend here. */
public final class EventConnectorImpl implements EventConnector {
    public final List<String> events = new ArrayList<>();

    @Override
    public synchronized void logEvent(String origin, Bundle params, String name) {
        Log.d("EventConnector", "Logging event " + name + " from " + origin);
        events.add(origin + "/" + name + " " + params);
    }
}

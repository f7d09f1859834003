/*
 * Reads and writes long values in a private SharedPreferences file named by the caller; a key
 * never written reads as 0.
 */
package monitor;

import android.content.Context;
import android.content.SharedPreferences;

/** A named SharedPreferences store of counters and times. */
public final class NamedMonitor {
    private final SharedPreferences prefs;

    public NamedMonitor(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getLong already sees the new value.
        prefs.edit().putLong(key, value).apply();
    }
}

/*
 * Builds one RemoteConfig lazily on the first getDefault, with a new single-thread executor, and
 * returns that same instance afterwards; synchronization keeps two first calls from building two.
 */
package config;

import android.content.Context;

import java.util.concurrent.Executors;

/** Component that hands out the app's single default-namespace RemoteConfig. */
public class RemoteConfigProvider {
    private final Context context;
    private RemoteConfig config;

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig getDefault() {
        if (config == null) {
            config = new RemoteConfig(context, Executors.newSingleThreadExecutor());
        }
        return config;
    }
}

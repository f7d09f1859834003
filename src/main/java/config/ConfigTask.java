/*
 * A Callable that, for kind 0, writes the builder's fetch timeout and minimum fetch interval into
 * the config's settings preferences with commit, which writes synchronously on the calling thread;
 * other kinds do nothing, and every call returns null.
 */
package config;

import java.util.concurrent.Callable;

/** Remote-config work run on its executor. Kind 0 saves the settings in its ConfigSettingsBuilder arg. */
public class ConfigTask implements Callable<Object> {
    private final RemoteConfig config;
    private final int kind;
    private final Object arg;

    public ConfigTask(RemoteConfig config, int kind, Object arg) {
        this.config = config;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            ConfigSettingsBuilder builder = (ConfigSettingsBuilder) arg;
            config.settings.edit().putLong("fetch_timeout_in_seconds", builder.fetchTimeout)
                    .putLong("minimum_fetch_interval_in_seconds", builder.minimumFetchInterval).commit();
        }
        return null;
    }
}

package config;

import androidx.emoji2.text.u_2;

import java.util.concurrent.Callable;

/** Remote-config work run on its executor. Kind 0 saves the settings in u_2 arg. */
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
            u_2 s = (u_2) arg;
            config.settings.edit().putLong("fetch_timeout_in_seconds", s.a)
                    .putLong("minimum_fetch_interval_in_seconds", s.b).commit();
        }
        return null;
    }
}

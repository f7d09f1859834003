package config;

/**
 * Reads the ad-config string from the remote config: the active value, else the default from the
 * defaults XML.
 */
public class ConfigManager {
    public static final String KEY_CONFIG_IDS = "config_ids";
    public final RemoteConfig remoteConfig;

    public ConfigManager(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /**
     * Does not wait: values fetched now are activated for a later read.
     */
    public void prepare() {
        remoteConfig.fetchAndActivate();
    }

    public String getConfigIds() {
        return remoteConfig.getString(KEY_CONFIG_IDS);
    }
}

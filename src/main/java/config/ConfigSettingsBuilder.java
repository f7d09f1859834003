package config;

/** Remote-config settings builder: fetch timeout and minimum fetch interval, in seconds. */
public class ConfigSettingsBuilder {
    public long fetchTimeout = 60L;
    public long minimumFetchInterval = data.FetchHandler.minFetchInterval;
}

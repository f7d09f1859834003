package settings;

/** Source of crash reporting settings. */
public interface SettingsProvider {
}

package app.support;

/** Ties a background-state listener entry to its app. */
public final class AppStateListener {
    public final AppHandle app;

    public AppStateListener(AppHandle app) {
        this.app = app;
    }
}

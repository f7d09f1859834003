package analytics;

/** The analytics component; its log router is set once it is created. */
public final class AnalyticsService {
    public LogRouter logRouter;

    public static void ensureInitialized(LogRouter router) {
        if (router == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}

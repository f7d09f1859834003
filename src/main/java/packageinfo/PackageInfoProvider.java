/*
 * Keeps one shared instance bound to the application context and looks up ApplicationInfo through
 * that context's package manager. A lookup goes through getInstance first.
 */
package packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Package lookups through the application context's package manager; one per application. */
public final class PackageInfoProvider {
    private static PackageInfoProvider instance;
    private final Context context;

    private PackageInfoProvider(Context context) {
        this.context = context;
    }

    public static synchronized PackageInfoProvider getInstance(Context context) {
        // Falls back to the given context itself when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Any context of the same app resolves to the same application context, so an activity and
        // a service share one instance. A different application context replaces the stored
        // instance.
        if (instance == null || instance.context != appContext) {
            instance = new PackageInfoProvider(appContext);
        }
        return instance;
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}

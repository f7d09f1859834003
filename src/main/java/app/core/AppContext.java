package app.core;

import android.app.Activity;
import android.content.Context;

import com.pridatia.best.activity.HomeActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static handles for code that has no Context of its own; HomeActivity.onCreate sets them.
 */
public final class AppContext {
    public static HomeActivity homeActivity;
    public static Activity activity;
    public static Context context;

    /** A new, not yet created file: dir/prefix + timestamp + suffix. */
    public static File createFile(String dir, String prefix, String suffix) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + stamp + suffix);
    }
}

package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Per-app SharedPreferences store; the file name comes from the app's persistence key. */
public final class ContextStore {
    public final SharedPreferences prefs;

    public ContextStore(Context context, String key) {
        this.prefs = context.getSharedPreferences("app.store." + key, Context.MODE_PRIVATE);
    }
}

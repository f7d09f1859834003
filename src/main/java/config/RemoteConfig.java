/*
 * Holds three JSON-file stores under filesDir and a private preferences file for settings. Reads
 * look in the active store first and fall back to the defaults. fetchAndActivate runs a fetch,
 * then on success calls activate, which copies the fetched container into the active store only
 * when it is newer. All continuations run on the one executor passed in, which the stores also use
 * for their file writes.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import data.ConfigCache;
import data.ConfigContainer;
import data.FetchHandler;

import java.util.concurrent.Executor;

/** The default remote config: defaults, fetched and active stores, settings and the fetcher. */
public class RemoteConfig {
    public final Context context;
    public final Executor executor;
    public final ConfigCache defaultsStore;
    public final ConfigCache fetchedStore;
    public final ConfigCache activeStore;
    public final SharedPreferences settings;
    public final FetchHandler fetchHandler = new FetchHandler();

    public RemoteConfig(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
        defaultsStore = new ConfigCache(context, executor, "frc_defaults.json");
        fetchedStore = new ConfigCache(context, executor, "frc_fetch.json");
        activeStore = new ConfigCache(context, executor, "frc_activate.json");
        settings = context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE);
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        // The order matters: an active value hides a default under the same key.
        for (ConfigCache store : new ConfigCache[]{activeStore, defaultsStore}) {
            ConfigContainer container = store.get();
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return "";
    }

    /** Makes fetched values active when they are newer than the active ones; true if so. */
    public Task<Boolean> activate() {
        ConfigContainer fetched = fetchedStore.get();
        ConfigContainer active = activeStore.get();
        // Having no fetched values, or values not strictly newer than the active set, gives false
        // without writing; an equal fetch time also counts as not newer.
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return Tasks.forResult(false);
        }
        return activeStore.put(fetched).continueWith(executor, new Continuation<ConfigContainer, Boolean>() {
            @Override
            public Boolean then(Task<ConfigContainer> task) {
                // The result is true only when the file write succeeded; put has already set the
                // in-memory active value either way.
                return task.isSuccessful();
            }
        });
    }

    public Task<Boolean> fetchAndActivate() {
        return fetchHandler.fetch().onSuccessTask(executor, new SuccessContinuation<ConfigContainer, Boolean>() {
            @Override
            public Task<Boolean> then(ConfigContainer container) {
                return activate();
            }
        });
    }
}

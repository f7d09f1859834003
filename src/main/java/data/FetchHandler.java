package data;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Fetches remote-config values. No config server exists here: a fetch brings nothing new. */
public class FetchHandler {
    /** Default minimum fetch interval in seconds (12 h). */
    public static long minFetchInterval = 43200L;

    public Task<ConfigContainer> fetch() {
        return Tasks.forResult(null);
    }
}

package crashreport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs crash work one job at a time on its own thread. */
public final class CrashWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Task submit(Callable callable) {
        return Tasks.call(executor, callable);
    }
}

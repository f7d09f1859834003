/*
 * Blocks the caller until a Play services Task completes or four seconds pass, then returns the
 * task's result or throws.
 */
package crashreport;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskUtils {
    private TaskUtils() {
    }

    /** Waits up to 4 s for the task on any thread (the main thread too) and gives its result. */
    public static Object await(Task task) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // The listener runs on the thread that completes the task rather than on the main thread,
        // so waiting on the main thread cannot block its own wake-up.
        task.addOnCompleteListener(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        }, new OnCompleteListener() {
            @Override
            public void onComplete(Task completed) {
                latch.countDown();
            }
        });
        if (!latch.await(4, TimeUnit.SECONDS)) {
            throw new TimeoutException("Task did not complete in time");
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // A cancelled task carries no exception, so it gets its own IllegalStateException;
        // otherwise the task's failure is rethrown.
        throw task.isCanceled() ? new IllegalStateException("Task was cancelled") : task.getException();
    }
}

package analytics;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Holds the completion source a continuation copies a task's outcome into. */
public final class TaskBridge {
    public final TaskCompletionSource completionSource = new TaskCompletionSource();
}

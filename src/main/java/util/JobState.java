package util;

import java.util.concurrent.CancellationException;

/** A job that can be cancelled once; the first cause is kept. */
public class JobState implements JobHandle {
    private CancellationException cause;

    public String cancellationMessage() {
        return "Job was cancelled";
    }

    public synchronized void cancel(CancellationException cause) {
        if (this.cause == null) {
            this.cause = cause;
        }
    }

    public synchronized CancellationException getCancellationCause() {
        return cause;
    }
}

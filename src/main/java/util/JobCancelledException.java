/*
 * A cancellation that carries the cancelled job. A cause is attached only when given, since
 * CancellationException has no constructor that takes one.
 */
package util;

import java.util.concurrent.CancellationException;

public final class JobCancelledException extends CancellationException {
    public final JobState job;

    public JobCancelledException(String message, Throwable cause, JobState job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }
}

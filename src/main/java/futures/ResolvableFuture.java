/*
 * A Future with no cancellation whose value is set by compare-and-set through
 * AtomicHelper.casValue. casValue wakes no one, so complete must follow it or untimed get calls
 * wait on. casValue and the waits lock the future itself, so a value cannot land between a
 * reader's null check and its wait. A Failure value makes get throw ExecutionException with its
 * cause; any other non-null value is returned.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed once from outside: value goes from null to a result or a Failure. */
public abstract class ResolvableFuture implements Future {
    public static final AtomicHelper atomicHelper = new AtomicHelper();
    public volatile Object value;

    /** Wakes the threads waiting in get(). */
    public static void complete(ResolvableFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop guards against spurious wake-ups.
            while (value == null) {
                wait();
            }
        }
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                // Remaining time comes from a fixed deadline, so each wake-up shortens the next
                // wait; e.g. a 100 ms timeout woken after 30 ms waits about 70 ms more.
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    private Object result() throws ExecutionException {
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).exception);
        }
        return value;
    }

    public static final class AtomicHelper {
        public boolean casValue(ResolvableFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}

package util;

import coroutine.ContextMap;

/** Gives an unhandled coroutine exception to the current thread's uncaught-exception handler. */
public final class FallbackExceptionHandler {
    private FallbackExceptionHandler() {
    }

    public static void handle(ContextMap context, Throwable th) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, th);
    }
}

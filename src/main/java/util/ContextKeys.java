/*
 * Two distinct key objects that identify the job and exception-handler elements of a coroutine
 * context.
 */
package util;

import coroutine.ContextKey;

public final class ContextKeys {
    public static final ContextKey JOB = new ContextKey() {
    };
    public static final ContextKey EXCEPTION_HANDLER = new ContextKey() {
    };

    private ContextKeys() {
    }
}

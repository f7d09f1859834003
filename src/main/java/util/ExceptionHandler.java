package util;

import coroutine.ContextElement;
import coroutine.ContextKey;
import coroutine.ContextMap;

/** Handles exceptions that escape a coroutine context. */
public interface ExceptionHandler extends ContextElement {
    void handleException(ContextMap context, Throwable th);

    @Override
    default ContextKey getKey() {
        return ContextKeys.EXCEPTION_HANDLER;
    }
}

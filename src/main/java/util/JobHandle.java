package util;

import coroutine.ContextElement;
import coroutine.ContextKey;

/** The job of a coroutine context. */
public interface JobHandle extends ContextElement {
    @Override
    default ContextKey getKey() {
        return ContextKeys.JOB;
    }
}

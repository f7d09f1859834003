package coroutine;

import app.support.CommonUtils;

/** A context element is itself a one-entry context. */
public interface ContextElement extends ContextMap {
    ContextKey getKey();

    @Override
    default Object get(ContextKey key) {
        return CommonUtils.getElementOrNull(this, key);
    }

    @Override
    default ContextMap minusKey(ContextKey key) {
        return CommonUtils.minusKey(this, key);
    }
}

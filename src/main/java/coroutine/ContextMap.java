package coroutine;

/** An immutable map of context elements, looked up by key. */
public interface ContextMap {
    Object get(ContextKey key);

    ContextMap minusKey(ContextKey key);
}

/*
 * The context with no elements: a shared singleton whose lookups give null and whose minusKey
 * returns itself.
 */
package coroutine;

public final class EmptyContextMap implements ContextMap {
    public static final EmptyContextMap INSTANCE = new EmptyContextMap();

    private EmptyContextMap() {
    }

    @Override
    public Object get(ContextKey key) {
        return null;
    }

    @Override
    public ContextMap minusKey(ContextKey key) {
        return this;
    }
}

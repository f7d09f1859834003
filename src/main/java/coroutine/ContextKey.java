package coroutine;

/** Key of a context element, compared by identity. */
public interface ContextKey {
}

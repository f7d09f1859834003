/*
 * Implements LogSink with no members; the constructor does nothing.
 */
package app.logging;

public final class NoopLogger implements LogSink {
    public NoopLogger() {
    }
}

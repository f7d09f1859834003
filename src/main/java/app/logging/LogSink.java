package app.logging;

/** A log destination; NoopLogger is the one that drops everything. */
public interface LogSink {
}

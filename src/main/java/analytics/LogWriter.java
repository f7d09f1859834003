/*
 * Writes one prefixed line through android.util.Log at a fixed priority. The helpers join the
 * message and values into one string and hand it to log, which alone checks whether the tag is
 * loggable at that priority.
 */
package analytics;

import android.util.Log;

/** Writes "message: a1, a2, a3" at one priority, if the tag is loggable at it. */
public final class LogWriter {
    private final int priority;
    private final String tag;
    private final String prefix;

    public LogWriter(int priority, String tag, String prefix) {
        this.priority = priority;
        this.tag = tag;
        this.prefix = prefix;
    }

    public void log(String message) {
        if (Log.isLoggable(tag, priority)) {
            Log.println(priority, tag, prefix + message);
        }
    }

    public void logWithArg(Object arg, String message) {
        log(message + ": " + arg);
    }

    /**
     * For prefix "[primary] ", logWithTwoArgs(5, "sent", "ok") prints "[primary] sent: 5, ok"; the
     * first parameter is printed after the message.
     */
    public void logWithTwoArgs(Object arg, String message, Object arg2) {
        log(message + ": " + arg + ", " + arg2);
    }

    public void logWithThreeArgs(Object arg, String message, Object arg2, Object arg3) {
        log(message + ": " + arg + ", " + arg2 + ", " + arg3);
    }
}

/*
 * A Callable that appends one line to the controller's fatalRecords list: epoch milliseconds,
 * thread name and the throwable's toString. It then returns null.
 */
package crashreport;

import java.util.Date;
import java.util.concurrent.Callable;

import settings.SettingsProvider;

/** Writes the record of a fatal crash: time, thread and throwable. */
public final class UncaughtExceptionTask implements Callable {
    private final CrashController controller;
    private final Date time;
    private final Throwable throwable;
    private final Thread thread;
    private final SettingsProvider settings;

    public UncaughtExceptionTask(CrashController controller, Date time, Throwable throwable, Thread thread, SettingsProvider settings) {
        this.controller = controller;
        this.time = time;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // For example, time 1000 on thread main with a bare RuntimeException gives "1000 main
        // java.lang.RuntimeException".
        controller.fatalRecords.add(time.getTime() + " " + thread.getName() + " " + throwable);
        return null;
    }
}

/*
 * Builds, for one tag, a fixed set of LogWriter objects that map numbered levels to Android
 * priorities: level one to ERROR, two to WARN, four to DEBUG, five to VERBOSE and the default to
 * INFO. Levels two and five come in three variants that differ only by a "[primary] " prefix, a
 * "[secondary] " prefix or none.
 */
package analytics;

import android.util.Log;

/** The log writers of each level, all under one tag. */
public final class LogRouter {
    public final LogWriter levelOneLog;
    public final LogWriter levelTwoPrimaryLog;
    public final LogWriter levelTwoDefaultLog;
    public final LogWriter levelTwoSecondaryLog;
    public final LogWriter levelFourLog;
    public final LogWriter levelFivePrimaryLog;
    public final LogWriter levelFiveDefaultLog;
    public final LogWriter levelFiveSecondaryLog;
    public final LogWriter defaultLevelLog;

    public LogRouter(String tag) {
        levelOneLog = new LogWriter(Log.ERROR, tag, "");
        levelTwoPrimaryLog = new LogWriter(Log.WARN, tag, "[primary] ");
        levelTwoDefaultLog = new LogWriter(Log.WARN, tag, "");
        levelTwoSecondaryLog = new LogWriter(Log.WARN, tag, "[secondary] ");
        levelFourLog = new LogWriter(Log.DEBUG, tag, "");
        levelFivePrimaryLog = new LogWriter(Log.VERBOSE, tag, "[primary] ");
        levelFiveDefaultLog = new LogWriter(Log.VERBOSE, tag, "");
        levelFiveSecondaryLog = new LogWriter(Log.VERBOSE, tag, "[secondary] ");
        defaultLevelLog = new LogWriter(Log.INFO, tag, "");
    }
}

package analytics;

import java.util.Map;

/** Told the outcome of an upload request. */
public interface ResponseListener {
    void logEvent(String name, int code, Throwable error, byte[] data, Map headers);
}

package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps what failed to upload for a retry; a 2xx answer clears it. No network is used here. */
public class ResponseHandler {
    public final List<byte[]> pending = new ArrayList<>();

    public synchronized void handleResponse(String name, int code, Throwable error, byte[] data, Map headers) {
        if (error == null && code >= 200 && code < 300) {
            pending.clear();
            return;
        }
        Log.d("ResponseHandler", "Upload " + name + " failed with " + code + ", kept for retry", error);
        if (data != null) {
            pending.add(data);
        }
    }
}

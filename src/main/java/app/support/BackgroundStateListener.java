/*
 * Receives process-wide background-state changes and, holding AppHandle.LOCK, fans them out to
 * each AppHandle whose autoManage flag is set. For each such app it reaches the ForegroundTracker
 * of the app behind every registered listener.
 */
package app.support;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import monitor.ForegroundTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference listenerRef = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        synchronized (AppHandle.LOCK) {
            // Iterates a copy of the instance map's values, so the list walked stays fixed for
            // this call.
            ArrayList arrayList = new ArrayList(AppHandle.INSTANCES.values());
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                Object obj = arrayList.get(index);
                index++;
                AppHandle app = (AppHandle) obj;
                // Apps with autoManage off are skipped entirely, including the log line.
                if (app.autoManage.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it = app.backgroundListeners.iterator();
                    while (it.hasNext()) {
                        AppHandle listenerApp = ((AppStateListener) it.next()).app;
                        // Only the move to the foreground is reported.
                        if (!background) {
                            ((ForegroundTracker) listenerApp.foregroundTracker.get()).onForeground();
                        }
                    }
                }
            }
        }
    }
}

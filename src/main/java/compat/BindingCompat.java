/*
 * Forwards to the executor overload of Context.bindService, so connection callbacks run on that
 * executor; that platform call needs API 29.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/** bindService with an executor (API 29+). */
public final class BindingCompat {
    private BindingCompat() {
    }

    public static boolean bindService(int flags, Context context, Intent intent, ServiceConnection connection, Executor executor) {
        return context.bindService(intent, flags, executor, connection);
    }
}

/*
 * Keeps a process-wide registry of service connections and binds or unbinds them through a
 * Context. bind refuses explicit targets in a stopped package, registers ordinary connections in
 * the map, and drops that entry if binding fails or throws. unbind releases the registered
 * instance for tracked connections and the argument itself for others, swallowing the usual unbind
 * exceptions. ServiceBindingMarker connections never enter the map. Callers obtain the shared
 * tracker through getInstance.
 */
package app.connection;

import binding.ServiceBindingMarker;

import compat.BindingCompat;

import checks.Preconditions;

import packageinfo.PackageInfoProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    /**
     * Guards only the first creation of instance in getInstance.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built tracker.
     */
    public static volatile ConnectionTracker instance;
    /**
     * Maps each tracked connection to itself, keyed by equals; an entry lives from a bind until
     * that bind fails or unbind runs.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Marker connections and connections with no entry are unbound as given.
        if (serviceConnection instanceof ServiceBindingMarker || !this.connections.containsKey(serviceConnection)) {
            try {
                // Unbinding a connection that is not bound throws IllegalArgumentException; that
                // and the other two listed exceptions are ignored.
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
            } catch (IllegalStateException e) {
            } catch (NoSuchElementException e) {
            }
        } else {
            try {
                // Unbinds the stored object, which can be a different instance that is equal to
                // the argument.
                ServiceConnection tracked = (ServiceConnection) this.connections.get(serviceConnection);
                try {
                    context.unbindService(tracked);
                } catch (IllegalArgumentException e) {
                } catch (IllegalStateException e) {
                } catch (NoSuchElementException e) {
                }
            } finally {
                // The finally block drops the entry even if unbindService throws something not
                // caught above.
                this.connections.remove(serviceConnection);
            }
        }
    }

    public final boolean bind(Context context, String label, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        boolean bound;
        ComponentName component = intent.getComponent();
        // Only explicit intents get the stopped-package check; an unknown package name is ignored
        // and binding goes ahead.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Refuse to bind to a package that is in the stopped state
                if ((PackageInfoProvider.getInstance(context).getApplicationInfo(0, packageName).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (!(serviceConnection instanceof ServiceBindingMarker)) {
            // Returns null on the first registration; on a repeat, the map keeps the object
            // registered first.
            ServiceConnection existing = (ServiceConnection) this.connections.putIfAbsent(serviceConnection, serviceConnection);
            // Warns only when a distinct but equal object is already registered; rebinding the
            // very same object is silent.
            if (existing != null && serviceConnection != existing) {
                Object[] formatArgs = new Object[3];
                formatArgs[0] = serviceConnection;
                formatArgs[1] = label;
                formatArgs[2] = intent.getAction();
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", formatArgs));
            }
            try {
                // Uses the executor overload only on API 29 and above with a non-null executor;
                // otherwise it uses the plain flags overload.
                bound = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null ? BindingCompat.bindService(flags, context, intent, serviceConnection, executor) : context.bindService(intent, serviceConnection, flags);
                if (!bound) {
                    // The two-argument remove deletes the entry only if it still maps to an equal
                    // value.
                    this.connections.remove(serviceConnection, serviceConnection);
                }
            } catch (Throwable t) {
                this.connections.remove(serviceConnection, serviceConnection);
                // Rethrows after cleanup so the caller still sees the failure.
                throw t;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
            bound = BindingCompat.bindService(flags, context, intent, serviceConnection, executor);
        } else {
            bound = context.bindService(intent, serviceConnection, flags);
        }
        return bound;
    }

    /**
     * Checks once without the lock and again inside it, so only one tracker is ever created.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }
}

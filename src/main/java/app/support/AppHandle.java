/*
 * Keeps named handles in a static map guarded by LOCK. initialize makes the default handle once
 * per application context, registers the process-wide background listener at most once, and then
 * runs initializeApis. Each handle owns a ComponentRegistry with two specs: an eager
 * ForegroundTracker and a RemoteConfigProvider. initializeApis builds the eager components at
 * once, or leaves them to the unlock receiver while storage is locked. delete removes a handle
 * from the map, and checkActive throws for it afterwards.
 */
package app.support;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserManager;
import android.util.Base64;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import collections.MapValues;

import components.ComponentRegistry;
import components.ComponentSpec;
import components.InstanceFactory;

import config.RemoteConfigProvider;

import monitor.ForegroundTracker;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import scoped.RestrictedContainer;

import supply.InstanceSupplier;

import utils.AppInitHelper;

/** One instance of the app's SDK core per name, each with its own component registry. */
public class AppHandle {
    /**
     * The key initialize and getInstance use for the default handle.
     */
    public static final String DEFAULT_NAME = "[DEFAULT]";
    public static final Object LOCK = new Object();
    // values() is a MapValues view, as UserUnlockReceiver expects.
    public static final Map<String, AppHandle> INSTANCES = new LinkedHashMap<String, AppHandle>() {
        @Override
        public Collection<AppHandle> values() {
            return new MapValues<>(super.values());
        }
    };

    public final String name;
    public final Context context;
    public final AtomicBoolean autoManage = new AtomicBoolean();
    /**
     * Flips to true at most once, in delete.
     */
    public final AtomicBoolean deleted = new AtomicBoolean();
    /**
     * The constructor adds this handle's own entry; copy-on-write lets iterations proceed while
     * listeners are added.
     */
    public final List<AppStateListener> backgroundListeners = new CopyOnWriteArrayList<>();
    public final ComponentRegistry components;
    /**
     * Looks the tracker up in the registry on each get instead of holding an instance.
     */
    public final InstanceSupplier foregroundTracker;

    public AppHandle(String name, Context context) {
        this.name = name;
        this.context = context;
        backgroundListeners.add(new AppStateListener(this));
        // The provider's key is "foreground." plus persistenceKey(), so each handle name gets its
        // own.
        InstanceSupplier monitor = new ComponentRegistry.Memo(new ComponentProvider(context, "foreground." + persistenceKey()));
        ComponentSpec tracker = new ComponentSpec(ForegroundTracker.class, new InstanceFactory() {
            @Override
            public Object create(RestrictedContainer container) {
                return new ForegroundTracker(monitor);
            }
        });
        // Marked eager so initializeEagerComponents builds it; RemoteConfigProvider is built only
        // when requested.
        tracker.eager = true;
        components = new ComponentRegistry(Arrays.asList(tracker,
                new ComponentSpec(RemoteConfigProvider.class, new InstanceFactory() {
                    @Override
                    public Object create(RestrictedContainer container) {
                        return new RemoteConfigProvider(context);
                    }
                })));
        foregroundTracker = new InstanceSupplier() {
            @Override
            public Object get() {
                return components.get(ForegroundTracker.class);
            }
        };
    }

    /** Creates the default handle, or returns it if it already serves this application. */
    public static AppHandle initialize(Context context) {
        // Prefers the application context, and the reuse check compares context identity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppHandle app;
        // Lookup and insert share one lock, so concurrent callers get one handle. A handle for a
        // different context is replaced in the map without being deleted.
        synchronized (LOCK) {
            app = INSTANCES.get(DEFAULT_NAME);
            if (app != null && app.context == appContext) {
                return app;
            }
            app = new AppInitHelper(appContext);
            INSTANCES.put(DEFAULT_NAME, app);
        }
        // compareAndSet on the static reference lets only the first caller in the process register
        // with BackgroundDetector.
        if (appContext instanceof Application) {
            BackgroundStateListener listener = new BackgroundStateListener();
            if (BackgroundStateListener.listenerRef.compareAndSet(null, listener)) {
                BackgroundDetector.initialize((Application) appContext);
                BackgroundDetector.getInstance().addListener(listener);
            }
        }
        // Runs outside the lock and only for a newly made handle; an existing match returned
        // earlier.
        app.initializeApis();
        return app;
    }

    public static AppHandle getInstance() {
        synchronized (LOCK) {
            AppHandle app = INSTANCES.get(DEFAULT_NAME);
            if (app == null) {
                throw new IllegalStateException("Default AppHandle is not initialized in this process. Make sure to call AppHandle.initialize(Context) first.");
            }
            return app;
        }
    }

    public void checkActive() {
        if (deleted.get()) {
            throw new IllegalStateException("AppHandle " + name + " was deleted");
        }
    }

    /**
     * compareAndSet makes a repeated delete a no-op, so a later handle stored under the same name
     * is not removed.
     */
    public void delete() {
        synchronized (LOCK) {
            if (deleted.compareAndSet(false, true)) {
                INSTANCES.remove(name);
            }
        }
    }

    /** A file-name-safe key unique to this app. */
    public String persistenceKey() {
        // URL-safe letters without padding or line breaks fit in file names; for example,
        // "[DEFAULT]" (9 bytes) becomes "W0RFRkFVTFRd".
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Builds the eager components, or waits for the user unlock if storage is still locked. */
    public void initializeApis() {
        // Before the user first unlocks, storage is not yet available. One receiver per process
        // waits for ACTION_USER_UNLOCKED, and the eager components are not built in this call.
        UserManager users = context.getSystemService(UserManager.class);
        if (users != null && !users.isUserUnlocked()) {
            UserUnlockReceiver receiver = new UserUnlockReceiver(context);
            if (UserUnlockReceiver.receiverRef.compareAndSet(null, receiver)) {
                context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED));
            }
            return;
        }
        components.initializeEagerComponents();
    }
}

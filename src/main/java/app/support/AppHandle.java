package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Base64;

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
    public final AtomicBoolean deleted = new AtomicBoolean();
    public final List<AppStateListener> backgroundListeners = new CopyOnWriteArrayList<>();
    public final ComponentRegistry components;
    public final InstanceSupplier foregroundTracker;

    public AppHandle(String name, Context context) {
        this.name = name;
        this.context = context;
        backgroundListeners.add(new AppStateListener(this));
        InstanceSupplier monitor = new ComponentRegistry.Memo(new ComponentProvider(context, "foreground." + persistenceKey()));
        ComponentSpec tracker = new ComponentSpec(ForegroundTracker.class, new InstanceFactory() {
            @Override
            public Object create(RestrictedContainer container) {
                return new ForegroundTracker(monitor);
            }
        });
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
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppHandle app;
        synchronized (LOCK) {
            app = INSTANCES.get(DEFAULT_NAME);
            if (app != null && app.context == appContext) {
                return app;
            }
            app = new AppInitHelper(appContext);
            INSTANCES.put(DEFAULT_NAME, app);
        }
        if (appContext instanceof Application) {
            BackgroundStateListener listener = new BackgroundStateListener();
            if (BackgroundStateListener.listenerRef.compareAndSet(null, listener)) {
                BackgroundDetector detector = new BackgroundDetector(listener);
                ((Application) appContext).registerActivityLifecycleCallbacks(detector);
                appContext.registerComponentCallbacks(detector);
            }
        }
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

    public void delete() {
        synchronized (LOCK) {
            if (deleted.compareAndSet(false, true)) {
                INSTANCES.remove(name);
            }
        }
    }

    /** A file-name-safe key unique to this app. */
    public String persistenceKey() {
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Builds the eager components, or waits for the user unlock if storage is still locked. */
    public void initializeApis() {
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

    /** Reports a return to the foreground on the first resume after the UI was hidden. */
    static final class BackgroundDetector implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
        private final BackgroundStateListener listener;
        private boolean background;

        BackgroundDetector(BackgroundStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (background) {
                background = false;
                listener.a(false);
            }
        }

        @Override
        public void onTrimMemory(int level) {
            if (level == TRIM_MEMORY_UI_HIDDEN && !background) {
                background = true;
                listener.a(true);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {
        }

        @Override
        public void onLowMemory() {
        }
    }
}

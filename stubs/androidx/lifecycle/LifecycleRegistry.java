// Stand-in for androidx.lifecycle.LifecycleRegistry as ProcessLifecycleOwner uses it: counts the
// application's started activities, dispatches ON_START when the first starts and ON_STOP 700 ms
// after the last stops, through each observer's generated <Observer>_LifecycleAdapter.callMethods.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Observers only ever receive ON_CREATE, ON_START and ON_STOP, unlike ProcessLifecycleOwner, which
 * also dispatches ON_RESUME and ON_PAUSE.
 */
public class LifecycleRegistry extends Lifecycle implements Application.ActivityLifecycleCallbacks {
    private final List<Object[]> adapters = new ArrayList<>();
    private Application app;
    private Handler handler;
    private int started;
    private State state = State.INITIALIZED;
    private final Runnable delayedStop = () -> {
        if (started == 0 && state == State.STARTED) {
            state = State.CREATED;
            dispatch(Event.ON_STOP);
        }
    };

    /** Attaches to the current application and brings the observer up to the state. */
    public void addObserver(LifecycleObserver observer) {
        Application current = observer instanceof Application
                ? (Application) observer : ActivityThread.currentApplication();
        if (current != app) {
            // A new application (a new process, or the next Robolectric test): start afresh.
            if (app != null) {
                app.unregisterActivityLifecycleCallbacks(this);
                handler.removeCallbacks(delayedStop);
            }
            adapters.clear();
            started = 0;
            app = current;
            handler = new Handler(Looper.getMainLooper());
            app.registerActivityLifecycleCallbacks(this);
            state = State.CREATED;
        }
        Object[] adapter = adapterOf(observer);
        adapters.add(adapter);
        call(adapter, Event.ON_CREATE);
        if (state == State.STARTED) {
            call(adapter, Event.ON_START);
        }
    }

    /**
     * Only generated _LifecycleAdapter classes are found, and any other observer throws; the
     * library also accepts LifecycleEventObserver, DefaultLifecycleObserver and annotated
     * observers without a generated adapter.
     */
    private static Object[] adapterOf(Object observer) {
        try {
            Class<?> cls = Class.forName(observer.getClass().getName() + "_LifecycleAdapter", true,
                    observer.getClass().getClassLoader());
            Constructor<?> ctor = cls.getConstructor(observer.getClass());
            Method m = cls.getMethod("callMethods", Event.class, boolean.class, MethodCallsLogger.class);
            return new Object[] {ctor.newInstance(observer), m};
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No lifecycle adapter for " + observer.getClass(), e);
        }
    }

    private static void call(Object[] adapter, Event event) {
        MethodCallsLogger logger = new MethodCallsLogger();
        try {
            ((Method) adapter[1]).invoke(adapter[0], event, false, logger);
            ((Method) adapter[1]).invoke(adapter[0], event, true, logger);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    private void dispatch(Event event) {
        for (Object[] adapter : new ArrayList<>(adapters)) {
            call(adapter, event);
        }
    }

    // Post-started, so the app's own onActivityStarted callbacks (registered later) have run.
    @Override
    public void onActivityPostStarted(Activity activity) {
        started++;
        handler.removeCallbacks(delayedStop);
        if (started == 1 && state != State.STARTED) {
            state = State.STARTED;
            dispatch(Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            handler.postDelayed(delayedStop, 700);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

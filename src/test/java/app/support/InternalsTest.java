package app.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.os.IBinder;
import android.os.Looper;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import app.connection.ConnectionTracker;
import app.logging.CrashlyticsLogger;
import builders.AttributeBuilder.Attribute;
import builders.ImageBuilder.Image;
import builders.ThreadBuilder.ReportThread;
import components.*;
import config.RemoteConfigProvider;
import coroutine.EmptyContextMap;
import crash.json.*;
import events.EventPublisher;
import java.io.Closeable;
import java.io.IOException;
import java.io.StringReader;
import java.util.*;
import monitor.ForegroundTracker;
import monitor.NamedMonitor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import popup.PopupController;
import report.ReportFile;
import scoped.RestrictedContainer;
import storage.ContextStore;
import ui.touch.ForwardingTouchListener;
import ui.touch.PendingTouchRunnable;
import ui.touch.PopupListView;
import util.*;
import utils.AppInitHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InternalsTest {
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void resetHandles() {
        synchronized (AppHandle.LOCK) {
            AppHandle.INSTANCES.clear();
        }
        UserUnlockReceiver.receiverRef.set(null);
    }

    @Test
    public void appHandleStartUp() {
        assertThrows(IllegalStateException.class, AppInitHelper::getInstance);
        AppInitHelper app = AppInitHelper.initialize(ctx);
        assertSame(app, AppInitHelper.getInstance());
        app.checkActive();
        assertNotNull(((RemoteConfigProvider) app.components.get(RemoteConfigProvider.class)).getDefault());
        app.delete();
        assertThrows(IllegalStateException.class, app::checkActive);
    }

    @Test
    public void foregroundReachesAutoManagedTrackersOnly() {
        AppHandle app = AppInitHelper.initialize(ctx);
        NamedMonitor store = new NamedMonitor(ctx, "foreground." + app.persistenceKey());
        new BackgroundStateListener().a(false);
        app.autoManage.set(true);
        new BackgroundStateListener().a(true);
        assertEquals(0, store.getLong("count"));
        new BackgroundStateListener().a(false);
        assertEquals(1, store.getLong("count"));
    }

    @Test
    public void userUnlockInitialisesOnceThenUnregisters() {
        UserManager users = ctx.getSystemService(UserManager.class);
        shadowOf(users).setUserUnlocked(false);
        AppHandle app = AppInitHelper.initialize(ctx);
        ComponentRegistry.Memo tracker = (ComponentRegistry.Memo) app.components.getProvider(ForegroundTracker.class);
        assertNull(tracker.value);
        shadowOf(users).setUserUnlocked(true);
        Intent unlocked = new Intent(Intent.ACTION_USER_UNLOCKED);
        ctx.sendBroadcast(unlocked);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tracker.value);
        assertFalse(shadowOf(ctx).hasReceiverForIntent(unlocked));
    }

    @Test
    public void componentProviderKinds() {
        assertTrue(new ComponentProvider(ctx, "m").get() instanceof NamedMonitor);
        AppHandle app = AppInitHelper.initialize(ctx);
        assertTrue(new ComponentProvider(app, 0, ctx).get() instanceof ContextStore);
        ComponentSpec spec = new ComponentSpec(Object.class, c -> c, new ComponentDependency(String.class, 0, 1),
                new ComponentDependency(Integer.class, 1, 1), new ComponentDependency(Long.class, 2, 1),
                new ComponentDependency(Double.class, 0, 2));
        spec.eventTypes = Collections.singleton(QualifiedType.of(Float.class));
        RestrictedContainer c = (RestrictedContainer) new ComponentProvider(app.components, 1, spec).get();
        assertEquals(types(String.class, EventPublisher.class), c.directTypes);
        assertEquals(types(Integer.class), c.providerTypes);
        assertEquals(types(Long.class), c.deferredTypes);
        assertEquals(types(Double.class), c.directSetTypes);
        assertEquals(types(), c.providerSetTypes);
        assertThrows(UnsupportedOperationException.class, () -> c.directTypes.add(QualifiedType.of(Float.class)));
        assertTrue(c.get(EventPublisher.class) instanceof EventPublisher);
        assertThrows(IllegalArgumentException.class, () -> c.get(Float.class));
    }

    private static Set<QualifiedType> types(Class<?>... classes) {
        Set<QualifiedType> set = new HashSet<>();
        for (Class<?> c : classes) {
            set.add(QualifiedType.of(c));
        }
        return set;
    }

    private static JsonReader json(String s) {
        return new JsonReader(new StringReader(s));
    }

    @Test
    public void crashReportJson() throws IOException {
        ReportFile file = (ReportFile) FileJsonAdapter.INSTANCE.read(json("{\"x\":[1],\"filename\":\"a.txt\",\"contents\":\"aGk=\"}"));
        assertEquals("a.txt", file.filename);
        assertArrayEquals("hi".getBytes(), file.contents);
        Image image = (Image) BinaryImageJsonAdapter.INSTANCE.read(json("{\"name\":\"libc.so\",\"uuid\":\"YWJj\",\"baseAddress\":4096,\"size\":100}"));
        assertEquals("abc", image.uuid);
        assertEquals(4096, image.baseAddress);
        List attrs = ReportJsonReader.readArray(json("[{\"key\":\"a\",\"value\":\"1\"},{\"key\":\"b\",\"value\":\"2\"}]"), KeyValueJsonAdapter.INSTANCE);
        assertEquals("2", ((Attribute) attrs.get(1)).value);
        ReportThread thread = (ReportThread) ThreadJsonAdapter.INSTANCE.read(json("{\"name\":\"main\",\"importance\":4,\"frames\":[{\"pc\":1},{\"pc\":2}]}"));
        assertEquals(2, thread.frames.size());
        assertEquals(2, ((ReportJsonReader.Frame) thread.frames.get(1)).pc);
        String frame = "{\"pc\":7,\"symbol\":\"f\",\"other\":{}}";
        assertEquals(FrameJsonAdapter.INSTANCE.read(json(frame)), ObjectJsonAdapter.INSTANCE.read(json(frame)));
        assertTrue(ReportJsonReader.readArray(json("[]"), FrameJsonAdapter.INSTANCE).isEmpty());
    }

    @Test
    public void crashReportJsonMissingProperties() {
        assertEquals("Missing required properties: filename contents",
                assertThrows(IllegalStateException.class, () -> FileJsonAdapter.INSTANCE.read(json("{}"))).getMessage());
        assertEquals("Missing required properties: value",
                assertThrows(IllegalStateException.class, () -> KeyValueJsonAdapter.INSTANCE.read(json("{\"key\":\"k\"}"))).getMessage());
        assertEquals("Missing required properties: baseAddress size",
                assertThrows(IllegalStateException.class, () -> BinaryImageJsonAdapter.INSTANCE.read(json("{\"name\":\"n\"}"))).getMessage());
        assertThrows(IllegalArgumentException.class, () -> FileJsonAdapter.INSTANCE.read(json("{\"contents\":\"a\"}")));
        assertThrows(NumberFormatException.class, () -> ThreadJsonAdapter.INSTANCE.read(json("{\"importance\":\"x\"}")));
    }

    @Test
    public void windowAndPreferenceHelpers() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = act.getWindow().getDecorView();
        CommonUtils.applyBarColors(decor, act, android.R.color.white);
        assertEquals(0xFFFFFFFF, act.getWindow().getStatusBarColor());
        assertEquals(0xFFFFFFFF, act.getWindow().getNavigationBarColor());
        assertEquals(0x2010, decor.getSystemUiVisibility() & 0x2010);
        CommonUtils.saveFlashState(ctx, true);
        CommonUtils.saveStringPref(ctx, "timersize", "3");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("flash", false));
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(ctx).getString("timersize", null));
    }

    @Test
    public void valueHelpers() throws Exception {
        assertEquals("toIndex (11) is greater than size (10).",
                assertThrows(IndexOutOfBoundsException.class, () -> CommonUtils.checkIndexRange(11, 10)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.roundToInt(Float.NaN));
        assertEquals(-2, CommonUtils.roundToInt(-2.5f));
        assertEquals("a 1 b [2]", CommonUtils.formatTemplate("a %s b", 1, 2));
        assertEquals("1-%s", CommonUtils.formatTemplateLenient("%s-%s", 1));
        Object bad = new Object() {
            @Override
            public String toString() {
                throw new RuntimeException();
            }
        };
        assertTrue(CommonUtils.formatTemplateLenient("%s", bad).endsWith(" threw java.lang.RuntimeException>"));
        Closeable failing = () -> {
            throw new IOException("close");
        };
        assertThrows(IOException.class, () -> CommonUtils.closeSuppressed(failing, null));
        Exception pending = new Exception();
        CommonUtils.closeSuppressed(failing, pending);
        assertEquals("close", pending.getSuppressed()[0].getMessage());
        TypedArray a = ctx.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@android:color/white")
                .addAttribute(android.R.attr.background, "#ff00ff00").build(),
                new int[] {android.R.attr.background, android.R.attr.textColor});
        assertEquals(0xFFFFFFFF, CommonUtils.loadColorStateList(ctx, a, 1).getDefaultColor());
        assertEquals(0xFF00FF00, CommonUtils.loadColorStateList(ctx, a, 0).getDefaultColor());
        assertNotNull(CommonUtils.loadDrawable(ctx, a, 1));
    }

    @Test
    public void coroutineContextHelpers() {
        JobState job = new JobState();
        assertSame(EmptyContextMap.INSTANCE, job.minusKey(ContextKeys.JOB));
        assertSame(job, job.minusKey(ContextKeys.EXCEPTION_HANDLER));
        assertNull(job.get(ContextKeys.EXCEPTION_HANDLER));
        assertThrows(NullPointerException.class, () -> job.get(null));
        CommonUtils.cancelCoroutineJob(EmptyContextMap.INSTANCE, null);
        CommonUtils.cancelCoroutineJob(job, null);
        assertSame(job, ((JobCancelledException) job.getCancellationCause()).job);
        List<Throwable> caught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> caught.add(e));
        try {
            Throwable t = new IllegalStateException();
            CommonUtils.handleCoroutineException(job, t);
            ExceptionHandler failing = (context, th) -> {
                throw new UnsupportedOperationException();
            };
            CommonUtils.handleCoroutineException(failing, t);
            assertSame(t, caught.get(0));
            assertTrue(caught.get(1).getCause() instanceof UnsupportedOperationException);
            assertSame(t, caught.get(1).getSuppressed()[0]);
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
    }

    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 50, 0);
    }

    @Test
    public void touchForwardingToPopupList() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(act);
        View owner = new View(act);
        root.addView(owner, new FrameLayout.LayoutParams(100, 100));
        act.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        List<MotionEvent> got = new ArrayList<>();
        PopupListView list = new PopupListView(act) {
            @Override
            public boolean onForwardedEvent(MotionEvent e, int pointerId) {
                got.add(MotionEvent.obtain(e));
                return true;
            }

            @Override
            public boolean isShown() {
                return true;
            }

            @Override
            public void getLocationOnScreen(int[] out) {
                out[0] = 10;
            }
        };
        ForwardingTouchListener listener = new ForwardingTouchListener(owner) {
            @Override
            public boolean shouldStartForwarding() {
                return true;
            }

            @Override
            public PopupController getPopup() {
                return new PopupController() {
                    public boolean isShowing() {
                        return true;
                    }

                    public void dismiss() {
                    }

                    public PopupListView getListView() {
                        return list;
                    }
                };
            }
        };
        assertFalse(listener.onTouch(owner, touch(MotionEvent.ACTION_DOWN, 50)));
        assertTrue(listener.onTouch(owner, touch(MotionEvent.ACTION_MOVE, 300)));
        assertTrue(listener.onTouch(owner, touch(MotionEvent.ACTION_MOVE, 310)));
        int[] at = new int[2];
        owner.getLocationOnScreen(at);
        assertEquals(310 + at[0] - 10, got.get(0).getX(), 0.01f);
        assertTrue(listener.onTouch(owner, touch(MotionEvent.ACTION_UP, 310)));
        assertFalse(listener.forwarding);
        owner.setLongClickable(false);
        new PendingTouchRunnable(listener, 1).run();
        assertTrue(listener.forwarding);
    }

    @Test
    public void connectionTrackerBindAndUnbind() {
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        ServiceConnection conn = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        ComponentName service = new ComponentName(ctx.getPackageName(), "a.Service");
        Intent intent = new Intent().setComponent(service);
        assertTrue(tracker.bind(ctx, "t", intent, conn, Context.BIND_AUTO_CREATE, null));
        assertTrue(tracker.connections.containsKey(conn));
        tracker.unbind(ctx, conn);
        tracker.unbind(ctx, conn);
        assertFalse(tracker.connections.containsKey(conn));
        shadowOf(ctx).declareComponentUnbindable(service);
        assertFalse(tracker.bind(ctx, "t", intent, conn, Context.BIND_AUTO_CREATE, null));
        assertFalse(tracker.connections.containsKey(conn));
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "stopped.pkg";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = "stopped.pkg";
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(ctx.getPackageManager()).installPackage(stopped);
        intent.setComponent(new ComponentName("stopped.pkg", "S"));
        assertFalse(tracker.bind(ctx, "t", intent, conn, Context.BIND_AUTO_CREATE, null));
    }

    @Test
    public void crashlyticsLoggerLevels() {
        CrashlyticsLogger.instance.debug("d");
        CrashlyticsLogger.instance.warning("w", null);
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseCrashlytics").size());
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        CrashlyticsLogger.instance.debug("d");
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("FirebaseCrashlytics").get(1).type);
    }
}

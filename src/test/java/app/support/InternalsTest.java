/*
 * Exercises support code under Robolectric against the shared Application: app-handle startup and
 * deletion, component providers, crash-report JSON adapters, formatting and coroutine helpers,
 * shape outlines, logging, service binding and touch forwarding. Before each test, resetHandles
 * clears the static handle registry and the unlock receiver reference, so each test's initialize
 * call builds a fresh handle. Most checks call a class once with small inputs and then read the
 * public fields it fills in. Tests that change thread-wide or singleton state, such as the
 * uncaught-exception handler or the connection map, restore or clear it themselves.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.os.IBinder;
import android.os.Looper;
import android.os.UserManager;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.JsonReader;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import ads.billing.CallbackHandler;
import analytics.AnalyticsService;
import analytics.ComponentHolder;
import analytics.LogRouter;
import app.connection.ConnectionTracker;
import app.logging.CrashlyticsLogger;
import app.shape.EdgeTreatment;
import app.shape.ShadowState;
import app.shape.ShapeAppearanceModel;
import app.shape.ShapePathBuilder;
import binding.ServiceBindingMarker;
import builders.AttributeBuilder.Attribute;
import builders.ImageBuilder.Image;
import builders.ThreadBuilder.ReportThread;
import app.shape.RoundedCornerTreatment;
import components.ComponentDependency;
import components.ComponentRegistry;
import components.ComponentSpec;
import components.QualifiedType;
import config.RemoteConfigProvider;
import coroutine.EmptyContextMap;
import crash.json.BinaryImageJsonAdapter;
import crash.json.FileJsonAdapter;
import crash.json.FrameJsonAdapter;
import crash.json.JsonAdapter;
import crash.json.KeyValueJsonAdapter;
import crash.json.ReportJsonReader;
import crash.json.ThreadJsonAdapter;
import crashreport.CrashController;
import events.EventPublisher;
import java.io.Closeable;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import monitor.ForegroundTracker;
import monitor.NamedMonitor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import popup.PopupController;
import report.ReportFile;
import scoped.RestrictedContainer;
import storage.ContextStore;
import ui.touch.DelayedActionHost;
import ui.touch.DelayedActionRunnable;
import ui.touch.ForwardingTouchListener;
import ui.touch.PendingTouchRunnable;
import ui.touch.PopupListView;
import util.ContextKeys;
import util.ExceptionHandler;
import util.JobCancelledException;
import util.JobState;
import utils.AppInitHelper;
import work.SettableResult;

@RunWith(RobolectricTestRunner.class)
public class InternalsTest {
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void resetHandles() {
        // Without clearing the registry, getInstance would return an earlier test's handle and the
        // first assertThrows in appHandleStartUp would fail.
        synchronized (AppHandle.LOCK) {
            AppHandle.INSTANCES.clear();
        }
        // Cleared so the unlock test registers a new receiver instead of finding an old one.
        UserUnlockReceiver.receiverRef.set(null);
    }

    @Test
    public void appHandleStartUp() {
        assertThrows(IllegalStateException.class, AppInitHelper::getInstance);
        AppInitHelper app = AppInitHelper.initialize(ctx);
        assertSame(app, AppInitHelper.getInstance());
        app.checkActive();
        // The remote config provider is resolved through the handle's component registry and
        // supplies a non-null default.
        assertNotNull(((RemoteConfigProvider) app.components.get(RemoteConfigProvider.class)).getDefault());
        // After delete, checkActive throws, so calls made on a deleted handle fail.
        app.delete();
        assertThrows(IllegalStateException.class, app::checkActive);
    }

    @Test
    public void foregroundReachesAutoManagedTrackersOnly() {
        AppHandle app = AppInitHelper.initialize(ctx);
        // The count is read from the monitor named "foreground." plus the handle's persistence
        // key.
        NamedMonitor store = new NamedMonitor(ctx, "foreground." + app.persistenceKey());
        // Trace: the call before autoManage is set records nothing, a change to background keeps
        // the count at 0, and the next change to foreground raises it to 1.
        new BackgroundStateListener().onBackgroundStateChanged(false);
        app.autoManage.set(true);
        new BackgroundStateListener().onBackgroundStateChanged(true);
        assertEquals(0, store.getLong("count"));
        new BackgroundStateListener().onBackgroundStateChanged(false);
        assertEquals(1, store.getLong("count"));
    }

    @Test
    public void userUnlockInitialisesOnceThenUnregisters() {
        UserManager users = ctx.getSystemService(UserManager.class);
        // With the user locked at startup, the ForegroundTracker memo stays uncomputed until the
        // unlock broadcast arrives.
        shadowOf(users).setUserUnlocked(false);
        AppHandle app = AppInitHelper.initialize(ctx);
        ComponentRegistry.Memo tracker = (ComponentRegistry.Memo) app.components.getProvider(ForegroundTracker.class);
        assertNull(tracker.value);
        shadowOf(users).setUserUnlocked(true);
        Intent unlocked = new Intent(Intent.ACTION_USER_UNLOCKED);
        ctx.sendBroadcast(unlocked);
        // Idling the main looper delivers the broadcast; the receiver then fills the memo and
        // unregisters, so it can never run a second time.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tracker.value);
        assertFalse(shadowOf(ctx).hasReceiverForIntent(unlocked));
    }

    private static Set<QualifiedType> types(Class<?>... classes) {
        Set<QualifiedType> set = new HashSet<>();
        for (Class<?> c : classes) {
            set.add(QualifiedType.of(c));
        }
        return set;
    }

    @Test
    public void componentProviderKinds() {
        // The constructor form picks the provider kind: a context and a name give a NamedMonitor,
        // and a handle with 0 and a context gives a ContextStore.
        assertTrue(new ComponentProvider(ctx, "m").get() instanceof NamedMonitor);
        AppHandle app = AppInitHelper.initialize(ctx);
        assertTrue(new ComponentProvider(app, 0, ctx).get() instanceof ContextStore);
        // Trace of the dependency arguments: (0,1) lands in directTypes, (1,1) in providerTypes,
        // (2,1) in deferredTypes and (0,2) in directSetTypes.
        ComponentSpec spec = new ComponentSpec(Object.class, c -> c, new ComponentDependency(String.class, 0, 1),
                new ComponentDependency(Integer.class, 1, 1), new ComponentDependency(Long.class, 2, 1),
                new ComponentDependency(Double.class, 0, 2));
        spec.eventTypes = Collections.singleton(QualifiedType.of(Float.class));
        RestrictedContainer c = (RestrictedContainer) new ComponentProvider(app.components, 1, spec).get();
        // EventPublisher joins the direct types because the spec declares event types.
        assertEquals(types(String.class, EventPublisher.class), c.directTypes);
        assertEquals(types(Integer.class), c.providerTypes);
        assertEquals(types(Long.class), c.deferredTypes);
        assertEquals(types(Double.class), c.directSetTypes);
        // The provider set is empty and cannot be modified.
        assertThrows(UnsupportedOperationException.class, () -> c.providerSetTypes.add(null));
        assertTrue(c.get(EventPublisher.class) instanceof EventPublisher);
        // Float is declared as an event type but not as a dependency, so asking the container for
        // it throws.
        assertThrows(IllegalArgumentException.class, () -> c.get(Float.class));
    }

    private static JsonReader json(String s) {
        // Swaps single quotes for double so the JSON can be written inline in Java strings.
        return new JsonReader(new StringReader(s.replace('\'', '"')));
    }

    @Test
    public void crashReportJson() throws IOException {
        // The unknown key x is skipped, and contents is base64-decoded into bytes, as the
        // assertion against "hi" shows.
        ReportFile file = (ReportFile) FileJsonAdapter.INSTANCE.read(json("{'x':[1],'filename':'a.txt','contents':'aGk='}"));
        assertEquals("a.txt", file.filename);
        assertArrayEquals("hi".getBytes(), file.contents);
        Image image = (Image) BinaryImageJsonAdapter.INSTANCE.read(json("{'name':'libc.so','uuid':'YWJj','baseAddress':4096,'size':100}"));
        assertEquals("abc", image.uuid);
        // readArray applies the given adapter to each element and returns the results in order.
        List attrs = ReportJsonReader.readArray(json("[{'key':'a','value':'1'},{'key':'b','value':'2'}]"), KeyValueJsonAdapter.INSTANCE);
        assertEquals("2", ((Attribute) attrs.get(1)).value);
        ReportThread thread = (ReportThread) ThreadJsonAdapter.INSTANCE.read(json("{'name':'main','importance':4,'frames':[{'pc':1},{'pc':2}]}"));
        assertEquals(2, ((ReportJsonReader.Frame) thread.frames.get(1)).pc);
        // An empty array yields an empty list rather than null.
        assertTrue(ReportJsonReader.readArray(json("[]"), FrameJsonAdapter.INSTANCE).isEmpty());
    }

    private static String missing(JsonAdapter adapter, String s) {
        return assertThrows(IllegalStateException.class, () -> adapter.read(json(s))).getMessage();
    }

    @Test
    public void crashReportJsonErrors() {
        // The message names every missing required property in field order, separated by spaces.
        assertEquals("Missing required properties: filename contents", missing(FileJsonAdapter.INSTANCE, "{}"));
        assertEquals("Missing required properties: value", missing(KeyValueJsonAdapter.INSTANCE, "{'key':'k'}"));
        assertEquals("Missing required properties: baseAddress size", missing(BinaryImageJsonAdapter.INSTANCE, "{'name':'n'}"));
        // Contents that fail base64 decoding throw IllegalArgumentException before the missing
        // filename is reported.
        assertThrows(IllegalArgumentException.class, () -> FileJsonAdapter.INSTANCE.read(json("{'contents':'a'}")));
        assertThrows(NumberFormatException.class, () -> ThreadJsonAdapter.INSTANCE.read(json("{'importance':'x'}")));
    }

    @Test
    public void valueHelpers() throws Exception {
        assertEquals("toIndex (11) is greater than size (10).",
                assertThrows(IndexOutOfBoundsException.class, () -> CommonUtils.checkIndexRange(11, 10)).getMessage());
        // NaN cannot be rounded, and -2.5 rounds toward positive infinity to -2.
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.roundToInt(Float.NaN));
        assertEquals(-2, CommonUtils.roundToInt(-2.5f));
        // Arguments left over after every placeholder is filled are appended in brackets: "a %s b"
        // with 1 and 2 gives "a 1 b [2]".
        assertEquals("a 1 b [2]", CommonUtils.formatTemplate("a %s b", 1, 2));
        // 0x80 has the 10xxxxxx UTF-8 continuation pattern, while 'a' (0x61) does not.
        assertTrue(CommonUtils.isContinuationByte((byte) 0x80));
        assertFalse(CommonUtils.isContinuationByte((byte) 'a'));
        Object bad = new Object() {
            @Override
            public String toString() {
                throw new RuntimeException();
            }
        };
        // A throwing toString is replaced by a marker naming the exception, and the unfilled
        // second %s stays literal.
        assertTrue(CommonUtils.formatTemplateLenient("%s-%s", bad).endsWith(" threw java.lang.RuntimeException>-%s"));
        Closeable failing = () -> {
            throw new IOException("close");
        };
        // With no pending exception, the close failure is thrown; with one, it is added to that
        // exception as suppressed.
        assertThrows(IOException.class, () -> CommonUtils.closeSuppressed(failing, null));
        Exception pending = new Exception();
        CommonUtils.closeSuppressed(failing, pending);
        assertEquals("close", pending.getSuppressed()[0].getMessage());
        // Index 0 is the literal green background and index 1 the white color reference, so both
        // loaders are checked on a literal value and on a reference.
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
        // Removing the job key empties the map, while removing a key the job does not hold returns
        // the job itself.
        assertSame(EmptyContextMap.INSTANCE, job.minusKey(ContextKeys.JOB));
        assertSame(job, job.minusKey(ContextKeys.EXCEPTION_HANDLER));
        assertThrows(NullPointerException.class, () -> job.get(null));
        CommonUtils.cancelCoroutineJob(EmptyContextMap.INSTANCE, null);
        // Cancelling an empty context does nothing; cancelling the job records a
        // JobCancelledException that points back at the job.
        CommonUtils.cancelCoroutineJob(job, null);
        assertSame(job, ((JobCancelledException) job.getCancellationCause()).job);
        List<Throwable> caught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        // The thread's handler is swapped to capture errors and restored in finally so later tests
        // get the original.
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> caught.add(e));
        try {
            Throwable t = new IllegalStateException();
            CommonUtils.handleCoroutineException(job, t);
            // When the context's handler itself throws, a new error carries that exception as its
            // cause and the original as suppressed.
            CommonUtils.handleCoroutineException((ExceptionHandler) (context, th) -> {
                throw new UnsupportedOperationException();
            }, t);
            assertSame(t, caught.get(0));
            assertTrue(caught.get(1).getCause() instanceof UnsupportedOperationException);
            assertSame(t, caught.get(1).getSuppressed()[0]);
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
    }

    private static Region shape(float size, ShadowState state) {
        Path path = new Path();
        // Rounded corners with the given edge size on a 100x100 square; a CallbackHandler with
        // role 18 is attached only when a state is passed.
        new ShapePathBuilder().buildPath(new ShapeAppearanceModel(new RoundedCornerTreatment(), new EdgeTreatment(size)), 1,
                new RectF(0, 0, 100, 100), state == null ? null : new CallbackHandler(state, 18), path);
        Region region = new Region();
        // The region is clipped to the square, so contains() tests points inside the drawn
        // outline.
        region.setPath(path, new Region(0, 0, 100, 100));
        return region;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shapeOutline() {
        ShadowState state = new ShadowState();
        state.shadowFlags.set(0, 8);
        Region rounded = shape(10, state);
        // With size 10 the corner near (1, 1) is cut away, while with size 0 that point stays
        // inside.
        assertTrue(rounded.contains(50, 50) && rounded.contains(1, 50));
        assertFalse(rounded.contains(1, 1));
        assertTrue(shape(0, null).contains(1, 1));
        // Building the path clears the flags set earlier and fills the operations at index 3.
        assertTrue(state.shadowFlags.isEmpty());
        assertNotNull(state.cornerShadowOperations[3]);
        assertNotNull(state.edgeShadowOperations[3]);
    }

    @Test
    public void callbackHandlerRoles() throws Exception {
        CrashController crashes = new CrashController();
        // Role 1 on a CrashController records a fatal entry ending in the exception's message.
        new CallbackHandler(crashes, 1).handleUncaughtException(null, Thread.currentThread(), new RuntimeException("boom"));
        assertTrue(crashes.fatalRecords.get(0).endsWith("boom"));
        SettableResult result = new SettableResult();
        new CallbackHandler(result, 1).setFailure(new Exception("first"));
        // Only the first failure sticks; the second setFailure leaves it unchanged.
        new CallbackHandler(result, 1).setFailure(new Exception("second"));
        assertEquals("first", assertThrows(ExecutionException.class, result::get).getCause().getMessage());
        AnalyticsService service = new AnalyticsService();
        CallbackHandler log = new CallbackHandler(new ComponentHolder(service), 1);
        // Logging before a router is set throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> log.logByLevel(1, "m", List.of(), false, false));
        service.logRouter = new LogRouter("AT");
        // Arguments are joined with ", "; the flag set in the last position adds a "[secondary] "
        // prefix, and level 7 is written at INFO.
        log.logByLevel(2, "m", List.of(1, 2), false, true);
        log.logByLevel(7, "m", List.of(1, 2, 3), true, false);
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("AT");
        assertEquals("[secondary] m: 1, 2", items.get(0).msg);
        assertEquals(Log.INFO, items.get(1).type);
        assertEquals("m: 1, 2, 3", items.get(1).msg);
    }

    @Test
    public void crashlyticsLoggerLevels() {
        CrashlyticsLogger log = CrashlyticsLogger.instance;
        // Debug output is dropped until the tag is loggable at DEBUG, and warnings are always
        // written; verbose stays dropped even afterwards, so exactly two entries appear.
        log.debug("d");
        log.warning("w", null);
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        log.debug("d2");
        log.verbose("v2");
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals(2, items.size());
        assertEquals(Log.WARN, items.get(0).type);
        assertEquals("d2", items.get(1).msg);
    }

    /**
     * Every Conn equals every other and shares one hash code, so a second instance counts as the
     * same connection.
     */
    static class Conn implements ServiceConnection {
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        public void onServiceDisconnected(ComponentName name) {
        }

        public boolean equals(Object o) {
            return o instanceof Conn;
        }

        public int hashCode() {
            return 1;
        }
    }

    @Test
    public void connectionTrackerBindAndUnbind() {
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        // The tracker is a singleton, so its map is cleared to drop earlier tests' entries.
        tracker.connections.clear();
        Intent intent = new Intent().setComponent(new ComponentName(ctx, "a.Service"));
        Conn conn = new Conn();
        assertTrue(tracker.bind(ctx, "t", intent, conn, 1, null));
        // Binding an equal connection logs a duplicate, and the map keeps the first instance.
        assertTrue(tracker.bind(ctx, "t", intent, new Conn(), 1, null));
        assertTrue(ShadowLog.getLogsForTag("ConnectionTracker").get(0).msg.startsWith("Duplicate binding"));
        assertSame(conn, tracker.connections.get(conn));
        tracker.unbind(ctx, conn);
        // The second unbind finds no entry and leaves the map empty.
        tracker.unbind(ctx, conn);
        assertTrue(tracker.connections.isEmpty());
        class Marker extends Conn implements ServiceBindingMarker {
        }
        // Connections marked with ServiceBindingMarker are bound but never stored.
        assertTrue(tracker.bind(ctx, "t", intent, new Marker(), 1, null));
        assertTrue(tracker.connections.isEmpty());
        shadowOf(ctx).declareComponentUnbindable(intent.getComponent());
        // A component that cannot be bound makes bind return false and records nothing.
        assertFalse(tracker.bind(ctx, "t", intent, conn, 1, null));
        assertTrue(tracker.connections.isEmpty());
        // Marking the package as stopped refuses the bind and logs a message mentioning STOPPED.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_STOPPED;
        assertFalse(tracker.bind(ctx, "t", intent, new Marker(), 1, null));
        assertTrue(ShadowLog.getLogsForTag("ConnectionTracker").get(1).msg.contains("STOPPED"));
    }

    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 50, 0);
    }

    @Test
    public void touchForwardingToPopupList() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        View owner = new View(act);
        List<Float> got = new ArrayList<>();
        PopupListView list = new PopupListView(act) {
            public boolean onForwardedEvent(MotionEvent e, int pointerId) {
                return got.add(e.getX());
            }
        };
        act.setContentView(owner, new ViewGroup.LayoutParams(100, 100));
        act.addContentView(list, new ViewGroup.LayoutParams(50, 50));
        // Owner shifted 30 and list 10, so an owner x of 310 maps to 310 + 30 - 10 = 330 in list
        // coordinates.
        owner.setTranslationX(30);
        list.setTranslationX(10);
        shadowOf(Looper.getMainLooper()).idle();
        // Always asks to forward and reports a showing popup whose list is the one above.
        class Listener extends ForwardingTouchListener implements PopupController {
            Listener() {
                super(owner);
            }

            public boolean shouldStartForwarding() {
                return true;
            }

            public PopupController getPopup() {
                return this;
            }

            public boolean isShowing() {
                return true;
            }

            public void dismiss() {
            }

            public PopupListView getListView() {
                return list;
            }
        }
        Listener listener = new Listener();
        // DOWN is not consumed; the move to 300 starts forwarding, and the list receives events
        // from the next move, so its first x is 330.
        assertFalse(listener.onTouch(owner, touch(MotionEvent.ACTION_DOWN, 50)));
        assertTrue(listener.onTouch(owner, touch(MotionEvent.ACTION_MOVE, 300)));
        assertTrue(listener.onTouch(owner, touch(MotionEvent.ACTION_MOVE, 310)));
        assertEquals(330, got.get(0), 0.01f);
        // UP is consumed and ends forwarding.
        assertTrue(listener.onTouch(owner, touch(MotionEvent.ACTION_UP, 310)));
        assertFalse(listener.forwarding);
        owner.setLongClickable(false);
        // Role 1 with the owner not long-clickable starts forwarding directly.
        new PendingTouchRunnable(listener, 1).run();
        assertTrue(listener.forwarding);
        StringBuilder ran = new StringBuilder();
        DelayedActionHost host = new DelayedActionHost() {
            public void runAction(boolean animate) {
                ran.append(animate);
            }

            public void runDefaultAction() {
                ran.append("-default");
            }
        };
        // Role 0 runs the action without animation and role 2 runs the default action, giving
        // "false-default".
        new DelayedActionRunnable(host, 0).run();
        new DelayedActionRunnable(host, 2).run();
        assertEquals("false-default", ran.toString());
    }
}

/*
 * Bundles unrelated callback roles in one class: ad-removal billing results, crash handling,
 * measurement listener registration, task continuations, response and analytics forwarding, and
 * log-channel selection. Only then() and dispatchDeferred() branch on kind; the other methods
 * ignore it and cast delegate to the type they need. Whoever builds an instance must pair the
 * delegate with the methods later called, since a mismatched cast throws ClassCastException. With
 * kind 0, then() serves AppSetIdProvider's lookup; any other kind copies a finished task into a
 * TaskBridge's completion source.
 */
package ads.billing;

import ads.PendingCallback;

import analytics.AnalyticsService;
import analytics.ComponentHolder;
import analytics.LogRouter;
import analytics.LogWriter;
import analytics.ResponseHandler;
import analytics.ResponseListener;
import analytics.TaskBridge;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import api.ServiceException;

import app.billing.BillingStatus;
import app.billing.PurchasesQueryListener;
import app.home.listeners.HomeMenuListener;

import billing.BillingManager;

import callbacks.Callback;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.EventListenerWrapper;
import com.google.android.gms.internal.measurement.MeasurementSdk;
import com.google.android.gms.internal.measurement.MeasurementTask;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pridatia.best.PridaTia;
import com.pridatia.best.R;
import com.pridatia.best.activity.StartActivity;

import connector.EventConnector;

import crashreport.CrashController;
import crashreport.TaskUtils;
import crashreport.UncaughtExceptionTask;

import events.BundleListener;

import futures.Failure;
import futures.ResolvableFuture;

import purchase.AdListener;

import settings.SettingsProvider;

import tracking.EventObserver;

import work.SettableResult;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class CallbackHandler implements Continuation, ResponseListener, Callback, BundleListener, AdListener, PendingCallback, PurchasesQueryListener {
    // Selects which of the callback behaviours below this instance provides
    public int kind;
    /**
     * Cast at each use to whatever type the called method expects; left null by the no-argument
     * and swipe constructors.
     */
    public Object delegate;

    /**
     * Kind 18 matches no case in dispatchDeferred, so that call does nothing, and then() would
     * take its default branch.
     */
    public CallbackHandler() {
        kind = 18;
        delegate = null;
    }

    /**
     * Stores the toggle group as delegate under kind 4 through the two-argument constructor.
     */
    public CallbackHandler(MaterialButtonToggleGroup group) {
        this(group, 4);
    }

    /**
     * Only code -2 changes state; every other code is just logged. For -2 the user gets
     * blockUser=true and show_plateform_id_=0 before the ad views are cleared, and each lookup is
     * null-checked so a layout lacking a view is skipped rather than crashing.
     */
    @Override
    public void onPurchaseFailed(int errorCode) {
        Log.v("Logger", "purchaseFailed: " + errorCode);
        if (errorCode == -2) {

            Toast.makeText(((HomeMenuListener) this.delegate).activity, "Already purchased remove Ads", Toast.LENGTH_SHORT).show();

            PridaTia.putBooleanPref(((HomeMenuListener) this.delegate).activity, "blockUser", true);
            PridaTia.putIntPref(0, ((HomeMenuListener) this.delegate).activity, "show_plateform_id_");
            LinearLayout layout = (LinearLayout) ((HomeMenuListener) this.delegate).activity.findViewById(R.id.banner_container);
            if (layout != null) {
                layout.removeAllViews();
            }
            LinearLayout adsAdView = (LinearLayout) ((HomeMenuListener) this.delegate).activity.findViewById(R.id.adView_nativeAppInstall);
            if (adsAdView != null) {
                adsAdView.setVisibility(View.GONE);
            }
            // banner_container is looked up both on the activity and on its contentView, and
            // emptied wherever it is found.
            RelativeLayout layout1 = (RelativeLayout) ((HomeMenuListener) this.delegate).activity.contentView.findViewById(R.id.banner_container);
            if (layout1 != null) {
                layout1.removeAllViews();
            }
        }
    }

    /**
     * Nothing happens unless the response code is 0 and the list holds at least one purchase.
     */
    @Override
    public void onPurchasesQueried(BillingStatus billingResult, List purchases) {
        if (billingResult.responseCode == 0 && purchases != null && purchases.size() > 0) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Acknowledgement runs before the state check, so every returned purchase is
                // acknowledged whatever its state; only a state-1 purchase whose first product id
                // contains "filter" is also consumed.
                BillingManager.acknowledge(purchase);
                // Only purchased entries (state 1) are logged and checked.
                if (purchase.getPurchaseState() == 1) {
                    for (int i = 0; i < purchase.getProducts().size(); i++) {
                        Log.i("Logger", "onQueryPurchasesResponse: " + purchase.getProducts().get(i));
                    }
                    // Only the first product id is tested for "filter", although the loop above
                    // logs all of them.
                    if (purchase.getProducts().get(0).contains("filter"))
                        BillingManager.consume(purchase);
                }
            }
        }
    }

    /**
     * Runs unconditionally with the same blockUser and show_plateform_id_ writes as the -2 failure
     * path.
     */
    @Override
    public void onPurchaseSucceeded() {

        Log.v("Logger", "showSuccess: ");
        Toast.makeText(((HomeMenuListener) this.delegate).activity, "All Ads Removed !!", Toast.LENGTH_SHORT).show();

        PridaTia.putBooleanPref(((HomeMenuListener) this.delegate).activity, "blockUser", true);
        PridaTia.putIntPref(0, ((HomeMenuListener) this.delegate).activity, "show_plateform_id_");

        LinearLayout layout = (LinearLayout) ((HomeMenuListener) this.delegate).activity.findViewById(R.id.banner_container);

        if (layout != null) {
            layout.removeAllViews();
        }

        // Same flags and clearing as the -2 failure path, but here the shimmer view is also
        // looked up through contentView.
        LinearLayout adsAdView = (LinearLayout) ((HomeMenuListener) this.delegate).activity.contentView.findViewById(R.id.adView_nativeAppInstall);

        if (adsAdView != null) {
            adsAdView.setVisibility(View.GONE);
        }
        RelativeLayout layout1 = (RelativeLayout) ((HomeMenuListener) this.delegate).activity.contentView.findViewById(R.id.banner_container);
        if (layout1 != null) {
            layout1.removeAllViews();
        }
    }

    // Crashlytics
    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable) {
        // The handler runs inside the controller's monitor, so a second call for the same
        // controller waits until the first finishes.
        CrashController controller = (CrashController) this.delegate;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }

            // The work is an UncaughtExceptionTask on controller.worker, stamped with the current
            // Date; the lock is still held while the task goes to TaskUtils.await, and any
            // exception there is logged and swallowed.
            Task task = controller.worker
                    .submit(new UncaughtExceptionTask(controller, new Date(), throwable, thread, settingsProvider));
            try {
                TaskUtils.await(task);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * The (listener, wrapper) pairs are scanned and extended under one lock, so a listener equal
     * to an existing pair's first element returns with a warning, and two concurrent calls with
     * equal listeners cannot both add a wrapper.
     */
    public void addEventListener(EventObserver listener) {
        EventListenerWrapper wrapper;
        MeasurementSdk sdk = (MeasurementSdk) this.delegate;
        synchronized (sdk.eventListeners) {
            for (int i = 0; i < sdk.eventListeners.size(); i++) {
                if (listener.equals(sdk.eventListeners.get(i).first)) {
                    Log.w(sdk.logTag, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new EventListenerWrapper(listener);
            sdk.eventListeners.add(new Pair(listener, wrapper));
        }
        // Registration runs outside the lock. With sdk.service present a direct call is tried first.
        // Any listed failure, or a null sdk.service, falls through to sdk.execute.
        if (sdk.service != null) {
            try {
                sdk.service.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(sdk.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        sdk.execute(new MeasurementTask(sdk, wrapper, 2));
    }

    /**
     * Passes all five arguments unchanged to the ResponseHandler delegate.
     */
    @Override
    public void logEvent(String name, int code, Throwable error, byte[] data, Map headers) {
        ((ResponseHandler) this.delegate).handleResponse(name, code, error, data, headers);
    }

    /**
     * Forwards the bundle to the EventConnector delegate with the fixed strings "clx" and "_ae" as
     * the other arguments.
     */
    @Override
    public void logAnalyticsEvent(Bundle bundle) {
        ((EventConnector) this.delegate).logEvent("clx", bundle, "_ae");
    }

    /**
     * The compare-and-set from null means the first completion wins; if the result already holds a
     * value, the exception is dropped and complete is not called again.
     */
    public void setFailure(Exception exc) {
        SettableResult result = (SettableResult) this.delegate;
        if (ResolvableFuture.atomicHelper.casValue(result, null, new Failure(exc))) {
            ResolvableFuture.complete(result);
        }
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 0: {
                // Retries with the cached client or maps known failure codes to readable errors
                AppSetIdProvider provider = (AppSetIdProvider) this.delegate;
                // Successful or cancelled tasks, and failures that are not ServiceException, are
                // returned unchanged.
                if (!task.isSuccessful() && !task.isCanceled()) {
                    Exception e = task.getException();
                    if (e instanceof ServiceException) {
                        int code = ((ServiceException) e).status.statusCode;
                        // Codes 43001, 43002, 43003 and 17 retry with the cached store; 43000 and
                        // 15 become failed tasks with readable messages; any other code returns
                        // the original task. Example: code 15 yields the timed-out message, while
                        // code 8 leaves the task as it was.
                        if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                            Exception failure;
                            if (code == 43000) {
                                failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                            } else {
                                if (code != 15) {
                                    return task;
                                }
                                failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                            }
                            task = Tasks.forException(failure);
                        } else {
                            task = provider.cache.getAppSetIdInfo();
                        }
                    }
                }
                return task;
            }
            default:
                if (task.isSuccessful()) {
                    ((TaskCompletionSource) ((TaskBridge) this.delegate).completionSource).setResult(task.getResult());
                } else {
                    ((TaskCompletionSource) ((TaskBridge) this.delegate).completionSource).setException(task.getException());
                }
                return null;
        }
    }

    // Picks the log channel for the level and flags, then logs with up to three arguments
    public void logByLevel(int level, String message, List args, boolean primary, boolean secondary) {
        // Selection uses level - 1, so level 1 maps to case 0; level 3 has no case and, like any
        // level outside 1 to 5, uses defaultLevelLog. For levels 2 and 5 primary is checked before
        // secondary, and both false picks that level's default channel; e.g. level 5, primary
        // false, secondary true gives levelFiveSecondaryLog. Each branch calls ensureInitialized
        // on the router before reading the writer.
        LogWriter writer;
        switch (level - 1) {
            case 0: {
                LogRouter router = ((AnalyticsService) ((ComponentHolder) this.delegate).service).logRouter;
                AnalyticsService.ensureInitialized(router);
                writer = router.levelOneLog;
                break;
            }
            case 1:
                AnalyticsService service = (AnalyticsService) ((ComponentHolder) this.delegate).service;
                if (primary) {
                    LogRouter router = service.logRouter;
                    AnalyticsService.ensureInitialized(router);
                    writer = router.levelTwoPrimaryLog;
                    break;
                } else if (!secondary) {
                    LogRouter router = service.logRouter;
                    AnalyticsService.ensureInitialized(router);
                    writer = router.levelTwoDefaultLog;
                    break;
                } else {
                    LogRouter router = service.logRouter;
                    AnalyticsService.ensureInitialized(router);
                    writer = router.levelTwoSecondaryLog;
                    break;
                }
            case 3: {
                LogRouter router = ((AnalyticsService) ((ComponentHolder) this.delegate).service).logRouter;
                AnalyticsService.ensureInitialized(router);
                writer = router.levelFourLog;
                break;
            }
            case 4:
                AnalyticsService levelFiveService = (AnalyticsService) ((ComponentHolder) this.delegate).service;
                if (primary) {
                    LogRouter router = levelFiveService.logRouter;
                    AnalyticsService.ensureInitialized(router);
                    writer = router.levelFivePrimaryLog;
                    break;
                } else if (!secondary) {
                    LogRouter router = levelFiveService.logRouter;
                    AnalyticsService.ensureInitialized(router);
                    writer = router.levelFiveDefaultLog;
                    break;
                } else {
                    LogRouter router = levelFiveService.logRouter;
                    AnalyticsService.ensureInitialized(router);
                    writer = router.levelFiveSecondaryLog;
                    break;
                }
            default: {
                LogRouter router = ((AnalyticsService) ((ComponentHolder) this.delegate).service).logRouter;
                AnalyticsService.ensureInitialized(router);
                writer = router.defaultLevelLog;
                break;
            }
        }
        // One, two or three args use the argument-taking variants, with the first arg placed
        // before message; an empty list or more than three args, e.g. four, logs message alone and
        // ignores all args.
        int size = args.size();
        if (size == 1) {
            writer.logWithArg(args.get(0), message);
        } else if (size == 2) {
            writer.logWithTwoArgs(args.get(0), message, args.get(1));
        } else if (size != 3) {
            writer.log(message);
        } else {
            writer.logWithThreeArgs(args.get(0), message, args.get(1), args.get(2));
        }
    }

    /**
     * Sets kind 6 with no delegate and configures the behaviour directly: each value is clamped to
     * 0..1, so the stored start and end distances are 0.1 and 0.6.
     */
    public CallbackHandler(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 6;
        swipeDismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        swipeDismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        swipeDismissBehavior.swipeDirection = 0;
    }

    /**
     * Used by AppSetIdProvider, which passes itself with kind 0.
     */
    public CallbackHandler(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Only kind 17 acts, routing the StartActivity held in the AppRunnable delegate's target
     * onward; other kinds return without reading delegate.
     */
    public void dispatchDeferred() {
        switch (kind) {
            case 17:
                ((StartActivity) ((app.support.AppRunnable) this.delegate).target).routeToNextScreen();
                return;
            default:
                return;
        }
    }
}

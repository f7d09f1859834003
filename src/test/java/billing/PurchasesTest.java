/*
 * Drives purchase flows under Robolectric against the test hooks of BillingService, with no real
 * store. Each test starts from a cleared state: the store, the subscription-checked flag, the
 * listener, the product cache and both preference files are reset. A test then seeds or arranges
 * the store's answers with grantForTest or payNextFlowForTest. Next it opens either a bare
 * TemplateActivity probe or the home screen. Finally it asserts on preferences, toasts and ad
 * container children. The main looper is idled after every step because billing results and UI
 * changes arrive as posted tasks.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.FilterAdapter;

import com.android.billingclient.api.BillingService;
import com.android.billingclient.api.Purchase;
import com.pridatia.best.PridaTia;
import com.pridatia.best.R;
import com.pridatia.best.activity.HomeActivity;
import com.pridatia.best.activity.TemplateActivity;

import billing.model.ProductInfo;

import filters.FilterItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import util.PreferenceHelper;

/** Purchases: subscription check, restore, remove ads, buy a filter, against the unpaid store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    /** A TemplateActivity that records the status reported to it (the splash ignores it). */
    public static class Probe extends TemplateActivity {
        /**
         * Stays null unless onSubscriptionStatus is called, so a null value proves that this
         * activity ran no store check.
         */
        String status;

        @Override
        public void onSubscriptionStatus(String s) {
            status = s;
        }
    }

    /**
     * The two home views that start the remove-ads purchase; tests loop over both so the button
     * and the settings row are held to the same behaviour.
     */
    private static final int[] ENTRIES = {R.id.btn_remove_ads, R.id.row_remove_ads};
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    /**
     * Both containers share one id: banner is found on the activity, and card is found inside
     * overlayLayout, where the native ad card sits.
     */
    private ViewGroup banner, card;

    /**
     * These statics outlive a single test in the same JVM; if subscriptionChecked stayed true, a
     * later test's first probe would skip the store check.
     */
    @Before
    public void reset() {
        BillingService.resetForTest();
        TemplateActivity.subscriptionChecked = false;
        BillingManager.subscriptionListener = null;
        BillingCache.products = null;
        clearPrefs();
    }

    private void clearPrefs() {
        // Both preference stores are cleared with commit, which writes synchronously, so the next
        // read in the test already sees them empty.
        PreferenceHelper.getPreferences(app).edit().clear().commit();
        app.getSharedPreferences("subscription", 0).edit().clear().commit();
    }

    private static void idle() {
        // Runs every task queued on the main looper; billing callbacks are only observable after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Probe probe() {
        Probe p = Robolectric.buildActivity(Probe.class).create().get();
        idle();
        return p;
    }

    /** The splash (first TemplateActivity) loads the store, then home opens with a banner and the native card showing. */
    private void openHome() {
        // The probe runs first so the store check and product cache load happen before home
        // exists; camera info for ids 0 and 1, each with facing equal to its id, lets
        // HomeActivity's setup find both cameras.
        probe();
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        banner = home.findViewById(R.id.banner_container);
        card = home.overlayLayout.findViewById(R.id.banner_container);
        // An extra child in the banner lets the ad-removal checks prove that the container is
        // emptied.
        banner.addView(new View(home));
        // Drops toasts raised during setup so a test's first assertion sees only its own.
        ShadowToast.reset();
    }

    private void tap(View v) {
        // Clears toasts before the click so that a null latest toast means this tap showed none.
        ShadowToast.reset();
        v.performClick();
        idle();
    }

    private boolean blockUser() {
        return PridaTia.getBooleanPref(app, "blockUser");
    }

    @Test
    public void firstTemplateActivityChecksTheStoreLaterOnesSkip() {
        BillingService.grantForTest("premium_sub", true);
        Probe first = probe();
        assertEquals("premium_sub", first.status);
        assertTrue(BillingCache.isSubscribed(app));

        // Nulling the cache lets the next assertions show that the second probe loaded no
        // products.
        BillingCache.products = null;
        Probe second = probe();
        assertNull(second.status);
        assertNull(BillingCache.products);
        // Even without a store check, the listener's delegate moves to the newest activity.
        assertSame(second, BillingManager.subscriptionListener.delegate);
    }

    @Test
    public void restoreAcknowledgesOwnedRestoresNoAdsAndConsumesFilter() {
        // Restore keeps noAds as an owned purchase and consumes the filter, so
        // queryPurchases(false) afterwards lists noAds alone; owning no-ads also sets blockUser
        // and platform id 0.
        Purchase noAds = BillingService.grantForTest("buy_remove_ads", false);
        Purchase filter = BillingService.grantForTest("buy_one_filter", false);
        probe();
        assertEquals(List.of(noAds), BillingService.queryPurchases(false));
        assertTrue(blockUser());
        assertEquals(0, PridaTia.getIntPref(-1, app, "show_plateform_id_"));
    }

    @Test
    public void removeAdsWithoutProductOrUnpaidChangesNothing() {
        openHome();
        // Recorded so the loop can show that a failed or unpaid attempt leaves the native card
        // untouched.
        int cardViews = card.getChildCount();
        for (int entry : ENTRIES) {
            // First pass: an empty product map makes the tap fail with the failed_purchase toast.
            // Second pass: the real catalog is back but no flow is paid, so the tap shows no toast
            // and sets nothing.
            HashMap<String, ProductInfo> offered = BillingCache.products;
            BillingCache.products = new HashMap<>();
            tap(home.findViewById(entry));
            assertEquals(home.getString(R.string.failed_purchase), ShadowToast.getTextOfLatestToast());
            // Putting the catalog back matters, because the next entry's first pass saves whatever
            // this field holds.
            BillingCache.products = offered;
            tap(home.findViewById(entry));
            assertNull(ShadowToast.getLatestToast());
            assertFalse(blockUser());
            assertEquals(cardViews, card.getChildCount());
        }
    }

    @Test
    public void paidOrAlreadyOwnedRemovesAdsFromButtonAndRow() {
        openHome();
        // With i=0, ENTRIES[0] buys and ENTRIES[1] then meets "already owned"; with i=1 the roles
        // swap, so each entry is tried both ways.
        for (int i = 0; i < 2; i++) {
            // Clearing the store drops the purchase from the previous round, so this tap is a
            // fresh paid flow rather than an owned one.
            BillingService.resetForTest();
            BillingService.payNextFlowForTest();
            tap(home.findViewById(ENTRIES[i]));
            assertAdsRemoved("All Ads Removed !!");
            // Settings and its pickers open with no ad where the card was.
            tap(home.findViewById(R.id.btn_settings));
            assertEquals(View.GONE, home.overlayLayout.findViewById(R.id.ad_shimmer).getVisibility());
            tap(home.findViewById(R.id.row_photo_size));
            assertEquals(View.GONE, HomeActivity.frameContainer.findViewById(R.id.ad_shimmer).getVisibility());
            home.onBackPressed();

            // Bought now, so the store answers "already owned" on the other entry.
            showAds();
            tap(home.findViewById(ENTRIES[1 - i]));
            assertAdsRemoved("Already purchased remove Ads");
            showAds();
        }
    }

    private void showAds() {
        clearPrefs();
        banner.addView(new View(home));
        card.addView(new View(home));
    }

    /**
     * Checks all local effects of owning no-ads at once: the toast text, blockUser, platform id 0,
     * and both ad containers emptied.
     */
    private void assertAdsRemoved(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(blockUser());
        assertEquals(0, PridaTia.getIntPref(-1, app, "show_plateform_id_"));
        assertEquals(0, banner.getChildCount());
        assertEquals(0, card.getChildCount());
    }

    @Test
    public void lockedFilterUnlocksOnlyWhenPaid() {
        openHome();
        // Moves pos to the first FilterItem value that isKnownFilter accepts; the filter list's
        // rows follow the enum order, so pos is also that filter's row index.
        int pos = 0;
        List<FilterItem> items = Arrays.asList(FilterItem.values());
        while (!FilterAdapter.isKnownFilter(items.get(pos))) {
            pos++;
        }
        // The enum name lower-cased with Locale.ROOT is the key under which isPurchased is
        // checked.
        String key = items.get(pos).toString().toLowerCase(Locale.ROOT);
        View row = ((ViewGroup) home.filterList.getChildAt(0)).getChildAt(pos);
        int before = home.selectedFilter;

        // An unpaid tap on a locked filter neither records a purchase nor changes the selected
        // filter.
        tap(row);
        assertFalse(PridaTia.isPurchased(app, key));
        assertEquals(before, home.selectedFilter);

        // With the next flow paid, the same tap records the purchase, sets p_size to 1, selects
        // and applies the filter, and swaps the row icon to the done drawable.
        BillingService.payNextFlowForTest();
        tap(row);
        assertTrue(PridaTia.isPurchased(app, key));
        assertEquals(1, PridaTia.getIntPref(0, app, "p_size"));
        assertEquals(pos, home.selectedFilter);
        assertSame(items.get(pos), home.renderContext.presenter.filterItem);
        ImageView icon = ((ViewGroup) home.filterList.getChildAt(0)).getChildAt(pos).findViewById(R.id.img_ad);
        assertEquals(R.drawable.baseline_done_24, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // An empty purchase list shows that the bought filter was consumed, not kept as owned.
        assertTrue(BillingService.queryPurchases(false).isEmpty());
    }
}

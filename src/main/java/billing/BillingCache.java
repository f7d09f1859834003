package billing;

import android.content.Context;
import android.text.TextUtils;

import billing.model.ProductInfo;

import java.util.HashMap;

/**
 * The store's products, loaded by BillingManager.checkSubscription (null until then), and the stored subscription state.
 */
public final class BillingCache {
    public static HashMap<String, ProductInfo> products;

    public static boolean isSubscribed(Context context) {
        return !TextUtils.isEmpty(context.getSharedPreferences("subscription", Context.MODE_PRIVATE).getString("lcl_key", ""));
    }
}

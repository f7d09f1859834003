/*
 * Base class for screens that need the subscription state, with onSubscriptionStatus left for
 * subclasses to implement. onCreate either starts a billing subscription check with a
 * BillingHelper listener, or, when no check is needed, registers that listener on BillingManager
 * and sets subscriptionChecked.
 */
package com.pridatia.best.activity;

import billing.BillingHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridatia.best.PridaTia;

import base.BaseActivity;

import billing.BillingCache;

import filters.FilterType;

abstract public class TemplateActivity extends BaseActivity {
    public static boolean subscriptionChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BillingHelper listener = new BillingHelper(this, 28);

        // A check is needed while subscriptionChecked is false and the user is either not
        // subscribed or has p_size below the FilterType count. With 5 values, a p_size of 4 still
        // triggers a check and a p_size of 5 does not. A missing p_size reads as 0.
        boolean needCheck = !subscriptionChecked && (!BillingCache.isSubscribed(PridaTia.instance) ||
                PridaTia.getIntPref(0, PridaTia.instance, "p_size") <= FilterType.values().length - 1);

        if (needCheck) {
            SharedPreferences prefs = PridaTia.instance.getSharedPreferences("subscription", Context.MODE_PRIVATE);
            if (!TextUtils.isEmpty(prefs.getString("lcl_key", ""))) {
                prefs.getLong("lcl_time", 0L); // result is not used
            }

            billing.BillingManager.checkSubscription(this, listener);
        } else {
            billing.BillingManager.subscriptionListener = listener;
            subscriptionChecked = true;
        }
    }

    abstract public void onSubscriptionStatus(String str);
}

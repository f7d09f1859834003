package billing;

import com.pridatia.best.activity.TemplateActivity;

/**
 * Holder and listener around a delegate; what it does depends on its kind.
 */
public final class BillingHelper {
    public Object delegate;
    public final int kind;

    public BillingHelper(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    // Kind 28: BillingManager's subscription status goes to the TemplateActivity unless it has gone away.
    public void onSubscriptionStatus(String status) {
        if (kind == 28) {
            TemplateActivity activity = (TemplateActivity) delegate;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.onSubscriptionStatus(status);
            }
        }
    }
}

/*
 * Supplies app set ID info from a remote client and, for some failure codes, falls back to a
 * shared cached store through a kind-0 CallbackHandler continuation.
 */
package ads.billing;

import android.content.Context;

import availability.ServiceAvailability;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

public final class AppSetIdProvider implements AppSetIdClient {
    public final AppSetIdStore cache;
    public final RemoteAppSetIdClient client;

    public AppSetIdProvider(Context context) {
        ServiceAvailability availability = ServiceAvailability.INSTANCE;
        this.client = new RemoteAppSetIdClient(context, availability);
        AppSetIdStore store;
        // Creates the process-wide store once under the class lock, from the application context,
        // and reuses it for every later provider.
        synchronized (AppSetIdStore.class) {
            if (AppSetIdStore.instance == null) {
                AppSetIdStore.instance = new AppSetIdStore(context.getApplicationContext());
            }
            store = AppSetIdStore.instance;
        }
        this.cache = store;
    }

    @Override
    public final Task getAppSetIdInfo() {
        return this.client
                .getAppSetIdInfo()
                .continueWithTask(new CallbackHandler(this, 0));
    }
}

package ads.billing;

import android.content.Context;

import api.ServiceException;
import api.ServiceStatus;

import availability.ServiceAvailability;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The Play services app-set id client; without Play services it fails with status 17. */
public final class RemoteAppSetIdClient {
    private final Context context;
    private final ServiceAvailability availability;

    public RemoteAppSetIdClient(Context context, ServiceAvailability availability) {
        this.context = context;
        this.availability = availability;
    }

    public Task getAppSetIdInfo() {
        // 17: the API is unavailable; 8: internal error (no remote service exists in this build).
        return Tasks.forException(new ServiceException(new ServiceStatus(availability.check(context) != 0 ? 17 : 8)));
    }
}

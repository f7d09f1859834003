package availability;

import android.content.Context;

/** Whether Play services can be used: they never are in this build. */
public class ServiceAvailability {
    public static final ServiceAvailability INSTANCE = new ServiceAvailability();
    public static final int SERVICE_MISSING = 1;

    public int check(Context context) {
        return SERVICE_MISSING;
    }
}

package ads.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** The app-set id kept on this device: a UUID made once and stored in its own preferences. */
public final class AppSetIdStore {
    public static AppSetIdStore instance;
    private final SharedPreferences prefs;

    public AppSetIdStore(Context appContext) {
        this.prefs = appContext.getSharedPreferences("appset.id", Context.MODE_PRIVATE);
    }

    public synchronized Task getAppSetIdInfo() {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return Tasks.forResult(new AppSetIdInfo(id));
    }
}

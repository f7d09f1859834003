package data;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * One remote-config store (defaults, fetched or active) kept in memory and in a JSON file in
 * filesDir. put sets the memory value at once and writes the file on the executor.
 */
public class ConfigCache {
    private final Executor executor;
    private final File file;
    private ConfigContainer container;

    public ConfigCache(Context context, Executor executor, String fileName) {
        this.executor = executor;
        this.file = new File(context.getFilesDir(), fileName);
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer value) {
        container = value;
        return Tasks.call(executor, () -> {
            Files.write(file.toPath(), value.toJson().toString().getBytes(StandardCharsets.UTF_8));
            return value;
        });
    }

    public synchronized ConfigContainer get() {
        if (container == null && file.exists()) {
            try {
                container = ConfigContainer.fromJson(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                return null;
            }
        }
        return container;
    }
}

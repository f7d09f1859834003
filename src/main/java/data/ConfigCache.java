/*
 * Holds one ConfigContainer per file, loaded lazily: get reads and parses the file on first use
 * when memory is empty. put replaces the memory copy at once, then writes the JSON on the
 * executor. Both methods lock the cache, but the file write runs later, outside that lock.
 */
package data;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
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

    public synchronized Task<ConfigContainer> put(final ConfigContainer value) {
        container = value;
        return Tasks.call(executor, new Callable<ConfigContainer>() {
            @Override
            public ConfigContainer call() throws Exception {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The file is overwritten whole; a write failure fails the returned Task while
                    // memory keeps the new value.
                    out.write(value.toJson().toString().getBytes(StandardCharsets.UTF_8));
                }
                return value;
            }
        });
    }

    public synchronized ConfigContainer get() {
        if (container == null && file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                byte[] bytes = new byte[(int) file.length()];
                in.readFully(bytes);
                container = ConfigContainer.fromJson(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
            } catch (Exception e) {
                // Any read or parse error yields null and leaves memory empty, so the next get
                // tries the file again.
                return null;
            }
        }
        return container;
    }
}

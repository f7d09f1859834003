/*
 * Pairs a JSON object of config values with a fetch time. It converts both to and from a JSON
 * object with keys configs and fetch_time, the time held as epoch milliseconds.
 */
package data;

import builder.ContainerBuilder;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** A set of remote-config values and the time they were fetched. */
public class ConfigContainer {
    public final JSONObject configs;
    public final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public static ContainerBuilder newBuilder() {
        return new ContainerBuilder();
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("configs", configs).put("fetch_time", fetchTime.getTime());
    }

    public static ConfigContainer fromJson(JSONObject json) throws JSONException {
        // A missing or wrongly typed key throws JSONException.
        return new ConfigContainer(json.getJSONObject("configs"), new Date(json.getLong("fetch_time")));
    }
}

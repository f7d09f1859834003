/*
 * Collects default JSON and a fetch time for a ConfigContainer.
 */
package builder;

import data.ConfigContainer;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds a ConfigContainer; defaults carry fetch time 0. */
public class ContainerBuilder {
    public JSONObject defaults = new JSONObject();
    public Date fetchTime = new Date(0L);

    public ConfigContainer build() throws JSONException {
        // Reparsing the text of defaults gives the container its own JSON copy, untouched by later
        // edits to defaults.
        return new ConfigContainer(new JSONObject(defaults.toString()), fetchTime);
    }
}

/*
 * Turns the JSON value at the reader's current position into one parsed object.
 */
package crash.json;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonAdapter {
  Object read(JsonReader reader) throws IOException;
}

/*
 * Parses a JSON object with string key and value fields into the object built by AttributeBuilder.
 */
package crash.json;

import android.util.JsonReader;

import builders.AttributeBuilder;

import java.io.IOException;

public final class KeyValueJsonAdapter implements JsonAdapter {

  public static final KeyValueJsonAdapter INSTANCE = new KeyValueJsonAdapter();

  @Override
  public Object read(JsonReader reader) throws IOException {
    AttributeBuilder builder = new AttributeBuilder(19);

    // Fields may come in any order and unknown names are skipped; a field that never appears is
    // simply not set before build() is called.
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "key":
          String key = reader.nextString();
          if (key == null) {
            throw new NullPointerException("Null key");
          }
          builder.key = key;
          break;
        case "value":
          String value = reader.nextString();
          if (value == null) {
            throw new NullPointerException("Null value");
          }
          builder.value = value;
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();

    return builder.build();
  }
}

/*
 * Parses one binary-image JSON object into the object built by ImageBuilder, from its name, uuid,
 * baseAddress and size fields.
 */
package crash.json;

import android.util.Base64;
import android.util.JsonReader;

import builders.ImageBuilder;

import java.io.IOException;

import report.Encoding;

public final class BinaryImageJsonAdapter implements JsonAdapter {
  public static final BinaryImageJsonAdapter INSTANCE = new BinaryImageJsonAdapter();

  @Override
  public Object read(JsonReader reader) throws IOException {
    ImageBuilder builder = new ImageBuilder(11);

    // Keys may come in any order; unknown keys are skipped, and a key that never appears leaves
    // that builder field unset before build().
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "name":
          String name = reader.nextString();
          if (name == null) {
            throw new NullPointerException("Null name");
          }
          builder.name = name;
          break;
        case "uuid":
          // uuid arrives as unwrapped Base64, is decoded to bytes, then turned into a String with
          // Encoding.CHARSET.
          builder.uuid =
              new String(Base64.decode(reader.nextString(), Base64.NO_WRAP), Encoding.CHARSET);
          break;
        case "baseAddress":
          builder.baseAddress = reader.nextLong();
          break;
        case "size":
          builder.size = reader.nextLong();
          break;
        default:
          reader.skipValue();
      }
    }

    reader.endObject();
    return builder.build();
  }
}

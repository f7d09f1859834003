/*
 * Parses one thread JSON object, with its name, importance and frames, into the object built by
 * ThreadBuilder.
 */
package crash.json;

import android.util.JsonReader;

import builders.ThreadBuilder;

import java.io.IOException;

public final class ThreadJsonAdapter implements JsonAdapter {
  public static final ThreadJsonAdapter INSTANCE = new ThreadJsonAdapter();

  @Override
  public Object read(JsonReader reader) throws IOException {
    ThreadBuilder builder = new ThreadBuilder(29);

    reader.beginObject();
    // Unknown keys are skipped, so extra fields in the input do not stop parsing.
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "name":
          String name = reader.nextString();
          if (name == null) {
            throw new NullPointerException("Null name");
          }
          builder.name = name;
          break;
        case "importance":
          builder.importance = reader.nextInt();
          break;
        case "frames":
          // frames is a JSON array read element by element with FrameJsonAdapter.INSTANCE through
          // ReportJsonReader.readArray.
          builder.frames = ReportJsonReader.readArray(reader, FrameJsonAdapter.INSTANCE);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    return builder.build();
  }
}

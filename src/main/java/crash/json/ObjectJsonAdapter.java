/*
 * Reads a JSON value with ReportJsonReader.readFrame, the same routine FrameJsonAdapter uses.
 */
package crash.json;

import android.util.JsonReader;

import java.io.IOException;

public final class ObjectJsonAdapter implements JsonAdapter {
  public static final ObjectJsonAdapter INSTANCE = new ObjectJsonAdapter();

  @Override
  public Object read(JsonReader reader) throws IOException {
    return ReportJsonReader.readFrame(reader);
  }
}

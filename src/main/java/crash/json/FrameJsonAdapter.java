/*
 * Delegates reading one frame object to ReportJsonReader.readFrame; ThreadJsonAdapter uses
 * INSTANCE for each frames element.
 */
package crash.json;

import android.util.JsonReader;

import java.io.IOException;

public final class FrameJsonAdapter implements JsonAdapter {
  public static final FrameJsonAdapter INSTANCE = new FrameJsonAdapter();

  @Override
  public Object read(JsonReader reader) throws IOException {
    return ReportJsonReader.readFrame(reader);
  }
}

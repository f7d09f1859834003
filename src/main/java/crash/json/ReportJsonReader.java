package crash.json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Readers shared by the crash report JSON adapters. */
public final class ReportJsonReader {

  private ReportJsonReader() {
  }

  /** Reads one frame object; unknown names are skipped and a repeated name keeps its last value. */
  public static Object readFrame(JsonReader reader) throws IOException {
    long pc = 0;
    long offset = 0;
    int importance = 0;
    String symbol = null;
    String file = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "pc":
          pc = reader.nextLong();
          break;
        case "symbol":
          symbol = reader.nextString();
          break;
        case "file":
          file = reader.nextString();
          break;
        case "offset":
          offset = reader.nextLong();
          break;
        case "importance":
          importance = reader.nextInt();
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Frame(pc, symbol, file, offset, importance);
  }

  /** Reads a JSON array, one element per adapter call, into an unmodifiable list in input order. */
  public static List readArray(JsonReader reader, JsonAdapter adapter) throws IOException {
    ArrayList list = new ArrayList();
    reader.beginArray();
    while (reader.hasNext()) {
      list.add(adapter.read(reader));
    }
    reader.endArray();
    return Collections.unmodifiableList(list);
  }

  public static final class Frame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    Frame(long pc, String symbol, String file, long offset, int importance) {
      this.pc = pc;
      this.symbol = symbol;
      this.file = file;
      this.offset = offset;
      this.importance = importance;
    }
  }
}

/*
 * Parses one JSON object with a filename and Base64 contents into a ReportFile, rejecting objects
 * that lack either field.
 */
package crash.json;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;

import report.ReportFile;

public final class FileJsonAdapter implements JsonAdapter {

  public static final FileJsonAdapter INSTANCE = new FileJsonAdapter();

  @Override
  public Object read(JsonReader reader) throws IOException {
    FileEntry builder = new FileEntry(19);
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "filename":
          String filename = reader.nextString();
          if (filename == null) {
            throw new NullPointerException("Null filename");
          }
          builder.filename = filename;
          break;
        case "contents":
          // Contents are decoded from unwrapped Base64 into raw bytes; malformed Base64 makes
          // Base64.decode throw IllegalArgumentException.
          byte[] fileContent = Base64.decode(reader.nextString(), Base64.NO_WRAP);
          if (fileContent == null) {
            throw new NullPointerException("Null contents");
          }
          builder.contents = fileContent;
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();

    // Absent field names are collected so one exception lists them all: with both missing the
    // message is "Missing required properties: filename contents", with only contents missing it
    // ends in " contents".
    String missing;
    if (builder.filename == null) {
      missing = " filename";
    } else {
      missing = "";
    }
    if (builder.contents == null) {
      missing = missing.concat(" contents");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    return new ReportFile((String) builder.filename, (byte[]) builder.contents);
  }
}

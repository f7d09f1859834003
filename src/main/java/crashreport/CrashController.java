package crashreport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records fatal crashes through its worker. */
public final class CrashController {
    public final CrashWorker worker = new CrashWorker();
    public final List<String> fatalRecords = new CopyOnWriteArrayList<>();
}

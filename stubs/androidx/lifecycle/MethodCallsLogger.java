// Stand-in for androidx.lifecycle.MethodCallsLogger: the per-dispatch record of observer methods
// already called (method name -> call-type bits).
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MethodCallsLogger {
    public final Map<String, Integer> mCalledMethods = new HashMap<>();
}

/*
 * Holds a remote binder with its interface descriptor and flags. asBinder returns that same
 * binder, so the proxy can stand wherever an IInterface is expected.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;

/** Proxy for a remote interface behind a binder. */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int flags;

    public BaseProxy(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

/*
 * Binder proxy for BinderInterface that forwards binder, text and flags to BaseProxy.
 */
package app.binder;

import android.os.IBinder;

import ipc.BaseProxy;

public final class ServiceProxy extends BaseProxy implements BinderInterface {
    public ServiceProxy(IBinder binder, String text, int flags) {
        super(binder, text, flags);
    }
}

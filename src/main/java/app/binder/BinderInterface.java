/*
 * Marker for binder interfaces; it adds nothing to IInterface.
 */
package app.binder;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}

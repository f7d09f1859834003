/*
 * Bridges the closed event to the app-supplied OnAdInspectorClosedListener. Kind 0 forwards it;
 * any other kind ignores it.
 */
package ads.callback;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzej;

public final class InspectorClosedCallback extends zzcz {

    public final int kind;

    public InspectorClosedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void zze(zze zze) {
        switch (kind) {
            case 0:
                // If no listener is set, the event is dropped.
                OnAdInspectorClosedListener onAdInspectorClosedListener = zzej.zzf().g;
                if (onAdInspectorClosedListener != null) {
                    // A null zze becomes a null error. Otherwise zza, zzb and zzc are copied, in
                    // that order, into a new AdInspectorError.
                    onAdInspectorClosedListener.onAdInspectorClosed(zze == null ? null : new AdInspectorError(zze.zza, zze.zzb, zze.zzc));
                }
                break;
            default:
                break;
        }
    }
}

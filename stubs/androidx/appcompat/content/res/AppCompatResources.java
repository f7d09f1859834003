// Stands in for androidx.appcompat.content.res.AppCompatResources (drawable lookup by id).
package androidx.appcompat.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int id) {
        try {
            return context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            // A missing id gives null in this stub, unlike AppCompatResources, which throws
            // Resources.NotFoundException.
            return null;
        }
    }
}

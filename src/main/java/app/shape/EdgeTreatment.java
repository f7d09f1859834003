/*
 * Holds one fixed corner size, which getSize returns for any bounds.
 */
package app.shape;

import android.graphics.RectF;

/** A corner size in pixels. */
public final class EdgeTreatment {
    public final float size;

    public EdgeTreatment(float size) {
        this.size = size;
    }

    public float getSize(RectF bounds) {
        return size;
    }
}

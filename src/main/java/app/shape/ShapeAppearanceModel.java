package app.shape;

import com.google.android.gms.internal.ads.Yh;

/** The corners of a shape: how each is drawn and how large it is. */
public final class ShapeAppearanceModel {
    public final EdgeTreatment topRightCornerSize;
    public final EdgeTreatment bottomRightCornerSize;
    public final EdgeTreatment bottomLeftCornerSize;
    public final EdgeTreatment topLeftCornerSize;
    public final Yh topRightCorner;
    public final Yh bottomRightCorner;
    public final Yh bottomLeftCorner;
    public final Yh topLeftCorner;

    public ShapeAppearanceModel(Yh corner, EdgeTreatment size) {
        topRightCorner = bottomRightCorner = bottomLeftCorner = topLeftCorner = corner;
        topRightCornerSize = bottomRightCornerSize = bottomLeftCornerSize = topLeftCornerSize = size;
    }
}

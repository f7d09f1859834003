/*
 * Gives all four corners one shared treatment object and one shared size object.
 */
package app.shape;

/** The corners of a shape: how each is drawn and how large it is. */
public final class ShapeAppearanceModel {
    public final EdgeTreatment topRightCornerSize;
    public final EdgeTreatment bottomRightCornerSize;
    public final EdgeTreatment bottomLeftCornerSize;
    public final EdgeTreatment topLeftCornerSize;
    public final RoundedCornerTreatment topRightCorner;
    public final RoundedCornerTreatment bottomRightCorner;
    public final RoundedCornerTreatment bottomLeftCorner;
    public final RoundedCornerTreatment topLeftCorner;

    /**
     * The chained assignments store the same two references in every field, so each model built
     * here has four equal corners.
     */
    public ShapeAppearanceModel(RoundedCornerTreatment corner, EdgeTreatment size) {
        topRightCorner = bottomRightCorner = bottomLeftCorner = topLeftCorner = corner;
        topRightCornerSize = bottomRightCornerSize = bottomLeftCornerSize = topLeftCornerSize = size;
    }
}

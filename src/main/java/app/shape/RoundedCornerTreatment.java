package app.shape;


/**
 * The app's rounded corner treatment. It draws in the corner's own frame: from (0, r) to (r, 0),
 * where +y runs along the previous edge and +x along the next.
 */
public final class RoundedCornerTreatment {
    public void getCornerPath(float interpolation, float size, ShapePath path) {
        float radius = size * interpolation;
        path.reset(0.0f, 180.0f, radius);
        path.addArc(0.0f, 0.0f, 2 * radius, 2 * radius, 180.0f, 90.0f);
    }
}

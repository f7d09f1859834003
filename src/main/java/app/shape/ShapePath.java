package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A corner or an edge in its own frame, recorded as points joined by lines (arcs are split into
 * short lines), with one shadow step per line.
 */
public final class ShapePath {
    private static final int ARC_STEPS = 8;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float currentShadowAngle;
    public final List<ShadowOperation> shadowOperations = new ArrayList<>();
    private final List<float[]> points = new ArrayList<>();
    private final float[] mapped = new float[2];

    /** Starts again at (startX, startY) facing shadowAngle; the argument order is the caller's. */
    public void reset(float startX, float shadowAngle, float startY) {
        this.startX = endX = startX;
        this.startY = endY = startY;
        currentShadowAngle = shadowAngle;
        shadowOperations.clear();
        points.clear();
    }

    public void lineTo(float x, float y) {
        points.add(new float[] {x, y});
        shadowOperations.add(new Step(endX, endY, x, y));
        endX = x;
        endY = y;
    }

    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        for (int i = 1; i <= ARC_STEPS; i++) {
            double angle = Math.toRadians(startAngle + sweepAngle * i / ARC_STEPS);
            lineTo(cx + (float) (Math.cos(angle) * (right - left) / 2), cy + (float) (Math.sin(angle) * (bottom - top) / 2));
        }
        updateShadowAngle(startAngle + sweepAngle);
    }

    public void updateShadowAngle(float angle) {
        if (angle != currentShadowAngle) {
            shadowOperations.add(new Step(endX, endY, endX, endY));
            currentShadowAngle = angle;
        }
    }

    /** Appends the recorded lines, placed by matrix, to the current contour of path (no moveTo). */
    public void applyToPath(Matrix matrix, Path path) {
        for (float[] point : points) {
            mapped[0] = point[0];
            mapped[1] = point[1];
            matrix.mapPoints(mapped);
            path.lineTo(mapped[0], mapped[1]);
        }
    }

    /** A straight shadow step from one point to another (a turn when both are the same). */
    static final class Step extends ShadowOperation {
        final float fromX;
        final float fromY;
        final float toX;
        final float toY;

        Step(float fromX, float fromY, float toX, float toY) {
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }
}

/*
 * Builds the closed outline of a rectangle with four shaped corners and four straight edges into a
 * caller's Path, and can record shadow operations into a ShadowState. The first loop builds each
 * corner's path for its size and computes two matrices: one placing the corner at its corner of
 * the bounds, and one placing the following edge at that corner's end. The second loop goes
 * clockwise from top-right, appending a corner and then the edge to the next corner. Edges that
 * overlap a neighbouring corner go into edgePath, which is unioned in at the end. All scratch
 * paths, matrices and arrays are instance fields, so one builder serves one build at a time.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import ads.billing.CallbackHandler;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {

    // Length taken off each edge so that it stops just short of the next corner
    private static final float MIN_START_ANGLE_SPACING = 0.001f;

    public final ShapePath[] cornerPaths = new ShapePath[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path boundsPath = new Path();
    public final ShapePath edgeTreatment = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path tempPath = new Path();
    /**
     * Always true from the constructor, so the clip branch depends only on overlap.
     */
    public final boolean clipEnabled;

    public ShapePathBuilder() {
        clipEnabled = true;
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShapePath();
            edgeMatrices[i] = new Matrix();
            cornerMatrices[i] = new Matrix();
        }
    }

    /**
     * Discards what path held before; shadowCompatHelper may be null, and otherwise its delegate
     * must be a ShadowState whose arrays have room for indices 0..3.
     */
    public void buildPath(ShapeAppearanceModel model, float interpolation, RectF bounds, CallbackHandler shadowCompatHelper, Path path) {
        path.rewind();
        edgePath.rewind();
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);

        for (int edgeIndex = 0; edgeIndex < 4; edgeIndex++) {
            // Index 0 is top-right, 1 bottom-right, 2 bottom-left and 3 top-left: edge supplies
            // the size and corner the path for that size.
            EdgeTreatment edge = (edgeIndex == 1 ? model.bottomRightCornerSize : edgeIndex == 2 ? model.bottomLeftCornerSize : edgeIndex == 3 ? model.topLeftCornerSize : model.topRightCornerSize);
            RoundedCornerTreatment corner = (edgeIndex == 1 ? model.bottomRightCorner : edgeIndex == 2 ? model.bottomLeftCorner : edgeIndex == 3 ? model.topLeftCorner : model.topRightCorner);
            ShapePath cornerPath = cornerPaths[edgeIndex];

            float edgeSize = edge.getSize(bounds);
            corner.getCornerPath(interpolation, edgeSize, cornerPath);
            // Rotation per index: 0 gives 90, 1 gives 180, 2 gives 270 and 3 wraps to 0.
            float rotation = (float) (((edgeIndex + 1) % 4) * 90);

            edgeMatrices[edgeIndex].reset();
            PointF point = tempPoint;
            if (edgeIndex == 1) {
                point.set((float) bounds.right, (float) bounds.bottom);
            } else if (edgeIndex == 2) {
                point.set((float) bounds.left, (float) bounds.bottom);
            } else if (edgeIndex == 3) {
                point.set((float) bounds.left, (float) bounds.top);
            } else {
                point.set((float) bounds.right, (float) bounds.top);
            }
            edgeMatrices[edgeIndex].setTranslate(tempPoint.x, tempPoint.y);
            edgeMatrices[edgeIndex].preRotate(rotation);

            tempPoints[0] = cornerPaths[edgeIndex].endX;
            tempPoints[1] = cornerPaths[edgeIndex].endY;
            edgeMatrices[edgeIndex].mapPoints(tempPoints);
            cornerMatrices[edgeIndex].reset();
            // The following edge starts where this corner ends, mapped into bounds coordinates,
            // and turns with the same rotation.
            cornerMatrices[edgeIndex].setTranslate(tempPoints[0], tempPoints[1]);
            cornerMatrices[edgeIndex].preRotate(rotation);
        }

        // Compositing the corners' paths
        for (int edgeIndex2 = 0; edgeIndex2 < 4; edgeIndex2++) {
            tempPoints[0] = cornerPaths[edgeIndex2].startX;
            tempPoints[1] = cornerPaths[edgeIndex2].startY;
            edgeMatrices[edgeIndex2].mapPoints(tempPoints);
            if (edgeIndex2 == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }
            cornerPaths[edgeIndex2].applyToPath(edgeMatrices[edgeIndex2], path);
            if (shadowCompatHelper != null) {
                ShapePath cornerShape = cornerPaths[edgeIndex2];
                BitSet shadowFlags = ((ShadowState) shadowCompatHelper.delegate).shadowFlags;
                shadowFlags.set(edgeIndex2, false);
                ShadowOperation[] cornerShadows = ((ShadowState) shadowCompatHelper.delegate).cornerShadowOperations;
                cornerShape.updateShadowAngle(cornerShape.currentShadowAngle);
                // The operations list and matrix are copied so that later builds, which reuse
                // cornerPaths and edgeMatrices, leave stored shadows unchanged.
                cornerShadows[edgeIndex2] = new TransformedShadowOperations(new ArrayList<>(cornerShape.shadowOperations), new Matrix(edgeMatrices[edgeIndex2]));
            }

            // Draw edge
            int nextEdgeIndex = (edgeIndex2 + 1) % 4;
            tempPoints[0] = cornerPaths[edgeIndex2].endX;
            tempPoints[1] = cornerPaths[edgeIndex2].endY;
            edgeMatrices[edgeIndex2].mapPoints(tempPoints);
            tempPoints2[0] = cornerPaths[nextEdgeIndex].startX;
            tempPoints2[1] = cornerPaths[nextEdgeIndex].startY;
            edgeMatrices[nextEdgeIndex].mapPoints(tempPoints2);
            // Gap between this corner's end and the next corner's start in bounds coordinates; a
            // gap of 80 gives 79.999, and one below 0.001 is floored to 0.
            float edgeLength = (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]);
            edgeLength = (float) Math.max(edgeLength - MIN_START_ANGLE_SPACING, 0.0);
            tempPoints[0] = cornerPaths[edgeIndex2].endX;
            tempPoints[1] = cornerPaths[edgeIndex2].endY;
            edgeMatrices[edgeIndex2].mapPoints(tempPoints);
            // Distance from the edge start to the center of the bounds; not used further
            float edgeCenter = (edgeIndex2 == 1 || edgeIndex2 == 3) ? Math.abs(bounds.centerX() - tempPoints[0]) : Math.abs(bounds.centerY() - tempPoints[1]);
            edgeTreatment.reset(0.0f, 270.0f, 0.0f);
            // In the corner matrix frame the edge runs along the local x axis from the origin,
            // which that matrix places at this corner's end.
            edgeTreatment.lineTo(edgeLength, 0.0f);
            cornerPath.reset();
            edgeTreatment.applyToPath(cornerMatrices[edgeIndex2], cornerPath);

            // isEdgeVisible intersects cornerPath in place, so the second check receives the
            // result of the first.
            if (!clipEnabled || !(isEdgeVisible(cornerPath, edgeIndex2) || isEdgeVisible(cornerPath, nextEdgeIndex))) {
                edgeTreatment.applyToPath(cornerMatrices[edgeIndex2], path);
            } else {
                cornerPath.op(cornerPath, boundsPath, Path.Op.DIFFERENCE);
                tempPoints[0] = edgeTreatment.startX;
                tempPoints[1] = edgeTreatment.startY;
                cornerMatrices[edgeIndex2].mapPoints(tempPoints);
                edgePath.moveTo(tempPoints[0], tempPoints[1]);
                edgeTreatment.applyToPath(cornerMatrices[edgeIndex2], edgePath);
            }

            if (shadowCompatHelper != null) {
                ((ShadowState) shadowCompatHelper.delegate).shadowFlags.set(edgeIndex2 + 4, false);
                ShadowOperation[] edgeShadows = ((ShadowState) shadowCompatHelper.delegate).edgeShadowOperations;
                edgeTreatment.updateShadowAngle(edgeTreatment.currentShadowAngle);
                // Copies again keep stored operations from changing when edgeTreatment is reset
                // for the next edge.
                edgeShadows[edgeIndex2] = new TransformedShadowOperations(new ArrayList<>(edgeTreatment.shadowOperations), new Matrix(cornerMatrices[edgeIndex2]));
            }
        }

        path.close();
        edgePath.close();
        // The union runs only when some edge was routed into edgePath.
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    // Returns true if the given path still overlaps the corner's path; the given path is intersected in place.
    public boolean isEdgeVisible(Path path, int edgeIndex) {
        // The corner's shape is rebuilt in bounds coordinates to intersect with the edge path.
        tempPath.reset();
        cornerPaths[edgeIndex].applyToPath(edgeMatrices[edgeIndex], tempPath);
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        tempPath.computeBounds(rect, true);
        path.op(tempPath, Path.Op.INTERSECT);
        path.computeBounds(rect, true);
        return !rect.isEmpty() || (rect.width() > 1.0f && rect.height() > 1.0f);
    }
}

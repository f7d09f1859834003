package app.shape;

import android.graphics.Matrix;

import java.util.List;

/** A corner's or edge's shadow steps with the matrix that places them in the bounds. */
public final class TransformedShadowOperations extends ShadowOperation {
    public final List<ShadowOperation> operations;
    public final Matrix matrix;

    public TransformedShadowOperations(List<ShadowOperation> operations, Matrix matrix) {
        this.operations = operations;
        this.matrix = matrix;
    }
}

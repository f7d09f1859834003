package app.shape;

import java.util.BitSet;

/** Shadow steps of the last built shape: 4 corners, 4 edges, and a flag per part. */
public final class ShadowState {
    public final BitSet shadowFlags = new BitSet(8);
    public final ShadowOperation[] cornerShadowOperations = new ShadowOperation[4];
    public final ShadowOperation[] edgeShadowOperations = new ShadowOperation[4];
}

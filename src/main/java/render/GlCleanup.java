/*
 * Keeps a fixed quad in two direct float buffers and draws it as a triangle strip, using whatever
 * program and texture the caller has bound. Attribute indices 0 and 1 match those that FrameBuffer
 * binds to position and inputTextureCoordinate.
 */
package render;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.ui.GlUtils;

/**
 * Draws the full-screen quad (attribute 0 position, 1 texture coordinate), then unbinds.
 */
public class GlCleanup {
    /**
     * Lists the corners in strip order (bottom-left, bottom-right, top-left, top-right), covering
     * clip space from -1 to 1.
     */
    private static final FloatBuffer VERTICES = buffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    private static final FloatBuffer TEXTURE_COORDS = buffer(GlUtils.TEXTURE_COORDS);

    private static FloatBuffer buffer(float[] values) {
        // GL reads client-side arrays from outside the Java heap, so the memory is direct and in
        // native byte order, at 4 bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Buffer's position(int): FloatBuffer's own override (Java 9) is newer than API 24.
        ((Buffer) buffer.put(values)).position(0);
        return buffer;
    }

    public static void draw() {
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, VERTICES);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, TEXTURE_COORDS);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}

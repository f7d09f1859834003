package core;

import android.opengl.GLES20;

/**
 * Sets a named uniform of a program (the program must be in use).
 */
public class GlUniforms {
    public static void setFloat(float value, int program, String name) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), value);
    }

    public static void setFloatVec2(float x, float y, int program, String name) {
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, name), x, y);
    }
}

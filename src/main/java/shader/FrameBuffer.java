/*
 * Compiles a vertex and a fragment shader, links them into one program and records where the
 * inputImageTexture uniform lives; release deletes the program. Every call needs a current GL
 * context on the calling thread.
 */
package shader;

import android.opengl.GLES20;
import android.util.Log;

import app.ui.GlUtils;

/**
 * One linked program of a vertex and a fragment shader.
 */
public class FrameBuffer {
    public final int program;
    public final int textureLocation;

    public FrameBuffer(String vertexSource, String fragmentSource) {
        int vertex = GlUtils.loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        // Attribute locations take effect only at link time, so they are bound before linking; 0
        // and 1 are the indices GlCleanup.draw feeds.
        GLES20.glBindAttribLocation(program, 0, "position");
        GLES20.glBindAttribLocation(program, 1, "inputTextureCoordinate");
        GLES20.glLinkProgram(program);
        // Attached shaders marked for deletion are freed together with the program, so deleting
        // them here leaves nothing behind.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            Log.e("FrameBuffer", GLES20.glGetProgramInfoLog(program));
        }
        GlUtils.checkGlError("glLinkProgram");
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    public void release() {
        GLES20.glDeleteProgram(program);
    }
}

/*
 * Draws the previous texture through a named fragment shader after turning pixel offsets into
 * texture-coordinate offsets sent as uniforms.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

import util.BillingCache;

import render.GlCleanup;
import shader.FrameBuffer;
import core.GlFilter;
import core.GlUniforms;

// 偏移 Filter
public final class TexelOffsetFilter extends GlFilter {
    /**
     * Offsets in pixels, read on each draw; offsetX 2 at width 400 sends texelWidthOffset 0.005.
     */
    public float offsetX;
    public float offsetY;

    public TexelOffsetFilter(Context context, String fshName) {
        super(context, fshName);
    }

    @Override
    public final void onDraw(int previousTexture) {
        // The program is made current before its uniforms are set.
        useProgram();
        FrameBuffer frameBuffer = this.frameBuffer;
        GlUniforms.setFloat(this.offsetX / this.width, frameBuffer.program, "texelWidthOffset");
        GlUniforms.setFloat(this.offsetY / this.height, frameBuffer.program, "texelHeightOffset");
        BillingCache.bindTexture(previousTexture, GLES20.GL_TEXTURE0, frameBuffer.textureLocation, 0);
        GLES20.glViewport(0, 0, this.width, this.height);
        GlCleanup.draw();
    }
}

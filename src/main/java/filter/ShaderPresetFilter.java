/*
 * Picks a fragment shader asset by an integer preset number and draws the previous texture through
 * it at the filter's full size. The constructor resolves the asset path before the superclass
 * loads it, and onDraw switches on the same stored number to set extra uniforms for presets 8 and
 * 9 before the common bind, viewport and draw steps.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

import util.BillingCache;

import render.GlCleanup;
import shader.FrameBuffer;
import core.GlFilter;
import core.GlUniforms;

// GLSL 预设
public final class ShaderPresetFilter extends GlFilter {
    /**
     * Fixed at construction; it chooses both the shader asset and the uniforms onDraw sets, so the
     * two switches must stay in step.
     */
    public final int presetType;    // 预设类型

    public ShaderPresetFilter(Context context, int presetType) {
        // presetPath is static so it can run inside the super call, before any field of this
        // object is assigned.
        super(context, ShaderPresetFilter.presetPath(presetType));
        this.presetType = presetType;
    }

    // 获取预设路径
    private static String presetPath(int presetType) {
        // Numbers 1 to 14 map to their own assets; any other value, including 0 or a negative,
        // falls back to the beautify_b shader.
        switch (presetType) {
            case 1:
                return "filter/fsh/beautify/beautify_c.glsl";
            case 2:
                return "filter/fsh/beautify/beautify_d.glsl";
            case 3:
                return "filter/fsh/beautify/beautify_e.glsl";
            case 4:
                return "filter/fsh/beautify/beautify_f.glsl";
            case 5:
                return "filter/fsh/mx/mx_black_white.glsl";
            case 6:
                return "filter/fsh/mx/mx_green_house.glsl";
            case 7:
                return "filter/fsh/mx/mx_moon_light.glsl";
            case 8:
                return "filter/fsh/mx/mx_face_beauty.glsl";
            case 9:
                return "filter/fsh/mx/mx_lomo.glsl";
            case 10:
                return "filter/fsh/mx/mx_reminiscence.glsl";
            case 11:
                return "filter/fsh/mx/mx_shift_color.glsl";
            case 12:
                return "filter/fsh/mx/mx_vignette.glsl";
            case 13:
                return "filter/fsh/imgproc/gray_scale.glsl";
            case 14:
                return "filter/fsh/imgproc/invert_color.glsl";
            default:
                return "filter/fsh/beautify/beautify_b.glsl";
        }
    }

    @Override
    public final void onDraw(int previousTexture) {
        GlCleanup cleanup = this.cleanup;
        FrameBuffer frameBuffer = this.frameBuffer;
        switch (this.presetType) {
            // Preset 8 gets the size of one pixel in texture coordinates, e.g. width 720 gives
            // stepSizeX = 1/720, about 0.00139; a zero width would send infinity.
            case 8:
                useProgram();
                GlUniforms.setFloat(1.0f / this.width, frameBuffer.program, "stepSizeX");
                GlUniforms.setFloat(1.0f / this.height, frameBuffer.program, "stepSizeY");
                BillingCache.bindTexture(previousTexture, GLES20.GL_TEXTURE0, frameBuffer.textureLocation, 0);
                GLES20.glViewport(0, 0, this.width, this.height);
                cleanup.draw();
                return;
            case 9:
                useProgram();
                // Preset 9 resets all three channel offsets to 1.0 on every draw.
                GlUniforms.setFloat(1.0f, frameBuffer.program, "rOffset");
                GlUniforms.setFloat(1.0f, frameBuffer.program, "gOffset");
                GlUniforms.setFloat(1.0f, frameBuffer.program, "bOffset");
                BillingCache.bindTexture(previousTexture, GLES20.GL_TEXTURE0, frameBuffer.textureLocation, 0);
                GLES20.glViewport(0, 0, this.width, this.height);
                cleanup.draw();
                return;
            default:
                // Every preset makes the program current before binding the input texture.
                useProgram();
                BillingCache.bindTexture(previousTexture, GLES20.GL_TEXTURE0, frameBuffer.textureLocation, 0);
                GLES20.glViewport(0, 0, this.width, this.height);
                cleanup.draw();
        }
    }
}

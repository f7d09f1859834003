/*
 * Picks one of thirty neighbourhood-sampling fragment shaders from the imgproc folder by kind.
 * Each frame it gives the shader the size of one texel, so the shader can step to adjacent pixels.
 */
package numbered;

import android.content.Context;

import core.GlFilter;
import core.GlUniforms;

/**
 * Image-processing filters that sample neighbouring texels.
 */
public class NumberedFilter extends GlFilter {
    private static final String[] NAMES = {"sketch", "emboss", "toon", "sobel_edge", "sharpen",
            "posterize", "pixelate", "halftone", "crosshatch", "kuwahara", "laplacian", "threshold",
            "solarize", "thermal", "night_vision", "x_ray", "neon_edge", "pencil", "charcoal", "mosaic",
            "dot_screen", "scanline", "rgb_split", "chromatic", "false_color", "duotone", "tritone",
            "high_contrast", "low_contrast", "noise"};

    public NumberedFilter(Context context, int kind) {
        super(context, asset("imgproc", NAMES, kind));
    }

    @Override
    protected void setUniforms() {
        // Sets one texel in texture coordinates: a 1080-wide output gives 1/1080, about 0.000926.
        // A width of 0 would give float infinity.
        GlUniforms.setFloat(1.0f / width, frameBuffer.program, "texelWidth");
        GlUniforms.setFloat(1.0f / height, frameBuffer.program, "texelHeight");
    }
}

/*
 * Applies one fixed sepia fragment shader, with no kind and no extra uniforms.
 */
package numbered;

import android.content.Context;

import core.GlFilter;

/**
 * Sepia toning.
 */
public class SimpleFilter extends GlFilter {
    public SimpleFilter(Context context) {
        super(context, "filter/fsh/imgproc/sepia.glsl");
    }
}

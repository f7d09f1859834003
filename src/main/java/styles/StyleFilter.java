/*
 * Picks one of twenty-one colour-grading fragment shaders from the style folder by kind. It sets
 * intensity to 1.0 every frame, so each look applies fully.
 */
package styles;

import android.content.Context;

import core.GlFilter;
import core.GlUniforms;

/**
 * Colour grading looks, at full strength.
 */
public class StyleFilter extends GlFilter {
    private static final String[] NAMES = {"warm", "cool", "sunset", "sunrise", "autumn", "spring",
            "summer", "winter", "film", "fade", "vivid", "dramatic", "matte", "retro", "pastel", "noir",
            "cinema", "golden", "ocean", "forest", "rose"};

    public StyleFilter(Context context, int kind) {
        super(context, asset("style", NAMES, kind));
    }

    @Override
    protected void setUniforms() {
        GlUniforms.setFloat(1.0f, frameBuffer.program, "intensity");
    }
}

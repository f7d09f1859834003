package options;

import android.content.Context;

import core.GlFilter;
import core.GlUniforms;

/**
 * Colour adjustments, each at its own fixed level.
 */
public class OptionFilter extends GlFilter {
    private static final String[] NAMES = {"brightness", "contrast", "saturation", "hue", "exposure",
            "gamma", "vibrance", "white_balance"};
    // Hue is in degrees.
    private static final float[] LEVELS = {0.15f, 1.3f, 1.5f, 30.0f, 0.5f, 0.8f, 0.5f, 0.3f};
    public final float level;

    public OptionFilter(Context context, int kind) {
        this(context, kind, null);
    }

    // The option argument is not read: null and 0 both mean the kind's level.
    public OptionFilter(Context context, int kind, Object option) {
        super(context, asset("adjust", NAMES, kind));
        level = LEVELS[kind >= 0 && kind < LEVELS.length ? kind : 0];
    }

    @Override
    protected void setUniforms() {
        GlUniforms.setFloat(level, frameBuffer.program, "level");
    }
}

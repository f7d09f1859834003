package kinds;

import android.content.Context;
import android.os.SystemClock;

import core.GlFilter;
import core.GlUniforms;

/**
 * Shadertoy-style effects: the shader gets the output size and the seconds since creation.
 */
public class ShaderFileFilter extends GlFilter {
    private final long startTime = SystemClock.uptimeMillis();

    public ShaderFileFilter(Context context, String fragmentPath) {
        super(context, fragmentPath);
    }

    @Override
    protected void setUniforms() {
        GlUniforms.setFloatVec2(width, height, frameBuffer.program, "iResolution");
        GlUniforms.setFloat((SystemClock.uptimeMillis() - startTime) / 1000f, frameBuffer.program, "iGlobalTime");
    }
}

package standalone;

import android.content.Context;

import kinds.ShaderFileFilter;

/**
 * Digital glitch: shifting slices and split colour channels.
 */
public class StandaloneFilter extends ShaderFileFilter {
    public StandaloneFilter(Context context) {
        super(context, "filter/fsh/shadertoy/glitch.glsl");
    }
}

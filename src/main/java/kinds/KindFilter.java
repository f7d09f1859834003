/*
 * Picks one of eighteen animated fragment shaders from the shadertoy folder by kind. As a
 * ShaderFileFilter, it feeds each shader the output size and the seconds elapsed.
 */
package kinds;

import android.content.Context;

/**
 * Animated distortions and screen effects.
 */
public class KindFilter extends ShaderFileFilter {
    private static final String[] NAMES = {"wave", "ripple", "swirl", "fisheye", "bulge", "pinch",
            "kaleidoscope", "tv_noise", "vhs", "old_film", "film_grain", "rainbow", "water", "heat_haze",
            "hexagon_mosaic", "crt", "edge_glow", "zoom_blur"};

    public KindFilter(Context context, int kind) {
        super(context, asset("shadertoy", NAMES, kind));
    }
}

/*
 * Picks one of eight mirror or split-screen fragment shaders from the mirror folder by kind, and
 * sets no uniforms of its own.
 */
package modes;

import android.content.Context;

import core.GlFilter;

/**
 * Mirror and split-screen layouts of the picture.
 */
public class ModeFilter extends GlFilter {
    private static final String[] NAMES = {"mirror_left", "mirror_right", "mirror_top",
            "mirror_bottom", "mirror_quad", "split_two", "split_four", "split_nine"};

    public ModeFilter(Context context, int kind) {
        super(context, asset("mirror", NAMES, kind));
    }
}

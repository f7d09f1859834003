package filter;

import android.content.Context;

import core.GlFilter;

/**
 * The picture as it is.
 */
public class BasicFilter extends GlFilter {
    public BasicFilter(Context context) {
        super(context, "filter/fsh/base/simple.glsl");
    }
}

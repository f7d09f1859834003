// Stands in for Glide's minified resource helper c_2 (drawable lookup by id).
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class c_2 {
    private c_2() {
    }

    public static Drawable o(Context context, int id) {
        try {
            return context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}

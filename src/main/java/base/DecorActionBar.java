package base;

import com.bumptech.glide.d_2;

/** The action bar the window decor supplies when the theme asks for one. */
public class DecorActionBar extends d_2 {
}

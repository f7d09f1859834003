package base;

import androidx.appcompat.app.ActionBar;

/** The action bar the window decor supplies when the theme asks for one. */
public class DecorActionBar extends ActionBar {
}

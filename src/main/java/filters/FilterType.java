package filters;

/**
 * The paid filters: each name is a FilterItem name (FilterAdapter compares them ignoring case).
 */
public enum FilterType {
    BLACK_WHITE, GREEN_HOUSE, MOON_LIGHT, FACE_BEAUTY, LOMO, REMINISCENCE, SHIFT_COLOR, VIGNETTE,
    KALEIDOSCOPE, GLITCH
}

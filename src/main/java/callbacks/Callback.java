package callbacks;

/**
 * Marker: no call goes through it.
 */
public interface Callback {
}

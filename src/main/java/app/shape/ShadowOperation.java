package app.shape;

/** One step of a shape's shadow outline. */
public abstract class ShadowOperation {
}

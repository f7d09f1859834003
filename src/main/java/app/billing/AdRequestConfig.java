package app.billing;

/** The request settings AdOverlayHelper keeps; it holds nothing yet. */
public class AdRequestConfig {
}

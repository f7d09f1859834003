package analytics;

/** Holds the analytics service component. */
public final class ComponentHolder {
    public Object service;

    public ComponentHolder(Object service) {
        this.service = service;
    }
}

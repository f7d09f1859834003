package supply;

/** Supplies an instance, possibly building it on first use. */
public interface InstanceSupplier {
    Object get();
}

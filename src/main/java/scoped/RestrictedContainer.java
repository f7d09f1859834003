/*
 * Guards a ComponentRegistry. get and getProvider first check the requested class, wrapped by
 * QualifiedType.of, against the matching declared set, then delegate to the registry. The other
 * four sets are not consulted here. All sets and the registry must be assigned before any request.
 */
package scoped;

import components.ComponentRegistry;
import components.QualifiedType;

import java.util.Set;

import supply.InstanceSupplier;

/** What a component factory sees: only the dependency types its spec declares. */
public final class RestrictedContainer {
    public Set directTypes;
    public Set providerTypes;
    public Set deferredTypes;
    public Set directSetTypes;
    public Set providerSetTypes;
    public Set eventTypes;
    public ComponentRegistry registry;

    public Object get(Class cls) {
        allowed(directTypes, cls);
        return registry.get(cls);
    }

    public InstanceSupplier getProvider(Class cls) {
        allowed(providerTypes, cls);
        return registry.getProvider(cls);
    }

    private static void allowed(Set types, Class cls) {
        if (!types.contains(QualifiedType.of(cls))) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + cls + ".");
        }
    }
}

/*
 * Creates one component instance from a RestrictedContainer; ComponentRegistry holds one factory
 * per spec.
 */
package components;

import scoped.RestrictedContainer;

public interface InstanceFactory {
    Object create(RestrictedContainer container);
}

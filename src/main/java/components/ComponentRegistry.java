/*
 * Maps each component type to a memoizing supplier built from its spec, with a built-in
 * EventPublisher spec placed before the caller's list. get looks the type up and asks its
 * supplier, and Memo keeps the first non-null answer, so later requests reuse one instance.
 * initializeEagerComponents walks the specs in list order and requests each one marked eager.
 */
package components;

import app.support.ComponentProvider;

import events.EventPublisher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scoped.RestrictedContainer;

import supply.InstanceSupplier;

/** Builds each registered component once, on first request, from its spec. */
public final class ComponentRegistry {
    private final List<ComponentSpec> specs = new ArrayList<>();
    private final Map<QualifiedType, InstanceSupplier> providers = new HashMap<>();

    public ComponentRegistry(List<ComponentSpec> specs) {
        this.specs.add(new ComponentSpec(EventPublisher.class, new InstanceFactory() {
            @Override
            public Object create(RestrictedContainer container) {
                return new EventPublisher();
            }
        }));
        this.specs.addAll(specs);
        for (ComponentSpec spec : this.specs) {
            // Keys are QualifiedType, so a later spec of the same class replaces the earlier
            // supplier in the map while both stay in specs.
            providers.put(QualifiedType.of(spec.type), new Memo(new ComponentProvider(this, 1, spec)));
        }
    }

    /** The component of that type, or null if none is registered. */
    public Object get(Class cls) {
        InstanceSupplier provider = getProvider(cls);
        return provider == null ? null : provider.get();
    }

    public InstanceSupplier getProvider(Class cls) {
        return providers.get(QualifiedType.of(cls));
    }

    public void initializeEagerComponents() {
        for (ComponentSpec spec : specs) {
            if (spec.eager) {
                get(spec.type);
            }
        }
    }

    /** Asks its source once and keeps the answer; value is null until then. */
    public static final class Memo implements InstanceSupplier {
        private final InstanceSupplier source;
        public volatile Object value;

        public Memo(InstanceSupplier source) {
            this.source = source;
        }

        @Override
        public synchronized Object get() {
            // A null answer is not kept, so the source is asked again on the next call.
            if (value == null) {
                value = source.get();
            }
            return value;
        }
    }
}

/*
 * Implements InstanceSupplier as a lazy constructor chosen by kind: each get() reads the two
 * stored objects, casts them according to kind and builds a result. Kind 0 makes a ContextStore
 * keyed by the app's persistence key. Kind 1 sorts a component spec's dependencies into five type
 * sets and hands a RestrictedContainer holding them to the spec's factory. Any other kind makes a
 * NamedMonitor. The casts are unchecked, so the objects given at construction must match the kind.
 */
package app.support;

import components.ComponentDependency;
import components.ComponentRegistry;
import components.ComponentSpec;
import components.InstanceFactory;
import components.QualifiedType;

import events.EventPublisher;

import monitor.NamedMonitor;

import storage.ContextStore;

import supply.InstanceSupplier;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import scoped.RestrictedContainer;

public final class ComponentProvider implements InstanceSupplier {
    public final Object data;
    public final Object owner;
    public final int kind;

    @Override
    public final Object get() {
        int kind = this.kind;
        Object obj = this.data;
        Object obj2 = this.owner;
        switch (kind) {
            case 0:
                AppHandle app = (AppHandle) obj;
                Context context = (Context) obj2;
                String persistenceKey = app.persistenceKey();
                EventPublisher publisher = (EventPublisher) app.components.get(EventPublisher.class);
                return new ContextStore(context, persistenceKey);
            case 1:
                ComponentRegistry registry = (ComponentRegistry) obj;
                ComponentSpec spec = (ComponentSpec) obj2;
                InstanceFactory factory = spec.factory;
                RestrictedContainer container = new RestrictedContainer();
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = new HashSet();
                HashSet hashSet3 = new HashSet();
                HashSet hashSet4 = new HashSet();
                HashSet hashSet5 = new HashSet();
                // Injection 0 goes to the direct sets, injection 2 to the deferred set whatever
                // its cardinality, and any other injection to the provider sets. Within direct and
                // provider, cardinality 2 selects the set variant. Example: injection 1 with
                // cardinality 2 lands in providerSetTypes.
                for (ComponentDependency dependency : (Set<ComponentDependency>) spec.dependencies) {
                    int injection = dependency.injection;
                    boolean direct = injection == 0;
                    int cardinality = dependency.cardinality;
                    QualifiedType target = dependency.target;
                    if (direct) {
                        if (cardinality == 2) {
                            hashSet4.add(target);
                        } else {
                            hashSet.add(target);
                        }
                    } else if (injection == 2) {
                        hashSet3.add(target);
                    } else if (cardinality == 2) {
                        hashSet5.add(target);
                    } else {
                        hashSet2.add(target);
                    }
                }
                Set eventTypes = spec.eventTypes;
                // A spec that declares event types is also given EventPublisher as a direct
                // dependency, even if it did not list one.
                if (!eventTypes.isEmpty()) {
                    hashSet.add(QualifiedType.of(EventPublisher.class));
                }
                // Five sets are wrapped as unmodifiable views, while eventTypes is assigned from
                // the spec as it stands.
                container.directTypes = Collections.unmodifiableSet(hashSet);
                container.providerTypes = Collections.unmodifiableSet(hashSet2);
                container.deferredTypes = Collections.unmodifiableSet(hashSet3);
                container.directSetTypes = Collections.unmodifiableSet(hashSet4);
                container.providerSetTypes = Collections.unmodifiableSet(hashSet5);
                container.eventTypes = eventTypes;
                container.registry = registry;
                return factory.create(container);
            default:
                Context context2 = (Context) obj2;
                return new NamedMonitor(context2, (String) obj);
        }
    }

    /**
     * The argument order is (data, kind, owner). Kind 0 expects an AppHandle then a Context; kind
     * 1 expects a ComponentRegistry then a ComponentSpec.
     */
    public ComponentProvider(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.data = obj;
        this.owner = obj2;
    }

    /**
     * Shortcut for kind 2. It stores the string as data and the context as owner, matching the
     * default branch's casts.
     */
    public ComponentProvider(Context context, String str) {
        this.kind = 2;
        this.data = str;
        this.owner = context;
    }
}

package components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** How to build one component type: its factory, declared dependencies and event types. */
public final class ComponentSpec {
    public final Class<?> type;
    public final InstanceFactory factory;
    public final Set<ComponentDependency> dependencies;
    public Set eventTypes = Collections.emptySet();
    // Eager components are built as soon as the app's APIs are initialised.
    public boolean eager;

    public ComponentSpec(Class<?> type, InstanceFactory factory, ComponentDependency... dependencies) {
        this.type = type;
        this.factory = factory;
        this.dependencies = new HashSet<>(Arrays.asList(dependencies));
    }
}

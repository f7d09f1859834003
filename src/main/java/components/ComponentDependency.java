package components;

/**
 * A declared dependency. injection: 0 direct, 1 provider, 2 deferred. cardinality: 0 optional,
 * 1 required, 2 set-valued.
 */
public final class ComponentDependency {
    public final QualifiedType target;
    public final int injection;
    public final int cardinality;

    public ComponentDependency(Class<?> target, int injection, int cardinality) {
        this.target = QualifiedType.of(target);
        this.injection = injection;
        this.cardinality = cardinality;
    }
}

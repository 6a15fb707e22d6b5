package com.google.firebase.components;

/**
 * Package Local
 * Factory implementation that simply wraps a value in a factory.
 */
final class ComponentInstanceFactory implements ComponentFactory {
    private final Object value;

    private ComponentInstanceFactory(Object value) {
        this.value = value;
    }

    public static ComponentFactory of(Object value) {
        return new ComponentInstanceFactory(value);
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The container is ignored; every call hands the stored value to Component.ofInstance and
        // returns its result.
        return Component.ofInstance(value);
    }
}

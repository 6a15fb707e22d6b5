/*
 * Wraps one fixed object so that every create call ignores the container and returns
 * Component.ofValue applied to that same stored object.
 */
package com.google.firebase.components;

/** Factory implementation that simply wraps a constant value. */
final class ComponentValueFactory implements ComponentFactory {
    private final Object value;

    private ComponentValueFactory(Object value) {
        this.value = value;
    }

    public static ComponentFactory of(Object value) {
        return new ComponentValueFactory(value);
    }

    @Override
    public final Object create(ComponentContainer container) {
        return Component.ofValue(value);
    }
}

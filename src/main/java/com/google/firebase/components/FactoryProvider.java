package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Package Local
 *
 * <p>Provider that contains knowledge of how to create a new instance. Instances are not
 * cached and all get calls to this provider result in a new instance being created by the passed
 * factory.
 */
final class FactoryProvider implements Provider {
    private final ComponentFactory factory;
    private final ComponentContainer container;

    private FactoryProvider(ComponentFactory factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    public static Provider create(ComponentFactory factory, ComponentContainer container) {
        return new FactoryProvider(factory, container);
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each call asks the factory for a new instance. LazyProvider wraps
        // this class when one shared instance is wanted.
        return LazyProvider.createInstance(factory, container);
    }
}

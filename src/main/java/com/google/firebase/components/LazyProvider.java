package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/** Package Local. Lazy instance holder. */
final class LazyProvider<T> implements Provider<T> {
    /**
     * A private sentinel rather than null, so a factory that returns null still counts as
     * initialized.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider<T> delegate;

    LazyProvider(ComponentFactory<T> factory, ComponentContainer container) {
        this.delegate = FactoryProvider.create(factory, container);
    }

    /** Lets the factory build a new instance for the given container. */
    static Object createInstance(ComponentFactory factory, ComponentContainer container) {
        return factory.create(container);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Object result = instance;
        // Double-checked locking. The volatile read skips the lock once a value is set. The second
        // read under the lock stops two threads from both calling the factory.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = result;
                    // allow the delegate provider to be GC'ed, it will no longer be needed since we
                    // have cached the value in this.instance.
                    delegate = null;
                }
            }
        }
        // The cast is safe.
        // If the instance was previously retrieved, it will have the type T. If it was just
        // computed above, this line is reached after instance is given type T.
        return (T) result;
    }
}

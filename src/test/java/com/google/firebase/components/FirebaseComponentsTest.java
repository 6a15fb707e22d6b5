/*
 * Unit tests for the Firebase components runtime. The first checks that EventBus holds published
 * events until flushed, then hands each one to its subscriber's executor in publish order. The
 * second contrasts LazyProvider, which builds its value once, with FactoryProvider, which calls
 * the factory on every get.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FirebaseComponentsTest {

    @Test
    public void eventBusQueuesUntilFlushThenDeliversInOrderOnTheHandlersExecutor() {
        // Both executors only queue tasks in lists, so the test decides when handlers run and can
        // count every dispatch.
        List<Runnable> handlerExecutor = new ArrayList<>();
        List<Runnable> defaultExecutor = new ArrayList<>();
        EventBus bus = new EventBus(defaultExecutor::add);
        List<String> received = new ArrayList<>();
        EventHandler<String> handler = event -> received.add(event.getPayload());
        EventHandler<Integer> numbers = event -> received.add("n" + event.getPayload());
        bus.subscribe(String.class, handlerExecutor::add, handler);
        bus.subscribe(Integer.class, numbers);

        bus.publish(new Event<>(String.class, "a"));
        bus.publish(new Event<>(Integer.class, 1));
        bus.publish(new Event<>(String.class, "b"));
        // Before the flush nothing is dispatched; all three events are still pending.
        assertTrue(handlerExecutor.isEmpty() && defaultExecutor.isEmpty());

        bus.flushPendingEvents();
        handlerExecutor.forEach(Runnable::run);
        assertEquals(Arrays.asList("a", "b"), received);
        // The Integer handler was subscribed without an executor, so its event goes to the bus's
        // default executor.
        assertEquals(1, defaultExecutor.size());
        defaultExecutor.get(0).run();
        assertEquals("n1", received.get(2));

        bus.unsubscribe(String.class, handler);
        bus.publish(new Event<>(String.class, "c"));
        // The count stays at the two tasks from the flush, so the unsubscribed handler gets
        // nothing for "c".
        assertEquals(2, handlerExecutor.size());
    }

    @Test
    public void lazyProviderMakesOnceFactoryProviderEachTimeValueFactoriesHandBack() {
        AtomicInteger calls = new AtomicInteger();
        ComponentFactory<Object> factory = container -> new int[]{calls.incrementAndGet()};
        LazyProvider<Object> lazy = new LazyProvider<>(factory, null);
        // The factory returns a new array on each call, so getting the same object twice proves
        // the second get reused the first value.
        assertSame(lazy.get(), lazy.get());
        assertEquals(1, calls.get());

        LazyProvider<Object> nullLazy = new LazyProvider<>(container -> {
            calls.incrementAndGet();
            return null;
        }, null);
        assertNull(nullLazy.get());
        // A null result is kept too: two gets call the factory once, moving the counter from 1 to
        // 2.
        assertNull(nullLazy.get());
        assertEquals(2, calls.get());

        Provider provider = FactoryProvider.create(factory, null);
        assertNotSame(provider.get(), provider.get());
        // Each FactoryProvider get calls the factory, so two gets move the counter from 2 to 4.
        assertEquals(4, calls.get());

        Object value = new Object();
        // Both wrapper factories accept a null container and return the very object they were
        // given.
        assertSame(value, ComponentInstanceFactory.of(value).create(null));
        assertSame(value, ComponentValueFactory.of(value).create(null));
    }
}

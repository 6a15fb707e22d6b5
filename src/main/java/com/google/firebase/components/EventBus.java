package com.google.firebase.components;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Package private implementation of the Publisher and Subscriber interface which supports
 * buffering events until the pending events are flushed.
 */
class EventBus implements Publisher, Subscriber {

    /**
     * Outer map is keyed by event type and needs the lock. Inner maps are concurrent so publish
     * can walk them after releasing it.
     */
    @GuardedBy("this")
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlersByType =
            new HashMap<>();

    /**
     * Non-null until flushPendingEvents runs, and publish only queues while it is non-null. Null
     * afterwards means events are delivered at once.
     */
    @GuardedBy("this")
    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    private final Executor defaultExecutor;

    EventBus(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    /** Posts an event to all subscribers. */
    @Override
    public void publish(final Event<?> event) {
        Preconditions.checkNotNull(event);
        // The check and the add share the lock, so an event cannot join a queue that
        // flushPendingEvents has already taken and would then never replay.
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        // Delivery runs outside the lock, and each handler's task goes to the executor it
        // registered with.
        for (final Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event)) {
            entry.getValue().execute(EventDeliveryTask.create(entry, event));
        }
    }

    /** Hands the event to the handler stored as the entry's key. */
    static void deliverEvent(Map.Entry entry, Event event) {
        ((EventHandler) entry.getKey()).handle(event);
    }

    /**
     * Returns a live view of the concurrent map, not a copy, so handlers added or removed during
     * delivery may or may not be seen.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        final Map<EventHandler<Object>, Executor> subscribers = handlersByType.get(event.getType());
        if (subscribers == null) {
            return Collections.emptySet();
        }
        return subscribers.entrySet();
    }

    /**
     * Registers {@link EventHandler} to be called with {@link Executor} for passed in {@code type}.
     */
    @Override
    public synchronized <T> void subscribe(
            Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        // Subscribing the same handler twice replaces its executor rather than adding a second
        // entry.
        if (!handlersByType.containsKey(type)) {
            handlersByType.put(type, new ConcurrentHashMap<EventHandler<Object>, Executor>());
        }
        final ConcurrentHashMap<EventHandler<Object>, Executor> handlers = handlersByType.get(type);
        // not worrying about the unchecked cast because of how #publish is implemented.
        handlers.put((EventHandler<Object>) handler, executor);
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, defaultExecutor, handler);
    }

    /** Unregisters passed in {@code handler} from further receiving events of with type {@code type}. */
    @Override
    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        if (!handlersByType.containsKey(type)) {
            return;
        }

        final ConcurrentHashMap<EventHandler<Object>, Executor> handlers =
                handlersByType.get(type);
        // not worrying about the unchecked cast because of how #publish is implemented.
        handlers.remove((EventHandler<Object>) handler);
        // Dropping emptied maps lets getSubscribers fall back to the empty set for that type.
        if (handlers.isEmpty()) {
            handlersByType.remove(type);
        }
    }

    /**
     * Enables event publishing.
     *
     * <p>Events that were queued before will be dispatched upon invocation of this method.
     * Events published afterwards get dispatched immediately.
     */
    final void flushPendingEvents() {
        Queue<Event<?>> oldEvents = null;
        synchronized (this) {
            // Only the first call takes the queue; later calls find null and do nothing.
            if (pendingEvents != null) {
                oldEvents = pendingEvents;
                pendingEvents = null;
            }
        }
        if (oldEvents != null) {
            // Replayed in queue order. pendingEvents is already null, so publish now delivers
            // instead of queuing again.
            for (Event<?> event : oldEvents) {
                publish(event);
            }
        }
    }
}

/*
 * Packages one subscriber entry and one event into a Runnable, so the executor that
 * EventBus.publish picked for that entry can later call EventBus.deliverEvent, which hands the
 * event to the handler stored as the entry's key.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;

import java.util.Map;

/** Package Local. Runnable used to deliver events to the handlers. */
final class EventDeliveryTask implements Runnable {

    private final Map.Entry handlerEntry;
    private final Event event;

    private EventDeliveryTask(Map.Entry handlerEntry, Event event) {
        this.handlerEntry = handlerEntry;
        this.event = event;
    }

    public static Runnable create(Map.Entry handlerEntry, Event event) {
        return new EventDeliveryTask(handlerEntry, event);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        EventBus.deliverEvent(handlerEntry, event);
    }
}

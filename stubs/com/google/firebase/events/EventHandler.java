// Stand-in for Firebase's event handler interface (Firebase runtime not served here).
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}

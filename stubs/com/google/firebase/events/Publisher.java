// Stand-in for Firebase's event publisher interface (Firebase runtime not served here).
package com.google.firebase.events;

public interface Publisher {
    void publish(Event<?> event);
}

// Stand-in for Firebase's provider interface (Firebase runtime not served here).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}

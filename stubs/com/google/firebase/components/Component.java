// Stand-in for Firebase's component descriptor (Firebase runtime not served here): only the two
// accessors the component factories call, each handing back the value it gets.
package com.google.firebase.components;

public final class Component {
    private Component() {
    }

    static Object ofInstance(Object value) {
        return value;
    }

    static Object ofValue(Object value) {
        return value;
    }
}

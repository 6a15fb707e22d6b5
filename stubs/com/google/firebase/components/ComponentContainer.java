// Stand-in for Firebase's component container interface (Firebase runtime not served here).
package com.google.firebase.components;

public interface ComponentContainer {
}

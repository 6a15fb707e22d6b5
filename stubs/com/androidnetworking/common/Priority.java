// Stand-in for the android-networking library (not served here).
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH
}

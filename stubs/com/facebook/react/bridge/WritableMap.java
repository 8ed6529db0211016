// React Native stand-in.
package com.facebook.react.bridge;

/**
 * A TreeMap here; React Native's WritableMap is an interface.
 */
public class WritableMap extends java.util.TreeMap<String, Object> {

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }
}

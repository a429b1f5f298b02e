// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.components;

/** A component whose state the host stores, and hands back when it starts. */
public interface PersistentStateComponent<T> {
    T getState();

    void loadState(T state);
}

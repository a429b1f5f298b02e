// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.observable.properties;

/** A value that can be read and set. */
public interface GraphProperty<T> {
    T get();

    void set(T value);
}

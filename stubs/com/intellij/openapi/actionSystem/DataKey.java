// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** A typed key into a data context. */
public final class DataKey<T> {
    private final String name;

    private DataKey(String name) {
        this.name = name;
    }

    public static <T> DataKey<T> create(String name) {
        return new DataKey<>(name);
    }

    public String getName() {
        return name;
    }

    public boolean is(String dataId) {
        return name.equals(dataId);
    }
}

// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** The data around an action or a run context, by key. */
public interface DataContext {
    DataContext EMPTY_CONTEXT = dataId -> null;

    /** The data by the name of its key. */
    Object getData(String dataId);

    @SuppressWarnings("unchecked")
    default <T> T getData(DataKey<T> key) {
        return (T) getData(key.getName());
    }
}

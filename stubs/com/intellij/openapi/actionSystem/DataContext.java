// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** The data around an action or a run context, by key. */
public interface DataContext {
    DataContext EMPTY_CONTEXT = new DataContext() {
        @Override
        public <T> T getData(DataKey<T> key) {
            return null;
        }
    };

    <T> T getData(DataKey<T> key);
}

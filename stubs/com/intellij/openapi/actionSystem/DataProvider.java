// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** Gives data by the name of its key, or null where it has none. */
public interface DataProvider {
    Object getData(String dataId);
}

// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;

/** Data contexts made from parts. */
public final class SimpleDataContext {
    private SimpleDataContext() {
    }

    /** The provider's data where it has some, else the parent context's. */
    public static DataContext withProvider(DataContext parent, DataProvider provider) {
        return dataId -> {
            Object data = provider.getData(dataId);
            return data != null ? data : parent.getData(dataId);
        };
    }
}

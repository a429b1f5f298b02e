// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

import com.intellij.execution.ui.RunContentDescriptor;

/** The data keys of the language and run layers. */
public final class LangDataKeys {
    public static final DataKey<RunContentDescriptor> RUN_CONTENT_DESCRIPTOR = DataKey.create("RUN_CONTENT_DESCRIPTOR");

    private LangDataKeys() {
    }
}

// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.module;

import com.intellij.ide.util.projectWizard.ModuleBuilder;

/** A kind of module. */
public abstract class ModuleType<T extends ModuleBuilder> {
    private final String id;

    protected ModuleType(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}

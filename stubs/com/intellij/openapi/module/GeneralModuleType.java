// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.module;

import com.intellij.ide.util.projectWizard.ModuleBuilder;

/** The module kind of no particular language. */
public final class GeneralModuleType extends ModuleType<ModuleBuilder> {
    public static final GeneralModuleType INSTANCE = new GeneralModuleType();

    private GeneralModuleType() {
        super("GENERAL_MODULE");
    }
}

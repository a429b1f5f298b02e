// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.projectWizard;

import com.intellij.openapi.module.Module;

/** Told when a module builder has created its module. */
public interface ModuleBuilderListener {
    void moduleCreated(Module module);
}
